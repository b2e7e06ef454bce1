/*
 * Used in pairs: builderOf(7) gives a builder holding "7", then join appends the resolved
 * separator and the tail to it.
 */
package unnamed;

import com.quavafen.callshow.TextResolver;

/** Joins a builder, a hidden separator and a tail into one text. */
public final class TextJoiner {

    private TextJoiner() {
    }

    public static StringBuilder builderOf(int code) {
        return new StringBuilder().append(code);
    }

    public static String join(String separator, StringBuilder builder, String tail) {
        // The builder passed in is changed in place.
        return builder.append(TextResolver.resolveText(separator)).append(tail).toString();
    }
}
