package callshow.common.util.videoringtone;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.blankj.utilcode.util.RomUtils;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * 视频铃声（小米系统支持）：记录设为视频铃声的文件
 */
public final class VideoRingtoneHelper {

    private static final String SP_NAME = "video_ringtone";
    private static final String KEY_PATH = "video_ringtone_path";

    private VideoRingtoneHelper() {
    }

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /** 当前系统是否支持视频铃声 */
    public static boolean isSupported(Context context) {
        return RomUtils.isXiaomi() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    public static boolean isVideoRingtoneSet(Context context) {
        String path = sp(context).getString(KEY_PATH, null);
        return path != null && new File(path).exists();
    }

    /** 视频铃声已经开启（支持且设置了仍存在的视频） */
    public static boolean isVideoRingtoneEnabled(Context context) {
        return isSupported(context) && isVideoRingtoneSet(context);
    }

    public static boolean isEnabled(Context context) {
        return isVideoRingtoneEnabled(context);
    }

    public static void setVideoRingtone(Context context, String videoPath, Function1<Boolean, Unit> callback) {
        boolean success = isSupported(context) && videoPath != null && new File(videoPath).exists();
        if (success) {
            sp(context).edit().putString(KEY_PATH, videoPath).apply();
        }
        callback.invoke(success);
    }

    /** 回传 (是否取到, 当前视频铃声文件名) */
    public static void getCurrentVideoName(Context context, Function2<Boolean, String, Unit> callback) {
        String path = sp(context).getString(KEY_PATH, null);
        if (path == null) {
            callback.invoke(false, null);
        } else {
            callback.invoke(true, new File(path).getName());
        }
    }
}
