package com.lorvonix.biz.cargomatch.common.driver.cargo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.truckstick.TruckStickPopManager;
import com.lorvonix.biz.cargo.impl.consignor.cargo.CargoHelper;
import com.lorvonix.biz.cargo.impl.mht.state.PrivateCallListener;
import com.lorvonix.biz.cargo.impl.mht.state.call.VirtualNumberAuthContext;
import com.lorvonix.biz.cargo.impl.util.UserIdUtil;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies;
import com.lorvonix.biz.cargomatch.common.driver.GuestTools;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ui.DynamicLayoutUtils;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ui.HtmlSizeLable;
import com.lorvonix.biz.cargomatch.common.driver.db.dao.GoodsCallLogDao;
import com.lorvonix.biz.cargomatch.common.list.CargoCallDialogActivity;
import com.lorvonix.biz.cargomatch.common.list.CargoDetailCallHelper;
import com.lorvonix.biz.cargomatch.common.list.bookmark.MessageReadRecord;
import com.lorvonix.biz.cargomatch.common.list.bookmark.MessageReadRecordDao;
import com.lorvonix.biz.cargomatch.common.list.list.CargoHolder;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoCallRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoCallResult;
import com.lorvonix.biz.cargomatch.common.list.list.model.DynamicRow;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.common_service.AppInfoService;
import com.lorvonix.lib.commonbusiness.merge.bean.UserId;
import com.lorvonix.lib.commonbusiness.ymmbase.config.UrlReaderAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LogUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.lib_im_service.IChatDataSourceService;

import java.util.HashMap;
import java.util.Map;

public class DynamicCommonCargoHolder extends CargoHolder {

    private ViewGroup llHorizontalParent;
    private ViewGroup rlVirtualParent;
    private TextView tvExpired;
    private boolean isBigFont = false;

