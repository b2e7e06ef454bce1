/*
 * Returns one device identifier per process, looked up in a shared file on external storage whose
 * lines pair a key with an id. When no line for the key holds one, it falls back to
 * Machine.getDeviceAndroidId and appends the new pair. The first call that yields a non-null id
 * caches it, so later calls return that id whatever key they pass.
 */
package com.xm.ark.base.utils.device;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.quavafen.callshow.TextResolver;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class AndroidIdUtils {

    /**
     * Read once without the lock and again inside it, which is why double-checked locking needs
     * this field to be volatile.
     */
    private static volatile String sId;
    private static final String idSpliterator = TextResolver.resolveText("");

    private static String filePath = null;

    public static String getAndroidId(Context context, String shareAreaSigle) {
        if (filePath == null) {
            filePath = Environment.getExternalStorageDirectory().toString() + TextResolver.resolveText("") + TextResolver.resolveText("") + TextResolver.resolveText("");
        }

        if (sId == null) {
            synchronized (AndroidIdUtils.class) {
                if (sId == null) {
                    File androidIdFile = new File(filePath);
                    if (!androidIdFile.exists()) {
                        androidIdFile.getParentFile().mkdirs();
                        try {
                            androidIdFile.createNewFile();
                        } catch (IOException e) {

                        }
                    }

                    try (
                            BufferedReader br = new BufferedReader(new FileReader(androidIdFile));
                    ) {
                        String line;
                        while ((line = br.readLine()) != null) {
                            // Every matching line overwrites sId, so the last match in the file
                            // wins; split takes a regular expression.
                            if (line.startsWith(shareAreaSigle)) {
                                String[] split = line.split(idSpliterator);
                                if (split.length >= 2) {
                                    sId = split[1];
                                }
                            }
                        }
                    } catch (Exception e) {
                        //read erro
                    }

                    // A read failure, an unreadable file or no usable line all end up here;
                    // newLine keeps the appended pair on a line of its own.
                    if (TextUtils.isEmpty(sId)) {
                        sId = Machine.getDeviceAndroidId(context);
                        try (
                                BufferedWriter bw = new BufferedWriter(new FileWriter(androidIdFile, true));
                        ) {
                            bw.newLine();
                            bw.write(shareAreaSigle + idSpliterator + sId);
                            bw.flush();
                        } catch (Exception e) {
                            //write error
                        }
                    }
                }
            }
        }
        return sId;
    }
}
