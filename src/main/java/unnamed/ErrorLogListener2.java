package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.TextResolver;

public final class ErrorLogListener2 implements Response.ErrorListener {
    public static final ErrorLogListener2 instance = new ErrorLogListener2();

    private ErrorLogListener2() {
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        error.getMessage();
    }
}
