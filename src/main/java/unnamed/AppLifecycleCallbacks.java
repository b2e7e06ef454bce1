/*
 * Reacts to activity lifecycle events delivered through ActivityLifecycleHub. Only creation does
 * real work: a newly created activity is passed to AppSystemUtils.excludeFromRecents when a set of
 * PrefsHelper and BucketManager checks all pass.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.obraren.tool.bucket.BucketManager;
import com.obraren.tool.utils.AppSystemUtils;

public class AppLifecycleCallbacks implements ActivityLifecycleHub.ActivityListener {

    @Override
    public void onCreated(Activity activity) {
        // All five checks must hold: a non-empty cached value, the cached flag and the enabled
        // flag both false, BucketManager not disabled, and a value marked as set. Otherwise the
        // activity is left untouched.
        if (!TextUtils.isEmpty(PrefsHelper.getCachedValue())
                && !PrefsHelper.loadCachedFlag()
                && !BucketManager.getInstance().isDisabled()
                && PrefsHelper.isValueSet()
                && !PrefsHelper.isEnabledFlag()) {
            //排除列表中的页面不处理
            if (BucketManager.getInstance().getExcludedActivities() != null && BucketManager.getInstance().getExcludedActivities().contains(activity.getClass())) {
                // An activity whose exact class is in the exclusion list returns early. contains
                // compares Class objects, so subclasses of a listed class do not match.
                return;
            }
            // The same exclusion list that was just checked is also handed to the utility.
            AppSystemUtils.excludeFromRecents(activity, BucketManager.getInstance().getExcludedActivities());
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void onForeground(Activity activity) {
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        String brand = Build.BRAND;
        if (brand.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    @Override
    public void onBackground(Activity activity) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
