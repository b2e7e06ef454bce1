/*
 * Works like Runnable, but its run may throw any checked exception, so the caller must handle it.
 */
package unnamed;

public interface ThrowingRunnable {
    void run() throws Exception;
}
