/*
 * A callback that receives the updated show count as a String.
 */
package unnamed;

/** Told the new show count of an ad kind after each show. */
public interface ShowCountCallback {
    void onShowCount(String count);
}
