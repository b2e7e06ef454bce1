/*
 * Detects the device's ROM family once and caches it. matchesRom probes system properties in a
 * fixed order through a shell command, and the first non-empty value decides the family. If none
 * answers, it falls back to Build.DISPLAY and then to the manufacturer. romProperty keeps the last
 * probed value, which getRomVersion returns and the Android 10+ and Oreo checks compare against.
 */
package com.test.rommatch.util;

import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.TextResolver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * @Desc: 手机ROM类型及ROM版本信息类
 */
public class RomUtils2 {
    /**
     * These ROM names are compared with cachedRomName; the mapping from property to name is set in
     * matchesRom.
     */
    public static final String firstRomName = TextResolver.resolveText("");
    public static final String secondRomName = TextResolver.resolveText("");
    public static final String thirdRomName = TextResolver.resolveText("");
    public static final String fourthRomName = TextResolver.resolveText("");
    public static final String fifthRomName = TextResolver.resolveText("");
    public static final String sixthRomName = TextResolver.resolveText("");

    static {
        TextResolver.resolveText("");
    }

    private static final String propFirstKey = TextResolver.resolveText("");
    private static final String propFourthKey = TextResolver.resolveText("");
    private static final String propSecondKey = TextResolver.resolveText("");
    private static final String propThirdKey = TextResolver.resolveText("");
    private static final String propFifthKey = TextResolver.resolveText("");
    /**
     * Set by the first matchesRom call and never reset, so every later call only compares strings
     * without running commands.
     */
    private static String cachedRomName;
    private static String romProperty;

    /**
     * Compares against secondRomName, the name cached when propSecondKey returns a non-empty
     * value.
     */
    public static boolean isFifthRom() {
        return matchesRom(secondRomName);
    }

    public static boolean isFirstRom() {
        return matchesRom(firstRomName);
    }


    public static boolean isFourthRom() {
        return matchesRom(fourthRomName);
    }

    /**
     * Both conditions are needed: the ROM version string must equal the resolved value, and the
     * SDK level must be 29 or higher.
     */
    public static boolean isRomAndroid10Plus() {
        return TextResolver.resolveText("").equals(getRomVersion())
                && Build.VERSION.SDK_INT >= 29;
    }

    public static boolean isRomAndroidOreo() {
        return TextResolver.resolveText("").equals(getRomVersion())
                && Build.VERSION.SDK_INT >= 26;
    }

    public static boolean isSixthRom() {
        return matchesRom(sixthRomName);
    }

    /**
     * Probe order: propFirstKey→firstRomName, propSecondKey→secondRomName,
     * propThirdKey→fourthRomName, propFifthKey→sixthRomName, propFourthKey→fifthRomName, then
     * Build.DISPLAY containing thirdRomName, then the manufacturer. Example: the first probe
     * returns empty and the second returns a value, so cachedRomName becomes secondRomName,
     * romProperty holds that value, and isFifthRom returns true.
     */
    public static boolean matchesRom(String romName) {
        if (cachedRomName != null) {
            return cachedRomName.equals(romName);
        }
        String property = readSystemProperty(propFirstKey);
        romProperty = property;
        if (!TextUtils.isEmpty(property)) {
            cachedRomName = firstRomName;
        } else {
            String property2 = readSystemProperty(propSecondKey);
            romProperty = property2;
            if (!TextUtils.isEmpty(property2)) {
                cachedRomName = secondRomName;
            } else {
                String property3 = readSystemProperty(propThirdKey);
                romProperty = property3;
                if (!TextUtils.isEmpty(property3)) {
                    cachedRomName = fourthRomName;
                } else {
                    romProperty = readSystemProperty(propFifthKey);
                    if (!TextUtils.isEmpty(romProperty)) {
                        cachedRomName = sixthRomName;
                    } else {
                        romProperty = readSystemProperty(propFourthKey);
                        if (!TextUtils.isEmpty(romProperty)) {
                            cachedRomName = fifthRomName;
                        } else {
                            // From here romProperty no longer holds a property value: it becomes
                            // Build.DISPLAY, or the resolved text in the final branch.
                            romProperty = Build.DISPLAY;
                            if (romProperty.toUpperCase().contains(thirdRomName)) {
                                cachedRomName = thirdRomName;
                            } else {
                                romProperty = TextResolver.resolveText("");
                                // For an unrecognised ROM the cached name is the upper-cased
                                // manufacturer, so matchesRom is true only for an argument equal
                                // to that exact string.
                                cachedRomName = Build.MANUFACTURER.toUpperCase();
                            }
                        }
                    }
                }
            }
        }
        return cachedRomName.equals(romName);
    }

    /**
     * Runs detection through matchesRom if it has not run yet; the argument only triggers the
     * probe, and its result is ignored.
     */
    public static String getRomVersion() {
        if (romProperty == null) {
            matchesRom(TextResolver.resolveText(""));
        }
        return romProperty;
    }

    /**
     * Runs a command built from a resolved prefix plus the key and returns the first line of its
     * output. The result is null on IOException or when the output is empty, which matchesRom
     * treats like an empty value.
     */
    public static String readSystemProperty(String str) {
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(
                    Runtime.getRuntime().exec(TextResolver.resolveText("") + str)
                            .getInputStream()), 1024);
            String readLine = bufferedReader.readLine();
            // The finally block closes the reader again; closing an already-closed BufferedReader
            // has no effect.
            bufferedReader.close();
            return readLine;
        } catch (IOException e) {
            return null;
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }
}
