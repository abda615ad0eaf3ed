/*
 * Places a phone call to a contact through a number that the server binds for the call. The
 * constructor takes the called and caller phone lists, the called user id and the cargo id from
 * the response and request it is given. Both startCall variants go through bindRelationship. Its
 * asynchronous success handler logs the call, stores the returned virtual number, posts an event
 * and hands off to startCallAfterBind, which picks between a direct call and the dial pad.
 * startRealCall skips binding and dials the given number. finishSchema closes the hosting
 * Activity, or returns a result to it, once the flow ends.
 */
package com.lorvonix.biz.cargo.impl.mht.state.call;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.api.bean.VirtualNumberAuthPassedEvent;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.consignor.cargo.CargoHelper;
import com.lorvonix.biz.cargo.impl.consignor.cargo.model.NearbyDriverModel;
import com.lorvonix.biz.cargo.impl.mht.model.BindRelationshipRequestCommon;
import com.lorvonix.biz.cargo.impl.mht.model.BindRelationshipResponse;
import com.lorvonix.biz.cargo.impl.mht.model.CallContactRequestCommon;
import com.lorvonix.biz.cargo.impl.mht.model.CallContactResponse;
import com.lorvonix.biz.cargo.impl.mht.model.CallStatusRequest;
import com.lorvonix.biz.cargo.impl.mht.model.CargoOkTradeApi;
import com.lorvonix.biz.cargo.impl.mht.model.EmptyResponse;
import com.lorvonix.biz.cargo.impl.mht.state.PrivateCallListener;
import com.lorvonix.biz.cargo.impl.mht.state.VirtualNumberBindRelationshipCallBack;
import com.lorvonix.biz.cargo.impl.mht.util.NumberUtil;
import com.lorvonix.lib.call.log.CallLogService;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ExceptionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.OSUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.permission.Action;
import com.lorvonix.lib.permission.PermissionChecker;
import com.lorvonix.pulgin.cargo.common.biz.lib.utils.ClientUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * One instance serves one call flow, and its fields carry state between the bind request, its
 * asynchronous callback and the dialing methods.
 */
public class VirtualNumberCallHelper {

    private static String TAG = "VirtualNumberCallHelper";

    /**
     * Supplies the bizType, fromPage, bizId and bindParams copied into each bind request, and the
     * values sent with the call status report.
     */
    private CallContactResponse mCallContactResponse;
    public static String TYPE_AFTERORDER = "afterOrder";
    private Context mContext;
    /**
     * Called numbers from the popup data; the no-argument startCall binds only the first entry.
     */
    private List<String> mPhoneList;
    private String mCargoId;
    /**
     * The number that keyboardCall and directCall dial: the virtual number after a bind, or the
     * real number in startRealCall.
     */
    private String mCalledNumber;
    /**
     * When true and the context is an Activity, finishSchema finishes it without setting any
     * result.
     */
    private boolean isCloseContext;
    private CallContactRequestCommon mCommonRequest;
    /**
     * Last number passed to bindRelationship, returned to the caller as the "params" extra by
     * finishSchema.
     */
    private String calledPhoneNumber = "";
    private PrivateCallListener mCallListener;
    /**
     * Fallback page name for addYmmCallLog, used only when there is no common request.
     */
    final String PAGE_NAME = "Manhattan_call_popup";
    private String mCalledUserId;
    /**
     * Assigned only when callerPhones is non-empty, so it otherwise stays null and null is what
     * reaches the bind request.
     */
    private List<String> mCallerNum;

