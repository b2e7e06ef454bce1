/*
 * Static statistics helpers. One normalizes the device manufacturer against a short known list.
 * Two pick between integers based on whether a state is 0 or 2. Two copy or merge JSONObject
 * key-value pairs from a source into a destination, swallowing errors so callers never see an
 * exception.
 */
package com.xm.ark.sensorsdata;

import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.TextResolver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class StatisticsDataAUtils {
    public static final int INDEX_NONE = 0;

    /**
     * Double-brace initialization fills an anonymous ArrayList subclass once, at class load. Order
     * matters, because the first case-insensitive match wins.
     */
    private static final List<String> KNOWN_MANUFACTURERS = new ArrayList<String>() {{
        add(TextResolver.resolveText(""));
        add(TextResolver.resolveText(""));
        add(TextResolver.resolveText(""));
    }};

    public static String getMatchedManufacturer() {
        String appManufacturer = Build.MANUFACTURER;
        // A null manufacturer becomes a resolved default. Otherwise it is trimmed, so surrounding
        // spaces never block a match.
        if (appManufacturer == null) {
            appManufacturer = TextResolver.resolveText("");
        } else {
            appManufacturer = appManufacturer.trim();
        }

        try {
            if (!TextUtils.isEmpty(appManufacturer)) {
                for (String knownOne : KNOWN_MANUFACTURERS) {
                    if (knownOne.equalsIgnoreCase(appManufacturer)) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        // Returns the list's spelling rather than the device's. If the list holds
                        // "Abc" and the device reports " ABC ", the result is "Abc".
                        return knownOne;
                    }
                }
            }
        } catch (Exception e) {
        }
        for (int i = 0; i < 10; i++) {}
        // With no match, the trimmed device value, or the default for null, is returned unchanged.
        return appManufacturer;
    }

    /**
     * States 0 and 2 yield ifFalse, and every other state yields ifTrue. For example, state 1
     * returns ifTrue.
     */
    public static int pickWhenOutside(int state, int ifTrue, int ifFalse) {
        int result = (state == 0 || state == 2) ? ifFalse : ifTrue;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * The exact mirror of pickWhenOutside: state 2 returns ifTrue and state 5 returns ifFalse.
     */
    public static int pickWhenZeroOrTwo(int state, int ifTrue, int ifFalse) {
        int result = (state == 0 || state == 2) ? ifTrue : ifFalse;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * 将源json对象的所有键值复制到目标json对象中去
     *
     * @param pSrcJson  源json对象
     * @param pDestJson 目标json对象
     */
    public static void copyJson(JSONObject pSrcJson, JSONObject pDestJson) {
        // A null source is a no-op. A null destination with a non-empty source throws inside the
        // try and copies nothing. Existing destination keys with the same exact name are
        // overwritten.
        if (pSrcJson == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        try {
            // An exception partway through leaves the keys copied so far in place.
            Iterator it = pSrcJson.keys();
            while (it.hasNext()) {
                String key = (String) it.next();
                pDestJson.put(key, pSrcJson.get(key));
            }
        } catch (Exception e) {
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 将源json对象合并到目标json对象中去，目标中忽略大小写同名的键会被替换
     *
     * @param pSrcJson  源json对象
     * @param pDestJson 目标json对象
     */
    public static void mergeJson(JSONObject pSrcJson, JSONObject pDestJson) {
        // For each source key, the first destination key equal to it ignoring case is removed,
        // then the source pair is put. For example, dest {"Name":1} merged with src {"name":2}
        // becomes {"name":2}. A null source or destination throws and is swallowed, leaving the
        // destination unchanged.
        try {
            Iterator it = pSrcJson.keys();
            while (it.hasNext()) {
                String key = (String) it.next();
                Iterator itDest = pDestJson.keys();
                while (itDest.hasNext()) {
                    String keyDest = (String) itDest.next();
                    // An empty source key skips the removal scan and is simply put.
                    if (!TextUtils.isEmpty(key)) {
                        // toLowerCase uses the default locale, so results can differ under locales
                        // with special casing rules, such as Turkish.
                        if (key.toLowerCase().equals(keyDest.toLowerCase())) {
                            pDestJson.remove(keyDest);
                            // Breaking right after remove keeps the destination iterator from
                            // being advanced after the object it walks has changed.
                            break;
                        }
                    }
                }
                pDestJson.put(key, pSrcJson.get(key));
            }
        } catch (Exception e) {
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
