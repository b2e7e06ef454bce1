/*
 * A ChainedHandler subclass whose checkCondition rejects every context and string by always
 * returning false.
 */
package unnamed;

import android.content.Context;

public class FallbackHandler extends ChainedHandler {
    @Override
    public boolean checkCondition(Context context, String str) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }
}
