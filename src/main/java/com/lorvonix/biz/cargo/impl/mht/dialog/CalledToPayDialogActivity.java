/*
 * Shows a dialog after a phone call that asks a driver to pay a deposit for a cargo, and fetches
 * the server decision that leads to it. Helper.showBuyoutViolateRuleDialog posts a
 * PayTipsAfterCallReq to the payTipsAfterCall endpoint. Depending on the response type, it starts
 * this activity through the plugin controller with an intent from buildIntent, refreshes a bottom
 * bar through EventBus and React Native, or opens a guide modal by route URL. The activity reads
 * its extras in onCreate, finishes at once when the response or its dialog is absent, and on pay
 * either posts a JSON event or hands cargo details to HostOrderService. The sendMsgPayTipsMsg
 * overloads build JSON payloads and send them to the React Native container under one event name.
 */
package com.lorvonix.biz.cargo.impl.mht.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.utils.SubscribeUtils;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.BriefCargDetailInfo;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.lorvonix.biz.cargo.impl.mht.bean.PayTipsAfterCallNotification;
import com.lorvonix.biz.cargo.impl.mht.bean.PayTipsAfterCallReq;
import com.lorvonix.biz.cargo.impl.mht.bean.PayTipsAfterCallResp;
import com.lorvonix.biz.cargo.impl.mht.event.RefreshBottomEvent;
import com.lorvonix.biz.cargo.impl.mht.state.call.VirtualNumberStoreHelper;
import com.lorvonix.biz.host.api.HostOrderService;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.merge.bean.UserId;
import com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.rnservice.IRNService;
import com.lorvonix.lib.rnservice.event.ReactNativeEvent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class CalledToPayDialogActivity extends YmmCompatActivity implements View.OnClickListener {

    /**
     * Intent extra keys: buildIntent writes them, and initData, onClick and getCommonLogBuilder
     * read them back, so a renamed key must match on both sides.
     */
    public static String KEY_CALL_RESP = "PayTipsAfterCallResp";
    public static String KEY_CARGO_ID = "cargoId";
    public static String KEY_REFER_PAGE = "referPage";
    public static String KEY_REFER_FLOOR = "referFloor";
    public static String KEY_REFER_TAB = "referTab";
    public static String KEY_FLAG_SEND_MSG = "sendMsg";

    /**
     * Page name stamped on every log that getCommonLogBuilder produces.
     */
    public static String PAGE_NAME = "cargolist";

    private TextView ivCalledToPayPopContent;
    private TextView tvStartCity, tvCargoInfo;
    private ImageView mImgCalledToPayTitle;

    private PayTipsAfterCallResp payTipsAfterCallResp;
    private long cargoId;
    /**
     * Set from the extra written by the seven-argument buildIntent; it decides which pay branch
     * onClick takes.
     */
    private boolean isSendMsgOnPayClick;

    public static Intent buildIntent(Context context, PayTipsAfterCallResp resp, long cargoId, String referPage,
                                     String referFloor, String referTab
    ) {
        // Delegates with sendMsgOnPayClick false, so a pay tap from an activity built here goes
        // through HostOrderService rather than the EventBus JSON event.
        return buildIntent(context, resp, cargoId, referPage, referFloor, referTab, false);
    }

    public static Intent buildIntent(Context context, PayTipsAfterCallResp resp, long cargoId, String referPage,
                                     String referFloor, String referTab, boolean sendMsgOnPayClick
    ) {
        Intent intent = new Intent(context, CalledToPayDialogActivity.class);
        // initData reads this back with getParcelableExtra, so the response travels as a
        // Parcelable and arrives in the activity as its own copy.
        intent.putExtra(KEY_CALL_RESP, resp);
        intent.putExtra(KEY_CARGO_ID, cargoId);
        intent.putExtra(KEY_REFER_PAGE, referPage);
        intent.putExtra(KEY_REFER_FLOOR, referFloor);
        intent.putExtra(KEY_REFER_TAB, referTab);
        intent.putExtra(KEY_FLAG_SEND_MSG, sendMsgOnPayClick);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_called_to_pay_dialog);
        mImgCalledToPayTitle = findViewById(R.id.img_called_to_pay_title);
        tvStartCity = findViewById(R.id.tv_start_city);
        tvCargoInfo = findViewById(R.id.tv_cargo_info);
        ivCalledToPayPopContent = findViewById(R.id.iv_called_to_pay_pop_content);

        // All three clickable views share onClick, which branches on the view id.
        findViewById(R.id.tv_called_to_pay_left_btn).setOnClickListener(this);
        findViewById(R.id.tv_called_to_pay_right_btn).setOnClickListener(this);
        findViewById(R.id.img_dialog_close_btn).setOnClickListener(this);

        // Runs after the views are bound, because it fills them and may finish the activity.
        initData();
    }

    private void initData() {
        payTipsAfterCallResp = getIntent().getParcelableExtra(KEY_CALL_RESP);
        // A missing cargo id reads as 0 and is still used in logs and the pay request.
        this.cargoId = getIntent().getLongExtra(KEY_CARGO_ID, 0);
        this.isSendMsgOnPayClick = getIntent().getBooleanExtra(KEY_FLAG_SEND_MSG, false);
        // When the response or its dialog is null, the activity finishes without drawing anything
        // or sending the exposure log.
        if (payTipsAfterCallResp != null && payTipsAfterCallResp.dialog != null) {
            ImageLoader.with(this).load(payTipsAfterCallResp.dialog.iconUrl)
                    .into(mImgCalledToPayTitle);
            tvStartCity.setText(SubscribeUtils.formatLineAddIcon(this, payTipsAfterCallResp.dialog.cargoInfo.startCityName, payTipsAfterCallResp.dialog.cargoInfo.endCityName));
            tvCargoInfo.setText(payTipsAfterCallResp.dialog.cargoInfo.cargoDetail);
            // An empty pay tip hides both the bubble text and its arrow, so no empty bubble is
            // left on screen.
            if (TextUtils.isEmpty(payTipsAfterCallResp.dialog.payTips)) {
                ivCalledToPayPopContent.setVisibility(View.GONE);
                findViewById(R.id.iv_called_to_pay_pop_arrow).setVisibility(View.GONE);
            } else {
                ivCalledToPayPopContent.setText(payTipsAfterCallResp.dialog.payTips);
            }
            // The exposure log is sent only on this branch, once per creation of the activity.
            getCommonLogBuilder().elementId("normalcargo_to_deposit_popup").view().enqueue();
        } else {
            finish();
        }

    }

    /**
     * Toggles the dialog body and switches the window background between half-transparent black
     * and fully transparent, so a hidden dialog leaves no dim layer behind.
     */
    private void setRootVisible(boolean visible) {
        if (visible) {
            findViewById(R.id.ll_called_to_pay_layout).setVisibility(View.VISIBLE);
            if (getWindow() != null) {
                getWindow().getDecorView().setBackgroundColor(Color.parseColor("#80000000"));
            }
        } else {
            findViewById(R.id.ll_called_to_pay_layout).setVisibility(View.GONE);
            if (getWindow() != null) {
                getWindow().getDecorView().setBackgroundColor(Color.parseColor("#00000000"));
            }
        }
    }

    @Override
    public void onClick(View v) {

        // The not-pay button opens the reason dialog and hides this layout instead of finishing,
        // so the activity stays alive behind that dialog.
        if (v.getId() == R.id.tv_called_to_pay_left_btn) {
            new PayCancelReasonDialog(this, payTipsAfterCallResp.dialog.notPayReasonList).show();
            setRootVisible(false);
            getCommonLogBuilder().elementId("normalcargo_not_pay").tap().enqueue();

        }

        if (v.getId() == R.id.tv_called_to_pay_right_btn) {

            // With the flag set, no payment starts here. Instead a JSON event goes out on
            // EventBus; for cargo 123 it is
            // {"eventName":"PAY_DEPOSIT_ALERT","containerType":"rn","data":{"cargoId":"123"}},
            // with the id as a string.
            if (isSendMsgOnPayClick) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("cargoId", String.valueOf(cargoId));
                    JSONObject paramJson = new JSONObject();
                    paramJson.put("eventName", "PAY_DEPOSIT_ALERT");
                    paramJson.put("containerType", "rn");
                    paramJson.put("data", jsonObject);
                    EventBus.getDefault().post(paramJson);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Builds the cargo summary that the order service needs from the response's cargo
                // info and the id passed in the intent.
                BriefCargDetailInfo cargoInfo = new BriefCargDetailInfo();
                cargoInfo.cargoId = cargoId;
                cargoInfo.shipperName = payTipsAfterCallResp.dialog.cargoInfo.shipperName;
                cargoInfo.start = payTipsAfterCallResp.dialog.cargoInfo.startCityId;
                cargoInfo.end = payTipsAfterCallResp.dialog.cargoInfo.endCityId;
                cargoInfo.consignorUserId = new UserId(payTipsAfterCallResp.dialog.cargoInfo.cargoUserId);
                // Without the host order service, only a debug log is written and no payment
                // starts, yet the tap is still logged and the activity still finishes.
                if (ApiManager.getImpl(HostOrderService.class) != null) {
                    ApiManager.getImpl(HostOrderService.class).startPayCargo(this,
                            cargoInfo, getIntent().getStringExtra(KEY_REFER_PAGE), getIntent().getStringExtra(KEY_REFER_FLOOR), getIntent().getStringExtra(KEY_REFER_TAB));
                } else {
                    Ymmlog.d("订单插件未启动", "OrderCommonService==null");
                }

            }

            // The tap log and finish run in both branches, so a pay tap always closes the dialog.
            getCommonLogBuilder().elementId("normalcargo_pay_deposit").tap().enqueue();
            finish();
        }

        if (v.getId() == R.id.img_dialog_close_btn) {
            finish();
        }
    }

    /**
     * Each call returns a fresh builder carrying the page name, the refer page from the intent and
     * cargo_id; callers add the element id and action, then enqueue it.
     */
    public CommonLogBuilder getCommonLogBuilder() {
        CommonLogBuilder commonLogBuilder = YmmLogger.commonLog().page(CalledToPayDialogActivity.PAGE_NAME);
        commonLogBuilder.refer(getIntent().getStringExtra(KEY_REFER_PAGE));
        commonLogBuilder.param("cargo_id", cargoId);
        return commonLogBuilder;
    }

    /**
     * Holds no state, so it can be created anywhere to make the request and send the follow-up
     * events without an activity instance.
     */
    public static class Helper {

        /**
         * The request runs asynchronously on the plugin context, and the results arrive in the
         * callback below. The refer values are only forwarded to buildIntent and to the React
         * Native payloads.
         */
        public void showBuyoutViolateRuleDialog(
                PayTipsAfterCallReq payTipsAfterCallReq,
                String referPage, String referFloor, String referTab
        ) {

            ServiceManager.getService(Service.class).payTipsAfterCall(payTipsAfterCallReq).enqueue(PluginCargoContextUtil.get(), new YmmSilentCallback<JsonResult<PayTipsAfterCallResp>>() {
                @Override
                public void onBizSuccess(JsonResult<PayTipsAfterCallResp> respJsonResult) {
                    super.onBizSuccess(respJsonResult);

                    // The notification carries the original request so listeners can tell which
                    // call it answers.
                    PayTipsAfterCallNotification payTipsAfterCallNotification = new PayTipsAfterCallNotification();
                    payTipsAfterCallNotification.payTipsAfterCallReq = payTipsAfterCallReq;

                    // This is sent before the response is checked, so a null response still sends
                    // the event with an empty JSON object.
                    sendMsgPayTipsMsg(respJsonResult, payTipsAfterCallReq.cargoId, payTipsAfterCallReq.callTime, referPage);

                    if (respJsonResult != null && respJsonResult.getData() != null) {
                        payTipsAfterCallNotification.actionType = respJsonResult.getData().type;
                        // The three type checks are separate ifs, each comparing data.type with
                        // one constant. Privacy 1 counts as a virtual-number call, and any other
                        // value counts as a normal call.
                        if (respJsonResult.getData().type == PayTipsAfterCallResp.TYPE_SHOW_DIALOG) {
                            ApiManager.getImpl(IPluginController.class)
                                    .startActivity(PluginCargoContextUtil.get(),
                                            buildIntent(PluginCargoContextUtil.get(),
                                                    respJsonResult.getData(), payTipsAfterCallReq.cargoId, referPage, referFloor, referTab));
                            if (payTipsAfterCallReq.privacy == 1) {
                                VirtualNumberStoreHelper.addCallCount();
                            } else {
                                VirtualNumberStoreHelper.addNormalCallCount();
                            }
                        }
                        // A pop response refreshes the bottom bar through RefreshBottomEvent,
                        // bumps the same call counter as the dialog case, then sends the bubble
                        // tip to React Native.
                        if (respJsonResult.getData().type == PayTipsAfterCallResp.TYPE_SHOW_POP) {
                            RefreshBottomEvent refreshGoingCargoEvent = new RefreshBottomEvent();
                            refreshGoingCargoEvent.isRefresh = true;
                            refreshGoingCargoEvent.refreshTips = respJsonResult.getData().bubbleTips;
                            EventBus.getDefault().post(refreshGoingCargoEvent);
                            if (payTipsAfterCallReq.privacy == 1) {
                                VirtualNumberStoreHelper.addCallCount();
                            } else {
                                VirtualNumberStoreHelper.addNormalCallCount();
                            }
                            sendMsgPayPopMsg(respJsonResult.getData().bubbleTips);


                        }

                        // Returning here skips the notification at the end, so a guide response
                        // with no dialog, or with title, tips and icon all empty, posts nothing on
                        // EventBus.
                        if (respJsonResult.getData().type == PayTipsAfterCallResp.TYPE_GUIDE_DIALOG) {
                            PayTipsAfterCallResp.DialogBean dialog = respJsonResult.getData().dialog;
                            if (dialog == null) {
                                return;
                            }

                            if (TextUtils.isEmpty(dialog.title) && TextUtils.isEmpty(dialog.payTips) && TextUtils.isEmpty(dialog.iconUrl)) {
                                return;
                            }

                            try {
                                // Each value is URL-encoded before it is appended; for example,
                                // the title "a b" becomes "&title=a+b". An encoding error is
                                // caught, and then no page opens.
                                String url = "ymm://rn.global-business/bizpop?contenttype=1&theme=2&pagetype=newdrivercallguidemodal&biztype=newdrivercallguidemodal";
                                url = urlAddParams(url, "title", dialog.title);
                                url = urlAddParams(url, "paytips", dialog.payTips);
                                url = urlAddParams(url, "iconurl", dialog.iconUrl);
                                IntentUtil.start(url);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Reached for every non-null response except the early returns above;
                        // actionType is the raw response type.
                        EventBus.getDefault().post(payTipsAfterCallNotification);
                    } else {
                        // A missing response or missing data is reported as TYPE_NO_ACTION, so
                        // listeners still get one notification.
                        Ymmlog.d("CalledToPayDialogActivity", "payTipsAfterCallResp或者Data为null" + respJsonResult);
                        payTipsAfterCallNotification.actionType = PayTipsAfterCallNotification.TYPE_NO_ACTION;
                        EventBus.getDefault().post(payTipsAfterCallNotification);
                    }

                }

                // The key is appended as given, and "&" is always added first, so the URL must
                // already carry a query string.
                public String urlAddParams(String url, String key, String value) throws UnsupportedEncodingException {
                    // a missing value is sent as an empty parameter
                    return url + "&" + key + "=" + (value == null ? "" : URLEncoder.encode(value, "UTF-8"));
                }

                // A failed request sends no React Native event and starts no UI, but it still
                // posts a TYPE_NO_ACTION notification with the request.
                @Override
                public void onError(Call<JsonResult<PayTipsAfterCallResp>> call, ErrorInfo error) {
                    super.onError(call, error);
                    PayTipsAfterCallNotification payTipsAfterCallNotification = new PayTipsAfterCallNotification();
                    payTipsAfterCallNotification.payTipsAfterCallReq = payTipsAfterCallReq;
                    payTipsAfterCallNotification.actionType = PayTipsAfterCallNotification.TYPE_NO_ACTION;
                    EventBus.getDefault().post(payTipsAfterCallNotification);
                }
            });
        }


        /**
         * Sends callType "1" with the tip. An empty tip sends an empty object to the same
         * "DrvierCargoDetailBottomTips" event, and any failure only prints a stack trace.
         */
        private void sendMsgPayPopMsg(String bubbleTips) {
            try {
                JSONObject jsonObject = new JSONObject();
                if (!TextUtils.isEmpty(bubbleTips)) {
                    jsonObject.put("text", bubbleTips);
                    jsonObject.put("callType", "1");
                }
                IRNService irnService = ApiManager.getImpl(IRNService.class);
                if (irnService != null) {
                    irnService.sendEventToContainer(new ReactNativeEvent(ReactNativeEvent.Container.ACTIVITY, "ymmcargo",
                            "DrvierCargoDetailBottomTips", jsonObject.toString())
                    );
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        /**
         * Uses callType "2" and copies the response type and bubble tip, with callTime as
         * duration. Without data, an empty JSON string is sent.
         */
        private void sendMsgPayTipsMsg(JsonResult<PayTipsAfterCallResp> respJsonResult, long cargoId, long callTime, String referPage) {
            try {
                JSONObject jsonObject = new JSONObject();
                if (respJsonResult != null && respJsonResult.getData() != null) {
                    PayTipsAfterCallResp respData = respJsonResult.getData();
                    jsonObject.put("text", respData.bubbleTips);
                    jsonObject.put("callType", "2");
                    jsonObject.put("type", respData.type);
                    jsonObject.put("cargoId", cargoId);
                    jsonObject.put("duration", callTime);
                    jsonObject.put("fromPage", referPage);
                }
                sendTelephoneCallNotificationKeyEvent(jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Public variant for callers without a server response. It sends callType "1" plus the
         * logged-in driver's user id; any exception, including a JSON error, is only printed.
         */
        public void sendMsgPayTipsMsg(long cargoId, long callTime, String referPage) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("callType", "1");
                jsonObject.put("fromPage", referPage);
                jsonObject.put("cargoId", cargoId);
                jsonObject.put("driverUserId", ApiManager.getImpl(AccountService.class).getUserId());
                jsonObject.put("duration", callTime);
                sendTelephoneCallNotificationKeyEvent(jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Here "privacy" is always the string "1", while the boolean privacy argument is written
         * under "showBJTime"; timestamp and duration are passed through unchanged.
         */
        public void sendMsgPayTipsMsg(long cargoId, String referPage, boolean privacy, long timestamp, long callTime) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("callType", "2");
                jsonObject.put("fromPage", referPage);
                jsonObject.put("cargoId", cargoId);
                jsonObject.put("privacy", "1");
                jsonObject.put("driverUserId", ApiManager.getImpl(AccountService.class).getUserId());
                jsonObject.put("showBJTime", privacy);
                jsonObject.put("timestamp", timestamp);
                jsonObject.put("duration", callTime);
                sendTelephoneCallNotificationKeyEvent(jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        /**
         * All three sendMsgPayTipsMsg overloads end here. When no IRNService is registered, the
         * payload is dropped without a log.
         */
        private void sendTelephoneCallNotificationKeyEvent(String arg) {
            IRNService irnService = ApiManager.getImpl(IRNService.class);
            if (irnService != null) {
                irnService.sendEventToContainer(new ReactNativeEvent(ReactNativeEvent.Container.ACTIVITY, "ymmcargo",
                        "TelephoneCallNotificationKey", arg)
                );
            }
        }

        /**
         * Retrofit-style declaration; ServiceManager.getService supplies the implementation, and
         * the request object becomes the POST body.
         */
        interface Service {
            @POST("/cargo-detail/payTipsAfterCall")
            Call<JsonResult<PayTipsAfterCallResp>> payTipsAfterCall(@Body PayTipsAfterCallReq payTipsAfterCallReq);
        }
    }
}
