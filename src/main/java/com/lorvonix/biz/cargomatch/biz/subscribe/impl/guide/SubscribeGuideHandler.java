/*
 * Holds up to two pending guide actions and runs at most one per call to handleSubscribeLineGuide.
 * makeAddLineGuide arms the add-line action only when the server config says the guide is needed,
 * and consumes one show count at arming time, not when it is shown. makeSeeLineGuide arms the
 * see-line action unconditionally. Each action forwards to SubscribeGuideView and is cleared after
 * it runs, so it fires once until armed again.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.guide;

import com.lorvonix.biz.cargomatch.common.serverconfig.config.SubscribeNewDriverGuideConfig;
import com.lorvonix.biz.host.api.cargo.SubscribeLine;
import com.lorvonix.lib.log.statistics.Ymmlog;

public class SubscribeGuideHandler {
    private static final String TAG = "SubscribeGuideHandler";

    private final SubscribeGuideView subscribeGuideView;

    private Callback mShowAddLineGuideCallback;
    private Callback mShowSeeLineGuideCallback;

    public SubscribeGuideHandler(SubscribeGuideView subscribeGuideView) {
        this.subscribeGuideView = subscribeGuideView;
    }

    public void makeAddLineGuide() {
        // 如果不满足展示条件，则不进入执行流程
        if (!SubscribeNewDriverGuideConfig.getConfig().needShowGuide()) {
            Ymmlog.i(TAG, "is not needShowGuide");
            return;
        }
        SubscribeNewDriverGuideConfig.getConfig().consumeShowCount();
        mShowAddLineGuideCallback = new Callback() {
            @Override
            public void invoke(Object... data) {
                Ymmlog.i(TAG, "showAddLineGuide");
                subscribeGuideView.showAddLineGuide();
            }
        };
    }

    public void makeSeeLineGuide() {
        mShowSeeLineGuideCallback = new Callback() {
            @Override
            public void invoke(Object... data) {
                if (data[0] instanceof SubscribeLine) {
                    Ymmlog.i(TAG, "showSeeLineGuide");
                    subscribeGuideView.showSeeLineGuide((SubscribeLine) data[0]);
                }
            }
        };
    }

    public void handleSubscribeLineGuide(SubscribeLine subscribeLine) {
        // 如果记录了用户已进行过看订阅场景，则执行
        if (mShowSeeLineGuideCallback != null && subscribeLine != null) {
            mShowSeeLineGuideCallback.invoke(subscribeLine);
            mShowSeeLineGuideCallback = null;
        } else if (mShowAddLineGuideCallback != null) {
            mShowAddLineGuideCallback.invoke();
            mShowAddLineGuideCallback = null;
        }
    }

    private interface Callback {
        void invoke(Object... data);
    }


}
