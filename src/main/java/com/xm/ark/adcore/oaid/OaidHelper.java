/*
 * Obtains the device OAID, caches it in shared preferences and reports how the first fetch went.
 * requestOaid serves a cached id at once, short-circuits when an earlier timeout was recorded, or
 * starts one fetch. The fetch uses ShuMengIdFetcher when the ad params carry a ShuMeng app key and
 * MiitHelper otherwise. Results go through report and saveOaid, which hand the id to AdCore, run
 * the caller's callback, persist it and signal DeviceActivator with trigger 3 on success or 4 on
 * failure. A quieter "once" mode, guarded by the requested flag, refreshes the stored id without
 * reporting or callbacks.
 */
package com.xm.ark.adcore.oaid;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.core.AdCore;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.utils.MiitHelper;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.deviceActivate.DeviceActivator;
import com.xm.ark.sensorsdata.StatisticsTracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 获取OAID操作
 */
public class OaidHelper {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * helper.
     */
    private static volatile OaidHelper instance;
    /**
     * Makes requestOnce start its quiet refresh at most once per helper instance.
     */
    private boolean requested = false;
    /**
     * Restored from preferences in the constructor, so a non-empty value lets requestOaid skip
     * fetching entirely.
     */
    String oaid;
    SharePrefenceUtils prefs;

    /**
     * Restores the cached id and both persisted flags, so outcomes from earlier runs apply before
     * any fetch.
     */
    public OaidHelper(Context context) {
        prefs = new SharePrefenceUtils(context, TextResolver.resolveText(""));
        oaid = prefs.getString(TextResolver.resolveText(""));
        reported = prefs.getBoolean(TextResolver.resolveText(""), false);
        networkFailed = prefs.getBoolean(TextResolver.resolveText(""), false);
    }

