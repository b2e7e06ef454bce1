/*
 * The three ways a crash can be surfaced to the user: silently, by toast or by notification.
 */
package com.obraren.tool.statistics.internal.crashreport;

/**
 * 崩溃时如何告知用户：静默、吐司、通知
 */
public enum ReportingInteractionMode {
    SILENT,
    TOAST,
    NOTIFICATION
}
