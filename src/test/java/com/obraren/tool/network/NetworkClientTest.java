package com.obraren.tool.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obraren.tool.network.core.NetworkClient;
import com.obraren.tool.network.response.IResponse;
import com.quavafen.callshow.TextResolver;
import com.quavafen.callshow.bean.MainTabBean;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.EventData;

/**
 * J57: a request through NetworkClient and Volley to a server on this machine. An answer counts when its success
 * flag (a hidden key) is set: then its data is parsed into the handler's bean type, else the handler hears a failure.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkClientTest {

    @Test
    public void answerIsParsedIntoTheHandlersType() throws Exception {
        JSONObject answer = new JSONObject().put(TextResolver.resolveText(""), true)
                .put("data", new JSONObject().put("title", "Theme").put("index", 2));
        List<Object> got = request(answer);
        assertEquals("Theme", ((MainTabBean) got.get(0)).getTitle());
        assertEquals(2, ((MainTabBean) got.get(0)).getIndex());
    }

    @Test
    public void answerWithoutSuccessFlagIsAFailure() throws Exception {
        List<Object> got = request(new JSONObject().put("data", new JSONObject().put("title", "Theme")));
        assertTrue(got.get(0) instanceof String);
    }

    /** Answers one request on this machine (a plain socket: the app's header names are hidden, so empty). */
    private static List<Object> request(JSONObject answer) throws Exception {
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        Thread serving = new Thread(() -> {
            try (Socket socket = server.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
                int length = 0;
                for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                    if (line.toLowerCase().startsWith("content-length:")) length = Integer.parseInt(line.substring(15).trim());
                }
                in.skip(length);
                byte[] body = answer.toString().getBytes("UTF-8");
                OutputStream out = socket.getOutputStream();
                out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: " + body.length
                        + "\r\nConnection: close\r\n\r\n").getBytes("UTF-8"));
                out.write(body);
                out.flush();
            } catch (IOException ignored) {
            }
        });
        serving.start();
        List<Object> got = new ArrayList<>();
        try {
            String url = "http://127.0.0.1:" + server.getLocalPort() + "/tabs";
            NetworkClient.getInstance().sendRequest(new EventData(2, url, new HashMap<>(), new HashMap<>()),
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
            server.close();
        }
        return got;
    }
}
