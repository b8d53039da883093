package com.app.uhd.k.wallpaper.core.tasks;

import android.content.Context;

import com.app.uhd.k.wallpaper.core.exception.WebException;
import com.app.uhd.k.wallpaper.core.requests.AbsWebRequest;
import com.app.uhd.k.wallpaper.core.requests.localreq.NewWallpaperRequest;
import com.app.uhd.k.wallpaper.core.requests.localreq.NewWallpaperResult;
import com.app.uhd.k.wallpaper.utils.DeviceUtils;

public class GetNewWallpaperTask extends AbstractTask<Void, Void, NewWallpaperResult> {
    private int moffset;
    public GetNewWallpaperTask(Context paramContext,
                                   int offset) {
        super(paramContext);
        moffset = offset;
    }

    @Override
    protected AbsWebRequest<NewWallpaperResult> getWebRequest() {
        return new NewWallpaperRequest("http://wallpaper.ksmobile.com/v2/", moffset, DeviceUtils.VGA(mContext));
    }

    @Override
    protected NewWallpaperResult generateExceptionResult(WebException ex) {
        return new NewWallpaperResult(null, ex.getMessage());
    }
}