    public VirtualNumberCallHelper(Context context, CallContactResponse callContactResponse, CallContactRequestCommon commonRequest, PrivateCallListener privateCallListener) {
        this.mContext = context;
        this.mCallContactResponse = callContactResponse;
        this.mCommonRequest = commonRequest;
        this.mCallListener = privateCallListener;
        if (callContactResponse != null) {
            if (callContactResponse.callPopWindow != null) {
                mPhoneList = callContactResponse.callPopWindow.calledPhones;
                if (CollectionUtil.isNotEmpty(callContactResponse.callPopWindow.callerPhones)){
                    mCallerNum =callContactResponse.callPopWindow.callerPhones;
                }
            }
        }
        if (commonRequest != null) {
            mCalledUserId = commonRequest.calledUserId;
            // Prefers localCargoId when NumberUtil.getLong yields a value above zero; a local id
            // that yields 0 falls back to bizId.
            mCargoId = NumberUtil.getLong(commonRequest.localCargoId) > 0 ? commonRequest.localCargoId : commonRequest.bizId;
        }
        Ymmlog.i(TAG, "VirtualNumberCallHelper");
    }

    /**
     * A null or empty called list shows a toast and ends the flow through finishSchema, with no
     * network request.
     */
    public void startCall() {
        Ymmlog.i(TAG, "startCall" + mPhoneList);
        if (mPhoneList == null || mPhoneList.size() == 0) {
            ToastUtil.showToast(mContext, "电话号码不能为空").show();
            finishSchema();
            return;
        }
        bindRelationship(mCallerNum,mPhoneList.get(0), mCalledUserId, mCargoId);
    }

    /**
     * Same guard as the no-argument variant, but binds the number passed in instead of the first
     * list entry.
     */
    public void startCall(String calledNum) {
        Ymmlog.i(TAG, "startCall,calledNum==" + calledNum);
        if (TextUtils.isEmpty(calledNum)) {
            ToastUtil.showToast(mContext, "电话号码不能为空").show();
            finishSchema();
            return;
        }
        bindRelationship(mCallerNum,calledNum, mCalledUserId, mCargoId);
    }

    /**
     * Dials the real number with no bind step. The listener is notified, a dial log of type 0 is
     * reported and the event is posted before dialing, then the host is finished if it is still
     * active.
     */
    public void startRealCall(String calledNum) {
        Ymmlog.i(TAG, "startRealCall,calledNum==" + calledNum);
        if (TextUtils.isEmpty(calledNum)) {
            ToastUtil.showToast(mContext, "电话号码不能为空").show();
            finishSchema();
            return;
        }
        if (mCallListener != null) {
            mCallListener.onSuccess(calledNum);
        }
        // Driver clients report through CargoHelper; other clients report through
        // NearbyDriverModel, which also takes the called user id.
        if (ClientUtil.isDriverClient()) {
            CargoHelper.reportCallLog(mContext, NumberUtil.getLong(mCargoId), 0);
        } else {
            NearbyDriverModel.uploadDialLog(NumberUtil.getLong(mCargoId), NumberUtil.getLong(mCalledUserId), 0);
        }
        sendCallEvent();
        // Must come before keyboardCall, which builds its tel: URI from this field.
        this.mCalledNumber = calledNum;
        keyboardCall();
        if (LifecycleUtils.isActivate(mContext)) {
            finishSchema();
        } else {
            Ymmlog.i(TAG, "mContext已被回收");
        }
    }

