/*
 * Lazily creates one StatDatabase per process and hands out it and its DAO. The first getDatabase
 * call builds it with the application context from ModuleService. The database name is a
 * TextResolver prefix plus the current process name after two regex replacements, so the name
 * changes with the process.
 */
package com.xm.ark.statistics.cache.repository;

import android.content.Context;

import androidx.room.Room;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;

public class StatDatabaseHolder {

    private final StatDatabase database;
    private static volatile StatDatabaseHolder instance;

    private StatDatabaseHolder() {
        Context context = ModuleService.getService(IModuleSceneAdService.class).getApplicationContext();
        String processName = AppUtils.getCurProcessName(context);

        // Falls back to the package name when the current process name cannot be found.
        if (processName == null) {
            processName = context.getPackageName();
        }
        processName = processName.replaceAll(TextResolver.resolveText(""), TextResolver.resolveText("")).replaceAll(TextResolver.resolveText(""), TextResolver.resolveText(""));
        database = Room.databaseBuilder(context, StatDatabase.class, TextResolver.resolveText("") + processName).build();
    }

    /**
     * Double-checked locking: volatile on instance makes a fully built holder visible to other
     * threads, and the lock allows only one construction.
     */
    public static StatDatabase getDatabase() {
        if (null == instance) {
            synchronized (StatDatabaseHolder.class) {
                if (null == instance) {
                    instance = new StatDatabaseHolder();
                }
            }
        }
        return instance.database;
    }

    public static StatDao getDao() {
        return getDatabase().getStatDao();
    }
}
