/*
 * Sends a QuavafenJsonObjectRequest through NetWorker's Volley queue to a local AppBackend that
 * answers /api with a prepared JSON object, then returns whatever reached a listener. The success
 * and error listeners both append to one list, so its first element is either the data object or a
 * QuavafenServerError. The backend also keeps each request it got, so the test can inspect the
 * header that was actually sent.
 */
package com.xm.ark.base.net;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.AppBackend;
import com.android.volley.Request;
import com.quavafen.callshow.TextResolver;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * J57, the SDK's stack: a JSON request on NetWorker's queue. An answer whose status (a hidden key) is the success code
 * hands its data (a hidden key) to the listener; another status becomes a server error carrying it. The SDK's header
 * goes under one (hidden) header name, less its own hidden key.
 */
@RunWith(RobolectricTestRunner.class)
public class QuavafenJsonObjectRequestTest {

    @Test
    public void answerWithTheSuccessCodeHandsOnItsData() throws Exception {
        // Status 0 is the value this test treats as success, and the nested object with coin 30 is
        // what the listener should receive on its own.
        JSONObject answer = new JSONObject().put(TextResolver.resolveText(""), 0)
                .put(TextResolver.resolveText(""), new JSONObject().put("coin", 30));
        AppBackend backend = new AppBackend();
        Object got = request(backend, answer, new JSONObject().put("prdId", "8").put(TextResolver.resolveText(""), "x"));
        assertEquals(30, ((JSONObject) got).getInt("coin"));
        // The header passed in held prdId and one more key resolved by TextResolver, but only
        // {"prdId":"8"} arrives, so the request drops that key before sending.
        assertEquals("{\"prdId\":\"8\"}", backend.received().get(0).headers.get(TextResolver.resolveText("")));
    }

    @Test
    public void answerWithAnotherStatusIsAServerError() throws Exception {
        Object got = request(new AppBackend(),
                new JSONObject().put(TextResolver.resolveText(""), 5), new JSONObject());
        // Status 5 is not the success code, so the error listener gets a QuavafenServerError whose
        // error code is that status.
        assertEquals(5, ((QuavafenServerError) got).getErrorCode());
    }

    private static Object request(AppBackend backend, JSONObject answer, JSONObject header) throws Exception {
        backend.answer("/api", answer);
        // start returns a base URL that ends in a slash, so appending api gives the /api path
        // registered above.
        String url = backend.start() + "api";
        List<Object> got = new ArrayList<>();
        try {
            NetWorker.getRequestQueue(RuntimeEnvironment.getApplication()).add(new QuavafenJsonObjectRequest(
                    Request.Method.POST, url, new JSONObject(), header.toString(), got::add, got::add, 0));
            // Volley hands results to the main looper, which Robolectric runs only when idled. The
            // loop waits up to 100 rounds of 50 ms, about 5 s, and got.get(0) throws
            // IndexOutOfBoundsException if no listener fired.
            for (int i = 0; i < 100 && got.isEmpty(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            // Closing in finally ends the serving thread even when the request fails or times out.
            backend.stop();
        }
        return got.get(0);
    }
}
