/*
 * Edits the driver's work setting: departure and return times and places. buildIntent packs the
 * previous query result as a Serializable extra, processIntent reads it back, and initViews uses
 * it to prefill the inherited address and time fields. The click hooks route time taps to the
 * inherited double time picker and address taps to the inherited address chooser. For an existing
 * return place, a dialog first offers to delete it or change it. save copies whichever of
 * startLocation, endLocation, startTime and endTime are set into a SetOnlineRequest and sends it
 * through RoamService.setOnline.
 */
package com.lorvonix.biz.order.impl.driver.roamCar.driverSettings.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.biz.order.impl.driver.roamCar.driverSettings.RoamService;
import com.lorvonix.biz.order.impl.driver.roamCar.driverSettings.bean.QueryWorkSettingResp;
import com.lorvonix.biz.order.impl.driver.roamCar.driverSettings.bean.SetOnlineRequest;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.YmmProgressDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

public class WorkSettingActivity extends BaseSettingActivity {

    /**
     * These labels feed both the picker titles and the desc getters at the end of the class.
     */
    private String START_TIME_DESC = "出发时间";
    private String END_TIME_DESC = "回家时间";
    private String START_ADDR_DESC = "出发地点";
    private String END_ADDR_DESC = "回家地点";

    private QueryWorkSettingResp mQueryWorkSettingResp;

    private YmmProgressDialog loading;

    public static Intent buildIntent(Context context, QueryWorkSettingResp workResponse) {
        AppMethodBeat.i(206512);
        Intent intent = new Intent(context, WorkSettingActivity.class);
        // The key must match the one read in processIntent; a null response gives a null extra,
        // and initViews then skips prefilling.
        intent.putExtra("queryWorkSettingResp", workResponse);
        AppMethodBeat.o(206512);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(206513);
        StyleUtil.setLightTheme(this);
        super.onCreate(savedInstanceState);
        TrackMonitorUtil.monitorBusiness(getClass().getSimpleName());
        AppMethodBeat.o(206513);
    }

    @Override
    protected void processIntent() {
        AppMethodBeat.i(206514);
        Intent intent = getIntent();
        if (intent != null) {
            // Prefill in initViews happens only if this has set mQueryWorkSettingResp before
            // initViews runs.
            mQueryWorkSettingResp = (QueryWorkSettingResp) intent.getSerializableExtra("queryWorkSettingResp");
        }
        AppMethodBeat.o(206514);
    }

    @Override
    protected void initViews() {
        AppMethodBeat.i(206515);
        // Runs the inherited view setup first, then adds this screen's dialog, button colour and
        // prefill.
        super.initViews();
        loading = new YmmProgressDialog(this);
        // The save button's background colour depends on which app client is running.
        findViewById(R.id.tv_save_setting).setBackgroundColor(getResources().getColor(AppClientUtil.isYMMApp() ? R.color.cargo_btn_primary_bg_enable_ymm : R.color.cargo_btn_primary_bg_enable_hcb));
        if (mQueryWorkSettingResp != null) {
            // Coordinates are passed with each address name, so the start and end locations carry
            // latitude and longitude for save.
            updateStartAddr(mQueryWorkSettingResp.getStartAddress(), mQueryWorkSettingResp.startLatitude, mQueryWorkSettingResp.startLongitude);
            updateEndAddr(mQueryWorkSettingResp.getEndAddress(), mQueryWorkSettingResp.endLatitude, mQueryWorkSettingResp.endLongitude);
            updateStartTime(mQueryWorkSettingResp.startTime);
            updateEndTime(mQueryWorkSettingResp.endTime);
        }
        AppMethodBeat.o(206515);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_work_setting;
    }

    @Override
    protected int getTitleBarResId() {
        return R.id.title_bar_work_setting;
    }

    @Override
    protected void onClickStartTime() {
        AppMethodBeat.i(206516);
        // 0 selects the start-time side of the inherited picker; onClickEndTime passes 1 for the
        // end side.
        showDoubleTimeStylePicker(WorkSettingActivity.this, 0);
        AppMethodBeat.o(206516);
    }

    @Override
    protected void onClickEndTime() {
        AppMethodBeat.i(206517);
        showDoubleTimeStylePicker(WorkSettingActivity.this, 1);
        AppMethodBeat.o(206517);
    }

    @Override
    protected void onClickStartAddr() {
        AppMethodBeat.i(206518);
        super.onClickStartAddr("选择出发地点");
        AppMethodBeat.o(206518);
    }

