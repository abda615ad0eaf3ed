/*
 * Edits a driver's roaming order-taking settings. On setup it loads the current reservation from
 * the service into the start and end time and address rows. The driver can then change only the
 * start time and start address, which are posted back. The end rows are hidden and also made
 * read-only, showing a toast on tap. One progress dialog, built in initViews, is shared by the
 * load and the save, and a successful save also posts a workbench refresh event on the default
 * EventBus.
 */
package com.lorvonix.biz.order.impl.driver.roamCar.driverSettings.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.biz.order.impl.driver.roamCar.driverSettings.RoamService;
import com.lorvonix.biz.order.impl.driver.roamCar.driverSettings.bean.QueryReservedOrderResp;
import com.lorvonix.biz.order.impl.driver.roamCar.driverSettings.bean.ReservedOrderSettingRequest;
import com.lorvonix.biz.order.impl.driver.roamCar.workbench.WorkbenchRefreshEvent;
import com.lorvonix.biz.order.impl.pay.model.DataBaseResponse;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.YmmProgressDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import org.greenrobot.eventbus.EventBus;

/**
 * 漫游修改接单信息页
 */
public class ChangeTakeOrderActivity extends BaseSettingActivity {

    /**
     * These are row labels returned by the get...Desc overrides and reused as picker titles. The
     * start address label also builds the address picker title.
     */
    private String START_TIME_DESC = "空车时间";
    private String END_TIME_DESC = "回家时间";
    private String START_ADDR_DESC = "空车地点";
    private String END_ADDR_DESC = "回家地点";

