package com.obraren.tool.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.AppBackend;
import com.obraren.tool.network.core.NetworkClient;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.network.volley.VolleyNetworkEngine;
import com.quavafen.callshow.TextResolver;
import com.quavafen.callshow.bean.MainTabBean;
import com.quavafen.callshow.main.TabListLoader;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import unnamed.EventData;

/**
 * J57: a request through NetworkClient and Volley to the backend stand-in on this machine. An answer counts when its
 * success flag (a hidden key) is set: then its data is parsed into the handler's bean type, else the handler hears a
 * failure; a list answer is parsed into the handler's item type (the tab list's callback). The request carries its
 * parameters in the body and the app's parameters (RequestParams.buildParams) as JSON in one header.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkClientTest {

    @Test
    public void answerIsParsedIntoTheHandlersType() throws Exception {
        JSONObject answer = new JSONObject().put(TextResolver.resolveText(""), true)
                .put("data", new JSONObject().put("title", "Theme").put("index", 2));
        List<Object> got = request(answer, new AppBackend());
        assertEquals("Theme", ((MainTabBean) got.get(0)).getTitle());
        assertEquals(2, ((MainTabBean) got.get(0)).getIndex());
    }

    @Test
    public void requestCarriesItsParamsInTheBodyAndAnAnswerWithoutSuccessFlagIsAFailure() throws Exception {
        AppBackend backend = new AppBackend();
        assertTrue(request(new JSONObject().put("data", new JSONObject().put("title", "Theme")), backend).get(0) instanceof String);
        AppBackend.Received sent = backend.received().get(0);
        assertEquals("POST", sent.method);
        assertEquals("7", new JSONObject(sent.body).getJSONObject(TextResolver.resolveText("")).getString("page"));
        assertNotNull(new JSONObject(sent.headers.get(TextResolver.resolveText(""))));
    }

    @Test
    public void listAnswerIsParsedIntoTheHandlersItemType() throws Exception {
        JSONArray tabs = new JSONArray().put(new JSONObject().put("title", "Ring"));
        List<List<? extends MainTabBean>> got = new ArrayList<>();
        new VolleyNetworkEngine(RuntimeEnvironment.getApplication()).handleSuccess(new TabListLoader.TabListCallback(list -> {
            got.add(list);
            return Unit.INSTANCE;
        }, msg -> Unit.INSTANCE), new JSONObject().put(TextResolver.resolveText(""), tabs).put("data", tabs));
        assertEquals("Ring", got.get(0).get(0).getTitle());
    }

    private static List<Object> request(JSONObject answer, AppBackend backend) throws Exception {
        backend.answer("/tabs", answer);
        String url = backend.start() + "tabs";
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", "7");
        List<Object> got = new ArrayList<>();
        try {
            NetworkClient.getInstance().sendRequest(new EventData(2, url, new HashMap<>(), params),
                    new IResponse<MainTabBean>() {
                        @Override
                        public void onSuccess(MainTabBean tab) {
                            got.add(tab);
                        }

                        @Override
                        public void onFailure(String code, String msg) {
                            got.add(code);
                        }
                    });
            for (int i = 0; i < 100 && got.isEmpty(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            backend.stop();
        }
        return got;
    }
}
