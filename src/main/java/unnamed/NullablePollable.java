/*
 * Pollable whose poll is annotated as allowed to return null.
 */
package unnamed;

import io.reactivex.annotations.Nullable;

public interface NullablePollable<T> extends Pollable<T> {
    @Override
    @Nullable
    T poll();
}
