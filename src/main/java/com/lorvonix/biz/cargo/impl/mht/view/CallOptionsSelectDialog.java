/*
 * Bottom sheet, built from a CallContactResponse, that offers two ways to reach a cargo contact.
 * The speech option binds a network call on the server, checks the record-audio permission, and
 * then starts the call through the native bridge. The private option hands the same response,
 * request and listener to VirtualNumberDialogUtil and closes. An outside touch, the back key, the
 * cancel text or a started speech call all end in finishSchema, which closes the host Activity
 * when the flow came from a scheme. The exposure and each option tap are tracked with the cargo
 * id.
 */
package com.lorvonix.biz.cargo.impl.mht.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mb.framework.MBModule;
import com.mb.lib.bridge.service.INativeInvokeBridgeService;
import com.mb.lib.bridge.service.OnInvokeListener;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.mht.model.CallContactRequestCommon;
import com.lorvonix.biz.cargo.impl.mht.model.CallContactResponse;
import com.lorvonix.biz.cargo.impl.mht.model.CargoOkTradeApi;
import com.lorvonix.biz.cargo.impl.mht.model.NetCallBindRequest;
import com.lorvonix.biz.cargo.impl.mht.model.NetCallBindResponse;
import com.lorvonix.biz.cargo.impl.mht.state.PrivateCallListener;
import com.lorvonix.biz.cargo.impl.mht.state.call.VirtualNumberAuthContext;
import com.lorvonix.biz.cargo.impl.mht.util.VirtualNumberDialogUtil;
import com.lorvonix.biz.cargo.impl.mht.util.VoiceCallPermissionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;

import java.util.HashMap;
import java.util.Map;

public class CallOptionsSelectDialog extends SafeBaseDialog {

    private static final String TAG = "CallOptionsSelectDialog";
    private static final String ICON_URL_SPEECH_CALL = "https://cdn.example/static/image/cargo_static/1649471188.png";
    private static final String ICON_URL_PRIVATE_CALL = "https://cdn.example/static/image/cargo_static/1649471173.png";

    private final Context mContext;
    private final CallContactResponse mCallContactResponse;
    /**
     * Supplies the cargo id for every tracking event.
     */
    private final CallContactRequestCommon mCommonRequest;

    /**
     * Passed unchanged to the virtual-number dialog.
     */
    private final PrivateCallListener mCallListener;

