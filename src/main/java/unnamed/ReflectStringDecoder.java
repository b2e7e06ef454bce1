/*
 * Passes every text through TextResolver.resolveText, giving reflection callers one static entry
 * point that holds no state.
 */
package unnamed;

import com.quavafen.callshow.TextResolver;

/** Hidden texts of the reflection code: handed through unchanged (the build decodes no hidden string). */
public final class ReflectStringDecoder {

    private ReflectStringDecoder() {
    }

    public static String decode(String text) {
        return TextResolver.resolveText(text);
    }
}
