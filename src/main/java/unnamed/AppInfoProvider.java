/*
 * Optional-style holder in which null stands for absence. Every factory goes through of or empty,
 * so a null value always maps to the one shared EMPTY instance, and an instance built with a value
 * never holds null. The reading methods, getOrDefault, ifPresent and apply, all rest on that
 * single null check.
 */
package unnamed;

/**
 * 可能为空的结果容器：成功时持有值，失败/未加载时为空。
 */
public final class AppInfoProvider<T> {

    private static final AppInfoProvider<?> EMPTY = new AppInfoProvider<>(null);

    private final T value;

    private AppInfoProvider(T value) {
        this.value = value;
    }

    /**
     * The unchecked cast holds because EMPTY carries no value of any type, so one instance serves
     * every T.
     */
    @SuppressWarnings("unchecked")
    private static <T> AppInfoProvider<T> empty() {
        return (AppInfoProvider<T>) EMPTY;
    }

    public static <T> AppInfoProvider<T> of(T value) {
        return value == null ? empty() : new AppInfoProvider<>(value);
    }

    public static <T> AppInfoProvider<T> success(T value) {
        return of(value);
    }

    public static <T> AppInfoProvider<T> fromModel(T model) {
        return of(model);
    }

    public static <T> AppInfoProvider<T> forView(T view) {
        return of(view);
    }

    /**
     * failure and the other no-argument factories return the same empty instance, which cannot be
     * told apart from the result of of(null).
     */
    public static <T> AppInfoProvider<T> failure() {
        return empty();
    }

    public static <T> AppInfoProvider<T> get() {
        return empty();
    }

    public static <T> AppInfoProvider<T> load() {
        return empty();
    }

    public static <T> AppInfoProvider<T> getInfo() {
        return empty();
    }

    public static <T> AppInfoProvider<T> provide() {
        return empty();
    }

    public T getOrDefault(T defaultValue) {
        return value != null ? value : defaultValue;
    }

    public void ifPresent(ResultConsumer<? super T> consumer) {
        if (value != null) {
            consumer.accept(value);
        }
    }

    public void apply(ResultConsumer<? super T> consumer) {
        ifPresent(consumer);
    }
}
