package com.mb.cargomatch.biz.search.subscribe.impl;

import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCancelBean;

/**
 * The subscribe screen as SubscribePresenter drives it: the older screen's callbacks, the check
 * against the subscription limit before lines are added, and the home recommend switch's bubble.
 */
public interface SubscribeView extends com.lorvonix.biz.cargomatch.biz.subscribe.impl.SubscribeView {

    /**
     * True when adding addCount lines would pass the limit; the screen has then told the user.
     */
    boolean showSubscribeLineExceedLimitToast(int addCount);

    void showHomeRecommendSwitchHint(SubscribeCancelBean.HomeRecommendSwitchHint hint);

    /**
     * This version's subscription lines.
     */
    boolean showSimpleSubscribeLine(com.mb.cargomatch.biz.search.subscribe.impl.model.SubscribeModel.SubscribeLineResp data);

    /**
     * The line being unsubscribed is gone.
     */
    void remove();
}
