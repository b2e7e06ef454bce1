package unnamed;

/**
 * 广告加载流程中的一个处理步骤。
 */
public interface AdLoaderHandler extends AdRequester {
}
