/*
 * Runs RxJava work on an Android Handler's thread by posting each action as a delayed Message.
 * scheduleDirect posts a single task; createWorker gives a HandlerWorker that tags its messages
 * with itself so dispose can drop all of them at once. Both wrap tasks in ScheduledRunnable, which
 * is the Disposable returned and which hands any throwable to RxErrors.report instead of letting
 * it escape.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * A {@link io.reactivex.Scheduler} which executes actions on an Android {@link Handler}.
 */
final class HandlerScheduler extends io.reactivex.Scheduler {
    private final Handler handler;

    /**
     * The async flag is not stored; workers from createWorker always get false.
     */
    HandlerScheduler(Handler handler, boolean async) {
        this.handler = handler;
    }

    @Override
    public io.reactivex.Scheduler.Worker createWorker() {
        return new HandlerWorker(handler, false);
    }

    @SuppressLint("NewApi")
    @Override
    public io.reactivex.disposables.Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        Objects.requireNonNull(run, "run == null");
        Objects.requireNonNull(unit, "unit == null");

        ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

        Message message = Message.obtain(handler, scheduled);
        // No token is set here, so worker disposal never removes these; the delay converts to
        // milliseconds, e.g. 2 SECONDS gives 2000, and Handler treats negative delays as zero.
        handler.sendMessageDelayed(message, unit.toMillis(delay));

        return scheduled;
    }

    private static final class HandlerWorker extends io.reactivex.Scheduler.Worker {
        private final Handler handler;
        private final boolean async;

        /**
         * Volatile because dispose and schedule may be called from different threads.
         */
        private volatile boolean disposed;

        HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @Override
        public void dispose() {
            disposed = true;
            // Removes every pending message whose obj is this worker, which covers all its
            // unexecuted tasks.
            handler.removeCallbacksAndMessages(this /* token */);
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        @SuppressLint("NewApi")
        @Override
        public io.reactivex.disposables.Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            Objects.requireNonNull(run, "run == null");
            Objects.requireNonNull(unit, "unit == null");

            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }

            ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

            Message message = Message.obtain(handler, scheduled);
            message.obj = this; // Used as token for batch disposal of this worker's runnables.

            if (async) {
                // Asynchronous messages are not held back by a sync barrier.
                message.setAsynchronous(true);
            }

            handler.sendMessageDelayed(message, unit.toMillis(delay));

            // Re-check disposed state for removing in case we were racing a call to dispose().
            if (disposed) {
                handler.removeCallbacks(scheduled);
                return EmptyDisposable.INSTANCE;
            }

            return scheduled;
        }
    }

    private static final class ScheduledRunnable implements Runnable, io.reactivex.disposables.Disposable {
        private final Handler handler;
        private final Runnable runnable;

        private volatile boolean disposed; // Tracked solely for isDisposed().

        ScheduledRunnable(Handler handler, Runnable runnable) {
            this.handler = handler;
            this.runnable = runnable;
        }

        @Override
        public void dispose() {
            // Removes the message if it has not run yet; a task already running is not
            // interrupted.
            handler.removeCallbacks(this);
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        @Override
        public void run() {
            try {
                runnable.run();
            } catch (Throwable t) {
                // Reporting here keeps an exception from propagating out of the Handler's message
                // dispatch.
                RxErrors.report(t);
            }
        }
    }
}
