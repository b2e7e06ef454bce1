/*
 * Merges query parameters into a URL. Names already present with a non-empty value are rewritten
 * in place by a regex replacement; the rest are appended through Uri.Builder.
 */
package com.xm.ark.adcore.utils.common;

import android.net.Uri;
import android.text.TextUtils;

import com.quavafen.callshow.TextResolver;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import unnamed.LogBuilder;

/**
 * URL参数解析
 */
public class UrlParams {

    public static String addQueryParams(final String url, final Map<String, String> queries) {
        final Uri uri = Uri.parse(url);
        final Map<String, String> additionQueries = new HashMap<>();
        String newUrl = url;
        final Set<Map.Entry<String, String>> queryEntries = queries.entrySet();
        for (final Map.Entry<String, String> queryEntry : queryEntries) {
            final String name = queryEntry.getKey();
            final String existValue = uri.getQueryParameter(name);
            // A parameter that is present but empty counts as absent, so it is appended again
            // rather than replaced.
            if (TextUtils.isEmpty(existValue)) {
                additionQueries.put(name, queryEntry.getValue());
            } else {
                newUrl = replaceQueryParam(newUrl, name, queryEntry.getValue());
            }
        }
        // Appending starts from the URL after the replacements, so both kinds of change are kept.
        // Because the map is a HashMap, the appended parameters come in no fixed order.
        if (additionQueries.size() > 0) {
            final Uri u = Uri.parse(newUrl);
            final Uri.Builder b = u.buildUpon();
            final Set<Map.Entry<String, String>> addedEntries = additionQueries.entrySet();
            for (final Map.Entry<String, String> e : addedEntries) {
                b.appendQueryParameter(e.getKey(), e.getValue());
            }
            newUrl = b.toString();
        }
        return newUrl;
    }

    private static String replaceQueryParam(final String url, final String name, final String value) {

        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(name)) {
            return url;
        }
        // The pattern wraps the name, used as is inside the regex, in resolved text. The
        // replacement is the name, then resolved text, then the new value.
        return url.replaceAll(TextResolver.resolveText("") + name + TextResolver.resolveText(""), LogBuilder.startWith(name).append(TextResolver.resolveText("")).append(value).toString());
    }
}
