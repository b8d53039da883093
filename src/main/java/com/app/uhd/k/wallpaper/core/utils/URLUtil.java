/*
 * String helpers for building URLs: attachUrl joins a base and a path with one slash at the seam,
 * and the addUrlParam methods append percent-encoded name=value query pairs, adding '?' or '&'
 * depending on how the URL already ends.
 */
package com.app.uhd.k.wallpaper.core.utils;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Iterator;

public final class URLUtil {

    private static final String TAG = URLUtil.class.getName();

    private URLUtil() {

    }

    /**
     * Appends the second address to the first one.
     *
     * @param baseUrl The first address
     * @param subUrl  The second address
     * @return The combined URL
     */
    public static String attachUrl(String baseUrl, String subUrl) {
        // If either input is empty, the other is returned as is; if both are empty, the result
        // stays empty.
        String result = "";
        if (TextUtils.isEmpty(baseUrl)) {
            if (!TextUtils.isEmpty(subUrl)) {
                result = subUrl;
            }
        } else {
            if (TextUtils.isEmpty(subUrl)) {
                result = baseUrl;
            } else {
                // Drop a trailing '/' from the first address
                if (baseUrl.lastIndexOf("/") == baseUrl.length() - 1) {
                    baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
                }
                // Example: base "api/" with sub "list" becomes "api" and then "api/list"; sub
                // "/list" is appended as is and gives the same.
                if (subUrl.indexOf("/") == 0) {
                    result = baseUrl.trim() + subUrl.trim();
                } else {
                    result = baseUrl.trim() + "/" + subUrl.trim();
                }
            }
        }

        return result;
    }

    /**
     * Add url parameters
     */
    public static String addUrlParam(String url, Pair pair) {
        String newUrl = url;
        // Url does not contain '?'
        if (!newUrl.contains("?")) {
            newUrl += "?";
        } else {
            // When a '?' is already present, '&' is added only if the URL doesn't already end in
            // '?' or '&', so "a?x=1" becomes "a?x=1&" while "a?" stays as it is.
            char ch = newUrl.charAt(newUrl.length() - 1);
            if (!(ch == '?' || ch == '&')) {
                newUrl += "&";
            }
        }

        String paramName = pair.first.toString();
        String paramValue = pair.second.toString();

        // Name and value are both percent-encoded with Uri.encode; a null first or second throws
        // NullPointerException on toString.
        newUrl += Uri.encode(paramName) + "=" + Uri.encode(paramValue);

        return newUrl;
    }

    /**
     * Add url parameters
     */
    public static String addUrlParams(String url, ArrayList<Pair> pairs) {
        String newUrl = url;
        // Url does not contain '?'
        if (!newUrl.contains("?")) {
            newUrl += "?";
        } else {
            char ch = newUrl.charAt(newUrl.length() - 1);
            if (!(ch == '?' || ch == '&')) {
                newUrl += "&";
            }
        }
        for (Iterator<Pair> iterator = pairs.iterator(); iterator.hasNext(); ) {
            Pair pair = iterator.next();

            String paramName = pair.first.toString();
            String paramValue = pair.second.toString();

            newUrl += Uri.encode(paramName) + "=" + Uri.encode(paramValue);

            // '&' goes only between pairs, not after the last; an empty list leaves the URL ending
            // in the separator added above.
            if (iterator.hasNext()) {
                newUrl += "&";
            }
        }

        return newUrl;
    }

}
