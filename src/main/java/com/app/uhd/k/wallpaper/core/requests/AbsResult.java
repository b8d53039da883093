/*
 * Holds a request's result and an error message; each one-argument constructor fills one field and
 * sets the other to null, and the setters can change either afterwards.
 */
package com.app.uhd.k.wallpaper.core.requests;

public class AbsResult<R> {

    protected R mResult;
    protected String mErrorMessage;

    public AbsResult(R result, String errorMessage) {
        this.mResult = result;
        this.mErrorMessage = errorMessage;
    }

    public AbsResult(R result) {
        this.mResult = result;
        this.mErrorMessage = null;
    }

    public AbsResult(String errorMessage) {
        this.mResult = null;
        this.mErrorMessage = errorMessage;
    }

    public void setResult(R result) {
        mResult = result;
    }

    public R getResult() {
        return mResult;
    }

    public void setErrorMessage(String errorMessage) {
        mErrorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }
}
