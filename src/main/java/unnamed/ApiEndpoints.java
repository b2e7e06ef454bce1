/*
 * Each path is produced by TextResolver on every call rather than held as a constant, so every
 * caller goes through resolveText.
 */
package unnamed;

import com.quavafen.callshow.TextResolver;

/**
 * 业务接口的相对路径（拼在 RequestParams.prependBaseUrl 之后）。
 */
public class ApiEndpoints {

    /** 主题分类。 */
    public static String categoryApiPath() {
        return TextResolver.resolveText("");
    }

    /** 壁纸详情。 */
    public static String getDetailPath() {
        return TextResolver.resolveText("");
    }

    /** 壁纸分类。 */
    public static String wallPaperCategory() {
        return TextResolver.resolveText("");
    }
}
