/*
 * Provides the shared screen for editing a start time, an end time, a start address and an end
 * address and then saving them, leaving the layout, title, time pickers and save call to
 * subclasses. onCreate runs a fixed sequence of hooks: read the intent, bind views and their label
 * texts, set up the title bar, attach click listeners, then load data. Clicks on the address rows
 * launch a location-picker activity through the plugin controller, and onActivityResult turns its
 * result into startLocation or endLocation plus the matching label. Time pickers write through
 * updateStartTime and updateEndTime, which keep the Date fields and their text views in step, and
 * subclasses read these four fields when saving.
 */
package com.lorvonix.biz.order.impl.driver.roamCar.driverSettings.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mb.lib.dialog.common.MBCommonDialogHelper;
import com.mb.lib.dialog.common.button.NegativeButton;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.view.CommonTitleBar;
import com.lorvonix.biz.order.impl.common.widget.datepicker.DoubleTimeStylePicker;
import com.lorvonix.biz.order.impl.common.widget.datepicker.SingleTimeStylePicker;
import com.lorvonix.biz.order.impl.driver.roamCar.driverSettings.TimeUtil;
import com.lorvonix.biz.order.impl.driver.roamCar.driverSettings.bean.AddressInfo;
import com.lorvonix.biz.order.impl.driver.roamCar.driverSettings.bean.LocationBean;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.plugin.service.IPluginController;

import java.util.Date;

public abstract class BaseSettingActivity extends YmmCompatActivity implements View.OnClickListener {
    // 设置项：开始时间、开始地址、结束时间、结束地址
    protected final int DAY_SELECTION_COUNT = 180;
    /**
     * Tab indexes for the two-tab picker: 0 is the first tab name in showDoubleTimeStylePicker
     * (出发时间) and 1 is the second (回家时间).
     */
    protected final int START_TIME_TAB = 0;
    protected final int END_TIME_TAB = 1;

    public static final String EXTRA_QUERY_WORK_SETTING = "queryWorkSettingResp";

    /**
     * Request codes that let onActivityResult tell which address row opened the location picker,
     * so the two values must differ.
     */
    private final int REQUEST_CODE_CHOOSE_START_ADDR = 10001;
    private final int REQUEST_CODE_CHOOSE_END_ADDR = 10002;

    protected TextView startAddrTv;
    protected TextView endAddrTv;
    protected TextView startTimeTv;
    protected TextView endTimeTv;
    protected TextView saveTv;

    protected View startAddrLayout;
    protected View endAddrLayout;
    protected View startTimeLayout;
    protected View endTimeLayout;

    /**
     * State edited by the pickers and read by subclasses. A null time means unset, and for the end
     * time it means no limit. A null location means no coordinates have been chosen yet, and the
     * map then opens at 0,0.
     */
    protected Date startTime;
    protected Date endTime;
    protected LocationBean startLocation;
    protected LocationBean endLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: subclasses can read extras in processIntent before any view is bound,
        // views must be bound before initTitleBar and initListeners use them, and initData runs
        // last so it can fill the bound views.
        setContentView(getLayoutResId());

