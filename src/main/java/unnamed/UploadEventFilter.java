/*
 * An EventFilter backed by a collection of names supplied at construction.
 */
package unnamed;

import com.xm.ark.statistics.support.EventFilter;

import org.json.JSONObject;

import java.util.Collection;

/** Lets every event be uploaded except those named in the blocked list (none when the list is null). */
public class UploadEventFilter implements EventFilter {
    private final Collection<String> blockedEvents;

    public UploadEventFilter(Collection<String> blockedEvents) {
        this.blockedEvents = blockedEvents;
    }

    @Override
    public boolean shouldUpload(String eventName, JSONObject body) {
        // Null means nothing is blocked; otherwise contains decides. With ["launch"], an event
        // named launch returns false and any other name returns true. The body is never inspected.
        return blockedEvents == null || !blockedEvents.contains(eventName);
    }
}
