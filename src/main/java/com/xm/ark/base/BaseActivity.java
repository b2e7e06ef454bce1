/*
 * Gives SDK activities one lazily built progress dialog and a destroyed flag. showDialog and
 * hideDialog can be called repeatedly and in any order. onDestroy sets the flag before dismissing,
 * so any later showDialog returns without creating or showing anything.
 */
package com.xm.ark.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

/**
 * SDK 页面基类：加载框与销毁状态
 */
public class BaseActivity extends FragmentActivity {

    /**
     * Built on the first showDialog call and reused after that. It stays null until then, and
     * hideDialog tolerates the null.
     */
    private Dialog mLoadingDialog;
    private boolean mIsDestroy;

    /**
     * 显示加载框
     */
    public void showDialog() {
        if (mIsDestroy || isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new Dialog(this);
            mLoadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mLoadingDialog.setContentView(new ProgressBar(this));
            // Not cancelable, so back presses and outside taps never close it; only hideDialog or
            // onDestroy do.
            mLoadingDialog.setCancelable(false);
            Window window = mLoadingDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * 关闭加载框
     */
    public void hideDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public boolean isDestory() {
        return mIsDestroy;
    }

    @Override
    protected void onDestroy() {
        mIsDestroy = true;
        hideDialog();
        super.onDestroy();
    }
}
