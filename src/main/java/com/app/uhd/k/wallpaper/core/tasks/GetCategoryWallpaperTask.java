package com.app.uhd.k.wallpaper.core.tasks;

import android.content.Context;

import com.app.uhd.k.wallpaper.core.exception.WebException;
import com.app.uhd.k.wallpaper.core.requests.AbsWebRequest;
import com.app.uhd.k.wallpaper.core.requests.localreq.CategoryWallpaperRequest;
import com.app.uhd.k.wallpaper.core.requests.localreq.CategoryWallpaperResult;
import com.app.uhd.k.wallpaper.utils.DeviceUtils;

public class GetCategoryWallpaperTask extends AbstractTask<Void, Void, CategoryWallpaperResult>{
    private int moffset,mCid;
    public GetCategoryWallpaperTask(Context paramContext,
                                    int offset,int cid) {
        super(paramContext);
        moffset = offset;
        mCid=cid;
    }

    @Override
    protected AbsWebRequest<CategoryWallpaperResult> getWebRequest() {
        return new CategoryWallpaperRequest("http://wallpaper.ksmobile.com/v2/", moffset,mCid, DeviceUtils.VGA(mContext));
    }

    @Override
    protected CategoryWallpaperResult generateExceptionResult(WebException ex) {
        return new CategoryWallpaperResult(null, ex.getMessage());
    }
}
