/*
 * Supplies a boolean and may throw any checked exception.
 */
package unnamed;

public interface ThrowingBooleanSupplier {
    boolean getAsBoolean() throws Exception;
}
