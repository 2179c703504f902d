/*
 * Listens to the gyroscope, pressure and accelerometer while the service exists and publishes the
 * latest values in static fields. Gyroscope rates are integrated over time into angles in degrees,
 * and pressure is copied as read. Accelerometer axes are stored as scaled absolute values.
 * Listening starts in onCreate and stops in onDestroy; binding returns an empty binder.
 */
package com.ixrotix.user.service;

import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.IBinder;

public class SensorService extends Service implements SensorEventListener {
 
    // 角速度传感器
 
    public static float angleX = 0;
 
    public static float angleY = 0;
 
    public static float angleZ = 0;
 
    /**
     * Nonzero once a first gyroscope event has been seen; until then no interval can be measured.
     */
    public float mTimestamp;

    private long mLastTimestampNs;
 
    /**
     * Converts a nanosecond timestamp difference into seconds.
     */
    private static final float NS2S = 1.0f / 1000000000.0f;
 
    public final float[] mAngle = new float[3];

    public SensorManager sensorManager;

    public Sensor GYROSCOPE;

    public Sensor PRESSURE;

    public Sensor accelerometerSensor;

    public static float pressure;

    public static float accelerationX;

    public static float accelerationY;

    public static float accelerationZ;

 
    public class LocalBinder extends Binder {
 
    }
 
    public final LocalBinder binder = new LocalBinder();
 
    @Override
    public void onCreate() {
 
        super.onCreate();
 
        if (sensorManager == null) {
            sensorManager = ((SensorManager) getApplication()
                    .getApplicationContext().getSystemService(SENSOR_SERVICE));
        }

        GYROSCOPE = sensorManager
                .getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        PRESSURE = sensorManager
                .getDefaultSensor(Sensor.TYPE_PRESSURE);
        accelerometerSensor = sensorManager
                .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        sensorManager.registerListener(this, GYROSCOPE,
                SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(this, PRESSURE,
                SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(this, accelerometerSensor,
                SensorManager.SENSOR_DELAY_NORMAL);
    }
 
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }
 
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The first event only records its timestamp. After that, each axis adds its rate times
        // the elapsed seconds: for example, 0.5 rad/s over 20,000,000 ns is 0.02 s and adds 0.01
        // rad, about 0.57 degrees. Angles keep accumulating for the life of the service.
        if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
            // 角速度积分得到角度
            if (mTimestamp != 0) {
                final float dT = (event.timestamp - mLastTimestampNs) * NS2S;
                mAngle[0] += event.values[0] * dT;
                mAngle[1] += event.values[1] * dT;
                mAngle[2] += event.values[2] * dT;

                angleX = (float) Math.toDegrees(mAngle[0]);
                angleY = (float) Math.toDegrees(mAngle[1]);
                angleZ = (float) Math.toDegrees(mAngle[2]);
            }
            mTimestamp = event.timestamp;
            mLastTimestampNs = event.timestamp;
        }

        if (Sensor.TYPE_PRESSURE == event.sensor.getType()) {
            pressure = event.values[0];
        }

        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Movement
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            // Each axis is multiplied by 0.8 and made positive, so a reading of -9.8 is stored as
            // 7.84, and the direction is lost.
            final float alpha = (float) 0.8;
            x = Math.abs(x * alpha);
            y = Math.abs(y * alpha);
            z = Math.abs(z * alpha);

            accelerationX = x;
            accelerationY = y;
            accelerationZ = z;
        }
    }

 
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
