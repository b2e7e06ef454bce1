package unnamed;

/** Receives the result of loading the ROM permission config: the matched permission lists, or a failure. */
public interface PermissionConfigListener extends ResultConsumer<AppInfoProvider> {
}
