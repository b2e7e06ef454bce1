/*
 * Keeps a permission catalogue in static state and opens PermissionListActivity to show it.
 * preload runs RomMatcher.loadPermissionConfig on a background pool, and its callback,
 * onPermissionConfigLoaded, fills allPermissions and selectedPermissions. It fills them from the
 * codes in the loaded config or, when the config is empty, from built-in rules that depend on the
 * RomUtils2 checks, Build.MODEL and the API level. It then hands allPermissions to
 * RomPermissionManager and sets loaded. The start methods put one of these lists, or a position,
 * into the intent, so they belong after loading, since both lists start out empty.
 */
package com.test.rommatch.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;

import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;

import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionStatusChecker;
import com.quavafen.callshow.TextResolver;
import com.test.rommatch.R;
import com.test.rommatch.activity.PermissionListActivity;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.entity.StringConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AppInfoProvider;
import unnamed.ResultConsumer;
import unnamed.PermissionConfigListener;
import unnamed.RomMatcher;

public class PermissionHelper {
    private static final String TAG;
    public static final int UNSET_FLAG = 0;
    private static final String PERMISSION_LIST_KEY =
            TextResolver.resolveText("");
    private static final String POSITION_KEY =
            TextResolver.resolveText("");
    /**
     * Filled once in the static block below, keyed by resolved strings, and its lists vary with
     * the API level.
     */
    private static Map<String, List<String>> romPermissionMap = new HashMap<>();
    /**
     * Every permission the loaded config lists, or the built-in list when the config is empty;
     * onPermissionConfigLoaded either clears it in place or replaces it.
     */
    private static ArrayList<AutoPermission> allPermissions = new ArrayList<>();
    /**
     * The subset treated as required; areAllPermissionsGranted checks only these codes.
     */
    private static ArrayList<AutoPermission> selectedPermissions = new ArrayList<>();
    /**
     * Set only at the very end of onPermissionConfigLoaded, after RomPermissionManager.init has
     * been called.
     */
    private static boolean loaded = false;


    public PermissionHelper() {
    }

    static {
        TAG = PermissionHelper.class.getSimpleName();
        new ArrayList<>();
        List<String> baseList = new ArrayList<>();
        baseList.add(TextResolver.resolveText(""));
        baseList.add(TextResolver.resolveText(""));
        romPermissionMap.put(TextResolver.resolveText(""), baseList);
        List<String> secondList = new ArrayList<>();
        secondList.add(TextResolver.resolveText(""));
        secondList.add(TextResolver.resolveText(""));
        secondList.add(TextResolver.resolveText(""));
        secondList.add(TextResolver.resolveText(""));
        secondList.add(TextResolver.resolveText(""));
        // On API 26 and above this list gets two more entries, so it holds seven instead of five.
        if (Build.VERSION.SDK_INT >= 26) {
            secondList.add(TextResolver.resolveText(""));
            secondList.add(TextResolver.resolveText(""));
        }
        romPermissionMap.put(TextResolver.resolveText(""), secondList);
        List<String> thirdList = new ArrayList<>();
        thirdList.add(TextResolver.resolveText(""));
        thirdList.add(TextResolver.resolveText(""));
        thirdList.add(TextResolver.resolveText(""));
        romPermissionMap.put(TextResolver.resolveText(""), thirdList);
        // The fourth key is added only on API 29 and above; below that the map holds three
        // entries.
        if (Build.VERSION.SDK_INT >= 29) {
            List<String> apiTwentyNineList = new ArrayList<>();
            apiTwentyNineList.add(TextResolver.resolveText(""));
            romPermissionMap.put(TextResolver.resolveText(""), apiTwentyNineList);
        }
    }

