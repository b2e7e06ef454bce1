/*
 * Opens the system download list whenever this receiver fires, without reading the incoming
 * intent. It starts the activity from the application context that
 * DownloadTaskManager.getAppContext returns for the stored manager.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 点击系统下载通知时打开系统的下载列表。
 */
public class DownloadActionReceiver extends BroadcastReceiver {
    final DownloadTaskManager manager;

    public DownloadActionReceiver(DownloadTaskManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent viewDownloads = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
        // Needed because the activity is started from a non-Activity context.
        viewDownloads.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            DownloadTaskManager.getAppContext(manager).startActivity(viewDownloads);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
