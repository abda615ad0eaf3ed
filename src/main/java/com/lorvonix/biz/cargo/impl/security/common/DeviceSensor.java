/*
 * Reads the default accelerometer and passes each reading to one registered listener as a
 * SensorData, which holds x, y and z as strings plus a wall-clock timestamp. start looks up the
 * sensor service and registers this object at the UI sampling rate. After that the platform calls
 * onSensorChanged, which builds the snapshot and forwards it. stop unregisters this object and has
 * to come after start, because start is what sets the sensor manager.
 */
package com.lorvonix.biz.cargo.impl.security.common;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 传感器数据采集，获取加速度数据。
 */
public class DeviceSensor implements SensorEventListener {
    private static final String TAG = DeviceSensor.class.getSimpleName();

    private final Context mContext;

    /**
     * Set only by start and null until then.
     */
    private SensorManager mSensorManager;
    private Sensor mSensor;
    private OnSensorDataListener mOnSensorDataListener;

    private float mLastX;
    private float mLastY;
    private float mLastZ;

    public DeviceSensor(Context context) {
        mContext = context;
    }


    /**
     * Does nothing if the device has no sensor service or no accelerometer, so the listener never
     * receives data in that case. Registration errors are printed, not thrown.
     */
    public void start() {
        mSensorManager = (SensorManager)mContext.getSystemService(Context.SENSOR_SERVICE);

        if (mSensorManager != null) {
            mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

            if (mSensor != null) {
                try {
                    mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_UI);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * If start was never called the manager is null, and the resulting exception is caught and
     * printed.
     */
    public void stop() {
        try {
            mSensorManager.unregisterListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The type check skips events from any other sensor. Values 0 to 2 are the acceleration
        // along the x, y and z axes.
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];

            // A listener set after start gets data from the next event on. With no listener set, a
            // reading is not forwarded and only the last values are kept.
            if (mOnSensorDataListener != null) {
                mOnSensorDataListener.onSensorDataChanged(new SensorData(x, y, z, System.currentTimeMillis()));
            }

            mLastX = x;
            mLastY = y;
            mLastZ = z;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public void setOnSensorListener(OnSensorDataListener listener) {
        mOnSensorDataListener = listener;
    }

    /**
     * A non-static inner class, so each instance holds a reference to its DeviceSensor. String
     * concatenation turns each float into text, so 9.81f becomes "9.81".
     */
    public class SensorData {

        //加速度对象
        private String x;
        private String y;
        private String z;

        //加速度数据生成时间
        private long timestamp;

        public SensorData(float x, float y, float z, long timestamp) {
            this.x = "" + x;
            this.y = "" + y;
            this.z = "" + z;
            this.timestamp = timestamp;
        }
    }

    public interface OnSensorDataListener {

        void onSensorDataChanged(SensorData data);
    }
}
