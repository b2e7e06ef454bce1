/*
 * Turns a non-null string-to-string map into a single string.
 */
package com.xm.ark.adcore.core;

import androidx.annotation.NonNull;

import java.util.Map;

public interface MapFormatter {
    String format(@NonNull Map<String, String> map);
}
