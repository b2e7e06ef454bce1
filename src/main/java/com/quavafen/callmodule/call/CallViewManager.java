/*
 * Shows a full-screen incoming-call overlay window for a phone number and removes it again,
 * through one shared instance. showCallView picks a theme (the contact's own theme first, else the
 * currently set theme) and turns it into a media type and a file path. It then builds either a
 * VivoCallView, on listed vivo models, or a CallView, and adds it to the WindowManager with layout
 * params that stretch it over the status and navigation bars. The viewShowing flag and the two
 * view fields are shared state: showCallView does nothing while an overlay is showing, and dismiss
 * removes whichever views exist and clears the flag. getInstance must run before anything else,
 * because the constructor and showCallView read the static context it stores.
 */
package com.quavafen.callmodule.call;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;

import com.blankj.utilcode.util.RomUtils;
import com.imusic.ringshow.accessibilitysuper.permissionfix.OpPermissionChecker;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.quavafen.callmodule.data.local.dao.ThemeDao;
import com.quavafen.callmodule.data.model.ThemeData;
import com.quavafen.callmodule.util.FlagStore;
import com.quavafen.callmodule.util.SystemUtil;
import com.quavafen.callshow.TextResolver;

import java.lang.reflect.Field;

import unnamed.EventTracker;
import unnamed.ThemeFileManager;

public class CallViewManager {
    /**
     * Obtained once, from the context passed to the first getInstance call, and used for every
     * addView and removeViewImmediate afterwards.
     */
    private final WindowManager windowManager;
    /**
     * Set only by the non-vivo branch of showCallView and cleared by dismiss; the vivo field below
     * follows the same rule for its branch.
     */
    private CallView callView;
    private VivoCallView vivoCallView;
    /**
     * Cached pixel height shared by all callers; 0 means not resolved yet, and a failed lookup
     * leaves it at 0, so the next call tries again.
     */
    private static int statusBarHeight = 0;

    /**
     * True from a completed addView until dismiss; it stops showCallView from stacking a second
     * overlay on top of the first.
     */
    private boolean viewShowing = false;
    @SuppressLint("StaticFieldLeak")
    private static CallViewManager instance;
    @SuppressLint("StaticFieldLeak")
    static Context appContext;

    private CallViewManager() {
        windowManager = (WindowManager) appContext.getSystemService(TextResolver.resolveText(""));
    }

