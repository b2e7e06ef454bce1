/*
 * Runs once photo-library permission is granted and opens the activity's image picker.
 */
package com.xm.ark.adcore.web;

/**
 * 取得相册权限后打开图片选择
 */
final class PermissionGrantedCallback implements Runnable {
    final CommonWebViewActivity activity;

    PermissionGrantedCallback(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.openImagePicker();
    }
}
