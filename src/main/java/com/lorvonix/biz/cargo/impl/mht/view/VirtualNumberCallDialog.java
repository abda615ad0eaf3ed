/*
 * Shows a dialog that lets the user place a call through a virtual number. The constructor copies
 * popup settings from a CallContactResponse and its request, and onCreate builds the layout with
 * either one dial button or a list of called numbers. A tap on either goes to bindRelationship,
 * which hands the work to VirtualNumberCallHelper and dismisses the dialog on success or error.
 * The isDestory flag, shared by the click handlers and the dismiss listener, decides whether
 * dismissal also finishes the host Activity through finishSchema. The static isShowing flag is set
 * in show and cleared in dismiss, and analytics events are queued on show, on taps and on dismiss.
 */
package com.lorvonix.biz.cargo.impl.mht.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.lorvonix.biz.cargo.impl.mht.state.call.VirtualNumberAuthContext;
import com.lorvonix.biz.cargo.impl.mht.state.call.VirtualNumberCallHelper;
import com.lorvonix.biz.cargo.impl.mht.util.NumberUtil;
import com.lorvonix.biz.cargo.impl.mht.util.StringUtil;
import com.lorvonix.biz.cargo.impl.mht.util.VirtualNumberDialogUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.DeviceUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.loader.ImageLoadListener;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;
import com.lorvonix.pulgin.cargo.common.biz.lib.utils.ClientUtil;

import java.util.ArrayList;
import java.util.List;

public class VirtualNumberCallDialog extends SafeBaseDialog {
    //虚拟号弹框
    private List<String> mPhoneList = null; //货方的电话
    /**
     * Display labels, one per called phone, built in onCreate with the same size and order as
     * mPhoneList, so a list position maps straight to the called number at that index.
     */
    private List<String> mPhoneNameList = new ArrayList<>();
    /**
     * Only assigned from a successful bind response whose virtualTelNum is non-empty; otherwise it
     * keeps its previous value.
     */
    private String mCalledNumber; //虚拟号
    /**
     * Starts as an empty list and is replaced only by a non-empty callerPhones list, so it is
     * never null after the constructor.
     */
    private List<String> mCallerNum = new ArrayList<>(); //车方的电话
    private Context mContext;

    /**
     * Status codes per called number, matched by index to mPhoneList. A value of 0 shows no notice
     * and 1 counts as busy. The list may be null or shorter than mPhoneList, so every read checks
     * the size first.
     */
    private List<Integer> mPhoneStatusList;

    private String mBusyCallTip;
    private TextView mDialogTv;
    private MhtCallerNumberListAdapter mhtCallerNumberListAdapter;
    private String mImageUrl = "";
    private static final String CONTACT_NUM = "联系电话%s";
    /**
     * PAGE_NAME and REGION are combined with an element id by SpmUtil to build the spm value
     * attached to each logged event.
     */
    final String PAGE_NAME = "Manhattan_call_popup";
    final String REGION = "callPopup";
    private String mNotice;
    private boolean isNeedGuide = false;
    private String mNoticeAdd;
    private String mNoticeAddWindow;
    /**
     * Written to shared preferences as the initial show count only when the stored count is still
     * 0.
     */
    private int mMaxShowWindowTime;
    private String mNewPictureUrl;
    private String TAG = "VirtualNumberCallDialog";

    private CallContactResponse mCallContactResponse;

    private String mCalledUserId;
    private String mCargoId;

    private CallContactRequestCommon mCommonRequest;

    /**
     * Last called number passed to bindRelationship. finishSchema returns it as the "params"
     * extra, and it stays empty if no number was tapped.
     */
    private String calledPhoneNumber = "";

    /**
     * When true, the dismiss listener skips finishSchema. Only the modify-number path sets it
     * true; every other dismiss path sets it false first.
     */
    private boolean isDestory;//窗口是否被正常销毁

    private String mSingleContent;
    private String mMutilContent;
    private String mButtonContent;

    /**
     * Passed both to the call helper and to the modify-number dialog, so later steps report to the
     * same listener.
     */
    private final PrivateCallListener mCallListener;
    private VirtualNumberCallHelper virtualNumberCallHelper;

