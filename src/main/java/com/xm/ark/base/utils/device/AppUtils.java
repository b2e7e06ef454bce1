/*
 * Wraps PackageManager, ActivityManager, UsageStatsManager and Intent calls in static helpers for
 * looking up installed apps and the current process, and for opening system screens and other
 * apps. Most lookups catch their exceptions and report failure as null, 0, an empty string or
 * false, so callers must check results rather than catch. Several goto methods route through
 * startActivitySafely, and gotoInstall builds its intent with createInstallIntent. The only shared
 * state is the cached install time.
 */
package com.xm.ark.base.utils.device;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AppUtils {

    /**
     * Cached install time of this app; 0 means not loaded yet, and because it is set only after a
     * successful lookup, a failed lookup is retried on the next call.
     */
    private static long sInstallTime;

    /**
     * Builds an install intent that grants read access to its data and starts a new task, which
     * lets gotoInstall launch it from the application context; file must be non-null, and when
     * context is null or file is not an existing regular file the intent comes back with no data
     * or type.
     */
    public static Intent createInstallIntent(Context context, File file) {
        Intent intent = new Intent(TextResolver.resolveText(""));
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        if (context != null && file.exists() &&
                file.isFile()) {
            Uri uri = null;
            // When both the device and the target SDK are API 24 or later, a FileProvider content
            // URI is used, with the package name plus a resolved suffix as authority, since
            // exposing file URIs to other apps there raises FileUriExposedException; otherwise a
            // plain file URI is used.
            uri = context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N &&
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(context,
                    context.getPackageName() + TextResolver.resolveText(""),
                    file) : Uri.fromFile(file);
            intent.setDataAndType(uri, TextResolver.resolveText(""));
        }

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return intent;
    }


    /**
     * Returns the package names of installed apps without FLAG_SYSTEM, so preinstalled apps are
     * skipped even after they receive updates; a null context gives null rather than an empty
     * list.
     */
    public static List<String> getAllInstallPackage(Context context) {
        if (context == null) {
            for (int i = 0; i < 10; i++) {}
            return null;
        }
        List<PackageInfo> packageInfo = context.getPackageManager()
                .getInstalledPackages(0);
        List<String> allInstallPkg = new ArrayList<>();
        for (PackageInfo pInfo : packageInfo) {
            if ((pInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                allInstallPkg.add(pInfo.packageName);
            }
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return allInstallPkg;
    }

    /**
     * The first call that finds a stored value of 0 records the current time in preferences; later
     * calls return that stored time unchanged.
     */
    public static long getAppFirstLaunchTime(Context cxt) {
        SharePrefenceUtils instan = new SharePrefenceUtils(cxt, TextResolver.resolveText(""));
        long launchTime = instan.getLong(TextResolver.resolveText(""));
        if (launchTime == 0) {
            launchTime = System.currentTimeMillis();
            instan.putLong(TextResolver.resolveText(""), launchTime);
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return launchTime;
    }

    /**
     * Returns null for null arguments, for an unknown package, or when loading the drawable runs
     * out of memory, which is swallowed rather than rethrown.
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        if (context != null && packageName != null) {
            try {
                PackageManager pm = context.getPackageManager();
                ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
                Drawable icon = info.loadIcon(pm);
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return icon;
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
            }

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        } else {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return null;
        }
    }


    /**
     * Returns the icon resource id from the package's ApplicationInfo, meaningful only against
     * that package's resources; 0 stands for no icon as well as for null arguments or an unknown
     * package.
     */
    public static int getAppIconRes(Context context, String packageName) {
        if (context != null && packageName != null) {
            try {
                PackageManager pm = context.getPackageManager();
                ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
                int icon = info.icon;
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return icon;
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
            }

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return 0;
        } else {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return 0;
        }
    }

    /**
     * Any exception, including one from a null context or an unknown package, leaves the result as
     * the empty string.
     */
    public static String getAppName(Context context, String packageName) {
        String appName = "";
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            appName = pm.getApplicationLabel(info).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return appName;
    }

    /**
     * Reads the legacy int versionCode; 0 is returned when the package cannot be found.
     */
    public static int getAppVersionCode(Context context, String packageName) {
        int versionCode = 0;
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(packageName, 0);
            versionCode = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return versionCode;
    }

    /**
     * Returns the empty string on failure, but the value can still be null when the package
     * declares no version name.
     */
    public static String getAppVersionName(Context context, String packageName) {
        String versionName = "";
        try {
            PackageInfo info = context
                    .getPackageManager().getPackageInfo(packageName, 0);
            versionName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return versionName;
    }

    /**
     * Returns the icon of one activity component, or null for null arguments, an unresolvable
     * component or an out-of-memory error while loading.
     */
    public static Drawable getComponentIcon(Context context, ComponentName componentName) {
        if (context != null && componentName != null) {
            try {
                Drawable icon = context.getPackageManager()
                        .getActivityIcon(componentName);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return icon;
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
            }

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        } else {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return null;
        }
    }

    /**
     * Tries sources in order: Application.getProcessName on API 28 and up, a file read keyed by
     * this process id, the running-process list from ActivityManager, and reflection last; an
     * empty or failed source passes control to the next.
     */
    public static String getCurProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            if (!TextUtils.isEmpty(processName)) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return processName;
            }
        }


        String processName = null;
        BufferedReader reader = null;

        try {
            // The first line of the file, trimmed, is taken as the name; an empty file makes
            // readLine return null, whose trim throws and is caught, moving on to the
            // ActivityManager lookup.
            reader = new BufferedReader(new FileReader(new File(TextResolver.resolveText("") + android.os.Process.myPid() + TextResolver.resolveText(""))));

            processName = reader.readLine();
            processName = processName.trim();
            reader.close();

            if (!TextUtils.isEmpty(processName)) {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return processName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(TextResolver.resolveText(""));
        List<ActivityManager.RunningAppProcessInfo> processInfoList = activityManager.getRunningAppProcesses();

        // A non-null list that lacks this pid returns null at once; only a null list falls through
        // to the reflection helper.
        if (processInfoList != null) {
            for (ActivityManager.RunningAppProcessInfo info : processInfoList) {
                if (info.pid == pid) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return info.processName;
                }
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return null;
        }

        String threadProcessName = getCurrentProcessNameByActivityThread();
        for (int i = 0; i < 10; i++) {}
        return threadProcessName;
    }

    /**
     * Looks up the current process name through a reflected static method.
     */
    public static String getCurrentProcessNameByActivityThread() {
        String processName = null;
        try {
            // The class is loaded without running its static initializer, through Application's
            // class loader, and the method is invoked with a null receiver, so it must be static
            // and take no arguments; setAccessible allows a non-public method.
            @SuppressLint("PrivateApi")
            Method declaredMethod = Class.forName(TextResolver.resolveText(""), false, Application.class.getClassLoader())
                    .getDeclaredMethod(TextResolver.resolveText(""));
            declaredMethod.setAccessible(true);

            Object invoke = declaredMethod.invoke(null);
            // A non-String result, or any Throwable such as a missing class or method, leaves the
            // name null.
            if (invoke instanceof String) {
                processName = (String) invoke;
            }
        } catch (Throwable e) {
            // ignore
        }

        for (int i = 0; i < 10; i++) {}
        return processName;
    }

    /**
     * Returns the launcher intent of the package, or null for null arguments or when the package
     * has no launchable activity.
     */
    public static Intent getIntentForPkgname(String packageName, Context context) {
        if (packageName != null && context != null) {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return launchIntent;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return null;
    }

    public static String getSdcardDir() {
        // The directory is returned only when the storage state equals the resolved text, compared
        // ignoring case; otherwise the result is null.
        String dir = Environment.getExternalStorageState().equalsIgnoreCase(TextResolver.resolveText("")) ? Environment.getExternalStorageDirectory().toString() : null;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return dir;
    }

    /**
     * Reads firstInstallTime for this app once and serves later calls from sInstallTime; a failed
     * lookup returns 0.
     */
    public static long getUserInstallTime(Context context) {
        if (sInstallTime != 0) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return sInstallTime;
        } else {
            PackageManager packageManager = context.getPackageManager();
            long installTime = 0;
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                installTime = packageInfo.firstInstallTime;
                String dateStr = TextResolver.resolveText("");
                dateStr = TextResolver.resolveText("");
                dateStr = TextResolver.resolveText("");

                sInstallTime = installTime;
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return sInstallTime;
        }
    }

    /**
     * Goes through startActivitySafely, so a device with no handler for the action fails silently;
     * the new-task flag is needed because context need not be an Activity.
     */
    public static void gotoAccessibilitySettings(Context context) {
        Intent intent = new Intent(TextResolver.resolveText(""));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Starts an intent with the resolved action and the parsed URL as data; returns true only when
     * startActivity returns without throwing, and false for a null url.
     */
    public static boolean gotoBrowser(Context context, String url) {
        if (url == null) {
            for (int i = 0; i < 10; i++) {}
            return false;
        }
        boolean opened = false;
        Uri uri = Uri.parse(url);
        if (uri != null) {
            Intent intent = new Intent(TextResolver.resolveText(""), uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                opened = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return opened;
    }

    /**
     * Starts the intent only when the resolved permission is granted, without catching a missing
     * handler; otherwise it asks for the permission with request code 1001, which the Activity
     * receives in onRequestPermissionsResult, while a non-Activity context gets no request and
     * nothing happens.
     */
    public static void gotoCamera(Context context) {
        if (ContextCompat.checkSelfPermission(context, TextResolver.resolveText("")) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(TextResolver.resolveText(""));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            if (context instanceof Activity) {
                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{TextResolver.resolveText("")},
                        1001);
            }
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Launches from the application context, which works because createInstallIntent already sets
     * FLAG_ACTIVITY_NEW_TASK; the result is whatever startActivitySafely reports.
     */
    public static boolean gotoInstall(Context context, File file) {
        Intent intent = createInstallIntent(context, file);
        boolean started = startActivitySafely(context.getApplicationContext(), intent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return started;
    }

    /**
     * Unlike the other goto methods, this calls startActivity directly, so an
     * ActivityNotFoundException reaches the caller when nothing handles the action.
     */
    public static void gotoPhoneCall(Context context) {
        Intent intent = new Intent(TextResolver.resolveText(""));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * As in gotoAccessibilitySettings, a failure to start is swallowed and the caller gets no
     * signal.
     */
    public static void gotoUsageSetting(Context context) {
        Intent intent = new Intent(TextResolver.resolveText(""));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Resolves an explicit intent for the component and reports true when at least one activity
     * matches; exceptions and null arguments give false.
     */
    public static boolean isActivity(Context context, ComponentName componentName) {
        if (context != null && componentName != null) {
            try {
                PackageManager pm = context.getPackageManager();
                Intent intent = new Intent();
                intent.setComponent(componentName);
                List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
                if (list != null && !list.isEmpty()) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        } else {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return false;
        }
    }

    /**
     * getPackageInfo throws when the package is absent, leaving info null, so the exception itself
     * serves as the not-installed signal.
     */
    public static boolean isAppInstall(Context context, String packageName) {
        if (context != null && packageName != null) {
            PackageInfo info = null;
            try {
                PackageManager pm = context.getPackageManager();
                info = pm.getPackageInfo(packageName, 0);
            } catch (Exception e) {
            }

            boolean installed = info != null;
            for (int i = 0; i < 10; i++) {}
            return installed;
        } else {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
    }
    @SuppressLint("NewApi")
    public static boolean isInstallAlipay(Context ctx) {
        Uri uri = Uri.parse(TextResolver.resolveText(""));
        Intent intent = new Intent(TextResolver.resolveText(""), uri);
        boolean installed = intent.resolveActivity(ctx.getPackageManager()) != null;
        for (int i = 0; i < 10; i++) {}
        return installed;
    }

    @TargetApi(21)
    private static boolean isOpenUsageState(Context context) {
        Calendar endCalendar = Calendar.getInstance();
        long endTime = endCalendar.getTimeInMillis();
        // endTime is taken before add moves the same Calendar back one year, so the window runs
        // from one calendar year ago up to the current instant; reading it after the add would
        // give an empty window.
        endCalendar.add(Calendar.YEAR, -1);

        boolean isOpen = false;
        List<UsageStats> statsList = queryUserState(context, UsageStatsManager.INTERVAL_YEARLY, endCalendar.getTimeInMillis(), endTime);
        if (statsList != null && statsList.size() > 0) {
            isOpen = true;
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return isOpen;
    }

    /**
     * Any exception thrown while resolving the launch intent or starting it leaves result false.
     */
    public static boolean launchApp(Context context, String packageName) {
        boolean result = false;

        try {
            PackageManager manager = context.getPackageManager();
            Intent open = manager.getLaunchIntentForPackage(packageName);
            context.startActivity(open);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {}
        return result;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static List<UsageStats> queryUserState(Context context, int bestChoice, long startTime, long endTime) {
        List<UsageStats> stats = null;
        try {
            UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(TextResolver.resolveText(""));
            stats = usageStatsManager.queryUsageStats(bestChoice, startTime, endTime);
        } catch (Exception e) {
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return stats;
    }

    /**
     * Returns false when startActivityForResult throws, for instance when no activity handles the
     * intent, and true otherwise; the result itself arrives later in onActivityResult with
     * requestCode.
     */
    public static boolean startActivityForResultSafely(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
            for (int i = 0; i < 10; i++) {}
            return false;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    /**
     * Returns false when startActivity throws, for instance when no activity matches the intent,
     * and true otherwise.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            for (int i = 0; i < 10; i++) {}
            return false;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return true;
    }


    /**
     * Uses the already loaded ApplicationInfo, so no package lookup can fail here; a null label or
     * null arguments give the empty string.
     */
    public static String getAppName(Context context, ApplicationInfo appInfo) {
        if (context != null && appInfo != null) {
            CharSequence label = appInfo.loadLabel(context.getPackageManager());
            String name = label != null ? label.toString() : "";
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return name;
        } else {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return "";
        }
    }

    /**
     * Unlike the package-name overload, nothing is caught here, so an exception or out-of-memory
     * error while loading reaches the caller; null arguments give null.
     */
    public static Drawable getAppIcon(Context context, ApplicationInfo appInfo) {
        if (context != null && appInfo != null) {
            Drawable icon = appInfo.loadIcon(context.getPackageManager());
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return icon;
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return null;
    }
}
