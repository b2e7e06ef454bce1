/*
 * Keeps one shared device identifier from SmAntiFraud, seeded at construction from stored
 * preferences and refreshed later. initialize configures and starts the SDK with the given appId
 * and registers a callback that stores valid new ids, then records the time and marks the manager
 * initialized. getDeviceId always returns the cached value at once. After initialization it may
 * also start a background fetch, which can update the cache and preferences for later calls.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ishumei.smantifraud.SmAntiFraud;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;

import java.util.HashSet;

/**
 * Desc 设备id
 *
 */
public class DeviceIdManager {
    /**
     * Lazily created singleton; volatile so the double-checked locking in getInstance publishes a
     * fully built instance.
     */
    private static volatile DeviceIdManager instance;
    /**
     * Replaced only by ids that pass isValidDeviceId; volatile so writes from the background
     * thread and the SDK callback reach callers of getDeviceId.
     */
    private volatile String cachedDeviceId = "";
    private boolean initialized = false;
    /**
     * True while a background fetch runs, so calls made during that time return the cache instead
     * of starting another fetch.
     */
    private volatile boolean fetching = false;
    /**
     * Set only by a background fetch; once true, getDeviceId never starts another fetch.
     */
    private volatile boolean deviceIdValid = false;
    /**
     * elapsedRealtime taken at the end of initialize, the base for the 2000 ms window in
     * getDeviceId.
     */
    private long lastRequestTime;

    private static final String organization = TextResolver.resolveText("");
    private static final String publicKey = TextResolver.resolveText("");
    private static final String deviceIdKey = TextResolver.resolveText("");

    public DeviceIdManager() {
        cachedDeviceId = AdConfig.getPreferences(TextResolver.resolveText("")).getString(TextResolver.resolveText(""), "");
    }

    /**
     * Rejects empty or null ids and ids with one specific prefix; every other id is accepted.
     */
    private boolean isValidDeviceId(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return false;
        }
        if (deviceId.startsWith(TextResolver.resolveText(""))) {
            if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            return false;
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return true;
    }

    public static DeviceIdManager getInstance() {
        // The unlocked check skips the lock once the instance exists; the check inside the lock
        // stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (DeviceIdManager.class) {
                if (instance == null) {
                    instance = new DeviceIdManager();
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }

    /**
     * Example: initialize finishes at 10000 ms. A call at 11500 gives 1500 < 2000 and returns the
     * cache. A call at 12500, with no fetch running and no valid id yet, starts a fetch and still
     * returns the old value; the new id shows only on a later call.
     */
    public String getDeviceId() {
        if (initialized) {
            // Skip refreshing within 2 seconds after initialization
            if (SystemClock.elapsedRealtime() - lastRequestTime < 2000) {
                return cachedDeviceId;
            }
            if (fetching) {
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                return cachedDeviceId;
            }
            if (deviceIdValid) {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return cachedDeviceId;
            }
            // Set before the task is submitted, so calls arriving while it runs take the early
            // return above.
            fetching = true;
            CommonCachedExecutors.runInThread(() -> {
                String deviceId = SmAntiFraud.getDeviceId();
                boolean valid = isValidDeviceId(deviceId);
                if (valid) {
                    deviceIdValid = true;
                }
                // Writes the cache and preferences only when the id changed.
                if (valid && !deviceId.equals(cachedDeviceId)) {
                    cachedDeviceId = deviceId;
                    AdConfig.getPreferences(TextResolver.resolveText("")).putString(deviceIdKey, deviceId);
                }
                // Cleared whether or not the id was valid, so after an invalid result the next
                // call can retry.
                fetching = false;
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            });
            if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        }
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return cachedDeviceId;
    }
    /**
     * 初始化
     *
     * @param context 应用上下文
     * @param appId   appId
     */
    public void initialize(Context context, String appId) {
        // With an empty appId, initialized stays false and getDeviceId only returns the stored id.
        if (TextUtils.isEmpty(appId)) return;
        SmAntiFraud.SmOption option = new SmAntiFraud.SmOption();
        option.setOrganization(organization);
        option.setAppId(appId);
        option.setPublicKey(publicKey);
        HashSet<String> noCollect = new HashSet<>();
        noCollect.add(TextResolver.resolveText(""));
        noCollect.add(TextResolver.resolveText(""));
        option.setNotCollect(noCollect);
        SmAntiFraud.create(context, option);
        //监听设备id初始化结果,后续可以通过SmAntiFraud.getDeviceId()获取设备id
        SmAntiFraud.registerServerIdCallback(new SmAntiFraud.IServerSmidCallback() {
            @Override
            public void onSuccess(String deviceId) {
                if (isValidDeviceId(deviceId) && !deviceId.equals(cachedDeviceId)) {
                    cachedDeviceId = deviceId;
                    AdConfig.getPreferences(TextResolver.resolveText("")).putString(TextResolver.resolveText(""), deviceId);
                }

                if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
            }

            @Override
            public void onError(int error) {
                // An error leaves the cached id unchanged.
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            }
        });
        // Set after the SDK is created, so the 2000 ms window and any fetch happen only after
        // setup.
        lastRequestTime = SystemClock.elapsedRealtime();
        initialized = true;
    }
}
