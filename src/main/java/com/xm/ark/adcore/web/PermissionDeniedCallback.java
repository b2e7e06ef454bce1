/*
 * Runs when photo-library permission is refused and hands over to
 * CommonWebViewActivity.clearFileCallbacks to report that no file was chosen.
 */
package com.xm.ark.adcore.web;

/**
 * 未取得相册权限: 告诉网页没有选择文件
 */
final class PermissionDeniedCallback implements Runnable {
    final CommonWebViewActivity activity;

    PermissionDeniedCallback(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CommonWebViewActivity.clearFileCallbacks(activity);
    }
}
