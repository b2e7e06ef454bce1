package unnamed;

import com.android.volley.Response;
import com.quavafen.callshow.TextResolver;

import java.util.Objects;

public final class StringResponseListener2 implements Response.Listener {
    public final BiddingAdLoader owner;

    @Override
    public final void onResponse(Object result) {
        BiddingAdLoader loader = this.owner;
        String title = (String) result;
        Objects.requireNonNull(loader);

        TextResolver.resolveText("");
    }

    public StringResponseListener2(BiddingAdLoader loader) {
        this.owner = loader;
    }
}
