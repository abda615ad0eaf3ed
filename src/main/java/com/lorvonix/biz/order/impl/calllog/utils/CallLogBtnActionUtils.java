/*
 * Turns taps on call-log buttons into tracking events and navigation. Each public entry point
 * first logs an event through CallLogYmmLoggerUtil. The element id for that event is chosen from
 * the button type, whether this is the driver client, and the page source, where pageType 3 means
 * the history page. It then routes the user: a button's own jump schema wins; otherwise the type
 * selects a phone call, a bridge call that assigns a driver, or a bridge check followed by the
 * pay-order page. The element id used for the log also selects the spm passed along with the
 * matching jump.
 */
package com.lorvonix.biz.order.impl.calllog.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.mb.lib.bridge.service.OnInvokeListener;
import com.lorvonix.biz.order.impl.ClientUtil;
import com.lorvonix.biz.order.impl.calllog.beans.StartBtnActionBean;
import com.lorvonix.biz.order.impl.calllog.response.ButtonListDTO;
import com.lorvonix.biz.order.impl.common.calllog.CalllogDataModel;
import com.lorvonix.biz.order.impl.common.utils.BaseRouteUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.xavier.XRouter;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 电话对话 通用按钮 Utils
 */
public class CallLogBtnActionUtils {

    /**
     * Used both as the element id for the remarks tap log and to look up the spm handed to the
     * remarks page jump.
     */
    public final static String REMARKS = "remarks";
    /**
     * Request code passed with the remarks jump, so the result that comes back can be matched to
     * this call.
     */
    public static final int REMARK_REQUEST_CODE = 1001;

    private static final String TAG = "CallLogBtnActionUtils";
    /**
     * Button type values; addYmmLoggerForView, addYmmLogger and jumpToPage each compare the item's
     * type string against these in their switches.
     */
    private static final String VIEW_ORDER = "viewOrder";
    private static final String SEND_IM_MESSAGE = "sendImMessage";
    //补发名片
    private static final String SEND_CERTIFICATES = "sendCertificates";
    private static final String HAIR_POSITION = "hairPosition";
    private static final String TELEPHONE_CONTACT = "telephoneContact";
    private static final String DESIGNATED_CARRIER = "designatedCarrier";
    private static final String PAY_DEPOSIT = "payDeposit";
    private static final String UPLOAD_RECEIPT = "uploadReceipt";
    private static final String DISPLAY_CONTROL = "displayControl";

    /**
     * 添加埋点
     *
     * @param type 按钮类型字段
     */
    public static void addYmmLoggerForView(String type, int pageType) {
        // A null or empty type writes a local note and sends no event.
        if (TextUtils.isEmpty(type)) {
            Ymmlog.i(TAG, "addYmmLoggerForView error type: " + type);
            return;
        }
        switch (type) {
            case SEND_IM_MESSAGE:
                // An empty element id makes viewLog return without logging, so only the non-driver
                // client records IM_view and the driver client sends nothing.
                CallLogYmmLoggerUtil.viewLog(!ClientUtil.isDriverClient() ? "IM_view" : "", pageType);
                break;

            case TELEPHONE_CONTACT:
                // Both client types log here: the driver as tap_call_view and the other as
                // tap_call, each of which is keyed in that client's region table.
                CallLogYmmLoggerUtil.viewLog(ClientUtil.isDriverClient() ? "tap_call_view" : "tap_call", pageType);
                break;

            case DESIGNATED_CARRIER:
                CallLogYmmLoggerUtil.viewLog(!ClientUtil.isDriverClient() ? "to_assign_view" : "", pageType);
                break;

            case PAY_DEPOSIT:
                // Only driver clients log deposit exposure; the other client passes an empty id,
                // so nothing is sent.
                CallLogYmmLoggerUtil.viewLog(ClientUtil.isDriverClient() ? "pay_handsel_view" : "", pageType);
                break;
            default:
                break;
        }
    }

    /**
     * 按钮点击动作
     *
     * @param activity    控制页面
     * @param cargoId     货源id
     * @param jumpSchema  跳转链接
     * @param pageType    页面来源，3为历史记录页
     */
    public static void startBtnAction(Fragment activity, String cargoId, String jumpSchema, int pageType) {
        // The history page goes through tapLog with remarks_click, which is keyed in the history
        // region table; other pages send a remarks tap that carries cargo_id.
        if (pageType == 3) {
            CallLogYmmLoggerUtil.tapLog("remarks_click", pageType);
        } else {
            CallLogYmmLoggerUtil.createSpmBuilder(REMARKS, pageType)
                    .param("cargo_id", cargoId).tap()
                    .enqueue();
        }
        // The tap is logged even without a schema; only the navigation is skipped.
        if (!TextUtils.isEmpty(jumpSchema)) {
            BaseRouteUtil.jumpWithActivityResult(activity, jumpSchema, REMARK_REQUEST_CODE, CallLogYmmLoggerUtil.getSPM(pageType, REMARKS));
        }
    }

