/*
 * A chain of handlers in which isAllowed succeeds at the first link whose checkCondition returns
 * true, and fails when the chain ends without one.
 */
package unnamed;

import android.content.Context;

public abstract class ChainedHandler {
    protected ChainedHandler next;

    public boolean isAllowed(Context ctx, String pkg) {
        if (checkCondition(ctx, pkg)) {
            return true;
        }
        return next != null && next.isAllowed(ctx, pkg);
    }

    public void setNext(ChainedHandler next) {
        this.next = next;
    }

    public abstract boolean checkCondition(Context ctx, String pkg);
}
