/*
 * A ContentObserver that passes each change notification carrying a non-null URI on to a
 * registered listener, on the handler given to the constructor.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;

public class SettingsObserver extends ContentObserver {

    interface ChangeListener {

    }

    private ChangeListener listener;

    public SettingsObserver(Handler handler) {
        super(handler);
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding.
     */
    public void setListener(ChangeListener listener) {
        this.listener = listener;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        // Changes with a null URI are dropped, and the listener must be a VideoMediaWatcher, since
        // the cast throws ClassCastException for any other type.
        if (listener != null && uri != null) {
            ((VideoMediaWatcher) listener).onChange2(selfChange, uri);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
