/*
 * Immutable pairing of a value with a time and its TimeUnit; equality and hashing use all three
 * fields.
 */
package unnamed;

import io.reactivex.annotations.NonNull;
import io.reactivex.internal.functions.ObjectHelper;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class Timed<T> {

    final T value;
    final long time;
    final TimeUnit unit;

    public Timed(@NonNull T value, long time, @NonNull TimeUnit unit) {
        this.value = value;
        this.time = time;
        // Only the unit is checked for null here; a null value is stored as given, and equals and
        // hashCode both handle it.
        Objects.requireNonNull(unit, "unit is null");
        this.unit = unit;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Timed) {
            Timed<?> other = (Timed<?>) o;
            return ObjectHelper.equals(value, other.value)
                    && time == other.time
                    && ObjectHelper.equals(unit, other.unit);
        }
        return false;
    }

    @Override
    public int hashCode() {
        final T value = this.value;
        final int vh = value != null ? value.hashCode() : 0;
        final long timeValue = time;
        // Folds the 64-bit time into an int by XORing it with itself shifted right 31 bits, then
        // truncating.
        final int timeh = (int) (timeValue ^ (timeValue >>> 31));
        final int unith = unit.hashCode();
        // Combines the three field hashes with the usual multiply-by-31 scheme, in the order
        // value, time, unit.
        return (vh * 31 + timeh) * 31 + unith;
    }

    public long getTime() {
        return time;
    }

    @NonNull
    public T getValue() {
        return value;
    }

    @Override
    public String toString() {
        return LogBuilder.begin("Timed[time=").append(time)
                .append(", unit=").append(unit)
                .append(", value=").append(value)
                .append("]").toString();
    }
}
