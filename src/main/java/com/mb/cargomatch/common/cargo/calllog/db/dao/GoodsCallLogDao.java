package com.mb.cargomatch.common.cargo.calllog.db.dao;

import android.content.Context;

import com.lorvonix.biz.cargomatch.common.driver.calllog.CallLogBiz;
import com.lorvonix.biz.cargomatch.common.driver.calllog.HistoryListSceneRequest;
import com.mb.cargomatch.common.list.list.model.SubscribeMessage;

/**
 * The call log of this list's cards: a call is recorded in the call history, as the cargo list's
 * dao does when no local copy is kept.
 */
public class GoodsCallLogDao {
    private static final GoodsCallLogDao INSTANCE = new GoodsCallLogDao();

    public static GoodsCallLogDao getInstance() {
        return INSTANCE;
    }

    public void saveToCallLog(Context context, SubscribeMessage subscribeMessage, String contactNumber) {
        CallLogBiz.addCallHistoryLog(context, subscribeMessage.getId(), HistoryListSceneRequest.CALL_HISTORY);
    }
}
