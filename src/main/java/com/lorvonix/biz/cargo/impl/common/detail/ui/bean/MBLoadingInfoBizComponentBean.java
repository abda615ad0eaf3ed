/*
 * Loading-info component with view type 101. Data carries load and unload address tips, distances
 * with their prefixes and icons, navigation buttons and violation-tip flags. It also holds two
 * nested promotion blocks, PullNewNotice and MyFamiliarGuests. Each nested block carries its own
 * showEndTime cutoff and arrow link.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.bean;

import com.mb.lib.network.response.IGsonBean;

import java.util.List;

public class MBLoadingInfoBizComponentBean extends MBComponentBean<MBLoadingInfoBizComponentBean.Data> {
    @Override
    public int getViewType() {
        // View type 101; the privacy variant of this component uses 106.
        return 101;
    }

    public static class Data implements IGsonBean {
        public String title;
        public String addressTipsIcon;//装货地、卸货地前的icon
        public String loadingDistancePrefix;
        public String loadingDistanceTips;//当前位置距离装货地距离
        public String loadingDistanceTipsIcon;//当前位置距离装货地距离icon
        public String loadingDistance;
        public String estimateDistancePrefix;
        public String estimateDistance;
        public String loadAddressTips;
        public String unloadAddressTips;
        public String noPositionTips;//没有定位时回显文案
        public String subTitle;
        public String loadDateTimeStr;//计算装货时间
        public String unloadingDateTimeStr;//计算卸货时间
        public String loadingNavigateDistancePrefix;//导航中距离卸货点前缀
        public String loadingNavigateDistance;//导航中距离卸货点
        /**
         * Three Button fields share one type for the plain, peccancy and new navigation actions.
         */
        public Button btnInfo;
        public Button peccancyBtnInfo;
        public Button newBtnInfo;//新导航按钮
        public String cargoMedal;//货物配图
        /**
         * Load and unload tag entries, using the Address type.
         */
        public List<Address> cargoStevedoreExtList;//装卸标签
        public boolean driverToNavigationSwitch;
        public String navigationPeccancyDefaultTips;//导航过程中的规划文案
        public boolean showTips;//控制过程中的展示与否

        public String cargoUserTimeText;//货主出货时间
        public String cargoUserTimeIcon;

        /**
         * Bubble display duration as an int; the unit is not stated here.
         */
        public int addressTipsBubbleShowTime;
        public boolean showNavigationPeccancyTips;//违法
        public boolean showNavigationPeccancyDefaultTips;//导航过程中的规划
        public int peccancyTag;//违法文案标识
        /**
         * A fourth Button, for the driver-to navigation action that pairs with
         * driverToNavigationSwitch.
         */
        public Button driverToBtnInfo;
        public boolean ifTricycle;//违法行驶
        /**
         * Optional promotion block; null when the response leaves it out.
         */
        public MyFamiliarGuests myFamiliarGuests;
        /**
         * Holds both invitation variants, and either or both may be null.
         */
        public PullNewNotice pullNewNotice;//拉新谈单容器

    }

    /**
     * Container for two alternative invitation prompts, firstShow and pullNewAdvert.
     */
    public static class PullNewNotice implements IGsonBean {
        public FirstShowBean firstShow;//第一种拉新谈单
        public PullNewAdvertBean pullNewAdvert;//第二种拉新谈单

        public static class FirstShowBean implements IGsonBean {
            public String spreadIcon;//图标
            public String countDownText;//引导文案
            /**
             * A long cutoff time; once it has passed, the countdown text is not shown, as the
             * field's comment says.
             */
            public long showEndTime;//文案展示截止时间，超过时间不展示
            public String countDownEndText;//文案间隔切换后文案
            public String arrowIcon;//右侧箭头
            public String arrowJumpUrl;//右侧箭头跳转链接
        }

        public static class PullNewAdvertBean implements IGsonBean {

            public String iconUrl;//图标
            public String unspreadDriverTips;//文案
            /**
             * Plain-text copy of the tip, used to measure width so the text does not wrap or
             * jitter when it switches.
             */
            public String unspreadDriverTipsPlainText;//避免切换时文案换行抖动，需要使用真实安全宽度的文案。以及json文档需要tip文案
            public String arrowIcon;//右侧箭头
            public String jumpUrl;//跳转链接
            public String spreadIcon;//拉新icon
        }
    }

    public static class MyFamiliarGuests implements IGsonBean {
        public String iconUrl;//icon
        public String countDownEndText;//结束文案
        public String unit;//是否接受单位 单次、长期
        public String preText;//前置语
        /**
         * Same cutoff rule as FirstShowBean.showEndTime: past this time the text is hidden.
         */
        public long showEndTime;//文案展示截止时间，超过时间不展示
        public String arrowIcon;//右侧箭头
        /**
         * Both timer flags are separate booleans, so the during-countdown and after-countdown
         * displays can each be turned on or off on their own.
         */
        public boolean timerOutEnable;//右侧是否倒计时结束展示
        public boolean timerEnable;//右侧是否倒计时展示
        public String arrowJumpUrl;//右侧箭头跳转链接
    }
}
