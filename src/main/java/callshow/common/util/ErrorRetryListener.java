package callshow.common.util;

import android.text.TextUtils;

import java.util.Locale;

/**
 * 联系人索引：取名字的排序名和索引字母（非字母开头的归到 “#”）
 */
public final class ErrorRetryListener {

    private static final String OTHER_TAG = "#";

    private ErrorRetryListener() {
    }

    /** 排序用的名字：去空白并转大写 */
    public static String toSortName(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        return name.trim().toUpperCase(Locale.ROOT);
    }

    /** 索引字母：首字符是 A-Z 时为该字母，否则为 “#” */
    public static String toIndexTag(String sortName) {
        if (TextUtils.isEmpty(sortName)) {
            return OTHER_TAG;
        }
        char first = Character.toUpperCase(sortName.charAt(0));
        if (first >= 'A' && first <= 'Z') {
            return String.valueOf(first);
        }
        return OTHER_TAG;
    }
}
