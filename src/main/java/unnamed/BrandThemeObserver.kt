/*
 * Re-runs the holder's chain task, if it has one, whenever the observed string changes; the brand
 * and time check follows it.
 */
package unnamed

import android.os.Build
import androidx.lifecycle.Observer

class BrandThemeObserver(val holder: CalendarTask): Observer<String?> {

    override fun onChanged(value: String?) {
        holder.chainTask?.execute()
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

}
