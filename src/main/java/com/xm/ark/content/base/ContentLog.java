/*
 * Static logging helper whose output depends on one global flag set through debug(boolean). With
 * the flag off, d and e return at once and notSupport only forwards to e; with it on, notSupport
 * also shows a toast on the application context, and d and e build a tag through buildMessage,
 * which finds the caller's frame with findCallerElement. Single-argument overloads supply a
 * default tag from TextResolver and delegate to their two-argument forms.
 */
package com.xm.ark.content.base;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.utils.toast.ToastUtils;

public final class ContentLog {

    /**
     * Throws instead of returning, so the class cannot be instantiated even through reflection.
     */
    private ContentLog() {
        throw new RuntimeException(ContentLog.class.getSimpleName() + TextResolver.resolveText(""));
    }

    /**
     * Shared by every caller in the process; false until debug(true) is called.
     */
    private static boolean debugEnabled;

    public static void debug(boolean enable) {
        ContentLog.debugEnabled = enable;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * The toast depends on the flag, while the call to e always happens, and e applies the same
     * flag check itself.
     */
    public static void notSupport(String className, String msg) {
        if (debugEnabled) {
            ToastUtils.showSingleToast(AdSdkManager.getApplication(), msg);
        }
        e(className, msg);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Same as the two-argument form but with a default tag from TextResolver.
     */
    public static void notSupport(String msg) {
        if (debugEnabled) {
            ToastUtils.showSingleToast(AdSdkManager.getApplication(), msg);
        }
        e(TextResolver.resolveText(""), msg);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static boolean isDebug() {
        boolean b = debugEnabled;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return b;
    }

    public static void d(String msg) {
        d(TextResolver.resolveText(""), msg);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }


    /**
     * Returns before any stack inspection when the flag is off, so disabled logging costs only a
     * field read.
     */
    public static void d(String className, String msg) {
        if (!debugEnabled) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        buildMessage(className);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void e(String msg) {
        e(TextResolver.resolveText(""), msg);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static void e(Throwable tr) {
        e(TextResolver.resolveText(""), tr);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    public static void e(String className, String msg) {
        if (!debugEnabled) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        buildMessage(className);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * When enabled, a throwable with a null or empty message has its stack trace printed to
     * standard error; otherwise the caller tag is built. A null tr throws NullPointerException,
     * but only when the flag is on.
     */
    public static void e(String className, Throwable tr) {
        if (!debugEnabled) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        if (TextUtils.isEmpty(tr.getMessage())) {
            tr.printStackTrace();
        } else {
            buildMessage(className);
            tr.getMessage();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }



    public static void developD(String msg) {
        developD(TextResolver.resolveText(""), msg);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static void developD(String className, String msg) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    public static void developE(String msg) {
        developE(TextResolver.resolveText(""), msg);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void developE(Throwable tr) {
        developE(TextResolver.resolveText(""), tr);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static void developE(String className, String msg) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void developE(String className, Throwable tr) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }


    /**
     * Walks the current thread's stack from the innermost frame outward and returns the first
     * frame that follows a ContentLog frame and is not itself in ContentLog. Example: for
     * Thread.getStackTrace, findCallerElement, buildMessage, e, e, MyActivity.onCreate, the Thread
     * frame is skipped because no ContentLog frame has been seen yet, the four ContentLog frames
     * set the flag, and MyActivity.onCreate is returned. Returns null if no ContentLog frame
     * appears or none follows it.
     */
    @Nullable
    private static StackTraceElement findCallerElement() {
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        String logClassName = ContentLog.class.getName();

        boolean isCaller = false;
        for (StackTraceElement stackTraceElement : stackTraceElements) {
            // Matches the exact class name, so frames from other classes, including nested classes
            // of ContentLog, count as callers.
            if (stackTraceElement.getClassName().equals(logClassName)) {
                isCaller = true;
                continue;
            }
            if (isCaller) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return stackTraceElement;
            }
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return null;
    }

    /**
     * Builds the message prefix and appends the caller's source file and line number.
     */
    @NonNull
    private static String buildMessage(@Nullable String className) {
        // A null or empty name is replaced by a default text; a non-empty name that lacks the
        // expected prefix gets two resolved texts put in front of it, and a name that already
        // starts with the prefix is kept, so the prefix is not added twice.
        if (className != null && className.length() != 0) {
            if (!className.startsWith(TextResolver.resolveText(""))) {
                className = TextResolver.resolveText("").concat(TextResolver.resolveText("")).concat(className);
            }
        } else {
            className = TextResolver.resolveText("");
        }
        StackTraceElement traceElement = findCallerElement();
        if (traceElement != null) {
            className = className.concat(TextResolver.resolveText("")).concat(traceElement.getFileName())
                    .concat(TextResolver.resolveText(""))
                    .concat(String.valueOf(traceElement.getLineNumber())).concat(TextResolver.resolveText(""));
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return className;
    }
}
