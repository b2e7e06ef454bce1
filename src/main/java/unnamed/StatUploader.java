/*
 * Turns a batch of cached Stat records into one JSON request and passes it to the network
 * controller to be sent again. Each record becomes an object with its event name and session id, a
 * struct built from its stored content plus a session id shared by the whole batch, and its age
 * measured against one clock read. A JSONException stops the loop before the array is added, so a
 * single bad record means nothing from that batch is sent.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.utils.SceneUtil;
import com.xm.ark.base.utils.TimeCompat;
import com.xm.ark.statistics.cache.net.StatCacheNetController;
import com.xm.ark.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传统计数据
 */
final class StatUploader {
    /**
     * 运行时间
     */
    private final long startTime;
    /**
     * Cast to StatCacheNetController at upload time, so the object passed in must be one.
     */
    private final ReportConfig statController;


    StatUploader(ReportConfig controller) {
        this.statController = controller;
        // 开始运行时间，单位毫秒
        this.startTime = SystemClock.elapsedRealtime();
    }

    void uploadStats(List<Stat> stats) {
        // Null or empty input returns before any clock read or session id is made.
        if (stats == null || stats.isEmpty()) {
            return;
        }
        // The value stored at construction is written unchanged into every record of every batch.
        long duration = startTime;
        JSONObject request = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            // One clock read per batch; each record's age is this value minus its statCacheTime,
            // for example 5000 minus 2000 gives 3000.
            long currentTimeMillis = TimeCompat.currentTimeMillis();
            // 获取场景id
            String wallpSessionId = SceneUtil.newSessionId();
            for (Stat stat : stats) {
                JSONObject item = new JSONObject();
                // 统计类型
                item.put(TextResolver.resolveText(""), stat.eventName);
                // 会话id
                item.put(TextResolver.resolveText(""), stat.sessionId);
                JSONObject struct;
                // content 是生存统计的一些基本参数信息，如果有，重新复制给struct统计上报
                if (!TextUtils.isEmpty(stat.content)) {
                    // Stored content must parse as a JSON object, or the JSONException ends the
                    // whole batch.
                    struct = new JSONObject(stat.content);
                } else {
                    struct = new JSONObject();
                }
                // 场景id
                struct.put(TextResolver.resolveText(""), wallpSessionId);
                // 运行时间
                struct.put(TextResolver.resolveText(""), duration);
                // 会话id
                struct.put(TextResolver.resolveText(""), stat.sessionId);
                item.put(TextResolver.resolveText(""), struct);
                // 统计上报时间节点
                item.put(TextResolver.resolveText(""), currentTimeMillis - stat.statCacheTime);
                array.put(item);
            }
            request.put(TextResolver.resolveText(""), array);
        } catch (JSONException e) {
            String message = TextResolver.resolveText("") + e;
            EventTracker.reportError();
        }
        // The key exists only if the loop completed, because the array is put into the request as
        // the last step of the try block.
        if (request.has(TextResolver.resolveText(""))) {
            //    有数据则发起补发
            ((StatCacheNetController) statController).upload(request);
        }
    }
}
