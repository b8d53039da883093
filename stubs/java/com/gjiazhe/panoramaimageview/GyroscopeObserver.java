/*
 * Stand-in for the PanoramaImageView library's gyroscope observer, which no registry here serves.
 * While registered it adds up the gyroscope's rotation rates into a tilt, capped at the maximum
 * rotation, and hands each view the tilt as a fraction of that maximum.
 */
package com.gjiazhe.panoramaimageview;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.ArrayList;
import java.util.List;

public class GyroscopeObserver implements SensorEventListener {

    private static final double NANOS_PER_SECOND = 1e9;

    private final List<PanoramaImageView> mViews = new ArrayList<>();
    private SensorManager mSensorManager;
    private double mMaxRotateRadian = Math.PI / 9;
    private double mRotateRadianX;
    private double mRotateRadianY;
    private long mLastTimestamp;

    public void register(Context context) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor gyroscope = mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        if (gyroscope != null) {
            mSensorManager.registerListener(this, gyroscope, SensorManager.SENSOR_DELAY_GAME);
        }
        mLastTimestamp = 0;
        mRotateRadianX = mRotateRadianY = 0;
    }

    public void unregister() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
            mSensorManager = null;
        }
    }

    public void setMaxRotateRadian(double maxRotateRadian) {
        mMaxRotateRadian = maxRotateRadian;
    }

    void addPanoramaImageView(PanoramaImageView view) {
        if (!mViews.contains(view)) {
            mViews.add(view);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (mLastTimestamp != 0) {
            double seconds = (event.timestamp - mLastTimestamp) / NANOS_PER_SECOND;
            // Turning about the y axis pans sideways, about the x axis up and down.
            mRotateRadianX = cap(mRotateRadianX + event.values[1] * seconds);
            mRotateRadianY = cap(mRotateRadianY + event.values[0] * seconds);
            for (PanoramaImageView view : mViews) {
                view.setProgress((float) (mRotateRadianX / mMaxRotateRadian),
                        (float) (mRotateRadianY / mMaxRotateRadian));
            }
        }
        mLastTimestamp = event.timestamp;
    }

    private double cap(double radian) {
        return Math.max(-mMaxRotateRadian, Math.min(mMaxRotateRadian, radian));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
