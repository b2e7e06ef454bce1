/*
 * Resolves the user id from the routed DeviceInfoProvider's device id first, then from the
 * ANDROID_ID secure setting.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.obraren.tool.router.ServiceRouter;

/** The id the analytics use for this user: the device id of the device-info service, else the Android id. */
public final class UserIdProvider {

    private UserIdProvider() {
    }

    public static String getUserId(Context context) {
        DeviceInfoProvider provider = ServiceRouter.getInstance().loadDeviceInfoProvider();
        String id = provider == null ? null : provider.getDeviceId();
        // An empty id counts as missing, like null; the fallback can itself be null, so callers
        // must allow for null.
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id;
    }
}
