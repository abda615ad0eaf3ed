/*
 * Describes the warning dialog that FeatureBean.behavedTruckReward carries. type holds one of the
 * TYPE_ codes. title, content, image and keyList fill the dialog body, buttons hold the actions
 * and countdown gives a timer value. Extras adds a notice text with its jump URL, plus a tags
 * string that isLtlShareTruck searches.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck;

import android.text.TextUtils;

import com.mb.lib.network.response.IGsonBean;

import java.util.List;

public class BehavedTruckRewardBean implements IGsonBean {
    /**
     * 规格不合适，抢货弹窗
     */
    public static final int TYPE_APPLY_FOR_QUITE_CARGO_DIALOG = 1;
    /**
     * 调车不匹配，偏线货  交货的路线匹配，卸货的路线不匹配，抢货弹窗
     */
    public static final int TYPE_OUT_OF_LINE_FOR_QUITE_CARGO_DIALOG = 2;
    /**
     * 司机规格不合适，抢货弹窗 type B
     */
    public static final int TYPE_APPLY_FOR_QUITE_CARGO_DIALOG_TYPE_B = 3;
    /**
     * 货源不匹配（抢货），为其他车型货源发布的
     */
    public static final int TYPE_MISMATCHING_CARGO = 4;

    /**
     * 抢闭合信用货不匹配
     */
    public static final int TYPE_MISMATCHING_CLOSERATE_CARGO = 5;

    /**
     * 抢货，规格不合适，抢闭事故、停单货源
     */
    public static final int TYPE_MISMATCHING_SHUTDOWN_CARGO = 12;
    /**
     * 调车后，司均均不合适的 小货源/直接货源
     */
    public static final int TYPE_ALTER_COVID_19 = 140;

    /**
     * 倒计时
     */
    public int countdown;

    /**
     * 标题
     */
    public String title;

    /**
     * 弹窗类型
     */
    public int type;

    /**
     * 内容
     */
    public String content;

    /**
     * 图片
     */
    public PreOrderImageBean image;
    /**
     * 展示在对话框中部的key、value、tips链接
     */
    public List<PreOrderKeyValueBean> keyList;

    /**
     * 按钮 确认，取消
     */
    public List<PreOrderButtonsBean> buttons;
    /**
     * Null until set, so check it before calling isLtlShareTruck.
     */
    public Extras extras;

    public static class Extras {
        public String noticeText;
        public String noticeJumpUrl;
        public String tags;

        /**
         * This is a plain substring test: tags "a,ltl_share_truck" returns true, and so does any
         * longer text that contains that token.
         */
        public boolean isLtlShareTruck() {
            // TextUtils.isEmpty covers both null and "", so contains is never called on null and
            // such tags give false.
            if (TextUtils.isEmpty(tags)) {
                return false;
            }
            return tags.contains("ltl_share_truck");
        }
    }
}
