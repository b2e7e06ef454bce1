/*
 * A BaseNetController subclass that sends requests carrying an empty JSON body. sendRequest builds
 * the address from the given prefix through TextJoiner and getUrl. It then fires the request
 * through the base class's request builder. Results reach only the Volley success and error
 * listeners passed in.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

import com.quavafen.callshow.TextResolver;

public class JsonRequestController extends BaseNetController {

    protected JsonRequestController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String funName = TextResolver.resolveText("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return funName;
    }

    protected void sendRequest(String urlPrefix, Response.Listener<JSONObject> successListener,
                               Response.ErrorListener errorListener) {

        String url = getUrl(TextJoiner.join("", new StringBuilder(), urlPrefix));
        JSONObject jsonRequestBody = new JSONObject();

        // Method 0 is Volley's Request.Method.GET. The JSON body is a new, empty JSONObject, and
        // the request is sent as soon as it is built.
        requestBuilder().Url(url)
                .Json(jsonRequestBody)
                .Success(successListener)
                .Fail(errorListener)
                .Method(0)
                .build().request();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

}
