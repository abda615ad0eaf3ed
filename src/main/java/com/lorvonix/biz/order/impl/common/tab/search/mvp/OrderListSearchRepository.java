/*
 * Sends the order-search requests through the OrderListSearchService obtained from ServiceManager,
 * enqueues each call asynchronously, and forwards the outcome to a ResultCallBack. Every forward
 * is skipped when the callback is null. checkSearchEntrance passes the body along as received,
 * even when it is null. getSearchTagInfo adds a fallback: after a null body or a failed request it
 * also delivers the locally built list from getMockTagInfo through mockResponse, so the caller
 * gets both the raw outcome and usable tags.
 */
package com.lorvonix.biz.order.impl.common.tab.search.mvp;

import com.lorvonix.biz.order.impl.common.tab.model.SearchEntranceResponse;
import com.lorvonix.biz.order.impl.common.tab.model.SearchTagInfoResponse;
import com.lorvonix.biz.order.impl.common.tab.model.SearchTimeTag;
import com.lorvonix.biz.order.impl.common.tab.search.model.RequestSearchBean;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.Callback;
import com.lorvonix.lib.network.core.Response;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.biz.order.impl.common.mvp.ResultCallBack;

import java.util.ArrayList;
import java.util.List;

public class OrderListSearchRepository {

    public void checkSearchEntrance(final ResultCallBack<SearchEntranceResponse> callBack) {
        ServiceManager.getService(OrderListSearchService.class).checkSearchEntrance().enqueue(new Callback<SearchEntranceResponse>() {
            @Override
            public void onResponse(Call<SearchEntranceResponse> call, Response<SearchEntranceResponse> res) {
                if (callBack != null) {
                    callBack.onBizSuccess(res.body());
                }

            }

            @Override
            public void onFailure(Call<SearchEntranceResponse> call, Throwable t) {
                if (callBack != null) {
                    callBack.onFailure(call, t);
                }
            }
        });
    }


    public void getSearchTagInfo(int billSource, final ResultCallBack<SearchTagInfoResponse> callBack) {
        // The tab value is wrapped in a RequestSearchBean as the request body.
        Call<SearchTagInfoResponse> call = ServiceManager.getService(OrderListSearchService.class).getSearchTagInfo(new RequestSearchBean(billSource));
        call.enqueue(new Callback<SearchTagInfoResponse>() {
            @Override
            public void onResponse(Call<SearchTagInfoResponse> call, Response<SearchTagInfoResponse> res) {
                if (callBack != null) {
                    // The body is forwarded first, even when it is null; the check below then
                    // sends the local list as a second callback.
                    callBack.onBizSuccess(res.body());

                    if (res == null || res.body() == null) {
                        callBack.mockResponse(getMockTagInfo());
                    }
                }

            }

            @Override
            public void onFailure(Call<SearchTagInfoResponse> call, Throwable t) {
                if (callBack != null) {
                    callBack.onFailure(call, t);
                    // Failure is reported before the local list, so a caller sees onFailure and
                    // then mockResponse.
                    callBack.mockResponse(getMockTagInfo());
                }
            }
        });
    }

    public SearchTagInfoResponse getMockTagInfo() {
        SearchTagInfoResponse response = new SearchTagInfoResponse();
        SearchTagInfoResponse.SearchData data = new SearchTagInfoResponse.SearchData();
        data.searchHint = "mock的hint-请输入搜索关键字";
        String[] titles = new String[]{"最近一天", "最近三天", "最近一月", "最近三月", "最近六月"};
        // The three arrays are read by the same index and the loop is bounded by titles.length, so
        // they must stay equal in length. In the presenter's conversion, offsetType 0 counts days
        // and 1 counts months. For example, index 3 has type 1 and offset 3, which means three
        // months back.
        int[] offsetTypes = new int[]{0, 0, 1, 1, 1};
        int[] offset = new int[]{1, 3, 1, 3, 6};
        List<SearchTimeTag> list = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            SearchTimeTag tag = new SearchTimeTag();
            tag.title = titles[i];
            tag.offsetType = offsetTypes[i];
            tag.offset = offset[i];
            list.add(tag);
        }

        data.searchTagList = list;
        response.data = data;
        return response;
    }
}
