package com.test.rommatch.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.liulishuo.okdownload.DownloadContext;
import com.liulishuo.okdownload.DownloadContextListener;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.quavafen.callshow.TextResolver;

import unnamed.LogBuilder;

class ServiceApi26QueueListener implements DownloadContextListener {
    final PermissionDownloadServiceApi26 service;

    ServiceApi26QueueListener(PermissionDownloadServiceApi26 service) {
        this.service = service;
    }

    @Override
    public void taskEnd(@NonNull DownloadContext context, @NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, int remainCount) {
        LogBuilder.newBuilder("")
                .append(TextResolver.resolveText(""))
                .append(task.getTag())
                .append(TextResolver.resolveText(""))
                .append(task.getFilename())
                .toString();
    }

    @Override
    public void queueEnd(@NonNull DownloadContext context) {
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        service.queueFinished = true;
    }
}
