/*
 * Order-taking countdown card payload of an icon, text, a right-side icon and a schema link; it
 * keeps the base view type 100.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.bean;

import com.mb.lib.network.response.IGsonBean;

/**
 * 卡片：接单倒计时
 */
public class MBShortDistanceCountDownComponentBean extends MBComponentBean<MBShortDistanceCountDownComponentBean.Data>{
    public static class Data implements IGsonBean{
        public String icon;
        public String text;
        public String rightIcon;
        public String schema;
    }
}
