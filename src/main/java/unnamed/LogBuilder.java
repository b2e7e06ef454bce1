/*
 * Spreads one string-building pattern over many entry points with the same body, so callers can
 * start, extend and finish a StringBuilder within one expression. A typical chain starts with a
 * text or int starter, passes the builder through append helpers that each add a value and then a
 * resolved separator, and ends in a finishing helper that adds a resolved separator and a tail and
 * returns the String. Separators and starting texts go through TextResolver, except in the
 * three-part build, the four-argument appendAll and the appendAndBuild forms, which append their
 * arguments as given. The builder passed in is changed in place and also returned.
 */
package unnamed;

import android.util.Log;

import com.quavafen.callshow.TextResolver;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Small string-building helpers: a builder is started from a hidden text or a number, values are appended
 * followed by a hidden separator text, and the result is finished into a String. Hidden texts go through
 * {@link TextResolver}.
 */
public final class LogBuilder {

    private LogBuilder() {
    }

    // ---- starting a builder ----

    public static StringBuilder newBuilder(String text) {
        // Each text starter returns a new builder holding the resolved text; the six starters
        // differ only in name.
        return new StringBuilder(TextResolver.resolveText(text));
    }

    public static StringBuilder create(String text) {
        return new StringBuilder(TextResolver.resolveText(text));
    }

    public static StringBuilder begin(String text) {
        return new StringBuilder(TextResolver.resolveText(text));
    }

    public static StringBuilder start(String text) {
        return new StringBuilder(TextResolver.resolveText(text));
    }

    public static StringBuilder startWith(String text) {
        return new StringBuilder(TextResolver.resolveText(text));
    }

    public static StringBuilder builderOf(String text) {
        return new StringBuilder(TextResolver.resolveText(text));
    }

    public static StringBuilder build(String first, String second, String third) {
        // None of the three parts is resolved here, and a null part is appended as the text null.
        return new StringBuilder().append(first).append(second).append(third);
    }

    // ---- a builder holding a number (an error code) ----

    public static StringBuilder valueOf(int code) {
        // All the int starters give a builder holding the decimal digits; for example, code -404
        // gives -404.
        return new StringBuilder().append(code);
    }

    public static StringBuilder errorCode(int code) {
        return new StringBuilder().append(code);
    }

    public static StringBuilder stringOf(int code) {
        return new StringBuilder().append(code);
    }

    public static StringBuilder intToString(int code) {
        return new StringBuilder().append(code);
    }

    public static StringBuilder fromInt(int code) {
        return new StringBuilder().append(code);
    }

    public static StringBuilder ofInt(int code) {
        return new StringBuilder().append(code);
    }

    public static StringBuilder codeToString(int code) {
        return new StringBuilder().append(code);
    }

    public static StringBuilder toText(int code) {
        return new StringBuilder().append(code);
    }

    public static StringBuilder toErrorCode(String code) {
        // The String code is appended as it is, so a null code becomes the text null.
        return new StringBuilder().append(code);
    }

    // ---- finishing: hidden separator, then the tail ----

    private static String finishWith(String separator, StringBuilder builder, Object tail) {
        // The separator goes on first and the tail after it. With a builder holding 12, a
        // separator that resolves to ": " and a tail "x", the result is "12: x". The builder keeps
        // the appended text as well.
        return builder.append(TextResolver.resolveText(separator)).append(tail).toString();
    }

    public static String join(String separator, StringBuilder builder, String tail) {
        // The seven finishing entry points all delegate here unchanged, so choosing one over
        // another makes no difference.
        return finishWith(separator, builder, tail);
    }

    public static String format(String separator, StringBuilder builder, String tail) {
        return finishWith(separator, builder, tail);
    }

    public static String build(String separator, StringBuilder builder, String tail) {
        return finishWith(separator, builder, tail);
    }

    public static String concat(String separator, StringBuilder builder, String tail) {
        return finishWith(separator, builder, tail);
    }

    public static String formatMessage(String separator, StringBuilder builder, String tail) {
        return finishWith(separator, builder, tail);
    }

    public static String finish(String separator, StringBuilder builder, String tail) {
        return finishWith(separator, builder, tail);
    }

