/*
 * Single-callback interface for logic that signals completion through onFinished.
 */
package unnamed;

/**
 * 可结束的逻辑
 */
public interface Finishable {

    void onFinished();
}
