/*
 * A chain handler whose condition check returns false for every input.
 */
package unnamed;

import android.content.Context;

public class AdFilter extends ChainedHandler {
    @Override
    public boolean checkCondition(Context context, String s) {
        for (int i = 0; i < 10; i++) {
        }
        return false;
    }
}
