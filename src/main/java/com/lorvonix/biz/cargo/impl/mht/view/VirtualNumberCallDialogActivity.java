/*
 * Shows a dialog-style screen where the user picks a called number and starts a virtual-number
 * call. Two JSON strings carried by the intent from buildIntent are parsed into fields by
 * initIntentData, and initViews builds the UI from those fields; both run in onCreate and again in
 * onNewIntent. Tapping a number or the dial row calls bindRelationship, which hands off to
 * VirtualNumberCallHelper and finishes the activity on success and on error. The static
 * mCallListener must be set before the activity is created, because initIntentData passes it to
 * the helper; onDestroy clears it and resets the static isShowing flag.
 */
package com.lorvonix.biz.cargo.impl.mht.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.mht.MhtConstants;
import com.lorvonix.biz.cargo.impl.mht.activity.VirtualNumberCallGuiderActivity;
import com.lorvonix.biz.cargo.impl.mht.holder.MhtCallerNumberListAdapter;
import com.lorvonix.biz.cargo.impl.mht.model.BindRelationshipResponse;
import com.lorvonix.biz.cargo.impl.mht.model.CallContactRequestCommon;
import com.lorvonix.biz.cargo.impl.mht.model.CallContactResponse;
import com.lorvonix.biz.cargo.impl.mht.state.PrivateCallListener;
import com.lorvonix.biz.cargo.impl.mht.state.VirtualNumberBindRelationshipCallBack;
import com.lorvonix.biz.cargo.impl.mht.state.call.VirtualNumberCallHelper;
import com.lorvonix.biz.cargo.impl.mht.util.StringUtil;
import com.lorvonix.biz.cargo.impl.mht.util.VirtualNumberDialogUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.DeviceUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;
import com.lorvonix.pulgin.cargo.common.biz.lib.utils.ClientUtil;

import java.util.ArrayList;
import java.util.List;

public class VirtualNumberCallDialogActivity extends YmmCompatActivity {

    private static String TAG = "VirtualNumberCallDialogActivity";

    public static final String VIRTUAL_PARAMS_RESPONSE = "virtual_params_response";
    public static final String VIRTUAL_PARAMS_REQUEST = "virtual_params_request";
    public static final String RULE_NOTICE = "rule_notice";
    /**
     * Set to true in onCreate and false in onDestroy, so other code can read it statically to tell
     * whether an instance is alive.
     */
    public static boolean isShowing = false;

    /**
     * Stays null when the response has no callPopWindow, so every read is guarded by
     * CollectionUtil.isNotEmpty.
     */
    private List<String> mPhoneList = null;// 服务器返回的被叫手机号列表
    private List<String> mPhoneNameList = new ArrayList<>();// 号码列表展示名称
    /**
     * Read by position in the same order as mPhoneList: a value of 1 counts as busy, 0 shows no
     * status text, and any other value shows a status description.
     */
    private List<Integer> mPhoneStatusList;// 电话号码忙线状态列表
    /**
     * Starts as an empty list and is replaced only when the response carries a non-empty
     * callerPhones list; the UI shows at most its first two entries.
     */
    private List<String> mCallerNum = new ArrayList<>();
    private String mImageUrl = "";
    private String mCargoId;
    private String mBusyCallTip;
    private String mCalledUserId;
    private String mNotice;
    private String mNoticeAdd;
    private String mNoticeAddWindow;
    private String mSingleContent;
    private String mMutilContent;
    private String mButtonContent;
    /**
     * Written to preferences by initViews only when the stored count is still 0.
     */
    private int mMaxShowWindowTime;
    private TextView mDialogTv;
    private String mNewPictureUrl;
    private RelativeLayout mRlVirtual;
    private RelativeLayout mRlDialog;
    /**
     * Set when the object is constructed; the activity serves as both the context and the target
     * of the preference calls.
     */
    private Context mContext = this;
    private CallContactResponse mCallContactResponse;
    private CallContactRequestCommon mCommonRequest;
    private VirtualNumberCallHelper virtualNumberCallHelper;
    private MhtCallerNumberListAdapter mhtCallerNumberListAdapter;

