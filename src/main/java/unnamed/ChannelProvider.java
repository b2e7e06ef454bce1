/*
 * Reads three strings from SpUtils under fixed debug keys, each defaulting to an empty string.
 */
package unnamed;

import com.obraren.tool.utils.SpUtils;

/**
 * 调试环境下手动指定的渠道（渠道号、渠道 id、请求用渠道值），未指定时为空串。
 */
public class ChannelProvider {

    private static final String KEY_DEBUG_CHANNEL = "debug_channel";
    private static final String KEY_DEBUG_CHANNEL_ID = "debug_channel_id";
    private static final String KEY_DEBUG_CHANNEL_VALUE = "debug_channel_value";

    /**
     * Same lookup as getDebugChannel, with no other fallback, so when nothing is stored the
     * channel is an empty string.
     */
    public static String getChannel() {
        return getDebugChannel();
    }

    public static String getDebugChannel() {
        return SpUtils.getString(KEY_DEBUG_CHANNEL, "");
    }

    public static String getDebugChannelId() {
        return SpUtils.getString(KEY_DEBUG_CHANNEL_ID, "");
    }

    public static String getChannelValue() {
        return SpUtils.getString(KEY_DEBUG_CHANNEL_VALUE, "");
    }
}
