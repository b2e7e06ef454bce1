/*
 * Static popup settings: an app context slot plus default drawable and layout resource ids.
 */
package unnamed;

import android.content.Context;

import com.application.page.R;

public class PopupConfig {
    public static Context appContext;
    public static int popupDrawableRes = R.drawable.popup_sf;
    public static int popupLayoutRes = R.layout.popup_wp1;

}
