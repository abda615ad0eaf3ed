/*
 * Extends the cargo list reply with page content: banners, member prompts, broadcast text, filter
 * shortcuts, paging markers and pop-up data. Gson fills it by field name or SerializedName key;
 * int flags such as showWindow and privacyCargoVoiceTip are read as booleans that hold only for 1,
 * and boxed fields stay null when the key is absent. The nested types carry banner content,
 * shipper filter values, shortcut trees and route-subscription data, and ShortcutItem can be
 * copied without its selected mark.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.common.truckstick.TruckStickTip;

import com.mb.cargomatch.common.list.list.model.ExtraComponentInfo;

import java.util.List;
import java.util.Map;

/**
 * 请求返回结果
 */
public class CargoesWithRecommendsResponse extends CargoesWithAdResponse implements IGsonBean {

    /**
     * 全网货源权益反馈文案
     */
    @SerializedName("equityDetailsText")
    public String equityDetailsText;
    /**
     * 全网货源权益链接
     */
    @SerializedName("equityDetailsTextUrl")
    public String equityDetailsTextUrl;

    /**
     * 城市攻略页的城市标题
     */
    public String title;

    /**
     * 是否显示浮窗
     */
    @SerializedName("showWindow")
    private int showWindow;

    /**
     * Only 1 shows the window; 0, 2 or a missing key give false.
     */
    public boolean isShowWindow() {
        return showWindow == 1;
    }

    /**
     * Reads the key recommendCargoFlag, the same key CargoesWithRecommendsRequest sends, so the
     * value can go back into the next request.
     */
    public String getRecCargoOffset() {
        return recCargoOffset;
    }

    /**
     * 推荐下一页所需的偏移量
     */
    @SerializedName("recommendCargoFlag")
    private String recCargoOffset;

    @SerializedName("buyShipperMemberUrl")
    private String buyShipperMemberUrl;

    public String getBuyShipperMemberUrl() {
        return buyShipperMemberUrl;
    }

    /**
     * Title and text of the non-member prompt, shown alongside buyShipperMemberUrl.
     */
    @SerializedName("notShipperMemberRemindText")
    private String notShipperMemberRemindText;

    public String getNotShipperMemberRemindText() {
        return notShipperMemberRemindText;
    }

    @SerializedName("notShipperMemberRemindTitle")
    private String notShipperMemberRemindTitle;

    public String getNotShipperMemberRemindTitle() {
        return notShipperMemberRemindTitle;
    }

    /**
     * 是否是货主会员
     */
    @SerializedName("shipperMemberFlag")
    private int shipperMemberFlag;

    /**
     * Returned as the raw number, unlike the other flags, so callers compare it themselves.
     */
    public int getShipperMemberFlag() {
        return shipperMemberFlag;
    }

    /**
     * 顶部banner信息
     */
    public TopBanner topBannerVO;

    public boolean regionDealRate;

    @SerializedName("tips")
    private TruckStickTip tips;

    /**
     * 是否在首页广播消息（司机货源列表）
     */
    @SerializedName("pushHistoryHint")
    private String pushHistoryHint;

    public TruckStickTip getTips() {
        return tips;
    }

    public String getPushHistoryHint() {
        return pushHistoryHint;
    }

    /**
     *  广播跟格式为 距离您御道海南2.6km的货源 2公里范围内货找人提醒
     */
    @SerializedName("broadcastTitle")
    private String broadcastTitle;
    public String getBroadcastTitle() {
        return broadcastTitle;
    }

    @SerializedName("privacyCargoVoiceTip")
    private int privacyCargoVoiceTip;

    /**
     * True only when privacyCargoVoiceTip is 1.
     */
    public boolean isPrivacyVoice() {
        return privacyCargoVoiceTip == 1;
    }

    /**
     * Gray switches for this reply; CargosGrayItem turns its dialWindow value into a boolean.
     */
    @SerializedName("grayItem")
    private CargosGrayItem grayItem;
    public CargosGrayItem getGrayItem() {
        return grayItem;
    }

    /**
     * 地址检索超过两次是该值才有值
     */
    @SerializedName("triggerEventNumber")
    private Integer triggerEventNumber;

    /**
     * Boxed, so it is null when the key is missing; unboxing it without a check throws
     * NullPointerException.
     */
    public Integer getTriggerEventNumber() {
        return triggerEventNumber;
    }

    /**
     * Read from the JSON key loadingCargoListRespDTO, not from its field name.
     */
    @SerializedName("loadingCargoListRespDTO")
    public IntentIsValidV8 intentIsValidV8;

