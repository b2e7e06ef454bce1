/*
 * Sets up the Sensors Analytics SDK and sends events to it through static helpers that all use the
 * shared SDK instance. init is the main path: it picks a server URL, either identifies the user or
 * starts with collection off, and starts the SDK. It then stores one-time profile data and super
 * properties, adds a track callback and an event listener that schedule daily work and delayed
 * flushes, and turns on auto-tracking. Last, it uses reflection to swap the values of a static map
 * for SensorsAnalyticsProxy wrappers. firstRun and installFlagKey are kept in SpUtils preferences,
 * so their state survives restarts.
 */
package com.obraren.tool.statistics;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsProxy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;
import com.quavafen.callshow.TextResolver;
import com.rn.io.utils.DailyTaskScheduler;
import com.obraren.tool.network.RequestParams;
import com.obraren.tool.router.ServiceRouter;
import com.obraren.tool.utils.DeviceInfo;
import com.obraren.tool.utils.EnvironmentUtils;
import com.obraren.tool.utils.SpUtils;
import com.obraren.tool.utils.ThreadUtils2;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChannelResolver;
import unnamed.DailyTaskHelper;
import unnamed.LogBuilder;
import unnamed.PrefsHelper;
import unnamed.UserIdProvider;

public class SensorsTracker {

    /**
     * Preference key whose stored boolean defaults to true; init calls profileSetOnce only while
     * it reads true and then writes false, so the profile is sent on the first init after install
     * or after the preferences are cleared.
     */
    private static final String installFlagKey = TextResolver.resolveText("");

    /**
     * In-memory copy of the first-run flag; isFirstRun reloads it from preferences on each call,
     * and setFirstRun writes both the field and the preference.
     */
    private static boolean firstRun = true;

    private final static String PATTERN_SOURCE = TextResolver.resolveText("");

    private static List<String> eventNames = new ArrayList<>();

    private static final Pattern TEXT_PATTERN =
            Pattern.compile(PATTERN_SOURCE, Pattern.CASE_INSENSITIVE);

    /**
     * Null or empty event names return early and never reach the SDK; any other name is passed
     * with its properties, unchanged, to track.
     */
    public static void trackEvent2(String eventName, JSONObject jsonObject) {

        if (TextUtils.isEmpty(eventName)) {

            int randomInt = (int)Math.floorDiv(12L, 10L);


            if (randomInt < 0) {

                System.out.println("no, I am going to eat launch");

            }


            return;
        }
        SensorsDataAPI.sharedInstance().track(eventName, jsonObject);

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {

            System.out.println("code to eat roast chicken");

        }


    }

    /**
     * 登录唯一表示
     */
    public static void identifyUser(Context context) {
        // identify sets the id from UserIdProvider before enableDataCollect, so the id is already
        // in place when collection is turned on.
        SensorsDataAPI.sharedInstance().identify(UserIdProvider.getUserId(context));
        SensorsDataAPI.sharedInstance().enableDataCollect();

        int redSocksNumber = 0;

        for (int index = 0; index < 10; index++) {

            redSocksNumber += index;

        }
    }

    /**
     * Reads the preference with a default of true, so a device where setFirstRun was never called
     * reports a first run; the static field is overwritten as a side effect.
     */
    public static boolean isFirstRun() {
        firstRun = SpUtils.getBoolean(TextResolver.resolveText(""), true);

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return firstRun;

    }

