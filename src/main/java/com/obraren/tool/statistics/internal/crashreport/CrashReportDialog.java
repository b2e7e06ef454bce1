/*
 * An Activity that shows one crash report as selectable text in a scroll view. The report's file
 * name arrives as an intent extra under CrashHandler.INTENT_EXTRA_KEY. readReport then reads that
 * file from the app's private files directory.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;

/**
 * 点崩溃通知打开：显示那份崩溃报告的内容
 */
public class CrashReportDialog extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextIsSelectable(true);
        String fileName = getIntent().getStringExtra(CrashHandler.INTENT_EXTRA_KEY);
        // With no extra the screen shows an empty text view.
        if (fileName != null) {
            // Only the last path segment of the extra is kept, so "a/b/r.txt" reads r.txt directly
            // under the files directory.
            textView.setText(readReport(new File(getFilesDir(), new File(fileName).getName())));
        }
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(textView);
        setContentView(scrollView);
    }

    private static String readReport(File file) {
        // A missing file and a directory both give an empty string.
        if (!file.isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // The whole file is read in 4KB chunks and decoded as UTF-8; a read error is logged
            // and gives an empty string.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
