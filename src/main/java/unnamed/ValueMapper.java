package unnamed;

public interface ValueMapper<T, R> extends Observer2<T>, Observable2<R> {
}
