/*
 * A holder with no synchronization; getId returns null until setId is called.
 */
package unnamed;

/** Holds the current analytics session id. */
public class SessionStore {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
