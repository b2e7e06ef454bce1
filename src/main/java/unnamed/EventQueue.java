/*
 * Every database step runs as a task on one single-thread executor, so tasks run one at a time in
 * the order they were queued. Rows move from pending to uploading in upload, then to uploaded and
 * deleted in record. init must be queued before any flush or threshold check, because upload calls
 * uploader directly. The executor's FIFO order makes sure an earlier init has already run.
 */
package unnamed;

import com.xm.ark.base.utils.SceneUtil;
import com.xm.ark.base.utils.TimeCompat;
import com.xm.ark.statistics.cache.repository.Stat;
import com.xm.ark.statistics.cache.repository.StatDao;
import com.xm.ark.statistics.cache.repository.StatDatabaseHolder;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 待上报的统计事件：存进 Room 缓存，攒够数量或到时间后取出待传的一批交给上传器，上传有返回后从缓存删去。
 */
public class EventQueue {

    private final ReportConfig reportConfig;
    private final Executor executor = Executors.newSingleThreadExecutor();
    /**
     * Session ids of rows marked uploading but not yet confirmed by record. Only tasks on the
     * executor thread read or change this list.
     */
    private final List<String> uploading = new ArrayList<>();
    private StatUploader uploader;

    public EventQueue(ReportConfig reportConfig, DelayedEventBatcher batcher) {
        this.reportConfig = reportConfig;
    }

    /** 建上传器；上次标为上传中却没传完的事件重新待传。 */
    public void init() {
        run(() -> {
            if (uploader == null) {
                uploader = new StatUploader(reportConfig);
                StatDatabaseHolder.getDao().resetUploadFlags();
            }
        });
    }

    public void addEvent(String eventName, JSONObject data) {
        Stat stat = new Stat();
        stat.eventName = eventName;
        stat.sessionId = SceneUtil.newSessionId();
        stat.content = data == null ? null : data.toString();
        // Stat fields, including the cache time, are filled on the caller's thread. Only the
        // insert waits on the executor.
        stat.statCacheTime = TimeCompat.currentTimeMillis();
        run(() -> StatDatabaseHolder.getDao().insertStat(stat));
    }

    /** 缓存中待传的事件数达到阈值时立即上传。 */
    public void checkThreshold(int threshold) {
        run(() -> {
            // Example: with threshold 50, 49 pending rows do nothing and 50 trigger an upload. A
            // threshold of 0 or less uploads on every call, and upload returns early when nothing
            // is pending.
            if (StatDatabaseHolder.getDao().countPending() >= threshold) {
                upload();
            }
        });
    }

    public void flush() {
        run(this::upload);
    }

    private void upload() {
        StatDao dao = StatDatabaseHolder.getDao();
        List<Stat> stats = dao.getPendingStats();
        if (stats.isEmpty()) {
            return;
        }
        List<String> sessionIds = new ArrayList<>();
        for (Stat stat : stats) {
            sessionIds.add(stat.sessionId);
        }
        dao.markUploading(sessionIds);
        uploading.addAll(sessionIds);
        uploader.uploadStats(stats);
    }

    /** 上传接口有返回：上传中的事件已传完，从缓存删去。 */
    public void record(JSONObject response) {
        run(() -> {
            StatDao dao = StatDatabaseHolder.getDao();
            // A copy goes to the DAO because the list is cleared on the next line.
            dao.markUploaded(new ArrayList<>(uploading));
            uploading.clear();
            dao.deleteUploaded();
        });
    }

    private void run(Runnable task) {
        executor.execute(new SafeRunnable2(this, task));
    }
}
