/*
 * Decides which dialog, helper or activity handles a privacy-number call flow, and shows UI mostly
 * only when the given context is a live Activity. showOptionsSelectDialog first asks the native
 * bridge whether speech call is available, and otherwise falls back to
 * showVirtualNumberCallDialogNew. That method chooses between a direct call helper, an RN-schema
 * dialog, a dialog activity or a plain dialog, based on fields of the CallContactResponse. The
 * other methods show single confirmation, edit, deposit and auth dialogs, start a security-auth
 * prompt through the bridge, ask the server whether a dead-number popup is due, and post events on
 * the default EventBus. Shared state is limited to two static fields:
 * VirtualNumberCallDialogActivity.mCallListener, set just before that activity starts, and
 * VirtualNumberAuthContext.isFromSchema, read after the auth prompt answers.
 */
package com.lorvonix.biz.cargo.impl.mht.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.mb.lib.bridge.service.INativeInvokeBridgeService;
import com.mb.lib.bridge.service.OnInvokeListener;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.api.bean.VirtualNumberAuthPassedEvent;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.common.detail.ui.CargoDetailActivity;
import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.VirtualAuthSendCargoActivity;
import com.lorvonix.biz.cargo.impl.mht.activity.VirtualNumberPushDialogActivity;
import com.lorvonix.biz.cargo.impl.mht.bean.DeadNumberPopWindowResp;
import com.lorvonix.biz.cargo.impl.mht.bean.NumberVerificationResp;
import com.lorvonix.biz.cargo.impl.mht.model.BaseAuthResponse;
import com.lorvonix.biz.cargo.impl.mht.model.CallContactRequestCommon;
import com.lorvonix.biz.cargo.impl.mht.model.CallContactResponse;
import com.lorvonix.biz.cargo.impl.mht.model.DeadNumberPopWindowRequest;
import com.lorvonix.biz.cargo.impl.mht.model.ReleaseRelationshipResponse;
import com.lorvonix.biz.cargo.impl.mht.state.PrivateCallListener;
import com.lorvonix.biz.cargo.impl.mht.state.call.VirtualNumberAuthContext;
import com.lorvonix.biz.cargo.impl.mht.state.call.VirtualNumberCallHelper;
import com.lorvonix.biz.cargo.impl.mht.state.call.VirtualNumberRNDialogCallHelper;
import com.lorvonix.biz.cargo.impl.mht.view.CallOptionsSelectDialog;
import com.lorvonix.biz.cargo.impl.mht.view.VirtualNumberCallDialog;
import com.lorvonix.biz.cargo.impl.mht.view.VirtualNumberCallDialogActivity;
import com.lorvonix.biz.cargo.impl.mht.view.VirtualNumberConfirmationPhoneNumberDialog;
import com.lorvonix.biz.cargo.impl.mht.view.VirtualNumberDepositDialog;
import com.lorvonix.biz.cargo.impl.mht.view.VirtualNumberEditPhoneNumberDialog;
import com.lorvonix.biz.cargo.impl.mht.view.VirtualNumberFirstAuthDialog;
import com.lorvonix.biz.cargo.impl.mht.view.VirtualNumberReplacePhoneNumberDialog;
import com.lorvonix.biz.cargo.impl.mht.view.VirtualNumberSecondAuthDialog;
import com.lorvonix.biz.cargomatch.common.driver.intent.DriverCargoIntentBuilder;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Holds only static methods. Each one opens a trace section with AppMethodBeat.i and closes it
 * with AppMethodBeat.o using the same number, and every early return closes its section first so
 * the pairs stay matched.
 */
public class VirtualNumberDialogUtil {

    private static final String TAG = "VirtualNumberDialogUtil";

    /**
     * True only for a context that is an Activity and that LifecycleUtils reports as active. An
     * application context, a service context or null gives false, because the instanceof test
     * fails, so callers quietly show nothing.
     */
    private static boolean isValidActivityContext(Context context) {
        AppMethodBeat.i(229785);
        boolean valdiActivityContext = (context instanceof Activity) && LifecycleUtils.isActive((Activity) context);
        AppMethodBeat.o(229785);
        return valdiActivityContext;
    }

