/*
 * Turns a tap on a call-log action button into analytics events and then an action. The Context
 * overloads of startBtnAction log through addYmmLogger and then call blockVerify. For five button
 * types, blockVerify asks the server whether the contact is blocked and shows a dialog when it is.
 * Otherwise it either navigates with jumpToPage or, for some driver-side types, first calls
 * requestButtonsClick, whose server strategy decides between a toast, navigation and updating the
 * button through ItemChangeCallback. The branches depend on the button type string, on the page
 * source and on ClientUtil.isDriverClient(). Nothing is shared between calls except the constants.
 */
package com.mb.cargomatch.biz.search.calllog.utils;

import com.lorvonix.biz.order.impl.calllog.utils.CallLogYmmLoggerUtil;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.mb.cargomatch.base.util.CMNetUtil;
import com.lorvonix.biz.order.impl.calllog.beans.StartBtnActionBean;
import com.mb.cargomatch.biz.search.calllog.request.CalllogBlockVerifyReq;
import com.mb.cargomatch.biz.search.calllog.request.CalllogButtonClickReq;
import com.lorvonix.biz.order.impl.calllog.response.ButtonListDTO;
import com.mb.cargomatch.biz.search.calllog.response.CalllogBlockVerifyResp;
import com.mb.cargomatch.biz.search.calllog.response.CalllogButtonClickResp;
import com.lorvonix.biz.order.impl.common.calllog.CalllogDataModel;
import com.mb.cargomatch.biz.search.calllog.service.NewCalllogService;
import com.mb.lib.bridge.service.OnInvokeListener;
import com.mb.lib.network.core.BizSafeCallback;
import com.mb.lib.network.core.Call;
import com.mb.lib.network.error.ErrorInfo;
import com.mb.lib.network.response.BizObjResponse;
import com.lorvonix.biz.cargo.api.mht.IVirtualNumberService;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.xavier.XRouter;
import com.lorvonix.pulgin.cargo.common.biz.lib.utils.ClientUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static and the only fields are constants, so no state carries over between taps
 * or screens.
 */
public class CallLogBtnActionUtils {
    private static final String TAG = "CallLogBtnActionUtils";
    /**
     * Only TAG_PAGE_SOURCE_MIX is tested in this code; it sends short tapLog events in place of
     * SPM builders, and any other source, HOME included, takes the builder path.
     */
    public static final int TAG_PAGE_SOURCE_HOME = 1;
    public static final int TAG_PAGE_SOURCE_MIX = 3;

    /**
     * These type strings are matched exactly, case included, against ButtonListDTO.getType() in
     * switch and equals checks, so they must equal the server's values.
     */
    public static final String TELEPHONE_CONTACT = "telephoneContact";    //电话联系
    private static final String SEND_IM_MESSAGE = "sendImMessage";    //发送IM消息
    public static final String BUSY_LINE_QUEUE = "busyLineQueue";//已有电话排队
    private static final String VIEW_ORDER = "viewOrder";//查看订单
    private static final String PAY_DEPOSIT = "payDeposit";//支付定金"查看报价"按钮类型

    private static final String DESIGNATED_CARRIER="designatedCarrier";//指定运力"查看报价"按钮类型
    private static final String SEND_CERTIFICATES="sendCertificates";//发送证件给货主"查看报价"按钮类型
    private static final String UPLOAD_RECEIPT="uploadReceipt";//回传回单至货主"查看报价"按钮类型
    private static final String HAIR_POSITION="hairPosition";//发送定位给货主"查看报价"按钮类型


    /**
     * 交互后ui展示/按钮点击后样式变更，回调
     */
    public interface ItemChangeCallback{
        void ItemChange(ButtonListDTO item);
    }
    /** toast并且操作本次点击按钮（显示or隐藏）  **/
    private static final String SHOW_BUTTON="showButton";//显示该按钮，可跳转至对应的页面
    public static final String REMARKS = "remarks";//备注
    private static final String SHOW_TOAST="showToast";//展示toast，并且可以弹出消息窗口
    private static final String TOAST_AND_HIDE_BUTTON="toastAndHideButton";//toast后，消失此按钮
    private static final String TOAST_AND_SHOW_BUTTON="toastAndShowButton";//toast后，显示此按钮并且可以条调位对应的页面
    private static final String SHOW_DEFAULT="showDefault";//显示默认行为，当前什么都不显示，展示无按钮时展示的默认行为
    /**
     * Passed with the remark jump; the fragment's result handling has to check for this same code.
     */
    public static final int REMARK_REQUEST_CODE=1001;
    /**
     * Key looked up in the item's extra map and copied under the same name into the assignDriver
     * bridge parameters.
     */
    public static final String KEY_VERTICAL="vertical";

