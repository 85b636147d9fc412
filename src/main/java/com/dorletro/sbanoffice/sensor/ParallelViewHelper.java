package com.dorletro.sbanoffice.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.View;

/**
 * Parallax for a VR cover picture: while started, turning the phone shifts the view a little
 * against the turn (gyroscope), so the picture seems to sit behind the screen. The view is
 * enlarged slightly so that the shift never shows its edges.
 */
public class ParallelViewHelper implements SensorEventListener {

    private static final float SCALE = 1.15f;
    /**
     * Shift in px per radian turned.
     */
    private static final float SHIFT_PER_RADIAN = 120f;

    private final SensorManager sensorManager;
    private final Sensor gyroscope;
    private final View view;
    private long lastTimestamp;
    private float shiftX, shiftY;

    public ParallelViewHelper(Context context, View view) {
        this.view = view;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        gyroscope = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
    }

    public void start() {
        if (gyroscope == null) {
            return;
        }
        view.setScaleX(SCALE);
        view.setScaleY(SCALE);
        lastTimestamp = 0;
        sensorManager.unregisterListener(this);
        sensorManager.registerListener(this, gyroscope, SensorManager.SENSOR_DELAY_GAME);
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        shiftX = 0;
        shiftY = 0;
        view.setTranslationX(0);
        view.setTranslationY(0);
        view.setScaleX(1f);
        view.setScaleY(1f);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (lastTimestamp != 0) {
            float dt = (event.timestamp - lastTimestamp) / 1e9f;
            // Rotation about the y axis moves the picture sideways, about the x axis up and down.
            float maxX = view.getWidth() * (SCALE - 1) / 2;
            float maxY = view.getHeight() * (SCALE - 1) / 2;
            shiftX = clamp(shiftX + event.values[1] * dt * SHIFT_PER_RADIAN, maxX);
            shiftY = clamp(shiftY + event.values[0] * dt * SHIFT_PER_RADIAN, maxY);
            view.setTranslationX(shiftX);
            view.setTranslationY(shiftY);
        }
        lastTimestamp = event.timestamp;
    }

    private static float clamp(float value, float max) {
        return Math.max(-max, Math.min(max, value));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
