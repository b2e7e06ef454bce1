package com.test.rommatch.service;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener2;
import com.quavafen.callshow.TextResolver;
import com.test.rommatch.util.PermissionHelper;
import com.test.rommatch.util.RomPermissionManager;

import java.io.File;
import java.io.IOException;

class Api26FileListener extends DownloadListener2 {
    final PermissionDownloadServiceApi26 service;

    Api26FileListener(PermissionDownloadServiceApi26 service) {
        super();
        this.service = service;
    }

    @Override
    public void taskStart(@NonNull DownloadTask task) {
    }

    @Override
    public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause,
                        @Nullable Exception realCause) {
        if (cause == EndCause.COMPLETED && task.getFile() != null) {
            //ダウンロードしたファイルをタグ名に変更する
            File target = new File(service.downloadDir, task.getTag().toString());
            if (isInsideDir(new File(service.downloadDir, "."), target)) {
                task.getFile().renameTo(target);
            }
            if (TextUtils.equals(task.getTag().toString(), TextResolver.resolveText(""))) {
                PermissionHelper.preload(RomPermissionManager.getInstance().getContext());
            }
        }

    }

    private static boolean isInsideDir(File dir, File target) {
        try {
            String base = dir.getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return target.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }
}
