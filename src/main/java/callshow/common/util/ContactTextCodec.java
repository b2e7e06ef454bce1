package callshow.common.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * 联系人文字的打包/解包（UTF-8 + Base64），用于把含特殊字符的名字安全地存取
 */
public final class ContactTextCodec {

    private ContactTextCodec() {
    }

    public static String pack(String text) {
        if (text == null) {
            return null;
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String unpack(String packed) {
        if (packed == null) {
            return null;
        }
        return new String(Base64.decode(packed, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
