/*
 * Adds a fresh SupervisorJob to the given context, replacing any Job already in it, so a failing
 * child coroutine does not cancel its siblings or the scope.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;

/**
 * 建立带 SupervisorJob 的协程作用域。
 */
public class CoroutineScopeFactory {

    public static CoroutineScope create(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context.plus(SupervisorKt.SupervisorJob(null)));
    }
}
