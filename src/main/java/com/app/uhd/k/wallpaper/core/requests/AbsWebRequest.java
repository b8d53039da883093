/*
 * Runs one HTTP request over HttpURLConnection and turns the reply into a typed result. execute
 * asks the subclass for the path, the connection and an optional body, streams the body or simply
 * connects, then routes a 200 reply to handleResponse and any other status to handleHttpError with
 * the parsed error JSON. The createGet, createPost, createPut and createDelete helpers build
 * connections for createConnection to return, each passing through configureConnection for
 * timeouts, cache settings and the optional Authorization header. Failures inside the request are
 * rethrown as WebException, and the connection is disconnected on every exit once opened.
 */
package com.app.uhd.k.wallpaper.core.requests;

import android.text.TextUtils;

import com.app.uhd.k.wallpaper.core.exception.WebException;
import com.app.uhd.k.wallpaper.core.utils.IOUtils;
import com.app.uhd.k.wallpaper.core.utils.URLUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.Charset;

import org.json.JSONObject;

public abstract class AbsWebRequest<T> {

    /**
     * Milliseconds allowed to establish the connection; DEFAULT_SOCKET_TIMEOUT is the read
     * timeout, and both are applied by configureConnection.
     */
    public static final int DEFAULT_CONNECTION_TIMEOUT = 10000;
    public static final int DEFAULT_SOCKET_TIMEOUT = 120000;
    public static final String HEADER_CONTENT_TYPE_NAME = "Content-Type";
    public static final String HEADER_CONTENT_TYPE_JSON = "application/json";
    /**
     * Sent unchanged as the Authorization header when non-empty; stays null with the one-argument
     * constructor, so no header is sent.
     */
    protected String mAccessToken = null;
    protected String mServerUrl;

    protected int connectionTimeout = DEFAULT_CONNECTION_TIMEOUT;
    protected int socketTimeout = DEFAULT_SOCKET_TIMEOUT;

    protected AbsWebRequest(String baseUrl) {

        mServerUrl = baseUrl;
    }

    protected AbsWebRequest(String baseUrl, String accessToken) {

        mServerUrl = baseUrl;
        mAccessToken = accessToken;
    }

    public void setServerUrl(String serverUrl) {
        mServerUrl = serverUrl;
    }

    public final T execute() throws WebException {
        String requestUrl = getRequestUrl();

        HttpURLConnection connection = null;
        try {
            connection = createConnection(requestUrl);
            try {
                // A null body means a plain request with no output stream.
                InputStream is = createRequestBody();
                if (is != null) {
                    OutputStream out = null;
                    connection.setDoOutput(true);
                    // Chunk length 0 selects the default chunk size, so the body is streamed
                    // without knowing its length in advance.
                    connection.setChunkedStreamingMode(0);
                    out = new BufferedOutputStream(connection.getOutputStream());
                    try {
                        IOUtils.copy(is, out);
                        out.flush();
                    } finally {
                        // Both streams are closed even when copying fails.
                        IOUtils.closeQuietly(is);
                        IOUtils.closeQuietly(out);
                    }
                } else {
                    connection.connect();
                }

                // getResponseCode sends the request if it has not gone yet and waits for the
                // status line.
                int statusCode = connection.getResponseCode();
                if (!isSuccessCode(statusCode)) {
                    InputStream error = new BufferedInputStream(connection.getErrorStream());

                    // The error body is expected to be JSON; a parse failure falls into the catch
                    // below and becomes a WebException.
                    JSONObject errorJson = asJSONObject(error);
                    // When the details are nested under "status", that object replaces the outer
                    // one, e.g. {"status":{"message":"x"}} hands {"message":"x"} to
                    // handleHttpError.
                    JSONObject status = errorJson.optJSONObject("status");
                    if (status != null) {
                        errorJson = status;
                    }

                    return handleHttpError(errorJson);
                } else {
                    InputStream response = new BufferedInputStream(connection.getInputStream());

                    return handleResponse(response);
                }
            } catch (Throwable t) {
                // Throwable is caught so that Errors also leave as WebException; a WebException
                // thrown inside is returned by handleException unchanged.
                throw handleException(t);
            }
        } catch (Exception e) {
            // Catches failures from createConnection and the WebException rethrown by the inner
            // catch, which handleException passes through as it is.
            throw handleException(e);
        } finally {
            // connection is null here only when createConnection threw.
            if (connection != null)
                connection.disconnect();
        }
    }

    /**
     * Developers can override this method to support different status codes for a API.
     *
     * @param statusCode
     * @return checks if the provided statusCode is a success code
     */
    protected boolean isSuccessCode(final int statusCode) {
        // Only 200 counts as success by default; 201 or 204 would go to handleHttpError unless a
        // subclass overrides this.
        return statusCode == HttpURLConnection.HTTP_OK;
    }

    protected String getRequestUrl() {
        // Joins mServerUrl with the subclass's path through URLUtil.attachUrl.
        return URLUtil.attachUrl(mServerUrl, getApiRequestUrl());
    }

    protected abstract InputStream createRequestBody() throws Exception;

