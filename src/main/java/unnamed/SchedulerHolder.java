/*
 * Builds RxJava's shared io, computation and single schedulers once, when this class is first
 * loaded, and hands them out through static getters. Each scheduler lives in its own nested holder
 * class and is reached through a Callable passed to SchedulerHooks. A holder's scheduler is
 * created only when that holder class is first accessed. The static block also starts the
 * scheduler pool support and passes the new-thread callable to its hook.
 */
package unnamed;

import io.reactivex.annotations.NonNull;

import java.util.concurrent.Callable;

/**
 * Static Holder to lazy initialize the various Schedulers.
 */
public final class SchedulerHolder {

    @NonNull
    static final io.reactivex.Scheduler ioScheduler = SchedulerHooks.initIoScheduler(new IoCallable());

    @NonNull
    static final io.reactivex.Scheduler computationScheduler = SchedulerHooks.initComputationScheduler(new ComputationCallable());

    @NonNull
    static final io.reactivex.Scheduler singleScheduler = SchedulerHooks.initSingleScheduler(new SingleCallable());

    static {
        io.reactivex.internal.schedulers.SchedulerPoolFactory.start();
        // The value returned for the new-thread scheduler is not kept in a field, so no getter
        // here returns it.
        SchedulerHooks.initNewThreadScheduler(new NewThreadCallable());
    }

    @NonNull
    public static io.reactivex.Scheduler getComputationScheduler() {
        return computationScheduler;
    }

    @NonNull
    public static io.reactivex.Scheduler getIoScheduler() {
        return ioScheduler;
    }

    @NonNull
    public static io.reactivex.Scheduler getSingleScheduler() {
        return singleScheduler;
    }

    static final class ComputationCallable implements Callable<io.reactivex.Scheduler> {
        @Override
        public io.reactivex.Scheduler call() throws Exception {
            return ComputationHolder.scheduler;
        }
    }

    static final class IoCallable implements Callable<io.reactivex.Scheduler> {
        @Override
        public io.reactivex.Scheduler call() throws Exception {
            return IoHolder.scheduler;
        }
    }

    static final class SingleCallable implements Callable<io.reactivex.Scheduler> {
        @Override
        public io.reactivex.Scheduler call() throws Exception {
            return SingleHolder.scheduler;
        }
    }

    static final class NewThreadCallable implements Callable<io.reactivex.Scheduler> {
        @Override
        public io.reactivex.Scheduler call() throws Exception {
            return NewThreadHolder.scheduler;
        }
    }

    /**
     * The JVM initialises this holder on first access to scheduler, creating the scheduler once
     * under its class-initialisation lock without explicit locking.
     */
    static final class ComputationHolder {
        static final io.reactivex.Scheduler scheduler = new io.reactivex.internal.schedulers.ComputationScheduler();
    }

    static final class IoHolder {
        static final io.reactivex.Scheduler scheduler = new io.reactivex.internal.schedulers.IoScheduler();

    }

    static final class SingleHolder {
        static final io.reactivex.Scheduler scheduler = new io.reactivex.internal.schedulers.SingleScheduler();

    }

    static final class NewThreadHolder {
        static final io.reactivex.Scheduler scheduler = new io.reactivex.internal.schedulers.NewThreadScheduler();
    }
}
