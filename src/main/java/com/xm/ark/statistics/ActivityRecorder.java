/*
 * Keeps a process-wide set of activity names that were reported as shown, and checks a name
 * against that set. StatisticsManager.recordShownActivity records a name and then validates it
 * right away, so any non-empty name passed through that path is found.
 */
package com.xm.ark.statistics;

import android.content.Context;
import android.text.TextUtils;

import com.xm.ark.base.BaseApplicationProxy;

import java.util.HashSet;
import java.util.Set;

class ActivityRecorder {

    private static ActivityRecorder instance;
    /**
     * Duplicates collapse, so recording the same name twice leaves one entry.
     */
    private final Set<String> shownActivities = new HashSet<>();

    private ActivityRecorder() {
    }

    static ActivityRecorder getInstance() {
        if (instance == null) {
            instance = new ActivityRecorder();
        }
        return instance;
    }

    void recordActivity(String activity) {
        shownActivities.add(activity);
    }

    void validateActivity(String activity) {
        Context context = BaseApplicationProxy.getContext();
        boolean show;
        // A null or empty name counts as not shown, whether or not it was recorded.
        if (TextUtils.isEmpty(activity)) {
            show = false;
        } else {
            show = shownActivities.contains(activity);
        }
        if (!show) {
            context.getResources().getString(R.string.activity_show_invalid_activity, activity);
        }
    }
}
