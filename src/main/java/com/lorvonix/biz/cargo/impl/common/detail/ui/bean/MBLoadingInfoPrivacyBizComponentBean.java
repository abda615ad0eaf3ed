/*
 * Privacy variant of the loading-info component, with view type 106. Its payload repeats most
 * loading-info fields (distances, address tips, navigation buttons and peccancy flags) but has no
 * title, times, promotion blocks or tricycle flag, and it has its own icon field.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.bean;

import com.mb.lib.network.response.IGsonBean;

import java.util.List;

public class MBLoadingInfoPrivacyBizComponentBean extends MBComponentBean<MBLoadingInfoPrivacyBizComponentBean.Data> {
    @Override
    public int getViewType() {
        // View type 106 keeps it apart from the non-privacy loading-info type 101.
        return 106;
    }

    public static class Data implements IGsonBean {
        public String icon;
        public String loadingDistancePrefix;
        public String loadingDistanceTips;//当前位置距离装货地距离
        public String loadingDistanceTipsIcon;
        public String loadingDistance;
        public String estimateDistancePrefix;
        public String estimateDistance;
        public String loadAddressTips;
        public String unloadAddressTips;
        public String noPositionTips;//没有定位时回显文案
        public String subTitle;
        public String loadingNavigateDistancePrefix;//导航中距离卸货点前缀
        public String loadingNavigateDistance;//导航中距离卸货点
        /**
         * Four Button fields as in the non-privacy bean: the plain, peccancy, new and driver-to
         * actions.
         */
        public Button btnInfo;
        public Button peccancyBtnInfo;
        public Button newBtnInfo;//新导航按钮
        public String cargoMedal;//货物配图
        public List<Address> cargoStevedoreExtList;//装卸标签
        public boolean driverToNavigationSwitch;
        public String navigationPeccancyDefaultTips;//导航过程中的规划文案
        public boolean showTips;//控制过程中的展示与否

        /**
         * Bubble duration as an int, with no unit stated.
         */
        public int addressTipsBubbleShowTime;
        /**
         * Icon shown before the load and unload addresses, as in the non-privacy bean.
         */
        public String addressTipsIcon;
        public boolean showNavigationPeccancyTips;//违法
        public boolean showNavigationPeccancyDefaultTips;//导航过程中的规划
        public int peccancyTag;//违法文案标识
        public Button driverToBtnInfo;
    }
}
