package callshow.common.util;

import com.obraren.tool.statistics.SensorsTracker;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.core.AdSdkManager;

/**
 * 按渠道判断是否是手机厂商（OEM）预装渠道，以及是第几个厂商渠道
 */
public final class OemCheckHelper {

    private static final String[] OEM_CHANNELS = {
            TextResolver.resolveText(""), TextResolver.resolveText(""), TextResolver.resolveText(""),
            TextResolver.resolveText(""), TextResolver.resolveText(""), TextResolver.resolveText(""),
            TextResolver.resolveText(""), TextResolver.resolveText(""), TextResolver.resolveText(""),
            TextResolver.resolveText("")
    };

    private OemCheckHelper() {
    }

    private static boolean isChannel(int index) {
        String channel = AdSdkManager.getChannelName();
        return channel != null && channel.equals(OEM_CHANNELS[index]);
    }

    public static boolean isOemDevice() {
        for (int i = 0; i < OEM_CHANNELS.length; i++) {
            if (isChannel(i)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isMatched() {
        return isOemDevice();
    }

    public static boolean isOemMatched() {
        return isOemDevice();
    }

    /** 厂商渠道的老用户（非首次启动） */
    public static boolean isOemForOldUser() {
        return isOemDevice() && !SensorsTracker.isFirstRun();
    }

    public static boolean isOemFlagForOldUser() {
        return isOemForOldUser();
    }

    public static boolean isFirstOemChannel() {
        return isChannel(0);
    }

    public static boolean isSecondOemChannel() {
        return isChannel(1);
    }

    public static boolean isThirdOemChannel() {
        return isChannel(2);
    }

    public static boolean isFourthOemChannel() {
        return isChannel(3);
    }

    public static boolean isFifthOemChannel() {
        return isChannel(4);
    }

    public static boolean isSixthOemChannel() {
        return isChannel(5);
    }

    public static boolean isSeventhOemChannel() {
        return isChannel(6);
    }

    public static boolean isEighthOemChannel() {
        return isChannel(7);
    }

    public static boolean isNinthOemChannel() {
        return isChannel(8);
    }

    public static boolean isTenthOemChannel() {
        return isChannel(9);
    }
}
