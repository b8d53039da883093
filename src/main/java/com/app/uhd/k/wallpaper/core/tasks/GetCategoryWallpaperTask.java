/*
 * Fetches one page of wallpapers for a category id, starting at the given offset. It hands
 * AbstractTask a CategoryWallpaperRequest built from a fixed base address, the offset, the
 * category id and DeviceUtils.VGA of the context.
 */
package com.app.uhd.k.wallpaper.core.tasks;

import android.content.Context;

import com.app.uhd.k.wallpaper.core.exception.WebException;
import com.app.uhd.k.wallpaper.core.requests.AbsWebRequest;
import com.app.uhd.k.wallpaper.core.requests.localreq.CategoryWallpaperRequest;
import com.app.uhd.k.wallpaper.core.requests.localreq.CategoryWallpaperResult;
import com.app.uhd.k.wallpaper.utils.DeviceUtils;

public class GetCategoryWallpaperTask extends AbstractTask<Void, Void, CategoryWallpaperResult>{
    private int mOffset,mCid;
    public GetCategoryWallpaperTask(Context context,
                                    int offset,int cid) {
        super(context);
        mOffset = offset;
        mCid=cid;
    }

    @Override
    protected AbsWebRequest<CategoryWallpaperResult> getWebRequest() {
        return new CategoryWallpaperRequest("http://wallpaper.ksmobile.com/v2/", mOffset,mCid, DeviceUtils.VGA(mContext));
    }

    @Override
    protected CategoryWallpaperResult generateExceptionResult(WebException ex) {
        // A failure gives a result with no data and the exception message, which AbstractTask then
        // shows as a toast.
        return new CategoryWallpaperResult(null, ex.getMessage());
    }
}
