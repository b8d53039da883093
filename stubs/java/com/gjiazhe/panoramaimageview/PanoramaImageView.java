/*
 * Stand-in for the PanoramaImageView library's view, which no registry here serves: an image
 * scaled to cover the view, shifted across the part that overflows by the observed tilt
 * (-1 to 1 each way).
 */
package com.gjiazhe.panoramaimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PanoramaImageView extends ImageView {

    private float mProgressX;
    private float mProgressY;

    public PanoramaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setGyroscopeObserver(GyroscopeObserver observer) {
        observer.addPanoramaImageView(this);
    }

    void setProgress(float progressX, float progressY) {
        mProgressX = progressX;
        mProgressY = progressY;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            float scale = Math.max((float) getWidth() / drawable.getIntrinsicWidth(),
                    (float) getHeight() / drawable.getIntrinsicHeight());
            float overflowX = (drawable.getIntrinsicWidth() * scale - getWidth()) / 2;
            float overflowY = (drawable.getIntrinsicHeight() * scale - getHeight()) / 2;
            canvas.translate(mProgressX * overflowX, mProgressY * overflowY);
        }
        super.onDraw(canvas);
    }
}
