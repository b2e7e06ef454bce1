package unnamed;

import io.reactivex.annotations.NonNull;

public interface PairPredicate<T1, T2> {

    /**
     * Test the given input value and return a boolean.
     * @param t1 the first value
     * @param t2 the second value
     * @return the boolean result
     * @throws Exception on error
     */
    boolean test(@NonNull T1 t1, @NonNull T2 t2) throws Exception;
}