    /**
     * Sends the whole allPermissions list plus the checkPermission flag and an extra true flag; if
     * loading has not finished, the list sent is empty.
     */
    static void startPermissionList(Activity activity, int requestCode, boolean checkPermission) {
        Intent intent = new Intent(activity, PermissionListActivity.class);
        intent.putParcelableArrayListExtra(PERMISSION_LIST_KEY, allPermissions);
        intent.putExtra(StringConstants.firstKey, checkPermission);
        intent.putExtra(TextResolver.resolveText(""), true);
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * Same extras as startPermissionList, but the fragment starts the activity, so the result
     * comes back to the fragment's onActivityResult rather than the host activity's.
     */
    static void startPermissionListFromFragment(Fragment fragment, int requestCode, boolean checkPermission) {
        Intent intent = new Intent(fragment.getActivity(), PermissionListActivity.class);
        intent.putParcelableArrayListExtra(PERMISSION_LIST_KEY, allPermissions);
        intent.putExtra(StringConstants.firstKey, checkPermission);
        intent.putExtra(TextResolver.resolveText(""), true);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Unlike the full-list variants, this sends selectedPermissions and leaves out the extra true
     * flag.
     */
    static void startSelectedPermissionList(Activity activity, boolean checkPermission, int requestCode) {
        Intent intent = new Intent(activity, PermissionListActivity.class);
        intent.putParcelableArrayListExtra(PERMISSION_LIST_KEY, selectedPermissions);
        intent.putExtra(StringConstants.firstKey, checkPermission);
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * Fragment form of startSelectedPermissionList, with the same extras and the result delivered
     * to the fragment.
     */
    static void startSelectedPermissionListFromFragment(Fragment fragment, boolean checkPermission, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), PermissionListActivity.class);
        intent.putParcelableArrayListExtra(PERMISSION_LIST_KEY, selectedPermissions);
        intent.putExtra(StringConstants.firstKey, checkPermission);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Returns true only when every selected code has status 3 from PermissionStatusChecker,
     * queried with mode 2; an empty selection returns true.
     */
    public static boolean areAllPermissionsGranted() {
        Context context = RomPermissionManager.getInstance().getContext();
        Map<Integer, Boolean> statusMap = new HashMap<>();
        Integer code;
        // Codes are map keys, so if two entries share a code the later status overwrites the
        // earlier one before the check.
        for (AutoPermission permission : PermissionHelper.selectedPermissions) {
            code = permission.getPermissionCode();
            boolean granted = (PermissionStatusChecker.getPermissionStatus(context, permission.getPermissionCode(), 2) == 3);
            statusMap.put(code, granted);
        }
        Set<Map.Entry<Integer, Boolean>> entrySet = statusMap.entrySet();
        for (Map.Entry<Integer, Boolean> entry : entrySet) {
            if (!entry.getValue()) return false;
        }
        return true;
    }

    /**
     * Sends only the position and a true check flag, with no permission list, so the list activity
     * must get its data some other way.
     */
    static void startPermissionListAt(Activity activity, int pos, int requestCode) {
        Intent intent = new Intent(activity, PermissionListActivity.class);
        intent.putExtra(POSITION_KEY, pos);
        intent.putExtra(StringConstants.firstKey, true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Fragment form of startPermissionListAt; the result goes to the fragment.
     */
    static void startPermissionListAtFromFragment(Fragment fragment, int pos, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), PermissionListActivity.class);
        intent.putExtra(POSITION_KEY, pos);
        intent.putExtra(StringConstants.firstKey, true);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Builds a fresh map from each code in allPermissions to whether its status equals 3; an empty
     * catalogue gives an empty map.
     */
    public static Map<Integer, Boolean> getPermissionGrantStates(Context context) {
        Map<Integer, Boolean> statusMap = new HashMap<>();
        boolean granted;
        for (AutoPermission permission : PermissionHelper.allPermissions) {

            granted = (PermissionStatusChecker.getPermissionStatus(context, permission.getPermissionCode(), 2)) == 3;
            statusMap.put(permission.getPermissionCode(), granted);
        }

        return statusMap;
    }

    /**
     * Same all-true test as areAllPermissionsGranted, but over allPermissions via
     * getPermissionGrantStates, using the manager's stored context.
     */
    public static boolean isAllGrantedInMap() {
        Map<Integer, Boolean> map = getPermissionGrantStates(RomPermissionManager.getInstance().getContext());
        Set<Map.Entry<Integer, Boolean>> entrySet = map.entrySet();
        for (Map.Entry<Integer, Boolean> entry : entrySet) {
            if (!entry.getValue()) return false;
        }
        return true;
    }

    /**
     * Builds new AutoPermission objects on every call, in this fixed order: codes 1 and 31 always,
     * 32, 100 and 3 when their checks pass, and 2 always last. For example, where isFirstRom is
     * true and isFourthRom and isSixthRom are false, every check passes and the list is 1, 31, 32,
     * 100, 3, 2.
     */
    public static ArrayList<AutoPermission> buildPermissionList() {
        ArrayList<AutoPermission> permissions = new ArrayList<>();
        AutoPermission permission = new AutoPermission(1);
        permission.setTitle(TextResolver.resolveText(""));
        permission.setIconRes(R.mipmap.ic_permission_list_float);
        permissions.add(permission);
        AutoPermission permissionTransparent = new AutoPermission(31);
        permissionTransparent.setTitle(TextResolver.resolveText(""));
        permissionTransparent.setIconRes(R.mipmap.ic_permission_list_audio);
        permissions.add(permissionTransparent);
        if (isSpecialRom()) {
            AutoPermission lockScreenPermission = new AutoPermission(32);
            lockScreenPermission.setTitle(TextResolver.resolveText(""));
            lockScreenPermission.setIconRes(R.mipmap.ic_lockscreen);
            permissions.add(lockScreenPermission);
        }

        if (isBackgroundJumpSupported()) {
            AutoPermission backgroundJumpPermission = new AutoPermission(100);
            backgroundJumpPermission.setTitle(TextResolver.resolveText(""));
            backgroundJumpPermission.setIconRes(R.mipmap.ic_permission_list_background_jump);
            permissions.add(backgroundJumpPermission);
        }
        // Parsed as (fourth ROM and launch needed) or not fourth ROM, so code 3 is left out only
        // on a fourth ROM whose model isLaunchPermissionNeeded excludes.
        if (RomUtils2.isFourthRom() && isLaunchPermissionNeeded() || !RomUtils2.isFourthRom()) {
            AutoPermission launchPermission = new AutoPermission(3);
            launchPermission.setTitle(TextResolver.resolveText(""));
            launchPermission.setIconRes(R.mipmap.ic_permission_list_launch);
            permissions.add(launchPermission);
        }
        AutoPermission permissionNotification = new AutoPermission(2);
        permissionNotification.setTitle(TextResolver.resolveText(""));
        permissionNotification.setIconRes(R.mipmap.ic_permission_list_notification);
        permissions.add(permissionNotification);

        return permissions;
    }

    /**
     * True on a first ROM at any API level, or on a sixth ROM from API 24 up.
     */
    public static boolean isBackgroundJumpSupported() {
        return RomUtils2.isFirstRom() || (RomUtils2.isSixthRom() && Build.VERSION.SDK_INT > 23);
    }

    /**
     * On a sixth ROM the result depends on the model. A null model gives true, any of the fifteen
     * listed models gives false, and every other model gives true. Off a sixth ROM it simply
     * mirrors isFirstRom.
     */
    public static boolean isSpecialRom() {
        if (RomUtils2.isSixthRom()) {
            String model = Build.MODEL;
            if (model == null) return true;
            byte matchIndex = -1;
            // The hash only narrows the search, and the equals call confirms the match. A model
            // whose hash collides but whose text differs keeps matchIndex at -1 and falls to the
            // default, which returns true.
            switch (model.hashCode()) {
                case 1809209101:
                    if (model.equals(TextResolver.resolveText(""))) {
                        matchIndex = 8;
                    }
                    break;
                case -1699311443:
                    if (model.equals(TextResolver.resolveText(""))) {
                        matchIndex = 12;
                    }
                    break;
                case -1641714572:
                    if (model.equals(TextResolver.resolveText(""))) {
                        matchIndex = 9;
                    }
                    break;
                case 222278200:
                    if (model.equals(TextResolver.resolveText(""))) {
                        matchIndex = 6;
                    }
                    break;
                case 341571998:
                    if (model.equals(TextResolver.resolveText(""))) {
                        matchIndex = 13;
                    }
                    break;
                case 341572122:
                    if (model.equals(TextResolver.resolveText(""))) {
                        matchIndex = 14;
                    }
                    break;
                case 341573920:
                    if (model.equals(TextResolver.resolveText(""))) {
                        matchIndex = 2;
                    }
                    break;
                case 1673585583:
                    if (model.equals(TextResolver.resolveText(""))) {
                        matchIndex = 10;
                    }
                    break;
                case 1673585586:
                    if (model.equals(TextResolver.resolveText(""))) {
                        matchIndex = 7;
                    }
                    break;
                case 1673586441:
                    if (model.equals(TextResolver.resolveText(""))) {
                        matchIndex = 11;
                    }
                    break;
                case 1673586497:
                    if (model.equals(TextResolver.resolveText(""))) {
                        matchIndex = 3;
                    }
                    break;
                case 1835072703:
                    if (model.equals(TextResolver.resolveText(""))) {
                        matchIndex = 1;
                    }
                    break;
                case 1862673438:
                    if (model.equals(TextResolver.resolveText(""))) {
                        matchIndex = 4;
                    }
                    break;
                case 1996052733:
                    if (model.equals(TextResolver.resolveText(""))) {
                        matchIndex = 5;
                    }
                    break;
                case 1997994914:
                    if (model.equals(TextResolver.resolveText(""))) {
                        matchIndex = 0;
                    }
                    break;
            }
            // Each of the indices 0 to 14 leads to false, so the index only records which model
            // matched.
            switch (matchIndex) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                    return false;
                default:
                    return true;
            }
        } else {
            return RomUtils2.isFirstRom();
        }
    }

    /**
     * On a fourth ROM it returns false for the single listed model and true for any other model,
     * including a null one; off a fourth ROM it mirrors isFifthRom.
     */
    public static boolean isLaunchPermissionNeeded() {
        if (RomUtils2.isFourthRom()) {
            String model = Build.MODEL;
            if (model == null) return true;
            byte tag = -1;
            switch (model.hashCode()) {
                case 1209989496:
                    if (model.equals(TextResolver.resolveText(""))) {
                        tag = 0;
                    }
            }
            switch (tag) {
                case 0:
                    return false;
                default:
                    return true;
            }
        } else {
            return RomUtils2.isFifthRom();
        }
    }

    /**
     * Below API 23 this always reports granted, since runtime permissions do not exist there. From
     * API 23 up, it is granted only when checkSelfPermission returns 0, which is
     * PERMISSION_GRANTED.
     */
    public static boolean isPermissionGranted(String permission, Context context) {
        PermissionChecker.checkSelfPermission(context, permission);
        return Build.VERSION.SDK_INT < 23 || PermissionChecker.checkSelfPermission(context, permission) == 0;
    }

    /**
     * Returns at once; the config is loaded on AsyncTask's shared thread pool, and the listener
     * forwards whatever provider RomMatcher supplies to onPermissionConfigLoaded.
     */
    public static void preload(final Context context) {
        final PermissionConfigListener consumer = new PermissionConfigListener() {
            public void accept(AppInfoProvider provider) {
                PermissionHelper.onPermissionConfigLoaded(context, provider);
            }
        };
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            public void run() {
                RomMatcher.loadPermissionConfig(context, consumer);
            }
        });
    }