    /**
     * Sends the view (exposure) log for a button type; an empty or null type is only written to
     * the local log, and types outside the four cases send nothing.
     */
    public static void addYmmLoggerForView(Context context, String type, int source){
        if(TextUtils.isEmpty(type)){
            Ymmlog.i(TAG, "addYmmLoggerForView error type: " + type);
            return;
        }
        String typeLogger = "";
        switch (type) {
            case TELEPHONE_CONTACT:
                // The event name depends on the client kind: driver builds log tap_call_view and
                // the other client logs tap_call.
                if(ClientUtil.isDriverClient()) {
                    typeLogger = "tap_call_view";
                }else {
                    typeLogger = "tap_call";
                }
                CallLogYmmLoggerUtil.newViewLog(context, typeLogger, source, null);
                break;
            case PAY_DEPOSIT:
                if(ClientUtil.isDriverClient()) {
                    typeLogger = "pay_handsel_view";
                }
                CallLogYmmLoggerUtil.newViewLog(context, typeLogger, source, null);
                break;
            case SEND_IM_MESSAGE:
                if(!ClientUtil.isDriverClient()){
                    typeLogger = "IM_view";
                }
                CallLogYmmLoggerUtil.newViewLog(context, typeLogger, source, null);
                break;
            case CallLogBtnActionUtils.DESIGNATED_CARRIER:
                if(!ClientUtil.isDriverClient()){
                    typeLogger = "to_assign_view";
                }
                CallLogYmmLoggerUtil.newViewLog(context, typeLogger, source, null);
                break;
            default:
                break;
        }
    }

    //备注埋点
    public static void startBtnAction(Fragment fragment,String cargoId,String router,int source){
        // The MIX source logs the short event remarks_click, while other sources build an SPM
        // event that carries cargo_id.
        if (source == CallLogBtnActionUtils.TAG_PAGE_SOURCE_MIX) {
            CallLogYmmLoggerUtil.tapLog(REMARKS + "_click", source);
        } else {
            CallLogYmmLoggerUtil.createSpmBuilder(REMARKS, source).param("cargo_id", cargoId).tap().enqueue();
        }
        // With an empty router only the log is sent; otherwise the remark page opens for a result
        // that comes back to the fragment under REMARK_REQUEST_CODE.
        if (!TextUtils.isEmpty(router)) {
            BaseRouteUtil.jumpWithActivityResult(fragment, router, REMARK_REQUEST_CODE, CallLogYmmLoggerUtil.getSPM(source,REMARKS));
        }
    }


    /**
     *
     * @param context
     * @param pageSource  来源页面
     * @param startBtnActionBean
     * @param itemChangeCallback 状态变更接口
     */
    public static void startBtnAction(Context context, int pageSource, StartBtnActionBean startBtnActionBean, ItemChangeCallback itemChangeCallback) {
        // A null bean or context drops the tap before any log is sent.
        if(startBtnActionBean == null || context == null) {
            return;
        }
        // Logging runs before the block check, so the tap is counted even when the server then
        // blocks the action with a dialog.
        addYmmLogger(startBtnActionBean, pageSource);
        blockVerify(context, pageSource, startBtnActionBean, itemChangeCallback);
    }


    /**
     * Same flow without a callback, so button-changing strategies in requestButtonsClick still
     * toast or navigate but cannot update the item on screen.
     */
    public static void startBtnAction(Context context, int pageSource, StartBtnActionBean startBtnActionBean) {
        if(startBtnActionBean == null || context == null) {
            return;
        }
        addYmmLogger(startBtnActionBean, pageSource);
        blockVerify(context, pageSource, startBtnActionBean, null);
    }


