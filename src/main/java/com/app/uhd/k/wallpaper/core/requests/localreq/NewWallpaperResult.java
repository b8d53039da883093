/*
 * Result of the newest-wallpapers request, holding a NewBean list, an error message, or both,
 * passed unchanged to AbsResult.
 */
package com.app.uhd.k.wallpaper.core.requests.localreq;

import com.app.uhd.k.wallpaper.core.requests.AbsResult;
import com.app.uhd.k.wallpaper.model.NewBean;

import java.util.ArrayList;

public class NewWallpaperResult extends AbsResult<ArrayList<NewBean>> {
    public NewWallpaperResult(ArrayList<NewBean> data, String errorMessage) {
        super(data, errorMessage);
    }

    public NewWallpaperResult(ArrayList<NewBean> data) {
        super(data);
    }

    public NewWallpaperResult(String errorMessage) {
        super(errorMessage);
    }
}