    /**
     * 绑定拨号关系
     *
     * @param callerNum    主叫手机号
     * @param calledNum    被叫手机号
     * @param calledUserId 被叫用户id
     * @param cargoId      货源id
     */
    private void bindRelationship(List<String> callerNum,String calledNum, String calledUserId, String cargoId) {
        // Wraps the public overload with a callback that ends the flow on both outcomes; on
        // success it finishes only if the context is still active.
        bindRelationship(callerNum,calledNum, calledUserId, cargoId, new VirtualNumberBindRelationshipCallBack() {
            @Override
            public void onBizSuccess(BindRelationshipResponse result) {
                if (LifecycleUtils.isActivate(mContext)) {
                    finishSchema();
                } else {
                    Ymmlog.i(TAG, "mContext已被回收");
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                finishSchema();
            }
        });
    }

    /**
     * Posts an event with isDeal set to true on the default EventBus, signalling subscribers that
     * a call is being placed.
     */
    private void sendCallEvent() {
        VirtualNumberAuthPassedEvent event = new VirtualNumberAuthPassedEvent();
        event.isDeal = true;
        EventBus.getDefault().post(event);
    }

    /**
     * For bizType afterOrder, ltlline or ltlBus, only degraded calls are logged; other types
     * always are. Log type is 0 for normal and 2 for degraded, so bizType "ltlBus" with isDegrade
     * false returns without logging anything.
     */
    private void uploadCallLog(String bizId, String userId, BindRelationshipRequestCommon requestCommon, boolean isDegrade) {
        if (mCommonRequest != null && (mCommonRequest.bizType.equals(TYPE_AFTERORDER) || mCommonRequest.bizType.equals("ltlline") || mCommonRequest.bizType.equals("ltlBus"))) {
            if (!isDegrade) {
                return;
            }
        }
        if (ClientUtil.isDriverClient()) {
            CargoHelper.reportCallLog(mContext, NumberUtil.getLong(bizId), !isDegrade ? 0 : 2);
        } else {
            NearbyDriverModel.uploadDialLog(NumberUtil.getLong(bizId), NumberUtil.getLong(userId), !isDegrade ? 0 : 2);
        }
        if (requestCommon != null) {
            // An empty fromPage becomes "virtualPage". mCalledNumber already holds the virtual
            // number here, because the bind callback sets it before calling this method.
            ApiManager.getImpl(CallLogService.class).callLog(TextUtils.isEmpty(requestCommon.fromPage) ? "virtualPage" : requestCommon.fromPage, bizId, mCalledNumber);
        }
    }

    private void addYmmCallLog(String bizId, String calledNum, BindRelationshipRequestCommon requestCommon) {
        // Page name priority is logPageName, then fromPage, and PAGE_NAME is kept only when there
        // is no common request.
        String page = PAGE_NAME;
        if (mCommonRequest != null) {
            if (!TextUtils.isEmpty(mCommonRequest.logPageName)) {
                page = mCommonRequest.logPageName;
            } else {
                page = mCommonRequest.fromPage;
            }
        }
        YmmLogger.commonLog()
                .page(page)
                .elementId("virtual_call")
                .param("cargoId", bizId)
                .param("main_number", calledNum)
                .param("bizType", requestCommon.bizType)
                .tap()
                .enqueue();
    }

    /**
     * On API 23 and above, CALL_PHONE is requested and androidCallmode picks the outcome. On vivo
     * below O, mode 1 opens the dial pad and mode 2 opens it and then calls. On any device, mode 3
     * opens the pad, mode 4 does both, and other values call directly. For example, a non-vivo
     * phone with mode 1 calls directly.
     */
    private void checkPermission(int androidCallmode) {
        Ymmlog.i(TAG, "检查拨号权限");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionChecker.checkWithRequest(mContext, new Action() {
                @Override
                public void onGranted(List<String> permissions) {
                    // The call status is reported only after the permission is granted, and before
                    // any dialing starts.
                    reportCallStatus();
                    if (isVIVO() && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        if (androidCallmode == 1) {
                            keyboardCall();
                            return;
                        }
                        if (androidCallmode == 2) {
                            keyboardCall();
                            // The dial pad is started first and the ACTION_CALL activity is
                            // started on top of it.
                            directCall();
                            return;
                        }
                    }
                    if (androidCallmode == 3) {
                        keyboardCall();
                        return;
                    }
                    if (androidCallmode == 4) {
                        keyboardCall();
                        directCall();
                        return;
                    }
                    directCall();
                }

                @Override
                public void onDenied(List<String> permissions) {
                    // A denied permission still lets the user call, because the dial pad needs no
                    // permission.
                    keyboardCall();
                }
            }, MUST_PERMISSIONS);
        } else {    // 版本低于6.0，没有运行时权限申请
            keyboardCall();
        }
    }

