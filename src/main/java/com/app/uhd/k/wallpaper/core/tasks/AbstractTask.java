/*
 * Base for background web fetches: a subclass supplies the request and a way to turn a
 * WebException into a result, the worker thread runs the request, and the UI thread reports back
 * to an optional listener. showProgress runs before the work starts. onResultSuccessfully runs
 * only when the result's error message is empty; otherwise the message is toasted. hideDialog runs
 * last in either case, so setTaskListener must be called before execute.
 */
package com.app.uhd.k.wallpaper.core.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.app.uhd.k.wallpaper.core.exception.WebException;
import com.app.uhd.k.wallpaper.core.requests.AbsResult;
import com.app.uhd.k.wallpaper.core.requests.AbsWebRequest;
import com.app.uhd.k.wallpaper.core.utils.ToastUtils;

public abstract class AbstractTask<Params, Progress, Result extends AbsResult> extends AsyncTask<Params, Progress, Result> {

    protected TaskListener<Result> mTaskListener;

    protected String mAccessToken;
    protected Context mContext;

    public AbstractTask(Context context, String accessToken) {
        this.mContext = context;
        this.mAccessToken = accessToken;
    }

    public AbstractTask(Context context) {
        mContext = context;
    }

    protected AbsWebRequest<Result> mWebRequest;

    public void setTaskListener(TaskListener<Result> l) {
        mTaskListener = l;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (this.mTaskListener != null) {
            this.mTaskListener.showProgress();
        }
    }

    @Override
    protected Result doInBackground(Params... args) {
        // The request is built here on the worker thread, so a subclass's getWebRequest runs off
        // the UI thread.
        this.mWebRequest = this.getWebRequest();
        Result result;
        try {
            result = mWebRequest.execute();

        } catch (WebException ex) {
            ex.printStackTrace();
            // A failed request still yields a result, and its error message sends onPostExecute to
            // the toast branch.
            result = generateExceptionResult(ex);
        }
        return result;
    }

    @Override
    protected void onPostExecute(Result result) {
        super.onPostExecute(result);
        try {
            if (TextUtils.isEmpty(result.getErrorMessage())) {
                if (this.mTaskListener != null) {
                    this.mTaskListener.onResultSuccessfully(result);
                }
            } else {
                ToastUtils.showShort(this.mContext, result.getErrorMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.mTaskListener != null)
            this.mTaskListener.hideDialog();
    }

    protected abstract AbsWebRequest<Result> getWebRequest();

    protected abstract Result generateExceptionResult(WebException ex);

    public interface TaskListener<Result> {
        void showProgress();

        void hideDialog();

        void onResultSuccessfully(Result result);
    }

}