    /**
     * Expects the bean's item and the item's type to be non-null, since a switch on a null String
     * throws. Types without a case, such as BUSY_LINE_QUEUE and UPLOAD_RECEIPT, send no tap log.
     */
    private static void addYmmLogger(StartBtnActionBean startBtnActionBean, int pageSource){
        CommonLogBuilder builder;
        boolean isUndercarriage = false;
        ButtonListDTO item = startBtnActionBean.getItem();
        switch (startBtnActionBean.getItem().getType()){
            case SEND_IM_MESSAGE:
                // im发送消息
                if (!ClientUtil.isDriverClient()) {
                    builder=CallLogYmmLoggerUtil.createSpmBuilder("IM", pageSource).param("driver_id",startBtnActionBean.getFromUid())
                                    .param("cargo_id", startBtnActionBean.getCargoId());
                    builder.tap().enqueue();
                } else {
                    // For the driver client the event is massage_click on the MIX source and IM on
                    // any other source, without cargo or user parameters.
                    CallLogYmmLoggerUtil.tapLog(pageSource == TAG_PAGE_SOURCE_MIX ? "massage_click" : "IM", pageSource);
                }
                break;
            case VIEW_ORDER:
                // 查看订单
                if (ClientUtil.isDriverClient()) {
                    if (pageSource == TAG_PAGE_SOURCE_MIX) {
                        CallLogYmmLoggerUtil.tapLog("order_click", pageSource);
                    } else {
                        builder=CallLogYmmLoggerUtil.createSpmBuilder("View_order", pageSource).param("order_id", startBtnActionBean.getOrderId()).param("is_private",startBtnActionBean.getVirtualCargoType());
                        builder.tap().enqueue();
                    }
                }else{
                    builder=CallLogYmmLoggerUtil.createSpmBuilder("View_order", pageSource).param("order_id", startBtnActionBean.getOrderId());
                    builder.tap().enqueue();
                }

                break;
            // Sending certificates and sending position share one event: send_card_click on MIX,
            // or to_talk with cargo_id and is_private elsewhere.
            case SEND_CERTIFICATES:
            case HAIR_POSITION:
                if(pageSource == TAG_PAGE_SOURCE_MIX){
                    CallLogYmmLoggerUtil.tapLog("send_card_click",pageSource);
                }else{
                    CallLogYmmLoggerUtil.createSpmBuilder("to_talk",pageSource).param("cargo_id",startBtnActionBean.getCargoId())
                            .param("is_private",startBtnActionBean.getVirtualCargoType()).tap().enqueue();
                }
                break;
            case TELEPHONE_CONTACT:
                // 20: 货源已下架
                if (startBtnActionBean.getDisplayCargoStatus() == 20) {
                    // A display status of 20 switches the event name to tap_call_undercarriage and
                    // skips traceFrom and is_from_dialable.
                    isUndercarriage = true;
                }
                String typeLogger = isUndercarriage ? "tap_call_undercarriage":"tap_call";
                builder = CallLogYmmLoggerUtil.createSpmBuilder(typeLogger,pageSource).param("cargo_id",startBtnActionBean.getCargoId())
                        .param("user_id",startBtnActionBean.getFromUid())
                        .param("is_private",startBtnActionBean.getVirtualCargoType());
                if(!isUndercarriage) {
                    builder.param("traceFrom", "A");
                    // is_from_dialable is 1 when the item's end timestamp is now or later; for
                    // example, an end time 5000 ms ahead of the current millis gives 1. A null
                    // extras object or a non-numeric value throws inside the try, is logged, and
                    // leaves 0.
                    int isMaskNum = 0;
                    try {
                        long callTimeStamp = Long.parseLong(item.getExtras().getEndTimeStamp());
                        if (callTimeStamp >= System.currentTimeMillis()) {
                            isMaskNum = 1;
                        }
                        Ymmlog.i(TAG,"tap_call : time = " + callTimeStamp + "/cargoid = " +startBtnActionBean.getCargoId());
                    } catch (Exception e) {
                        Ymmlog.w(TAG, "Exception error" + e.toString());
                    }
                    builder.param("is_from_dialable", isMaskNum);
                }
                // On the MIX source the builder assembled above is never sent; only the short
                // call_shipper event goes out.
                if (pageSource == TAG_PAGE_SOURCE_MIX) {
                    CallLogYmmLoggerUtil.tapLog("call_shipper", pageSource);
                }else {
                    builder.tap().enqueue();
                }
                break;
            // Sent the same way on every page source, MIX included, with cargo_id and is_private.
            case DESIGNATED_CARRIER:
                // 点击指定运力
                builder = CallLogYmmLoggerUtil.createSpmBuilder("to_assign",pageSource).param("cargo_id",startBtnActionBean.getCargoId())
                        .param("is_private",startBtnActionBean.getVirtualCargoType());
                builder.tap().enqueue();
                break;
            case PAY_DEPOSIT:
                // 司机点击支付定金
                if (pageSource == TAG_PAGE_SOURCE_MIX) {
                    CallLogYmmLoggerUtil.tapLog("recently_pay_click", pageSource);
                } else {
                    CallLogYmmLoggerUtil.createSpmBuilder("pay_deposit", pageSource).param("cargo_id", startBtnActionBean.getCargoId())
                            .param("user_id", startBtnActionBean.getFromUid())
                            .param("is_private", startBtnActionBean.getVirtualCargoType()).tap().enqueue();
                }
                break;
        }
    }