    final String PAGE_NAME = "Manhattan_call_popup";
    final String REGION = "callPopup";
    /**
     * Static so the launching code can assign it before the activity exists; it is handed to each
     * new VirtualNumberCallHelper and nulled in onDestroy.
     */
    public static PrivateCallListener mCallListener;
    /**
     * Filled from a successful bind response; nothing else in this class reads it.
     */
    private String mCalledNumber;// 虚拟号码
    /**
     * Copied from the response and cleared by showGuide, so onResume opens the guide at most once
     * for each parsed response.
     */
    private boolean isNeedGuide = false;

    /**
     * Both strings are parsed as JSON later; a null or malformed value leaves the matching fields
     * at their defaults and the screen shows fewer parts.
     */
    public static Intent buildIntent(Context context, String response, String request) {
        Ymmlog.i(TAG, "VirtualNumberCallDialogActivity.buildIntent");
        Intent intent = new Intent(context, VirtualNumberCallDialogActivity.class);
        intent.putExtra(VIRTUAL_PARAMS_RESPONSE, response);
        intent.putExtra(VIRTUAL_PARAMS_REQUEST, request);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Ymmlog.i(TAG, "VirtualNumberCallDialogActivity.onCreate");
        setContentView(R.layout.activity_mht_virtual_number);
        isShowing = true;
        // Passing null makes initIntentData read getIntent().
        initIntentData(null);
        initViews();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Ymmlog.i(TAG, "VirtualNumberCallDialogActivity.onNewIntent");
        // getIntent() still returns the first intent here, so the new one is passed in explicitly
        // before the views are rebuilt.
        initIntentData(intent);
        initViews();
    }

    private void initIntentData(Intent intent) {
        if (intent == null) {
            intent = getIntent();
        }
        String response = intent.getStringExtra(VIRTUAL_PARAMS_RESPONSE);
        String request = intent.getStringExtra(VIRTUAL_PARAMS_REQUEST);
        // A parse failure is only logged, and the fields then keep the values they already had.
        try {
            mCallContactResponse = JsonUtil.fromJson(response, CallContactResponse.class);
        } catch (Exception e) {
            Ymmlog.i(TAG, "response json error " + response);
        }
        // All popup fields are copied only when callPopWindow is present.
        if (mCallContactResponse != null && mCallContactResponse.callPopWindow != null) {
            mPhoneList = mCallContactResponse.callPopWindow.calledPhones;
            if (CollectionUtil.isNotEmpty(mCallContactResponse.callPopWindow.callerPhones)) {
                mCallerNum = mCallContactResponse.callPopWindow.callerPhones;
            }
            mImageUrl = mCallContactResponse.callPopWindow.pictureUrl;
            mBusyCallTip = mCallContactResponse.callPopWindow.busyCallTip;
            mPhoneStatusList = mCallContactResponse.callPopWindow.phoneStatusList;
            mNotice = mCallContactResponse.callPopWindow.copyWrite;
            mNoticeAdd = mCallContactResponse.callPopWindow.info1;
            mNoticeAddWindow = mCallContactResponse.callPopWindow.info2;
            mMaxShowWindowTime = mCallContactResponse.callPopWindow.maxContactNum;
            mNewPictureUrl = mCallContactResponse.callPopWindow.closeRateSevenPictureUrl;
            isNeedGuide = mCallContactResponse.callPopWindow.needGuide;
            mSingleContent =mCallContactResponse.callPopWindow.singleContent;
            mMutilContent =mCallContactResponse.callPopWindow.mutilContent;
            mButtonContent =mCallContactResponse.callPopWindow.buttonContent;
        }

        try {
            mCommonRequest = JsonUtil.fromJson(request, CallContactRequestCommon.class);
        } catch (Exception e) {
            Ymmlog.i(TAG, "request json error " + request);
        }
        if (mCommonRequest != null) {
            mCalledUserId = mCommonRequest.calledUserId;
            mCargoId = mCommonRequest.bizId;
        }
        // Rebuilt on each parse so bindRelationship uses the latest response, request and
        // listener.
        virtualNumberCallHelper = new VirtualNumberCallHelper(mContext, mCallContactResponse, mCommonRequest, mCallListener);
    }

