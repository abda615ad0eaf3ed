/*
 * Gson result of an order status query that feeds the after-payment screen: button texts and
 * action addresses, order and cargo ids, and flags for deposit and chat handling. On top of the
 * raw public fields it offers derived checks over orderSource, the right button's point type and
 * paired title/address fields. Two navigation methods route a stored address through Router and
 * start the resulting activity. Those jump methods do not check needJump or virtualPayBtnVisible
 * themselves, so any gating rests with the caller.
 */
package com.lorvonix.biz.order.impl.driver.payEarnest.model;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.scheme.Router;

public class NewQueryOrderStatusResp extends BaseResponse {

    @SerializedName("type")
    public int type;
    @SerializedName("cargoId")
    public String cargoId;
    @SerializedName("shipperId")
    public String shipperId;
    @SerializedName("shipperPhone")
    public String shipperPhone;
    @SerializedName("paySuccessMsg")
    public String paySuccessMsg;
    @SerializedName("leftbtnTitle")
    public String leftbtnTitle;
    @SerializedName("rightbtnTitle")
    public String rightbtnTitle;
    @SerializedName("rightbtnSchema")
    public String rightbtnSchema;
    @SerializedName("leftbtnPointType")
    public int leftbtnPointType;
    @SerializedName("rightbtnPointType")
    public int rightbtnPointType;
    @SerializedName("displayMsg")
    public String displayMsg;
    @SerializedName("tipMsg")
    public String tipMsg;
    @SerializedName("statusMsg")
    public String statusMsg;
    @SerializedName("payResTitle")
    public String payResTitle;
    @SerializedName("backToFightGoodsTitle")
    public String backToFightGoodsTitle;
    @SerializedName("contactShipperIcon")
    public String contactShipperIcon;
    @SerializedName("contactShipperTitle")
    public String contactShipperTitle;
    @SerializedName("contactShipperActionUrl")
    public String contactShipperActionUrl;
    @SerializedName("navigateLoadPlaceTitle")
    public String navigateLoadPlaceTitle;
    @SerializedName("navigateLoadPlaceActionUrl")
    public String navigateLoadPlaceActionUrl;
    @SerializedName("submitContractTitle")
    public String submitContractTitle;
    @SerializedName("submitContractActionUrl")
    public String submitContractActionUrl;
    @SerializedName("payStatus")
    public int payStatus;

    @SerializedName("backToFightGoodsActionUrl")
    public String backToFightGoodsActionUrl;
    @SerializedName("orderType")
    public int orderType;
    @SerializedName("phoneNum")
    public String phoneNum;
    @SerializedName("orderSource")
    public int orderSource;
    @SerializedName("checkBillUrl")
    public String checkBillUrl;
    @SerializedName("recommendGasStationUrl")
    public String recommendGasStationUrl;
    @SerializedName("grayFlag")
    public int grayFlag;
    @SerializedName("depositJumpScheme")
    public String depositJumpScheme;//跳转IM连接
    @SerializedName("needJump")
    public boolean needJump;//是否需要跳转IM
    @SerializedName("virtualPayBtnUrl")
    public String virtualPayBtnUrl;//跳转支付定金连接
    @SerializedName("virtualPayBtnTitle")
    public String virtualPayBtnTitle;//支付定金，锁定保障按钮
    @SerializedName("virtualContactCargo")
    public boolean virtualContactCargo;//是否为云卡
    @SerializedName("virtualPayBtnVisible")
    public boolean virtualPayBtnVisible;//是否显示支付定金按钮
    /**
     * The JSON key is dealCargo while the Java field is isDealCargo. The annotation keeps the two
     * linked, so changing its value breaks parsing of this flag.
     */
    @SerializedName("dealCargo")
    public boolean isDealCargo;//是否已成交
    @SerializedName("carpoolCargo")
    public boolean carpoolCargo;//是否为拼车云卡
    @SerializedName("standPayFlag")
    public boolean standPayFlag;//是否显示支付定金弹窗
    @SerializedName("virtualPayActivityDesc")
    public String virtualPayActivityDesc;

    @SerializedName("orderListTips")
    public String orderListTips;

    /**
     * Matches orderSource 6. isTotalCarOrder and isFirstHandEntrust test 7 and 10 the same way,
     * and a missing key leaves 0, which matches none of them.
     */
    public boolean isRoamCarOrder() {
        return orderSource == 6;
    }

    public boolean isTotalCarOrder() {
        return orderSource == 7;
    }

    /**
     * orderSource 为 10 的订单
     */
    public boolean isFirstHandEntrust() {
        return orderSource == 10;
    }

    public boolean isRightNavigation() {
        // True only for point types 21 or 22. Any other value is false, including the 0 left by an
        // absent key.
        return rightbtnPointType == 21 || rightbtnPointType == 22;
    }

    /**
     * 是否展示查看合同
     */
    public boolean showSubmitContract() {
        // Needs both the title and the address to be non-empty. TextUtils.isEmpty treats null and
        // an empty string alike, so a title with no address hides the entry.
        return !TextUtils.isEmpty(submitContractTitle) && !TextUtils.isEmpty(submitContractActionUrl);
    }

    public boolean needJumpIM() {
        // Requires both the flag and a non-empty depositJumpScheme, so a true flag paired with an
        // empty address does not count as a jump.
        return needJump && !TextUtils.isEmpty(depositJumpScheme);
    }

    /**
     * 跳转群聊
     */
    public void toJumpIMPage(Context context) {
        if (context == null) return;
        // Only http and https addresses pass URLUtil.isNetworkUrl and are wrapped by
        // UriFactory.web before routing. Any other string, such as an app scheme, is parsed with
        // Uri.parse and routed directly.
        if (URLUtil.isNetworkUrl(depositJumpScheme)) {
            Intent intent = Router.route(context, UriFactory.web(depositJumpScheme, ""));
            // When the route yields no intent, no activity starts and the call returns quietly.
            if (intent != null) context.startActivity(intent);
        } else {
            Intent intent = Router.route(context, Uri.parse(depositJumpScheme));
            if (intent != null) context.startActivity(intent);
        }
    }

    /**
     * 跳转支付定金页面
     */
    public void toPayDepositPage(Context context) {
        if (context == null) return;
        // Same network-or-scheme split as toJumpIMPage, applied to virtualPayBtnUrl.
        if (URLUtil.isNetworkUrl(virtualPayBtnUrl)) {
            Intent intent = Router.route(context, UriFactory.web(virtualPayBtnUrl, ""));
            if (intent != null) context.startActivity(intent);
        } else {
            Intent intent = Router.route(context, Uri.parse(virtualPayBtnUrl));
            if (intent != null) context.startActivity(intent);
        }
    }

}
