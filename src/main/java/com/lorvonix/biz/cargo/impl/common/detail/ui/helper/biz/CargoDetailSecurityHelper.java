/*
 * Records touch traces on the cargo detail page, plus the path and device sensor readings of one
 * slider drag, and posts them with the slide result to a risk endpoint. onInit hooks a page-wide
 * touch listener that appends to touchDataList. bindCargoExtraInfo stores the extra info, and
 * isUploadTouchInfo reads it to decide whether anything is sent. registerSlideTextView needs
 * onInit to have run so mContext is set. Each slide start resets the slide and sensor lists and
 * starts the sensor; success or failure stops it and calls commitData. touchDataList is not
 * cleared here, so it spans every slide on the page.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.lorvonix.biz.cargo.impl.common.detail.ui.CargoDetailActivity;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.ExtraInfoBean;
import com.lorvonix.biz.cargo.impl.common.view.SlideTextView;
import com.lorvonix.biz.cargo.impl.security.common.DeviceSensor;
import com.lorvonix.biz.cargo.impl.security.model.TraceData;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class CargoDetailSecurityHelper extends CargoDetailBaseHelper implements DeviceSensor.OnSensorDataListener {

    private static final String TAG = "CargoDetailSecurityHelp";

    /**
     * The POST body is the map built in commitData; the response body is ignored.
     */
    interface Service {
        @POST("/risk-sdk-service/slider/short-distance-upload")
        Call<BaseResponse> updateLoadTouchInfo(@Body Map<String, Object> datas);
    }

    private DeviceSensor deviceSensor;
    /**
     * Filled by onSensorDataChanged, at most 100 entries, and emptied at each slide start.
     */
    private List<DeviceSensor.SensorData> sensorDataList = new ArrayList<>();
    /**
     * Page-wide touch trace from the onInit listener, capped at 500 points.
     */
    private List<TraceData> touchDataList = new ArrayList<>();
    /**
     * Points of the current drag only: the start event, each move, and the final success or
     * failure event. It has no cap.
     */
    private List<TraceData> slideTouchDataList = new ArrayList<>();
    /**
     * Raw screen X cut to an int and kept as text, e.g. a raw X of 123.7 is stored as "123".
     */
    private String positionXStart;
    private String positionXEnd;
    private String positionY;
    /**
     * Null until bindCargoExtraInfo runs; while null, isUploadTouchInfo is false and commitData
     * sends nothing.
     */
    private ExtraInfoBean mExtraInfo;

    @Override
    public void onInit(Context context) {
        super.onInit(context);
        if (context != null && context instanceof CargoDetailActivity) {
            ((CargoDetailActivity) context).setTouchEvent(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Events past 500 are dropped rather than replacing older ones, which bounds
                    // memory on long sessions.
                    if (touchDataList.size() < 500) {
                        touchDataList.add(new TraceData(event.getRawX(), event.getRawY(), event.getAction(), System.currentTimeMillis()));
                    }
                    // Returning false leaves the event unconsumed, so the page still handles the
                    // touch normally.
                    return false;
                }
            });
        }
    }

    public void bindCargoExtraInfo(ExtraInfoBean extraInfo) {
        mExtraInfo = extraInfo;
        // A null extra info also lands here, so the page listener is removed until data shows a
        // short-distance cargo.
        if (!isUploadTouchInfo()){
            //只有短线货源才上传触屏数据,所以如果不是短线触屏事件不需要了
            if (getContext() != null && getContext() instanceof CargoDetailActivity) {
                ((CargoDetailActivity) getContext()).removeTouchEvent();
            }
        }
    }

    public void registerSlideTextView(SlideTextView slideTextView) {
        deviceSensor = new DeviceSensor(mContext.get());
        deviceSensor.setOnSensorListener(this);
        int[] location = new int[2];
        slideTextView.getLocationOnScreen(location);
        // getLocationOnScreen fills {x, y}; only y is kept, read once at registration, so later
        // layout moves are not reflected.
        positionY = location[1] + "";
        slideTextView.setSlideTouchListener(new SlideTextView.OnSlideTouchListener() {
            @Override
            public void onStartSlide(MotionEvent event) {
                if (slideTouchDataList != null) {
                    slideTouchDataList.clear();
                } else {
                    slideTouchDataList = new ArrayList<>();
                }
                if (sensorDataList != null) {
                    sensorDataList.clear();
                } else {
                    sensorDataList = new ArrayList<>();
                }
                // Clearing both lists first makes each upload carry a single gesture and only the
                // sensor readings taken during it.
                positionXStart = ((int) event.getRawX()) + "";
                slideTouchDataList.add(new TraceData(event.getRawX(), event.getRawY(), event.getAction(), System.currentTimeMillis()));
                // The sensor starts only after the lists are reset, so its first callbacks land in
                // an empty list.
                deviceSensor.start();
            }

            @Override
            public void onSlideSuccess(MotionEvent event) {
                positionXEnd = ((int) event.getRawX()) + "";
                slideTouchDataList.add(new TraceData(event.getRawX(), event.getRawY(), event.getAction(), System.currentTimeMillis()));
                deviceSensor.stop();
                // commitData checks isUploadTouchInfo itself, so non-short-distance cargo records
                // the slide but uploads nothing.
                commitData(true);
            }

            @Override
            public void onSlideFailed(MotionEvent event) {
                positionXEnd = ((int) event.getRawX()) + "";
                slideTouchDataList.add(new TraceData(event.getRawX(), event.getRawY(), event.getAction(), System.currentTimeMillis()));
                deviceSensor.stop();
                commitData(false);
            }

            @Override
            public void onSlideMove(MotionEvent event) {
                slideTouchDataList.add(new TraceData(event.getRawX(), event.getRawY(), event.getAction(), System.currentTimeMillis()));
            }
        });
    }

    public void commitData(boolean success) {
        if (!isUploadTouchInfo()) {
            return;
        }
        // isPass is 1 for success and 0 for failure; cargoId falls back to 0L when no extra info
        // was bound.
        Map<String, Object> map = new HashMap<>();
        map.put("slidePaths", slideTouchDataList);
        map.put("sensors", sensorDataList);
        map.put("touchPaths", touchDataList);
        map.put("isPass", success ? 1 : 0);
        map.put("positionXStart", positionXStart);
        map.put("positionY", positionY);
        map.put("positionXEnd", positionXEnd);
        map.put("cargoId", mExtraInfo == null ? 0L : mExtraInfo.cargoId);
        ServiceManager.getService(CargoDetailSecurityHelper.Service.class).updateLoadTouchInfo(map).enqueue(getContext(), new YmmBizCallback<BaseResponse>() {
            @Override
            public void onBizSuccess(BaseResponse baseResponse) {
            }
        });
    }

    /**
     * 是否上传触屏信息
     */
    public boolean isUploadTouchInfo() {
        // True only when extra info is present and it reports a short-distance cargo.
        if(mExtraInfo == null){
            return false;
        }
        if (mExtraInfo.isShortDistanceCargo()) {
            return true;
        }
        return false;
    }

    @Override
    public void onDestory() {
        super.onDestory();
        // deviceSensor is null unless registerSlideTextView ran; stopping it here keeps it from
        // running after the page is gone.
        if (deviceSensor != null) {
            deviceSensor.stop();
        }
    }

    @Override
    public void onSensorDataChanged(DeviceSensor.SensorData sensorData) {
        // At most 100 readings per slide; later readings are dropped.
        if (sensorDataList.size() < 100) {
            sensorDataList.add(sensorData);
        }
    }
}
