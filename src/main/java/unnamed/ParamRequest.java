/*
 * A RequestBuilder with fluent setters that each return this so calls can chain; addParam is
 * overridden only to narrow its return type.
 */
package unnamed;

import android.os.Build;

import com.quavafen.callshow.TextResolver;

/** The request RequestParams builds: a url plus parameters, sent as a JSON POST. */
public class ParamRequest extends RequestBuilder {

    public ParamRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    /** A request to url that also carries the phone's brand. */
    public ParamRequest setBrand(String url) {
        this.url = url;
        // The brand is stored under a resolved key. Like setUrl, setBrand replaces any earlier
        // url.
        addParam(TextResolver.resolveText(""), Build.BRAND);
        return this;
    }

    @Override
    public ParamRequest addParam(String key, Object value) {
        super.addParam(key, value);
        return this;
    }
}
