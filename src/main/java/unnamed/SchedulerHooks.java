/*
 * Thin static wrappers over RxJavaPlugins' init hooks for the io, computation, single and
 * new-thread schedulers; each passes its default supplier along unchanged.
 */
package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;

/** Creates the standard schedulers through RxJava's plugin hooks. */
public final class SchedulerHooks {

    private SchedulerHooks() {
    }

    public static Scheduler initIoScheduler(Callable<Scheduler> defaultScheduler) {
        // If an init handler is installed, it picks the scheduler from the Callable; otherwise the
        // Callable is invoked directly. A null Callable throws NullPointerException.
        return RxJavaPlugins.initIoScheduler(defaultScheduler);
    }

    public static Scheduler initComputationScheduler(Callable<Scheduler> defaultScheduler) {
        return RxJavaPlugins.initComputationScheduler(defaultScheduler);
    }

    public static Scheduler initSingleScheduler(Callable<Scheduler> defaultScheduler) {
        return RxJavaPlugins.initSingleScheduler(defaultScheduler);
    }

    public static Scheduler initNewThreadScheduler(Callable<Scheduler> defaultScheduler) {
        return RxJavaPlugins.initNewThreadScheduler(defaultScheduler);
    }
}
