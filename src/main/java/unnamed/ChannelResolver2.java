package unnamed;

import android.content.Context;

/**
 * 安装渠道：与 ChannelResolver 是同一份逻辑。
 */
public class ChannelResolver2 {

    public static String getChannel(Context context) {
        return ChannelResolver.getChannel(context);
    }
}
