/*
 * Turns AppBarLayout offset changes into NestedOffsetCallback calls.
 */
package unnamed;

import com.google.android.material.appbar.AppBarLayout;

/** Turns AppBarLayout offsets into refresh/load-more permissions: refresh at the top, load-more when fully collapsed. */
public final class OffsetListenerWrapper implements AppBarLayout.OnOffsetChangedListener {
    private final NestedOffsetCallback callback;

    public OffsetListenerWrapper(NestedOffsetCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The offset is 0 when the bar is fully expanded and reaches minus the total scroll range
        // when fully collapsed. With a range of 300, offset 0 allows refresh only, -150 allows
        // neither, and -300 allows load-more only.
        callback.onCoordinatorUpdate(verticalOffset >= 0,
                appBarLayout.getTotalScrollRange() + verticalOffset <= 0);
    }
}