    public static void showOptionsSelectDialog(final Context context,
                                               final CallContactResponse response,
                                               final CallContactRequestCommon request,
                                               final PrivateCallListener callListener) {
        AppMethodBeat.i(229786);
        // When the context is not a live Activity nothing happens at all, and callListener
        // receives no callback.
        if (isValidActivityContext(context)) {
            // response itself must be non-null, since only its options are checked. A null
            // options, or an empty from, to or targetClient, leaves nothing to choose between, so
            // the normal privacy-number flow runs without asking the native side.
            if (response.options == null || TextUtils.isEmpty(response.options.from)
                    || TextUtils.isEmpty(response.options.to) || TextUtils.isEmpty(response.options.targetClient)) {
                showVirtualNumberCallDialogNew(context, response, request, callListener);
            } else {
                isShowSpeechCall(context, new OnInvokeListener() {
                    @Override
                    public void onResult(boolean isNewNative, Map<String, String> result) {
                        AppMethodBeat.i(229779);
                        // isNewNative here carries the speech-call verdict computed by
                        // isShowSpeechCall, not the bridge's own flag. True opens the options
                        // dialog; false falls back to the standard flow.
                        if (isNewNative) {
                            new CallOptionsSelectDialog(context, response, request, callListener).show();
                        } else {
                            VirtualNumberDialogUtil.showVirtualNumberCallDialogNew(context, response, request, callListener);
                        }
                        AppMethodBeat.o(229779);
                    }
                });
            }
        }
        AppMethodBeat.o(229786);
    }

    /**
     * Calls the native bridge with module app, business chat and method showCall, with empty
     * params, and reduces the reply to one boolean passed as the first argument to
     * onInvokeListener. The map argument is always null.
     */
    private static void isShowSpeechCall(Context context, OnInvokeListener onInvokeListener) {
        AppMethodBeat.i(229787);
        Map<String, Object> map = new HashMap<>(4);
        map.put("module", "app");
        map.put("business", "chat");
        map.put("method", "showCall");
        map.put("params", new HashMap<>());
        ApiManager.getImpl(INativeInvokeBridgeService.class).invoke(context, map, new OnInvokeListener() {
            @Override
            public void onResult(boolean isNewNative, Map<String, String> result) {
                AppMethodBeat.i(229780);
                // Speech call counts as available only when the result has a non-empty data string
                // that parses as JSON with code equal to 1. For example, data {"code":1} gives
                // true, while {"code":0}, a missing code (default 0), unparseable text or a null
                // result all give false.
                if (null != result && result.containsKey("data")) {
                    String data = result.get("data");
                    if (!TextUtils.isEmpty(data)) {
                        try {
                            JSONObject dataJSONObject = new JSONObject(data);
                            if (dataJSONObject.optInt("code", 0) == 1) {
                                // Returning right after the true result keeps the listener from
                                // also receiving the false result below, so it is invoked exactly
                                // once per bridge reply.
                                onInvokeListener.onResult(true, null);
                                AppMethodBeat.o(229780);
                                return;
                            }
                        } catch (Exception e) {
                        }
                    }
                }
                // Logging happens only on the false path. It records the raw result, or the
                // bridge's isNewNative flag when the result is null.
                Ymmlog.i(TAG, "showCall res=" + (null == result ? String.valueOf(isNewNative) : result.toString()));
                onInvokeListener.onResult(false, null);
                AppMethodBeat.o(229780);
            }
        });
        AppMethodBeat.o(229787);
    }

