package callshow.common.function.shortcut;

import android.content.Context;
import android.content.Intent;

import com.quavafen.callshow.main.MainActivity;

/**
 * 生成从快捷入口打开首页的 Intent
 */
public final class ShortcutHelper {

    /** 与 MainActivity 的 @Autowired(name = "shortcut_parcel") 对应 */
    public static final String KEY_SHORTCUT_PARCEL = "shortcut_parcel";

    private ShortcutHelper() {
    }

    public static Intent buildIntent(Context context, ShortcutParcel parcel) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(KEY_SHORTCUT_PARCEL, parcel);
        return intent;
    }
}
