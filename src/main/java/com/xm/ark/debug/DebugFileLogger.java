/*
 * Keeps a debug-only text file on external storage with at most one entry per product id. Each
 * call reads the file, drops earlier lines for the current product id, and rewrites it with the
 * new entry at the end. Nothing happens outside debug mode or when the line is empty.
 */
package com.xm.ark.debug;

import android.os.Environment;
import android.text.TextUtils;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.core.AdSdkManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class DebugFileLogger {
    private static final String separator = TextResolver.resolveText("");
    private static String logFilePath = null;

    public static void appendLine(String logLine) {
        if (!AdSdkManager.isDebug()) {
            return;
        }
        if (logFilePath == null) {
            logFilePath = Environment.getExternalStorageDirectory().toString() + TextResolver.resolveText("");
        }
        if (!TextUtils.isEmpty(logLine)) {
            File file = new File(logFilePath);
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                try {
                    file.createNewFile();
                } catch (IOException e) {
                }
            }
            String preData = "";
            try {
                // Keeps every line that does not start with the current product id. For example,
                // with one line for product P and one for product Q, a call made as P keeps only
                // the Q line before adding the new P entry.
                BufferedReader bufferedReader = new BufferedReader(new FileReader(file));
                while (true) {
                    String readLine = bufferedReader.readLine();
                    String readLine2 = readLine;
                    if (readLine == null) {
                        break;
                    } else if (!readLine2.startsWith(AdSdkManager.getPrdid())) {
                        preData = preData + readLine2 + "\n";
                    }
                }
                bufferedReader.close();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            try {
                // Opening with append false truncates the file. The new entry has no trailing
                // newline, but readLine still returns it as the last line on the next call.
                BufferedWriter writer = new BufferedWriter(new FileWriter(file, false));
                writer.write(preData);
                writer.write(AdSdkManager.getPrdid() + separator + logLine);
                writer.flush();
                writer.close();
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
    }
}
