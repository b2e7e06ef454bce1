package unnamed;

import android.content.Intent;

import com.blankj.utilcode.util.Utils;

/**
 * 从非 Activity 环境（广播、服务）启动页面。
 */
public class ActivityStarter {

    public static void start(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getApp().startActivity(intent);
    }
}
