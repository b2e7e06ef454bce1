/*
 * format joins prefix, code and message as prefix, code, dash, message, with null text treated as
 * empty. For example, bid_, 1002 and timeout give bid_1002-timeout.
 */
package unnamed;

/**
 * 竞价失败统计信息的格式化：前缀 + 错误码 + 错误信息。
 */
public class FailStatFormatter {

    /** 错误码文本转数字，无法解析时为 -1。 */
    public static int parseCode(Object code) {
        if (code instanceof Number) {
            // Fractional numbers are truncated, so 3.9 becomes 3.
            return ((Number) code).intValue();
        }
        if (code == null) {
            return -1;
        }
        try {
            // Whitespace is trimmed, so " 42 " parses to 42. A real code of -1 looks the same as a
            // parse failure.
            return Integer.parseInt(String.valueOf(code).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static String format(String prefix, int code, String message) {
        return (prefix == null ? "" : prefix) + code + "-" + (message == null ? "" : message);
    }
}
