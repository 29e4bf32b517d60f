/*
 * Counts steps in a bound service. On creation it opens the local database if needed, restores
 * today's count from any saved record for the current date, and registers for the step-detector
 * sensor. Each sensor event adds one step, saves a record with the running total and pushes the
 * total to the one registered callback. Clients reach the service through StepBinder and read
 * getStepCount. Both the read and the sensor path call checkDay first, so the count drops to zero
 * once the date string changes.
 */
package com.example.administrator.hua_young.view.jibu;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.IBinder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 计步服务：监听计步传感器，每走一步加一，今天的步数存到本地数据库
 */
public class StepService extends Service implements SensorEventListener {

    private final StepBinder binder = new StepBinder();
    private UpdateUiCallBack callBack;
    private SensorManager sensorManager;
    private String today;
    private int stepCount;

    public class StepBinder extends Binder {
        public StepService getService() {
            return StepService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (DbUtils.getLiteOrm() == null) {
            DbUtils.createDb(this, "jingzhi");
        }
        // The yyyy-MM-dd string is the day key; comparing these strings is how a new day is
        // noticed here and in checkDay.
        today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        List<StepData> datas = DbUtils.getQueryAll(StepData.class);
        // Every matching record overwrites stepCount, so if several match today, the last one
        // returned decides the count.
        for (StepData data : datas) {
            if (today.equals(data.getToday())) {
                stepCount = Integer.parseInt(data.getStep());
            }
        }
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Sensor detector = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
        // A device with no step detector gets no listener, so the count stays at its restored
        // value.
        if (detector != null) {
            sensorManager.registerListener(this, detector, SensorManager.SENSOR_DELAY_FASTEST);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public int getStepCount() {
        checkDay();
        return stepCount;
    }

    //过了零点，新的一天从 0 步开始
    private void checkDay() {
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (!day.equals(today)) {
            today = day;
            stepCount = 0;
        }
    }

    public void registerCallback(UpdateUiCallBack callBack) {
        this.callBack = callBack;
    }

    //每个事件是一步
    @Override
    public void onSensorChanged(SensorEvent event) {
        checkDay();
        stepCount++;
        // A fresh StepData is built for each step, holding today's key and the new running total.
        StepData data = new StepData();
        data.setToday(today);
        data.setStep(String.valueOf(stepCount));
        DbUtils.save(data);
        if (callBack != null) {
            callBack.updateUi(stepCount);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sensorManager.unregisterListener(this);
    }
}
