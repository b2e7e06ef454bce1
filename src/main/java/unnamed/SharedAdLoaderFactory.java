/*
 * A single-method contract for storing an AdLoader under a key.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

/** The shared ad-loader pool: loaders are put in by position type. */
public interface SharedAdLoaderFactory {
    void putLoader(String key, AdLoader loader);
}
