/*
 * Builds one GET request from a base URL plus optional parameters and returns the response body as
 * text. URLUtil appends each parameter, and IOUtils reads the stream and closes it.
 */
package com.app.uhd.k.wallpaper;

import android.util.Pair;

import com.app.uhd.k.wallpaper.core.utils.IOUtils;
import com.app.uhd.k.wallpaper.core.utils.URLUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class SukareeApiCall {

    /**
     * GETs the URL, with params (if not null) added as query parameters, and returns the body; a
     * failed request throws.
     */
    public static String getWebserviceCall(String url, Map<String, String> params) throws IOException {
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                url = URLUtil.addUrlParam(url, new Pair<>(param.getKey(), param.getValue()));
            }
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        InputStream in = null;
        try {
            in = connection.getInputStream();
            return IOUtils.readInputStream(in);
        } finally {
            // Closing and disconnecting run whether reading succeeded or threw; in is still null
            // if getInputStream failed, and closeQuietly accepts that.
            IOUtils.closeQuietly(in);
            connection.disconnect();
        }
    }
}
