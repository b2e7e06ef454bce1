/*
 * Decides whether the device matches a built-in list of known ROM builds. checkSystemProperties
 * builds the table in code: for each manufacturer, a list of entries that each pair a system
 * property key with an expected value and an API level. It matches Build.MANUFACTURER against each
 * manufacturer, ignoring case, and reads each entry's property by reflection on
 * android.os.SystemProperties.get. It returns true at the first entry whose property value and
 * SDK_INT both match exactly. Its Gson annotations let the same shape be read from JSON using the
 * keys manufacturer, rom, ro_key, ro_value and os_version.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * @notes 获取get的系统属性类
 */
public class ManufacturerRules {
    @SerializedName("manufacturer")
    public String manufacturer;

    @SerializedName("rom")
    public List<RomEntry> roms = new ArrayList<>();

    /**
     * Returns false when the manufacturer is not listed, when no entry matches, or when the
     * property read fails. Example: a HUAWEI device on API 24 whose ro.build.version.emui is
     * EmotionUI_5.1 returns true; the same property on API 26 returns false, because that value is
     * only listed for 24.
     */
    public static boolean checkSystemProperties() {
        List<ManufacturerRules> manufacturers = new ArrayList<>();
        ManufacturerRules rule = new ManufacturerRules();
        rule.manufacturer = "vivo";

        RomEntry romConfig = new RomEntry();
        romConfig.key = "ro.vivo.os.build.display.id";
        romConfig.value = "Funtouch OS_3.1";
        romConfig.osVersion = 25;
        rule.roms.add(romConfig);

        romConfig = new RomEntry();
        romConfig.key = "ro.vivo.os.build.display.id";
        romConfig.value = "Funtouch OS_3.2";
        romConfig.osVersion = 25;
        rule.roms.add(romConfig);

        manufacturers.add(rule);

        rule = new ManufacturerRules();
        rule.manufacturer = "HUAWEI";

        romConfig = new RomEntry();
        romConfig.key = "ro.build.version.emui";
        romConfig.value = "EmotionUI_5.0.1";
        romConfig.osVersion = 24;
        rule.roms.add(romConfig);

        romConfig = new RomEntry();
        romConfig.key = "ro.build.version.emui";
        romConfig.value = "EmotionUI_5.0.2";
        romConfig.osVersion = 24;
        rule.roms.add(romConfig);

        romConfig = new RomEntry();
        romConfig.key = "ro.build.version.emui";
        romConfig.value = "EmotionUI_5.0.3";
        romConfig.osVersion = 24;
        rule.roms.add(romConfig);

        romConfig = new RomEntry();
        romConfig.key = "ro.build.version.emui";
        romConfig.value = "EmotionUI_5.1";
        romConfig.osVersion = 24;
        rule.roms.add(romConfig);

        romConfig = new RomEntry();
        romConfig.key = "ro.build.version.emui";
        romConfig.value = "EmotionUI_5.1.3";
        romConfig.osVersion = 24;
        rule.roms.add(romConfig);

        romConfig = new RomEntry();
        romConfig.key = "ro.build.version.emui";
        romConfig.value = "EmotionUI_5.1.2";
        romConfig.osVersion = 24;
        rule.roms.add(romConfig);

        romConfig = new RomEntry();
        romConfig.key = "ro.build.version.emui";
        romConfig.value = "EmotionUI_5.1";
        romConfig.osVersion = 24;
        rule.roms.add(romConfig);

        romConfig = new RomEntry();
        romConfig.key = "ro.build.version.emui";
        romConfig.value = "EmotionUI_8.0.0";
        romConfig.osVersion = 26;
        rule.roms.add(romConfig);

        manufacturers.add(rule);

        rule = new ManufacturerRules();
        rule.manufacturer = "xiaomi";

        romConfig = new RomEntry();
        romConfig.key = "ro.miui.ui.version.name";
        romConfig.value = "V9";
        romConfig.osVersion = 26;
        rule.roms.add(romConfig);

        manufacturers.add(rule);

        if (manufacturers.size() >= 0) {
            for (int index = 0; index < manufacturers.size(); index++) {
                rule = manufacturers.get(index);
                // Entries with an empty manufacturer, a null roms list, or an empty key or value
                // are skipped instead of causing a failure.
                if (!TextUtils.isEmpty(rule.manufacturer)) {
                    // equalsIgnoreCase lets the entry "xiaomi" match a device that reports
                    // "Xiaomi".
                    if (Build.MANUFACTURER.equalsIgnoreCase(rule.manufacturer)) {
                        List<RomEntry> roms = rule.roms;
                        if (roms != null && roms.size() >= 0) {
                            for (int ii = 0; ii < roms.size(); ii++) {
                                romConfig = roms.get(ii);
                                if (romConfig != null && !TextUtils.isEmpty(romConfig.key)
                                        && !TextUtils.isEmpty(romConfig.value)) {
                                    // Only keys in the ro. namespace are queried; any other key is
                                    // skipped without an error.
                                    if (romConfig.key.startsWith("ro.")) {
                                        String key = romConfig.key;
                                        String value = null;

                                        try {
                                            // SystemProperties is a hidden platform class, so it
                                            // is reached by reflection. Its get(String) returns an
                                            // empty string for an unset property, which never
                                            // equals a listed value.
                                            Class<?> propClass = Class.forName("android.os.SystemProperties");
                                            Method getMethod = propClass.getDeclaredMethod("get", new Class[]{String.class});
                                            value = (String) getMethod.invoke(null, new Object[]{key});
                                        } catch (ClassNotFoundException e) {
                                            e.printStackTrace();
                                        } catch (NoSuchMethodException e) {
                                            e.printStackTrace();
                                        } catch (IllegalAccessException e) {
                                            e.printStackTrace();
                                        } catch (IllegalArgumentException e) {
                                            e.printStackTrace();
                                        } catch (InvocationTargetException e) {
                                            e.printStackTrace();
                                        }
                                        // Both the exact string and the exact API level must
                                        // match: Funtouch OS_3.1 counts only on API 25, not on 24
                                        // or 26.
                                        if (romConfig.value.equals(value) && Build.VERSION.SDK_INT == romConfig.osVersion) {
                                            return true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * One ROM condition made of a property key, an exact expected value and the SDK_INT it applies
     * to. osVersion defaults to 0, which no real device's SDK_INT equals.
     */
    private static class RomEntry {
        @SerializedName("ro_key")
        public String key;

        @SerializedName("ro_value")
        public String value;

        @SerializedName("os_version")
        public int osVersion;
    }
}