    public IntentIsValidV8 getIntentIsValidV8() {
        return intentIsValidV8;
    }

    public void setIntentIsValidV8(IntentIsValidV8 intentIsValidV8) {
        this.intentIsValidV8 = intentIsValidV8;
    }

    /**
     * 中间态弹窗信息-只有在首页货源页才有值
     */
    @SerializedName("emptyWindowInfo")
    private EmptyWindowInfo emptyWindowInfo;

    public EmptyWindowInfo getEmptyWindowInfo() {
        return emptyWindowInfo;
    }

    public void setEmptyWindowInfo(EmptyWindowInfo emptyWindowInfo) {
        this.emptyWindowInfo = emptyWindowInfo;
    }

    /**
     * 首页上方banner内容
     */
    public static class TopBanner implements IGsonBean {
        /**
         * 文本信息
         */
        public BannerInfo bannerInfo;
        /**
         * 类型示意 0文本 1富文本
         */
        public int type;

        /**
         * Banner content; trackParam is typed Object, so Gson turns JSON numbers in it into Double
         * and nested objects into maps.
         */
        public static class BannerInfo implements IGsonBean {
            /**
             * banner title
             */
            public String title;
            /**
             * banner文本
             */
            public String text;
            /**
             * 按钮文本
             */
            public String clickText;
            /**
             * 退订文本
             */
            public String quitText;
            /**
             * 富文本背景图
             */
            public String imageUrl;
            /**
             * 退订后的toast文案
             */
            public String quitToast;
            /**
             * 点击跳转运客H5地址
             */
            public String jumpUrl;
            /**
             * 富文本条件参数
             */
            public SearchParam searchParam;
            public String activeMode;
            /**
             * 埋点入参
             */
            public Map<String, Object> trackParam;
            /**
             * 操作按钮文本
             */
            public String buttonText;
            /**
             * 是否展示引导
             */
            public boolean showGuide;
            /**
             * 引导中展示的头像
             */
            public List<String> headImageList;
            /**
             * 货源数
             */
            public int cargoCount;

            /**
             * Carries each end point twice, as an int code and as a String of codes, each filled
             * from its own key.
             */
            public static class SearchParam implements IGsonBean {
                public String residueWeight;
                /**
                 * 货主自定义车型
                 */
                public String truckType;
                /**
                 * 出发地
                 */
                public int startCode;
                public String startCodes;
                /**
                 * 目的地
                 */
                public int endCode;
                public String endCodes;
                /**
                 * 车长
                 */
                public String truckLength;
            }
        }
    }

    /**
     * 货主端货源过滤条件
     */
    public static class FilterItem implements IGsonBean {
        /**
         * Filter values arrive as strings, except onlyLclCargo, which is boxed and stays null when
         * absent.
         */
        public String startList;
        public String endList;
        public String truckTypeList;
        public String truckLengthList;
        public String cargoCategoryList;
        public Integer onlyLclCargo;
        /**
         * 最晚装货时间过滤条件
         * reject: 过滤昨日已过期未完成的货源
         */
        public String loadDateTimeType;
        /**
         * 排序条件
         * distance: 按距离排序
         */
        public String orderBy;
        /**
         * 货源类型
         */
        public String cargoTagList;
        /**
         * 范围车重
         */
        public String rangeTruckWeight;
    }

    public static class ShortcutItem implements IGsonBean {
        public String code;
        public String name;
        public boolean show;
        /**
         * 端内进行标记
         */
        public boolean selected;

        /**
         * Leaves selected false; the client sets it later.
         */
        public ShortcutItem(String code, String name, boolean show) {
            this.code = code;
            this.name = name;
            this.show = show;
        }

        /**
         * Copies code, name and show but not selected, so a copy of a selected item starts
         * unselected.
         */
        public ShortcutItem(ShortcutItem item) {
            this.code = item.code;
            this.name = item.name;
            this.show = item.show;
        }

        @Override
        public String toString() {
            // Builds a one-line dump of all four fields between the trace calls.
            AppMethodBeat.i(236431);
            String s = "ShortcutItem{" +
                    "code='" + code + '\'' +
                    ", name='" + name + '\'' +
                    ", show=" + show +
                    ", selected=" + selected +
                    '}';
            AppMethodBeat.o(236431);
            return s;
        }
    }

    public static class ShortcutList implements IGsonBean {
        public String code;
        public String name;
        public List<ShortcutItem> children;
        public boolean show;
        /**
         * 端内拓展
         */
        public boolean selected;