    /**
     * 拨号到隐私号
     *
     * @param context
     * @param response
     * @param request
     */
    public static void showVirtualNumberCallDialogNew(Context context, CallContactResponse response, CallContactRequestCommon request, PrivateCallListener listener) {
        AppMethodBeat.i(229788);
        Ymmlog.i(TAG, "showVirtualNumberCallDialogNew");
        // As with the other show methods, an inactive or non-Activity context ends the call
        // silently and listener is not notified.
        if (!isValidActivityContext(context)) {
            AppMethodBeat.o(229788);
            return;
        }
        // Routing follows a fixed priority. popWindow false starts the call directly through
        // VirtualNumberCallHelper; otherwise a non-empty RN call-number schema hands off to the RN
        // dialog helper; otherwise a native dialog is used.
        if (!response.popWindow) {
            VirtualNumberCallHelper virtualNumberCallHelper = new VirtualNumberCallHelper(context, response, request, listener);
            virtualNumberCallHelper.startCall();
            Ymmlog.i(TAG, "VirtualNumberCallHelper");
        } else if (!TextUtils.isEmpty(response.getRnCallNumberSchema())) {
            VirtualNumberRNDialogCallHelper.startVirtualNumberDialog(context, response, request, listener);
        } else {
            Ymmlog.i(TAG, "VirtualNumberCallDialog or VirtualNumberCallDialogActivity");
            // From the cargo detail screen, or from the dialog activity itself, the dialog runs as
            // its own activity. Any other Activity gets an in-place VirtualNumberCallDialog.
            if (context instanceof CargoDetailActivity || context instanceof VirtualNumberCallDialogActivity) {
                // The listener is kept in a static field rather than in the Intent, which carries
                // response and request only as JSON strings. Each launch overwrites the field.
                VirtualNumberCallDialogActivity.mCallListener = listener;
                ApiManager
                        .getImpl(IPluginController.class)
                        .startActivity(context, DriverCargoIntentBuilder.replacePackage(VirtualNumberCallDialogActivity.buildIntent(context, JsonUtil.toJson(response), JsonUtil.toJson(request))));
            } else {
                new VirtualNumberCallDialog(context, response, request, listener).show();
            }
        }
        AppMethodBeat.o(229788);
    }

    public static void showPhoneNumberConfirmationDialog(Context context, CallContactResponse response,
                                                         CallContactRequestCommon request, PrivateCallListener listener,
                                                         NumberVerificationResp resp, boolean selected) {
        AppMethodBeat.i(229789);
        // Gating here uses LifecycleUtils.isActivate on the raw context instead of
        // isValidActivityContext. When that reports inactive, only a debug line is logged and the
        // dialog is skipped.
        if (LifecycleUtils.isActivate(context)) {
            new VirtualNumberConfirmationPhoneNumberDialog(context, response, request, listener, resp, selected).show();
        } else {
            Ymmlog.d(TAG, "showPhoneNumberConfirmationDialog=====>Activity生命周期已结束");
        }
        AppMethodBeat.o(229789);
    }

    public static void showRepleacePhoneNumberDialog(Context context, CallContactResponse response,
                                                     CallContactRequestCommon request, PrivateCallListener listener, String desc,
                                                     NumberVerificationResp resp) {
        AppMethodBeat.i(229790);
        // Uses the same lifecycle gate as the confirmation dialog. desc and resp are passed
        // straight to the replacement dialog.
        if (LifecycleUtils.isActivate(context)) {
            new VirtualNumberReplacePhoneNumberDialog(context, response, request, listener, desc, resp).show();
        } else {
            Ymmlog.d(TAG, "showRepleacePhoneNumberDialog=====>Activity生命周期已结束");
        }
        AppMethodBeat.o(229790);
    }

    /**
     * 显示押金解除系列弹框
     * @param context
     * @param response
     * @param listener
     */
    public static void showVirtualNumberDepositDialog(Context context, ReleaseRelationshipResponse response, DialogInterface.OnDismissListener listener) {
        AppMethodBeat.i(229791);
        // The dialog is skipped, so the dismiss listener is never invoked, when the context is not
        // a live Activity, the response is null, or its show flag is false.
        if (!isValidActivityContext(context) || response == null || !response.show) {
            AppMethodBeat.o(229791);
            return;
        }
        VirtualNumberDepositDialog virtualNumberDepositDialog = new VirtualNumberDepositDialog(context, response);
        // The dismiss listener is attached before show, so the caller is told whenever this dialog
        // closes.
        virtualNumberDepositDialog.setOnDismissListener(listener);
        virtualNumberDepositDialog.show();
        AppMethodBeat.o(229791);
    }

    public static void showVirtualNumberModifyDialog(Context context, CallContactResponse response, CallContactRequestCommon request,
                                                     String phoneNumber, PrivateCallListener listener) {
        AppMethodBeat.i(229792);
        showVirtualNumberModifyDialog(context, response, request, listener);
        AppMethodBeat.o(229792);
    }

