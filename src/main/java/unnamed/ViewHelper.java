/*
 * Exposes the Kotlin hide and show view helpers as static Java calls; the class is never
 * instantiated.
 */
package unnamed;

import android.view.View;

/** Static access to the view helpers of ViewHelper.kt. */
public final class ViewHelper {

    private ViewHelper() {
    }

    public static void hide(View view) {
        ViewHelperKt.hide(view);
    }

    public static void show(View view) {
        ViewHelperKt.show(view);
    }
}
