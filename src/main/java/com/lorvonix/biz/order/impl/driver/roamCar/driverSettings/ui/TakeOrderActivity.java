/*
 * Shows the driver's current take-order setting and opens the editor for it. Each onResume calls
 * refresh, which shows a loading dialog and queries RoamService.queryWorkSetting. On success the
 * callback stores the data in mResponse and fills the status, time range and address rows. On
 * error it shows a toast and closes the screen. Tapping the modify entry passes whatever mResponse
 * holds at that moment to WorkSettingActivity, which is how the two screens share the fetched
 * data.
 */
package com.lorvonix.biz.order.impl.driver.roamCar.driverSettings.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.biz.order.impl.common.view.CommonTitleBar;
import com.lorvonix.biz.order.impl.driver.roamCar.driverSettings.RoamService;
import com.lorvonix.biz.order.impl.driver.roamCar.driverSettings.TimeUtil;
import com.lorvonix.biz.order.impl.driver.roamCar.driverSettings.bean.QueryWorkSettingResp;
import com.lorvonix.biz.order.impl.pay.model.DataBaseResponse;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.YmmProgressDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

/**
 * 接单设置 首页
 */
public class TakeOrderActivity extends YmmCompatActivity implements View.OnClickListener {
    /**
     * Made visible only by a successful query and hidden again on error, so the page body never
     * shows without data.
     */
    private View bodyLayout;
    private YmmProgressDialog loading;
    private TextView statusTv, startEndTimeTv, startAddrTv, endAddrTv;
    private View startAddrLayout, endAddrLayout;
    /**
     * Last successful query result; it stays null until the first success, and a tap before that
     * hands null to the editor.
     */
    private QueryWorkSettingResp mResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // AppMethodBeat.i and AppMethodBeat.o are paired enter/exit trace markers. Each method
        // uses one id in both calls, so a new early return would need its own o call.
        AppMethodBeat.i(206498);
        StyleUtil.setLightTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_order);
        TrackMonitorUtil.monitorBusiness(getClass().getSimpleName());
        // Must follow setContentView because the lookups read the inflated layout; it also creates
        // the loading dialog that refresh shows from onResume.
        initViews();
        initTitleBar();
        initListeners();
        AppMethodBeat.o(206498);
    }

    private void initViews() {
        AppMethodBeat.i(206499);
        bodyLayout = findViewById(R.id.layout_body);
        loading = new YmmProgressDialog(this);
        statusTv = findViewById(R.id.tv_status);
        startEndTimeTv = findViewById(R.id.tv_start_end_time);
        startAddrTv = findViewById(R.id.tv_start_addr);
        endAddrTv = findViewById(R.id.tv_end_addr);
        startAddrLayout = findViewById(R.id.layout_start_addr);
        endAddrLayout = findViewById(R.id.layout_end_addr);
        AppMethodBeat.o(206499);
    }

    private void initListeners() {
        AppMethodBeat.i(206500);
        findViewById(R.id.layout_enter_modify).setOnClickListener(this);
        AppMethodBeat.o(206500);
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(206501);
        if (v.getId() == R.id.layout_enter_modify) {
            checkDriverStatusBeforeModify();
        }
        AppMethodBeat.o(206501);
    }

    private void initTitleBar() {
        AppMethodBeat.i(206502);
        CommonTitleBar titleBar = findViewById(R.id.title_bar_take_order);
        titleBar.setLeftBack(this);
        titleBar.setTitle("接单设置");
        AppMethodBeat.o(206502);
    }

    @Override
    protected void onResume() {
        AppMethodBeat.i(206503);
        super.onResume();
        // Reloads on every resume, not just in onCreate, so returning from the editor shows the
        // freshly saved values.
        refresh();
        AppMethodBeat.o(206503);
    }

    private void refresh() {
        AppMethodBeat.i(206504);
        // Shown before the request and dismissed only in onComplete.
        loading.show();
        RoamService roamService = ServiceManager.getService(RoamService.class);
        roamService.queryWorkSetting(new EmptyRequest())
                .enqueue(ContextUtil.get(), new YmmBizCallback<DataBaseResponse<QueryWorkSettingResp>>(ContextUtil.get()) {
                    @Override
                    public void onBizSuccess(DataBaseResponse<QueryWorkSettingResp> response) {
                        AppMethodBeat.i(206494);
                        // Partial failures (not success, or no data) change nothing on screen and
                        // leave mResponse as it was.
                        if (response != null && response.isSuccess() && response.data != null) {
                            mResponse = response.data;
                            bodyLayout.setVisibility(View.VISIBLE);
                            statusTv.setText(response.data.statusTxt);
                            // The same isWorking flag drives the colour, the time range shown and
                            // whether the address rows are visible.
                            statusTv.setTextColor(ContextCompat.getColor(TakeOrderActivity.this, response.data.isWorking() ? R.color.color_FA871E : R.color.color_333333));
                            if (response.data.isWorking()) {
                                startEndTimeTv.setText(TimeUtil.getTimeStrWithDot(response.data.startTime, response.data.endTime));
                            } else {
                                // When not working, the rest window is shown in place of the work
                                // window in the same text view.
                                startEndTimeTv.setText(TimeUtil.getTimeStrWithDot(response.data.restStartTime, response.data.restEndTime));
                            }
                            // The address texts are still set below even when their rows are
                            // hidden, so a later switch to working needs no extra binding.
                            startAddrLayout.setVisibility(response.data.isWorking() ? View.VISIBLE : View.GONE);
                            endAddrLayout.setVisibility(response.data.isWorking() ? View.VISIBLE : View.GONE);
                            startAddrTv.setText(response.data.getStartAddress());
                            endAddrTv.setText(response.data.getEndAddress());
                        }
                        AppMethodBeat.o(206494);
                    }

                    @Override
                    public void onComplete(Call<DataBaseResponse<QueryWorkSettingResp>> call) {
                        AppMethodBeat.i(206495);
                        loading.dismiss();
                        AppMethodBeat.o(206495);
                    }

                    @Override
                    public void onError(Call<DataBaseResponse<QueryWorkSettingResp>> call, ErrorInfo error) {
                        AppMethodBeat.i(206496);
                        // After the base handling, the screen hides its body, shows the message
                        // and finishes, rather than staying open with stale or empty content.
                        super.onError(call, error);
                        bodyLayout.setVisibility(View.GONE);
                        ToastUtil.showToast(TakeOrderActivity.this, error.getMessage());
                        TakeOrderActivity.this.finish();
                        AppMethodBeat.o(206496);
                    }
                });
        AppMethodBeat.o(206504);
    }

    private void checkDriverStatusBeforeModify() {
        AppMethodBeat.i(206505);
        // mResponse may be null here if no query has succeeded yet.
        Intent intent = WorkSettingActivity.buildIntent(this, mResponse);
        startActivity(intent);
        AppMethodBeat.o(206505);
    }
}