    /**
     * Only the first caller's context builds the instance; contexts passed on later calls are
     * ignored.
     */
    public static OaidHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (OaidHelper.class) {
                if (instance == null) {
                    instance = new OaidHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * With once true, a result only updates AdCore, the field and preferences, while failures and
     * the callback are ignored; with once false, every outcome goes to report, failures fire
     * trigger 4 and success goes through saveOaid.
     */
    private void fetchOaid(Context context, boolean once, Runnable callback) {
        SceneAdParams params = AdCore.getAdParams();
        if (params != null && !TextUtils.isEmpty(params.getShuMengAppKey())) {
            new ShuMengIdFetcher(new ShuMengIdFetcher.Callback2() {
                @Override
                public void onResult(int errorCode) {
                    if (!once) {
                        report(context, errorCode, "");
                        DeviceActivator.getInstance().onTriggerRequest(4);
                    }
                }

                @Override
                public void onSuccess(String id) {
                    if (once) {
                        AdCore.setOaidInfo(id);
                        OaidHelper.this.oaid = id;
                        prefs.putString(TextResolver.resolveText(""), id);
                    } else {
                        report(context, 200, id);
                        saveOaid(id, callback);
                    }
                }
            }).fetch(context, params.getShuMengAppKey());
        } else {
            // Build.MANUFACTURER may be null, so it gets a fallback, and otherwise it is trimmed
            // so stray whitespace cannot break the case-insensitive match below.
            String manufacturer = Build.MANUFACTURER;
            if (manufacturer == null) {
                manufacturer = TextResolver.resolveText("");
            } else {
                manufacturer = manufacturer.trim();
            }
            if (TextResolver.resolveText("").equalsIgnoreCase(manufacturer)
                    || TextResolver.resolveText("").equalsIgnoreCase(manufacturer)) {
                if (!once) {
                    report(context, 1008611, "");
                    DeviceActivator.getInstance().onTriggerRequest(4);
                }
                // For the two matched manufacturers MiitHelper is never called; in once mode
                // nothing happens at all.
                return;
            }
            new MiitHelper(new MiitHelper.AppIdsUpdater() {
                @Override
                public void OnError(int errorCode) {
                    if (!once) {
                        report(context, errorCode, "");
                        DeviceActivator.getInstance().onTriggerRequest(4);
                    }
                }

                @Override
                public void OnOAIDAvalid(@NonNull String oaid) {
                    if (once) {
                        AdCore.setOaidInfo(oaid);
                        OaidHelper.this.oaid = oaid;
                        prefs.putString(TextResolver.resolveText(""), oaid);
                    } else {
                        report(context, 200, oaid);
                        saveOaid(oaid, callback);
                    }
                }
            }).getDeviceIds(context);
        }
    }

    /**
     * The flag is set before fetching, so calls made while a fetch is still running do not start
     * another.
     */
    private void requestOnce(Context context) {
        if (requested) {
            return;
        }
        requested = true;
        fetchOaid(context, true, null);
    }

    /**
     * AdCore is updated before the callback runs, so the callback can read the id; it is then
     * persisted and trigger 3 fires.
     */
    final void saveOaid(String oaid, Runnable callback) {
        AdCore.setOaidInfo(oaid);
        if (callback != null) {
            callback.run();
        }
        prefs.putString(TextResolver.resolveText(""), oaid);
        DeviceActivator.getInstance().onTriggerRequest(3);
    }

    public void requestOaid(Context context, Runnable callback) {
        // With a cached id the caller is served at once, and a background refresh may replace the
        // stored value later.
        if (!TextUtils.isEmpty(oaid)) {
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            saveOaid(oaid, callback);
            requestOnce(context);
            return;
        }

        // After a recorded timeout on a working network, the caller gets trigger 4 immediately
        // instead of waiting for another fetch.
        if (networkFailed) {
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            DeviceActivator.getInstance().onTriggerRequest(4);
            requestOnce(context);
            return;
        }

        // 不要多次请求
        if (requestStartTime != -1) {
            return;
        }
        // A start time other than -1 marks a fetch in flight; report resets it to -1, which lets a
        // later call fetch again.
        requestStartTime = SystemClock.elapsedRealtime();
        fetchOaid(context, false, callback);
    }

    private boolean reported;
    private boolean networkFailed;
    /**
     * Static, so it is shared across instances; -1 means no fetch is being timed.
     */
    static long requestStartTime = -1;

    final void report(Context context, int resultCode, String oaid) {
        // Example: started at 1000 ms and finished at 1850 ms gives a duration of 850.
        long duration = SystemClock.elapsedRealtime() - requestStartTime;
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        // The reset comes before the reported check, so new fetches can start even after the event
        // has already been sent.
        requestStartTime = -1;
        if (reported) {
            return;
        }
        JSONObject props = new JSONObject();
        try {
            props.put(TextResolver.resolveText(""), duration);
            props.put(TextResolver.resolveText(""), resultCode == 200);

            // Code 1008611 comes from the manufacturer short-circuit and 500 from the ShuMeng
            // timeout; -1 and any other code keep the default message.
            if (resultCode != 200) {
                String errMsg = TextResolver.resolveText("");
                switch (resultCode) {
                    case 1008611:
                        errMsg = TextResolver.resolveText("");
                        break;
                    case 1008612:
                        errMsg = TextResolver.resolveText("");
                        break;
                    case 1008613:
                        errMsg = TextResolver.resolveText("");
                        break;
                    case 1008615:
                        errMsg = TextResolver.resolveText("");
                        break;
                    case 500:
                        errMsg = TextResolver.resolveText("");
                        break;
                    default:
                        break;
                }
                props.put(TextResolver.resolveText(""), errMsg);
            } else {
                props.put(TextResolver.resolveText(""), oaid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsTracker.getInstance().track(TextResolver.resolveText(""), props);
        // The persisted flag means the statistics event is tracked at most once while that stored
        // value stays set.
        prefs.putBoolean(TextResolver.resolveText(""), true);
        reported = true;
        // Set only on the first report, since the method returned earlier once reported was true;
        // a timeout while the network looks fine is remembered for requestOaid.
        if (resultCode == 500 && Machine.isNetworkOK(context)) {
            networkFailed = true;
            prefs.putBoolean(TextResolver.resolveText(""), true);
        }
    }
}
