/*
 * A reporting contract for progress, errors and events of a named task. begun is an interface
 * constant, so initializing the interface runs begin(), which calls TextResolver once and always
 * yields true.
 */
package unnamed;

import com.quavafen.callshow.TextResolver;

public interface Reporter {
    boolean begun = begin();

    static boolean begin() {
        TextResolver.resolveText("");
        return true;
    }

    void reportProgress(String task, String content, String progress, int id, String extra);

    void reportError(String task, String content, String errorMessage);

    int reportEvent(String task, String content, String type, boolean immediate, boolean network);
}
