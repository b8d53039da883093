package com.app.uhd.k.wallpaper.core.tasks;

import android.content.Context;

import com.app.uhd.k.wallpaper.core.exception.WebException;
import com.app.uhd.k.wallpaper.core.requests.AbsWebRequest;
import com.app.uhd.k.wallpaper.core.requests.localreq.PopulaerWallpaperRequest;
import com.app.uhd.k.wallpaper.core.requests.localreq.PopularWallpaperResult;
import com.app.uhd.k.wallpaper.utils.DeviceUtils;

public class GetPopularWallpaperTask extends AbstractTask<Void, Void, PopularWallpaperResult> {
    private int moffset;
    public GetPopularWallpaperTask(Context paramContext, int offset) {
        super(paramContext);
        moffset = offset;
    }

    @Override
    protected AbsWebRequest<PopularWallpaperResult> getWebRequest() {
        return new PopulaerWallpaperRequest("http://wallpaper.ksmobile.com/v2/", moffset, DeviceUtils.VGA(mContext));
    }

    @Override
    protected PopularWallpaperResult generateExceptionResult(WebException ex) {
        return new PopularWallpaperResult(null, ex.getMessage());
    }

}