    /**
     * Reads the flag without synchronization, so it reports only whether onPermissionConfigLoaded
     * has run to its end.
     */
    public static boolean isLoaded() {
        return loaded;
    }

    /**
     * Rebuilds both lists from the provider's map. A non-empty map drives them from config code
     * lists; an empty one falls back to built-in rules. Either way it ends by initialising
     * RomPermissionManager with allPermissions and then setting loaded.
     */
    static void onPermissionConfigLoaded(Context context, AppInfoProvider provider) {
        Map configMap = (Map) provider.getOrDefault(new HashMap<>());
        if (!configMap.isEmpty()) {
            // Clearing in place means any list reference returned earlier by the getters sees the
            // new contents.
            PermissionHelper.selectedPermissions.clear();
            PermissionHelper.allPermissions.clear();
            StringBuilder selectedPermissionStr = new StringBuilder();
            Map<Integer, AutoPermission> map = RomPermissionManager.getInstance().getPermissionMap();
            // When the manager reports support, the selection comes from its own config list;
            // codes absent from the manager's permission map are skipped.
            if (RomPermissionManager.getInstance().isSupported()) {
                for (Integer code : (List<Integer>) configMap.get(TextResolver.resolveText(""))) {
                    if (map.containsKey(code)) {
                        AutoPermission permission = map.get(code);
                        selectedPermissionStr.append(permission.getTitle());
                        selectedPermissionStr.append(" ");
                        PermissionHelper.selectedPermissions.add(permission);
                    }
                }
                TextResolver.resolveText("");
                selectedPermissionStr.toString();
            }

            StringBuilder allPermissionStr = new StringBuilder();
            // Every code found in the manager's map joins allPermissions; when the manager is
            // unsupported it joins the selection too, so there both lists match.
            for (Integer code : (List<Integer>) configMap.get(TextResolver.resolveText(""))) {
                if (map.containsKey(code)) {
                    AutoPermission permission = map.get(code);
                    PermissionHelper.allPermissions.add(permission);
                    if (!RomPermissionManager.getInstance().isSupported()) {
                        PermissionHelper.selectedPermissions.add(permission);
                    }
                    allPermissionStr.append(permission.getTitle());
                    allPermissionStr.append(" ");
                }
            }
            TextResolver.resolveText("");
            allPermissionStr.toString();
        } else {
            if (RomPermissionManager.getInstance().isSupported()) {
                // With no config but a supported manager, the defaults mirror
                // buildPermissionList's conditions, but they reuse the manager's own objects and
                // skip any code the map lacks.
                ArrayList<AutoPermission> defaultPermissions = new ArrayList<>();
                Map<Integer, AutoPermission> map = RomPermissionManager.getInstance().getPermissionMap();
                if (map.containsKey(1)) {
                    defaultPermissions.add(map.get(1));
                }
                if (map.containsKey(31)) {
                    defaultPermissions.add(map.get(31));
                }
                if (PermissionHelper.isSpecialRom() && map.containsKey(32)) {
                    defaultPermissions.add(map.get(32));
                }
                if (PermissionHelper.isBackgroundJumpSupported() && map.containsKey(100)) {
                    defaultPermissions.add(map.get(100));
                }
                if (PermissionHelper.isLaunchPermissionNeeded() && map.containsKey(3)) {
                    defaultPermissions.add(map.get(3));
                }
                // The ternary yields 1, letting code 2 in, only below API 26 or on a fifth ROM;
                // for example API 30 on a non-fifth ROM yields 0 and leaves code 2 out.
                if ((Build.VERSION.SDK_INT >= 26 && !RomUtils2.isFifthRom() ? 0 : 1) != 0 && map.containsKey(2)) {
                    defaultPermissions.add(map.get(2));
                }
                // Here the list is replaced rather than cleared, so references obtained earlier
                // keep the old list.
                PermissionHelper.selectedPermissions = defaultPermissions;
            } else {
                PermissionHelper.selectedPermissions = PermissionHelper.buildPermissionList();
            }
            // In the empty-config case allPermissions is always the freshly built list, whatever
            // the manager supports.
            PermissionHelper.allPermissions = PermissionHelper.buildPermissionList();
        }
        // Init runs before loaded is set, so isLoaded turning true implies the manager already
        // holds the final catalogue.
        RomPermissionManager.getInstance().init(context, PermissionHelper.allPermissions);
        PermissionHelper.loaded = true;
    }

    /**
     * Returns the live static list rather than a copy, so callers share it with
     * onPermissionConfigLoaded and can see it change.
     */
    public static ArrayList<AutoPermission> getAllPermissions() {
        return allPermissions;
    }

    /**
     * Also the live list; after an empty-config load it is a new object, so re-read it instead of
     * caching it.
     */
    public static ArrayList<AutoPermission> getSelectedPermissions() {
        return selectedPermissions;
    }

}
