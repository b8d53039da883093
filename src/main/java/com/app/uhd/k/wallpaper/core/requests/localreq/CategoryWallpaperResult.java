/*
 * Result of a category list request: the list of CategoryWallpaperBean items, an error message, or
 * both, each constructor handing its arguments straight to AbsResult.
 */
package com.app.uhd.k.wallpaper.core.requests.localreq;

import com.app.uhd.k.wallpaper.core.requests.AbsResult;
import com.app.uhd.k.wallpaper.model.CategoryWallpaperBean;

import java.util.ArrayList;

public class CategoryWallpaperResult extends AbsResult<ArrayList<CategoryWallpaperBean>> {
    public CategoryWallpaperResult(ArrayList<CategoryWallpaperBean> data, String errorMessage) {
        super(data, errorMessage);
    }

    public CategoryWallpaperResult(ArrayList<CategoryWallpaperBean> data) {
        super(data);
    }

    public CategoryWallpaperResult(String errorMessage) {
        super(errorMessage);
    }
}
