/*
 * Callbacks a presenter uses to drive a subscription screen: show or hide loading and
 * network-error states, remove a subscribed line or a recommended line item, render or fail the
 * recommended-cargo list, update its title, show empty-truck info and confirm an upload, with or
 * without the intention request.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl;

import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.req.UserIntentionInfoReq;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.GoodRecommendResp;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.RecommendSubscrbeLineItemBean;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.lorvonix.biz.host.api.cargo.SubscribeLine;

import java.util.List;

public interface SecretSubscribeView {

    void showLoading();

    void hideLoading();

    void remove(SubscribeLine subscribeLine);

    void remove(RecommendSubscrbeLineItemBean bean);

    void showNetWorkError(boolean isShow);

    void showRecommendCargoList(boolean rangeChanged, boolean isRefresh, List<ListElement> listElements, boolean hasDividerLine);

    void showRecommendCargoListError();

    void invalidateList();

    void updateRecommendCargoTitle(boolean isRecommended);

    void showEmptyTruckInfo(GoodRecommendResp resp);

    void uploadSuccess();

    void uploadSuccess(UserIntentionInfoReq req);
}
