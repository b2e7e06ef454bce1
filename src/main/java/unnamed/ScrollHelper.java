package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ScrollHelper {

    public static void attachOffsetListener(final View view, final RefreshContainer refreshContainer, final NestedOffsetCallback callback) {
        try {
            if (view instanceof CoordinatorLayout) {
                SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ((SmartRefreshLayout.o0OoOoOO) refreshContainer).ooOoO000();
                smartRefreshLayout.setNestedScrollingEnabled(false);
                ViewGroup coordinatorLayout = (ViewGroup) view;
                for (int i = coordinatorLayout.getChildCount() - 1; i >= 0; i--) {
                    View child = coordinatorLayout.getChildAt(i);
                    if (child instanceof AppBarLayout) {
                        ((AppBarLayout) child).addOnOffsetChangedListener(new OffsetListenerWrapper(callback));
                    }
                }
            }
        } catch (Throwable ignored) {
        }
    }

}
