/*
 * Defines the ad slots the app requests as shared AdParams objects built through AdParams.Builder,
 * each setting a position code, a cache policy, a load policy and, for some, a FrequencyFilter or
 * closeNotShow. The fields are fixed slots for driver-side and consignor-side screens, while the
 * static factory methods build a new AdParams from position codes the caller passes in. Two policy
 * pairs recur: load 3 with cache 2, which the Javadoc of getCacheOrNetAdParams calls cache first,
 * then network, and cache -1 with load 2, which getNetAdParams' Javadoc calls network without the
 * cache. Only the two splash slots use load policy 1.
 */
package com.lorvonix.biz.advertisement;

import com.lorvonix.biz.advertisement.frequency.FrequencyFilter;

/**
 * 所有广告参数定义在这
 */
public class AdPositionParams {

    //司机端 货源页 选货精选位轮播条
    @SuppressWarnings("WeakerAccess")
    public static AdParams DRIVER_CARGO_SELECTION_BANNER
            = new AdParams.Builder().setPositionCode(122)
            .setCachePolicy(2)
            .setLoadPolicy(3)
            .build();

    //货源详情页
    public static AdParams DRIVER_CARGO_DETAIL = new AdParams.Builder()
            .setPositionCode(119)
            .setCachePolicy(2)
            .setLoadPolicy(3)
            .build();

    //货源详情页 竞价
    public static AdParams DRIVER_CARGO_DETAIL_BID = new AdParams.Builder()
            .setPositionCode(120)
            .setCachePolicy(2)
            .setLoadPolicy(3)
            .build();

    //货源详情页广告条
    public static AdParams DRIVER_CARGO_INFO_BANNER = new AdParams.Builder()
            .setPositionCode(132)
            .setCachePolicy(2)
            .setLoadPolicy(3)
            .build();

    /**
     * Same cache 2 and load 3 pair as the driver banners above; only the position code differs.
     */
    public static AdParams CONSIGNOR_CARGO_INFO_BANNER = new AdParams.Builder()
            .setPositionCode(208)
            .setCachePolicy(2)
            .setLoadPolicy(3)
            .build();

    /**
     * Shares every setting with the 208 banner above except its position code, 213.
     */
    public static AdParams CONSIGNOR_CARGO_INFO_BANNER_BOTTOM = new AdParams.Builder()
            .setPositionCode(213)
            .setCachePolicy(2)
            .setLoadPolicy(3)
            .build();

    //司机端弹窗广告
    public static final AdParams DRIVER_DIALOG = new AdParams.Builder()
            .setPositionCode(106)
            .setCachePolicy(-1)
            .setLoadPolicy(2)
            .addFilter(FrequencyFilter.getInstance())
            .build();

    //司机端订阅浮动广告位
    public static final AdParams DRIVER_SUBSCRIBE_FLOAT = new AdParams.Builder()
            .setPositionCode(111)
            .setCachePolicy(2)
            .setLoadPolicy(3)
            .closeNotShow()
            .build();

    /**
     * Splash slot: cache -1 with load policy 1, and it takes FrequencyFilter.getInstance() like
     * the dialog slots.
     */
    public static final AdParams DRIVER_SPLASH = new AdParams.Builder()
            .setPositionCode(171)
            .setCachePolicy(-1)
            .setLoadPolicy(1)
            .addFilter(FrequencyFilter.getInstance())
            .build();

    /**
     * Uses the same cache -1 and load 2 pair as the dialog slots but adds no frequency filter.
     */
    public static final AdParams DRIVER_TABLE = new AdParams.Builder()
            .setPositionCode(133)
            .setLoadPolicy(2)
            .setCachePolicy(-1)
            .build();

    /**
     * This slot and the next one are set up alike; they differ only in position code.
     */
    public static final AdParams DRIVER_VERIFY_SUCCESS_VIDEO = new AdParams.Builder()
            .setPositionCode(158)
            .setLoadPolicy(2)
            .setCachePolicy(-1)
            .build();

