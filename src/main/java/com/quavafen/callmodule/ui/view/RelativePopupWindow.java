/*
 * A PopupWindow subclass that adds nothing beyond building the window from a Context.
 */
package com.quavafen.callmodule.ui.view;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * 引导弹层用的 PopupWindow
 */
public class RelativePopupWindow extends PopupWindow {

    public RelativePopupWindow(Context context) {
        super(context);
    }
}
