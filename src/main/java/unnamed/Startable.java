/*
 * BaseLauncher sub-interface whose constant begin$ runs begin$() once when the interface
 * initializes.
 */
package unnamed;

import com.quavafen.callshow.TextResolver;

public interface Startable extends BaseLauncher {
    boolean begin$ = begin$();

    static boolean begin$() {
        TextResolver.resolveText("");
        return true;
    }
}
