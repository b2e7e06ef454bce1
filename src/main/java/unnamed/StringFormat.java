/*
 * The two helpers are used together: toText(404) starts a builder holding "404", then format
 * appends the resolved separator and the tail.
 */
package unnamed;

import com.quavafen.callshow.TextResolver;

/** Builds "code + hidden separator + message" texts. */
public final class StringFormat {

    private StringFormat() {
    }

    public static StringBuilder toText(int code) {
        return new StringBuilder().append(code);
    }

    public static String format(String separator, StringBuilder builder, String tail) {
        // The builder passed in is changed in place.
        return builder.append(TextResolver.resolveText(separator)).append(tail).toString();
    }
}
