/*
 * Shows guidance toasts on the main thread. One shared toast built around a GuideToastView is
 * created once at class load, and separate throwaway toasts are inflated for plain messages and
 * for the full-screen "auto permissioning" layouts. scheduleGuide re-shows the shared toast in a
 * loop until a 60 s timeout calls stop. stop clears the handler and runnables and sets stopped,
 * which the message and guide paths check before showing. showDelayedHint picks an HTML hint from
 * RomUtils2 checks and posts it through showGuideText, and suppress and reset gate that path.
 */
package com.test.rommatch.util;

import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavafen.callshow.TextResolver;
import com.test.rommatch.R;
import com.test.rommatch.view.GuideToastView;

import unnamed.AppInfoUtils;
import unnamed.EventTracker;

public class GuideToastHelper {

    /**
     * 直接弹出的toast使用，单例
     */
    private static Toast toast;

    static {
        // The shared toast is built only if the manager already holds a context when this class
        // first loads; otherwise it stays null, and showGuideToast and showGuideText return
        // without showing anything.
        if (RomPermissionManager.getInstance().getContext() != null) {
            toast = new Toast(RomPermissionManager.getInstance().getContext());
            GuideToastView toastView = new GuideToastView(RomPermissionManager.getInstance().getContext());
            toastView.setLogo(AppInfoUtils.getAppIcon(RomPermissionManager.getInstance().getContext(),
                    RomPermissionManager.getInstance().getContext().getPackageName()));
            toast.setView(toastView);
            toast.setDuration(Toast.LENGTH_LONG);
        }
    }

    /**
     * Latched to true by showDelayedHint(true) and cleared only by reset, so one earlier true lets
     * later showDelayedHint(false) calls still post a hint.
     */
    private static boolean showPending;
    /**
     * Set by suppress and cleared by reset; while true, showDelayedHint posts nothing whatever
     * showPending says.
     */
    private static boolean suppressed;
    /**
     * Set by stop and cleared only by scheduleGuide; while true, showMessageToast, showDelayedHint
     * and showGuideToast return early.
     */
    private static boolean stopped;

    public static void suppress() {
        suppressed = true;
    }

    public static void reset() {
        showPending = false;
        suppressed = false;
    }

    /**
     * Builds a new toast from toast_mine_sync on every call, centered and long, instead of reusing
     * the shared guide toast, so it does not disturb the guide view's text.
     */
    public static void showMessageToast(CharSequence message) {
        if (RomPermissionManager.getInstance().getContext() != null) {
            if (stopped) {
                return;
            }
            LayoutInflater inflate = LayoutInflater.from(RomPermissionManager.getInstance().getContext());
            View view = inflate.inflate(R.layout.toast_mine_sync, null);
            TextView tvContent = (TextView) view.findViewById(R.id.tv_message);
            tvContent.setText(message);

            Toast toast = new Toast(RomPermissionManager.getInstance().getContext());
            WindowManager windowManager = (WindowManager) RomPermissionManager.getInstance().getContext()
                    .getSystemService(TextResolver.resolveText(""));
            int height = windowManager.getDefaultDisplay().getHeight();
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(view);
            toast.show();

        }
    }