    public static String appendMessage(String separator, StringBuilder builder, String tail) {
        return finishWith(separator, builder, tail);
    }

    // ---- appending a value followed by a hidden separator ----

    private static StringBuilder appendWith(StringBuilder builder, Object value, String separator) {
        // Each value is followed by its own separator, so two appends and then a finish give v1 s1
        // v2 s2 s3 tail.
        return builder.append(value).append(TextResolver.resolveText(separator));
    }

    public static StringBuilder appendString(StringBuilder builder, String value, String separator) {
        return appendWith(builder, value, separator);
    }

    public static StringBuilder appendInt(StringBuilder builder, int value, String separator) {
        return appendWith(builder, value, separator);
    }

    public static StringBuilder appendBoolean(StringBuilder builder, boolean value, String separator) {
        return appendWith(builder, value, separator);
    }

    public static StringBuilder appendPair(StringBuilder builder, Object value, String separator) {
        return appendWith(builder, value, separator);
    }

    public static StringBuilder appendValue(StringBuilder builder, Object value, String separator) {
        return appendWith(builder, value, separator);
    }

    public static StringBuilder appendText(StringBuilder builder, Object value, String separator) {
        return appendWith(builder, value, separator);
    }

    public static StringBuilder appendDesc(StringBuilder builder, Object value, String separator) {
        return appendWith(builder, value, separator);
    }

    public static StringBuilder append(StringBuilder builder, Object value, String separator) {
        return appendWith(builder, value, separator);
    }

    public static String appendAll(StringBuilder builder, String value, String separator) {
        // Works like appendString but also finishes the builder into a String.
        return appendWith(builder, value, separator).toString();
    }

    public static String appendAll(StringBuilder builder, Object first, String separator, Object second) {
        // Here the separator sits between the two values and is not resolved, unlike in
        // appendWith.
        return builder.append(first).append(separator).append(second).toString();
    }

    public static String appendAndBuild(StringBuilder builder, Object value, char end) {
        // The end character, and in the four-argument form the quote before it, are appended as
        // raw chars after the value.
        return builder.append(value).append(end).toString();
    }

    public static String appendAndBuild(StringBuilder builder, Object value, char quote, char end) {
        return builder.append(value).append(quote).append(end).toString();
    }

    /** Thread names: the prefix in the builder plus the next number of the counter. */
    public static String appendAndBuild(AtomicInteger counter, StringBuilder builder) {
        // getAndIncrement gives each number out once, even across threads: a counter starting at 1
        // with the prefix pool- gives pool-1, then pool-2. The number goes onto the given builder
        // itself, so each call needs its own prefix builder.
        return builder.append(counter.getAndIncrement()).toString();
    }

    public static String buildThreadName(AtomicInteger counter, StringBuilder builder) {
        // Same as the two-argument appendAndBuild.
        return builder.append(counter.getAndIncrement()).toString();
    }

    /** Puts value under key and hands back the next key (for chained puts). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static String chainPut(Object value, Map map, String key, String nextKey) {
        // The key is stored as given, and only the returned next key is resolved, so the next put
        // in the chain gets a resolved key. A map that rejects puts throws here.
        map.put(key, value);
        return TextResolver.resolveText(nextKey);
    }

    // ---- texts and times ----

    // The helpers below taking two texts stand for the current time (ms); the callers compare it with fixed limits.

    public static long compareText(String first, String second) {
        // Both texts are ignored.
        return System.currentTimeMillis();
    }

    public static long currentTime(String first, String second) {
        return System.currentTimeMillis();
    }

    public static long getLong(String first, String second) {
        return System.currentTimeMillis();
    }

    public static long timestamp(String first, String second) {
        return System.currentTimeMillis();
    }

    public static long getTimestamp(String first, String second) {
        return System.currentTimeMillis();
    }

    public static long getTime(String first, String second) {
        return System.currentTimeMillis();
    }

    public static void trace(String tag, String message) {
        // The tag and the message are both resolved before they are logged at debug level.
        Log.d(TextResolver.resolveText(tag), TextResolver.resolveText(message));
    }
}
