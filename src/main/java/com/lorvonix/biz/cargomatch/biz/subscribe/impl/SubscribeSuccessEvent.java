/*
 * Carries a task code after a subscription succeeds, built either from a bare string or from the
 * server reply, with an empty string when the reply or its data is missing.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl;

import android.text.TextUtils;

import com.lorvonix.biz.cargo.impl.bean.BaseEvent;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeData;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;

public class SubscribeSuccessEvent extends BaseEvent {
    public String taskCode;

    public SubscribeSuccessEvent(String taskCode) {
        this.taskCode = taskCode;
    }

    public SubscribeSuccessEvent(JsonResult<SubscribeData> subscribeLineAddRespJsonResult) {
        // A null reply or null data both give "", so hasTaskCode() returns false instead of
        // failing.
        taskCode = subscribeLineAddRespJsonResult != null && subscribeLineAddRespJsonResult.getData() != null ? subscribeLineAddRespJsonResult.getData().taskCode : "";
    }

    /**
     * False for null as well as for an empty code.
     */
    public boolean hasTaskCode() {
        return !TextUtils.isEmpty(taskCode);
    }

}
