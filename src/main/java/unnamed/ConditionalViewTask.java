/*
 * of simply delegates to AppInfoProvider.of, so a null view gives the shared empty result.
 */
package unnamed;

/**
 * 可能为 null 的 View：存在时才执行操作（结果容器见 AppInfoProvider）。
 */
public class ConditionalViewTask {

    public static <T> AppInfoProvider<T> of(T view) {
        return AppInfoProvider.of(view);
    }
}