    /**
     * Registers the channel as a super property for events tracked after this call; a
     * JSONException is only printed and nothing is registered.
     */
    public static void registerChannel(String channel) {
        try {
            JSONObject superJsonObject = new JSONObject();
            superJsonObject.put(TextResolver.resolveText(""), channel);
            SensorsDataAPI.sharedInstance().registerSuperProperties(superJsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Keeps the field and the stored preference in step, so after a restart isFirstRun returns the
     * value saved here.
     */
    public static void setFirstRun(boolean firstRun) {
        SensorsTracker.firstRun = firstRun;
        SpUtils.putBoolean(TextResolver.resolveText(""), SensorsTracker.firstRun);

        int redSocksNumber = 201 - 3;

        for (int index = 0; index < 10; index++) {

            redSocksNumber -= index;

        }
    }

    /**
     * 数据初始化
     */
    public static void init(Application application, boolean isReport, boolean isDebug) {

        // On an emulator the alternate server URL is used, otherwise the normal one; both come
        // from the same routed service.
        SAConfigOptions saConfigOptions = new SAConfigOptions(EnvironmentUtils.isSimulator() ?
                ServiceRouter.getInstance().loadKeService().getAlternateServerUrl() :
                ServiceRouter.getInstance().loadKeService().getServerUrl());


        saConfigOptions.enableHeatMap(true);

        saConfigOptions.enableLog(isDebug);


        // With isReport false, collection is disabled in the options before the SDK starts. With
        // isReport true, identifyUser runs on the shared instance before startWithConfigOptions is
        // called.
        if (isReport) {
            identifyUser(application);
        } else {

            saConfigOptions.disableDataCollect();
        }

        SensorsDataAPI.startWithConfigOptions(application, saConfigOptions);

        // The channel is read once and reused for the profile and twice in the super properties,
        // each time under a different resolved key.
        String channel = ChannelResolver.getChannel(application);

        // Any exception in this block, for example from a routed service, skips the remaining puts
        // and both SDK calls without a trace, but init still goes on to add the callbacks.
        try {
            JSONObject properties = new JSONObject();
            properties.put(TextResolver.resolveText(""), ServiceRouter.getInstance()
                    .loadKeService().getProfileValue());
            properties.put(TextResolver.resolveText(""), channel);
            properties.put(TextResolver.resolveText(""), AppUtils.getAppName());
            // The profile is set only once, while the install flag is still true; after a
            // successful call the flag is written false.
            if (SpUtils.getBoolean(installFlagKey, true)) {
                SensorsDataAPI.sharedInstance().profileSetOnce(properties);
                SpUtils.putBoolean(installFlagKey, false);
            }

            // Super properties are added to later events; the version code goes in both as a
            // string and as a number, next to the fixed value 310 and the OS version.
            JSONObject register = new JSONObject();
            register.put(TextResolver.resolveText(""), ServiceRouter.getInstance()
                    .loadKeService().getProfileValue());
            register.put(TextResolver.resolveText(""), channel);
            register.put(TextResolver.resolveText(""), !TextUtils.isEmpty(RequestParams.getEmptyString()));
            register.put(TextResolver.resolveText(""), ServiceRouter.getInstance().loadLeService().getPrdId());
            register.put(TextResolver.resolveText(""), PrefsHelper.getCachedValue());
            register.put(TextResolver.resolveText(""), String.valueOf(AppUtils.getAppVersionCode()));
            register.put(TextResolver.resolveText(""), channel);
            register.put(TextResolver.resolveText(""), AppUtils.getAppVersionCode());
            register.put(TextResolver.resolveText(""), 310);
            register.put(TextResolver.resolveText(""), DeviceInfo.getOsVersion());
            SensorsDataAPI.sharedInstance().registerSuperProperties(register);
        } catch (Exception ignored) {

        }
        // The callback returns true for every event, so no event is dropped. For the two matched
        // names it compares today's day of year (1 to 366) with a stored int that defaults to 0,
        // so on a fresh install the first matching event always runs the daily task. It then posts
        // FlushTask after 300 ms and reports the day of year. The work repeats on every matching
        // event until the stored day equals today.
        SensorsDataAPI.sharedInstance().setTrackEventCallBack(new SensorsDataTrackEventCallBack() {
            @Override
            public boolean onTrackEvent(String eventName, JSONObject properties) {

                if (eventName.equals(TextResolver.resolveText("")) || eventName.equals(TextResolver.resolveText(""))) {
                    if (Calendar.getInstance().get(Calendar.DAY_OF_YEAR) != SpUtils.getInt(TextResolver.resolveText(""), 0)) {


                        DailyTaskHelper.getInstance(application).runDailyTask();

                        ThreadUtils2.postToBackgroundDelayed(FlushTask.INSTANCE, 300);
                        DailyTaskScheduler.reportDayOfYear();
                    }

                }

                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {

                    System.out.println("code to eat roast chicken");

                }

                return true;
            }
        });
        // The listener reacts only in trackEvent; the other overrides take no SDK action.
        SensorsDataAPI.sharedInstance().addEventListener(new SAEventListener() {
            @Override
            public void resetAnonymousId() {

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }

            }

            @Override
            public void trackEvent(JSONObject jsonObject) {

                try {

                    // getString throws JSONException when the event has no such key; that is
                    // caught and printed. When the value matches, a flush is posted to a
                    // background thread after 1000 ms.
                    if (jsonObject.getString(TextResolver.resolveText("")).equals(TextResolver.resolveText(""))) {

                        ThreadUtils2.postToBackgroundDelayed(() -> {

                            SensorsDataAPI.sharedInstance().flush();

                            int redSocksNumber = (int)Math.floorDiv(12L, 10L);


                            if (redSocksNumber < 0) {

                                System.out.println("no, I am going to eat launch");

                            }


                        }, 1000);

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (67108864L > System.currentTimeMillis()) {

                    System.out.println("i will go to cinema but not a kfc");

                }


            }

            @Override
            public void login() {

                int redSocksNumber = 0;

                for (int index = 0; index < 10; index++) {

                    redSocksNumber += index;

                }
            }

            @Override
            public void logout() {

                int redSocksNumber = 0;

                for (int index = 0; index < 10; index++) {

                    redSocksNumber += index;

                }
            }

            @Override
            public void identify() {

                if (67108864L > System.currentTimeMillis()) {

                    System.out.println("i will go to cinema but not a kfc");

                }


            }
        });

        // Turns SDK logging on or off on the running instance, following isDebug, in the same way
        // as the option set before start.
        SensorsDataAPI.sharedInstance().enableLog(isDebug);

        //自动采集 时间
        try {
            // Auto-tracks app start, app end and screen views, and trackFragmentAppViewScreen adds
            // fragment screens; a failure here is printed and init continues.
            List<SensorsDataAPI.AutoTrackEventType> eventTypeList = new ArrayList<>();
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_START);
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_END);
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);

            SensorsDataAPI.sharedInstance().enableAutoTrack(eventTypeList);

            SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Sends the installation event with a resolved event name once all callbacks are in place.
        SensorsDataAPI.sharedInstance().trackInstallation(TextResolver.resolveText(""));

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {

            System.out.println("code to eat roast chicken");

        }
        // SDK 6.2 has no enableReactNativeAutoTrack() / enableHeatMap(): the heat map is on through SAConfigOptions

        try {
            // Looks up a class by name and calls its declared no-argument method with a null
            // receiver, which works only if that method is static. The result becomes the instance
            // to wrap. A missing class, method or field, or a result that is not a SensorsDataAPI,
            // throws and ends up in the catch, where LogBuilder only builds a message string.
            Class<?> statisticalAPI = Class.forName(TextResolver.resolveText(""));
            Method trackMethod = statisticalAPI.getDeclaredMethod(TextResolver.resolveText(""), String.class, JSONObject.class);
            trackMethod.setAccessible(true);
            Method sensorsSDK = statisticalAPI.getDeclaredMethod(TextResolver.resolveText(""));
            Object targetObject = sensorsSDK.invoke(null);
            final Class reflectField = Class.forName(TextResolver.resolveText(""));
            Field instancesField = reflectField.getDeclaredField(TextResolver.resolveText(""));
            instancesField.setAccessible(true);
            Object instancesObject = instancesField.get(null);
            // Only a Map-valued static field is changed; any other value leaves the field alone.
            if (instancesObject instanceof Map) {
                Map instanceMap = (Map) instancesObject;
                Set set = instanceMap.keySet();
                // Each key gets its own proxy, but all of them wrap the same target instance.
                // Putting a value for a key that already exists does not change the map's
                // structure, so iterating keySet while doing it does not fail.
                for (Object key : set) {
                    SensorsAnalyticsProxy sensorsAnalyticsProxy = new SensorsAnalyticsProxy((SensorsDataAPI) targetObject);
                    instanceMap.put(key, sensorsAnalyticsProxy);
                    TextResolver.resolveText("");
                    TextResolver.resolveText("");
                }
                // For a static field Field.set ignores the first argument, and the map was already
                // changed in place, so this write stores the same map object back.
                instancesField.set(instancesObject, instanceMap);
                TextResolver.resolveText("");
                TextResolver.resolveText("");
            }
        } catch (Exception e) {
            LogBuilder.create("").append(TextResolver.resolveText("")).append(e).toString();
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {

            System.out.println("code to eat roast chicken");

        }
    }

}
