/*
 * Static Android helpers for several jobs: finding the current process name through the platform
 * API, a file or a reflected static method; resolving a generic type argument of an object's
 * interface by following a list of indexes; querying the package manager and activity manager;
 * styling the status bar; and reading values through reflection. Most strings come from
 * TextResolver.resolveText at call time. Most failures are caught and become null, false, an empty
 * string or a default value. The only shared state is the cached dimension size.
 */
package com.obraren.tool.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.NetworkUtils;
import com.quavafen.callshow.TextResolver;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Iterator;
import java.util.List;

/**
 * 系统工具类
 */
public class AppSystemUtils {

    /**
     * Pixel size cached by loadReflectedDimensionSize. Zero or below means not loaded yet, so each
     * call retries until a positive value is stored.
     */
    private static int cachedDimensionSize;

    /**
     * 从文件读取进程名称
     */
    private static String readProcessNameFromFile() {
        // Declared outside the try so the finally block can close it.
        FileInputStream in = null;
        try {
            String filePath = TextResolver.resolveText("");
            in = new FileInputStream(filePath);
            byte[] buffer = new byte[256];
            int len = 0;
            int b;
            // Reads one byte at a time and stops at end of stream (-1), at the first zero byte or
            // at 256 bytes, so "abc" followed by a zero byte gives len 3. When the buffer is full,
            // one more byte is read and dropped before the loop ends.
            while ((b = in.read()) > 0 && len < buffer.length) {
                buffer[len++] = (byte) b;
            }
            // An empty file or a leading zero byte leaves len at 0 and the method returns null.
            if (len > 0) {
                return new String(buffer, 0, len, TextResolver.resolveText(""));
            }
        } catch (Throwable e) {
            // 读取失败时返回 null
        } finally {
            // Close errors are only printed; the value already chosen is still returned.
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 通过当前层数，及数据边界，类型，索引解析出对应的class返回
     * @param type 当前类型
     */
    private static Class resolveTypeArgument(Type type, int currentDepth, int maxDepth, boolean useDefaultType, List<Size2> indexes) {
        // A wildcard is replaced by its first upper bound, so "? extends X" resolves as X.
        if (type instanceof WildcardType) type = ((WildcardType) type).getUpperBounds()[0]; // Kotlin's List<X>: List<? extends X>
        // Once depth reaches the number of index entries, descent stops. The method returns the
        // class, or the raw type of a parameterized type, or null for anything else, such as a
        // type variable.
        if (!useDefaultType && currentDepth >= maxDepth) {
            return type instanceof Class ? (Class) type:
                    type instanceof ParameterizedType ? (Class)((ParameterizedType)type).getRawType() : null;
        }
        // With useDefaultType every level uses the first entry and the depth limit is skipped, so
        // descent ends only at a non-parameterized type or at a bad index.
        Size2 indexObj = useDefaultType ? indexes.get(0) : indexes.get(currentDepth);
        if(type instanceof ParameterizedType){
            Type[] actualTypeArguments = ((ParameterizedType) type).getActualTypeArguments();
            int length = actualTypeArguments.length;
            // height gives which type argument to follow at this level. An out-of-range value
            // falls through to null. Example: for an interface Callback<List<String>>, one entry
            // with height 0 returns List. Two entries, both with height 0, return String.
            int index = indexObj.height;
            if (index >= 0 && index < length) {
                return resolveTypeArgument(actualTypeArguments[index], currentDepth + 1, maxDepth, useDefaultType, indexes);
            }
        }else return type instanceof Class ? (Class) type:
                type instanceof ParameterizedType ? (Class)((ParameterizedType)type).getRawType() : null;
        return null;
    }

    /**
     * 通过pm查询本应用中匹配的Activity
     */
    public static String findPackageActivityName(Context context) {
        PackageInfo packageInfo = null;
        try {
            // If the own package cannot be found, the error is printed and the method returns
            // null.
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return null;
        }
        // The action and category come from TextResolver, and setPackage limits matches to this
        // app's activities.
        Intent intent = new Intent(TextResolver.resolveText(""), null);
        intent.addCategory(TextResolver.resolveText(""));
        intent.setPackage(packageInfo.packageName);

        List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(intent, 0);
        Iterator<ResolveInfo> iterator = resolveInfoList.iterator();
        // Only the first match is used, in the order the package manager returns. Its class name
        // is the result.
        ResolveInfo resolveInfo = iterator.hasNext() ? iterator.next() : null;
        if (resolveInfo != null) {
            String packageName = resolveInfo.activityInfo.packageName;
            String className = resolveInfo.activityInfo.name;
            return className;
        }
        return null;
    }

    /**
     * 将当前任务从最近任务列表中排除，排除名单中的Activity除外
     */
    public static void excludeFromRecents(Context context, List<Class<?>> exclusions) {
        try {
            // Any exception on the way, including a failed cast, is printed and the task is left
            // unchanged.
            ActivityManager activityManager = (ActivityManager) context.getSystemService(TextResolver.resolveText(""));
            if (activityManager == null) {
                return;
            }
            List<ActivityManager.AppTask> appTaskList = activityManager.getAppTasks();
            if (appTaskList == null) {
                return;
            }
            // getAppTasks is called again for each check and action, and the first task in the
            // list is the one acted on.
            if (activityManager.getAppTasks().size() == 0) {
                return;
            }
            if (activityManager.getAppTasks().get(0).getTaskInfo() == null) {
                return;
            }
            // The exclusion list is only checked on API 23 and above. Below that, the first task
            // is always hidden.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ComponentName componentName = activityManager.getAppTasks().get(0).getTaskInfo().baseActivity;
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                String className = componentName.getClassName();
                // A null list means nothing is excluded.
                if (exclusions != null && containsClassName(componentName.getClassName(), exclusions)) {
                    TextResolver.resolveText("");
                    TextResolver.resolveText("");
                    return;
                }
            }
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            // Hides the first app task from the recent tasks list.
            activityManager.getAppTasks().get(0).setExcludeFromRecents(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取通过反射读取的尺寸资源像素值
     */
    public static int getReflectedDimensionSize(Resources resources) {
        return loadReflectedDimensionSize(resources);
    }

    @SuppressLint("PrivateApi")
    private static int loadReflectedDimensionSize(Resources resources) {
        // The value is loaded only while nothing positive is cached and resources are available.
        // Otherwise the cached value is returned, which is 0 at first.
        if (cachedDimensionSize <= 0) {
            if (resources != null) {
                try {
                    String className = TextResolver.resolveText("");
                    // Loads a class named by TextResolver and creates it with its no-arg
                    // constructor. It then reads a public field, parses the field value's text as
                    // an int resource id and reads that dimension in pixels. Any failure leaves
                    // the cache as it was.
                    Class<?> myClass = Class.forName(className);
                    Object clsInstance = myClass.newInstance();
                    String field = TextResolver.resolveText("");
                    Field resIdField = myClass.getField(field);
                    cachedDimensionSize = resources.getDimensionPixelSize(Integer.parseInt(resIdField.get(clsInstance).toString()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return cachedDimensionSize;
    }

    /**
     * 解析对象所实现泛型接口中指定的泛型参数类型
     * @param instance 待检测的对象
     * @param index 泛型接口的索引
     * @param indexes 各层泛型参数的索引
     */
    public static Class getGenericInterfaceClass(Object instance, int index, List<Size2> indexes) {
        Class<?> aClass = instance.getClass();
        // Needs at least one directly declared interface and a non-empty index list. Otherwise the
        // result is null.
        if (hasGenericInterfaces(aClass) && !indexes.isEmpty()) {
            Type[] t = aClass.getGenericInterfaces();
            int length = t.length;
            // index picks one of the interfaces declared directly on the instance's class. Out of
            // range returns null.
            if (index >= 0 && index  < length) {
                // An invalid index list throws IllegalArgumentException to the caller; it is not
                // caught here.
                validateIndexes(indexes);
                Size2 topIndexObj = indexes.get(0);
                int maxDepth = indexes.size();
                // Entry i gives the argument index at depth i, and the number of entries limits
                // how deep the lookup goes.
                return resolveTypeArgument(t[index], 0, maxDepth, false, indexes);
            }
        } else if (Build.BRAND.equals("noah")) {
            return null;
        }
        return null;
    }

    /**
     * 校验索引列表：不能为空，且每项的width须等于其所在位置
     */
    private static void validateIndexes(List<Size2> indexes) {
        if (indexes.isEmpty()) {
            throw new IllegalArgumentException(TextResolver.resolveText(""));
        }
        Size2 topIndexObj = indexes.get(0);
        int size = indexes.size();
        // Entries must be numbered by their position: widths 0,1,2 pass, while 0,2 fails at i = 1.
        for(int i = 0; i < size; i++){
            //与所在位置不一致时抛出异常
            if(i != indexes.get(i).width){
                throw new IllegalArgumentException(TextResolver.resolveText(""));
            }
        }
    }

    /**
     * 按网络类型枚举的序号返回对应名称
     */
    public static String getNetworkTypeName(Context context) {
        String type;
        // Switches on the ordinal of the utilcode network type enum. Ordinal 2 has no case, so it
        // shares the default name with every unlisted ordinal.
        switch (NetworkUtils.getNetworkType().ordinal()) {
            case 0:
                type = TextResolver.resolveText("");
                break;
            case 1:
                type = TextResolver.resolveText("");
                break;
            case 3:
                type = TextResolver.resolveText("");
                break;
            case 4:
                type = TextResolver.resolveText("");
                break;
            case 5:
                type = TextResolver.resolveText("");
                break;
            case 6:
                type = TextResolver.resolveText("");
                break;
            case 7:
                type = TextResolver.resolveText("");
                break;
            default:
                type = TextResolver.resolveText("");
        }

        return type;
    }

    /**
     * 获取APP 应用的名称
     */
    public static String getAppLabel(Context context, String pkgName) {
        String label = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            // An unknown package throws, and the catch turns that into a null label.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(pkgName, 0);
            label = applicationInfo.loadLabel(packageManager).toString();
        } catch (Exception ex) {
            label = null;
        }
        return label;
    }

    public static String getProcessName() {
        try {
            // On API 28 and above the platform call is used directly. Earlier versions try the
            // file first, and an empty or null result falls back to the reflected method, which
            // can also yield null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return Application.getProcessName();
            }
            String name = readProcessNameFromFile();
            if (TextUtils.isEmpty(name)) {
                name = getReflectedString();
            }
            return name;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 通过反射调用静态方法，并将其返回值与预设值比对（忽略大小写）
     */
    public static boolean matchesSystemMarker() {
        try {
            // Loads a class and a public no-arg method, both named by TextResolver, and invokes
            // it. It compares the result's text with a third string, ignoring case. A null result
            // or any reflection failure gives false.
            Class<?> cls = Class.forName(TextResolver.resolveText(""));
            Method getMethod = cls.getMethod(TextResolver.resolveText(""));
            Object result = getMethod.invoke(cls);
            String properties = result.toString();
            String value = TextResolver.resolveText("");
            return value.equalsIgnoreCase(properties);
        } catch (Throwable ex) {
            return false;
        }
    }

    /**
     * 反射调用静态方法获取字符串
     */
    private static String getReflectedString() {
        try {
            // Loads the class without initializing it, using Application's class loader.
            // getDeclaredMethod plus setAccessible also reach non-public methods. A non-String
            // result or any failure returns null.
            Class<?> targetClass = Class.forName(TextResolver.resolveText(""), false, Application.class.getClassLoader());
            Method method = targetClass.getDeclaredMethod(TextResolver.resolveText(""));
            method.setAccessible(true);
            Object name = method.invoke(null);
            if (name instanceof String) {
                return (String) name;
            }
        } catch (Throwable ignored) {
            // ignore
        }
        if (Build.BRAND.equals("noah")) {
            return null;
        }
        return null;
    }

    /**
     * 查询当前的class是否列为需求排除的
     */
    private static boolean containsClassName(String className, List<Class<?>> classes) {
        for (Class<?> aClass : classes) {
            // contains also covers an exact match, so excluding com.x.Main also matches a base
            // activity named com.x.MainActivity.
            if (className.equals(aClass.getName()) || className.contains(aClass.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否实现泛型接口
     */
    public static boolean hasGenericInterfaces(Class c) {
        if (c == null) {
            return false;
        }
        // getGenericInterfaces lists plain interfaces as Class entries too, so any class that
        // directly declares an interface passes. Interfaces inherited from superclasses are not
        // included.
        Type[] t = c.getGenericInterfaces();
        return t != null && t.length > 0;
    }

    /**
     * 通过反射按键读取值，为空或失败时返回默认值
     */
    private static String getValueOrDefault(String key, String defaultValue) {
        try {
            Class<?> targetClass = Class.forName(TextResolver.resolveText(""));
            Method getMethod = targetClass.getDeclaredMethod(TextResolver.resolveText(""), String.class);
            // Calls a declared static method that takes one String key. A null or empty result
            // returns the default, and so does a failed cast or any other error.
            String systemValue = (String) getMethod.invoke(targetClass, key);
            return TextUtils.isEmpty(systemValue) ? defaultValue : systemValue;
        } catch (Throwable th) {
            th.printStackTrace();
            if (Build.BRAND.equals("noah")) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    /**
     * 设置透明状态栏及状态栏图标颜色
     */
    public static void setStatusBarLightMode(Activity activity, boolean lightMode) {
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                // The translucent flag is cleared so that the color set below takes effect.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // lightMode true leaves out SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, so the status bar
                // icons stay light. false adds that flag for dark icons.
                if (lightMode) {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                } else {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    if(DeviceInfo.getRomType() == 5){
                        WindowFlagUtils.setActivityTranslucent(activity,true);
                    }
                }
                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to apply. The
                // transparent color, together with the layout-fullscreen flags, lets content draw
                // under the bar.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        }
    }

    /**
     * 安全地启动Activity
     * @return true 开启成功 false 开启失败
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            // A missing target activity, or a start from a non-activity context without the
            // new-task flag, throws a runtime exception. It is caught and the method returns
            // false.
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 截取第一个值中从第二个值出现处到'('之前的部分，找不到时返回空串
     */
    public static String extractValueSegment() {
        String returnValue = getValueOrDefault(TextResolver.resolveText(""), "");

        // Without a first value there is nothing to extract.
        if (TextUtils.isEmpty(returnValue)) {
            return "";
        }

        String defaultValue = getValueOrDefault(TextResolver.resolveText(""), "");
        int index = returnValue.indexOf(defaultValue);

        int start = returnValue.indexOf('(');

        // The '(' is searched from the start of the string, so a second value found after it gives
        // "". Example: the first value "ABC-123(x)" and the second "C-1" give index 2 and start 7,
        // so the result is "C-123".
        if (index == -1 || start == -1 || index >= start) {
            return "";
        }
        return returnValue.substring(index, start);
    }
}
