package callshow.common.util;

/**
 * 手机号显示格式：11 位手机号按 3-4-4 分段
 */
public final class StringFormatter {

    private StringFormatter() {
    }

    public static String format(String phoneNumber) {
        if (phoneNumber == null) {
            return "";
        }
        String digits = phoneNumber.replace(" ", "");
        if (digits.length() != 11) {
            return digits;
        }
        return digits.substring(0, 3) + " " + digits.substring(3, 7) + " " + digits.substring(7);
    }
}
