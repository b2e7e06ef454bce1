/*
 * Passes straight through to AppSystemUtils.getNetworkTypeName, so the wording and null handling
 * are whatever that helper gives.
 */
package unnamed;

import android.content.Context;

import com.obraren.tool.utils.AppSystemUtils;

/** The current network type's name. */
public final class NetworkTypeUtil {

    private NetworkTypeUtil() {
    }

    public static String getNetworkType(Context context) {
        return AppSystemUtils.getNetworkTypeName(context);
    }
}
