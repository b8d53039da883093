/*
 * Web request whose success carries no data: a reply is parsed only so assertSuccess can run, and
 * an HTTP error becomes a VoidResult holding the server's message.
 */
package com.app.uhd.k.wallpaper.core.requests;

import java.io.InputStream;

import org.json.JSONObject;

public abstract class VoidRequest extends AbsWebRequest<VoidResult> {

    protected VoidRequest(String baseUrl) {

        super(baseUrl);
    }

    protected VoidRequest(String baseUrl, String accessToken) {

        super(baseUrl, accessToken);
    }

    @Override
    protected VoidResult handleResponse(InputStream response) throws Exception {
        JSONObject json = asJSONObject(response);
        VoidResult res = assertSuccess(json);
        VoidResult result;
        if (res != null) {
            result = res;
        } else {
            result = new VoidResult();
        }
        return result;
    }

    @Override
    protected VoidResult handleHttpError(JSONObject errorJSON) throws Exception {
        // getString throws when "message" is missing, and execute then reports a WebException
        // instead of a result.
        return new VoidResult(errorJSON.getString("message"));
    }

}
