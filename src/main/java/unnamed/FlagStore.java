/*
 * A volatile boolean, so a value written on one thread is seen by readers on any other.
 */
package unnamed;

/**
 * 一个可置位 / 清除的标记，初始为已置位。
 */
public class FlagStore {
    private volatile boolean flag = true;

    public boolean isSet() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
