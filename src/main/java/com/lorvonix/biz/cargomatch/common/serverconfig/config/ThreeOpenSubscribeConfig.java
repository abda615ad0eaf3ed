/*
 * Plain holder of server-set texts for a subscription bubble, a popup title and a line
 * recommendation, plus graySwitch; it has no logic of its own.
 */
package com.lorvonix.biz.cargomatch.common.serverconfig.config;

public class ThreeOpenSubscribeConfig extends Config {

    /**
     * 开关
     */
    public int graySwitch;

    /**
     * 气泡文案
     */
    public String bubbleText;

    /**
     * 气泡文案：线路
     */
    public String bubbleTextForLine;

    /**
     * 弹窗标题
     */
    public String popTitle;

    /**
     * 线路推荐文案
     */
    public String lineRecommendContext;
}
