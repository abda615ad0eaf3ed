// Stand-in for the maker's comment library bean com.lorvonix.lib.comment.TradeIdRequest: a request body of
// one trade (order) id.
package com.lorvonix.lib.comment;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

public class TradeIdRequest implements IGsonBean {
    public long tradeId;

    public TradeIdRequest(long tradeId) {
        this.tradeId = tradeId;
    }
}