        processIntent();
        initViews();
        initTitleBar();
        initListeners();
        initData();

    }

    private void initTitleBar() {
        // getTitleBarResId must name a CommonTitleBar in the layout. Its right-hand 保存 text calls
        // the same save() as the tv_save_setting view.
        CommonTitleBar titleBar = findViewById(getTitleBarResId());
        titleBar.setLeftBack(this);
        titleBar.setTitle(getTitleName());
        titleBar.setRightText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseSettingActivity.this.save();
            }
        });
    }

    protected void processIntent() {

    }

    protected abstract int getLayoutResId();

    protected abstract String getTitleName();

    protected abstract int getTitleBarResId();

    protected void initViews() {
        // The four *_desc views below are dereferenced without a check, so every subclass layout
        // must contain them. Their texts come from the overridable get*Desc methods.
        saveTv = findViewById(R.id.tv_save_setting);
        startAddrTv = findViewById(R.id.tv_start_addr);
        endAddrTv = findViewById(R.id.tv_end_addr);
        startTimeTv = findViewById(R.id.tv_start_time);
        endTimeTv = findViewById(R.id.tv_end_time);

        startAddrLayout = findViewById(R.id.layout_start_addr);
        endAddrLayout = findViewById(R.id.layout_end_addr);
        startTimeLayout = findViewById(R.id.layout_start_time);
        endTimeLayout = findViewById(R.id.layout_end_time);

        ((TextView)findViewById(R.id.tv_start_time_desc)).setText(getStartTimeDesc());
        ((TextView)findViewById(R.id.tv_end_time_desc)).setText(getEndTimeDesc());
        ((TextView)findViewById(R.id.tv_start_addr_desc)).setText(getStartAddrDesc());
        ((TextView)findViewById(R.id.tv_end_addr_desc)).setText(getEndAddrDesc());
    }

    // initView之后去调用initData
    protected void initData() {

    }

    protected void initListeners() {
        setOnclickListener(saveTv, startAddrLayout, endAddrLayout, startTimeLayout, endTimeLayout);
    }

    /**
     * Sets this activity as the click handler on each non-null view, so a layout that lacks the
     * save button or a row still initializes.
     */
    private void setOnclickListener(View... listeners) {
        for(View view : listeners) {
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    protected abstract void save();

    @Override
    public void onClick(View view) {
        // Dispatches by view id. Ids other than these five are ignored.
        if (view.getId() == R.id.layout_start_addr) {
            onClickStartAddr();
        }
        else if (view.getId() == R.id.layout_end_addr) {
            onClickEndAddr();
        }
        else if (view.getId() == R.id.layout_start_time) {
            onClickStartTime();
        }
        else if (view.getId() == R.id.layout_end_time) {
            onClickEndTime();
        }
        else if (view.getId() == R.id.tv_save_setting) {
            save();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker that returns no result intent leaves the current address unchanged.
        if (data == null) {
            return;
        }

        if (requestCode == REQUEST_CODE_CHOOSE_START_ADDR) {
            // AddressInfo reads the address text and coordinates from the result intent.
            AddressInfo addressInfo = new AddressInfo(data);
            updateStartAddr(addressInfo.addr, addressInfo.latitude, addressInfo.longitude);
        }
        else if (requestCode == REQUEST_CODE_CHOOSE_END_ADDR) {
            AddressInfo addressInfo = new AddressInfo(data);
            updateEndAddr(addressInfo.addr, addressInfo.latitude, addressInfo.longitude);
        }
    }

    protected String getStartAddrDesc() {
        return "出发地";
    }

    protected String getEndAddrDesc() {
        return "目的地";
    }

    protected String getStartTimeDesc() {
        return "开始时间";
    }

    protected String getEndTimeDesc() {
        return "结束时间";
    }


    protected void onClickStartAddr() {
        onClickStartAddr("选择地点");
    }

    /**
     * Starts the picker through the plugin controller with the request code that onActivityResult
     * later routes to updateStartAddr. The current startLocation sets where the map opens.
     */
    protected void onClickStartAddr(String title) {
        Intent intent = getMapIntent(startLocation, title);
        IPluginController pluginController = ApiManager.getImpl(IPluginController.class);
        pluginController.startActivityForResult(this, intent, REQUEST_CODE_CHOOSE_START_ADDR, null);
    }

    protected void onClickEndAddr() {
        onClickEndAddr("选择地点");
    }

    protected void onClickEndAddr(String title) {
        Intent intent = getMapIntent(endLocation, title);
        IPluginController pluginController = ApiManager.getImpl(IPluginController.class);
        pluginController.startActivityForResult(this, intent, REQUEST_CODE_CHOOSE_END_ADDR, null);
    }


    /**
     * Builds an explicit intent for the plugin's location selector, passing the initial position
     * as a small JSON string. For example, a location at 30.5, 120.1 gives
     * {"lat":30.5,"lng":120.1}, and a null location gives {"lat":0.0,"lng":0.0}.
     */
    private Intent getMapIntent(LocationBean location, String title) {
        Double lat = 0d;
        Double lng = 0d;
        if (location != null) {
            lat = location.latitude;
            lng = location.longitude;
        }

        Intent intent = new Intent();
        intent.setClassName("com.solnorix.phantom.plugin.amap", "com.amap.select.select.AmapSelectLocationActivity");
        intent.putExtra("_module_", "amap");
        intent.putExtra("_module_min_vc_", "30600");
        intent.putExtra("source", "roam");
        intent.putExtra("title", title);
        intent.putExtra("submit_button_title", "确定");
        intent.putExtra("extra", "{\"lat\":" + lat + ",\"lng\":" + lng + "}");
        return intent;
    }


    protected void onClickStartTime() {
        showStartTimeStylePicker();
    }

    protected void onClickEndTime() {
        showEndTimeStylePicker();
    }

    protected abstract void showStartTimeStylePicker();

    protected abstract void showEndTimeStylePicker();

    private SingleTimeStylePicker getSingleTimeStylePicker(String title) {
        // Builds the shared single-column picker, which offers DAY_SELECTION_COUNT (180) days of
        // choices.
        return new SingleTimeStylePicker(this).setDayCount(DAY_SELECTION_COUNT)
                .setTitle(title);
    }

    protected void processResponse(BaseResponse response, Context context) {
        // On success it shows a toast and closes the screen. On a failed or null response it shows
        // a toast and the screen stays open.
        if (response != null) {
            if (response.isSuccess()) {
                ToastUtil.showToast(context, "保存成功");
                finish();
            } else {
                ToastUtil.showToast(context, response.getErrorMsg());
            }
        } else {
            ToastUtil.showToast(context, "返回结果为空");
        }
    }

    protected void updateStartTime(Long timeStamp) {
        // Both null and 0 clear the start time and blank its text. Any other value is stored as a
        // Date and shown in the format produced by TimeUtil.
        if(timeStamp == null || timeStamp == 0) {
            // 清空时间
            startTime = null;
            startTimeTv.setText("");
        } else {
            startTime = new Date(timeStamp);
            startTimeTv.setText(TimeUtil.getTimeStrWithMinus(timeStamp));
        }
    }

    protected void updateEndTime(Long timeStamp) {
        // Unlike the start time, a cleared end time is shown as 时间不限, so 0 here stands for an
        // open-ended end time.
        if(timeStamp == null || timeStamp == 0) {
            // 清空时间
            endTime = null;
            endTimeTv.setText("时间不限");
        } else {
            endTime = new Date(timeStamp);
            endTimeTv.setText(TimeUtil.getTimeStrWithMinus(timeStamp));
        }
    }

    protected void updateStartAddr(String addr, Double latitude, Double longitude) {
        // The location is replaced only when both coordinates are present, and the label only when
        // addr is non-empty. So an address without coordinates updates the label but keeps the
        // previous location for the next picker launch.
        if (latitude != null && longitude != null) {
            startLocation = new LocationBean();
            startLocation.name = addr;
            startLocation.latitude = latitude;
            startLocation.longitude = longitude;
        }
        if (!TextUtils.isEmpty(addr)) {
            startAddrTv.setText(addr);
        }
    }

    protected void updateEndAddr(String addr, Double latitude, Double longitude) {
        if (latitude != null && longitude != null) {
            endLocation = new LocationBean();
            endLocation.name = addr;
            endLocation.latitude = latitude;
            endLocation.longitude = longitude;
        }
        if (!TextUtils.isEmpty(addr)) {
            endAddrTv.setText(addr);
        }
    }

    /**
     * Text-only variant: it updates the label and leaves endLocation as it is.
     */
    protected void updateEndAddr(String addrStr) {
        if(!TextUtils.isEmpty(addrStr)) {
            endAddrTv.setText(addrStr);
        }
    }

    protected void showStartTimeStylePicker(String title) {
        // safeGet turns a null start time into 0, which becomes the picker's initial time. The
        // selected timestamp goes straight to updateStartTime.
        long currentTime = safeGet(startTime);
        SingleTimeStylePicker timeStylePicker = getSingleTimeStylePicker(title);
        timeStylePicker.setTimePickerListener(new SingleTimeStylePicker.TimePickListener() {
            @Override
            public void onSelected(long timestamp) {
                updateStartTime(timestamp);
            }
        });
        timeStylePicker.setInitTime(currentTime);
        timeStylePicker.init();
        timeStylePicker.show();
    }

    protected void showEndTimeStylePicker(String title) {
        long currentTime = safeGet(endTime);
        // Adds a 时间不限 entry at the top of the list. The chosen timestamp goes through
        // updateEndTime, which displays 0 as 时间不限.
        SingleTimeStylePicker timeStylePicker = getSingleTimeStylePicker(title).setExtraFirstItem("时间不限");
        timeStylePicker.setTimePickerListener(new SingleTimeStylePicker.TimePickListener() {
            @Override
            public void onSelected(long timestamp) {
                updateEndTime(timestamp);
            }
        });
        timeStylePicker.setInitTime(currentTime);
        timeStylePicker.init();
        timeStylePicker.show();
    }

    protected void showDoubleTimeStylePicker(final Context context, int startOrEnd) {
        // Both tabs offer DAY_SELECTION_COUNT days, and unset times are passed as 0.
        int[] dayCounts = new int[] { DAY_SELECTION_COUNT, DAY_SELECTION_COUNT };
        long startTimeStamp = safeGet(startTime);
        long endTimeStamp = safeGet(endTime);
        String[] DataPickerTabs = { "出发时间", "回家时间"};

        DoubleTimeStylePicker timePickerDialog = new DoubleTimeStylePicker(this).setDayCount(dayCounts)
                .setInitTime(startTimeStamp, endTimeStamp)
                .setTabNames(DataPickerTabs)
                .init();

        timePickerDialog.setSelectedTimeCheckListener(new DoubleTimeStylePicker.SelectedTimeCheckListener() {
            @Override
            public boolean selectedIsOk(long startTs, long endTs) {
                // Rejects an end before the start but lets an end of 0 through. For example, start
                // 1000 with end 500 is refused with a toast, while start 1000 with end 0 is
                // accepted and later shown as 时间不限.
                if(endTs >0 && endTs < startTs){
                    ToastUtil.showToast(context, "回家时间不能早于出发时间");
                    return false;
                }else {
                    return true;
                }
            }
        });

        timePickerDialog.setPickListener(new DoubleTimeStylePicker.DouTimePickerListener() {

            @Override
            public void onSelected(long startTm, long endTm) {
                // Both fields are written together once the check passes, each following the same
                // 0-means-cleared rule as the single pickers.
                updateStartTime(startTm);
                updateEndTime(endTm);

            }
        });

        // startOrEnd picks which tab opens first, matching START_TIME_TAB or END_TIME_TAB.
        timePickerDialog.showAtTab(startOrEnd);
    }

    private long safeGet(Date d) {
        // Maps an unset Date to 0, the value the update methods treat as cleared.
        return d != null ? d.getTime() : 0;
    }


    protected void showNoticeDialog(String content) {
        // Shows the content in an info dialog of up to 10 lines with a single 确定 button whose
        // color depends on which app client is running. Back or a tap outside the dialog dismisses
        // it.
        MBCommonDialogHelper
                .info()
                .setContent(content)
                .setMaxLines(10)
                .addButton(new NegativeButton() {
                    @Override
                    public int textColor() {
                        return Color.parseColor(AppClientUtil.isYMMApp() ? "#FFfa871e" : "#FF4FA0FB");
                    }

                    @Override
                    public String buttonText() {
                        return "确定";
                    }
                })
                .setCancelable(true)
                .setCancelableOnTouchOutside(true)
        .build(this).show();
    }
}
