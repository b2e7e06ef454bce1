/*
 * Holds two shared key strings, each resolved once through TextResolver when the class loads.
 */
package com.test.rommatch.entity;

import com.quavafen.callshow.TextResolver;

public class StringConstants {

    public static String firstKey = TextResolver.resolveText("");

    public static String secondKey = TextResolver.resolveText("");

}
