/*
 * Builds a GET request to the "search" path with optional paging and query parameters, leaving the
 * body and the parsing of replies and errors to subclasses.
 */
package com.app.uhd.k.wallpaper.core.requests;

import android.text.TextUtils;
import android.util.Pair;

import com.app.uhd.k.wallpaper.core.utils.URLUtil;

import java.net.HttpURLConnection;
import java.util.ArrayList;

public abstract class SearchRequest<T> extends AbsWebRequest<T> {

    private static final String API_URL = "search";

    private String mQuery;
    private int mPageNumber;
    private int mPageSize;

    public SearchRequest(String baseUrl, String accessToken, String query, int pageNumber, int pageSize) {
        super(baseUrl, accessToken);

        this.mQuery = query;
        this.mPageNumber = pageNumber;
        this.mPageSize = pageSize;
    }

    public SearchRequest(String baseUrl, String accessToken, String query) {
        super(baseUrl, accessToken);

        this.mQuery = query;
        this.mPageNumber = -1;
        // -1 marks a value as absent, and createConnection then leaves out that parameter.
        this.mPageSize = -1;
    }

    @Override
    protected String getApiRequestUrl() {
        return API_URL;
    }

    @Override
    protected HttpURLConnection createConnection(String requestUrl) throws Exception {
        // Parameters go in the order page_size, page_nr, query; e.g. query "cats", page 2, size 20
        // gives three pairs, while the short constructor with an empty query gives none.
        ArrayList<Pair> pairs = new ArrayList<Pair>();
        if (mPageSize != -1) {
            Pair<String, Integer> page_size = new Pair<String, Integer>("page_size", mPageSize);
            pairs.add(page_size);
        }

        if (mPageNumber != -1) {
            Pair<String, Integer> page = new Pair<String, Integer>("page_nr", mPageNumber);
            pairs.add(page);
        }

        // Skips null and empty queries alike.
        if (!TextUtils.isEmpty(mQuery)) {

            Pair<String, String> query = new Pair<String, String>("query", mQuery);
            pairs.add(query);
        }

        return createGet(URLUtil.addUrlParams(requestUrl, pairs));
    }

}
