package unnamed;

import com.xm.ark.base.utils.SceneUtil;
import com.xm.ark.base.utils.TimeCompat;
import com.xm.ark.statistics.cache.repository.Stat;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 待上报的统计事件队列：攒够数量或到时间后通过统计控制器一次上传。
 */
public class EventQueue {

    private final ReportConfig reportConfig;
    private final List<Stat> pending = new ArrayList<>();
    private StatUploader uploader;
    private JSONObject lastResponse;

    public EventQueue(ReportConfig reportConfig, DelayedEventBatcher batcher) {
        this.reportConfig = reportConfig;
    }

    public synchronized void init() {
        if (uploader == null) {
            uploader = new StatUploader(reportConfig);
        }
    }

    public synchronized void addEvent(String eventName, JSONObject data) {
        Stat stat = new Stat();
        stat.eventName = eventName;
        stat.sessionId = SceneUtil.newSessionId();
        stat.content = data == null ? null : data.toString();
        stat.statCacheTime = TimeCompat.currentTimeMillis();
        stat.uploadEnable = true;
        pending.add(stat);
    }

    /** 队列中的事件数达到阈值时立即上传。 */
    public void checkThreshold(int threshold) {
        boolean full;
        synchronized (this) {
            full = !pending.isEmpty() && pending.size() >= threshold;
        }
        if (full) {
            flush();
        }
    }

    public void flush() {
        List<Stat> batch;
        synchronized (this) {
            if (pending.isEmpty()) {
                return;
            }
            init();
            batch = new ArrayList<>(pending);
            pending.clear();
        }
        new SafeRunnable2(this, () -> uploader.uploadStats(batch)).run();
    }

    /** 记录上传接口的最近一次返回。 */
    public synchronized void record(JSONObject response) {
        lastResponse = response;
    }
}
