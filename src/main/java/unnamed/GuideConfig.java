/*
 * Reads skip_vivo_guide through SpUtils, which is false until true has been stored.
 */
package unnamed;

import com.obraren.tool.utils.SpUtils;

/**
 * 权限引导的配置。
 */
public class GuideConfig {

    /** 是否跳过 vivo 机型的引导页。 */
    public static boolean isSkipVivoGuide() {
        return SpUtils.getBoolean("skip_vivo_guide", false);
    }
}
