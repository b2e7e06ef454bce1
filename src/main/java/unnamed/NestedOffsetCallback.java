/*
 * OffsetListenerWrapper calls this on every AppBarLayout offset change.
 */
package unnamed;

/** Told, as an AppBarLayout scrolls, whether pull-to-refresh and load-more may start. */
public interface NestedOffsetCallback {
    void onCoordinatorUpdate(boolean enableRefresh, boolean enableLoadMore);
}
