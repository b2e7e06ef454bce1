/*
 * A base for countdown renderers; the TextView is held weakly, so the renderer doesn't keep a
 * closed screen's view alive.
 */
package unnamed;

import android.widget.TextView;

import java.lang.ref.WeakReference;

/** Shows a countdown's time left in a TextView (held weakly). */
public abstract class TextRenderer {
    private final WeakReference<TextView> textViewRef;

    public TextRenderer(TextView target) {
        this.textViewRef = new WeakReference<>(target);
    }

    public TextView getTextView() {
        // Returns null once the view has been collected, so render implementations must check for
        // it.
        return textViewRef.get();
    }

    public abstract void render(int timeLeft);
}
