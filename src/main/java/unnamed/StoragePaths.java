/*
 * Builds storage paths once, when the interface loads: the external storage root and a cache
 * directory under it.
 */
package unnamed;

import android.os.Environment;

import com.quavafen.callshow.TextResolver;

import java.io.File;

public interface StoragePaths {
    String externalRoot = Environment.getExternalStorageDirectory().getPath();

    String cacheDir = externalRoot + File.separator + TextResolver.resolveText("");
}
