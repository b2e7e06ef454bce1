/*
 * Turns crash reporting on or off from a boolean in the app's default shared preferences, which
 * defaults to on. init creates the single instance, registers it as a preference listener, then
 * reads the switch: when on, setupCrashReporter puts CrashHandler in notification mode, passes it
 * a bundle of icon and text resource ids keyed by the KEY_ constants, initialises it and sends
 * pending reports. Later changes to the switch arrive in onSharedPreferenceChanged, which reruns
 * setup when enabled or restores the default handler when disabled. Nothing reacts to the switch
 * until init has run.
 */
package com.obraren.tool.statistics;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.quavafen.callshow.TextResolver;
import com.obraren.tool.statistics.internal.crashreport.CrashHandler;
import com.obraren.tool.statistics.internal.crashreport.CrashLog;
import com.obraren.tool.statistics.internal.crashreport.ReportingInteractionMode;

public class CrashReportConfig implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Log tag for CrashLog; the KEY_ constants name the Bundle entries that carry resource ids to
     * the crash handler.
     */
    public static final String TAG = TextResolver.resolveText("");
    public static final String KEY_NOTIFICATION_ICON = TextResolver.resolveText("");
    public static final String KEY_NOTIFICATION_TICKER_TEXT = TextResolver.resolveText("");
    public static final String KEY_NOTIFICATION_TITLE = TextResolver.resolveText("");
    public static final String KEY_NOTIFICATION_TEXT = TextResolver.resolveText("");
    public static final String KEY_DIALOG_ICON = TextResolver.resolveText("");
    public static final String KEY_DIALOG_TITLE = TextResolver.resolveText("");
    public static final String KEY_DIALOG_TEXT = TextResolver.resolveText("");

    static {
        // Resolved but not kept
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        TextResolver.resolveText("");
    }

    /**
     * Key of the on/off switch; it is always read with default true, so reporting stays on until
     * that key is stored as false.
     */
    private static final String PREF_ENABLED = TextResolver.resolveText("");
    private Context context = null;
    SharedPreferences preferences = null;
    // the preferences hold their listeners weakly: this keeps the config listening
    private static CrashReportConfig instance;


    /**
     * Replaces any earlier instance. The listener is registered before the first read, so a later
     * change to the switch reaches onSharedPreferenceChanged.
     */
    public static void init(Context ctx) {


        CrashReportConfig config = new CrashReportConfig();
        config.context = ctx;
        instance = config;

        config.preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
        config.preferences.registerOnSharedPreferenceChangeListener(config);

        boolean isTrue = false;
        try {
            // A non-boolean value under the key makes getBoolean throw ClassCastException; it is
            // swallowed and isTrue stays false, so setup is skipped.
            isTrue = config.preferences.getBoolean(PREF_ENABLED, true);
        } catch (Exception e) {}

        if (isTrue) {
            config.setupCrashReporter();
        }else {
            CrashLog.debug(TAG, TextResolver.resolveText("")+config.context.getPackageName()+TextResolver.resolveText(""));
        }
    }

    private void setupCrashReporter() {
        CrashLog.debug(TAG, TextResolver.resolveText("")+context.getPackageName()+TextResolver.resolveText(""));

        CrashHandler chandler = CrashHandler.getInstance();

        Uri uri = Uri.parse(TextResolver.resolveText("")+TextResolver.resolveText("")+TextResolver.resolveText(""));
        synchronized (chandler) {

        }
        // Crashes are reported through a notification; the bundle below supplies its icon and
        // texts, plus those of the dialog, as resource ids.
        ReportingInteractionMode rmode = ReportingInteractionMode.NOTIFICATION;
        chandler.setReportingMode(rmode);

        Bundle extras = new Bundle();
        extras.putInt(KEY_NOTIFICATION_ICON, android.R.drawable.stat_notify_error);
        extras.putInt(KEY_NOTIFICATION_TICKER_TEXT, R.string.crash_notif_ticker_text);
        extras.putInt(KEY_NOTIFICATION_TITLE, R.string.crash_notif_title);
        extras.putInt(KEY_NOTIFICATION_TEXT, R.string.crash_notif_text);
        extras.putInt(KEY_DIALOG_ICON, android.R.drawable.ic_dialog_info);
        extras.putInt(KEY_DIALOG_TITLE, R.string.crash_dialog_title);
        extras.putInt(KEY_DIALOG_TEXT, R.string.crash_dialog_text);

        chandler.setExtras(extras);
        Context app = context.getApplicationContext();

        // Initialised with the application context rather than the one given to init, then reports
        // saved earlier are sent.
        chandler.init(app);
        chandler.sendPendingReports();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Only the switch key is acted on. A stored non-boolean again throws inside getBoolean,
        // leaves isTrue false and so leads to restoreDefaultHandler.
        if (PREF_ENABLED.equals(key)) {
            Boolean isTrue = false;
            try {
                isTrue = preferences.getBoolean(PREF_ENABLED, true);
            } catch (Exception e) {}

            if (isTrue) {
                setupCrashReporter();
            }
            else {
                CrashHandler chandler = CrashHandler.getInstance();
                chandler.restoreDefaultHandler();
            }
        }
    }
}
