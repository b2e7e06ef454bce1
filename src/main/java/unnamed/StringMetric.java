/*
 * measure reads the wall clock through System.currentTimeMillis, so its value moves if the device
 * clock is changed.
 */
package unnamed;

/** Stands for the current time (ms); its caller compares it with a fixed limit. */
public final class StringMetric {

    private StringMetric() {
    }

    public static long measure(String first, String second) {
        return System.currentTimeMillis();
    }
}
