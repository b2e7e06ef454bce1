/*
 * Schedules delayed installer launches for ad-downloaded APK files and reports each install-state
 * change as a statistics event. scan dispatches on the ad source: one source gets a delayed scan
 * of a directory for its newest not-yet-installed archive, one gets a delayed install of the given
 * file path, and one gets a delayed install once its package was recorded by an earlier call. Two
 * static concurrent maps carry the shared state: waitInstallApp holds data by package name until
 * handelAppInstall reports and drops it, and scanningApps blocks repeat scheduling while a task is
 * pending. Each task checks a per-source enable flag before opening the installer.
 */
package com.xm.ark.adcore.installReminder;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.adcore.installReminder.data.InstallAppData;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.statistics.StatisticsManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InstallReminderManager {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile InstallReminderManager installReminderManager;
    //监听安装的app
    private static Map<String, InstallAppData> waitInstallApp = new ConcurrentHashMap<>();
    //保存正在扫描的app
    private static Map<String, InstallAppData> scanningApps = new ConcurrentHashMap<>();

    //头条的sdk是否可以用来监听安装
    private boolean csjReminderUsable = false;
    //广点通的sdk是否可以用来监听安装
    private boolean gdtReminderUsable = false;
    //自己sdk是否可以用来监听安装
    private boolean commonReminderUsable = false;

    //广点通延迟扫描路径的时间
    private long gdtPromptingTime = 1000 * 45L;
    //头条延迟安装的时间
    private long csjPromptingTime = 1000 * 45L;
    //自己sdk延迟安装的时间
    private long commonPromptingTime = 1000 * 45L;

    private InstallReminderManager() {
    }

    public static InstallReminderManager getInstance() {
        // The first check skips the lock once the instance exists; the second, under the lock,
        // stops two threads that both saw null from each creating one.
        if (installReminderManager == null) {
            synchronized (InstallReminderManager.class) {
                if (installReminderManager == null) {
                    installReminderManager = new InstallReminderManager();
                }
            }
        }
        return installReminderManager;
    }

    /**
     * Reports the saved data and forgets it when packageName is pending; unknown names do nothing,
     * and a null name throws because ConcurrentHashMap rejects null keys.
     */
    public void handelAppInstall(String packageName) {
        if (waitInstallApp.containsKey(packageName)) {
            //当前已经安装过,则不需要进行监听提醒安装
            doStatistics(waitInstallApp.get(packageName));
            //移除之前保存的数据
            waitInstallApp.remove(packageName);
        }
    }


    /**
     * Copies five fields under resolved keys into one map and reports it as a single event, so
     * callers must set the install state before each call to have it recorded.
     */
    private void doStatistics(InstallAppData installAppData) {
        HashMap<String, Object> extJson = new HashMap<>();
        extJson.put(TextResolver.resolveText(""), installAppData.getInstallState());
        extJson.put(TextResolver.resolveText(""), installAppData.getAdType());
        extJson.put(TextResolver.resolveText(""), installAppData.getAdPlacement());
        extJson.put(TextResolver.resolveText(""), installAppData.getAdResourceId());
        extJson.put(TextResolver.resolveText(""), installAppData.getAdSource());
        StatisticsManager.getInstance(AdSdkManager.getApplication()).reportMap(TextResolver.resolveText(""), extJson);

    }


    /**
     * 记录当前的等待安装的
     *
     * @param packageName
     * @param installAppData
     */
    public void recordWaitInstallApp(String packageName, InstallAppData installAppData) {
        // Null data or an empty name is ignored; an existing entry for the same name is replaced.
        if (!TextUtils.isEmpty(packageName) && installAppData != null) {
            waitInstallApp.put(packageName, installAppData);
        }
    }


    /**
     * 注册一个待安装的广告数据
     * 根据广告来源延迟扫描文件夹或按文件路径、包名安装
     *
     * @param installAppData
     */
    public void scan(InstallAppData installAppData) {
        if (installAppData == null) {
            return;
        }
        // This source has no duplicate guard, so every call schedules its own directory scan.
        if (TextUtils.equals(installAppData.getAdSource(), TextResolver.resolveText(""))) {
            ThreadUtils.runInGlobalWorkThreadDelay(new DirectoryScanTask(installAppData), gdtPromptingTime);


        } else if (TextUtils.equals(installAppData.getAdSource(), TextResolver.resolveText(""))) {
            //同一个文件路径只处理一次
            if (!TextUtils.isEmpty(installAppData.getFilePath()) && !scanningApps.containsKey(installAppData.getFilePath())) {

                // Marked before scheduling so a second call with the same path inside the
                // 45-second window is dropped until the task removes it.
                scanningApps.put(installAppData.getFilePath(), installAppData);

                //延迟后再去安装
                ThreadUtils.runInGlobalWorkThreadDelay(new FilePathInstallTask(installAppData), csjPromptingTime);
                TextResolver.resolveText("");
                installAppData.toString();

            }
        } else if (TextUtils.equals(installAppData.getAdSource(), TextResolver.resolveText(""))) {
            //已经在等待安装列表中,则延迟后安装
            if (waitInstallApp.containsKey(installAppData.getPackageName())
                    && !scanningApps.containsKey(installAppData.getPackageName())
                    && !TextUtils.isEmpty(installAppData.getFilePath())) {
                // Reached only on a later call for a package already recorded, not yet scheduled,
                // and with a path: the stored data keeps its earlier fields and takes the new
                // path.
                InstallAppData previousData = waitInstallApp.get(installAppData.getPackageName());
                previousData.setFilePath(installAppData.getFilePath());
                // Keyed by package name here, matching the removal in PackageInstallTask.
                scanningApps.put(installAppData.getPackageName(), previousData);
                ThreadUtils.runInGlobalWorkThreadDelay(new PackageInstallTask(previousData), commonPromptingTime);
            } else {
                // Otherwise the data is marked pending and stored, replacing any entry for that
                // package, so a later call with a file path can schedule the install.
                installAppData.setInstallState(TextResolver.resolveText(""));
                waitInstallApp.put(installAppData.getPackageName(), installAppData);
            }
        }

    }

    /**
     * 扫描文件夹定位需要的文件
     */
    class DirectoryScanTask implements Runnable {

        private InstallAppData data;

        public DirectoryScanTask(InstallAppData data) {
            this.data = data;
        }

        @Override
        public void run() {
            // The directory depends on the ad source; any other source leaves dir null and the
            // task ends.
            File dir = null;
            if (TextResolver.resolveText("").equals(data.getAdSource())) {
                dir = AdSdkManager.getApplication().getExternalFilesDir(TextResolver.resolveText(""));
            } else if (TextResolver.resolveText("").equals(data.getAdSource())) {
                dir = new File(AdSdkManager.getApplication().getExternalCacheDir(), TextResolver.resolveText(""));
            }
            if (dir == null || !dir.exists()) {
                return;
            }
            String prefix = dir.getAbsolutePath();
            File target = null;
            try {
                File rootFile = new File(prefix);
                //判断是否为文件夹
                if (rootFile.isDirectory()) {
                    File[] allChildFile = rootFile.listFiles();  // 所有子文件列表
                    if (allChildFile.length >= 1) {
                        List<File> fileList = new ArrayList<>(allChildFile.length);
                        Collections.addAll(fileList, allChildFile);
                        // Newest first, so the most recently modified matching archive is tried
                        // before older ones.
                        Collections.sort(fileList, new FileModifiedComparator());

                        for (File file : fileList) {
                            // A file qualifies only if its name contains the resolved text and the
                            // package manager can parse it as an archive.
                            if (file.exists() && file.getName().contains(TextResolver.resolveText(""))) {
                                PackageInfo packageInfo = AdSdkManager.getApplication().getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                                if (packageInfo != null) {
                                    // The first archive whose package is not installed becomes the
                                    // target; each installed one is reported and the loop
                                    // continues, so one run can report several.
                                    if (!AppUtils.isAppInstalled(packageInfo.packageName)) {
                                        target = file;
                                        break;
                                    } else {
                                        //埋点
                                        data.setInstallState(TextResolver.resolveText(""));
                                        doStatistics(data);
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception leaves target null, since it is set only right before the loop
                // breaks, so the check below ends the task.
                e.printStackTrace();
            }

            if (target == null || !target.exists()) {
                return;
            }
            TextResolver.resolveText("");
            target.getName();

            // 判断头条开关或者广点通开关是否开启
            if (TextResolver.resolveText("").equals(data.getAdSource()) && !csjReminderUsable) {
                return;
            }
            if (TextResolver.resolveText("").equals(data.getAdSource()) && !gdtReminderUsable) {
                return;
            }
            //当前找到apk文件就直接安装
            AppUtils.installApp(target);
            //埋点
            PackageInfo packageInfo = AdSdkManager.getApplication().getPackageManager().getPackageArchiveInfo(target.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
            // The state is set and reported once, then set again and stored under the archive's
            // package name so handelAppInstall can report the completed install.
            data.setInstallState(TextResolver.resolveText(""));
            doStatistics(data);
            data.setInstallState(TextResolver.resolveText(""));
            waitInstallApp.put(packageInfo.packageName, data);

        }

    }

    /**
     * 针对filePath,从保存的记录中删除并安装
     */
    private class FilePathInstallTask implements Runnable {

        private InstallAppData data;

        public FilePathInstallTask(InstallAppData data) {
            this.data = data;
        }

        @Override
        public void run() {
            //安装
            if (!TextUtils.isEmpty(data.getFilePath())) {
                File target = new File(data.getFilePath());

                if (!TextUtils.isEmpty(data.getFilePath())) {
                    // Freed before any early return, so a later scan of this path can schedule
                    // again even when this run installs nothing.
                    scanningApps.remove(data.getFilePath());
                }
                if (!target.exists() || !target.getName().contains(TextResolver.resolveText(""))) {
                    return;
                }

                // An unparseable file still goes to the installer but is never added to
                // waitInstallApp, as there is no package name to key it by.
                PackageInfo packageInfo = AdSdkManager.getApplication().getPackageManager().getPackageArchiveInfo(target.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                if (packageInfo != null) {
                    boolean isInstalled = AppUtils.isAppInstalled(packageInfo.packageName);
                    //判断这个文件是否是当前已经安装过的文件
                    if (isInstalled) {
                        //埋点
                        data.setInstallState(TextResolver.resolveText(""));
                        // An already installed package is reported under two states in turn and
                        // the installer is skipped.
                        doStatistics(data);
                        data.setInstallState(TextResolver.resolveText(""));
                        doStatistics(data);
                        return;
                    }
                }
                // 判断头条开关是否开启
                if (TextResolver.resolveText("").equals(data.getAdSource()) && !csjReminderUsable) {
                    return;
                }
                //当前找到文件就直接安装
                AppUtils.installApp(target);
                //埋点
                data.setInstallState(TextResolver.resolveText(""));
                doStatistics(data);
                data.setInstallState(TextResolver.resolveText(""));
                //等待安装
                if (packageInfo != null) {
                    waitInstallApp.put(packageInfo.packageName, data);
                }
            }
        }


    }

    /**
     * 针对广告的包名,从保存的记录中删除并安装
     */
    private class PackageInstallTask implements Runnable {

        private InstallAppData data;

        public PackageInstallTask(InstallAppData data) {
            this.data = data;
        }

        @Override
        public void run() {
            //安装
            if (!TextUtils.isEmpty(data.getFilePath())) {
                File target = new File(data.getFilePath());

                // Removed by package name, the same key scan used, before any early return.
                scanningApps.remove(data.getPackageName());

                if (!target.exists() || !target.getName().contains(TextResolver.resolveText(""))) {
                    return;
                }

                PackageInfo packageInfo = AdSdkManager.getApplication().getPackageManager().getPackageArchiveInfo(target.getAbsolutePath(), PackageManager.GET_ACTIVITIES);

                if (packageInfo != null) {
                    boolean isInstalled = AppUtils.isAppInstalled(packageInfo.packageName);
                    //判断这个文件是否是当前已经安装过的文件
                    if (isInstalled) {
                        // Unlike FilePathInstallTask, an already installed package returns without
                        // any statistics event.
                        return;
                    }
                }
                // 判断自己sdk的开关是否开启
                if (TextResolver.resolveText("").equals(data.getAdSource()) && !commonReminderUsable) {
                    return;
                }


                //当前找到文件就直接安装
                AppUtils.installApp(target);
                //埋点
                data.setInstallState(TextResolver.resolveText(""));
                doStatistics(data);
                data.setInstallState(TextResolver.resolveText(""));
                //等待安装
                if (packageInfo != null) {
                    // Stored under the parsed package name, which may differ from the name the
                    // data was first recorded under.
                    waitInstallApp.put(packageInfo.packageName, data);
                }
            }
        }

    }


}