    private void initViews() {
        mRlVirtual = findViewById(R.id.rl_virtual_bg);
        mRlDialog = findViewById(R.id.bottomLayout);
        // Makes the dialog visible again after the modify button hid it, whenever the views are
        // rebuilt.
        setRootVisible(true);
        ImageView ivHeadInfo = findViewById(R.id.iv_head_info);
        if (!TextUtils.isEmpty(mNewPictureUrl)) {
            ImageLoader.with(ivHeadInfo.getContext()).load(mNewPictureUrl).into(ivHeadInfo);
        } else {
            ViewGroup.LayoutParams layoutParams = ivHeadInfo.getLayoutParams();
            // Keeps the banner at a 295:92 ratio of the screen width minus 66dp. For example, a
            // width of 1080px with 66dp equal to 198px gives (1080 - 198) * 92 / 295 = 81144 / 295
            // = 275px after integer division.
            layoutParams.height = (DeviceUtils.getScreenWidth(this) - ConvertUtil.dp2px(66f)) * 92 / 295;
            if (AppClientUtil.isHCBApp()) {
                ivHeadInfo.setImageResource(ClientUtil.isDriverClient() ? R.drawable.bg_mht_virtual_number_mb_default_new_hcb : R.drawable.bg_mht_virtual_number_mb_default_new_hcb_con );
            } else {
                ivHeadInfo.setImageResource(ClientUtil.isDriverClient() ? R.drawable.bg_mht_virtual_number_mb_default_new : R.drawable.bg_mht_virtual_number_mb_default_new_con );
            }
        }
        View rlDial = findViewById(R.id.rl_dial);
        mDialogTv = findViewById(R.id.btn_dial);
        rlDial.setBackgroundResource(AppClientUtil.isHCBApp() ? R.drawable.bg_mht_call_hcb : R.drawable.bg_mht_call);
        mDialogTv.setTextColor(ContextCompat.getColor(PluginCargoContextUtil.get(), AppClientUtil.isHCBApp() ? R.color.mht_secure_theme_hcb : R.color.mht_secure_theme));
        Drawable callBtn = ContextCompat.getDrawable(mContext, AppClientUtil.isHCBApp() ? R.drawable.icon_mht_call_hcb_new : R.drawable.icon_mht_call_ymm);
        if (callBtn != null) {
            // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
            // drawable's minimum size.
            callBtn.setBounds(0, 0, callBtn.getMinimumWidth(), callBtn.getMinimumHeight());
            mDialogTv.setCompoundDrawables(callBtn, null, null, null);
        }
        ListView lvPhoneList = findViewById(R.id.lv_phone_list);
        TextView tvPhoneNumFirst = findViewById(R.id.tv_phone_num_first);
        // With no caller numbers, an empty string is formatted and shown.
        tvPhoneNumFirst.setText(StringUtil.addBlankForPhoneNumber(CollectionUtil.isEmpty(mCallerNum) ? "" : mCallerNum.get(0)));
        TextView tvPhoneNumSec = findViewById(R.id.tv_phone_num_sec);
        int noticeTimes = getNoticeTimes();
        // 0 is the preference default, so the maximum is stored only when no count is saved yet,
        // and an existing count is never overwritten.
        if (noticeTimes == 0) {
            setNoticeTimes(mMaxShowWindowTime);
        }

        LinearLayout llAddPhoneNum = findViewById(R.id.ll_add_phone_num);
        TextView tvAddPhoneNotice = findViewById(R.id.tv_add_phone_notice);
        tvAddPhoneNotice.setTextColor(ContextCompat.getColor(PluginCargoContextUtil.get(), AppClientUtil.isHCBApp() ? R.color.mht_secure_theme_hcb : R.color.mht_secure_theme));
        ImageView ivModifyArrow = findViewById(R.id.iv_modify_arrow);
        ivModifyArrow.setImageResource(AppClientUtil.isHCBApp() ? R.drawable.icon_mht_arrow_hcb : R.drawable.icon_mht_arrow);
        // A second caller number makes the screen show the multi-number notice text and the second
        // number; otherwise it shows the single-number text and hides that row.
        if (CollectionUtil.isNotEmpty(mCallerNum) && mCallerNum.size()>1) {
            if (!TextUtils.isEmpty(mMutilContent)) {
                tvAddPhoneNotice.setText(mMutilContent);
            }
            tvPhoneNumSec.setVisibility(View.VISIBLE);
            tvPhoneNumSec.setText(StringUtil.addBlankForPhoneNumber(mCallerNum.get(1)));
        } else {
            if (!TextUtils.isEmpty(mSingleContent)) {
                tvAddPhoneNotice.setText(mSingleContent);
            }
            tvPhoneNumSec.setVisibility(View.GONE);
        }

        // Logs two tap events, opens the modify dialog and hides this dialog without finishing it,
        // so the activity stays underneath.
        llAddPhoneNum.setOnClickListener(v -> {
            String spm = SpmUtil.spm(PAGE_NAME, REGION, "Manhattan_modifyPhoneNo_btn");
            YmmLogger.commonLog().page(PAGE_NAME).elementId("Manhattan_modifyPhoneNo_btn").tap().param("spm", spm).enqueue();
            String spm1 = SpmUtil.spm(PAGE_NAME, REGION, "Manhattan_call_popup_addcallNum");
            YmmLogger.commonLog().page(PAGE_NAME).elementId("Manhattan_call_popup_addcallNum").tap().param("spm", spm1).enqueue();
            VirtualNumberDialogUtil.showVirtualNumberModifyDialog(mContext, mCallContactResponse, mCommonRequest, "",
                    mCallListener);
            setRootVisible(false);
        });
        try {
            Ymmlog.i(TAG, "mPhoneList.size" + (CollectionUtil.isNotEmpty(mPhoneList)? mPhoneList.size():0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When mPhoneList is empty, neither branch runs: rlDial keeps its layout visibility, and
        // tapping it finishes the activity.
        if (CollectionUtil.isNotEmpty(mPhoneList)) {
            mPhoneNameList.clear();
            for (int i = 0, size = mPhoneList.size(); i < size; i++) {
                // Labels are numbered from 1, so three numbers give CONTACT_NUM formatted with
                // "1", "2" and "3".
                mPhoneNameList.add(String.format(CONTACT_NUM, String.valueOf(i + 1)));
            }

            try {
                Ymmlog.i(TAG, "mPhoneList.size"
                        + mPhoneList.size()
                        + " mPhoneNameList.size"
                        + (CollectionUtil.isNotEmpty(mPhoneNameList) ? mPhoneNameList.size() : 0)
                        + "mPhoneNameList数据"
                        + JsonUtil.toJson(mPhoneNameList)
                );
            } catch (Exception e) {
                e.printStackTrace();
            }

            mhtCallerNumberListAdapter = new MhtCallerNumberListAdapter(mContext, mPhoneNameList, mPhoneStatusList, isShortDistance());

            // A single number is shown as one dial button with the status of index 0; two or more
            // are shown as a tappable list and the button is hidden.
            if (mPhoneNameList.size() <= 1) {
                mDialogTv.setText("立即拨打");
                rlDial.setVisibility(View.VISIBLE);
                // Requests a fresh layout after the view has been made visible, so it is measured
                // at its full size.
                rlDial.post(new Runnable() {
                    @Override
                    public void run() {
                        rlDial.requestLayout();
                        Ymmlog.i(TAG, "rlDial expand");
                    }
                });
                Ymmlog.i(TAG, "mDialogTv is show" + (mDialogTv.getVisibility()==View.VISIBLE));

                lvPhoneList.setVisibility(View.GONE);
                showPhoneBusyNotice(0);
            } else {
                rlDial.setVisibility(View.GONE);
                lvPhoneList.setVisibility(View.VISIBLE);
                lvPhoneList.setAdapter(mhtCallerNumberListAdapter);
                // Because one label is built for each phone, position indexes mPhoneList and
                // mPhoneStatusList alike.
                lvPhoneList.setOnItemClickListener((parent, view, position, id) -> {
                    // The busy tap is logged only when a status exists for this position and
                    // equals 1; the call is bound whether the number is busy or not.
                    if (CollectionUtil.isNotEmpty(mPhoneStatusList)
                            && mPhoneStatusList.size() > position
                            && mPhoneStatusList.get(position) == 1) {
                        reportLogOnClickCallBtn();
                    }

                    bindRelationship(mCallerNum, mPhoneList.get(position), mCalledUserId, mCargoId);
                });


                try {
                    // Posted so the logged heights are read after layout has run.
                    tvPhoneNumFirst.post(new Runnable() {
                        @Override
                        public void run() {
                            Ymmlog.i(TAG, "ivHeadInfo.height" + ivHeadInfo.getHeight() + " rlDial.height" + rlDial.getHeight() + " lvPhoneList.height" + lvPhoneList.getHeight());
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }

        TextView tvNotice = findViewById(R.id.tv_notice);
        if (!TextUtils.isEmpty(mButtonContent)) {
            tvNotice.setVisibility(View.VISIBLE);
            tvNotice.setText(mButtonContent);
        } else {
            tvNotice.setVisibility(View.GONE);
        }

        // Closing finishes the activity without binding.
        findViewById(R.id.iv_close).setOnClickListener(v -> finish());

        rlDial.setOnClickListener(v -> {
            // The dial row always calls the first number.
            if (CollectionUtil.isNotEmpty(mPhoneList)) {
                bindRelationship(mCallerNum, mPhoneList.get(0), mCalledUserId, mCargoId);
            } else {
                finish();
            }

        });
        // Runs after the theme colours and icons above are set, so that for short-distance
        // business these values replace them.
        if (isShortDistance()) {
            try {
                tvAddPhoneNotice.setTextColor(Color.parseColor("#5878B4"));
                ivModifyArrow.setImageResource(R.drawable.icon_short_distance_right_arrow);
                mDialogTv.setTextColor(Color.parseColor("#0154FE"));
                ((TextView) findViewById(R.id.tv_phone_status)).setTextColor(Color.parseColor("#0154FE"));
                findViewById(R.id.rl_dial).setBackground(getResources().getDrawable(R.drawable.bg_color_0154fe_radius_stroke_10));
                Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_shortdistance_call);
                drawable.setBounds(0, 0, ConvertUtil.dp2px(20), ConvertUtil.dp2px(20));
                mDialogTv.setCompoundDrawables(drawable, null, null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Clears the flag on both the response and the field before launching the guide, so the
     * onResume that follows the guide's return logs the pageview instead of opening the guide
     * again.
     */
    private void showGuide() {
        if (mCallContactResponse != null && mCallContactResponse.callPopWindow != null) {
            mCallContactResponse.callPopWindow.needGuide = false;
        }

        this.isNeedGuide = false;
        startActivity(new Intent(this, VirtualNumberCallGuiderActivity.class));
    }


    /**
     * Hides or shows the dialog body together with the window backdrop, which is a
     * half-transparent black when visible and fully transparent when hidden, so the modify dialog
     * is not shown over a dimmed empty screen.
     */
    private void setRootVisible(boolean visible) {
        if (visible) {
            mRlDialog.setVisibility(View.VISIBLE);
            if (getWindow() != null) {
                getWindow().getDecorView().setBackgroundColor(Color.parseColor("#80000000"));
            }
        } else {
            mRlDialog.setVisibility(View.GONE);
            if (getWindow() != null) {
                getWindow().getDecorView().setBackgroundColor(Color.parseColor("#00000000"));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While the guide is pending, the pageview is not logged; it is logged on the next resume.
        if (this.isNeedGuide) {
            showGuide();
            return;
        }

        reportLogOnShowDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Turns off the transition animation when the screen is paused.
        overridePendingTransition(0, 0);
        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .elementId("pageview_stay_duration")
                .tap()
                .enqueue();
    }

    /**
     * True only on a non-driver client when the bizType in the response's own requestCommon
     * contains "shortDistance"; mCommonRequest is not consulted.
     */
    private boolean isShortDistance() {
        if (ClientUtil.isDriverClient()) {
            return false;
        } else if (mCallContactResponse == null || mCallContactResponse.requestCommon == null
                || TextUtils.isEmpty(mCallContactResponse.requestCommon.bizType)) {
            return false;
        } else if (mCallContactResponse.requestCommon.bizType.contains("shortDistance")) {
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy, so the next launch must set the listener again.
        mCallListener = null;
        super.onDestroy();
        isShowing = false;
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the close button.
        finish();
    }

    /**
     * 是否有忙线电话
     */
    private boolean hasBusyNumber() {
        // True when any status equals 1, which is the same value the list click treats as busy.
        return CollectionUtil.isNotEmpty(mPhoneStatusList)
                && mPhoneStatusList.stream().anyMatch(num -> num == 1);
    }

    private void showPhoneBusyNotice(int index) {
        // Hides the status line when the list is empty, when the index is out of range or when the
        // status is 0.
        if (CollectionUtil.isNotEmpty(mPhoneStatusList) && mPhoneStatusList.size() > index && mPhoneStatusList.get(index) != 0) {
            findViewById(R.id.tv_phone_status).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_phone_status)).setText(MhtConstants.getPhoneStatusDescription(mPhoneStatusList.get(index)));
        } else {
            findViewById(R.id.tv_phone_status).setVisibility(View.GONE);
        }
    }

    /**
     * The activity finishes whether the bind succeeds or fails; on success it first keeps any
     * non-empty virtual number from the response.
     */
    public void bindRelationship(List<String> callerNumberList, String calledNumber, String calledUserId, String bizId) {
        virtualNumberCallHelper.bindRelationship(callerNumberList, calledNumber, calledUserId, bizId, new VirtualNumberBindRelationshipCallBack() {
            @Override
            public void onBizSuccess(BindRelationshipResponse response) {
                if (response != null && !TextUtils.isEmpty(response.virtualTelNum)) {
                    mCalledNumber = response.virtualTelNum;
                }
                Ymmlog.i(TAG, "doBindRelationship-->准备关闭弹窗");
                finish();
            }

            @Override
            public void onError(ErrorInfo error) {
                Ymmlog.i(TAG, "获取虚拟号失败" + error.getMessage());
                finish();
            }
        });
    }

    private int getNoticeTimes() {
        // Reads the stored notice count from the "private_cargo_mht" preference file, which
        // defaults to 0 when unset.
        int result = SharedPreferenceUtil.get(mContext, "private_cargo_mht", "has_suspension_times", 0);
        return result;
    }

    private void setNoticeTimes(int times) {
        SharedPreferenceUtil.put(mContext, "private_cargo_mht", "has_suspension_times", times);
    }

    /**
     * 弹窗展示打点
     */
    private void reportLogOnShowDialog() {
        // The bizType parameter is added only when the response carries requestCommon; both
        // branches send the busy flag and the spm value.
        String spm = SpmUtil.pvSpm(PAGE_NAME);
        if (mCallContactResponse != null && mCallContactResponse.requestCommon != null) {
            String bizType = mCallContactResponse.requestCommon.bizType;
            YmmLogger.commonLog()
                    .page(PAGE_NAME)
                    .elementId("pageview")
                    .view()
                    .param("isBusy", hasBusyNumber() ? 1 : 0)
                    .param("bizType", bizType)
                    .param("spm", spm)
                    .enqueue();
        }else{
            YmmLogger.commonLog()
                    .page(PAGE_NAME)
                    .elementId("pageview")
                    .view()
                    .param("isBusy", hasBusyNumber() ? 1 : 0)
                    .param("spm", spm)
                    .enqueue();
        }
    }

    /**
     * 点击忙线号码 打点
     */
    private void reportLogOnClickCallBtn() {
        // Logs the tap on a busy number with the same busy flag and optional bizType as the
        // pageview event.
        String spm = SpmUtil.spm(PAGE_NAME, REGION, "Manhattan_VirtualCall_BusyPhone");
        if (mCallContactResponse != null && mCallContactResponse.requestCommon != null) {
            String bizType = mCallContactResponse.requestCommon.bizType;
            YmmLogger.commonLog()
                    .page(PAGE_NAME)
                    .elementId("Manhattan_VirtualCall_BusyPhone")
                    .tap()
                    .param("isBusy", hasBusyNumber() ? 1 : 0)
                    .param("bizType", bizType)
                    .param("spm", spm)
                    .enqueue();
        }else{
            YmmLogger.commonLog()
                    .page(PAGE_NAME)
                    .elementId("Manhattan_VirtualCall_BusyPhone")
                    .tap()
                    .param("isBusy", hasBusyNumber() ? 1 : 0)
                    .param("spm", spm)
                    .enqueue();
        }
    }
    /**
     * Has one %s placeholder, which takes the label's 1-based index.
     */
    private static final String CONTACT_NUM = "联系电话%s";

}
