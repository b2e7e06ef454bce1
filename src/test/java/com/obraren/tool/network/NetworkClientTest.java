package com.obraren.tool.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.AppBackend;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.utils.EnvironmentUtils;
import com.obraren.tool.utils.SpUtils;
import com.quavafen.callshow.TextResolver;
import com.quavafen.callshow.bean.MainTabBean;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * J57: a request the app builds (RequestParams.createRequest at RequestParams.getBaseUrl, which the debug channel value
 * points at the backend stand-in on this machine) goes through NetworkClient and Volley. An answer counts when its
 * success flag (a hidden key) is set: then its data is parsed into the handler's bean type, else the handler hears a
 * failure. The request carries its parameters in the body and the app's parameters (RequestParams.buildParams) as
 * JSON in one header. The tab list's request (TabListLoader) runs end to end in StartTest.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkClientTest {

    @Test
    public void answerIsParsedIntoTheHandlersType() throws Exception {
        JSONObject answer = new JSONObject().put(TextResolver.resolveText(""), true)
                .put("data", new JSONObject().put("title", "Theme").put("index", 2));
        List<Object> got = request(answer, new AppBackend(), false);
        assertEquals("Theme", ((MainTabBean) got.get(0)).getTitle());
        assertEquals(2, ((MainTabBean) got.get(0)).getIndex());
    }

    @Test
    public void aHandlerTypedWithAListGetsTheList() throws Exception {
        JSONObject answer = new JSONObject().put(TextResolver.resolveText(""), true)
                .put("data", new JSONArray().put(new JSONObject().put("title", "Theme")));
        List<Object> got = request(answer, new AppBackend(), true);
        assertEquals("Theme", ((MainTabBean) got.get(0)).getTitle());
    }

    @Test
    public void requestCarriesItsParamsInTheBodyAndAnAnswerWithoutSuccessFlagIsAFailure() throws Exception {
        AppBackend backend = new AppBackend();
        assertTrue(request(new JSONObject().put("data", new JSONObject().put("title", "Theme")), backend, false).get(0) instanceof String);
        AppBackend.Received sent = backend.received().get(0);
        assertEquals("POST", sent.method);
        assertEquals("7", new JSONObject(sent.body).getJSONObject(TextResolver.resolveText("")).getString("page"));
        assertNotNull(new JSONObject(sent.headers.get(TextResolver.resolveText(""))));
    }

    private static List<Object> request(JSONObject answer, AppBackend backend, boolean asList) throws Exception {
        backend.answer("/", answer);
        SpUtils.putString("debug_channel_value", backend.start());
        EnvironmentUtils.setDebugEnabled(true);
        List<Object> got = new ArrayList<>();
        IResponse<?> handler = asList ? new IResponse<List<MainTabBean>>() {
            @Override
            public void onSuccess(List<MainTabBean> tabs) {
                got.add(tabs.get(0));
            }

            @Override
            public void onFailure(String code, String msg) {
                got.add(code);
            }
        } : new IResponse<MainTabBean>() {
            @Override
            public void onSuccess(MainTabBean tab) {
                got.add(tab);
            }

            @Override
            public void onFailure(String code, String msg) {
                got.add(code);
            }
        };
        try {
            RequestParams.createRequest(RequestParams.getBaseUrl(EnvironmentUtils.getDebugEnabled()))
                    .addParam("page", "7")
                    .send(handler);
            for (int i = 0; i < 100 && got.isEmpty(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            EnvironmentUtils.setDebugEnabled(false);
            backend.stop();
        }
        return got;
    }
}
