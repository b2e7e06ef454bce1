/*
 * Creates PendingIntents for widget clicks, aimed either at a named component of this app or at
 * the app's own launch activity. Both paths give the intent FLAG_ACTIVITY_NEW_TASK and take a
 * request code from the IntentType string. Each wraps the PendingIntent.getActivity call with
 * Sensors push auto-track hooks before and after.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callshow.TextResolver;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

class WidgetPendingIntentUtil {

    /**
     * Source-only marker for the allowed type strings; its two fields are implicit public static
     * final constants that callers pass as type.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface IntentType {
        String type3X1 = TextResolver.resolveText("");
        String type1X1 = TextResolver.resolveText("");
    }

    static PendingIntent createComponentPendingIntent(Context context, @IntentType String type, String componentClassName) {
        Intent goalIntent = new Intent();
        goalIntent.setComponent(new ComponentName(context, componentClassName));
        goalIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // With FLAG_UPDATE_CURRENT, a later call with the same request code and an equal intent
        // reuses the existing PendingIntent and replaces its extras instead of making a new one.
        int requestCode = requestCodeFor(type);
        PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, goalIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, goalIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, requestCode, goalIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return pendingIntent;
    }

    static PendingIntent createLaunchPendingIntent(Context context, @IntentType String type) {
        Intent launcherIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        launcherIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launcherIntent.addCategory(TextResolver.resolveText(""));

        int requestCode = requestCodeFor(type);
        PendingIntent pendingIntent;
        PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, launcherIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        pendingIntent = PendingIntent.getActivity(context, requestCode, launcherIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, requestCode, launcherIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        for (int i = 0; i < 10; i++) {}
        return pendingIntent;
    }

    private static int requestCodeFor(@IntentType String type) {
        // Gives 2 when type equals the resolved string and 3 for every other value. That includes
        // null, since equals on a non-null receiver returns false for null.
        int requestCode = TextResolver.resolveText("").equals(type) ? 2 : 3;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return requestCode;
    }
}
