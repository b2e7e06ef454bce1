package unnamed;

import io.reactivex.functions.Consumer;

/** An Rx consumer of the values a source emits. */
public interface ValueConsumer<T> extends Consumer<T> {
}
