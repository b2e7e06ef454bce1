// Stand-in for DSBridge (wendu.dsbridge, not served by any registry): only what this app calls.
package wendu.dsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * A WebView whose page can call methods of Java objects through the bridge object "_dsbridge":
 * {@code _dsbridge.call(methodName, argsJson)}. A method taking (JSONObject) answers synchronously; a method taking
 * (JSONObject, CompletionHandler) answers through the callback whose name the page passes as "_dscbstub".
 * Only methods marked {@link JavascriptInterface} can be called.
 */
public class DWebView extends WebView {
    private static final String BRIDGE_NAME = "_dsbridge";
    private static final String CALLBACK_KEY = "_dscbstub";

    private final List<Object> javascriptObjects = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    /** Makes this object's methods the first the page's calls are looked up on. */
    public void setJavascriptInterface(Object object) {
        javascriptObjects.remove(object);
        javascriptObjects.add(0, object);
    }

    /** Adds a further object whose methods the page can call. */
    public void addJavascriptInterface(Object object) {
        if (!javascriptObjects.contains(object)) {
            javascriptObjects.add(object);
        }
    }

    /** Whether the page can call a method of this name. */
    public boolean checkMethod(String methodName) {
        for (Object object : javascriptObjects) {
            if (findMethod(object, methodName, true) != null || findMethod(object, methodName, false) != null) {
                return true;
            }
        }
        return false;
    }

    private static Method findMethod(Object object, String name, boolean async) {
        try {
            Method method = async
                    ? object.getClass().getMethod(name, JSONObject.class, CompletionHandler.class)
                    : object.getClass().getMethod(name, JSONObject.class);
            return method.isAnnotationPresent(JavascriptInterface.class) ? method : null;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private void callback(String callbackName, String value, boolean last) {
        JSONObject wrapper = new JSONObject();
        try {
            wrapper.put("data", value);
        } catch (JSONException ignored) {
            // a String value always goes into a JSONObject
        }
        String script = "try{" + callbackName + "(" + wrapper + ".data);" + (last ? "delete window." + callbackName + ";" : "")
                + "}catch(e){}";
        mainHandler.post(() -> evaluateJavascript(script, null));
    }

    /** Held for the page under the name "_dsbridge". */
    private final class Bridge {
        @JavascriptInterface
        public String call(String methodName, String argsJson) {
            JSONObject args;
            try {
                args = argsJson == null || argsJson.isEmpty() ? new JSONObject() : new JSONObject(argsJson);
            } catch (JSONException e) {
                return "";
            }
            String callbackName = (String) args.remove(CALLBACK_KEY);
            for (Object object : javascriptObjects) {
                try {
                    Method async = findMethod(object, methodName, true);
                    if (async != null) {
                        async.invoke(object, args, new CompletionHandler() {
                            @Override
                            public void complete(String retValue) {
                                if (callbackName != null) {
                                    callback(callbackName, retValue, true);
                                }
                            }

                            @Override
                            public void setProgressData(String value) {
                                if (callbackName != null) {
                                    callback(callbackName, value, false);
                                }
                            }
                        });
                        return "";
                    }
                    Method sync = findMethod(object, methodName, false);
                    if (sync != null) {
                        Object result = sync.invoke(object, args);
                        return result == null ? "" : result.toString();
                    }
                } catch (ReflectiveOperationException e) {
                    return "";
                }
            }
            return "";
        }
    }

    /** File choosing for pages on systems before Android 5, which WebChromeClient lacks. */
    public interface FileChooser {
        void openFileChooser(ValueCallback valueCallback, String acceptType);

        void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture);
    }
}
