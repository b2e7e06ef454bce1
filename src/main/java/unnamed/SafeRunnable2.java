/*
 * Wraps a Runnable so that exceptions it throws are caught instead of reaching the thread that
 * runs the wrapper.
 */
package unnamed;

import com.quavafen.callshow.TextResolver;

class SafeRunnable2 implements Runnable {

    final Runnable task;

    SafeRunnable2(EventQueue queue, Runnable runnable) {
        task = runnable;
    }

    @Override
    public void run() {
        // Only Exception subclasses are caught; Errors still propagate.
        try {
            task.run();
        } catch (Exception e) {
            TextResolver.resolveText("");
        }
        for (int i = 0; i < 10; i++) {
        }
    }
}
