package unnamed;

import android.content.Context;

public class UrlInterceptor extends ChainedHandler {

    @Override
    public boolean checkCondition(Context context, String url) {
        return false;
    }
}
