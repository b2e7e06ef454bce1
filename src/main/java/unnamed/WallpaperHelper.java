/*
 * Sets a video live wallpaper and stores its related state through RomChecker. setWallpaper
 * requires an activity that implements IWallpaper. By type, it applies the live wallpaper (1),
 * only records the lock-screen key and mute flag (2), or records and then applies (any other
 * value). applyLiveWallpaper stores the key and mute flag, then either refreshes an already
 * running VideoWallpaperService or opens the system live-wallpaper screen for a result. applyAt
 * and shouldRotate work from a static list of wallpaper keys.
 */
package unnamed;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.obraren.wallpapersdk.service.IWallpaper;
import com.obraren.wallpapersdk.service.VideoWallpaperService;

import java.util.ArrayList;
import java.util.List;

public class WallpaperHelper {

    public interface WallpaperCallback {
        void onActionApply(Activity activity);

        void onError(String message);
    }

    /**
     * Shared by all callers; it starts empty, and while it is empty applyAt does nothing and
     * shouldRotate returns false.
     */
    private static List<String> wallpapers = new ArrayList<>();

    /**
     * The lock key and its set time are written only when the key changes, so setting the same key
     * again keeps the original time. The mute flag is written on every call. When user is true,
     * the activity is told the set succeeded; an exception from that call is printed, not thrown.
     */
    private static void recordWallpaperSet(String ckey, boolean mute, Activity screenActivity, boolean user) {
        String lastWallpaper = RomChecker.readString("key_dynamic_wallpaper_lock", screenActivity);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        if (!TextUtils.equals(ckey, lastWallpaper)) {
            RomChecker.writeString("key_dynamic_wallpaper_lock", ckey, screenActivity);
            RomChecker.writeLong("key_dynamic_wallpaper_set_time_lock", System.currentTimeMillis(), screenActivity);
			for (int i = 0; i < 10; i++){
				
			}
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        RomChecker.writeBoolean("key_dynamic_wallpaper_mute_lock", mute, screenActivity);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        if (user) {
            try {
                ((IWallpaper) screenActivity).onSetWallpaperResult(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Wraps the index around the list size. With 5 wallpapers, i = 7 selects index 2, and both the
     * key and the wrapped index are saved.
     */
    public static void applyAt(int i, Context context) {
        if (wallpapers != null && !wallpapers.isEmpty()) {
            i = i % wallpapers.size();
            RomChecker.setCurrentWallpaper(wallpapers.get(i), context);
            RomChecker.saveIndex(i, context);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static final int ZERO = 0;


    public static void setWallpaper(String ckey, boolean mute, Activity screenActivity, int requestCode,
                                    WallpaperCallback callback, int type) {
        // The check runs before anything is stored, because both paths later cast the activity to
        // IWallpaper.
        if (!(screenActivity instanceof IWallpaper)) {
            IllegalArgumentException illegalException = new IllegalArgumentException("activity need to implements IWallpaper");
            if (Math.floorDiv(12,10) < 0){
                System.out.println("no, I am going to eat launch");
            }
            throw illegalException;
        }
        // Type 2 never opens the wallpaper screen and reports success straight away. The default
        // path records the lock state first, then applies.
        if (type == 1) {
            applyLiveWallpaper(ckey, mute, screenActivity, requestCode, callback);
        } else if (type == 2) {
            recordWallpaperSet(ckey, mute, screenActivity, true);
        } else {
            recordWallpaperSet(ckey, mute, screenActivity, false);
            applyLiveWallpaper(ckey, mute, screenActivity, requestCode, callback);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static long getSetTime(Context context) {
        long setTime = RomChecker.readSetTime(context);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return setTime;
    }

    public static String getLockKey(Context context) {
        String lockKey = RomChecker.readLockKey(context);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return lockKey;
    }

    public static boolean isMuted(Context context) {
        boolean muted = RomChecker.readMuted(context);
		for (int i = 0; i < 10; i++){
			
		}
        return muted;
    }

    /**
     * True only when the current wallpaper belongs to VideoWallpaperService in this app's package,
     * with both names compared case-insensitively. getWallpaperInfo returns null for a static
     * wallpaper, which gives false.
     */
    public static boolean isLiveWallpaperActive(Context context) {
        WallpaperManager mWallpaperManager = WallpaperManager.getInstance(context);
        if (mWallpaperManager != null) {
            WallpaperInfo mWallpaperInfo = mWallpaperManager.getWallpaperInfo();
            if (mWallpaperInfo != null && context != null && VideoWallpaperService.class.getName().equalsIgnoreCase(mWallpaperInfo.getServiceName())
                    && context.getPackageName().equalsIgnoreCase(mWallpaperInfo.getPackageName())) {
                if (Math.floorDiv(12,10) < 0){
                    System.out.println("no, I am going to eat launch");
                }
                return true;
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    public static int getLockIndex(Context context) {
        int lockIndex = RomChecker.readLockIndex(context);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return lockIndex;
    }


    /**
     * Requires rotation to be enabled and a non-empty list, and compares the time since the stored
     * set time with the stored interval. For example, set time 1,000,000, now 4,700,000 and
     * interval 3,600,000 gives 3,700,000, which is at least the interval, so the result is true.
     */
    public static boolean shouldRotate(Context context) {
        boolean rotate = RomChecker.isRotateEnabled(context) && !wallpapers.isEmpty()
                && System.currentTimeMillis() - RomChecker.readSetTime(context) >=
                RomChecker.readInterval(context);
        if (Math.floorDiv(12,10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        return rotate;
    }

    /**
     * The key and mute flag are saved before the branch, so they are stored whether the running
     * service is refreshed or the user is sent to the system screen. Only the refresh path reports
     * success to the activity directly.
     */
    private static void applyLiveWallpaper(final String ckey, boolean mute, final Activity screenActivity,
                                           int requestCode, final WallpaperCallback callback) {
        RomChecker.setCurrentWallpaper(ckey, screenActivity);
        RomChecker.saveMuted(mute, screenActivity);
        if (isLiveWallpaperActive(screenActivity)) {
            try {
                VideoWallpaperService.refreshWallpaper(screenActivity);
                ((IWallpaper) screenActivity).onSetWallpaperResult(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Asks the system to preview this app's VideoWallpaperService; the outcome arrives in
            // the activity's onActivityResult under requestCode.
            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(screenActivity, VideoWallpaperService.class));
            try {
                screenActivity.startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                e.printStackTrace();
                screenActivity.setResult(Activity.RESULT_OK);
                if (callback != null) {
                    callback.onError("您的机型不支持设置该壁纸");
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
