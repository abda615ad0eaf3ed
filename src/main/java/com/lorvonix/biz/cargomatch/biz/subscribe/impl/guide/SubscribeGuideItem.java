/*
 * Contract for an item that can show, report and close its own guide.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.guide;

public interface SubscribeGuideItem {

    /**
     * 展示引导
     */
    void showGuide();

    /**
     * 判断是否展示引导
     */
    boolean isGuideShowing();

    /**
     * 关闭引导
     */
    void closeGuide();

}
