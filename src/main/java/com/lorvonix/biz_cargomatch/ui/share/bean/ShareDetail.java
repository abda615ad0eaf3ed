/*
 * Holds the share payload as a tree of plain data objects: a list of cargo entries to render, and
 * one platform block with share titles, text, logo and per-channel settings. Every level has
 * public fields and matching getters and setters, so a value can be read or written either way
 * with the same effect. The nested classes are static and hold no logic. Any field missing from
 * the parsed data stays null, including the boxed numbers, so callers must check before unboxing
 * or iterating.
 */
package com.lorvonix.biz_cargomatch.ui.share.bean;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

import java.util.List;

/**
 * Only this top-level class implements IGsonBean; the nested classes are plain objects reached
 * through its two fields.
 */
public class ShareDetail implements IGsonBean {

    // 分享货源信息
    public List<ShareCargo> shareCargoList;

    // 分享内容配置信息
    public SharePlatformInfo sharePlatformInfo;

    /**
     * Returns the held reference, not a copy. It is null when the data carried no cargo list, so
     * callers that iterate must guard against that.
     */
    public List<ShareCargo> getShareCargoList() {
        return shareCargoList;
    }

    /**
     * Stores the given list reference directly, so later changes the caller makes to that list
     * show through this bean.
     */
    public void setShareCargoList(List<ShareCargo> shareCargoList) {
        this.shareCargoList = shareCargoList;
    }

    /**
     * May return null when no platform block was supplied; all share text and channel data is
     * reached only through this object.
     */
    public SharePlatformInfo getSharePlatformInfo() {
        return sharePlatformInfo;
    }

    public void setSharePlatformInfo(SharePlatformInfo sharePlatformInfo) {
        this.sharePlatformInfo = sharePlatformInfo;
    }

    public static class ShareCargo {

        //创建时间
        @SerializedName(value = "createTime")
        public Long createTime;
        //更新时间
        @SerializedName(value = "updateTime")
        public Long updateTime;
        // 货源更新时间标识
        @SerializedName(value = "updateTimeTag")
        public String updateTimeTag;
        //起始地
        @SerializedName(value = "fromArea")
        public String fromArea;
        //目的地
        @SerializedName(value = "toArea")
        public String toArea;
        //车长列表
        @SerializedName(value = "vehicleLengthNames")
        public String vehicleLengthNames;
        // 车型文本拼接 车长  车型 用|分隔
        @SerializedName(value = "vehicleTypeName")
        public String vehicleTypeName;
        //车重
        @SerializedName(value = "truckWeight")
        public String truckWeight;
        //运费
        @SerializedName(value = "transportFee")
        public String transportFee;
        //距离
        @SerializedName(value = "distance")
        public String distance;
        //用车类型，拉货，拉人
        @SerializedName(value = "useTruckType")
        public String useTruckType;
        //装载时间标签
        @SerializedName(value = "loadUnloadingDateTag")
        public String loadUnloadingDateTag;
        // 装卸方式
        @SerializedName(value = "loadingMethod")
        public String loadingMethod;
        //货物名
        @SerializedName(value = "cargoName")
        public String cargoName;
        // 估算里程文本
        @SerializedName(value = "estimateMileageText")
        public String estimateMileageText;
        // 估算公里
        @SerializedName(value = "estimateMileage")
        public String estimateMileage;
        //包装方式
        @SerializedName(value = "packingType")
        public String packingType;
        // 用户显示名
        @SerializedName(value = "userDisplayName")
        public String userDisplayName;
        //头像
        @SerializedName(value = "headPicture")
        public String headPicture;
        // 会员图标
        @SerializedName(value = "memberIcon")
        public String memberIcon;
        // 交易次数
        @SerializedName(value = "tradeNumber")
        public Integer tradeNumber;
        // 交易次数
        @SerializedName(value = "tradeNumberStr")
        public String tradeNumberStr;
        // 点赞的人数
        @SerializedName(value = "praiseNumber")
        public String praiseNumber;
        //装货地址
        @SerializedName(value = "loadAddress")
        public String loadAddress;
        //卸货地址
        @SerializedName(value = "unloadAddress")
        public String unloadAddress;
        // 始发城市
        @SerializedName(value = "fromCity")
        public String fromCity;
        // 目的地城市
        @SerializedName(value = "toCity")
        public String toCity;

        /**
         * Boxed Long: unboxing it to a primitive long when the key was absent throws
         * NullPointerException.
         */
        public Long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Long createTime) {
            this.createTime = createTime;
        }

