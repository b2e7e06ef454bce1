package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshKernel;

public class ScrollHelper {

    public static void attachOffsetListener(final View view, final RefreshKernel refreshContainer, final NestedOffsetCallback callback) {
        try {
            if (view instanceof CoordinatorLayout) {
                SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ((SmartRefreshLayout.RefreshKernelImpl) refreshContainer).getRefreshLayout();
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