    @Override
    protected void onClickEndAddr() {
        AppMethodBeat.i(206519);
        // Only an already chosen return place gets the delete or change dialog; with none, the
        // chooser opens directly.
        if (endLocation != null) {
            ChangeLocationDialog dialog = new ChangeLocationDialog(this, "", new ChangeLocationDialog.Callback() {
                @Override
                public void onDel() {
                    AppMethodBeat.i(206506);
                    // Clearing endLocation makes save leave out all three end fields, so the
                    // request carries no return place.
                    endLocation = null;
                    endAddrTv.setText("");
                    AppMethodBeat.o(206506);
                }

                @Override
                public void onChange() {
                    AppMethodBeat.i(206507);
                    callSuperOnClickEndAddr();
                    AppMethodBeat.o(206507);
                }
            });
            dialog.show();
        } else {
            callSuperOnClickEndAddr();
        }
        AppMethodBeat.o(206519);
    }

    /**
     * Shared by the dialog's change action and the no-location branch, so both open the chooser
     * with the same title.
     */
    private void callSuperOnClickEndAddr() {
        AppMethodBeat.i(206520);
        WorkSettingActivity.super.onClickEndAddr("选择回家地点");
        AppMethodBeat.o(206520);
    }

    @Override
    protected void save() {
        AppMethodBeat.i(206521);
        loading.show();
        RoamService roamService = ServiceManager.getService(RoamService.class);
        SetOnlineRequest request = new SetOnlineRequest();
        // Each location and time is copied only when set. Fields left unset are simply not
        // assigned, so the request keeps whatever values it starts with.
        if (startLocation != null) {
            request.startAddress = startLocation.name;
            request.startLatitude = startLocation.latitude;
            request.startLongitude = startLocation.longitude;
        }
        if (endLocation != null) {
            request.endAddress = endLocation.name;
            request.endLatitude = endLocation.latitude;
            request.endLongitude = endLocation.longitude;
        }
        if (startTime != null) {
            request.startTime = startTime.getTime();
        }
        if (endTime != null) {
            request.endTime = endTime.getTime();
        }
        roamService.setOnline(request).enqueue(ContextUtil.get(), new YmmBizCallback<BaseResponse>(ContextUtil.get()) {
            @Override
            public void onBizSuccess(BaseResponse response) {
                AppMethodBeat.i(206508);
                // Handling of the success response is delegated to the inherited processResponse.
                WorkSettingActivity.this.processResponse(response, WorkSettingActivity.this);
                AppMethodBeat.o(206508);
            }

            @Override
            public void onComplete(Call<BaseResponse> call) {
                AppMethodBeat.i(206509);
                // The loading dialog shown at the start of save is dismissed only here.
                loading.dismiss();
                AppMethodBeat.o(206509);
            }

            @Override
            public void onError(Call<BaseResponse> call, ErrorInfo error) {
                AppMethodBeat.i(206510);
                super.onError(call, error);
                // Error code 70001 gets a notice dialog with the server message; every other error
                // code shows that message as a toast.
                if (error.getErrorCode() == 70001) {
                    WorkSettingActivity.this.showNoticeDialog(error.getMessage());
                } else {
                    ToastUtil.showToast(WorkSettingActivity.this, error.getMessage());
                }
                AppMethodBeat.o(206510);
            }
        });
        AppMethodBeat.o(206521);
    }

    @Override
    protected void showStartTimeStylePicker() {
        AppMethodBeat.i(206522);
        // Supplies this screen's label to the inherited picker.
        WorkSettingActivity.super.showStartTimeStylePicker(START_TIME_DESC);
        AppMethodBeat.o(206522);
    }

    @Override
    protected void showEndTimeStylePicker() {
        AppMethodBeat.i(206523);
        WorkSettingActivity.super.showEndTimeStylePicker(END_TIME_DESC);
        AppMethodBeat.o(206523);
    }

    @Override
    protected String getStartTimeDesc() {
        return START_TIME_DESC;
    }

    @Override
    protected String getEndTimeDesc() {
        return END_TIME_DESC;
    }

    @Override
    protected String getStartAddrDesc() {
        return START_ADDR_DESC;
    }

    @Override
    protected String getEndAddrDesc() {
        return END_ADDR_DESC;
    }

    @Override
    protected String getTitleName() {
        // Screen title passed to the inherited title setup.
        return "出勤设置";
    }
}
