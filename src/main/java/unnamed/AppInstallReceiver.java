package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.utils.device.AppUtils;

class AppInstallReceiver extends BroadcastReceiver {

    final DownloadTaskManager downloadTaskManager;

    AppInstallReceiver(DownloadTaskManager downloadTaskManager) {
        super();
        this.downloadTaskManager = downloadTaskManager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        if (intent.getAction().equals(TextResolver.resolveText(""))) {
            String packageName = intent.getData().getSchemeSpecificPart();
            if (DownloadTaskManager.getPinnedNames(this.downloadTaskManager).contains(packageName)) {
                AppUtils.launchApp(context, packageName);
                DownloadTaskManager.getPinnedNames(this.downloadTaskManager).remove(packageName);
                DownloadTaskManager.releaseIfIdle(this.downloadTaskManager);
            }
        }
    }
}
