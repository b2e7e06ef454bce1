package unnamed;

/**
 * 共享池（按广告位类型放入加载器）的工厂类型。
 */
public interface AdLoaderFactory extends SharedAdLoaderFactory {
}
