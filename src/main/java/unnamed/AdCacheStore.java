/*
 * Keeps one ad-info JSON object in a SharePrefenceUtils store opened on the application context.
 * It writes the object whole as a string and reads it back by parsing. Save and load resolve their
 * key from the same TextResolver argument.
 */
package unnamed;

import android.text.TextUtils;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告信息的持久化缓存存储。
 *
 * <p>使用 SharePreference 将广告信息序列化为 JSON 字符串持久化存储。</p>
 */
public class AdCacheStore {

    private final SharePrefenceUtils prefs;

    /**
     * 创建存储实例。
     */
    public AdCacheStore() {
        // The store name comes from TextResolver, and the context comes from
        // AdSdkManager.getApplication().
        prefs = new SharePrefenceUtils(AdSdkManager.getApplication(),
                TextResolver.resolveText(""));
    }

    /**
     * 保存广告信息。
     *
     * @param adInfo 广告信息 JSON
     */
    public void saveAdInfo(JSONObject adInfo) {
        // Each save overwrites the previous value. A null adInfo throws NullPointerException at
        // toString().
        prefs.putString(TextResolver.resolveText(""), adInfo.toString());
    }

    /**
     * 加载广告信息。
     *
     * @return 广告信息 JSON；不存在时返回空 JSONObject，解析失败返回 null
     */
    public JSONObject loadAdInfo() {
        String json = prefs.getString(TextResolver.resolveText(""));
        // A missing or empty value gives an empty object rather than null. Callers can tell
        // "nothing saved" (empty object) from "unparseable data" (null).
        if (TextUtils.isEmpty(json)) {
            return new JSONObject();
        }

        JSONObject obj = null;
        try {
            obj = new JSONObject(json);
        } catch (JSONException e) {
            // Parse errors are only logged, so obj stays null and null is returned.
            e.printStackTrace();
        }
        return obj;
    }
}
