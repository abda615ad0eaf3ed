/*
 * Declares the callbacks a subscription screen implements so other code can drive it: loading and
 * error display, add and cancel results, recommended and subscribed lines, list refreshes, tips
 * and channel content. Only the declarations are given here, so each behavior depends on the
 * implementing class.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl;

import com.lorvonix.biz.cargo.impl.common.truckstick.TruckStickTip;
import com.lorvonix.biz.cargo.impl.consignor.cargo.model.CargoChannelModel;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.RecommendSubscrbeLineItemBean;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.RecommendLineResponse;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCancelBean;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeLineAddResp;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeModel;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoNewBoradcastResponse;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.biz.cargomatch.common.list.list.model.CompanyConsignmentBean;
import com.lorvonix.biz.host.api.cargo.SubscribeLine;

public interface SubscribeView {

    void showLoading();

    void hideLoading();

    void showSubscribeLineAdd(SubscribeLineAddResp data);

    void showError(String message);

    void showSubscribeResult(String msg);

    void notifyShortEnable();

    void setSubscribeData(String msg);

    void remove(RecommendSubscrbeLineItemBean item);

    /**
     * The only display callback that returns a value; the boolean is left for the implementation
     * to define.
     */
    boolean showSimpleSubscribeLine(SubscribeModel.SubscribeLineResp data);

    void showRecommondLine(RecommendLineResponse data);

    /**
     * Takes three independent flags, so callers must pass the visibility and both type flags
     * together.
     */
    void showSwitchSound(boolean isShow, boolean isFreight, boolean isCompany);

    void showManagerWindow(String text);

    void invalidateList();

    void triggerCheck();

    void showCompanyConsignment(CompanyConsignmentBean companyConsignmentBean);

    void showRecommendAccurate(boolean refresh);

    /**
     * Overloads remove(RecommendSubscrbeLineItemBean), so which one runs depends on the argument's
     * static type.
     */
    void remove(SubscribeLine data);

    void guideTips(SubscribeCancelBean data);

    void showTruckStickPop(TruckStickTip data);

    void showBroadCastList(CargoesWithRecommendsResponse data);

    void showCargoChannel(CargoChannelModel.CargoChannelResponse cargoChannelResponse, boolean show);

    /**
     * The only method that hands data back to the caller instead of showing it.
     */
    CargoNewBoradcastResponse getCargoNewBoradcastResponse();
}
