/*
 * Device check that reads the MIUI version-name property and parses the part after its first
 * character, ignoring parse errors.
 */
package unnamed;

/**
 * miui check class
 */

public class MiuiVersionCheck extends DeviceCheck {

    public MiuiVersionCheck() {
        String property = AdConfig.getSystemProperty("ro.miui.ui.version.name");
        if (property != null) {
            try {
                Integer.parseInt(property.substring(1));
            } catch (Exception e) {

            }
        }
    }
}