        /**
         * Same null rule as createTime. updateTimeTag is a separate text field, and setting this
         * value does not change it.
         */
        public Long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(Long updateTime) {
            this.updateTime = updateTime;
        }

        public String getUpdateTimeTag() {
            return updateTimeTag;
        }

        public void setUpdateTimeTag(String updateTimeTag) {
            this.updateTimeTag = updateTimeTag;
        }

        public String getFromArea() {
            return fromArea;
        }

        public void setFromArea(String fromArea) {
            this.fromArea = fromArea;
        }

        public String getToArea() {
            return toArea;
        }

        public void setToArea(String toArea) {
            this.toArea = toArea;
        }

        public String getVehicleLengthNames() {
            return vehicleLengthNames;
        }

        public void setVehicleLengthNames(String vehicleLengthNames) {
            this.vehicleLengthNames = vehicleLengthNames;
        }

        /**
         * Returns the combined text as received; splitting on the separator is left to the caller.
         */
        public String getVehicleTypeName() {
            return vehicleTypeName;
        }

        public void setVehicleTypeName(String vehicleTypeName) {
            this.vehicleTypeName = vehicleTypeName;
        }

        public String getTruckWeight() {
            return truckWeight;
        }

        public void setTruckWeight(String truckWeight) {
            this.truckWeight = truckWeight;
        }

        /**
         * The fee is held exactly as received; nothing here parses, validates or formats it.
         */
        public String getTransportFee() {
            return transportFee;
        }

        public void setTransportFee(String transportFee) {
            this.transportFee = transportFee;
        }

        /**
         * Distance is stored unparsed. estimateMileage and estimateMileageText are separate
         * fields, and nothing here keeps the three in step.
         */
        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getUseTruckType() {
            return useTruckType;
        }

        public void setUseTruckType(String useTruckType) {
            this.useTruckType = useTruckType;
        }

        public String getLoadUnloadingDateTag() {
            return loadUnloadingDateTag;
        }

        public void setLoadUnloadingDateTag(String loadUnloadingDateTag) {
            this.loadUnloadingDateTag = loadUnloadingDateTag;
        }

        public String getLoadingMethod() {
            return loadingMethod;
        }

        public void setLoadingMethod(String loadingMethod) {
            this.loadingMethod = loadingMethod;
        }

        public String getCargoName() {
            return cargoName;
        }

        public void setCargoName(String cargoName) {
            this.cargoName = cargoName;
        }

        public String getEstimateMileageText() {
            return estimateMileageText;
        }

        public void setEstimateMileageText(String estimateMileageText) {
            this.estimateMileageText = estimateMileageText;
        }

        /**
         * Kept as a string despite being a numeric estimate; convert it before comparing or
         * summing.
         */
        public String getEstimateMileage() {
            return estimateMileage;
        }

        public void setEstimateMileage(String estimateMileage) {
            this.estimateMileage = estimateMileage;
        }

        public String getPackingType() {
            return packingType;
        }

        public void setPackingType(String packingType) {
            this.packingType = packingType;
        }

        public String getUserDisplayName() {
            return userDisplayName;
        }

        public void setUserDisplayName(String userDisplayName) {
            this.userDisplayName = userDisplayName;
        }

        public String getHeadPicture() {
            return headPicture;
        }

        public void setHeadPicture(String headPicture) {
            this.headPicture = headPicture;
        }

        public String getMemberIcon() {
            return memberIcon;
        }

        public void setMemberIcon(String memberIcon) {
            this.memberIcon = memberIcon;
        }

        /**
         * tradeNumber and tradeNumberStr are independent. Setting one does not update the other,
         * so a caller that changes the count and shows both must set both.
         */
        public Integer getTradeNumber() {
            return tradeNumber;
        }

        public void setTradeNumber(Integer tradeNumber) {
            this.tradeNumber = tradeNumber;
        }

        public String getTradeNumberStr() {
            return tradeNumberStr;
        }

        public void setTradeNumberStr(String tradeNumberStr) {
            this.tradeNumberStr = tradeNumberStr;
        }

        /**
         * Held as a string, unlike the Integer trade count, so the two counts need different
         * handling.
         */
        public String getPraiseNumber() {
            return praiseNumber;
        }

        public void setPraiseNumber(String praiseNumber) {
            this.praiseNumber = praiseNumber;
        }

        public String getLoadAddress() {
            return loadAddress;
        }

        public void setLoadAddress(String loadAddress) {
            this.loadAddress = loadAddress;
        }

