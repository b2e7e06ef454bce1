/*
 * Stand-in for the app's and the SDK's backend (the real servers can't be had): a small HTTP/1.1 server on this
 * machine's loopback address. It holds JSON answers by path and answers each request from them; other paths get 404.
 * It takes no ranges (a Range request gets the whole answer, 200), and a HEAD request gets the headers only.
 * It keeps every request it was sent (method, path, headers, body). It reads headers leniently: the app sends its
 * parameters under a header whose name is hidden, so empty. Point the app at it with the debug channel value setting
 * (ChannelProvider's "debug_channel_value") while debug mode is on.
 */
package backend;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppBackend {

    /** One request as it reached the backend. */
    public static class Received {
        public final String method;
        public final String path;
        public final Map<String, String> headers;
        public final String body;

        Received(String method, String path, Map<String, String> headers, String body) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.body = body;
        }
    }

    private final Map<String, JSONObject> answers = new ConcurrentHashMap<>();
    private final List<Received> received = new CopyOnWriteArrayList<>();
    private ServerSocket server;

    /** Starts serving and answers the base URL to point the app at. */
    public String start() throws IOException {
        server = new ServerSocket(0, 16, InetAddress.getLoopbackAddress());
        Thread serving = new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket socket = server.accept()) {
                    serve(socket);
                } catch (IOException ignored) {
                }
            }
        }, "AppBackend");
        serving.setDaemon(true);
        serving.start();
        return "http://127.0.0.1:" + server.getLocalPort() + "/";
    }

    public void stop() throws IOException {
        server.close();
    }

    public void answer(String path, JSONObject answer) {
        answers.put(path, answer);
    }

    public List<Received> received() {
        return received;
    }

    private void serve(Socket socket) throws IOException {
        InputStream in = socket.getInputStream();
        String[] requestLine = readLine(in).split(" ");
        Map<String, String> headers = new HashMap<>();
        for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
            int colon = line.indexOf(':');
            headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
        }
        int length = headers.containsKey("content-length") ? Integer.parseInt(headers.get("content-length")) : 0;
        byte[] body = new byte[length];
        for (int read = 0; read < length; ) {
            int n = in.read(body, read, length - read);
            if (n < 0) break;
            read += n;
        }
        String path = requestLine[1].split("\\?")[0];
        received.add(new Received(requestLine[0], path, headers, new String(body, StandardCharsets.UTF_8)));
        JSONObject answer = answers.get(path);
        byte[] out = (answer == null ? "{}" : answer.toString()).getBytes(StandardCharsets.UTF_8);
        OutputStream stream = socket.getOutputStream();
        stream.write(((answer == null ? "HTTP/1.1 404 Not Found" : "HTTP/1.1 200 OK")
                + "\r\nContent-Type: application/json; charset=utf-8\r\nContent-Length: " + out.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        if (!requestLine[0].equals("HEAD")) {
            stream.write(out);
        }
        stream.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
            if (c != '\r') line.write(c);
        }
        return line.toString("UTF-8");
    }
}
