/*
 * Stores debug key-value pairs in a properties file on external storage through one shared
 * instance. It works only while debug mode is on and the permission named by a resolved text is
 * granted. Each key gets the current product id appended, so several products share the file
 * without overwriting each other's values. putValue creates the directory and file before
 * saveProperty loads, updates and rewrites the whole file. getValue reads it back and falls back
 * to the caller's default on any failure.
 */
package com.xm.ark.debug;

import android.os.Environment;

import com.blankj.utilcode.util.PermissionUtils;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.core.AdSdkManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class DebugPropertiesStore {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile DebugPropertiesStore instance = null;

    /**
     * Both paths are fixed when the single instance is built.
     */
    private String storageDir = Environment.getExternalStorageDirectory().toString() + TextResolver.resolveText("");
    private String filePath = storageDir + File.separator + TextResolver.resolveText("");


    private DebugPropertiesStore() {

    }
    public static DebugPropertiesStore getInstance() {
        if (instance == null) {
            synchronized (DebugPropertiesStore.class) {
                if (instance == null) {
                    instance = new DebugPropertiesStore();
                }
            }
        }
        return instance;
    }


    /**
     * Loads every existing property first, then rewrites the file with the one key changed. A
     * missing file makes FileInputStream throw and nothing is saved, which is why putValue creates
     * the file before calling this.
     */
    private void saveProperty(String path,String key, String value) {
        if (AdSdkManager.isDebug()) {
            if(PermissionUtils.isGranted(TextResolver.resolveText(""))) {
                Properties properties = new Properties();
                InputStream input = null;
                OutputStream output = null;
                try {
                    input = new FileInputStream(path);
                    properties.load(input);
                    // The output stream truncates the file, so it is opened only after load has
                    // read the old contents.
                    output = new FileOutputStream(path);
                    properties.setProperty(key, value);
                    properties.store(output, TextResolver.resolveText("") + key + TextResolver.resolveText(""));
                } catch (IOException io_e) {

                } finally {
                    try {
                        if (input != null) {
                            input.close();
                        }
                        if (output != null) {
                            output.close();
                        }

                    } catch (Exception e2) {

                    }
                }

            }
        }
    }

    public synchronized void putValue(String key, String value) {
        if (AdSdkManager.isDebug()) {
            if(PermissionUtils.isGranted(TextResolver.resolveText(""))) {
                File dirFile = new File(storageDir);
                if (!dirFile.exists()) {
                    // mkdir creates only the last directory level, not missing parents.
                    dirFile.mkdir();
                }
                File file = new File(filePath);
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                    }
                }

                saveProperty(filePath,key+ AdSdkManager.getPrdid(), value);
            }
        }
    }

    public synchronized String getValue(String key,String defValue) {
        if (AdSdkManager.isDebug()) {
            if (PermissionUtils.isGranted(TextResolver.resolveText(""))) {
                Properties properties = new Properties();
                try (FileInputStream inputStream = new FileInputStream(filePath)) {
                    properties.load(inputStream);
                    // Returns defValue when the key is absent, and read errors fall through to the
                    // same default below.
                    return properties.getProperty(key+ AdSdkManager.getPrdid(), defValue);
                } catch (Exception ex) {

                }
            }
        }
        return defValue;
    }

}
