/*
 * Pairs a permission code with an IntentHolder, whose getIntent builds a new Intent on every call
 * from whichever action, package and class strings are non-empty.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

/**
 * 一个权限码与打开其设置页的 Intent 描述。
 */
public class IntentItem {
    private int code;
    private IntentHolder intentHolder;

    public int getCode() {
        return code;
    }

    public IntentHolder getIntentHolder() {
        return intentHolder;
    }

    /** Intent 的 action / 包名 / 类名。 */
    public static class IntentHolder {
        private String action;
        private String packageName;
        private String className;

        public Intent getIntent() {
            Intent intent = new Intent();
            if (!TextUtils.isEmpty(action)) {
                intent.setAction(action);
            }
            // Package plus class gives an explicit component, and a package alone only limits
            // resolution to that package. A class name without a package is ignored.
            if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(className)) {
                intent.setClassName(packageName, className);
            } else if (!TextUtils.isEmpty(packageName)) {
                intent.setPackage(packageName);
            }
            // NEW_TASK lets callers start the intent from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return intent;
        }
    }
}
