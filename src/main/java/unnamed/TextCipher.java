/*
 * decrypt returns its text argument as given, null included; the key is not read.
 */
package unnamed;

/** Hands the hidden text through unchanged: the build decodes no hidden string. */
public final class TextCipher {
    public static String decrypt(String text, String key) {
        return text;
    }
}