    /**
     * Fields are filled from callPopWindow only when both the response and callPopWindow are
     * non-null; otherwise they keep their defaults, for example an empty mImageUrl and mCallerNum.
     */
    public VirtualNumberCallDialog(Context context, CallContactResponse callContactResponse, CallContactRequestCommon commonRequest, PrivateCallListener listener) {
        super(context, R.style.NobackDialog);
        Ymmlog.i(TAG, "新建VirtualNumberCallDialog");
        mContext = context;
        mCallContactResponse = callContactResponse;
        if (mCallContactResponse != null && mCallContactResponse.callPopWindow != null) {
            mPhoneList = mCallContactResponse.callPopWindow.calledPhones;
            if (CollectionUtil.isNotEmpty(mCallContactResponse.callPopWindow.callerPhones)) {
                mCallerNum = mCallContactResponse.callPopWindow.callerPhones;
            }
            mImageUrl = callContactResponse.callPopWindow.pictureUrl;
            mBusyCallTip = callContactResponse.callPopWindow.busyCallTip;
            mPhoneStatusList = callContactResponse.callPopWindow.phoneStatusList;
            mNotice = callContactResponse.callPopWindow.copyWrite;
            mNoticeAdd = callContactResponse.callPopWindow.info1;
            mNoticeAddWindow = callContactResponse.callPopWindow.info2;
            mMaxShowWindowTime = callContactResponse.callPopWindow.maxContactNum;
            mNewPictureUrl = callContactResponse.callPopWindow.closeRateSevenPictureUrl;
            isNeedGuide = callContactResponse.callPopWindow.needGuide;
            mSingleContent = callContactResponse.callPopWindow.singleContent;
            mMutilContent = callContactResponse.callPopWindow.mutilContent;
            mButtonContent = callContactResponse.callPopWindow.buttonContent;
        }

        if (commonRequest != null) {
            mCalledUserId = commonRequest.calledUserId;
            // Uses localCargoId when it parses to a positive long, otherwise bizId. For example,
            // localCargoId "0" gives 0, so bizId is used.
            mCargoId = NumberUtil.getLong(commonRequest.localCargoId) > 0 ? commonRequest.localCargoId : commonRequest.bizId;
        }
        mCommonRequest = commonRequest;
        mCallListener = listener;
        // The helper is built once per dialog and does the actual binding for both the dial button
        // and the list items.
        virtualNumberCallHelper = new VirtualNumberCallHelper(mContext, callContactResponse, mCommonRequest, listener);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Makes the dialog full width, as tall as its content, and centered.
        final Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        setContentView(R.layout.dialog_mht_virtual_number_call_new1);
        setCanceledOnTouchOutside(false);

        final View scrollView = findViewById(R.id.sv_dialog);

        // The minimum height is raised only when there is more than one called number: 400dp when
        // there is also more than one caller number, otherwise 360dp. With one called number, the
        // layout's own height applies.
        if (mPhoneList != null && mPhoneList.size() > 1) {
            if (mCallerNum != null && mCallerNum.size() > 1) {
                scrollView.setMinimumHeight(ConvertUtil.dp2px(400));
            } else {
                scrollView.setMinimumHeight(ConvertUtil.dp2px(360));
            }
        }

        final ImageView ivHeadInfo = findViewById(R.id.iv_head_info);

        // A remote header image is loaded when a URL is given. On completion the parent is asked
        // to lay out again, so it re-measures around the loaded image. On error nothing changes.
        if (!TextUtils.isEmpty(mNewPictureUrl)) {
            ImageLoader.with(ivHeadInfo.getContext())
                    .loadListener(new ImageLoadListener() {
                        @Override
                        public void onCompleted() {
                            ivHeadInfo.getParent().requestLayout();
                        }

                        @Override
                        public void onError() {

                        }
                    })
                    .load(mNewPictureUrl)
                    .into(ivHeadInfo);
        } else {
            // Keeps a 885:250 ratio over the screen width minus 55dp. For example, a 1080px screen
            // at density 3 gives (1080 - 165) * 250 / 885 = 258px after integer division.
            ViewGroup.LayoutParams layoutParams = ivHeadInfo.getLayoutParams();
            layoutParams.height = (DeviceUtils.getScreenWidth(getContext()) - ConvertUtil.dp2px(55)) * 250 / 885;
            // Picks one of four default headers, based on isHCBApp and on whether this is the
            // driver client.
            if (AppClientUtil.isHCBApp()) {
                ivHeadInfo.setImageResource(ClientUtil.isDriverClient() ? R.drawable.bg_mht_virtual_number_mb_default_new_hcb : R.drawable.bg_mht_virtual_number_mb_default_new_hcb_con);
            } else {
                ivHeadInfo.setImageResource(ClientUtil.isDriverClient() ? R.drawable.bg_mht_virtual_number_mb_default_new : R.drawable.bg_mht_virtual_number_mb_default_new_con);
            }
        }
        final View rlDial = findViewById(R.id.rl_dial);
        mDialogTv = findViewById(R.id.btn_dial);
        rlDial.setBackgroundResource(AppClientUtil.isHCBApp() ? R.drawable.bg_mht_call_hcb : R.drawable.bg_mht_call);
        mDialogTv.setTextColor(ContextCompat.getColor(PluginCargoContextUtil.get(), AppClientUtil.isHCBApp() ? R.color.mht_secure_theme_hcb : R.color.mht_secure_theme));

        //添加图标
        Drawable dialIcon = ContextCompat.getDrawable(mContext, AppClientUtil.isHCBApp() ? R.drawable.icon_mht_call_hcb_new : R.drawable.icon_mht_call_ymm);
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to its
        // minimum size first, or the icon would have no size.
        if (dialIcon != null) {
            dialIcon.setBounds(0, 0, dialIcon.getMinimumWidth(), dialIcon.getMinimumHeight());
            mDialogTv.setCompoundDrawables(dialIcon, null, null, null);
        }


        final ListView lvPhoneList = findViewById(R.id.lv_phone_list);

        final TextView tvPhoneNumFirst = findViewById(R.id.tv_phone_num_first);
        // The first caller number is formatted with blanks by StringUtil; with no caller numbers
        // the text is empty.
        tvPhoneNumFirst.setText(StringUtil.addBlankForPhoneNumber(CollectionUtil.isEmpty(mCallerNum) ? "" : mCallerNum.get(0)));

        final TextView tvPhoneNumSec = findViewById(R.id.tv_phone_num_sec);

        // 初始化弹窗展示次数
        int times = getNoticeTimes();
        if (times == 0) {
            setNoticeTimes(mMaxShowWindowTime);
        }

        LinearLayout llAddPhoneNum = findViewById(R.id.ll_add_phone_num);
        TextView tvAddPhoneNotice = findViewById(R.id.tv_add_phone_notice);
        tvAddPhoneNotice.setTextColor(ContextCompat.getColor(PluginCargoContextUtil.get(), AppClientUtil.isHCBApp() ? R.color.mht_secure_theme_hcb : R.color.mht_secure_theme));
        ImageView ivModifyArrow = findViewById(R.id.iv_modify_arrow);
        ivModifyArrow.setImageResource(AppClientUtil.isHCBApp() ? R.drawable.icon_mht_arrow_hcb : R.drawable.icon_mht_arrow);
        // With more than one caller number, the second number row is shown with the "modify"
        // prompt; otherwise the row is hidden and the "add or modify" prompt is used. Server texts
        // replace the built-in ones when they are non-empty.
        if (CollectionUtil.isNotEmpty(mCallerNum) && mCallerNum.size() > 1) {
            if (!TextUtils.isEmpty(mMutilContent)) {
                tvAddPhoneNotice.setText(mMutilContent);
            } else {
                tvAddPhoneNotice.setText("修改拨出号码");
            }
            tvPhoneNumSec.setVisibility(View.VISIBLE);
            tvPhoneNumSec.setText(StringUtil.addBlankForPhoneNumber(mCallerNum.get(1)));
        } else {
            if (!TextUtils.isEmpty(mSingleContent)) {
                tvAddPhoneNotice.setText(mSingleContent);
            } else {
                tvAddPhoneNotice.setText("添加或修改拨出号码");
            }
            tvPhoneNumSec.setVisibility(View.GONE);
        }
        //添加修改电话号码
        llAddPhoneNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //埋点，通过SPM 获取埋点数据
                String spmModifyPhoneNo = SpmUtil.spm(PAGE_NAME, REGION, "Manhattan_modifyPhoneNo_btn");
                YmmLogger.commonLog()
                        .page(PAGE_NAME).elementId("Manhattan_modifyPhoneNo_btn").tap().param("spm", spmModifyPhoneNo)
                        .enqueue();

                String spmAddCallNum = SpmUtil.spm(PAGE_NAME, REGION, "Manhattan_call_popup_addcallNum");
                YmmLogger.commonLog()
                        .page(PAGE_NAME).elementId("Manhattan_call_popup_addcallNum").tap().param("spm", spmAddCallNum)
                        .enqueue();

                VirtualNumberDialogUtil.showVirtualNumberModifyDialog(mContext, mCallContactResponse, mCommonRequest, "", mCallListener);
                isDestory = true;
                dismiss();
            }
        });

        try {
            Ymmlog.i(TAG, "mPhoneList.size" + (CollectionUtil.isNotEmpty(mPhoneList) ? mPhoneList.size() : 0));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Labels are built only when called numbers exist. With an empty list, neither the dial
        // button nor the list is configured here, and a tap on the dial button just dismisses.
        if (CollectionUtil.isNotEmpty(mPhoneList)) {
            mPhoneNameList.clear();
            // Labels are numbered from 1; for example, three numbers give 联系电话1, 联系电话2 and 联系电话3.
            for (int i = 0, length = mPhoneList.size(); i < length; i++) {
                mPhoneNameList.add(String.format(CONTACT_NUM, String.valueOf(i + 1)));
            }

            try {
                Ymmlog.i(TAG, "mPhoneList.size" + (mPhoneList.size()) + " mPhoneNameList.size" + (CollectionUtil.isNotEmpty(mPhoneNameList) ? mPhoneNameList.size() : 0) + "mPhoneNameList数据" + JsonUtil.toJson(mPhoneNameList));
            } catch (Exception e) {
                e.printStackTrace();
            }

            mhtCallerNumberListAdapter = new MhtCallerNumberListAdapter(mContext, mPhoneNameList, mPhoneStatusList, isShortDistance());
            // With one called number, the dial button replaces the list and the status notice
            // shows the status of index 0.
            if (mPhoneNameList.size() <= 1) {
                mDialogTv.setText("立即拨打");
                rlDial.setVisibility(View.VISIBLE);
                // The posted requestLayout runs after the current layout pass, so the newly
                // visible button is measured again.
                rlDial.post(new Runnable() {
                    @Override
                    public void run() {
                        rlDial.requestLayout();
                        Ymmlog.i(TAG, "rlDial expand");
                    }
                });

                Ymmlog.i(TAG, "mDialogTv is show" + (mDialogTv.getVisibility() == View.VISIBLE));
                lvPhoneList.setVisibility(View.GONE);
                showPhoneBusyNotice(0);
            } else {
                rlDial.setVisibility(View.GONE);
                lvPhoneList.setVisibility(View.VISIBLE);
                lvPhoneList.setAdapter(mhtCallerNumberListAdapter);
                // Logs a busy-number tap only when the status at this position is 1, then binds
                // all caller numbers to the tapped called number. Positions are valid because the
                // adapter holds mPhoneNameList, which has the same size as mPhoneList.
                lvPhoneList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (CollectionUtil.isNotEmpty(mPhoneStatusList) && (mPhoneStatusList.size() > position)
                                && (mPhoneStatusList.get(position) == 1)) {
                            reportLogOnClickCallBtn();
                        }
                        bindRelationship(mCallerNum, mPhoneList.get(position), mCalledUserId, mCargoId);//绑定用户关联关系
                    }
                });
                try {
                    // Runs after layout so the logged heights are measured values rather than 0.
                    lvPhoneList.post(new Runnable() {
                        @Override
                        public void run() {
                            final int lvHeight = lvPhoneList.getHeight();
                            Ymmlog.i(TAG, "ivHeadInfo.height=" + ivHeadInfo.getHeight() + ",rlDial.height=" + rlDial.getHeight() + ",lvPhoneList.height=" + lvHeight);

                            if (getWindow() != null) {
                                ViewGroup.LayoutParams layoutParams = getWindow().getAttributes();
                                Ymmlog.i(TAG, "window.height=" + layoutParams.height + ",scrollView.height=" + scrollView.getHeight());
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Cancelling always calls finishSchema, without checking isDestory.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finishSchema();
            }
        });

        // Every dismiss path reaches here. The host Activity is finished unless the modify-number
        // path set isDestory.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!isDestory) {
                    finishSchema();
                }
            }
        });

        TextView tvNotice = findViewById(R.id.tv_notice);
        // The bottom notice is shown only when the server gave buttonContent.
        if (!TextUtils.isEmpty(mButtonContent)) {
            tvNotice.setVisibility(View.VISIBLE);
            tvNotice.setText(mButtonContent);
        } else {
            tvNotice.setVisibility(View.GONE);
        }

        ImageView ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing counts as leaving the call flow, so the dismiss listener will finish the
                // host when it came from a schema.
                isDestory = false;
                dismiss();
            }
        });

        // The dial button always binds the first called number. With no called numbers it just
        // dismisses.
        rlDial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CollectionUtil.isNotEmpty(mPhoneList)) {
                    bindRelationship(mCallerNum, mPhoneList.get(0), mCalledUserId, mCargoId);
                } else {
                    Ymmlog.d(TAG, "mPhoneList is Empty" + String.valueOf(mPhoneList));
                    isDestory = false;
                    dismiss();
                }

            }
        });

        // In the short-distance business, this replaces the theme colors, arrow, dial background
        // and icon, with the icon set to 20dp square. The try block means a failure here leaves
        // the earlier styling in place.
        if (isShortDistance()) {
            try {
                tvAddPhoneNotice.setTextColor(Color.parseColor("#5878B4"));
                ivModifyArrow.setImageResource(R.drawable.icon_short_distance_right_arrow);
                mDialogTv.setTextColor(Color.parseColor("#0154FE"));
                ((TextView) findViewById(R.id.tv_phone_status)).setTextColor(Color.parseColor("#0154FE"));
                findViewById(R.id.rl_dial).setBackground(getContext().getResources().getDrawable(R.drawable.bg_color_0154fe_radius_stroke_10));
                Drawable shortDistanceIcon = ContextCompat.getDrawable(mContext, R.drawable.icon_shortdistance_call);
                shortDistanceIcon.setBounds(0, 0, ConvertUtil.dp2px(20), ConvertUtil.dp2px(20));
                mDialogTv.setCompoundDrawables(shortDistanceIcon, null, null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //根据电话号码状态显示对应提示文本
    private void showPhoneBusyNotice(int position) {
        // Shows the description from MhtConstants when the status at this position exists and is
        // non-zero; a missing status or 0 hides the notice.
        if (CollectionUtil.isNotEmpty(mPhoneStatusList) && (mPhoneStatusList.size() > position)
                && (mPhoneStatusList.get(position) != 0)) {
            findViewById(R.id.tv_phone_status).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_phone_status)).setText(MhtConstants.getPhoneStatusDescription(mPhoneStatusList.get(position)));
        } else {
            findViewById(R.id.tv_phone_status).setVisibility(View.GONE);
        }
    }

    /**
     * Always false on the driver client. Otherwise true only when requestCommon.bizType contains
     * "shortDistance"; for example, "x_shortDistance" gives true and an empty value gives false.
     */
    private boolean isShortDistance() {
        if (ClientUtil.isDriverClient()) {
            return false;
        }
        if (mCallContactResponse == null || mCallContactResponse.requestCommon == null) {
            return false;
        }
        if (TextUtils.isEmpty(mCallContactResponse.requestCommon.bizType)) {
            return false;
        }
        if (mCallContactResponse.requestCommon.bizType.contains("shortDistance")) {
            return true;
        }
        return false;
    }


    /**
     * Clears needGuide on both the shared response and this dialog, so the guide starts only once
     * for that response object even if the dialog is shown again.
     */
    private void showGuide() {
        if (mContext != null) {
            if (mCallContactResponse != null && mCallContactResponse.callPopWindow != null) {
                mCallContactResponse.callPopWindow.needGuide = false;
            }
            isNeedGuide = false;
            Intent intent = new Intent(mContext, VirtualNumberCallGuiderActivity.class);
            mContext.startActivity(intent);
        }
    }

    @Override
    public void show() {
        // Sets the static flag before the dialog is shown. The guide Activity is started before
        // super.show, and the pageview is logged afterwards.
        isShowing = true;
        if (isNeedGuide) {
            showGuide();
        }
        super.show();
        reportLogOnShowDialog();
    }

    @Override
    public void dismiss() {
        // Each call, including ones from the internal flows, clears the static flag and queues a
        // stay-duration event.
        super.dismiss();
        isShowing = false;
        //页面停留时长埋点
        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .elementId("pageview_stay_duration")
                .tap()
                .enqueue();
    }

    private void finishSchema() {
        // Acts only when VirtualNumberAuthContext marks a schema entry and the context is an
        // Activity. It sets RESULT_OK, adds the called number as "params" when one was chosen, and
        // then finishes.
        if (VirtualNumberAuthContext.isFromSchema && mContext instanceof Activity) {
            Intent data = new Intent();
            if (!TextUtils.isEmpty(calledPhoneNumber)) {
                data.putExtra("params", calledPhoneNumber);
            }
            ((Activity) mContext).setResult(Activity.RESULT_OK, data);
            ((Activity) mContext).finish();
        }
    }

    /**
     * Static, so it is shared by all instances and reflects whichever show or dismiss ran last.
     */
    public static boolean isShowing;

    // 检查是否有拨打忙线的电话
    private boolean hasBusyNumber() {
        // True when any status equals 1; only used as the 0 or 1 isBusy log parameter.
        if (CollectionUtil.isNotEmpty(mPhoneStatusList)) {
            for (Integer status : mPhoneStatusList) {
                if (status == 1) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 执行绑定虚拟号
     */
    public void bindRelationship(List<String> fromPhoneList, final String toPhoneNumber, String calledUserId, String cargoId) {
        // In the guide scene, no binding takes place: an event carries the first called number,
        // whatever number was tapped, and the dialog dismisses.
        if (VirtualNumberDialogUtil.isGuideScene(mCommonRequest)) {
            VirtualNumberDialogUtil.sendEvent(mPhoneList.get(0), mCommonRequest);
            isDestory = false;
            dismiss();
            return;
        }
        // Recorded before the asynchronous bind so that finishSchema can return it whether the
        // bind succeeds or fails.
        this.calledPhoneNumber = toPhoneNumber;
        // Both callbacks dismiss with isDestory false, so the host is finished after either
        // outcome when it came from a schema.
        virtualNumberCallHelper.bindRelationship(fromPhoneList, toPhoneNumber, calledUserId, cargoId, new VirtualNumberBindRelationshipCallBack() {
            @Override
            public void onBizSuccess(BindRelationshipResponse response) {
                if (response != null && !TextUtils.isEmpty(response.virtualTelNum)) {
                    mCalledNumber = response.virtualTelNum;
                }
                Ymmlog.i(TAG, "doBindRelationship-->准备关闭弹窗");
                isDestory = false;
                dismiss();
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                Ymmlog.i(TAG, "获取虚拟号失败" + errorInfo.getMessage());
                isDestory = false;
                dismiss();
            }
        });
    }

    /**
     * 获取弹窗的展示次数
     */
    private int getNoticeTimes() {
        // Stored under the "private_cargo_mht" file with key "has_suspension_times", defaulting to
        // 0 when absent.
        return SharedPreferenceUtil.get(mContext, "private_cargo_mht", "has_suspension_times", 0);
    }

    /**
     * 设置弹窗的展示次数
     */
    private void setNoticeTimes(int times) {
        SharedPreferenceUtil.put(mContext, "private_cargo_mht", "has_suspension_times", times);
    }

    /**
     * 进入页面埋点
     */
    private void reportLogOnShowDialog() {
        String spmCallPopup = SpmUtil.pvSpm(PAGE_NAME);
        // Adds bizType only when requestCommon is present; both branches log isBusy and spm.
        if (mCallContactResponse != null && mCallContactResponse.requestCommon != null) {
            String bizType = mCallContactResponse.requestCommon.bizType;
            YmmLogger.commonLog()
                    .page(PAGE_NAME)
                    .elementId("pageview")
                    .view()
                    .param("isBusy", hasBusyNumber() ? 1 : 0)
                    .param("bizType", bizType)
                    .param("spm", spmCallPopup)
                    .enqueue();
        } else {
            YmmLogger.commonLog()
                    .page(PAGE_NAME)
                    .elementId("pageview")
                    .view()
                    .param("isBusy", hasBusyNumber() ? 1 : 0)
                    .param("spm", spmCallPopup)
                    .enqueue();
        }
    }

    /**
     * 点击忙线号码埋点
     */
    private void reportLogOnClickCallBtn() {
        // Logged only from list taps on a number whose status is 1, before the bind starts.
        String spmCallPopupBusyPhone = SpmUtil.spm(PAGE_NAME, REGION, "Manhattan_VirtualCall_BusyPhone");
        if (mCallContactResponse.requestCommon != null) {
            String bizType = mCallContactResponse.requestCommon.bizType;
            YmmLogger.commonLog()
                    .page(PAGE_NAME)
                    .elementId("Manhattan_VirtualCall_BusyPhone")
                    .tap()
                    .param("isBusy", hasBusyNumber() ? 1 : 0)
                    .param("bizType", bizType)
                    .param("spm", spmCallPopupBusyPhone)
                    .enqueue();
        } else {
            YmmLogger.commonLog()
                    .page(PAGE_NAME)
                    .elementId("Manhattan_VirtualCall_BusyPhone")
                    .tap()
                    .param("isBusy", hasBusyNumber() ? 1 : 0)
                    .param("spm", spmCallPopupBusyPhone)
                    .enqueue();
        }
    }
}