    public static void showVirtualNumberModifyDialog(Context context, CallContactResponse response, CallContactRequestCommon request, PrivateCallListener listener) {
        AppMethodBeat.i(229793);
        if (isValidActivityContext(context)) {
            new VirtualNumberEditPhoneNumberDialog(context, response, request, listener).show();
        }
        AppMethodBeat.o(229793);
    }

    public static void showFirstAuthDialog(Context context, BaseAuthResponse response, String calledNum, String bizType) {
        AppMethodBeat.i(229794);
        // A null listener is passed, so the first-auth dialog is shown without any call callback.
        showFirstAuthDialog(context, response, calledNum, bizType, null);
        AppMethodBeat.o(229794);
    }

    public static void showFirstAuthDialog(Context context, BaseAuthResponse response, String calledNum, String bizType, PrivateCallListener listener) {
        AppMethodBeat.i(229795);
        if (isValidActivityContext(context)) {
            new VirtualNumberFirstAuthDialog(context, response, calledNum, bizType, listener).show();
        }
        AppMethodBeat.o(229795);
    }

    /**
     * Asks the native user module to show its security-auth alert, passing authCode 237 in params.
     * The content of the bridge's answer is ignored.
     */
    public static void securityAuthAlert(Context context, PrivateCallListener listener) {
        AppMethodBeat.i(229796);
        Map<String, Object> map = new HashMap<>(4);
        map.put("module", "user");
        map.put("method", "securityAuthAlert");
        Map<String, Object> params = new HashMap<>(1);
        params.put("authCode", 237);
        map.put("params", params);

        ApiManager.getImpl(INativeInvokeBridgeService.class).invoke(context, map, new OnInvokeListener() {
            @Override
            public void onResult(boolean isNewNative, Map<String, String> result) {
                AppMethodBeat.i(229781);
                // When the auth flow was entered from a schema and the context is an Activity,
                // that Activity is finished once the bridge answers, whatever the outcome.
                if (VirtualNumberAuthContext.isFromSchema && context instanceof Activity) {
                    ((Activity) context).finish();
                }
                AppMethodBeat.o(229781);
            }
        });
        AppMethodBeat.o(229796);
    }

    public static void showSecondAuthDialog(Context context, BaseAuthResponse response, String calledNum, String bizType, PrivateCallListener listener) {
        AppMethodBeat.i(229797);
        if (isValidActivityContext(context)) {
            new VirtualNumberSecondAuthDialog(context, response, calledNum, bizType, listener).show();
        }
        AppMethodBeat.o(229797);
    }

    public static void showRemindInfoDialog(Context context, String calledNum, String bizId, int bizType, int calledType, int iotMhtBizType) {
        AppMethodBeat.i(229798);
        // Reads a per-user counter with default 0 from mht_settings. The key is total_show_counts
        // plus the user id when iotMhtBizType is 0, and total_show_violate_counts plus the user id
        // otherwise. The stored value must be an Integer or the cast throws. For example, count 1
        // with calledType 3 starts the reminder activity, while count 3 with calledType 3 posts
        // VirtualNumberAuthPassedEvent instead.
        if ((Integer) SharedPreferenceUtil.get(context, "mht_settings"
                , iotMhtBizType == 0 ? "total_show_counts" + ApiManager.getImpl(AccountService.class).getUserId() :
                        "total_show_violate_counts" + ApiManager.getImpl(AccountService.class).getUserId(), 0) < calledType
        ) {
            // Starts the activity from the plugin context returned by PluginCargoContextUtil, not
            // from the context argument, which is used only for reading preferences.
            ApiManager.getImpl(IPluginController.class).startActivity(
                    PluginCargoContextUtil.get(), VirtualAuthSendCargoActivity.buildIntent(PluginCargoContextUtil.get(),
                            calledNum, bizId, bizType, calledType, iotMhtBizType));
        } else {
            EventBus.getDefault().post(new VirtualNumberAuthPassedEvent());
        }
        AppMethodBeat.o(229798);
    }