    protected abstract String getApiRequestUrl();

    protected abstract HttpURLConnection createConnection(String requestUrl) throws Exception;

    protected abstract T handleResponse(InputStream response) throws Exception;

    protected abstract T handleHttpError(JSONObject errorJSON) throws Exception;

    /**
     * Sets the JSON content type and a charset property before the shared configuration; the
     * payload comes from createRequestBody in execute.
     */
    protected HttpURLConnection createPost(String requestUrl) throws Exception {
        URI uri = URI.create(requestUrl);
        HttpURLConnection conn = (HttpURLConnection) uri.toURL().openConnection();
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setRequestProperty(HEADER_CONTENT_TYPE_NAME, HEADER_CONTENT_TYPE_JSON); //Response type
        conn.setRequestProperty("charset", "utf-8");//Response encoding

        configureConnection(conn);

        return conn;
    }

    protected HttpURLConnection createPut(String requestUrl) throws Exception {

        URI uri = URI.create(requestUrl);
        HttpURLConnection conn = (HttpURLConnection) uri.toURL().openConnection();
        // configureConnection runs after these two calls and sets connectionTimeout and
        // socketTimeout, so the field values are the ones in effect.
        conn.setReadTimeout(10000 /* milliseconds */);
        conn.setConnectTimeout(15000 /* milliseconds */);
        conn.setRequestMethod("PUT");
        conn.setRequestProperty("Content-Type", HEADER_CONTENT_TYPE_JSON);

        configureConnection(conn);

        conn.setDoOutput(true);
        conn.setDoInput(true);

        return conn;
    }

    protected HttpURLConnection createJsonPost(String requestUrl) throws Exception {
        // Same connection as createPost.
        return createPost(requestUrl);
    }

    protected HttpURLConnection createGet(String expandedRequestUrl) throws Exception {
        URI uri = URI.create(expandedRequestUrl);
        HttpURLConnection conn = (HttpURLConnection) uri.toURL().openConnection();

        configureConnection(conn);

        // The method must be set before the connection opens, which happens only when execute
        // connects or writes after createConnection returns.
        conn.setRequestMethod("GET");
        return conn;
    }

    protected HttpURLConnection createDelete(String expandedRequestUrl) throws Exception {
        URI uri = URI.create(expandedRequestUrl);
        HttpURLConnection conn = (HttpURLConnection) uri.toURL().openConnection();
        conn.setDoOutput(false);
        conn.setRequestProperty(HEADER_CONTENT_TYPE_NAME, HEADER_CONTENT_TYPE_JSON); //Response type
        conn.setRequestProperty("charset", "utf-8");//Response encoding

        configureConnection(conn);

        conn.setRequestMethod("DELETE");
        return conn;
    }


    protected InputStream toInputStream(String text) throws Exception {
        // Encodes as UTF-8, matching the charset property sent by createPost and createDelete.
        return new ByteArrayInputStream(text.getBytes(Charset.forName("UTF-8")));
    }

    /**
     * Configures the connection
     *
     * @param connection The connection to be configured
     * @throws WebException
     */
    private void configureConnection(HttpURLConnection connection) throws WebException {
        try {
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setDefaultUseCaches(false);
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setConnectTimeout(connectionTimeout);
            connection.setReadTimeout(socketTimeout);

            // TextUtils.isEmpty treats null and "" alike, so neither adds the header.
            if (!TextUtils.isEmpty(mAccessToken)) {
                connection.setRequestProperty("Authorization", mAccessToken);

            }

        } catch (Exception e) {
            // Turns a failure from any of the setters into a WebException.
            throw handleException(e);
        }

    }


    protected WebException handleException(Throwable t) {
        // Every exception is logged before being returned, wrapped or not.
        t.printStackTrace();
        if (t instanceof WebException) {
            return (WebException) t;
        }
        return new WebException(t);
    }

    /**
     * Closes the given input stream and returns it as a JSON object
     *
     * @param response The response input stream
     * @return The parsed JSON object
     * @throws Exception
     */
    protected JSONObject asJSONObject(InputStream response) throws Exception {
        try {
            // Reads the whole stream into memory before parsing; the finally closes it even when
            // parsing throws.
            String json = IOUtils.readInputStream(response);
            JSONObject obj = new JSONObject(json);
            return obj;
        } finally {
            IOUtils.closeQuietly(response);
        }
    }


    /**
     * Returns an error result if the status is not a success code, otherwise returns null and
     * leaves the given JSONObject untouched
     *
     * @param response
     * @return the error result or null
     * @throws Exception
     */
    protected T assertSuccess(final JSONObject response) throws Exception {
        JSONObject node = response.optJSONObject("msg");
        // Fixed at 200, so with the default isSuccessCode this returns null; only an override that
        // rejects 200 makes it call handleHttpError, with the "msg" object or, if that is absent,
        // the whole response.
        int statusCode = HttpURLConnection.HTTP_OK;

        T result = null;
        if (!isSuccessCode(statusCode)) {
            if (node == null) {
                node = response;
            }

            result = handleHttpError(node);
        }
        return result;
    }
}
