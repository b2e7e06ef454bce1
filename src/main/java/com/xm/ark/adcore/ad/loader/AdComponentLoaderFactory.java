/*
 * Maps an ad source type string to class names and creates those classes by reflection. Each name
 * is a package built from the lower-cased type, followed by further resolved text and the type in
 * its original case. createLoader loads a generator class for the given source's type and hands it
 * all of its arguments to build the AdLoader. tryCreateAdSource builds an AdSource implementation
 * the same way. When reflection fails, both return null instead of throwing.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

public class AdComponentLoaderFactory {

    /**
     * A null adSource is treated as an empty source type, so name building does not throw for it.
     * sourceTypeName is not read here; it is only forwarded to the generator.
     */
    static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem source, IAdListener listener, AdWorkerParams workParams, String sourceTypeName) {
        String sourceType = (adSource != null) ? adSource.getSourceType() : "";
        String targetTypeName = getTargetTypeNameBySourceType(sourceType);
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        // Any reflection failure yields a null generator, and the method then returns null to mean
        // that no loader could be made for this source.
        IAdComponentLoaderGenerator generator = reflectGenerateInterface(targetTypeName);
        int i = 0;
        if (generator != null) {
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            generator.getClass().getSimpleName();
            AdLoader adLoader = generator.createLoader(context, adSource, source, listener, workParams, sourceTypeName);
            for (; i < 10; i++) {}
            return adLoader;
        }
        for (; i < 10; i++) {}
        return null;
    }

    private static String getCommonComponentPackage(String sourceType) {
        // sourceType must be non-null because it is lower-cased here. The result is the package
        // prefix that both class-name builders share.
        String packageName = TextResolver.resolveText("").concat(sourceType.toLowerCase()).concat(TextResolver.resolveText(""));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return packageName;
    }

    private static String getTargetAdSourceFullName(String sourceType) {
        // Appends more text and the type in its original case to the shared package, giving the
        // fully qualified AdSource class name.
        String fullName = getCommonComponentPackage(sourceType) + TextResolver.resolveText("") + sourceType + TextResolver.resolveText("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return fullName;
    }

    private static String getTargetTypeNameBySourceType(String sourceType) {
        // Has the same shape as the AdSource name; the generator class that gets loaded depends on
        // the resolved text pieces.
        String typeName = getCommonComponentPackage(sourceType) + TextResolver.resolveText("") + sourceType + TextResolver.resolveText("");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return typeName;
    }

    private static AdSource reflectAdSource(String className) {
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        AdSource adSource;
        try {
            // Needs an accessible no-argument constructor. A missing class, a failed construction
            // or a class that is not an AdSource all end in the catch and return null.
            adSource = (AdSource) Class.forName(className).newInstance();
        } catch (Exception e) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return null;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adSource;
    }

    private static IAdComponentLoaderGenerator reflectGenerateInterface(String className) {
        int i = 0;
        IAdComponentLoaderGenerator generator;
        try {
            // Same contract as reflectAdSource: a class that is not an
            // IAdComponentLoaderGenerator, or that cannot be loaded or built, gives null.
            generator = (IAdComponentLoaderGenerator) Class.forName(className).newInstance();
        } catch (Exception e) {
            for (; i < 10; i++) {}
            return null;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return generator;
    }

    /**
     * Each call creates a new AdSource instance, or returns null if none can be built. A null
     * sourceType throws inside getCommonComponentPackage.
     */
    public static AdSource tryCreateAdSource(String sourceType) {
        AdSource adSource = reflectAdSource(getTargetAdSourceFullName(sourceType));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adSource;
    }
}