    public CallOptionsSelectDialog(Context context, CallContactResponse callContactResponse, CallContactRequestCommon commonRequest, PrivateCallListener listener) {
        super(context, R.style.NobackDialog);
        this.mContext = context;
        this.mCallContactResponse = callContactResponse;
        this.mCommonRequest = commonRequest;
        this.mCallListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_call_options_select);
        // An outside touch cancels the dialog, which runs the cancel listener and therefore
        // finishSchema.
        setCanceledOnTouchOutside(true);
        // Only a cancel (outside touch or back key) triggers this listener; dismiss() does not.
        // That is why the cancel text and the speech path call finishSchema themselves.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finishSchema();
            }
        });
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                MBModule.of("pretransaction").tracker()
                        .exposure("Pn_calling", "selyuyin_baoguang")
                        .region("selyuyin_baoguang")
                        .param("cargo_id", mCommonRequest.cargoId)
                        .track();
            }
        });
        initWindow();
        initView();
    }

    private void initWindow() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            // The width is the shorter screen side. A 1080x2340 portrait screen gives 1080, and
            // the same screen in landscape (2340x1080) also gives 1080, so the sheet never
            // stretches across a wide screen.
            lp.width = dm.widthPixels;
            if (dm.widthPixels > dm.heightPixels) {
                lp.width = dm.heightPixels;
            }
            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    private void initView() {

        View llSpeechCall = findViewById(R.id.ll_speech_call);
        TextView tvSpeechCall = llSpeechCall.findViewById(R.id.tv_speech_call);
        tvSpeechCall.setText("语音电话");
        tvSpeechCall.setTextColor(Color.parseColor("#333333"));
        TextView tvSpeechCallDesc = llSpeechCall.findViewById(R.id.tv_speech_call_desc);
        tvSpeechCallDesc.setText("通话免费");
        tvSpeechCallDesc.setTextColor(Color.parseColor("#fa871e"));
        ImageView ivSpeechCall = llSpeechCall.findViewById(R.id.iv_speech_call);
        ImageLoader.with(mContext)
                .load(ICON_URL_SPEECH_CALL)
                .into(ivSpeechCall);

        llSpeechCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The bind request takes the biz type and id from the response's requestCommon,
                // and the caller, callee and target client from its options, not from
                // mCommonRequest.
                NetCallBindRequest req = new NetCallBindRequest();
                req.bizType = mCallContactResponse.requestCommon.bizType;
                req.bizId = mCallContactResponse.requestCommon.bizId;
                req.from = mCallContactResponse.options.from;
                req.to = mCallContactResponse.options.to;
                req.targetClient = mCallContactResponse.options.targetClient;

                // Runs asynchronously. The tap is tracked right away regardless of the result, and
                // the sheet stays open until the response arrives.
                CargoOkTradeApi.netCallBind(req).enqueue(mContext, new YmmBizCallback<NetCallBindResponse>(mContext) {
                    @Override
                    public void onBizSuccess(NetCallBindResponse netCallBindResponse) {
                        // The response can arrive after the Activity has gone; in that case it is
                        // only logged.
                        if (LifecycleUtils.isActivate(mContext)) {
                            // makeSpeechCall needs both accId and extra. If either is empty, the
                            // server's errorMsg is shown, or a generic retry text if that is empty
                            // too, and the sheet stays open.
                            if (TextUtils.isEmpty(netCallBindResponse.accId) || TextUtils.isEmpty(netCallBindResponse.extra)) {
                                ToastUtil.showToast(CallOptionsSelectDialog.this.getContext(), TextUtils.isEmpty(netCallBindResponse.errorMsg) ? "请稍后再试" : netCallBindResponse.errorMsg);
                            } else {
                                checkPermissionAndMakeCall(netCallBindResponse);
                            }
                        } else {
                            Ymmlog.i(TAG, "mContext已被回收");
                        }
                    }

                    @Override
                    public void onError(Call call, ErrorInfo errorInfo) {
                        // Keeps the base callback's error handling and adds a log line with the
                        // message.
                        super.onError(call, errorInfo);
                        Ymmlog.i(TAG, errorInfo.getMessage());
                    }
                });

                MBModule.of("pretransaction").tracker()
                        .tap("Pn_calling", "yuyin_click")
                        .region("yuyin_click")
                        .param("cargo_id", mCommonRequest.cargoId)
                        .track();
            }
        });

        View llPrivateCall = findViewById(R.id.ll_private_call);
        TextView tvPrivateCall = llPrivateCall.findViewById(R.id.tv_private_call);
        tvPrivateCall.setText("隐私通话");
        tvPrivateCall.setTextColor(Color.parseColor("#333333"));
        TextView tvPrivateCallDesc = llPrivateCall.findViewById(R.id.tv_private_call_desc);
        tvPrivateCallDesc.setText("安全加密");
        tvPrivateCallDesc.setTextColor(Color.parseColor("#999999"));
        ImageView ivPrivateCall = llPrivateCall.findViewById(R.id.iv_private_call);
        ImageLoader.with(mContext)
                .load(ICON_URL_PRIVATE_CALL)
                .into(ivPrivateCall);
        llPrivateCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This path dismisses without calling finishSchema, so the host Activity stays
                // open while the virtual-number dialog uses mContext.
                VirtualNumberDialogUtil.showVirtualNumberCallDialogNew(mContext, mCallContactResponse, mCommonRequest, mCallListener);
                MBModule.of("pretransaction").tracker()
                        .tap("Pn_calling", "yinsi_click")
                        .region("yinsi_click")
                        .param("cargo_id", mCommonRequest.cargoId)
                        .track();
                dismiss();
            }
        });

        TextView tvCancelCall = findViewById(R.id.tv_cancel_call);
        tvCancelCall.setText("取消");
        tvCancelCall.setTextColor(Color.parseColor("#333333"));
        tvCancelCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() does not fire the cancel listener, so finishSchema is called here
                // explicitly.
                dismiss();
                finishSchema();
            }
        });
    }

    /**
     * When permission is missing, VoiceCallPermissionUtil shows its guide dialog and returns
     * false. This sheet then stays open, so after granting, the user taps the speech option again,
     * which binds a new call.
     */
    private void checkPermissionAndMakeCall(NetCallBindResponse netCallBindResponse) {
        boolean hasRecordPermission = VoiceCallPermissionUtil.checkPermissionAndShowDialog(mContext);
        if (hasRecordPermission) {
            makeSpeechCall(netCallBindResponse);
            // Dismissing and finishing happen only after the call has been handed to the bridge.
            dismiss();
            finishSchema();
        }
    }

    private void makeSpeechCall(NetCallBindResponse netCallBindResponse) {
        String module = "app";
        String business = "chat";
        String method = "makeCall";

        // The bridge request names the "app" module, the "chat" business and the "makeCall"
        // method, and passes accId as userID and extra unchanged.
        Map<String, Object> mapParams = new HashMap<>(4);
        mapParams.put("module", module);
        mapParams.put("business", business);
        mapParams.put("method", method);

        Map<String, String> params = new HashMap<>(2);
        params.put("userID", netCallBindResponse.accId);
        params.put("extra", netCallBindResponse.extra);
        mapParams.put("params", params);

        INativeInvokeBridgeService bridgeService = ApiManager.getImpl(INativeInvokeBridgeService.class);
        // The result callback does nothing, so the outcome of the bridge call is not acted on
        // here.
        bridgeService.invoke(mContext, mapParams, new OnInvokeListener() {
            @Override
            public void onResult(boolean b, Map<String, String> map) {
            }
        });
    }

    /**
     * isFromSchema is a static flag in VirtualNumberAuthContext. The host is finished only when
     * that flag is set and the context is an Activity; otherwise nothing happens.
     */
    private void finishSchema() {
        if (VirtualNumberAuthContext.isFromSchema) {
            if (mContext instanceof Activity) {
                ((Activity) mContext).finish();
            }
        }
    }

}