    /**
     * 跳转
     *
     * @param context
     * @param pageSource
     */
    private static void jumpToPage(Context context, int pageSource, StartBtnActionBean startBtnActionBean) {
        // Null checks come first so that later code can call getItem() freely.
        if (startBtnActionBean == null || startBtnActionBean.getItem() == null || context == null) {
            Ymmlog.i(TAG, "jump fail for empty");
            return;
        }
        // A non-empty jump schema on the item wins over every type-based action below.
        if (!TextUtils.isEmpty(startBtnActionBean.getItem().getJumpSchema())) {
            XRouter.resolve(context, startBtnActionBean.getItem().getJumpSchema()).start(context);
            return;
        }
        if (TextUtils.isEmpty(startBtnActionBean.getItem().getType())) {
            return;
        }
        // Only three types have an action here, so SEND_IM_MESSAGE, SEND_CERTIFICATES or
        // HAIR_POSITION without a schema end with no navigation.
        switch (startBtnActionBean.getItem().getType()) {
            case TELEPHONE_CONTACT:
                jumpToIm(context, pageSource, startBtnActionBean);
                break;
            case PAY_DEPOSIT:
                onPayDeposit(context,pageSource,startBtnActionBean.getItem(), startBtnActionBean.getCargoId());
                break;
            case DESIGNATED_CARRIER:
                onDesignatedCarrier(context,pageSource,startBtnActionBean.getItem(), startBtnActionBean.getCargoId(),startBtnActionBean.getFromUid());
                break;
        }
    }

