/*
 * Re-runs the holder's chain task, if present, on each change.
 */
package unnamed

import androidx.lifecycle.Observer

class ThemeChangeObserver(val holder: LifecycleTask) : Observer<String?> {

    override fun onChanged(value: String?) {
        holder.chainTask?.execute()
    }

}