    public static final AdParams CONSIGNOR_VERIFY_SUCCESS_VIDEO = new AdParams.Builder()
            .setPositionCode(704)
            .setLoadPolicy(2)
            .setCachePolicy(-1)
            .build();


    /**
     * Tab 广告
     */
    public static final AdParams CONSIGNOR_TAB = new AdParams.Builder()
            .setPositionCode(214)
            .setLoadPolicy(2)
            .setCachePolicy(-1)
            .build();

    //货主端弹窗广告
    public static final AdParams CONSIGNOR_DIALOG = new AdParams.Builder()
            .setPositionCode(201)
            .setCachePolicy(-1)
            .setLoadPolicy(2)
            .addFilter(FrequencyFilter.getInstance())
            .build();

    //货主端找货浮动广告位
    public static final AdParams CONSIGNOR_FIND_CARGO_FLOAT = new AdParams.Builder()
            .setPositionCode(206)
            .setCachePolicy(2)
            .setLoadPolicy(3)
            .closeNotShow()
            .build();

    //货主端公告浮动广告
    public static final AdParams CONSIGNOR_BLACKBOARD_FLOAT_AD = new AdParams.Builder()
            .setPositionCode(203)
            .setCachePolicy(2)
            .setLoadPolicy(3)
            .closeNotShow()
            .build();

    /**
     * Mirrors DRIVER_SPLASH, with position code 232.
     */
    public static final AdParams CONSIGNOR_SPLASH = new AdParams.Builder()
            .setPositionCode(232)
            .setCachePolicy(-1)
            .setLoadPolicy(1)
            .addFilter(FrequencyFilter.getInstance())
            .build();

    public static AdParams CONSIGNOR_TRUCK_FAMILIAR_MANKA_BANNER = new AdParams.Builder()
            .setPositionCode(704)  //广告位id
            .setLoadPolicy(3)
            .setCachePolicy(2)
            .build();

    //轮播广告
    public static AdParams getMarqueeAdParams(int... codes) {
        // Builds a new AdParams on each call from any number of codes, combining the cache 2 and
        // load 3 pair with closeNotShow, the same mix the float slots use.
        return new AdParams.Builder()
                .setPositionCode(codes)
                .setLoadPolicy(3)
                .setCachePolicy(2)
                .closeNotShow()
                .build();
    }

    /**
     * 优先缓存，否则加载网络
     */
    public static final AdParams getCacheOrNetAdParams(int... positionCode) {
        // Varargs accept one code or several; a call with no arguments hands an empty array to
        // setPositionCode.
        return new AdParams.Builder()
                .setPositionCode(positionCode)
                .setLoadPolicy(3)
                .setCachePolicy(2)
                .build();
    }

    /**
     * 优先缓存，否则加载网络；广告位id不做转换
     */
    public static final AdParams getCacheOrNetWithoutConvertAdParams(int... positionCode) {
        // Differs from getCacheOrNetAdParams only in calling setPositionCodeWithoutConvert instead
        // of setPositionCode.
        return new AdParams.Builder()
                .setPositionCodeWithoutConvert(positionCode)
                .setLoadPolicy(3)
                .setCachePolicy(2)
                .build();
    }

    /**
     * 不查缓存，加载网络
     */
    public static final AdParams getNetAdParams(int... positionCode) {
        return new AdParams.Builder()
                .setPositionCode(positionCode)
                .setCachePolicy(-1)
                .setLoadPolicy(2)
                .build();
    }

    /**
     * 不查缓存，加载网络；广告位id不做转换
     */
    public static final AdParams getNetWithoutConvertAdParams(int... positionCode) {
        // The network-only counterpart of getCacheOrNetWithoutConvertAdParams, using the cache -1
        // and load 2 pair.
        return new AdParams.Builder()
                .setPositionCodeWithoutConvert(positionCode)
                .setCachePolicy(-1)
                .setLoadPolicy(2)
                .build();
    }

}