    /**
     * Reads an int resource id from a public field of a class loaded by name, converts it to
     * pixels with res, and caches the result; returns 0 when res is null or any reflective step
     * throws.
     */
    public static int getStatusBarHeight(Resources res) {
        for (int j = 0; j < 10; j++) {
        }
        if (statusBarHeight <= 0) {
            if (res != null) {
                try {
                    // resolve the dimension id through reflection and cache the pixel size
                    Class<?> personClass = null;
                    String className = TextResolver.resolveText("");
                    personClass = Class.forName(className);
                    // Needs a public no-argument constructor; reading the field through an
                    // instance also works when the field is static.
                    Object newInstance = personClass.newInstance();
                    Field height = personClass.getField(TextResolver.resolveText(""));
                    // The field value is parsed from its string form, so anything that is not an
                    // integer lands in the catch block and the height stays 0.
                    int x = Integer.parseInt(height.get(newInstance).toString());
                    statusBarHeight = res.getDimensionPixelSize(x);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        for (int j = 0; j < 10; j++) {
        }
        return statusBarHeight;
    }

    /**
     * Only an Activity context can report true here; an application or service context always
     * gives false, so the checks below never block on it.
     */
    private boolean isActivityDestroyed() {
        boolean isDestroyed =
                appContext != null && appContext instanceof Activity && (((Activity) appContext).isFinishing() || ((Activity) appContext).isDestroyed());
        for (int j = 0; j < 10; j++) {
        }
        return isDestroyed;
    }

    static Context getAppContext() {
        return appContext;
    }

    /**
     * The context is stored outside the lock on every call, even when the instance already exists,
     * so later calls change the context the singleton uses.
     */
    public static CallViewManager getInstance(Context context) {
        appContext = context;
        if (instance == null) {
            synchronized (CallViewManager.class) {
                if (instance == null) {
                    instance = new CallViewManager();
                }
            }
        }
        CallViewManager ins = instance;
        for (int j = 0; j < 10; j++) {
        }
        return ins;
    }

    /**
     * Both branches share one theme lookup and differ only in view class, window flags and the
     * action listener; any early return leaves no view added and viewShowing unchanged.
     */
    public void showCallView(String phoneNumber) {
        boolean show = false;
        // On any other brand show stays false and the generic CallView branch below runs.
        if (RomUtils.isVivo()) {
            // only the listed vivo models use the vivo-specific call view
            String model = Build.MODEL;
            boolean listedModel;
            // Switching on the hash narrows the candidates, and the equals call in each case
            // confirms an exact match, since different strings can share a hash code.
            switch (model.hashCode()) {
                case 341574044:
                    listedModel = model.equals(TextResolver.resolveText(""));
                    break;
                case 469628627:
                    listedModel = model.equals(TextResolver.resolveText(""));
                    break;
                case 469628629:
                    listedModel = model.equals(TextResolver.resolveText(""));
                    break;
                case 1673583580:
                    listedModel = model.equals(TextResolver.resolveText(""));
                    break;
                case 1673586533:
                    listedModel = model.equals(TextResolver.resolveText(""));
                    break;
                case 1673586534:
                    listedModel = model.equals(TextResolver.resolveText(""));
                    break;
                case 1996052733:
                    listedModel = model.equals(TextResolver.resolveText(""));
                    break;
                default:
                    listedModel = false;
                    break;
            }
            if (listedModel) {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                show = true;
            }
        }
        String soucrePath = null;
        // type and the path are decided together; the path stays null when no theme file is ready.
        int type = 0; //0--video,1--image;
        if (show) {
            // Skips when an overlay is already up or the stored Activity context is finishing or
            // destroyed.
            if (!viewShowing && !isActivityDestroyed()) {
                if (FlagStore.isAlphaEnabled()) {
                    TextResolver.resolveText("");
                    ThemeData theme = null;
                    // A null or empty number skips the contact lookup and falls through to the
                    // currently set theme.
                    if (!TextUtils.isEmpty(phoneNumber)) {
                        theme = ThemeDao.getSingleContactTheme(phoneNumber);
                    }
                    if (theme != null) {
                        // A downloaded video wins over an image: a video theme whose video is not
                        // downloaded but whose image is ends up as type 1 with the cache path;
                        // with neither downloaded the path stays null.
                        if (theme.isVideo() && theme.isVideoDownloadSuccess()) {
                            type = 0;
                            soucrePath = ThemeFileManager.resolveFilePath(theme.getId());
                        } else if (theme.isImageDownloadSuccess()) {
                            type = 1;
                            soucrePath = ThemeFileManager.resolveCachePath(theme.getId());
                        }
                    } else {
                        // The global theme's paths come from fixed locations and not from the
                        // theme's id.
                        theme = ThemeDao.getCurrentSettingTheme();
                        if (theme == null) {
                            type = 0;
                        } else if (theme.isVideo() && theme.isVideoDownloadSuccess()) {
                            type = 0;
                            soucrePath = ThemeFileManager.getRootPath();
                        } else if (theme.isImageDownloadSuccess()) {
                            type = 1;
                            soucrePath = ThemeFileManager.getDefaultPath();
                        }
                    }
                    // With no file to play, the default dialer still shows an image-type view with
                    // a null source; any other app returns without showing anything.
                    if (TextUtils.isEmpty(soucrePath)) {
                        if (SystemUtil.isDefaultDialer(appContext)) {
                            type = 1;// 无视频，默认图片
                        } else {
                            for (int j = 0; j < 10; j++) {
                            }
                            return;
                        }
                    }

                    vivoCallView = new VivoCallView(appContext);
                    vivoCallView.setPhoneNumber(phoneNumber);
                    vivoCallView.setType(type);
                    vivoCallView.setVideoSource(soucrePath);
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    layoutParams.type = EventTracker.getOverlayWindowType();
                    // On one model, when the permission check with these arguments does not return
                    // 3, FLAG_SHOW_WHEN_LOCKED is left out; every other case includes it.
                    if (Build.MODEL.equals(TextResolver.resolveText("")) && OpPermissionChecker.getPermissionStatus(appContext, 32, 4) != 3) {
                        // NOT_TOUCHABLE and NOT_FOCUSABLE let touches and key focus go to the
                        // window underneath, so the vivo overlay takes no input.
                        layoutParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN |
                                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                    } else {
                        layoutParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN |
                                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
                    }

                    layoutParams.format = PixelFormat.RGBA_8888;
                    layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
                    layoutParams.x = 0;
                    // A negative y moves the window up by the status bar height, and the height
                    // adds both bars; for example screen 2000, status bar 60 and navigation bar
                    // 120 gives a 2180-pixel window starting at y = -60.
                    layoutParams.y = -getStatusBarHeight(appContext.getResources());
                    layoutParams.width = appContext.getResources().getDisplayMetrics().widthPixels;
                    layoutParams.height =
                            QMUIDisplayHelper.getScreenHeight(appContext) +
                                    getStatusBarHeight(appContext.getResources()) +
                                    EventTracker.getNavigationBarHeight(appContext);

                    // viewShowing is set only after addView returns, so a throw here leaves the
                    // flag false.
                    windowManager.addView(vivoCallView, layoutParams);
                    viewShowing = true;
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            }
        } else {
            if (!viewShowing && !isActivityDestroyed()) {
                if (FlagStore.isAlphaEnabled()) {
                    TextResolver.resolveText("");
                    ThemeData theme = null;
                    if (!TextUtils.isEmpty(phoneNumber)) {
                        theme = ThemeDao.getSingleContactTheme(phoneNumber);
                    }
                    if (theme != null) {
                        if (theme.isVideo() && theme.isVideoDownloadSuccess()) {
                            type = 0;
                            soucrePath = ThemeFileManager.resolveFilePath(theme.getId());
                        } else if (theme.isImageDownloadSuccess()) {
                            type = 1;
                            soucrePath = ThemeFileManager.resolveCachePath(theme.getId());
                        }
                    } else {
                        theme = ThemeDao.getCurrentSettingTheme();
                        if (theme == null) {
                            type = 0;
                        } else if (theme.isVideo() && theme.isVideoDownloadSuccess()) {
                            type = 0;
                            soucrePath = ThemeFileManager.getRootPath();
                        } else if (theme.isImageDownloadSuccess()) {
                            type = 1;
                            soucrePath = ThemeFileManager.getDefaultPath();
                        }
                    }
                    if (TextUtils.isEmpty(soucrePath)) {
                        if (SystemUtil.isDefaultDialer(appContext)) {
                            type = 1;// 无视频，默认图片
                        } else {
                            for (int j = 0; j < 10; j++) {
                            }
                            return;
                        }
                    }

                    callView = new CallView(appContext);
                    callView.setPhoneNumber(phoneNumber);
                    callView.setType(type);
                    callView.setVideoSource(soucrePath);
                    // Only this view gets a listener back to the manager; the vivo view is given
                    // none.
                    callView.setOnUserActionListener(new CallActionListener(this));
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    layoutParams.type = EventTracker.getOverlayWindowType();
                    // Without NOT_TOUCHABLE and NOT_FOCUSABLE this overlay receives touches and
                    // focus, unlike the vivo window.
                    layoutParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN |
                            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
                    layoutParams.format = PixelFormat.RGBA_8888;
                    layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
                    layoutParams.x = 0;
                    layoutParams.y = -getStatusBarHeight(appContext.getResources());
                    layoutParams.width = appContext.getResources().getDisplayMetrics().widthPixels;
                    layoutParams.height =
                            QMUIDisplayHelper.getScreenHeight(appContext)
                                    + getStatusBarHeight(appContext.getResources())
                                    + EventTracker.getNavigationBarHeight(appContext);
                    windowManager.addView(callView, layoutParams);
                    viewShowing = true;
                } else {
                    for (int j = 0; j < 10; j++) {
                    }
                }
            } else {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Also runs when the flag is false but the stored Activity is finishing or destroyed; the null
     * checks then make it a no-op for views that were never added.
     */
    public void dismiss() {
        if (viewShowing || isActivityDestroyed()) {
            TextResolver.resolveText("");
            if (vivoCallView != null) {
                // removeViewImmediate takes the view off the window synchronously, and nulling the
                // field keeps a repeated dismiss from removing it a second time.
                windowManager.removeViewImmediate(vivoCallView);
                vivoCallView = null;
            }
            if (callView != null) {
                windowManager.removeViewImmediate(callView);
                callView = null;
            }
            viewShowing = false;
        } else {
            for (int j = 0; j < 10; j++) {
            }
        }
    }
}
