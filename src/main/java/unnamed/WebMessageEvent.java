/*
 * Immutable event that pairs a message code with a name/value payload; both are set once in the
 * constructor and only read afterwards.
 */
package unnamed;

/** EventBus message for the web pages: what = 0 hands a name/value pair to the page's JS. */
public class WebMessageEvent {
    private final int what;
    private final NameValuePair data;

    public WebMessageEvent(int what, NameValuePair data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public NameValuePair getData() {
        return data;
    }
}
