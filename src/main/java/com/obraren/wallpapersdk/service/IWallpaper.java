/*
 * DynamicWallpaperPreviewActivity implements this and passes itself to
 * WallpaperHelper.setWallpaper.
 */
package com.obraren.wallpapersdk.service;

/**
 * 设置动态壁纸的页面实现它，接收设置结果
 */
public interface IWallpaper {
    void onSetWallpaperResult(boolean success);
}
