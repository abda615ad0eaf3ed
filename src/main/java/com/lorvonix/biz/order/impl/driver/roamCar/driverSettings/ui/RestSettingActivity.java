/*
 * Lets a driver set a rest period as a start time and an end time, then sends it to the service.
 * The times are prefilled from a work-setting response passed in the launching Intent. Whether the
 * start time has already passed decides the click behaviour: a past start is locked and only the
 * end can be changed, with a single picker. A future start instead opens a two-time picker from
 * either row. On a failed save, one error code is shown in a notice dialog and all other errors
 * appear as toasts.
 */
package com.lorvonix.biz.order.impl.driver.roamCar.driverSettings.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.biz.order.impl.common.widget.datepicker.DoubleTimeStylePicker;
import com.lorvonix.biz.order.impl.driver.roamCar.driverSettings.RoamService;
import com.lorvonix.biz.order.impl.driver.roamCar.driverSettings.bean.QueryWorkSettingResp;
import com.lorvonix.biz.order.impl.driver.roamCar.driverSettings.bean.SetOfflineRequest;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.YmmProgressDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import java.util.Date;

public class RestSettingActivity extends BaseSettingActivity {

    private DoubleTimeStylePicker doubleTimeStylePicker;
    /**
     * Labels used as titles for the single start and end pickers.
     */
    private String START_TIME_DESC = "出发时间";
    private String END_TIME_DESC = "回家时间";

    private YmmProgressDialog loading;

    private QueryWorkSettingResp mQueryWorkSettingResp;

    /**
     * The extra key here must match the one read in processIntent, and the response is read back
     * there as a Serializable.
     */
    public static Intent buildIntent(Context context, QueryWorkSettingResp queryWorkSettingResp) {
        Intent intent = new Intent(context, RestSettingActivity.class);
        intent.putExtra("queryWorkSettingResp", queryWorkSettingResp);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StyleUtil.setLightTheme(this);
        super.onCreate(savedInstanceState);
        TrackMonitorUtil.monitorBusiness(this.getClass().getSimpleName());
    }

    @Override
    protected void processIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // getSerializableExtra returns null when the extra is missing, which leaves the rows
            // unfilled in initViews.
            mQueryWorkSettingResp = (QueryWorkSettingResp) intent.getSerializableExtra("queryWorkSettingResp");
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        loading = new YmmProgressDialog(RestSettingActivity.this);
        // Prefills start and end with the rest times from the response, and without a response
        // both rows keep their defaults.
        if (mQueryWorkSettingResp != null){
            updateStartTime(mQueryWorkSettingResp.restStartTime);
            updateEndTime(mQueryWorkSettingResp.restEndTime);
        }


        if (AppClientUtil.isYMMApp()) {
            ((TextView) findViewById(R.id.tv_save_setting)).setBackgroundResource(R.color.cargo_btn_primary_bg_enable_ymm);
        } else {
            ((TextView) findViewById(R.id.tv_save_setting)).setBackgroundResource(R.color.cargo_btn_primary_bg_enable_hcb);
        }

    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // This check runs once at setup, hiding the start arrow if the stored start is already
        // past. Clicks recheck the time on every tap.
        if (isStartTimeBeforeNow()) {
            setStartTimeReadOnly();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_rest_setting;
    }

    @Override
    protected int getTitleBarResId() {
        return R.id.title_bar_rest_setting;
    }

    @Override
    protected void onClickStartTime() {
        // For example, with a start of 09:00 and a current time of 10:00 this is true, so a toast
        // says the start cannot be changed.
        if (isStartTimeBeforeNow()) {
            ToastUtil.showToast(this, "当前开始时间不支持修改");
        } else {
            // The double picker receives 0 from the start row here and 1 from the end row below.
            showDoubleTimeStylePicker(RestSettingActivity.this, 0);
        }
    }

    @Override
    protected void onClickEndTime() {
        if (isStartTimeBeforeNow()) {
            // With the start locked, only the end time is picked, using the single picker titled
            // with the home label.
            showEndTimeStylePicker();
        } else {
            showDoubleTimeStylePicker(RestSettingActivity.this, 1);
        }
    }

    private boolean isStartTimeBeforeNow() {
        // A null start time counts as not yet passed, so an empty setting stays fully editable.
        return startTime != null && startTime.before(new Date());
    }

    @Override
    protected void save() {
        loading.show();
        SetOfflineRequest request = new SetOfflineRequest();
        // Both times are sent as millisecond timestamps, and a null time leaves its request field
        // unset.
        if (startTime != null) {
            request.startTime = startTime.getTime();
        }
        if (endTime != null) {
            request.endTime = endTime.getTime();
        }
        RoamService roamService = ServiceManager.getService(RoamService.class);
        roamService.setOffline(request).enqueue(ContextUtil.get(), new YmmBizCallback<BaseResponse>(ContextUtil.get()) {
            @Override
            public void onBizSuccess(BaseResponse baseResponse) {
                processResponse(baseResponse, RestSettingActivity.this);
            }

            @Override
            public void onComplete(Call<BaseResponse> call) {
                loading.dismiss();
            }

            @Override
            public void onError(Call<BaseResponse> call, ErrorInfo error) {
                super.onError(call, error);
                // Error code 70001 is shown with the server message in a notice dialog instead of
                // a toast.
                if (error.getErrorCode() == 70001) {
                    showNoticeDialog(error.getMessage());
                } else {
                    ToastUtil.showToast(RestSettingActivity.this, error.getMessage());
                }
            }
        });
    }

    @Override
    protected void showStartTimeStylePicker() {
        showStartTimeStylePicker(START_TIME_DESC);
    }

    @Override
    protected void showEndTimeStylePicker() {
        showEndTimeStylePicker(END_TIME_DESC);
    }

    /**
     * 将开始时间设置为只读
     */
    protected void setStartTimeReadOnly() {
        // This only hides the arrow, because taps on the start row are refused in
        // onClickStartTime.
        findViewById(R.id.iv_arrow_start_time).setVisibility(View.GONE);
    }

    @Override
    protected String getTitleName() {
        return "休息设置";
    }
}
