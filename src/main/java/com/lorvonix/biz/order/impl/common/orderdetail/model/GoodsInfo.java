/*
 * Holds the goods section of an order detail as parsed from JSON: route endpoints and times,
 * loading and unloading stops, item details, a navigation scheme and tracking element ids. Its one
 * method turns the comma-separated goodsMessage into a list.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.model;

import android.text.TextUtils;

import com.mb.lib.network.response.IGsonBean;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.common.bean.MapCorrelationInfoObj;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class GoodsInfo implements IGsonBean {

    public String goodsMessage; // 货源详情	string
    /**
     * Follows the same rule as the comment tags. A null or empty goodsMessage gives null;
     * otherwise the result is a fresh LinkedList built with split(","), so "a,b" gives ["a", "b"]
     * and a trailing comma adds no empty entry. Each call builds a new list, so a caller may
     * change it without affecting later calls.
     */
    public List<String> getGoodsMessages() {
        AppMethodBeat.i(201978);
        List<String> goodsMessages = null;
        if (!TextUtils.isEmpty(goodsMessage)) {
            goodsMessages = new LinkedList<>();
            Collections.addAll(goodsMessages, goodsMessage.split(","));
        }
        AppMethodBeat.o(201978);
        return goodsMessages;
    }
    public String endCity; // 终点	string
    public MapCorrelationInfoObj mapCorrelationInfos;
    public CargoReceiver cargoReceiver;
    public String startCity; // 起点	string
    public String startTime; // 装货时间	string
    public String endTime; // 送达时间	string
    public OperatorObj operatorsInfo;//操作者信息	OperatorObj
    public List<GoodsDetailItem> goodsDetails;

    public String cargoDetailElementId;//货源详情点击埋点	string
    public String openNavigationElementId;//一键导航的按钮埋点	string
    public String navigatorScheme;//跳转地址结构	string
    public String moduleTitle;//组件标题	string
    public List<HandlingItem> unLoadingInfos;//卸货信息列表
    public List<HandlingItem> loadingInfos;//装货信息列表

}
