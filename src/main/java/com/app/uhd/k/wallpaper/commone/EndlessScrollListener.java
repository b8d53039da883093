package com.app.uhd.k.wallpaper.commone;

import android.widget.AbsListView;

/**
 * EndlessScrollListener is a listener that can be used on any {@link android.widget.ListView} or
 * {@link android.widget.GridView} to load data progressively.
 *
 */
public class EndlessScrollListener implements AbsListView.OnScrollListener {

    /**
     * The threshold before the data load should be triggered
     */
    private int visibleThreshold = 5;
    /**
     * Call back for the actual data fetch event.
     */
    private OnLoadListener callback;
    /**
     * Silently track which item in the dataset we previously processed.
     */
    private int previousTotal = 0;
    /**
     * Flag to determine if we are currently loading data.
     */
    private boolean loading = false;
    /**
     * Flag to determine if the full dataset is loaded.
     */
    private boolean fullDataSetLoaded = false;

    /**
     * Default constructor
     */
    public EndlessScrollListener() {
    }

    /**
     * Construct an end less scroll listener, all parameters are required.
     *
     * @param visibleThreshold Threshold before we fire the startLoading call
     * @param callback         implementer to call when data needs to be fetched.
     */
    public EndlessScrollListener(final int visibleThreshold, final OnLoadListener callback) {
        // The default constructor leaves the callback null, and onScroll then loads nothing.
        this.visibleThreshold = visibleThreshold;
        this.callback = callback;
    }

    @Override
    public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount,
                         final int totalItemCount) {
        // If the full data set is loaded, we are still waiting for more data or there is no callback,
        // return immediately.
        if (isFullDataSetLoaded() || loading || callback == null) {
            return;
        }
        // Close enough to the end of the list: request the next page.
        if (totalItemCount - visibleItemCount <= visibleThreshold + firstVisibleItem) {
            // loading is set before the call, so a callback that finishes loading synchronously
            // leaves loading mode.
            loading = true;
            callback.startLoading();
        }

    }


    @Override
    public void onScrollStateChanged(final AbsListView view, final int scrollState) {
        // no op.
    }

    /**
     * Call to exit loading mode.
     *
     * @param totalItemCount new total item count
     */
    public void setLoadingFinished(final int totalItemCount) {
        /**
         * Imperative to make sure we set the above as false before
         * the next call back from ListView.
         */
        this.loading = false;
        // previousTotal only grows and is never read by onScroll.
        if (totalItemCount > this.previousTotal) {
            this.previousTotal = totalItemCount;
        }
    }

    public boolean isFullDataSetLoaded() {
        return fullDataSetLoaded;
    }

    /**
     * Once true, onScroll does nothing until this is set back to false.
     */
    public void setFullDataSetLoaded(final boolean fullDataSetLoaded) {
        this.fullDataSetLoaded = fullDataSetLoaded;
    }
}
