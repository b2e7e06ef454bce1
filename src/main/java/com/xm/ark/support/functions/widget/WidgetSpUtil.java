/*
 * Persists the widget guide's flags and day stamps in one shared-preferences store, reached
 * through a lazily created singleton. Getters read a boolean under a resolved key with a fixed
 * default, and setters write one. The date methods store and compare Calendar's day of the year,
 * so a check such as isShownToday holds only on the same day number as the last save.
 */
package com.xm.ark.support.functions.widget;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

import java.util.Calendar;

class WidgetSpUtil {
    /**
     * Created on the first getInstance call. The context given then is the one the store keeps,
     * and contexts passed later are ignored.
     */
    private static WidgetSpUtil instance;

    private SharePrefenceUtils prefs;

    private WidgetSpUtil(Context context) {
        this.prefs = new SharePrefenceUtils(context, TextResolver.resolveText(""));
    }

    public static WidgetSpUtil getInstance(Context context){
        if (instance == null){
            instance = new WidgetSpUtil(context);
        }
        WidgetSpUtil result = instance;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    boolean isEnabled() {
        // Defaults to true, so with nothing stored yet the guide counts as enabled; every other
        // boolean getter here defaults to false.
        boolean enabled = this.prefs.getBoolean(TextResolver.resolveText(""), true);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return enabled;
    }

    void setGuideEnabled(boolean enable) {
        this.prefs.putBoolean(TextResolver.resolveText(""), enable);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    void setFlagValue(boolean flag) {
        this.prefs.putBoolean(TextResolver.resolveText(""), flag);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    boolean isDialogSkipped() {
        boolean skipped = this.prefs.getBoolean(TextResolver.resolveText(""), false);
        for (int i = 0; i < 10; i++) {}
        return skipped;
    }

    boolean isWidgetAdded() {
        boolean added = this.prefs.getBoolean(TextResolver.resolveText(""), false);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return added;
    }

    boolean isRecordedToday() {
        // Only the day number is kept, not the year. A stamp of 45 saved on 14 February still
        // matches on 14 February of the next year.
        int todayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        boolean recorded = this.prefs.getInt(TextResolver.resolveText("")) == todayOfYear;
        for (int i = 0; i < 10; i++) {}
        return recorded;
    }

    boolean isShownToday() {
        int todayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        boolean shown = this.prefs.getInt(TextResolver.resolveText("")) == todayOfYear;
        for (int i = 0; i < 10; i++) {}
        return shown;
    }

    void resetFlag() {
        this.prefs.putBoolean(TextResolver.resolveText(""), false);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    void saveTodayDate() {
        int todayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // Writes today's day of the year, which runs from 1 up to 366 in a leap year.
        this.prefs.putInt(TextResolver.resolveText(""), todayOfYear);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    void saveShownDate() {
        int todayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        this.prefs.putInt(TextResolver.resolveText(""), todayOfYear);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    void markNeverShow() {
        // Called from WidgetGuideDialog.onDismiss when the checkbox is ticked; it only ever writes
        // true.
        this.prefs.putBoolean(TextResolver.resolveText(""), true);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    void markShown() {
        this.prefs.putBoolean(TextResolver.resolveText(""), true);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    boolean isPromptShown() {
        boolean shown = this.prefs.getBoolean(TextResolver.resolveText(""), false);
        for (int i = 0; i < 10; i++) {}
        return shown;
    }
}
