/*
 * Installs itself as the process-wide uncaught-exception handler and gathers app, build, storage,
 * memory and display details plus the stack trace into a Properties object. It writes them as
 * key=value lines to a timestamped file in the app's files directory. init must run first, because
 * it records the previous default handler and the context that saveException, writeCrashFile and
 * sendPendingReports read. On a crash, uncaughtException restores the previous handler and saves
 * the report, then either delegates to that handler or kills the process. sendPendingReports lists
 * saved reports and either hands one to a background ReportThread or posts a notification that
 * opens the report dialog.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.AppUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callshow.TextResolver;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import unnamed.EventTracker;

/**
 * <p>奔溃处理工具类</p>
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	/**
	 * Log tag and the keys under which saveException stores each collected value in crashInfo;
	 * every text here comes from TextResolver when the class loads.
	 */
	private static final String TAG = TextResolver.resolveText("");
	private static final String VERSION_NAME_KEY = TextResolver.resolveText("");
	private static final String VERSION_CODE_KEY = TextResolver.resolveText("");
	private static final String PACKAGE_KEY = TextResolver.resolveText("");
	private static final String FILES_DIR_KEY = TextResolver.resolveText("");
	private static final String MODEL_KEY = TextResolver.resolveText("");
	private static final String RELEASE_KEY = TextResolver.resolveText("");
	private static final String BOARD_KEY = TextResolver.resolveText("");
	private static final String BRAND_KEY = TextResolver.resolveText("");
	private static final String DEVICE_KEY = TextResolver.resolveText("");
	private static final String DISPLAY_KEY = TextResolver.resolveText("");
	private static final String FINGERPRINT_KEY = TextResolver.resolveText("");
	private static final String HOST_KEY = TextResolver.resolveText("");
	private static final String ID_KEY = TextResolver.resolveText("");
	private static final String MODEL_INFO_KEY = TextResolver.resolveText("");
	private static final String PRODUCT_KEY = TextResolver.resolveText("");
	private static final String TAGS_KEY = TextResolver.resolveText("");
	private static final String TIME_KEY = TextResolver.resolveText("");
	private static final String TYPE_KEY = TextResolver.resolveText("");
	private static final String USER_KEY = TextResolver.resolveText("");
	private static final String TOTAL_STORAGE_KEY = TextResolver.resolveText("");
	private static final String AVAILABLE_STORAGE_KEY = TextResolver.resolveText("");
	private static final String CUSTOM_INFO_KEY = TextResolver.resolveText("");
	private static final String STACK_TRACE_KEY = TextResolver.resolveText("");
	/**
	 * CRASH_PREFIX and CRASH_SUFFIX frame report file names and are what allMatchPrefix tests.
	 * INTENT_EXTRA_KEY carries the report name to the dialog. writeCrashFile uses
	 * PROPERTY_FILE_KEY to decide whether the prefix is added.
	 */
	final static String CRASH_PREFIX = TextResolver.resolveText("");
	final static String CRASH_SUFFIX = TextResolver.resolveText("");
	final static String INTENT_EXTRA_KEY = TextResolver.resolveText("");
	static final String PROPERTY_FILE_KEY = TextResolver.resolveText("");
	/**
	 * Marker strings that writeCrashFile looks for in the stack trace to set hasPendingReport or
	 * hasNativeReport.
	 */
	private final static String NATIVE_MARK_A = TextResolver.resolveText("");
	private final static String NATIVE_MARK_B = TextResolver.resolveText("");
	private final static String NATIVE_MARK_C = TextResolver.resolveText("");
	private static final String MEMORY_KEY = TextResolver.resolveText("");
	private static final String DENSITY_KEY = TextResolver.resolveText("");
	private static final String MAX_MEMORY_KEY = TextResolver.resolveText("");
	/**
	 * Created lazily by getInstance.
	 */
	private static CrashHandler instance;


	/**
	 * Filled by saveException and never cleared, so a key keeps its value from an earlier call
	 * until the same key is put again.
	 */
	private Properties crashInfo = new Properties();

	// Map to save custom application data
	Map<String, String> customInfo = new HashMap<String, String>();

	/**
	 * The handler that was the default before init ran; restoreDefaultHandler reinstates it, and
	 * silent mode forwards the crash to it.
	 */
	private Thread.UncaughtExceptionHandler defaultHandler;

	/**
	 * Set by init; saveException, writeCrashFile and sendPendingReports all dereference it.
	 */
	Context context;

	/**
	 * Silent unless setReportingMode is called, which makes a crash delegate to the previous
	 * handler rather than kill the process.
	 */
	private ReportingInteractionMode reportingMode = ReportingInteractionMode.SILENT;

	// Bundle where the application can save custom application data
	Bundle extras = new Bundle();

	/**
	 * Cache for getCrashDirPath, built on its first call.
	 */
	private String crashDirPath = null;

	/**
	 * Builds the path once from the external storage root plus three resolved segments and creates
	 * the directory if absent; later calls return the cached string without checking the directory
	 * again.
	 */
	private String getCrashDirPath() {
		if (crashDirPath == null) {
			crashDirPath = Environment.getExternalStorageDirectory() + TextResolver.resolveText("");
			crashDirPath += TextResolver.resolveText("");
			crashDirPath += TextResolver.resolveText("");
			File dirFile = new File(crashDirPath);
			if (!dirFile.exists()) {
				dirFile.mkdirs();
			}
		}
		return crashDirPath;
	}

	/**
	 * Set while writing a report when the stack trace contains one of the marker strings.
	 */
	private boolean hasPendingReport = false, hasNativeReport = false;

	/**
	 * Returns the current available storage.
	 *
	 * @return Current available storage in bytes.
	 */
	static public long getAvailableStorage() {
		// Free bytes on the data partition are available blocks times block size, both long; for
		// example 1000 blocks of 4096 bytes give 4,096,000.
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		return availableBlocks * blockSize;
	}

	/**
	 * Processes a crash report given as a Log
	 *
	 * @param context   the application context
	 * @param filePath  the path to the file on local storage
	 */
    static void processCrashFile(CrashHandler crashHandler, final Context context,
                                 final String filePath) {
        // Only a regular file is read, line by line, with "\n" re-added after each line; a
        // directory skips the read, but tracking and the worker thread below still run.
        File file = new File(filePath);
        if (!file.isDirectory()) {
            InputStream is = null;
            try {
                is = new FileInputStream(file);
                InputStreamReader input = new InputStreamReader(is);
                BufferedReader buffer = new BufferedReader(input);
                String line, contents = "";
                while ((line = buffer.readLine()) != null) {
                    contents += line + "\n";
                }
            } catch (Exception e) {
                TextResolver.resolveText("");
                e.getMessage();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Runs after the read regardless of its outcome, so a failed read still records the path
        // and starts a ReportWorkerThread for this handler.
        EventTracker.trackCrashFile(filePath);
        // send reports
        new ReportWorkerThread(crashHandler).start();
    }


	/**
	 * Saves the crash report to the custom location.
	 *
	 * @return path to the created report file
	 */
	private String writeCrashFile() {
		// Any exception in the steps below is logged and makes the method return null instead of a
		// path.
		String crashPath = null;
		try {
			CrashLog.debug(TAG, TextResolver.resolveText(""));

			long timestamp = System.currentTimeMillis();

			// The file gets CRASH_PREFIX only when crashInfo holds a value under
			// PROPERTY_FILE_KEY; otherwise the prefix is empty, which later decides how
			// allMatchPrefix judges the file.
			String crashExtension = PROPERTY_FILE_KEY;
			if (crashInfo.getProperty(crashExtension) == null) {
				crashExtension = "";
			} else {
				crashExtension = CRASH_PREFIX;
			}
			String dateStr = context.getFilesDir() + File.separator;

			// File name built from the optional prefix and the current time
			crashPath = dateStr + crashExtension + TextResolver.resolveText("") + timestamp + CRASH_SUFFIX;
			// The name is the files directory, a separator, the optional prefix, a resolved text,
			// the millisecond timestamp and CRASH_SUFFIX; for timestamp 12345 it ends in "12345"
			// plus the suffix. The stream opens in append mode.
			File crashFile = new File(crashPath);
			FileOutputStream trace = new FileOutputStream(crashFile, true);

			CrashLog.info(TAG, crashPath, this);

			// saveException always stores this key before calling here; if it were missing,
			// contains would throw, and the catch below would return null.
			String stackTrace = crashInfo.getProperty(STACK_TRACE_KEY);
			// Both A and B present sets hasPendingReport; otherwise C alone sets hasNativeReport,
			// so at most one flag is set per report.
			if (stackTrace.contains(NATIVE_MARK_A) && stackTrace.contains(NATIVE_MARK_B)) {
				hasPendingReport = true;
			} else if (stackTrace.contains(NATIVE_MARK_C)) {
				hasNativeReport = true;
			}
			// replaceAll treats the resolved text as a regular expression, and each match becomes
			// a newline before the trace is stored back.
			stackTrace = stackTrace.replaceAll(TextResolver.resolveText(""), "\n");
			crashInfo.setProperty(STACK_TRACE_KEY, stackTrace);

			// write out the report
			storeProperties(trace, crashInfo);
			
			trace.flush();
			trace.close();
		} catch (Exception e) {
			CrashLog.logThrowable(TAG, TextResolver.resolveText(""), e);
			return null;
		}

		return crashPath;
	}

	/**
	 * Get the singleton instance of the CrashHandler class.
	 *
	 * @return the singleton instance of the class
	 */
	public static synchronized CrashHandler getInstance() {
		// Synchronized so that two threads calling this for the first time cannot each create an
		// instance.
		if (instance == null) {
			instance = new CrashHandler();
		}
		return instance;
	}

	/**
	 * Determines whether all the elements of the list are logs i.e. they start with the CRASH_PREFIX.
	 *
	 * @param files an array of strings (file paths)
	 * @return <code>true</code> if all files are logs, <code>false</code> otherwise.
	 */
	public boolean allMatchPrefix(String[] files) {
		// Compares bare file names, as returned by File.list; an empty array yields true.
		for (String file : files)
			if (!file.startsWith(CRASH_PREFIX))
				return false;
		return true;
	}

	/**
	 * Initialise the crash handler.
	 *
	 * @param context   the application context
	 */
	public void init(Context context) {
		// Get the original default handler
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		// Set the new crash handler as the default
		Thread.setDefaultUncaughtExceptionHandler(this);
		// The context is stored after the handler swap, so it must be set before any crash can
		// reach saveException.
		this.context = context;
	}

    public void saveException(Throwable e) {
        // The toast thread starts before collection so the message can show while the report is
        // built; uncaughtException then sleeps so it stays visible.
        if (reportingMode == ReportingInteractionMode.TOAST) {// 通过吐司提示用户
            new ToastThread(this).start();
        }

        Throwable exception;
        // A null throwable is replaced by a placeholder exception so getMessage and
        // printStackTrace below always have an object.
        if (e == null) {
            exception = new Exception(TextResolver.resolveText(""));
        } else {
            exception = e;
        }

        // 收集奔溃信息
        try {
            // Everything in this try shares one catch: the first failure, such as a missing
            // package, skips the remaining fields, but custom info and the stack trace are still
            // recorded below.
            Context appContext = context;
            // 应用信息类
            PackageInfo packageInfo = null;
            PackageManager packageManager = appContext.getPackageManager();
            packageInfo = packageManager.getPackageInfo(appContext.getPackageName(), 0);
            if (packageInfo != null) {
                String versionName = packageInfo.versionName;
                crashInfo.put(VERSION_NAME_KEY, versionName == null ? TextResolver.resolveText("") : versionName);
                // Concatenating with "" turns the int version code into a string, since Properties
                // values are written as strings.
                crashInfo.put(VERSION_CODE_KEY, "" + packageInfo.versionCode);
            } else {
                crashInfo.put(PACKAGE_KEY, TextResolver.resolveText(""));
            }
            crashInfo.put(PACKAGE_KEY, context.getPackageName());
            crashInfo.put(MODEL_KEY, Build.MODEL);
            crashInfo.put(RELEASE_KEY, Build.VERSION.RELEASE);
            crashInfo.put(BOARD_KEY, Build.BOARD);
            crashInfo.put(BRAND_KEY, Build.BRAND);
            crashInfo.put(DEVICE_KEY, Build.DEVICE);
            crashInfo.put(DISPLAY_KEY, Build.DISPLAY);
            crashInfo.put(FINGERPRINT_KEY, Build.FINGERPRINT);
            crashInfo.put(HOST_KEY, Build.HOST);
            crashInfo.put(ID_KEY, Build.ID);
            crashInfo.put(MODEL_INFO_KEY, Build.MODEL);
            // The product field joins Build.PRODUCT, two resolved separators and the app version
            // code from AppUtils.
            crashInfo.put(PRODUCT_KEY, Build.PRODUCT + TextResolver.resolveText("") + TextResolver.resolveText("") + AppUtils.getAppVersionCode());
            crashInfo.put(TAGS_KEY, Build.TAGS);
            crashInfo.put(TIME_KEY, "" + Build.TIME);
            crashInfo.put(TYPE_KEY, Build.TYPE);
            crashInfo.put(USER_KEY, Build.USER);

            // Both storage values are byte counts from the data partition, stored as decimal
            // strings.
            crashInfo.put(TOTAL_STORAGE_KEY, "" + getTotalInternalMemorySize());
            crashInfo.put(AVAILABLE_STORAGE_KEY, "" + getAvailableStorage());
            crashInfo.put(FILES_DIR_KEY, appContext.getFilesDir().getAbsolutePath());
            MemoryUtil util = new MemoryUtil(context);
            String ram = util.getMemoryInfo();
            // When MemoryUtil returns no text, a resolved placeholder is stored so the key is
            // always present.
            if (ram != null) {
                crashInfo.put(MEMORY_KEY, ram);
            } else {
                crashInfo.put(MEMORY_KEY, TextResolver.resolveText(""));
            }

            DisplayMetrics dm = appContext.getResources().getDisplayMetrics();
            crashInfo.put(DENSITY_KEY, String.valueOf(dm.density));

            // 收集应用最大内存信息
            crashInfo.put(MAX_MEMORY_KEY,
                    Integer.toString((int) (Runtime.getRuntime().maxMemory() / 1024 / 1024)) + TextResolver.resolveText(""));

        } catch (Exception err) {
            CrashLog.logThrowable(TAG, TextResolver.resolveText(""), err);
        }


        // Builds one line per custom entry as key, resolved separator and value; HashMap order is
        // unspecified, and an empty map stores an empty string.
        String customInf = "";
        for (Map.Entry<String, String> customEntry : customInfo.entrySet()) {
            String key = customEntry.getKey();
            String value = customEntry.getValue();
            customInf += key + TextResolver.resolveText("") + value + "\n";
        }
        crashInfo.put(CUSTOM_INFO_KEY, customInf);

        // The message is written first; a null message is appended by PrintWriter as "null". Then
        // the full trace follows, then a trace for each cause down the chain.
        StringWriter result = new StringWriter();
        PrintWriter printWriter = new PrintWriter(result);
        // Write the error to a charstream
        printWriter.append(exception.getMessage());
        exception.printStackTrace(printWriter);
        CrashLog.getStackTraceString(exception);
        // Append the stack traces of all causes
        Throwable cause = exception.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        crashInfo.put(STACK_TRACE_KEY, result.toString());
        printWriter.close();

        // Both flags are reset so that after writeCrashFile they reflect only this report.
        hasPendingReport = false;
        hasNativeReport = false;
        String filename = writeCrashFile();

        // filename is null when writeCrashFile failed.
        CrashLog.info(TAG, filename, this);
    }

    /**
     * Get the total size of the internal storage.
     *
     * @return The total internal storage (in bytes).
     */
    @SuppressWarnings("deprecation")
    private static long getTotalInternalMemorySize() {
        // Total bytes are block count times block size; for example 2000 blocks of 4096 bytes give
        // 8,192,000.
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return totalBlocks * blockSize;
    }

    /**
     * Writes the given properties to the stream, one key=value pair per line.
     *
     * @param out        the stream to write to
     * @param properties the properties to write
     */
    public synchronized void storeProperties(OutputStream out, Properties properties) throws IOException {
        // A null Properties writes nothing, not even the header line.
        if (properties == null) {
            return;
        }

        // Write out each line
        String lineSeparator = System.getProperty(TextResolver.resolveText(""));
        if (lineSeparator == null) {
            lineSeparator = "\n";
        }
        // One builder is reused for every entry and emptied after each write; keys and values are
        // cast to String, so any other type throws ClassCastException.
        StringBuilder comment = new StringBuilder(200);
        // The writer is flushed but not closed, leaving the stream open for the caller to close,
        // as writeCrashFile does.
        OutputStreamWriter writer = new OutputStreamWriter(out, TextResolver.resolveText(""));
        // The first line is a resolved label followed by the current date.
        writer.write(TextResolver.resolveText("") + new Date().toString());
        writer.write(lineSeparator);
        // Entry order follows the Hashtable behind Properties and is unspecified.
        for (Map.Entry<Object, Object> entry : properties.entrySet()) {
            comment.append((String) entry.getKey());
            comment.append('=');
            comment.append((String) entry.getValue());
            comment.append(lineSeparator);
            writer.write(comment.toString());
            comment.setLength(0);
        }
        writer.flush();
    }

    /**
     * Sets how crash reports are presented to the user.
     *
     * @param interactionMode the reporting mode
     */
    public void setReportingMode(ReportingInteractionMode interactionMode) {
        reportingMode = interactionMode;
    }

    /**
     * Checks if there reports which haven't been sent yet and sends them.
     */
	public void sendPendingReports() {
		// Without a context, meaning init has not run, there is nothing to list and the method
		// returns.
		File dir = context == null ? null : context.getFilesDir();
		if (dir == null) {
			return;
		}
		// Only names accepted by LogFileFilter are listed; these are names, not paths, so dir is
		// joined back below.
		String[] reportFiles = context == null ? null : (dir == null ? null : dir.list(new LogFileFilter(this)));

		if (reportFiles != null && reportFiles.length > 0) {
			boolean onlyLogs = allMatchPrefix(reportFiles);
			// && binds tighter than ||, so the test means SILENT, or TOAST, or NOTIFICATION with
			// every name prefixed. NOTIFICATION with any unprefixed name falls to the notification
			// branch.
			if (reportingMode == ReportingInteractionMode.SILENT ||
					reportingMode == ReportingInteractionMode.TOAST ||
					reportingMode == ReportingInteractionMode.NOTIFICATION && onlyLogs) {
				if (reportingMode == ReportingInteractionMode.TOAST) {
					// The toast text is a string resource id taken from extras; getInt gives 0
					// when the key is missing.
					Toast.makeText(context, extras.getInt(TextResolver.resolveText("")), Toast.LENGTH_LONG).show();
				}
				// Send the latest report in the background.
				ReportThread reportThread = new ReportThread();
				// Sends the last name in the list; File.list guarantees no order.
				reportThread.setFilePath(new File(dir, reportFiles[reportFiles.length - 1]).getPath());
				reportThread.start();
			} else if (reportingMode == ReportingInteractionMode.NOTIFICATION) {
				// Create a notification using the notification text and icon provided by the extras.
				CrashHandler handler = CrashHandler.getInstance();
				String firstFile = reportFiles[reportFiles.length - 1];
				// The service name comes from a resolved text and the result is cast to
				// NotificationManager.
				NotificationManager notificationManager = (NotificationManager) handler.context
						.getSystemService(TextResolver.resolveText(""));
				// Uses the icon id from extras if present, else the platform's error icon.
				int icon = handler.extras.containsKey(TextResolver.resolveText(""))
						? handler.extras.getInt(TextResolver.resolveText(""))
						: android.R.drawable.stat_notify_error;
				CharSequence tickerText = handler.context.getText(handler.extras.getInt(TextResolver.resolveText("")));
				long when = System.currentTimeMillis();
				CharSequence contentTitle = handler.context.getText(handler.extras.getInt(TextResolver.resolveText("")));
				CharSequence contentText = handler.context.getText(handler.extras.getInt(TextResolver.resolveText("")));
				// Cancelling and then notifying with the same id 1008 keeps at most one crash
				// notification shown.
				notificationManager.cancel(1008);
				Intent intent = new Intent(handler.context, CrashReportDialog.class);
				intent.putExtra(INTENT_EXTRA_KEY, firstFile);
				CrashLog.info(TAG, firstFile, handler);
				Context notificationContext = handler.context;
				// The push tracking helper hooks are called around getActivity and notify so it
				// can observe them; FLAG_UPDATE_CURRENT replaces the extras of an existing pending
				// intent, so the dialog gets the current file name.
				PushAutoTrackHelper.hookIntentGetActivity(notificationContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
				PendingIntent pendingIntent = PendingIntent.getActivity(notificationContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
				PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, notificationContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
				NotificationCompat.Builder builder = new NotificationCompat.Builder(handler.context);
				builder.setSmallIcon(icon).setContentTitle(contentTitle).setContentText(contentText)
						.setContentIntent(pendingIntent).setWhen(when).setTicker(tickerText);
				Notification notification = builder.build();
				notificationManager.notify(1008, notification);
				PushAutoTrackHelper.onNotify(notificationManager, 1008, notification);
			}
		}
	}

	/**
	 * Sets the extras bundle that holds the resource ids used for the toast and the notification.
	 *
	 * @param b the bundle
	 */
	public void setExtras(Bundle b) {
		// Replaces the whole bundle; the toast and notification branches read their resource ids
		// from it.
		extras = b;
	}

	/**
	 * Reestablishes the default uncaught exception handler.
	 */
	public void restoreDefaultHandler() {
		// Does nothing when init never recorded a previous handler.
		if (defaultHandler != null) {
			Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
		}
	}

	/**
	 * Defines the processing of the uncaught exceptions for the default exception handler.
	 *
	 * @param t the thread where the error occurs
	 * @param e the error
	 */
	@Override
	public void uncaughtException(Thread t, Throwable e) {
		// Here when a crash occurs, if the report mode is set to Toast, waits 4 seconds
		// so the message can be shown to the user.

		restoreDefaultHandler();
		// Failures while saving are swallowed so the handler still goes on to delegate or
		// terminate.
		try {
			saveException(e);
		} catch (Exception crashError) {
		} // ignored

		// The 4000 ms pause gives the toast started in saveException time to appear before the
		// process ends.
		if (reportingMode == ReportingInteractionMode.TOAST) {// Toast mode
			try {
				Thread.sleep(4000);
			} catch (InterruptedException ignored) {
				CrashLog.logThrowable(TAG, TextResolver.resolveText(""), ignored);
			}
		}

		if (reportingMode == ReportingInteractionMode.SILENT) {// Silent mode
			// Silent mode passes the same thread and throwable to the handler that was default
			// before init.
			defaultHandler.uncaughtException(t, e);
		} else {// Toast / Notification modes
			final String emergency = TextResolver.resolveText("");
			// The finally block runs whether or not the label lookup succeeds, so the pid is
			// always logged and the process always killed.
			try {
				CharSequence appName = context.getPackageManager()
						.getApplicationInfo(context.getPackageName(), 0)
						.loadLabel(context.getPackageManager());
				CrashLog.logThrowable(TAG, appName + TextResolver.resolveText("")
						+ e.getMessage(), e);
			} catch (PackageManager.NameNotFoundException e2) {
				CrashLog.logThrowable(TAG, emergency, e2);
			} finally {
				CrashLog.info(TAG, emergency + android.os.Process.myPid(), this);

				// killProcess ends this process; System.exit(10) follows as a second termination
				// path.
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(10);
			}
		}
	}

	/**
	 * Class for sending reports in a background thread.
	 */
	final class ReportThread extends Thread {

		/**
		 * Must be set through setFilePath before start; a null path makes new File throw, which
		 * run catches and logs.
		 */
		private String filePath = null;

		void setFilePath(String filePath) {
			this.filePath = filePath;
		}

		@Override
		public void run() {
			try {
				// Runs on this thread using the outer handler's context.
				processCrashFile(CrashHandler.this, context, filePath);
			} catch (Exception error) {
				CrashLog.error(TextResolver.resolveText(""), "", this);
			}
		}

	}
}
