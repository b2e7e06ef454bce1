/*
 * Turns a page's button list into TextViews inside a title-bar container and removes them again.
 * bind first releases any earlier buttons, then adds one view per non-null entry and records it;
 * release removes exactly the recorded views, so other children of the container stay. Each click
 * opens the launch protocol through AdSdkManager or, failing that, runs the button's script in the
 * WebView.
 */
package com.xm.ark.adcore.web.actionbarbutton.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.adcore.web.UrlInterceptor;
import com.xm.ark.adcore.web.actionbarbutton.data.ActionBarButtonList;

import java.util.ArrayList;
import java.util.List;

/**
 * 把网页给出的按钮放进标题栏: 点击时打开跳转协议或执行 js
 */
public class ActionBarButtonController {

    private final Context context;
    /**
     * Holds only views this controller added, so release does not touch the container's own
     * children.
     */
    private final List<View> addedViews = new ArrayList<>();
    private ViewGroup container;

    public ActionBarButtonController(Context context) {
        this.context = context;
    }

    public void bind(ActionBarButtonList list, ViewGroup menuContainer, final WebView webView) {
        release();
        container = menuContainer;
        if (list == null || list.getButtons() == null || menuContainer == null) {
            return;
        }
        for (final ActionBarButtonList.ActionBarButton button : list.getButtons()) {
            // Null entries are skipped and get no view.
            if (button == null) {
                continue;
            }
            TextView view = new TextView(context);
            view.setText(button.getText());
            view.setGravity(Gravity.CENTER);
            view.setOnClickListener(v -> {
                // launch wins when both are set; a button with neither does nothing on click.
                if (!TextUtils.isEmpty(button.getLaunch())) {
                    AdSdkManager.openLaunch(v.getContext(), button.getLaunch());
                } else if (!TextUtils.isEmpty(button.getJs())) {
                    UrlInterceptor.callJs(webView, button.getJs());
                }
            });
            menuContainer.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addedViews.add(view);
        }
    }

    public void release() {
        if (container != null) {
            for (View view : addedViews) {
                container.removeView(view);
            }
        }
        addedViews.clear();
        // Forgetting the container makes a second release a no-op.
        container = null;
    }
}