    /**
     * Example: showDelayedHint(true), then showDelayedHint(false) posts two hints, because the
     * first call latches showPending; after reset the second call would post nothing.
     */
    public static void showDelayedHint(boolean show) {
        if (stopped) {
            return;
        }
        if (show) {
            showPending = true;
        }
        if (!showPending || suppressed) {
            return;
        }

        // The template is chosen in this order: a thirdRomName match first, then the first ROM
        // when isRomAndroidOreo holds, otherwise the default. Each template interleaves resolved
        // text with style text for the config code and either the app name or the accessibility
        // name.
        String str = RomUtils2.matchesRom(RomUtils2.thirdRomName)
                ? (TextResolver.resolveText("") + EventTracker.getStyleText(RomPermissionManager.getInstance().getConfigCode())
                + TextResolver.resolveText("") + EventTracker.getStyleText(RomPermissionManager.getInstance().getConfigCode())
                + TextResolver.resolveText("") + RomPermissionManager.getInstance().getContext().getResources().getString(R.string.app_name) + TextResolver.resolveText(""))
                : (RomUtils2.isFirstRom() && RomUtils2.isRomAndroidOreo() ? (TextResolver.resolveText("")
                + EventTracker.getStyleText(RomPermissionManager.getInstance().getConfigCode())
                + TextResolver.resolveText("") + EventTracker.getStyleText(RomPermissionManager.getInstance().getConfigCode())
                + TextResolver.resolveText("")
                + RomPermissionManager.getInstance().getContext().getResources().getString(R.string.accessibility_name)
                + TextResolver.resolveText("") + EventTracker.getStyleText(RomPermissionManager.getInstance().getConfigCode())
                + TextResolver.resolveText(""))
                : (TextResolver.resolveText("") + EventTracker.getStyleText(RomPermissionManager.getInstance().getConfigCode())
                + TextResolver.resolveText("") + EventTracker.getStyleText(RomPermissionManager.getInstance().getConfigCode())
                + TextResolver.resolveText("") + RomPermissionManager.getInstance().getContext().getResources().getString(R.string.app_name)
                + TextResolver.resolveText("")));
        // The handler is shared with scheduleGuide and set to null by stop, so it is recreated
        // here when needed.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        // The hint appears 1600 ms later on the main looper; Html.fromHtml runs only then, and the
        // result still passes through the 5000 ms throttle in showGuideToast.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showGuideText(Html.fromHtml(str));
            }
        }, 1600);
    }

    /**
     * 上次弹出引导toast的时间
     */
    private static long lastShowTime = 0L;

    /**
     * Throttled through lastShowTime: a call shows the toast only if more than 5000 ms have passed
     * since the last accepted show. Example: accepted at t=10000, a call at t=14000 is dropped
     * (4000 ≤ 5000), and one at t=15050 shows. The first call always passes because lastShowTime
     * starts at 0.
     */
    public static void showGuideToast(CharSequence text, boolean inputMethodMode) {
        if (toast == null) {
            return;
        }
        if (stopped) {
            return;
        }
        long now = System.currentTimeMillis();
        if (now - lastShowTime > 5000) {
            lastShowTime = now;
            // When the text equals this resolved string, the view's groups are toggled instead of
            // its content text and mode being replaced.
            if (TextResolver.resolveText("").equals(text.toString())) {
                GuideToastView toastView = (GuideToastView) toast.getView();
                toastView.toggleGroups();
            } else {
                GuideToastView toastView = (GuideToastView) toast.getView();
                toastView.setContentText(text);
                toastView.setVivoMode(inputMethodMode);
            }
            // Gravity is reapplied on each show, pinning the toast to the top, offset 140 dp down.
            toast.setGravity(Gravity.TOP, 0, EventTracker.dp2px(140));
            toast.show();
        }
    }

    private static Handler handler;
    private static Runnable repeatRunnable;
    private static Runnable timeoutRunnable;

    /**
     * The message and inputMethodMode are captured only when repeatRunnable is first created, so a
     * second call before stop reuses the first call's values. Every call posts one more repeat and
     * one more timeout.
     */
    public static void scheduleGuide(final CharSequence message, final boolean inputMethodMode) {
        stopped = false;
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        if (repeatRunnable == null) {
            repeatRunnable = new Runnable() {
                @Override
                public void run() {
                    if (!stopped) {
                        showGuideToast(message, inputMethodMode);
                        // The toast reschedules itself every 5050 ms, just over the 5000 ms
                        // throttle, so each tick passes the check in showGuideToast.
                        handler.postDelayed(repeatRunnable, 5050);
                    }
                }
            };
        }
        if (timeoutRunnable == null) {
            timeoutRunnable = new Runnable() {
                @Override
                public void run() {
                    stop();
                }
            };
        }
        // The first show comes 1600 ms after scheduling; the loop ends when timeoutRunnable calls
        // stop after 60000 ms.
        handler.postDelayed(repeatRunnable, 1600);
        handler.postDelayed(timeoutRunnable, 60000);
    }

    /**
     * Pending callbacks are removed only when both the handler and repeatRunnable exist. All three
     * references are then dropped, so the next scheduleGuide builds fresh runnables with its own
     * message.
     */
    public static void stop() {
        if (handler != null && repeatRunnable != null) {
            handler.removeCallbacks(timeoutRunnable);
            handler.removeCallbacks(repeatRunnable);
        }
        timeoutRunnable = null;
        handler = null;
        repeatRunnable = null;
        stopped = true;
    }

    /**
     * Always passes false for inputMethodMode, so the view's mode is reset to false whenever text
     * is set this way.
     */
    public static void showGuideText(CharSequence text) {
        if (toast == null) {
            return;
        }
        showGuideToast(text, false);
    }

    /**
     * Runs on the main thread through MainThreadPoster, so it may be called from any thread; a
     * null context at run time skips it.
     */
    public static void showAutoPermissioningToast() {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                if (RomPermissionManager.getInstance().getContext() == null) {
                    return;
                }
                LayoutInflater inflate = LayoutInflater.from(RomPermissionManager.getInstance().getContext());
                int id = R.layout.toast_auto_permissioning;
                // Config codes 1 to 9 select a styled layout, with 5 and 6 sharing style5 and 7
                // and 8 sharing style7; any other code keeps toast_auto_permissioning.
                switch (RomPermissionManager.getInstance().getConfigCode()) {
                    case 9:
                        id = R.layout.toast_auto_permissioning_style9;
                        break;
                    case 8:
                        id = R.layout.toast_auto_permissioning_style7;
                        break;
                    case 7:
                        id = R.layout.toast_auto_permissioning_style7;
                        break;
                    case 6:
                        id = R.layout.toast_auto_permissioning_style5;
                        break;
                    case 5:
                        id = R.layout.toast_auto_permissioning_style5;
                        break;
                    case 4:
                        id = R.layout.toast_auto_permissioning_style4;
                        break;
                    case 3:
                        id = R.layout.toast_auto_permissioning_style3;
                        break;
                    case 2:
                        id = R.layout.toast_auto_permissioning_style2;
                        break;
                    case 1:
                        id = R.layout.toast_auto_permissioning_style1;
                        break;
                }
                View view = inflate.inflate(id, null);
                // The root is sized to the full display width and to the height plus 100 px, so
                // the toast covers the whole screen.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        RomPermissionManager.getInstance().getContext().getResources().getDisplayMetrics().widthPixels,
                        RomPermissionManager.getInstance().getContext().getResources().getDisplayMetrics().heightPixels + 100);
                view.findViewById(R.id.root).setLayoutParams(layoutParams);
                view.requestLayout();

                Toast toast = new Toast(RomPermissionManager.getInstance().getContext());
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setView(view);

                // The shared guide toast is cancelled first so the two toasts do not show at the
                // same time.
                if (GuideToastHelper.toast != null) {
                    GuideToastHelper.toast.cancel();
                }
                toast.show();
            }
        });
    }


}
