package unnamed;

import io.reactivex.annotations.NonNull;

import java.util.concurrent.Callable;

/**
 * Static Holder to lazy initialize the various Schedulers.
 */
public final class SchedulerHolder {

    @NonNull
    static final io.reactivex.oo000o0 ioScheduler = SchedulerHooks.initIoScheduler(new IoCallable());

    @NonNull
    static final io.reactivex.oo000o0 computationScheduler = SchedulerHooks.initComputationScheduler(new ComputationCallable());

    @NonNull
    static final io.reactivex.oo000o0 singleScheduler = SchedulerHooks.initSingleScheduler(new SingleCallable());

    static {
        io.reactivex.internal.schedulers.o0OoOoOO.OO0OO00();
        SchedulerHooks.initNewThreadScheduler(new NewThreadCallable());
    }

    @NonNull
    public static io.reactivex.oo000o0 getComputationScheduler() {
        return computationScheduler;
    }

    @NonNull
    public static io.reactivex.oo000o0 getIoScheduler() {
        return ioScheduler;
    }

    @NonNull
    public static io.reactivex.oo000o0 getSingleScheduler() {
        return singleScheduler;
    }

    static final class ComputationCallable implements Callable<io.reactivex.oo000o0> {
        @Override
        public io.reactivex.oo000o0 call() throws Exception {
            return ComputationHolder.scheduler;
        }
    }

    static final class IoCallable implements Callable<io.reactivex.oo000o0> {
        @Override
        public io.reactivex.oo000o0 call() throws Exception {
            return IoHolder.scheduler;
        }
    }

    static final class SingleCallable implements Callable<io.reactivex.oo000o0> {
        @Override
        public io.reactivex.oo000o0 call() throws Exception {
            return SingleHolder.scheduler;
        }
    }

    static final class NewThreadCallable implements Callable<io.reactivex.oo000o0> {
        @Override
        public io.reactivex.oo000o0 call() throws Exception {
            return NewThreadHolder.scheduler;
        }
    }

    static final class ComputationHolder {
        static final io.reactivex.oo000o0 scheduler = new io.reactivex.internal.schedulers.oOOOoo0o();
    }

    static final class IoHolder {
        static final io.reactivex.oo000o0 scheduler = new io.reactivex.internal.schedulers.oooooOOo();

    }

    static final class SingleHolder {
        static final io.reactivex.oo000o0 scheduler = new io.reactivex.internal.schedulers.oo0o000o();

    }

    static final class NewThreadHolder {
        static final io.reactivex.oo000o0 scheduler = new io.reactivex.internal.schedulers.ooOOo0oo();
    }
}
