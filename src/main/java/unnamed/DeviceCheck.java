package unnamed;

/**
 * 机型 / 系统版本检查的基类。
 */
public abstract class DeviceCheck {
}
