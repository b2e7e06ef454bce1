/*
 * Registration contract for BooleanCallback listeners; implementations decide when callbacks fire.
 */
package unnamed;


/**
 * 前后台切换的监听注册。
 */
public interface ForegroundAware {
    void addListener(BooleanCallback listener);

    void removeListener(BooleanCallback listener);
}