        public String getUnloadAddress() {
            return unloadAddress;
        }

        public void setUnloadAddress(String unloadAddress) {
            this.unloadAddress = unloadAddress;
        }

        public String getFromCity() {
            return fromCity;
        }

        public void setFromCity(String fromCity) {
            this.fromCity = fromCity;
        }

        public String getToCity() {
            return toCity;
        }

        public void setToCity(String toCity) {
            this.toCity = toCity;
        }
    }

    public static class SharePlatformInfo {

        // 分享title
        public String shareTitle;
        // 分享内容
        public String shareContent;
        // 分享logo图
        public String shareLogoImage;
        // 分享title, 微信朋友圈标题
        public String shareTitleWx;
        // 分享渠道
        public ShareChannels shareChannels;

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public String getShareContent() {
            return shareContent;
        }

        public void setShareContent(String shareContent) {
            this.shareContent = shareContent;
        }

        public String getShareLogoImage() {
            return shareLogoImage;
        }

        public void setShareLogoImage(String shareLogoImage) {
            this.shareLogoImage = shareLogoImage;
        }

        /**
         * shareTitleWx is stored apart from shareTitle; nothing here falls back from one to the
         * other when either is null.
         */
        public String getShareTitleWx() {
            return shareTitleWx;
        }

        public void setShareTitleWx(String shareTitleWx) {
            this.shareTitleWx = shareTitleWx;
        }

        /**
         * Null when no channel block was sent. The two channel objects under it can each be null
         * on their own.
         */
        public ShareChannels getShareChannels() {
            return shareChannels;
        }

        public void setShareChannels(ShareChannels shareChannels) {
            this.shareChannels = shareChannels;
        }

        /**
         * One optional object per share channel. Each is reached by its own getter, and the two
         * share no state.
         */
        public static class ShareChannels {

            public WechatApplet wechatApplet;

            public WechatMoment wechatMoment;

            public WechatApplet getWechatApplet() {
                return wechatApplet;
            }

            public void setWechatApplet(WechatApplet wechatApplet) {
                this.wechatApplet = wechatApplet;
            }

            public WechatMoment getWechatMoment() {
                return wechatMoment;
            }

            public void setWechatMoment(WechatMoment wechatMoment) {
                this.wechatMoment = wechatMoment;
            }

            /**
             * Carries only a share link, while the applet channel also adds an app id, tips and
             * page routes.
             */
            public static class WechatMoment {

                public String shareLink;

                public String getShareLink() {
                    return shareLink;
                }

                public void setShareLink(String shareLink) {
                    this.shareLink = shareLink;
                }
            }

            /**
             * Settings for sharing into a mini program: a link, the app id, two tip strings and
             * two page values. Each has a plain getter and setter, with no defaults or checks.
             */
            public static class WechatApplet {

                // 分享链接
                public String shareLink;

                // 分享小程序的AppId
                public String appletAppId;

                /**
                 * Two free-text fields with no annotation or note; nothing in this class orders,
                 * combines or checks them.
                 */
                public String appletTips1;
                public String appletTips2;

                // 分享小程序的付费版本页面转小程序
                public String appletPage;
                // 分享小程序的拼接免费版本页面路由
                public String appletDefaultPage;

                /**
                 * appletPage and appletDefaultPage are stored apart, and nothing here chooses
                 * between them or fills one from the other.
                 */
                public String getAppletPage() {
                    return appletPage;
                }

                public void setAppletPage(String appletPage) {
                    this.appletPage = appletPage;
                }

                public String getShareLink() {
                    return shareLink;
                }

                public void setShareLink(String shareLink) {
                    this.shareLink = shareLink;
                }

                public String getAppletAppId() {
                    return appletAppId;
                }

                public void setAppletAppId(String appletAppId) {
                    this.appletAppId = appletAppId;
                }

                /**
                 * Returns the stored value as is; any joining of route parts is not done by this
                 * getter.
                 */
                public String getAppletDefaultPage() {
                    return appletDefaultPage;
                }

                public void setAppletDefaultPage(String appletDefaultPage) {
                    this.appletDefaultPage = appletDefaultPage;
                }

                public String getAppletTips1() {
                    return appletTips1;
                }

                public void setAppletTips1(String appletTips1) {
                    this.appletTips1 = appletTips1;
                }

                public String getAppletTips2() {
                    return appletTips2;
                }

                public void setAppletTips2(String appletTips2) {
                    this.appletTips2 = appletTips2;
                }
            }

        }
    }
}
