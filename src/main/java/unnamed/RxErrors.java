/*
 * Forwards a throwable to RxJavaPlugins.onError, which runs the installed error handler, or
 * otherwise reports the error as uncaught.
 */
package unnamed;

import io.reactivex.plugins.RxJavaPlugins;

/** Hands an error no one else can take to RxJava's global error handler. */
public final class RxErrors {

    private RxErrors() {
    }

    public static void report(Throwable error) {
        RxJavaPlugins.onError(error);
    }
}
