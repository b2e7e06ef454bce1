/*
 * Tracks whether each permission in a list is open by combining the user's own confirmations with
 * the system check. refreshStates is the shared step: it writes each AutoPermission's open state
 * and reports whether all of them are open. checkPermissions, updatePermissions and
 * requestPermissions all start with it and differ only in what follows. The confirmations live in
 * a static map, so every instance shares them and they last as long as the process.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionStatusChecker;
import com.test.rommatch.adapters.PermissionListAdapter;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.util.RomPermissionManager;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps a permission list's open states up to date, opens the permission pages for what is still closed,
 * and tells when everything is open. A permission the user confirmed by hand counts as the user said.
 */
public class PermissionOperator {
    /**
     * Only this exact status from the checker counts as open; any other value means closed.
     */
    private static final int STATUS_GRANTED = 3;
    private static final int CHECK_MODE = 2;
    private static final int REQUEST_CODE = 1001;

    /**
     * An entry here, true or false, overrides the system check for that code. Codes the user never
     * confirmed fall through to the checker.
     */
    private static final Map<Integer, Boolean> confirmedByUser = new ConcurrentHashMap<>();

    private final PermissionListAdapter adapter;
    private final Fragment host;
    private final Runnable onAllOpened;

    public PermissionOperator(PermissionListAdapter adapter, Fragment host, Runnable onAllOpened) {
        this.adapter = adapter;
        this.host = host;
        this.onAllOpened = onAllOpened;
    }

    public static void setPermissionConfirmed(int permissionCode, boolean confirmed) {
        confirmedByUser.put(permissionCode, confirmed);
    }

    private static boolean isOpened(Context context, int permissionCode) {
        Boolean confirmed = confirmedByUser.get(permissionCode);
        // A false confirmation keeps a permission closed even when the system reports it granted.
        if (confirmed != null) {
            return confirmed;
        }
        return PermissionStatusChecker.getPermissionStatus(context, permissionCode, CHECK_MODE) == STATUS_GRANTED;
    }

    private boolean refreshStates(List<AutoPermission> permissions) {
        Context context = RomPermissionManager.getInstance().getContext();
        boolean allOpened = true;
        for (AutoPermission permission : permissions) {
            boolean opened = isOpened(context, permission.getPermissionCode());
            // The open state is stored as 1 or 0 on the item itself, so the adapter shows it once
            // it is notified.
            permission.setOpenState(opened ? 1 : 0);
            // Uses &= instead of an early break so that every item gets refreshed; an empty list
            // counts as all open.
            allOpened &= opened;
        }
        return allOpened;
    }

    /** Reads the current states of the list and then runs done. */
    public void checkPermissions(List<AutoPermission> permissions, Runnable done) {
        refreshStates(permissions);
        if (done != null) {
            done.run();
        }
    }

    /** Reads the current states, shows them, and reports when all are open. */
    public void updatePermissions(List<AutoPermission> permissions) {
        boolean allOpened = refreshStates(permissions);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // An empty list also triggers onAllOpened, because refreshStates reports true for it.
        if (allOpened && onAllOpened != null) {
            onAllOpened.run();
        }
    }

    /** Opens the permission pages when some permission is still closed; false when all are open already. */
    public boolean requestPermissions(List<AutoPermission> permissions) {
        // The meaning is reversed from refreshStates: when nothing needs requesting, the result is
        // false.
        if (refreshStates(permissions)) {
            return false;
        }
        // host and REQUEST_CODE are passed to RomPermissionManager, which opens the permission
        // pages.
        RomPermissionManager.getInstance().requestPermission(host, REQUEST_CODE, true);
        return true;
    }
}
