package unnamed;

/**
 * 持有计数器的一方。
 */
public interface CounterOwner {
}