    /**
     * The only permission requested by checkPermission.
     */
    private String[] MUST_PERMISSIONS = {
            Manifest.permission.CALL_PHONE
    };

    private boolean isVIVO() {
        Ymmlog.i(TAG, "手机厂商" + android.os.Build.BRAND);
        // Case-insensitive match on Build.BRAND.
        return "VIVO".equalsIgnoreCase(android.os.Build.BRAND);
    }

    /**
     * Fire-and-forget report: both callbacks are empty, so any failure is ignored. bizId fills
     * both bizId and cargoId, and phoneX reads mCalledNumber, so that field must be set first.
     */
    private void reportCallStatus() {
        CallStatusRequest request = new CallStatusRequest();
        if (mCallContactResponse != null && mCallContactResponse.requestCommon != null) {
            request.bizType = mCallContactResponse.requestCommon.bizType;
            request.bizId = mCallContactResponse.requestCommon.bizId;
            request.cargoId = mCallContactResponse.requestCommon.bizId;
        }
        request.phoneX = mCalledNumber;
        CargoOkTradeApi.reportCallStatus(request).enqueue(new YmmBizCallback<EmptyResponse>(mContext) {

            @Override
            public void onError(Call call, ErrorInfo info) {

            }

            @Override
            public void onBizSuccess(EmptyResponse result) {

            }
        });
    }