    /**
     * 按钮的跳转方法
     *
     * @param context               Context
     * @param pageType              页面来源，3为历史记录页
     * @param startBtnActionBean    StartBtnActionBean
     */
    public static void startBtnAction(Context context, int pageType, StartBtnActionBean startBtnActionBean) {
        // Both checks guard the dereferences in the two helpers, and logging runs first so the tap
        // is recorded before any page is opened.
        if (startBtnActionBean == null || context == null) {
            return;
        }
        addYmmLogger(startBtnActionBean, pageType);
        jumpToPage(context, pageType, startBtnActionBean);
    }


    /**
     * 添加埋点
     *
     * @param startBtnActionBean StartBtnActionBean
     */
    private static void addYmmLogger(StartBtnActionBean startBtnActionBean, int pageType) {
        // With no item there is no type to branch on, so nothing is logged.
        if (startBtnActionBean.getItem() == null) {
            return;
        }
        String type = startBtnActionBean.getItem().getType();
        if (TextUtils.isEmpty(type)) {
            return;
        }
        switch (type) {
            case VIEW_ORDER:
                // Driver clients on the history page send order_click; on other pages drivers add
                // is_private, while non-drivers send only order_id.
                if (ClientUtil.isDriverClient()) {
                    if(pageType==3){
                        CallLogYmmLoggerUtil.tapLog("order_click", pageType);
                    }else {
                        CallLogYmmLoggerUtil.createSpmBuilder("View_order", pageType)
                                .param("order_id", startBtnActionBean.getOrderId())
                                .param("is_private", startBtnActionBean.getVirtualCargoType())
                                .tap().enqueue();
                    }
                } else {
                    CallLogYmmLoggerUtil.createSpmBuilder("View_order", pageType)
                            .param("order_id", startBtnActionBean.getOrderId())
                            .tap().enqueue();
                }
                break;
            case SEND_IM_MESSAGE:
                if (ClientUtil.isDriverClient()) {

                    // Driver IM taps carry no extra params: the history page uses massage_click,
                    // spelled as keyed in the history region table, and other pages use IM.
                    CallLogYmmLoggerUtil.tapLog(pageType == 3 ? "massage_click" : "IM", pageType);
                } else {
                    CallLogYmmLoggerUtil.createSpmBuilder("IM", pageType)
                            .param("driver_id", startBtnActionBean.getFromUid())
                            .param("cargo_id", startBtnActionBean.getCargoId())
                            .tap().enqueue();
                }
                break;
            // Both types share one event: send_card_click on the history page, otherwise to_talk
            // with cargo_id and is_private.
            case SEND_CERTIFICATES:
            case HAIR_POSITION:
                if(pageType==3){
                    CallLogYmmLoggerUtil.tapLog("send_card_click", pageType);
                }else {
                    CallLogYmmLoggerUtil.createSpmBuilder("to_talk", pageType)
                            .param("cargo_id", startBtnActionBean.getCargoId())
                            .param("is_private", startBtnActionBean.getVirtualCargoType())
                            .tap().enqueue();
                }
                break;
            case TELEPHONE_CONTACT:
                // 货源状态为20时走下架货源的电话埋点
                boolean isForceShowCall = startBtnActionBean.getDisplayCargoStatus() == 20;
                // Status 20 switches the element id to tap_call_undercarriage, which also changes
                // the region and spm that getSPM looks up.
                CommonLogBuilder ymmLoggerBuilder = CallLogYmmLoggerUtil.createSpmBuilder(isForceShowCall?"tap_call_undercarriage":"tap_call", pageType)
                        .param("cargo_id", startBtnActionBean.getCargoId())
                        .param("user_id", startBtnActionBean.getFromUid())
                        .param("is_private", startBtnActionBean.getVirtualCargoType());
                // is_from_dialable is computed only for the normal tap_call event. It starts at 0
                // and becomes 1 when the item's end timestamp is not earlier than
                // System.currentTimeMillis().
                if (!isForceShowCall) {
                    ymmLoggerBuilder.param("traceFrom", "A");
                    ButtonListDTO item = startBtnActionBean.getItem();
                    int isFromDialable = 0;
                    // A null extras object or a non-numeric timestamp throws into the catch below
                    // and leaves isFromDialable at 0. A timestamp one hour ahead of now gives 1;
                    // one already past gives 0.
                    try {
                        long isCareerCertification = Long.parseLong(item.getExtras().getEndTimeStamp());
                        if (isCareerCertification >= System.currentTimeMillis()) {
                            isFromDialable = 1;
                        }
                        Ymmlog.i(TAG, "tap_call : time = " + isCareerCertification + "/cargoid = " + startBtnActionBean.getCargoId());
                    } catch (Exception e) {
                        Ymmlog.w(TAG, "Exception error" + e.toString());
                    }
                    ymmLoggerBuilder.param("is_from_dialable", isFromDialable);
                }
                // On the history page only call_shipper is sent; the builder filled above is not
                // enqueued, so its cargo_id, user_id and flags are not logged.
                if(pageType==3){
                    CallLogYmmLoggerUtil.tapLog("call_shipper", pageType);
                }else {
                    ymmLoggerBuilder.tap().enqueue();
                }
                break;

            case DESIGNATED_CARRIER:
                // There is no history-page variant here. For pageType 3, getSPM finds no to_assign
                // entry in the history table, so the spm param is left off.
                CallLogYmmLoggerUtil.createSpmBuilder("to_assign", pageType)
                        .param("cargo_id", startBtnActionBean.getCargoId())
                        .param("is_private", startBtnActionBean.getVirtualCargoType())
                        .tap().enqueue();
                break;
            case PAY_DEPOSIT:
                // The history page sends recently_pay_click; other pages send pay_deposit with
                // cargo_id, user_id and is_private.
                if(pageType==3){
                    CallLogYmmLoggerUtil.tapLog("recently_pay_click", pageType);
                }else {
                    CallLogYmmLoggerUtil.createSpmBuilder("pay_deposit", pageType)
                            .param("cargo_id", startBtnActionBean.getCargoId())
                            .param("user_id", startBtnActionBean.getFromUid())
                            .param("is_private", startBtnActionBean.getVirtualCargoType())
                            .tap()
                            .enqueue();
                }
                break;
            default:break;
        }
    }

