/*
 * Fetches one page of new wallpapers from the given offset through AbstractTask. It builds a
 * NewWallpaperRequest from a fixed base address, the offset and DeviceUtils.VGA of the context.
 */
package com.app.uhd.k.wallpaper.core.tasks;

import android.content.Context;

import com.app.uhd.k.wallpaper.core.exception.WebException;
import com.app.uhd.k.wallpaper.core.requests.AbsWebRequest;
import com.app.uhd.k.wallpaper.core.requests.localreq.NewWallpaperRequest;
import com.app.uhd.k.wallpaper.core.requests.localreq.NewWallpaperResult;
import com.app.uhd.k.wallpaper.utils.DeviceUtils;

public class GetNewWallpaperTask extends AbstractTask<Void, Void, NewWallpaperResult> {
    private int mOffset;
    public GetNewWallpaperTask(Context context,
                                   int offset) {
        super(context);
        mOffset = offset;
    }

    @Override
    protected AbsWebRequest<NewWallpaperResult> getWebRequest() {
        return new NewWallpaperRequest("http://wallpaper.ksmobile.com/v2/", mOffset, DeviceUtils.VGA(mContext));
    }

    @Override
    protected NewWallpaperResult generateExceptionResult(WebException ex) {
        // No data plus the exception message makes AbstractTask toast the message instead of
        // calling the listener's success method.
        return new NewWallpaperResult(null, ex.getMessage());
    }
}
