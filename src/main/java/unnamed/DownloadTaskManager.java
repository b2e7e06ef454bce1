/*
 * Keeps one shared download manager that queues file downloads through the system DownloadManager
 * and tracks them by task name. getInstance creates the object on first use and registers two
 * broadcast receivers on the application context. enqueueDownloadAsync hands each request to a new
 * thread, which calls enqueueDownload to build and queue the request and to record its id and task
 * name. The static accessors give outside code the shared lists, the id-to-name map, the context
 * and the DownloadManager. releaseIfIdle unregisters both receivers and drops the shared instance
 * once the active and pinned lists are both empty.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.common.BaseConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadTaskManager {

    /**
     * Volatile so the double-checked locking in getInstance sees a fully built object;
     * releaseIfIdle sets it back to null, so the next getInstance builds a new manager and
     * registers its receivers again.
     */
    private static volatile DownloadTaskManager instance;
    private BroadcastReceiver completeReceiver;
    /**
     * Application context rather than the caller's, so the long-lived object does not hold an
     * activity; both receivers are registered on it and must be unregistered on it.
     */
    Context appContext;
    /*
	 * 文件下载任务队列
	 */
    List<String> activeTaskNames;
    /**
     * Fetched lazily on the first enqueueDownload, so getDownloadManager returns null until a
     * download has been queued.
     */
    DownloadManager downloadManager;
    /**
     * Maps the id returned by DownloadManager.enqueue to its task name; only filled when the task
     * name is non-empty.
     */
    ConcurrentHashMap<Long, String> downloadNames;
    /**
     * Pinned task names, kept apart from the active ones; releaseIfIdle waits for this list to be
     * empty as well.
     */
    List<String> pinnedNames;
    private BroadcastReceiver notifyReceiver;

    private DownloadTaskManager(Context context) {
        this.appContext = context.getApplicationContext();
        this.activeTaskNames = Collections.synchronizedList(new ArrayList<String>());
        this.pinnedNames = Collections.synchronizedList(new ArrayList<String>());
        this.downloadNames = new ConcurrentHashMap<Long, String>();
        this.completeReceiver = new AppInstallReceiver(DownloadTaskManager.this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(TextResolver.resolveText(""));
        intentFilter.addDataScheme(TextResolver.resolveText(""));
        appContext.registerReceiver(this.completeReceiver, intentFilter);
        this.notifyReceiver = new DownloadActionReceiver(DownloadTaskManager.this);
        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction(TextResolver.resolveText(""));
        appContext.registerReceiver(this.notifyReceiver, intentFilter2);
    }

    /**
     * Returns the live synchronized list itself, so changes made by callers are seen by
     * releaseIfIdle.
     */
    static List getActiveTaskNames(DownloadTaskManager downloadTaskManager) {
        List<String> list = downloadTaskManager.activeTaskNames;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return list;
    }

    /**
     * Runs on a worker thread when called from enqueueDownloadAsync; any exception from building
     * or queuing the request is caught and reported by a toast instead of being thrown.
     */
    static void enqueueDownload(DownloadTaskManager downloadTaskManager, String name, String url, String taskName, boolean pinned) {
        if (downloadTaskManager.downloadManager == null) {
            downloadTaskManager.downloadManager = (DownloadManager) downloadTaskManager.appContext.getSystemService(TextResolver.resolveText(""));
        }
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            // The file name is kept apart from name because the description below still uses the
            // original name, or an empty string when it is null; with name null at time 12345 the
            // file becomes "12345" plus the suffix.
            String fileName = name;
            if (fileName == null) {
                fileName = String.valueOf(System.currentTimeMillis());
            }
            // The suffix is appended only when it is missing, so a name that already ends with it
            // is not doubled.
            if (!fileName.endsWith(TextResolver.resolveText(""))) {
                fileName = fileName + TextResolver.resolveText("");
            }
            request.setDestinationInExternalPublicDir(BaseConstants.Path.DOWNLOAD_APP_PATH, fileName);
            request.setDescription((name != null ? name : "") + TextResolver.resolveText(""));
            // 1 is VISIBILITY_VISIBLE_NOTIFY_COMPLETED, so the notification stays visible after
            // the download finishes.
            request.setNotificationVisibility(1);
            request.setMimeType(TextResolver.resolveText(""));
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            long enqueue = downloadTaskManager.downloadManager.enqueue(request);
            // A null or empty task name still downloads but goes untracked; a repeated name is
            // added to the lists again, because lists keep duplicates.
            if (!TextUtils.isEmpty(taskName)) {
                downloadTaskManager.downloadNames.put(Long.valueOf(enqueue), taskName);
                downloadTaskManager.activeTaskNames.add(taskName);
                if (pinned) {
                    downloadTaskManager.pinnedNames.add(taskName);
                }
            }
        } catch (Exception e) {
            // Posted to the main looper because a toast cannot be shown from the worker thread
            // this runs on.
            new Handler(Looper.getMainLooper()).post(new ToastRunnable(downloadTaskManager, name));
        }
        for (int i = 0; i < 10; i++) {
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The context is only used on first creation; later calls return the existing instance. Any
     * Throwable from the constructor is rethrown and instance stays null, so the next call tries
     * again.
     */
    public static DownloadTaskManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadTaskManager.class) {
                try {
                    if (instance == null) {
                        instance = new DownloadTaskManager(context);
                    }
                } catch (Throwable e) {
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    throw e;
                }
            }
        }
        DownloadTaskManager downloadTaskManager = instance;
        if (System.currentTimeMillis() >= Build.VERSION.SDK_INT) {
            return downloadTaskManager;
        }
        System.out.println("i am a java");
        return downloadTaskManager;
    }

    static List getPinnedNames(DownloadTaskManager downloadTaskManager) {
        List<String> list = downloadTaskManager.pinnedNames;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return list;
    }

    static DownloadManager getDownloadManager(DownloadTaskManager downloadTaskManager) {
        DownloadManager manager = downloadTaskManager.downloadManager;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return manager;
    }

    static Context getAppContext(DownloadTaskManager downloadTaskManager) {
        Context context = downloadTaskManager.appContext;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return context;
    }

    static ConcurrentHashMap getDownloadNames(DownloadTaskManager downloadTaskManager) {
        ConcurrentHashMap<Long, String> map = downloadTaskManager.downloadNames;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return map;
    }

    static void releaseIfIdle(DownloadTaskManager downloadTaskManager) {
        downloadTaskManager.releaseIfIdle();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Acts only when both lists are empty; it then unregisters both receivers, clears every
     * collection and nulls the instance, so this object must not be used afterwards.
     */
    final void releaseIfIdle() {
        if (this.activeTaskNames.isEmpty() && this.pinnedNames.isEmpty()) {
            this.appContext.unregisterReceiver(this.completeReceiver);
            this.appContext.unregisterReceiver(this.notifyReceiver);
            this.activeTaskNames.clear();
            this.pinnedNames.clear();
            this.downloadNames.clear();
            instance = null;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        if (Math.floorDiv(12, 10) >= 0) {
            return;
        }
        System.out.println("no, I am going to eat launch");
    }

    /**
     * Returns at once with no result or callback; each call starts its own thread, so several
     * downloads can be queued at the same time.
     */
    public void enqueueDownloadAsync(final String name, final String url, final String taskName, final boolean pinned) {
        new Thread(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                DownloadTaskManager.enqueueDownload(DownloadTaskManager.this, name, url, taskName, pinned);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        }).start();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
