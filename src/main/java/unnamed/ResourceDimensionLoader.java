/*
 * Finds a dimension resource id by reflection, with the class name and field name from
 * TextResolver, turns it into pixels and caches the result in a static field.
 */
package unnamed;

import android.content.res.Resources;

import com.quavafen.callshow.TextResolver;

public class ResourceDimensionLoader {
    private static int cachedDimension;

    public static int loadDimension(Resources resources) {
        // Only a positive cached value counts as loaded, so a zero result or a failure lets the
        // next call with non-null Resources try again; null Resources returns the cache, 0 at
        // first.
        if (ResourceDimensionLoader.cachedDimension <= 0 && resources != null) {
            try {
                Class<?> classObtained = Class.forName(TextResolver.resolveText(""));
                Object objectInstance = classObtained.newInstance();
                // The field value goes through toString and Integer.parseInt, so an Integer or a
                // numeric string both work; anything else ends in the catch.
                cachedDimension = resources.getDimensionPixelSize(Integer.parseInt(classObtained.getField(TextResolver.resolveText("")).get(objectInstance).toString()));
            } catch (Exception exceptionObtained) {
                exceptionObtained.printStackTrace();
            }
        }
        return ResourceDimensionLoader.cachedDimension;
    }
}
