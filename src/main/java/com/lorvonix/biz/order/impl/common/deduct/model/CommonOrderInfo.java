/*
 * Holds one order row that Gson fills from a list response, keyed by the SerializedName values.
 * CancelDeductBasePresenter receives these rows inside a ListPageResponse and reads the last row's
 * timeStamp as its paging value. The only behaviour is getPath, which joins the two city names
 * into a route label.
 */
package com.lorvonix.biz.order.impl.common.deduct.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.common.commonModel.SuperButton;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;

import java.util.List;

public class CommonOrderInfo implements IGsonBean {
    /**
     * 申诉申请单ID
     */
    @SerializedName("requisitionId")
    public int requisitionId;

    /**
     * 订单id
     */
    @SerializedName("orderId")
    public long orderId;

    /**
     * 商品标题
     */
    @SerializedName("goodsInfo")
    public String goodsInfo;

    /**
     * 起点城市名
     */
    @SerializedName("startCityName")
    public String startCityName;

    /**
     * 终点城市名
     */
    @SerializedName("endCityName")
    public String endCityName;

    /**
     * 状态icon
     */
    @SerializedName("statusIconUrl")
    public String statusIconUrl;

    @SerializedName("iconLogoUrl")
    public String iconLogoUrl;

    @SerializedName("statusComments")
    public String statusComments;

    @SerializedName("tipText")
    public String tipText;

    @SerializedName("createTime")
    public String createTime;

    /**
     * 时间戳，用于分页
     */
    @SerializedName("timeStamp")
    public long timeStamp;

    @SerializedName("deductionValue")
    public long deductionValue;

    /**
     * 主要的按钮跳转url
     */
    @SerializedName("actionUrl")
    public String actionUrl;

    /**
     *  跳转订单详情页
     */
    @SerializedName("orderDetailUrl")
    public String orderDetailUrl;

    /**
     *  生成跳转订单详情页的type
     */
    @SerializedName("orderDetailUrlType")
    public int orderDetailUrlType;

    /**
     * 跳转订单详情页
     */
    @SerializedName("applyRefundOrderDetailUrl")
    public String applyRefundOrderDetailUrl;

    /**
     * 主要按钮文本显示
     */
    @SerializedName("actionName")
    public String actionName;

    /**
     * 订单详情按钮
     */
    @SerializedName("actionButton")
    public List<SuperButton> actionButtons;

    @SerializedName("users")
    public List<DeductOrderUserInfo> users;

    /**
     * Returns the route only when both city names pass the StringUtil.isEmpty check; otherwise it
     * returns "" rather than half a route. For example, "A" and "B" give "A → B", while "A" with a
     * null endCityName gives "".
     */
    public String getPath() {
        AppMethodBeat.i(201411);
        if (!StringUtil.isEmpty(startCityName) && !StringUtil.isEmpty(endCityName)) {
            String route = startCityName + " → " + endCityName;
            // Each return path closes the AppMethodBeat trace opened on entry, so that exit call
            // must come before every return.
            AppMethodBeat.o(201411);
            return route;
        } else {
            AppMethodBeat.o(201411);
            return "";
        }
    }
}