        @Override
        public String toString() {
            // Includes children through List.toString, which calls each ShortcutItem.toString, so
            // the nested items appear in the same line.
            AppMethodBeat.i(236432);
            String s = "ShortcutList{" +
                    "code='" + code + '\'' +
                    ", name='" + name + '\'' +
                    ", children=" + children +
                    ", show=" + show +
                    ", selected=" + selected +
                    '}';
            AppMethodBeat.o(236432);
            return s;
        }
    }

    /**
     * Texts and icon for the empty-list view, carried in listEmptyShowInfo.
     */
    public static class ListEmptyConfigInfo {
        public String title;
        public String tipContent;
        public String icon;
    }

    /**
     * Title pair for the similar-cargo section, carried in similarCargoConfig.
     */
    public static class SimilarCargoConfig {

        public String title;
        public String subTitle;

    }

    /**
     * 页面参数透传map {"lineType":"1,2","isClear":"yes"},isClear 为yes 表示切换业务线应该销毁当前页面
     */
    @SerializedName("parametersPassedMap")
    public Map<String, String> parametersPassedMap;

    /**
     *  返程车Top
     */
    public ReturnJourneyTop  returnJourneyTopDto;
    @SerializedName("pageTitle")
    public String pageTitle;
    public String pageName;
    /**
     * 一句话推广语
     */
    @SerializedName("presentationInformationText")
    public String presentationInformationText;

    public RecommendSubscribe recommendSubscribeDto;

    public int driverMiddleRiskCancelButtonCountDownTimes;

    /**
     * 起终点关联文案
     */
    public String matchStartAndEndLabel;
    /**
     * 起终点关联文案样式
     */
    public int startAndEndLabelTextStyle;
    /**
     * 装车时间黑楼栋展示
     */
    @SerializedName("floorMark")
    public String floorMark;

    /**
     * The initialiser sets true; a reply carrying hideFastFilter replaces it.
     */
    public boolean hideFastFilter = true;

    /**
     * 货主端是否每日使用切换车长、车型会弹窗
     */
    public boolean playToast;

    public String viewPrivilegeUrl;

    /**
     * onShelfCount, queriedTotal, baseTime and size share names with ControCargoRequest fields;
     * size is an int there, so a null size here must be checked before copying.
     */
    public Integer onShelfCount;

    /** 货源总数 */
    public Integer queriedTotal;

    /**
     * 切换车型车长次数提示
     */
    public String useTimesToast;

    /**
     * 筛选区动态化
     */
    public ShortcutList[] screenItemList;

    /**
     * 列表附带的额外组件
     */
    public List<ExtraComponentInfo> extraComponentInfo;

    /**
     * 所选车长没有匹配的货源，未下发时为null
     */
    public Boolean selectTruckLengthNotMatch;

    /**
     * Boxed Float, null when the key is absent.
     */
    public Float privilegeDayCount;

    @SerializedName("toast")
    public String toast;

    /**
     * 用于筛选栏导航-对用定位的做的判断处理
     */
    public FilterItem filterItem;

    public ListEmptyConfigInfo listEmptyShowInfo;

    /**
     * 打点使用
     */
    public String privilegeUsedMark;

    public Long baseTime;

    public Integer size;

    public boolean omnipotentGuaranteeVerifyFlag;

    public boolean omnipotentGuaranteeMiddleRiskVerifyFlag;

    public BlockWindow blockWindow;

    public int expiredTime;

    public SimilarCargoConfig similarCargoConfig;

    /**
     * Return-trip banner content; homeCode is an int, the rest are texts and links.
     */
    public static class ReturnJourneyTop implements IGsonBean{
        /**
         * 定位回家信息
         */
        public int homeCode;
        public String applyUrl;
        public String home;
        public String goHome;
        public String goHomeImgUrl;
        public String content;
    }
    /**
     * Wraps one suggested subscription route together with an action code and a flag for showing
     * it.
     */
    public static class RecommendSubscribe implements IGsonBean{
        /**
         * Route filters come as strings; userId is boxed and may be null, while lclType is a plain
         * int.
         */
        public static class SubscribeRoute implements IGsonBean{
            public Long userId;
            public String groupId;
            public String truckTypes;
            public String truckLengths;
            public String starts;
            public String ends;
            public int lclType;
            public String searchIds;
        }

        public SubscribeRoute subscribeRoute;

        public int routeAction;

        public boolean showRouteFlag;


    }
}
