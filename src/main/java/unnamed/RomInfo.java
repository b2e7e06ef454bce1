/*
 * Reads the name of the matched ROM from RomPermissionManager.
 */
package unnamed;

import com.test.rommatch.util.RomPermissionManager;

/** The name of the ROM the permission config was matched for. */
public final class RomInfo {

    private RomInfo() {
    }

    public static String getRomName() {
        String name = RomPermissionManager.getInstance().getRomName();
        // Null becomes an empty string, so callers can use the name without a null check.
        return name == null ? "" : name;
    }
}
