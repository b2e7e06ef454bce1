// Stand-in for DSBridge (wendu.dsbridge, not served by any registry): only what this app calls.
package wendu.dsbridge;

/** Lets an asynchronous JavaScript-called method answer the page, once or with progress updates. */
public interface CompletionHandler {
    void complete(String retValue);

    void setProgressData(String value);
}
