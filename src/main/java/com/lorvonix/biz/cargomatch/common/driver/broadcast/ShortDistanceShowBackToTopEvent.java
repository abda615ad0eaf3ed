/*
 * Event telling the short-distance list whether to show its back-to-top control, through a public
 * flag set at construction.
 */
package com.lorvonix.biz.cargomatch.common.driver.broadcast;

import com.lorvonix.biz.cargo.impl.bean.BaseEvent;

/**
 * 控制短货列表是否显示回到顶部
 */

public class ShortDistanceShowBackToTopEvent extends BaseEvent {
    public boolean isShowBackToTop;

    public ShortDistanceShowBackToTopEvent(boolean isShowBackToTop) {
        this.isShowBackToTop = isShowBackToTop;
    }
}
