/*
 * Builds the body that submits survey answers: the order id, the entrance value and the list of
 * answered questions. The constructor stores the list reference as given, so changes the caller
 * makes to that list later show up when Gson writes it.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.request;

import java.util.List;
import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class LoadedUnloadedCommitInfoRequest implements IGsonBean {
    @SerializedName("orderId")
    public long orderId;
    @SerializedName("entrance")
    public int entrance;
    @SerializedName("questions")
    public List<LoadedUnloadedCommitInfoRequestBean.QuestionsBean> questions;


    public LoadedUnloadedCommitInfoRequest(long orderId, int entrance, List<LoadedUnloadedCommitInfoRequestBean.QuestionsBean> questions) {
        this.orderId = orderId;
        this.entrance = entrance;
        this.questions = questions;
    }
}
