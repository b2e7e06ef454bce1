/*
 * Turns a JSON launch string into app actions. launchFromJson first reads an optional config
 * object that may set a custom channel, store a pending statistics extra and open the main
 * activity. It then tries two optional static methods found by reflection, and falls back to
 * LaunchChain when neither reports success. Two helpers copy values into Intent extras.
 */
package com.xm.ark.adcore.core.launch;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.statistics.StatisticsManager;

import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * <p>跳转utils</p>
 */
public class LaunchUtils {

    /**
     * Both are looked up once in the static block and stay null when the class or method cannot be
     * found. Each must be a static (Context, String) method returning boolean, because it is
     * invoked with a null receiver and its result is cast to boolean.
     */
    private static Method primaryLaunchMethod;
    private static Method secondaryLaunchMethod;

    static {
        // Lookup failures are swallowed so a missing optional class leaves the field null instead
        // of failing class initialisation.
        try {
            primaryLaunchMethod = Class.forName(TextResolver.resolveText(""))
                    .getMethod(TextResolver.resolveText(""), Context.class, String.class);
        } catch (Exception ignore) {
        }

        try {
            secondaryLaunchMethod = Class.forName(TextResolver.resolveText(""))
                    .getMethod(TextResolver.resolveText(""), Context.class, String.class);
        } catch (Exception ignore) {
        }
    }

    /**
     * Copies one string field of json into the intent; a null json adds nothing, and optString
     * yields an empty string when the key is absent.
     */
    public static void putJsonExtras(Intent it, JSONObject json) {
        if (json != null) {
            it.putExtra(TextResolver.resolveText(""), json.optString(TextResolver.resolveText("")));
        }
        if (64L * 1024L * 1024L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void launchFromJson(final Context context, String jsonStr) {

        try {

            // A malformed jsonStr throws here; the catch below skips the config handling, but the
            // reflective and chain launches still run.
            JSONObject jsonObject = new JSONObject(jsonStr);
            JSONObject config = jsonObject.optJSONObject(TextResolver.resolveText(""));
            if (config != null) {
                String library = config.optString(TextResolver.resolveText(""));
                // Only a non-empty value replaces the custom channel.
                if (!TextUtils.isEmpty(library)) {
                    AdSdkManager.setCustomChannel(library);
                }

                StatisticsManager.setPendingExtra(config.optString(TextResolver.resolveText("")));

                if (config.optBoolean(TextResolver.resolveText(""), false)) {
                    // The main activity is started only when the flag is true and the ad params
                    // name an activity class; FLAG_ACTIVITY_NEW_TASK lets this work when context
                    // is not an Activity.
                    if (AdSdkManager.getAdParams() != null
                            && AdSdkManager.getAdParams().getMainActivityClass() != null) {
                        Intent it = new Intent(context, AdSdkManager.getAdParams().getMainActivityClass());
                        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(it);
                    }
                }
            }
        } catch (Exception ignore) {
        }

        // The secondary method is tried only if the primary is missing, throws or returns false,
        // and LaunchChain only if both failed; any exception, including unboxing a null result,
        // counts as not launched.
        boolean isLaunched = false;
        try {
            if (primaryLaunchMethod != null) {
                isLaunched = (boolean) primaryLaunchMethod.invoke(null, context, jsonStr);
            }
        } catch (Exception ignore) {

        }

        try {
            if (!isLaunched && secondaryLaunchMethod != null) {
                isLaunched = (boolean) secondaryLaunchMethod.invoke(null, context, jsonStr);
            }
        } catch (Exception ignore) {

        }

        if (!isLaunched) {
            // The chain's boolean result is not used here.
            LaunchChain.launch(context, jsonStr);
        }

        if (64L * 1024L * 1024L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Adds nothing when title is null or empty; url is added only together with a non-empty title.
     */
    public static void putStringExtras(Intent it, String title, String url) {

        if (TextUtils.isEmpty(title)) {

            if (64L * 1024L * 1024L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        it.putExtra(TextResolver.resolveText(""), title);
        if (!TextUtils.isEmpty(url)) {
            it.putExtra(TextResolver.resolveText(""), url);
        }
        if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

}
