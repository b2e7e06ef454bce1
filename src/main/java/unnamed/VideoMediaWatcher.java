/*
 * Adds a second change callback to the settings change listener.
 */
package unnamed;

import android.net.Uri;

/** Told when the watched media/settings content changes. */
public interface VideoMediaWatcher extends SettingsObserver.ChangeListener {
    void onChange2(boolean selfChange, Uri uri);
}