    public static void checkDeadNumberPopWindow() {
        AppMethodBeat.i(229799);
        // The request carries only the current user id.
        DeadNumberPopWindowRequest request = new DeadNumberPopWindowRequest(ApiManager.getImpl(AccountService.class).getUserId());

        ServiceManager.getService(Service.class).deadNumberPopWindow(request)
                .enqueue(new YmmBizCallback<DeadNumberPopWindowResp>() {
                    @Override
                    public void onBizSuccess(DeadNumberPopWindowResp resp) {
                        AppMethodBeat.i(229782);
                        // No popup opens when the response is null or isShowPopUp is false. None
                        // opens either when both title and content are null, but a response with
                        // only one of them still opens it.
                        if (resp == null || !resp.isShowPopUp) {
                            AppMethodBeat.o(229782);
                            return;
                        }
                        if (resp.content == null && resp.title == null) {
                            AppMethodBeat.o(229782);
                            return;
                        }

                        // Launches from the plugin context, so no caller context is needed for
                        // this asynchronous result.
                        ApiManager.getImpl(IPluginController.class)
                                .startActivity(PluginCargoContextUtil.get(), VirtualNumberPushDialogActivity
                                        .buildIntent(PluginCargoContextUtil.get(), resp));
                        AppMethodBeat.o(229782);
                    }

                    @Override
                    public void onError(Call<DeadNumberPopWindowResp> call, ErrorInfo errorInfo) {
                        AppMethodBeat.i(229783);
                        // Errors only get the base callback's default handling, and no popup is
                        // shown.
                        super.onError(call, errorInfo);
                        AppMethodBeat.o(229783);
                    }
                });
        AppMethodBeat.o(229799);
    }

    public static boolean isGuideScene(CallContactRequestCommon request) {
        AppMethodBeat.i(229800);
        // A null request is not the guide scene. The constant-first comparison also makes a null
        // clientSceneCode false.
        boolean guideScene = request != null && "guide".equals(request.clientSceneCode);
        AppMethodBeat.o(229800);
        return guideScene;
    }

    /**
     * 发送安全通话事件
     *
     * @param securityNumberSchema
     * @param request
     */
    public static void sendEvent(String securityNumberSchema, CallContactRequestCommon request) {
        AppMethodBeat.i(229801);
        // Builds a nested payload: event name SECURITY_CALL_AUTO for an rn container, with data
        // holding cargoId and params. It then posts the JSONObject itself on the default EventBus.
        // A null request throws inside the try, so nothing is posted.
        try {
            JSONObject paramsObj = new JSONObject();
            paramsObj.put("bizType", request.bizType);
            paramsObj.put("bizId", request.bizId);
            paramsObj.put("fromPage", request.fromPage);
            paramsObj.put("cargoId", request.cargoId);
            paramsObj.put("calledUserId", request.calledUserId);
            // bindParams and callerPhones are serialized with JsonUtils and parsed again, so they
            // nest as a real JSON object and array rather than strings. JSON that is not an object
            // or array, respectively, throws, and the event is dropped after the stack trace is
            // printed.
            paramsObj.put("bindParams", new JSONObject(JsonUtils.toJson(request.bindParams)));
            paramsObj.put("callerNums", new JSONArray(JsonUtils.toJson(request.callerPhones)));
            paramsObj.put("callerPhone", request.callerPhone);
            // calledNum is filled with the securityNumberSchema argument, and scene is always an
            // empty string.
            paramsObj.put("calledNum", securityNumberSchema);
            paramsObj.put("bindVersion", request.bindVersion);
            paramsObj.put("scene", "");

            JSONObject dataObj = new JSONObject();
            dataObj.put("params", paramsObj);
            dataObj.put("cargoId", request.cargoId);

            //start rn
            JSONObject eventObj = new JSONObject();
            eventObj.put("eventName", "SECURITY_CALL_AUTO");
            eventObj.put("containerType", "rn");
            eventObj.put("data", dataObj);

            EventBus.getDefault().post(eventObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(229801);
    }


    /**
     * Endpoint used by checkDeadNumberPopWindow through ServiceManager.getService. The
     * DeadNumberPopWindowRequest is sent as the POST body.
     */
    public interface Service {
        @POST("/trade-manhattan-web/numberStatus/deadNumberPopWindow")
        Call<DeadNumberPopWindowResp> deadNumberPopWindow(@Body DeadNumberPopWindowRequest body);
    }

    private void VirtualNumberDialogUtilNew() {
    }
}
