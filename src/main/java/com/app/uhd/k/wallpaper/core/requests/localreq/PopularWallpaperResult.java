/*
 * Result of the popular-wallpapers request: a PopulaerBean list, an error message, or both, each
 * constructor forwarding its arguments unchanged to AbsResult.
 */
package com.app.uhd.k.wallpaper.core.requests.localreq;

import com.app.uhd.k.wallpaper.core.requests.AbsResult;
import com.app.uhd.k.wallpaper.model.PopulaerBean;

import java.util.ArrayList;

public class PopularWallpaperResult extends AbsResult<ArrayList<PopulaerBean>> {
    public PopularWallpaperResult(ArrayList<PopulaerBean> data, String errorMessage) {
        super(data, errorMessage);
    }

    public PopularWallpaperResult(ArrayList<PopulaerBean> data) {
        super(data);
    }

    public PopularWallpaperResult(String errorMessage) {
        super(errorMessage);
    }
}
