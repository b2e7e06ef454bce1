/*
 * Exposes only the code of the permission that a guide step dealt with.
 */
package unnamed;

/** The outcome of one permission step of the accessibility guide: which permission it was. */
public interface PermissionResult {
    int getPermissionCode();
}
