/*
 * Single-method callback that reports whether an ad run ended normally.
 */
package unnamed;

/**
 * 广告加载展示结束的回调：true 表示广告正常展示并关闭。
 */
public interface AdResultCallback {
    void onResult(boolean success);
}
