/*
 * Builds an in-memory Room StatDatabase and plants it in a StatDatabaseHolder created without
 * running its constructor, so the controller's cache writes go there. Events are sent, flushed and
 * answered through StatCacheNetController. The cached helper first drains the cache manager's
 * executor and then reads each row's event name and upload flag in id order. The finally block
 * clears the static holder instance and closes the database, so no other test sees them.
 */
package com.xm.ark.statistics.cache.net;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import androidx.room.Room;

import com.android.volley.Response;
import com.xm.ark.statistics.cache.repository.StatDatabase;
import com.xm.ark.statistics.cache.repository.StatDatabaseHolder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.ExecutorService;

import sun.misc.Unsafe;

/**
 * J52: stat events wait in the Room cache; a flush takes the pending ones to upload (its request stops at the hidden
 * host, so no answer: they stay), the upload's answer removes the ones it took. The holder's database is built from
 * hidden values, so an in-memory one is handed to it.
 */
@RunWith(RobolectricTestRunner.class)
public class StatCacheNetControllerTest {

    @Test
    public void flushedEventsStayCachedUntilTheUploadIsAnswered() throws Exception {
        StatDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), StatDatabase.class)
                .allowMainThreadQueries().build();
        Unsafe unsafe = ReflectionHelpers.getStaticField(Unsafe.class, "theUnsafe");
        // allocateInstance skips the constructor, so only the database field set next is filled
        // and the holder builds no database of its own.
        Object holder = unsafe.allocateInstance(StatDatabaseHolder.class);
        ReflectionHelpers.setField(holder, "database", db);
        ReflectionHelpers.setStaticField(StatDatabaseHolder.class, "instance", holder);
        try {
            StatCacheNetController controller = new StatCacheNetController(RuntimeEnvironment.getApplication());
            controller.sendEvent("a", new JSONObject());
            controller.sendEvent("b", new JSONObject());
            controller.flush();
            controller.sendEvent("c", new JSONObject());
            // "a1 b1 c0 ": the flush flagged a and b as taken, while c was sent after it and stays
            // 0.
            assertEquals("a1 b1 c0 ", cached(controller, db));
            Response.Listener<JSONObject> answer =
                    ReflectionHelpers.getField(new StatCacheRequest(controller.newRequestBuilder()), "mListener");
            answer.onResponse(new JSONObject());
            // Only c, which the flush did not take, survives the answer.
            assertEquals("c0 ", cached(controller, db));
        } finally {
            ReflectionHelpers.setStaticField(StatDatabaseHolder.class, "instance", null);
            db.close();
        }
    }

    /** The cached events (name, taken to upload) once the cache's own thread has done what it was given. */
    private static String cached(StatCacheNetController controller, StatDatabase db) throws Exception {
        // The executor is dug out of the cache manager's queue by field name, so renaming
        // cacheManager, queue or executor breaks this helper.
        Object queue = ReflectionHelpers.getField(ReflectionHelpers.getField(controller, "cacheManager"), "queue");
        ((ExecutorService) ReflectionHelpers.getField(queue, "executor")).submit(() -> { }).get();
        StringBuilder names = new StringBuilder();
        try (Cursor cursor = db.query("SELECT stat_event_name, is_upload FROM table_stat_event ORDER BY id", null)) {
            while (cursor.moveToNext()) {
                // Each row adds its name, its flag and a space, so the result always ends with a
                // trailing space, as the expected strings do.
                names.append(cursor.getString(0)).append(cursor.getInt(1)).append(' ');
            }
        }
        return names.toString();
    }
}