    /**
     * This is created in initViews, so initData and save depend on initViews having run first, or
     * they would call show on null.
     */
    private YmmProgressDialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The light theme is applied before the base onCreate runs, so it is in place for whatever
        // that method sets up.
        StyleUtil.setLightTheme(this);
        super.onCreate(savedInstanceState);
        // Reports this activity's simple class name to business monitoring.
        TrackMonitorUtil.monitorBusiness(this.getClass().getSimpleName());
    }

    @Override
    protected void initViews() {
        super.initViews();
        loading = new YmmProgressDialog(ChangeTakeOrderActivity.this);

        // The save button gets a different enabled-state background color depending on which app
        // client is running.
        if (AppClientUtil.isYMMApp()) {
            ((TextView) findViewById(R.id.tv_save_setting)).setBackgroundResource(R.color.cargo_btn_primary_bg_enable_ymm);
        } else {
            ((TextView) findViewById(R.id.tv_save_setting)).setBackgroundResource(R.color.cargo_btn_primary_bg_enable_hcb);
        }

        // The end address and end time rows are removed along with their dividers, leaving only
        // the start values visible for editing.
        hideEndAddr();
        hideEndTime();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The activity itself is passed as the context for the toasts and color lookups used by
        // the read-only rows.
        setEndAddrReadOnly(this);
        setEndTimeReadOnly(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_change_take_order;
    }

    @Override
    protected int getTitleBarResId() {
        return R.id.title_bar_change_take_order;
    }

    @Override
    protected void save() {
        loading.show();
        // Only start fields are filled, and the end fields stay at the request's defaults. When a
        // start value is null, its fields are simply left unset.
        ReservedOrderSettingRequest request = new ReservedOrderSettingRequest();
        if (startLocation != null) {
            request.startAddress = startLocation.name;
            request.startLatitude = startLocation.latitude;
            request.startLongitude = startLocation.longitude;
        }
        if (startTime != null) {
            // The Date is sent as its millisecond timestamp from getTime.
            request.startTime = startTime.getTime();
        }

        RoamService roamService = ServiceManager.getService(RoamService.class);
        // The callback is built with ContextUtil.get() as its context, while UI work inside it
        // refers to the activity directly.
        roamService.reservedOrderSetting(request).enqueue(ContextUtil.get(), new YmmBizCallback<BaseResponse>(ContextUtil.get()) {
            @Override
            public void onBizSuccess(BaseResponse baseResponse) {
                // processResponse handles the result against this activity before the refresh
                // event is posted.
                processResponse(baseResponse, ChangeTakeOrderActivity.this);
                // 通知工作台刷新
                EventBus.getDefault().post(new WorkbenchRefreshEvent());
            }

            @Override
            public void onComplete(Call<BaseResponse> call) {
                // Closes the dialog that was opened at the start of save.
                loading.dismiss();
            }

            @Override
            public void onError(Call<BaseResponse> call, ErrorInfo error) {
                super.onError(call, error);
                // Shows the error message as a toast, and the page stays open so the driver can
                // try again.
                ToastUtil.showToast(ChangeTakeOrderActivity.this, error.getMessage());
            }
        });
    }

    @Override
    protected void initData() {
        loading.show();
        RoamService roamService = ServiceManager.getService(RoamService.class);
        roamService.queryReservedOrder(new EmptyRequest()).enqueue(ContextUtil.get(), new YmmBizCallback<DataBaseResponse<QueryReservedOrderResp>>(ContextUtil.get()) {
            @Override
            public void onBizSuccess(DataBaseResponse<QueryReservedOrderResp> queryReservedOrderRespDataBaseResponse) {
                // All three checks must pass. On a null body, a failed result or null data, no row
                // is updated and each row keeps what it already showed.
                if ((queryReservedOrderRespDataBaseResponse != null) && (queryReservedOrderRespDataBaseResponse.isSuccess()) && (queryReservedOrderRespDataBaseResponse.data != null)) {
                    updateStartTime(queryReservedOrderRespDataBaseResponse.data.startTime);
                    updateEndTime(queryReservedOrderRespDataBaseResponse.data.endTime);
                    // The start address carries latitude and longitude, while the end address is
                    // passed as text only.
                    updateStartAddr(queryReservedOrderRespDataBaseResponse.data.startAddress, queryReservedOrderRespDataBaseResponse.data.startLatitude, queryReservedOrderRespDataBaseResponse.data.startLongitude);
                    updateEndAddr(queryReservedOrderRespDataBaseResponse.data.endAddress);
                }
            }

            @Override
            public void onComplete(Call<DataBaseResponse<QueryReservedOrderResp>> call) {
                loading.dismiss();
            }

            @Override
            public void onError(Call<DataBaseResponse<QueryReservedOrderResp>> call, ErrorInfo error) {
                super.onError(call, error);
                ToastUtil.showToast(ChangeTakeOrderActivity.this, error.getMessage());
                // Closes the page when the load fails, so no editing happens on rows that were
                // never filled.
                finish();
            }
        });
    }

    @Override
    protected void showStartTimeStylePicker() {
        showStartTimeStylePicker(START_TIME_DESC);
    }

    @Override
    protected void showEndTimeStylePicker() {
        showStartTimeStylePicker(END_TIME_DESC);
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
    protected void onClickStartAddr() {
        // The picker title is the address label prefixed with the word for "select", giving
        // "选择空车地点".
        onClickStartAddr("选择" + START_ADDR_DESC);
    }

    /**
     * 将结束地点变为只读
     */
    protected void setEndAddrReadOnly(Context eventContext) {
        // Replaces the row's click action with a toast saying the end address must match the home
        // address and cannot be changed.
        endAddrLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showToast(eventContext, "结束地点须与回家地点一致，不支持更改");
            }
        });
        // Greys the text and removes the arrow so the row no longer looks tappable.
        endAddrTv.setTextColor(ContextCompat.getColor(eventContext, R.color.ccccccc));
        findViewById(R.id.iv_arrow_end_addr).setVisibility(View.GONE);
    }

    /**
     * 将结束时间变为只读
     */
    protected void setEndTimeReadOnly(Context eventContext) {
        // The end time gets the same treatment as the end address: a toast on tap, grey text and
        // no arrow.
        endTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showToast(eventContext, "结束时间须与回家时间一致，不支持更改");
            }
        });
        endTimeTv.setTextColor(ContextCompat.getColor(eventContext, R.color.ccccccc));
        findViewById(R.id.iv_arrow_end_time).setVisibility(View.GONE);
    }

    protected void hideEndAddr() {
        // The divider is hidden together with the row so that no stray line is left behind.
        endAddrLayout.setVisibility(View.GONE);
        findViewById(R.id.view_divider_addr).setVisibility(View.GONE);
    }

    protected void hideEndTime() {
        endTimeLayout.setVisibility(View.GONE);
        findViewById(R.id.view_divider_time).setVisibility(View.GONE);
    }

    @Override
    protected String getTitleName() {
        // Title shown in the title bar for this page.
        return "修改接单";
    }
}