    /**
     * 针对类型跳转到不同的页面
     * @param context Context
     * @param pageType 页面来源，3为历史记录页
     * @param startBtnActionBean StartBtnActionBean
     */
    private static void jumpToPage(Context context, int pageType, StartBtnActionBean startBtnActionBean) {
        // Rechecks the bean and its item because the lines below read the item before any type
        // check.
        if (startBtnActionBean == null || startBtnActionBean.getItem() == null || context == null) {
            Ymmlog.i(TAG, "jump fail for empty");
            return;
        }
        //有跳转链接时优先跳转，否则按类型处理
        if (!TextUtils.isEmpty(startBtnActionBean.getItem().getJumpSchema())) {
            // XRouter resolves the schema and starts it from the same context; returning here
            // skips the type switch entirely.
            XRouter.resolve(context, startBtnActionBean.getItem().getJumpSchema()).start(context);
            return;
        }

        // Without a schema, only the three types below navigate; VIEW_ORDER, SEND_IM_MESSAGE and
        // any other type do nothing here.
        if (TextUtils.isEmpty(startBtnActionBean.getItem().getType())) {
            return;
        }
        switch (startBtnActionBean.getItem().getType()) {
            case TELEPHONE_CONTACT:
                jumpToIm(context, pageType, startBtnActionBean);
                break;
            case DESIGNATED_CARRIER:
                onDesignatedCarrier(context, pageType, startBtnActionBean.getItem(), startBtnActionBean.getCargoId(), startBtnActionBean.getFromUid());
                break;
            case PAY_DEPOSIT:
                onPayDeposit(context, pageType, startBtnActionBean.getItem(), startBtnActionBean.getCargoId());
                break;
            default:
                break;
        }
    }