    private static void jumpToIm(Context context, int pageSource,StartBtnActionBean startBtnActionBean) {
        // The contact type picks the call route. Type 3 starts the item's schema when it is
        // non-null, and type 2 uses the privacy-call flows below. Any other value, null included,
        // requests call data through CalllogDataModel and then opens the tel route; cargoId is
        // formatted with %d, so cargo 42 gives cargoid=42, and the SPM event follows the same
        // status-20 rule as the tap log.
        if (startBtnActionBean.getContactType() != null && startBtnActionBean.getContactType() == 3) { //im曼哈顿
            if(startBtnActionBean.getItem() != null && startBtnActionBean.getItem().getJumpSchema() != null) {
                XRouter.resolve(context, startBtnActionBean.getItem().getJumpSchema()).start(context);
            }
        } else if (startBtnActionBean.getContactType() != null && startBtnActionBean.getContactType() == 2) { //twincall曼哈顿
            // With contact type 2, virtual cargo type "1" opens a Flutter page with a JSON
            // payload, "2" or "3" hands the call to IVirtualNumberService, and any other value,
            // null included, does nothing.
            if ("1".equals(startBtnActionBean.getVirtualCargoType())) {
                JSONObject manhadun = new JSONObject();
                try {
                    manhadun.put("biztype", "manhattan");
                    manhadun.put("bizid", startBtnActionBean.getCargoId());
                    manhadun.put("cargoId", startBtnActionBean.getCargoId());
                    // 接听方的userId
                    manhadun.put("calledid", startBtnActionBean.getFromUid());
                    manhadun.put("frompage", "");
                    manhadun.put("traceFrom", "call_log");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // appendQueryParameter URL-encodes the JSON text. If a put had thrown, the page
                // still opens with whatever fields were added before the failure.
                XRouter.resolve(context, Uri.parse(
                                "ymm://flutter.dynamic/dynamic-page?biz=fta-privacy-call&page=pages-virtual-contact-common-modal-index&transparent=true&animate=false")
                        .buildUpon()
                        .appendQueryParameter("ismanhadun", "1")
                        .appendQueryParameter("manhadun", manhadun.toString())
                        .appendQueryParameter("cargoId", String.valueOf(startBtnActionBean.getCargoId()))
                        .build()).start(context);
            } else if ("2".equals(startBtnActionBean.getVirtualCargoType()) || "3".equals(startBtnActionBean.getVirtualCargoType())) {
                // The service is looked up through ApiManager on each tap and receives the cargo
                // id, the other user's id and the call_log source.
                ApiManager.getImpl(IVirtualNumberService.class)
                        .onVirtualCallSchema(context, startBtnActionBean.getCargoId(), startBtnActionBean.getFromUid(), "call_log");
            }
        }  else { // A拨
            // 获取呼叫参数
            CalllogDataModel.getDriverCalllogDataResp(context,String.valueOf(startBtnActionBean.getCargoId()));
            // 跳转到呼叫页面
            BaseRouteUtil.jumpWithXRoute(context,
                    String.format(Locale.getDefault(), "ymm://view/tel?num=%s&cargoid=%d&pagename=new_im_calllog&referpagename=",
                            startBtnActionBean.getTelNum(),
                            startBtnActionBean.getCargoId()),
                    CallLogYmmLoggerUtil.getSPM(pageSource,startBtnActionBean.getDisplayCargoStatus() == 20 ? "tap_call_undercarriage" : "tap_call"));
        }
    }
    /** 司机查看报价页面 支付定金 **/
    private static void onPayDeposit(Context context,int pageSource, ButtonListDTO item,long cargoId){
        // Runs a bridge check (module cargo, method checkColdTruckPreOrder, preAction 2) before
        // opening payment. The item argument is not read here.
        Map<String, Object> input = new HashMap<>();
        input.put("module", "cargo");
        input.put("method", "checkColdTruckPreOrder");

        Map<String, Object> inputParam = new HashMap<>();
        inputParam.put("cargoId", cargoId);
        inputParam.put("preAction", 2);
        inputParam.put("fromPage", "new_im_calllog");
        inputParam.put("sourcePage", "callRecord");
        input.put("params", inputParam);
        BaseRouteUtil.jumpWithBridge(context, input, CallLogYmmLoggerUtil.getSPM(pageSource,"pay_deposit"), new OnInvokeListener() {
            @Override
            public void onResult(boolean success, Map<String, String> map) {
                if (success) {
                    String url = String.format(Locale.getDefault(), "ymm://view/payorder?cargo_id=%d&ReferPage=callRecordIM&load_type=1&traceFrom=call_log", cargoId);
                    BaseRouteUtil.jumpWithXRoute(context, url, CallLogYmmLoggerUtil.getSPM(pageSource,"pay_deposit"));
                }
            }
        });
    }

    /** 司机查看报价页面 指定运力**/
    private static void onDesignatedCarrier(Context context,int pageSource, ButtonListDTO item,long cargoId,String driverUserId){
        // Calls the im module's assignDriver through the bridge with the cargo id and the driver's
        // user id, and ignores the result.
        Map<String, Object> input = new HashMap<>();
        input.put("module", "im");
        input.put("method", "assignDriver");

        Map<String, Object> inputParam = new HashMap<>();
        inputParam.put("cargoId", cargoId);
        inputParam.put("fromPage", "new_im_calllog");
        inputParam.put("driverUserId", driverUserId);
        // vertical is copied only when the key exists, and it is copied even if its mapped value
        // is null.
        if (item != null && item.getExtraMap() != null) {
            if(item.getExtraMap().containsKey(KEY_VERTICAL)) {
                inputParam.put(KEY_VERTICAL, item.getExtraMap().get(KEY_VERTICAL));
            }
        }
        input.put("params", inputParam);
        BaseRouteUtil.jumpWithBridge(context, input, CallLogYmmLoggerUtil.getSPM(pageSource,"to_assign"), new OnInvokeListener() {
            @Override
            public void onResult(boolean success, Map<String, String> map) {
            }
        });
    }

    /**
     * 禁言、黑名单校验，否则直接跳页面
     */
    private static void blockVerify(Context context, int pageSource, StartBtnActionBean startBtnActionBean, ItemChangeCallback itemChangeCallback) {
        // Also guards the null checks because this method reads the item before any navigation
        // happens.
        if (startBtnActionBean == null || startBtnActionBean.getItem() == null || context == null) {
            Ymmlog.i(TAG, "jump fail for empty");
            return;
        }
        // The type is used with equals without a null check; addYmmLogger's switch has already
        // required a non-null type on the public paths.
        String type = startBtnActionBean.getItem().getType();
        // Only these five types go through the server block check; every other type skips the
        // network and goes straight to jumpToPage.
        if (type.equals(BUSY_LINE_QUEUE) || type.equals(TELEPHONE_CONTACT) || type.equals(SEND_IM_MESSAGE)
                || type.equals(SEND_CERTIFICATES) || type.equals(HAIR_POSITION)) {
            // The request sends the cargo id as a string, both user ids, the fixed scene
            // cargoOffShelf and the button type.
            CalllogBlockVerifyReq calllogBlockVerifyReq = new CalllogBlockVerifyReq(String.valueOf(startBtnActionBean.getCargoId()),
                    startBtnActionBean.getToUid(), startBtnActionBean.getFromUid(), "cargoOffShelf", type);
            CMNetUtil.INSTANCE.getNetwork().getService(NewCalllogService.class).queryDriverBlockVerify(calllogBlockVerifyReq).enqueue(new BizSafeCallback<BizObjResponse<CalllogBlockVerifyResp>>(context) {
                @Override
                public void onBizSuccess(BizObjResponse<CalllogBlockVerifyResp> callLogResponse) {
                    // Only a successful response whose status is exactly 1 shows the server's
                    // interrupt dialog and stops; any other answer lets the action continue.
                    if (callLogResponse != null &&  callLogResponse.isSuccess() && callLogResponse.getData() != null
                            && callLogResponse.getData().getStatus() != null && callLogResponse.getData().getStatus() == 1) {
                        CalllogInterruptDialogUtil.INSTANCE.showInterruptDialog(context, callLogResponse.getData().getDialog());
                    } else {
                        // Driver builds jump directly for certificates and position and ask the
                        // button-click API for the other three types, while the other client
                        // always jumps directly.
                        if (ClientUtil.isDriverClient()) {
                            /****        司机端     ****/
                            if(type.equals(SEND_CERTIFICATES) || type.equals(HAIR_POSITION)) { //发送证件给给货主、发送定位给货主
                                jumpToPage(context,pageSource, startBtnActionBean);
                            }else {
                                /** 已有电话排队/电话联系 模糊事件点击 phoneCallPop   **/
                                if (type.equals(BUSY_LINE_QUEUE) || type.equals(TELEPHONE_CONTACT)) {
                                    // The request key is busyLineQueuePop for a busy line and
                                    // phoneCallPop for a telephone contact; IM uses its own type
                                    // string as the key.
                                    String typeLogger = type.equals(BUSY_LINE_QUEUE) ? "busyLineQueuePop" : "phoneCallPop";
                                    requestButtonsClick(context, pageSource, startBtnActionBean, itemChangeCallback, type, typeLogger);
                                }else  if (type.equals(SEND_IM_MESSAGE)){ /** 发送IM消息 **/
                                    requestButtonsClick(context, pageSource, startBtnActionBean, itemChangeCallback, type, SEND_IM_MESSAGE);
                                }
                            }
                        } else {
                            /****        货主端    ****/
                            jumpToPage(context,pageSource, startBtnActionBean);
                        }

                     }
                }
                @Override
                public void onError(Call<BizObjResponse<CalllogBlockVerifyResp>> call, ErrorInfo error) {
                    // A failed block check does not stop the user; after the base error handling
                    // it falls through to the normal jump.
                    super.onError(call, error);
                    jumpToPage(context,pageSource, startBtnActionBean);
                }
            });
        } else {
            // Non-checked types reach navigation at once, still after their tap log.
            jumpToPage(context, pageSource, startBtnActionBean);
        }
    }
    /**
     * The request carries the cargo id, the other user's id and typeLogger. The type parameter is
     * not read in this method.
     */
    private static void requestButtonsClick(Context context, int pageSource, StartBtnActionBean startBtnActionBean, ItemChangeCallback itemChangeCallback, String  type,String typeLogger){
        CalllogButtonClickReq calllogButtonClickReq = new CalllogButtonClickReq(String.valueOf(startBtnActionBean.getCargoId()),
                startBtnActionBean.getFromUid(), typeLogger);
        CMNetUtil.INSTANCE.getNetwork().getService(NewCalllogService.class).queryButtonsClick(calllogButtonClickReq).enqueue(new BizSafeCallback<BizObjResponse<CalllogButtonClickResp>>(context) {
            @Override
            public void onBizSuccess(BizObjResponse<CalllogButtonClickResp> response) {
                // A missing response, missing data or empty strategy falls back to the normal
                // jump, so the action is not lost.
                if(response != null && response.getData() != null && !TextUtils.isEmpty(response.getData().getStrategy())) {
                    // SHOW_TOAST only shows a non-empty toast; it neither navigates nor calls the
                    // callback.
                    if(SHOW_TOAST.equals(response.getData().getStrategy())) {//展示toast，并且可以弹出消息窗口
                        if(!TextUtils.isEmpty(response.getData().getToast())) {
                            ToastUtil.showToast(context, response.getData().getToast());
                        }
                    }else if (SHOW_BUTTON.equals(response.getData().getStrategy())) {
                        // SHOW_BUTTON opens the returned button's schema, or does the normal jump
                        // when that button or its schema is missing. The callback then gets the
                        // returned button, which may be null.
                        if(response.getData().getButton() != null && !TextUtils.isEmpty(response.getData().getButton().getJumpSchema())) {
                            XRouter.resolve(context, response.getData().getButton().getJumpSchema()).start(context);
                        } else {
                            jumpToPage(context, pageSource, startBtnActionBean);
                        }
                        if(itemChangeCallback != null){
                            itemChangeCallback.ItemChange(response.getData().getButton());
                        }
                    }else if (TOAST_AND_HIDE_BUTTON.equals(response.getData().getStrategy())){//toast后，消失此按钮
                        if(!TextUtils.isEmpty(response.getData().getToast())){
                            ToastUtil.showToast(context, response.getData().getToast());
                        }
                        if(itemChangeCallback != null){
                            itemChangeCallback.ItemChange(null);
                        }
                    }else if (TOAST_AND_SHOW_BUTTON.equals(response.getData().getStrategy())){//toast后，显示此按钮并且可以条调位对应的页面
                        if(!TextUtils.isEmpty(response.getData().getToast())){
                            ToastUtil.showToast(context, response.getData().getToast());
                        }
                        if(itemChangeCallback != null){
                            itemChangeCallback.ItemChange(response.getData().getButton());
                        }
                    }else if (SHOW_DEFAULT.equals(response.getData().getStrategy())){//显示默认行为，当前什么都不显示，展示无按钮时展示的默认行为
                        jumpToPage(context, pageSource, startBtnActionBean);
                    }
                }else {
                    jumpToPage(context, pageSource, startBtnActionBean);
                }
            }

            @Override
            public void onError(Call<BizObjResponse<CalllogButtonClickResp>> call, ErrorInfo error) {
                // A network failure on this request also falls back to the normal jump once the
                // base error handling has run.
                super.onError(call, error);
                jumpToPage(context,pageSource, startBtnActionBean);
            }
        });
    }
}
