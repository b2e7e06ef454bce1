/*
 * Coordinates app start-up around a device attribution check. init stores the Application and
 * ActivationDelegate in static fields and, in the main process, may call startActivation.
 * startActivation either asks DeviceActivator for attribution, with the answer going to
 * handleActivationResult, or checks debug status directly when a cached channel and debug key
 * exist. Both routes can end in startSdk, which runs the delegate's init steps once and sets
 * sdkStarted. Nearly every step reports an event through StatsReporter, and PrefsHelper keeps
 * flags and the channel across launches; init must run first.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;

import com.rn.io.utils.DebugSettingsChecker;
import com.rn.io.utils.ResultCallback;
import com.rn.io.utils.StatsReporter;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.deviceActivate.AgreementManager;
import com.xm.ark.deviceActivate.DeviceActivator;
import com.xm.ark.deviceActivate.PrejudgeNatureBean;
import com.obraren.tool.bucket.BucketManager;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.statistics.SensorsTracker;
import com.obraren.tool.utils.EnvironmentUtils;
import com.obraren.tool.utils.RootChecker;
import com.obraren.tool.utils.ThreadUtils2;

public class AppInitializer2 {
    /**
     * Set by init and read by every other method, so calls made before init see null.
     */
    private static Application application = null;
    /**
     * Makes startSdk run its delegate steps at most once and makes startActivation return early
     * once the SDK is up; init resets it to false in the main process.
     */
    private static boolean sdkStarted = false;
    /**
     * Receives all the actual initialization work; startActivation and handleActivationResult call
     * it without a null check, so init must have run.
     */
    private static ActivationDelegate delegate = null;

    /**
     * Called with DeviceActivator's attribution result. A result with a channel is recorded, then
     * must pass three gates in order: a non-restricted bucket config, no interception by
     * AgreementManager, and code 200. Each failing gate reports its own event and stops there.
     */
    static void handleActivationResult(PrejudgeNatureBean aPrejudgeNatureBean) {
        if(aPrejudgeNatureBean != null && !TextUtils.isEmpty(aPrejudgeNatureBean.activityChannel)) {
            StatsReporter.reportEvent(TextResolver.resolveText(""), new StringBuilder()
                    .append(TextResolver.resolveText("")).append(aPrejudgeNatureBean.activityChannel)
                    .append("").append(aPrejudgeNatureBean.isNatureChannel).toString());
            // Written before any gate, so the nature flag is stored even when a gate below rejects
            // the result.
            PrefsHelper.setCachedFlag(aPrejudgeNatureBean.isNatureChannel);
            // A null bucket config counts as restricted and falls to the outer else branch.
            if(BucketManager.getBucketConfig() != null && !BucketManager.getBucketConfig().isRestricted()) {
                if(!AgreementManager.getInstance().isIntercepted(aPrejudgeNatureBean)) {
                    // Any code other than 200 reports an event and reruns ReportRunnable after
                    // 5000 ms instead of starting the SDK.
                    if(aPrejudgeNatureBean.code == 200) {
                        // When the cached flag is already set, only an event is reported and
                        // nothing is started.
                        if(!PrefsHelper.loadCachedFlag()) {
                            // Lifts the restricted ad mode that init sets when no channel is
                            // cached, then caches the channel for later launches.
                            AdSdkManager.setRestrictedMode(application, false);
                            StatsReporter.reportEvent(TextResolver.resolveText(""), TextResolver.resolveText(""));
                            PrefsHelper.setCachedValue(aPrejudgeNatureBean.activityChannel);
                            SensorsTracker.registerChannel(aPrejudgeNatureBean.activityChannel);
                            PrefsHelper.setDebugPref(true);
                            // Started before the delegate reports activation; with sdkStarted now
                            // true, later startActivation calls return at once.
                            startSdk();
                            delegate.reportActivation(application, true, aPrejudgeNatureBean.activityChannel, aPrejudgeNatureBean.isNatureChannel, new IResponse<Object>() {

                                @Override
                                public void onSuccess(Object obj)
                                {
                                    // The success callback reads the cached flag and discards it;
                                    // failures are ignored.
                                    PrefsHelper.loadCachedFlag();
                                }

                                @Override
                                public void onFailure(String s, String s1)
                                {
                                }
                            });
                            // Checked again after reporting; if the flag is still false the
                            // delegate is told activation is pending.
                            if(!PrefsHelper.loadCachedFlag()) {
                                StatsReporter.reportEvent(TextResolver.resolveText(""), TextResolver.resolveText(""));
                                delegate.onActivationPending(application);
                            }
                        } else {
                            StatsReporter.reportEvent(TextResolver.resolveText(""), TextResolver.resolveText(""));
                        }
                    } else {
                        StatsReporter.reportEvent(TextResolver.resolveText(""), TextResolver.resolveText(""));
                        ThreadUtils2.postToBackgroundDelayed(ReportRunnable.INSTANCE, 5000L);
                    }
                } else {
                    StatsReporter.reportEvent(TextResolver.resolveText(""), new StringBuilder()
                            .append(TextResolver.resolveText("")).append(aPrejudgeNatureBean.activityChannel)
                            .append("").append(aPrejudgeNatureBean.isNatureChannel).toString());
                }
            } else {
                StatsReporter.reportEvent(TextResolver.resolveText(""), new StringBuilder()
                        .append(TextResolver.resolveText("")).append(aPrejudgeNatureBean.activityChannel)
                        .append("").append(aPrejudgeNatureBean.isNatureChannel).toString());
            }
        } else {
            // A null result or empty channel sets the cached flag to true and retries through
            // ReportRunnable after 5000 ms.
            PrefsHelper.setCachedFlag(true);
            StatsReporter.reportEvent(TextResolver.resolveText(""), TextResolver.resolveText(""));
            ThreadUtils2.postToBackgroundDelayed(ReportRunnable.INSTANCE, 5000L);
        }
    }

    /**
     * Without a cached channel or without the debug key pref, initializes attribution and requests
     * it from DeviceActivator. Otherwise it skips attribution and checks debug status, starting
     * the SDK only when that check returns false.
     */
    public static void startActivation() {
        if(sdkStarted) {
            return;
        }
        if(TextUtils.isEmpty(PrefsHelper.getCachedValue()) || !PrefsHelper.isKeyDebug()) {
            StatsReporter.reportEvent(TextResolver.resolveText(""), TextResolver.resolveText(""));
            // With debug enabled, the ad SDK gets the channel from ChannelResolver before
            // attribution starts.
            if(EnvironmentUtils.getDebugEnabled()) {
                AdSdkManager.setChannel(ChannelResolver.getChannel(application));
            }
            delegate.initAttribution(application, true);
            StatsReporter.reportEvent(TextResolver.resolveText(""), TextResolver.resolveText(""));
            DeviceActivator.getInstance()
                    .getAttribution(AppInitializer2::handleActivationResult, false);
        } else {
            StatsReporter.reportEvent(TextResolver.resolveText(""), TextResolver.resolveText(""));
            DebugSettingsChecker.checkDebugStatus(new ResultCallback() {

                @Override
                public void onResult(boolean status) {
                    // A true status only reports an event, so the SDK stays unstarted on this
                    // launch.
                    if(status) {
                        StatsReporter.reportEvent(TextResolver.resolveText(""), TextResolver.resolveText(""));
                    } else {
                        StatsReporter.reportEvent(TextResolver.resolveText(""), TextResolver.resolveText(""));
                        startSdk();
                        // This call's result is discarded; the next call decides whether the
                        // pending notice is posted to a background thread.
                        PrefsHelper.loadCachedFlag();
                        if(!PrefsHelper.loadCachedFlag()) {
                            ThreadUtils2.runInBackground(new Runnable() {

                                @Override
                                public void run()
                                {
                                    StatsReporter.reportEvent(TextResolver.resolveText(""), TextResolver.resolveText(""));
                                    delegate.onActivationPending(application);
                                }
                            });
                        }
                    }
                }

            });
        }
    }

    public static ActivationDelegate getDelegate() {
        return delegate;
    }

    /**
     * Runs the delegate's steps in a fixed order: base init, starting hook, SensorsTracker
     * identification, third-party, attribution, then services. It does nothing until init has set
     * both fields. sdkStarted is set only after every step returns, so a throwing step leaves it
     * false.
     */
    static void startSdk() {
        if(delegate == null || application == null || sdkStarted)
            return;
        delegate.initBase(application, false);
        delegate.onSdkStarting();
        StatsReporter.reportEvent(TextResolver.resolveText(""), TextResolver.resolveText(""));
        SensorsTracker.identifyUser(application);
        delegate.initThirdParty(application);
        delegate.initAttribution(application, false);
        delegate.initServices(application);
        sdkStarted = true;
    }

    /**
     * Stores the app and delegate, then branches on process. The main process, whose name equals
     * the package name, sets up tracking, runs base init, schedules InitTask after 13000 ms and
     * calls startActivation when isOtherPref is set. Any other process with a cached channel and
     * debug key only initializes services after a debug check. Both paths post InitTaskIds after
     * 10000 ms.
     */
    public static void init(Application aApp, ActivationDelegate aDelegate) {
        application = aApp;
        delegate = aDelegate;
        // The rooted flag is only raised here: when not already set, it takes the debug-enabled
        // value.
        if(!RootChecker.getRooted()) {
            RootChecker.setRooted(EnvironmentUtils.getDebugEnabled());
        }
        StatsReporter.markStart();
        // The command probe runs on the thread pool, off the calling thread.
        ThreadUtils2.executeInThreadPool(DebugSettingsChecker::probeCommandOutput);
        EnvironmentUtils.getDebugEnabled();
        if(AppUtils.getCurProcessName(application)
                .equals(application.getPackageName())) {
            if(TextUtils.isEmpty(PrefsHelper.getCachedValue())) {
                // Without a cached channel the ad SDK starts restricted; handleActivationResult
                // lifts this on a code-200 result.
                AdSdkManager.setRestrictedMode(application, true);
            }
            DebugSettingsChecker.checkDebugStatus(z -> {
                boolean flag8;
                // True only when the debug key pref is set and either the cached flag or the debug
                // status is false. Example: key set, cached flag true, status true gives false.
                if((!PrefsHelper.loadCachedFlag() || !z) && PrefsHelper.isKeyDebug()) {
                    flag8 = true;
                } else {
                    flag8 = false;
                }
                SensorsTracker.init(application, flag8, EnvironmentUtils.getDebugEnabled());
                StatsReporter.reportEvent(TextResolver.resolveText(""), TextResolver.resolveText(""));
                StatsReporter.reportEvent(TextResolver.resolveText(""), TextResolver.resolveText("") + flag8);
            });
            delegate.initBase(application, true);
            ThreadUtils2.postToBackgroundDelayed(InitTask.INSTANCE, 13000L);
            // Reset before startActivation below, which returns at once if this is true.
            sdkStarted = false;
            if(PrefsHelper.isOtherPref())
                startActivation();

        } else if(!TextUtils.isEmpty(PrefsHelper.getCachedValue()) && PrefsHelper.isKeyDebug()) {
            // In a secondary process, services are initialized only when the debug status or the
            // cached flag is false.
            DebugSettingsChecker.checkDebugStatus(z -> {
                if(!z || !PrefsHelper.loadCachedFlag()) {
                    delegate.initServices(application);
                }
            });
        }
        ThreadUtils2.postToBackgroundDelayed(InitTaskIds.INSTANCE, 10000L);
    }
}
