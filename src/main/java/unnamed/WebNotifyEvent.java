/*
 * Immutable event that pairs a notice code with a string payload; both are set once at
 * construction and read through the two getters.
 */
package unnamed;

/** EventBus notice for the web pages: what = 0 says which page (its unique flag) is ready for messages. */
public class WebNotifyEvent {
    private final int what;
    private final String data;

    public WebNotifyEvent(int what, String data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public String getData() {
        return data;
    }
}