    /**
     * 拨打电话：联系方式为2时拉起虚拟号，否则直接拨号
     */
    private static void jumpToIm(Context context, int pageType, StartBtnActionBean startBtnActionBean) {
        // The null check comes first because the contact type is a boxed value, and unboxing null
        // would throw. Only the value 2 takes the virtual-number bridge path.
        if (startBtnActionBean.getContactType() != null && startBtnActionBean.getContactType() == 2) {
            Map<String, Object> params = new HashMap<>();
            params.put("module", "im");
            params.put("method", "callVirtualNumber");
            Map<String, Object> localMap = new HashMap<>();
            localMap.put("fromPage", "callRecord");
            localMap.put("calledUserId", startBtnActionBean.getFromUid());
            // Appending an empty string sends the cargo id as a string, while cargoType is passed
            // exactly as returned.
            localMap.put("cargoId", startBtnActionBean.getCargoId() + "");
            localMap.put("cargoType", startBtnActionBean.getVirtualCargoType());
            localMap.put("traceFrom", "call_log");
            params.put("params", localMap);
            // The spm element follows the same status-20 rule as the tap log, so the log and the
            // jump carry matching ids; the bridge result is not read.
            BaseRouteUtil.jumpWithBridge(context, params,CallLogYmmLoggerUtil.getSPM(pageType,startBtnActionBean.getDisplayCargoStatus() == 20 ? "tap_call_undercarriage" : "tap_call"), new OnInvokeListener(){
                @Override
                public void onResult(boolean success, Map<String, String> result){

                }
            });
        } else {
            //调起电话
            CalllogDataModel.getDriverCalllogDataResp(context, String.valueOf(startBtnActionBean.getCargoId()));
            // Call-log data is requested for the cargo before the tel route opens. The route
            // carries the number and the cargo id, so cargo 123 yields cargoid=123, followed by an
            // empty referpagename.
            BaseRouteUtil.jumpWithXRoute(context,
                    String.format(Locale.getDefault(),"ymm://view/tel?num=%s&cargoid=%d&pagename=new_im_calllog&referpagename=",
                            startBtnActionBean.getTelNum(), startBtnActionBean.getCargoId()),CallLogYmmLoggerUtil.getSPM(pageType,startBtnActionBean.getDisplayCargoStatus() == 20 ? "tap_call_undercarriage" : "tap_call"));
        }
    }

    //先经桥接校验，成功后跳转支付订单页
    private static void onPayDeposit(Context context, int pageType, ButtonListDTO buttonListDTO, long cargoId) {
        // Asks the cargo module's checkColdTruckPreOrder with preAction 2. The pay page opens only
        // when the callback reports success; on failure this code does nothing.
        Map<String, Object> params = new HashMap<>();
        params.put("module", "cargo");
        params.put("method", "checkColdTruckPreOrder");
        Map<String, Object> pMap = new HashMap<>();
        pMap.put("cargoId", cargoId);
        pMap.put("preAction", 2);
        pMap.put("fromPage", "new_im_calllog");
        pMap.put("sourcePage", "callRecord");
        params.put("params", pMap);
        BaseRouteUtil.jumpWithBridge(context, params, CallLogYmmLoggerUtil.getSPM(pageType, "pay_deposit"),new OnInvokeListener() {
            @Override
            public void onResult(boolean success, Map<String, String> result) {
                if (success) {
                    // The cargo id fills the single %d, so cargo 123 yields cargo_id=123, followed
                    // by the fixed ReferPage, load_type and traceFrom params.
                    String payOrderUrl = String.format(Locale.getDefault(),
                            "ymm://view/payorder?" +
                                    "cargo_id=%d" +
                                    "&ReferPage=callRecordIM" +
                                    "&load_type=1" +
                                    "&traceFrom=call_log",
                            cargoId);
                    BaseRouteUtil.jumpWithXRoute(context, payOrderUrl, CallLogYmmLoggerUtil.getSPM(pageType, "pay_deposit"));
                }
            }
        });
    }

    //经桥接调起指派司机
    private static void onDesignatedCarrier(Context context, int pageType, ButtonListDTO buttonListDTO, long cargoId, String fromUid) {
        // Sends the cargo id, plus fromUid as driverUserId, to the im module's assignDriver. The
        // callback is empty, so neither success nor failure changes anything here.
        Map<String, Object> params = new HashMap<>();
        params.put("module", "im");
        params.put("method", "assignDriver");
        Map<String, Object> pMap = new HashMap<>();
        pMap.put("cargoId", cargoId);
        pMap.put("fromPage", "new_im_calllog");
        pMap.put("driverUserId", fromUid);
        params.put("params", pMap);
        BaseRouteUtil.jumpWithBridge(context, params, CallLogYmmLoggerUtil.getSPM(pageType, "to_assign"),
                new OnInvokeListener() {
                    @Override
                    public void onResult(boolean success, Map<String, String> result) {
                    }
                });
    }
}
