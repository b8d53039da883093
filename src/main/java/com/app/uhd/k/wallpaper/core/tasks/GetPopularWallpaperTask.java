/*
 * Fetches one page of popular wallpapers from the given offset through AbstractTask. It builds a
 * PopulaerWallpaperRequest from a fixed base address, the offset and DeviceUtils.VGA of the
 * context.
 */
package com.app.uhd.k.wallpaper.core.tasks;

import android.content.Context;

import com.app.uhd.k.wallpaper.core.exception.WebException;
import com.app.uhd.k.wallpaper.core.requests.AbsWebRequest;
import com.app.uhd.k.wallpaper.core.requests.localreq.PopulaerWallpaperRequest;
import com.app.uhd.k.wallpaper.core.requests.localreq.PopularWallpaperResult;
import com.app.uhd.k.wallpaper.utils.DeviceUtils;

public class GetPopularWallpaperTask extends AbstractTask<Void, Void, PopularWallpaperResult> {
    private int mOffset;
    public GetPopularWallpaperTask(Context context, int offset) {
        super(context);
        mOffset = offset;
    }

    @Override
    protected AbsWebRequest<PopularWallpaperResult> getWebRequest() {
        return new PopulaerWallpaperRequest("http://wallpaper.ksmobile.com/v2/", mOffset, DeviceUtils.VGA(mContext));
    }

    @Override
    protected PopularWallpaperResult generateExceptionResult(WebException ex) {
        // No data plus the exception message makes AbstractTask toast the message instead of
        // calling the listener's success method.
        return new PopularWallpaperResult(null, ex.getMessage());
    }

}
