/*
 * WebException carrying an HTTP status code, which also appears in its message, e.g. "Web request
 * failed with code 404".
 */
package com.app.uhd.k.wallpaper.core.exception;

public class ServerError extends WebException {

    private int statusCode;

    public ServerError(int statusCode) {
        super("Web request failed with code " + statusCode);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return this.statusCode;
    }
}
