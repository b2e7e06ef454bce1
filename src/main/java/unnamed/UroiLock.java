/*
 * The private constructor means no instance can be created from outside the class.
 */
package unnamed;

/** Monitor object for UROI reporting. */
public final class UroiLock {
    private UroiLock() {
    }
}
