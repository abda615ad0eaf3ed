package com.lorvonix.biz.order.impl;

import static org.junit.Assert.assertTrue;

import com.lorvonix.biz.order.impl.comment.improve.CommentImproveActivity;
import com.lorvonix.biz.order.impl.common.deduct.CancelDeductBaseActivity;
import com.lorvonix.biz.order.impl.common.tab.OrderListActivity;
import com.lorvonix.biz.order.impl.common.tab.search.OrderListSearchActivity;
import com.lorvonix.biz.order.impl.common.tab.search.OrderSearchResultActivity;
import com.lorvonix.biz.order.impl.driver.orderlist.TransitingOrderListActivity;

import org.junit.Test;

/** The order router's list screens, as the order part of the plug-in's start registers them. */
public class OrderRoutesTest extends OrderTestBase {
    private static final String ORDER = "{\"orderId\":77,\"orderStatusText\":\"运输中\",\"shipperNameText\":\"张先生\"}";

    @Test
    public void myOrdersShowTheDriversOrders() throws Exception {
        answers.put("/trade-om-app/order/driver/list",
                "{\"result\":1,\"all\":1,\"tips\":\"仅展示近一年的订单\",\"list\":[" + ORDER + "]}");
        OrderListActivity activity = assertOpens("ymm://trade/myorders", OrderListActivity.class);
        assertShows(activity, "运输中", "张先生", "仅展示近一年的订单");
    }

    @Test
    public void ordersOfStatusSevenShowTheCancelDeductList() throws Exception {
        answers.put("/trade-reverse-app/requisition/cancelDeductOrderList",
                "{\"result\":1,\"list\":[{\"orderId\":5,\"goodsInfo\":\"钢材 10吨\",\"startCityName\":\"南京\",\"endCityName\":\"合肥\"}]}");
        CancelDeductBaseActivity activity = assertOpens("ymm://trade/orders?status=7", CancelDeductBaseActivity.class);
        assertShows(activity, "钢材 10吨");
    }

    @Test
    public void searchResultSearchesTheKeyword() throws Exception {
        answers.put("/trade-om-app/order/driver/search", "{\"result\":1,\"all\":1,\"list\":[" + ORDER + "]}");
        OrderSearchResultActivity activity = assertOpens("ymm://trade/searchresult?key_word=13800001111",
                OrderSearchResultActivity.class);
        assertTrue(requestTo("/trade-om-app/order/driver/search").contains("\"key\":\"13800001111\""));
        assertShows(activity, "运输中");
    }

    @Test
    public void orderSearchShowsTheSearchTags() throws Exception {
        answers.put("/trade-om-app/order/search/tagInfo", "{\"result\":1,\"data\":{\"searchHint\":\"输入手机号搜索\","
                + "\"searchTagList\":[{\"title\":\"近一个月\",\"offset\":1}]}}");
        OrderListSearchActivity activity = assertOpens("ymm://trade/ordersearch", OrderListSearchActivity.class);
        assertShows(activity, "近一个月");
    }

    @Test
    public void loadGuideShowsTheOrdersInTransit() throws Exception {
        answers.put("/trade-om-app/order/driver/search", "{\"result\":1,\"all\":1,\"list\":[" + ORDER + "]}");
        TransitingOrderListActivity activity = assertOpens("ymm://trade/loadguide", TransitingOrderListActivity.class);
        assertTrue(requestTo("/trade-om-app/order/driver/search").contains("\"onlySearchInTransit\":true"));
        assertShows(activity, "运输中");
    }

    @Test
    public void improveCommentAsksTheDriversListAndShowsItEmpty() throws Exception {
        answers.put("/comment-app/comment/improveList", "{\"result\":1,\"all\":1,\"list\":[]}");
        CommentImproveActivity activity = assertOpens("ymm://order/improvecomment", CommentImproveActivity.class);
        assertShows(activity, "暂无订单");
        requestTo("/comment-app/comment/improveList");
    }
}
