/*
 * Result for requests with no payload; the result is always null, so only the error message
 * carries information.
 */
package com.app.uhd.k.wallpaper.core.requests;

public class VoidResult extends AbsResult<Void> {

    public VoidResult(Void result, String errorMessage) {
        super(result, errorMessage);
    }

    public VoidResult(String errorMessage) {
        super(null, errorMessage);
    }

    public VoidResult() {
        super(null, null);
    }
}