    private String TAG = DynamicCommonCargoHolder.class.getName();
    private HashMap<TextView, String> textViewMap = new HashMap<>();
    public DynamicCommonCargoHolder(ViewGroup viewGroup) {
        super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_cargo_dynamic, viewGroup, false));
    }

    public DynamicCommonCargoHolder(ViewGroup viewGroup, boolean isBigFont) {
        super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_cargo_dynamic, viewGroup, false));
        this.isBigFont = isBigFont;
    }


    @Override
    protected void initViews() {
        tvExpired = rootView.findViewById(R.id.tv_expired);
        rootView.setOnClickListener(this);
        llHorizontalParent = rootView.findViewById(R.id.ll_horizontal_parent);
        rlVirtualParent = rootView.findViewById(R.id.rl_virtual_parent);
    }

    @Override
    protected void bindData() {
        if (mData == null) {
            return;
        }
        String companyLogoUrl =  "";
        if (!TextUtils.isEmpty(mData.getPicture())) {
            companyLogoUrl = UrlReaderAdapter.get().getImageUrl(mData.getPicture());
        }
        if (!mData.isUseDynamicLayout()) {
            return;
        }

        // 清除
        llHorizontalParent.removeAllViews();
        rlVirtualParent.removeAllViews();
        textViewMap.clear();

        DynamicRow row;
        int dataRowSize = mData.template.rowList.size();
        for (int i = 0; i < dataRowSize; i++) {
            row = mData.template.rowList.get(i);
            if (row == null) {
                return;
            }
            LogUtil.e(TAG, mData.getStart()+i+mData.getEnd()+":"+(row.data == null || row.data.isEmpty() ? "" : row.data.get(0).text));
            DynamicLayoutUtils.buildRow(getContext(),(row.isVirtualRow() ? rlVirtualParent : llHorizontalParent), row,textViewMap,new CallListener(), companyLogoUrl,getCompanyLogoPlaceholder());
        }

        StringBuilder stringBuilder = new StringBuilder();
        if (!StringUtil.isEmpty(mData.getTradeInfoTag())) {
            stringBuilder.append(mData.getTradeInfoTag());
            stringBuilder.append("  ");
        }
        if (!StringUtil.isEmpty(mData.getDealRate())) {
            stringBuilder.append(mData.getDealRate());
            stringBuilder.append("  ");
        }
        if (!StringUtil.isEmpty(mData.getPraiseRate())) {
            stringBuilder.append(mData.getPraiseRate());
            stringBuilder.append("  ");
        }
        if (!StringUtil.isEmpty(mData.getNumOfComplaintsStr())) {
            stringBuilder.append(mData.getNumOfComplaintsStr());
        }
        if (mData.isExpire()) {
            // 已过期
          setItemRead();
        } else {
            setRead(mData.isRead());
        }
        tvExpired.setVisibility(mData.isExpire() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void setItemRead(){
        if(textViewMap != null && !textViewMap.isEmpty()){
            for (Map.Entry<TextView, String> entry : textViewMap.entrySet()) {
                try {
                Spanned spanned = Html.fromHtml(entry.getValue().replaceAll("'#.+?'","'#999999'"), null,
                            new HtmlSizeLable());
                    entry.getKey().setText(spanned);
                }catch(Exception e){
                    e.printStackTrace();
                    LogUtil.e(TAG, "H5文本解析异常："+e.toString());
                }

            }
        }
    }

    @Override
    protected void setItemUnread(){
        if(textViewMap != null && !textViewMap.isEmpty()){
            for (Map.Entry<TextView, String> entry : textViewMap.entrySet()) {
                try {
                    Spanned spanned = Html.fromHtml(entry.getValue(), null,new HtmlSizeLable());
                    entry.getKey().setText(spanned);
                }catch(Exception e){
                    e.printStackTrace();
                    LogUtil.e(TAG, "H5文本解析异常："+e.toString());
                }

            }
        }
    }
    @Override
    protected void onBtnCallClick(View view, final float center) {
        super.onBtnCallClick(view, center);
        UiTools.delayEnable(view);
        if (!GuestTools.checkLogin(getContext())) {
            return;
        }
        userCenterInterrupt(new VehicleStatusCallback() {
            @Override
            public void onNext() {
                onBtnCallClickContinueNext(view, center);
            }
        });
    }

    private void onBtnCallClickContinueNext(View view, float center){
        if (isDriver() && TruckStickPopManager.getInstance().isShowTruckStickPopForList() && ("cargolist".equals(pageName) || "subscribe_cargolist".equals(pageName))) {
            TruckStickPopManager.getInstance().showTruckStickUploadDialog(view.getContext());
            return;
        }
        if (isDriver() && mData.isVirtualContactCargo()) {
            if (TextUtils.equals(pageName, "cargo_trade_detail")) {
                YmmLogger.commonLog().page("Manhattan_DriverCargoDetail").elementId("Manhattan_DriverCargoDetail_ClickRecommendCall").tap().enqueue();
            }
            VirtualNumberAuthContext.getContextInstance().preContact(getContext(), UserIdUtil.dealUserId(mData.getUserId()),
                    mData.getId(), "driverCommon", pageName,
                    new PrivateCallListener() {
                        @Override
                        public void onSuccess(String phoneNum) {
                            if (isDriver()) {
                                GoodsCallLogDao.getInstance().saveToCallLog(getContext(), mData, phoneNum);
                            }
                        }
                    });
        } else {
            String noPrivacyPageFrom = null;
            if (mData.isNotPrivacyCargo() && isDriver()) {
                noPrivacyPageFrom = "driverCommon";
            }
            if (!TextUtils.isEmpty(mData.getPhoneNum())) { // 有直接打的电话
                Map<String, Object> logParam = new HashMap<>();
                logParam.put("pRec", getData().getPRec());
                CargoHelper.makeCall(getContext(), mData.getId(), mData.getPhoneNum(), logParam, new CargoHelper.MakeCallListener() {
                    @Override
                    public void onSuccess(String phoneNum) {
                        if (isDriver()) {
                            GoodsCallLogDao.getInstance().saveToCallLog(getContext(), mData, phoneNum);
                        }
                    }
                }, noPrivacyPageFrom, pageName, tabName);
            } else {
                if (mData.isDirectCall() && isDriver()) {
                    showDirectCall(noPrivacyPageFrom);
                } else {
                    showCallAdDialog(view, center, noPrivacyPageFrom);
                }
            }
        }
    }

    protected void showDirectCall(String noPrivacyPageFrom) {
        CargoDetailCallHelper helper = new CargoDetailCallHelper((Activity) getContext());
        YmmLogger.commonLog().page("cargolist").elementId("call").tap().enqueue();
        HashMap<String, Object> logParam = new HashMap<>();
        if (reporter != null && reporter.get() != null) {
            logParam.putAll(reporter.get().getReportParams(this));
        }
        CargoCallRequest request = new CargoCallRequest();
        request.setCargoId(mData.getId());
        request.setUserId(new UserId(mData.getUserId()));
        request.setCityId(SubscribeCookies.getLastCityId());
        request.setAppType(ApiManager.getImpl(AppInfoService.class).getAppClientType());
        request.setReferPageName(pageName);
        request.setpRec(mData.getPRec());
        if (!TextUtils.isEmpty(tabName)) {
            request.setReferTabName(tabName);
        }
        request.setPageName("call_dialog");
        request.setLogParams(logParam);
        helper.getAdCargoStatus(getContext(), request, new CargoDetailCallHelper.CallListener() {
            @Override
            public void call(CargoCallResult result) {
                if (result == null) {
                    return;
                }
                if (isDriver()) {
                    ApiManager.getImpl(IChatDataSourceService.class).sendCallMessage(mData.getId(), mData.getUserId());
                    GoodsCallLogDao.getInstance().saveToCallLog(getContext(), mData, result.getPhoneNum());
                }
                Map<String, Object> logParam = new HashMap<>();
                logParam.put("pRec", getData().getPRec());
                CargoHelper.callAndReportCallLog(getContext(), result.getPhoneNum(), mData.getId(), true, logParam, noPrivacyPageFrom, pageName, tabName);
                // 点击直接打电话插入已读
                MessageReadRecord messageReadRecord = new MessageReadRecord(mData.getId(), ApiManager.getImpl(AccountService.class).getUserIdAsLong(), System.currentTimeMillis());
                MessageReadRecordDao.getInstance().insertRecord(getContext(), messageReadRecord);
                if (!mData.isRead()) {
                    mData.setRead(true);
                    //点击直接打电话入已读
                    setRead(true);
                }
            }

            @Override
            public Map<String, Object> buildParams() {
                if (reporter != null && reporter.get() != null) {
                    return reporter.get().getReportParams(DynamicCommonCargoHolder.this);
                }
                return null;
            }

            @Override
            public void directCall() {

            }
        });
    }

    protected void showCallAdDialog(View view, final float center, final String noPrivacyPageFrom) {
        CargoCallDialogActivity.CallDialogListener callDialogListener = new CargoCallDialogActivity.CallDialogListener() {
            @Override
            public void onMakeCall(String phoneNum, CommonLogBuilder builder) {
                if (isDriver()) {
                    ApiManager.getImpl(IChatDataSourceService.class).sendCallMessage(mData.getId(), mData.getUserId());
                    GoodsCallLogDao.getInstance().saveToCallLog(getContext(), mData, phoneNum);
                }
                Map<String, Object> logParam = new HashMap<>();
                logParam.put("pRec", getData().getPRec());
                CargoHelper.callAndReportCallLog(getContext(), phoneNum, mData.getId(), true, logParam, noPrivacyPageFrom, pageName, tabName);
                // 点击直接打电话插入已读
                MessageReadRecord messageReadRecord = new MessageReadRecord(mData.getId(), ApiManager.getImpl(AccountService.class).getUserIdAsLong(), System.currentTimeMillis());
                MessageReadRecordDao.getInstance().insertRecord(getContext(), messageReadRecord);
                if (!mData.isRead()) {
                    mData.setRead(true);
                    //点击直接打电话插入已读
                    setRead(true);
                }
                if (reporter != null && reporter.get() != null) {
                    builder.param(reporter.get().getReportParams(DynamicCommonCargoHolder.this)).enqueue();
                }
            }
        };
        long callDialogId;
        HashMap<String, Object> logParam = new HashMap<>();
        if (reporter != null && reporter.get() != null) {
            logParam.putAll(reporter.get().getReportParams(this));
        }
        CargoCallDialogActivity.setReferPageName(pageName);
        CargoCallDialogActivity.setFileUrl(ConfigUtil.getFileUrl());
        if (!TextUtils.isEmpty(tabName)) {
            CargoCallDialogActivity.setReferTabName(tabName);
        } else {
            CargoCallDialogActivity.setReferTabName("");
        }
        if (isDriver()) {
            YmmLogger.commonLog().page("cargolist").elementId("call").tap().enqueue();
            int pageId = mIsGrayForDialWindow ? (AppClientUtil.isHCBApp() ? 2218 : 163) : 112;
            // 司机APP
            callDialogId = DriverCargoCallDialogActivity.show(getContext(), mData,
                    SubscribeCookies.getLastCityId(), center, pageId,
                    logParam);
        } else {
            int pageId = mIsGrayForDialWindow ? (AppClientUtil.isHCBApp() ? 2013 : 228) : 204;
            callDialogId = CargoCallDialogActivity.show(getContext(), mData,
                    SubscribeCookies.getLastCityId(), center, pageId,
                    logParam);
        }
        CargoCallDialogActivity.setMakeCallListener(callDialogId, callDialogListener);
    }

    public class CallListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            int[] outLocation = new int[2];
            view.getLocationInWindow(outLocation);
            float screenHeight = PluginCargoContextUtil.get().getResources().getDisplayMetrics().heightPixels;
            int statusBarHeight = 0;
            if (getContext() instanceof Activity) {
                View decorView = ((Activity) getContext()).getWindow().getDecorView();
                Rect frame = new Rect();
                decorView.getWindowVisibleDisplayFrame(frame);
                statusBarHeight = frame.top;
            }
            float buttonCenter = (outLocation[1] - 20f) / (screenHeight - statusBarHeight);
            onBtnCallClick(view, buttonCenter);
        }
    }
}
