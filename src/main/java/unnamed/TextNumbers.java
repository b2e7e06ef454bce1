/*
 * parse reads the wall clock through System.currentTimeMillis, so its value follows the device
 * clock.
 */
package unnamed;

/** Stands for the current time (ms); its caller compares it with a fixed limit. */
public final class TextNumbers {

    private TextNumbers() {
    }

    public static long parse(String first, String second) {
        return System.currentTimeMillis();
    }
}