    /**
     * ACTION_CALL places the call without user confirmation. Any exception, including a
     * SecurityException, falls back to the dial pad.
     */
    private void directCall() {
        Ymmlog.i(TAG, "直接拨打电话");
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + mCalledNumber);
        intent.setData(data);
        try {
            mContext.startActivity(intent);
        } catch (Exception e) {
            Ymmlog.i(TAG, "直接拨打电话Activity失败" + ExceptionUtil.getStackTrace(e));
            keyboardCall();
        }
    }

    /**
     * MIUI gets ACTION_VIEW with the tel: URI instead of ACTION_DIAL. If no activity handles the
     * intent, the failure is only logged and there is no further fallback.
     */
    private void keyboardCall() {
        Ymmlog.i(TAG, "没有拨号权限，调用拨号键盘呼叫");
        Intent intent;
        if (OSUtil.isMIUI()) {
            intent = new Intent(Intent.ACTION_VIEW);
        } else {
            intent = new Intent(Intent.ACTION_DIAL);
        }
        Uri data = Uri.parse("tel:" + mCalledNumber);
        intent.setData(data);
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Ymmlog.i(TAG, "调用拨号键盘失败" + ExceptionUtil.getStackTrace(e));
        }
    }

    /**
     * The close flag wins and finishes without a result. Otherwise the Activity is finished only
     * for schema-launched flows, with RESULT_OK and the last bound number. If neither applies, the
     * host stays open.
     */
    private void finishSchema() {
        if (isCloseContext && mContext instanceof Activity) {
            ((Activity) mContext).finish();
            return;
        }
        if (VirtualNumberAuthContext.isFromSchema) {//来源于schema
            if (mContext instanceof Activity) {
                Intent intent = new Intent();
                if (!TextUtils.isEmpty(calledPhoneNumber)) {
                    intent.putExtra("params", calledPhoneNumber);
                }
                ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
                ((Activity) mContext).finish();
            }
        }
    }

    /**
     * Records the click time in preferences, builds the request and overrides its bizType,
     * fromPage and bizId with the response's requestCommon values, attaches bindParams, then
     * enqueues. The tracking log below runs right after enqueue, before any response arrives.
     */
    public void bindRelationship(List<String> callerNum,String calledNum, String calledUserId, String cargoId, final VirtualNumberBindRelationshipCallBack callBack) {
        SharedPreferenceUtil.put(mContext, "mht_settings", "current_click_time", "" + System.currentTimeMillis());
        final BindRelationshipRequestCommon requestBindCommon = new BindRelationshipRequestCommon(callerNum,calledNum, calledUserId, cargoId);
        // Stored before the request is sent, so finishSchema can return it even when the bind
        // fails.
        calledPhoneNumber = calledNum;
        Ymmlog.i(TAG, "走到bindRelationship");
        if (mCallContactResponse.requestCommon != null) {
            requestBindCommon.bizType = mCallContactResponse.requestCommon.bizType;
            requestBindCommon.fromPage = mCallContactResponse.requestCommon.fromPage;
            requestBindCommon.bizId = mCallContactResponse.requestCommon.bizId;
        }
        requestBindCommon.bindParams = mCallContactResponse.bindParams;
        CargoOkTradeApi.doBindRelationship(requestBindCommon).enqueue(mContext, new YmmBizCallback<BindRelationshipResponse>(mContext) {
            @Override
            public void onError(Call call, ErrorInfo info) {
                super.onError(call, info);
                Ymmlog.i(TAG, "获取虚拟号失败" + info.getMessage());
                callBack.onError(info);
            }

            @Override
            public void onBizSuccess(BindRelationshipResponse result) {
                // If the host is no longer active, nothing is dialed, but callBack still receives
                // the result.
                if (LifecycleUtils.isActivate(mContext)) {
                    SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "private_cargo_mht", "mht_fromPage", "");
                    // An empty virtual number skips all logging and dialing; only callBack runs.
                    if (result != null && !TextUtils.isEmpty(result.virtualTelNum)) {
                        if (mCallListener != null) {
                            // The listener receives the real called number, not the virtual one.
                            mCallListener.onSuccess(calledNum);
                        }
                        addYmmCallLog(cargoId, calledNum, requestBindCommon);
                        // Must precede uploadCallLog, which sends mCalledNumber to CallLogService.
                        mCalledNumber = result.virtualTelNum;
                        uploadCallLog(cargoId, calledUserId, requestBindCommon,result.isDegrade);
                        sendCallEvent();
                        startCallAfterBind(result.virtualTelNum, result.androidCallDirectly, result.androidCallmode);
                    }
                } else {
                    Ymmlog.i(TAG, "mContext已被回收");
                }
                callBack.onBizSuccess(result);
            }
        });
        // If the cached string contains the cargo id, every "<id>_prec_" is removed. For example,
        // id "123" with stored "123_prec_A" gives "A"; otherwise prec is logged as null.
        String json = SharedPreferenceUtil.get(mContext, "cargo_detail", "cargo_detail_prec", "");
        String resultStr = null;
        if (!TextUtils.isEmpty(json) && mCargoId != null && json.contains(mCargoId)) {
            resultStr = json.replace(mCargoId + "_prec_", "");
        }
        YmmLogger.commonLog()
                .page("Pn_calling")
                .elementId("track_call")
                .param("cargoId", cargoId)
                .param("prec", resultStr)
                .param("traceFrom",VirtualNumberAuthContext.traceFrom)
                .param("bizType", requestBindCommon.bizType)
                .tap()
                .enqueue();
    }


    /**
     * 绑定成功之后拨打电话
     */
    public void startCallAfterBind(String calledNumber, boolean androidCallDirectly, int androidCallmode) {
        // Both dialing paths read mCalledNumber, so it is set first. When androidCallDirectly is
        // false, the dial pad opens with no permission request and no status report.
        mCalledNumber = calledNumber;
        if (androidCallDirectly) {
            checkPermission(androidCallmode);
        } else {
            keyboardCall();
        }
    }

    public void setCloseContext(boolean closeContext) {
        // Takes effect only if set before finishSchema runs, which happens when a bind request
        // finishes or an input check fails.
        isCloseContext = closeContext;
    }
}
