/*
 * Checked exception through which AbsWebRequest reports failures, built from a cause or a message.
 */
package com.app.uhd.k.wallpaper.core.exception;

public class WebException extends Exception {

    public WebException(Throwable throwable) {
        super(throwable);
    }

    public WebException(String detailMessage) {
        super(detailMessage);
    }
}
