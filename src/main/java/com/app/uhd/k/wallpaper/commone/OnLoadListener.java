/*
 * Callback invoked by EndlessScrollListener when scrolling nears the list's end.
 */
package com.app.uhd.k.wallpaper.commone;

/**
 * Callback interface
 */
public interface OnLoadListener {

    void startLoading();
}
