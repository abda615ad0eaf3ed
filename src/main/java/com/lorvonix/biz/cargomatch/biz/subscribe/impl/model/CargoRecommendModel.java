/*
 * Groups the data beans for cargo recommend pushes and popups: the pushed message, two request
 * shapes that differ in their preset notificationType and their id fields, and the response with
 * its detail, title config and button beans. RecommendCargoResponse, PushAuctionCargoInfo and
 * RecommendCargoDetail are inner (non-static) classes, so creating one in code needs an enclosing
 * CargoRecommendModel instance. The other classes are static and can be created on their own.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.model;

import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.biz.cargomatch.common.list.list.model.IconEntity;

import java.io.Serializable;
import java.util.List;

public class CargoRecommendModel {
    public static class PushedMessage implements IGsonBean, Serializable {
        /**
         * Both a list of ids and a single cargoId are carried; which one a reader uses depends on
         * the receiving code.
         */
        public long[] cargoIds;// 货源ID列表
        public long cargoId;
        public String ext;// 扩展推送参数
        public int requestedCount;// 请求数量
        public long start;// 指定开始时间，类型为Long的时间戳
        public long end;// 指定结束时间，类型为Long的时间戳
        public int showAll;
        public long messageTime;
        public long expireTime;
        public String pushId;
        public String channel;//渠道号
        public String pRec;
        public String notificationType;
        public String objectJson;
        public long messageId;
        // The notice's kind (0 shows it at the bottom; -1 until the push sets it) and its guide
        public int type = -1;
        public String guideText;
        public int guideTimeSeconds;
    }


    public static class AuctionCargoRequest implements IGsonBean {
        /**
         * Preset, so a request built in code sends this type unless it is overwritten.
         */
        public String notificationType = "cargoinfo-pop-auction";
        public double lng;
        public double lat;
        public String pushId;
        public long cargoId;
    }

    public static class RecommendCargoRequest implements IGsonBean {
        /**
         * Preset to the popup type; unlike the auction request, this request can also carry
         * several cargoIds and a sceneType.
         */
        public String notificationType = "cargonotify-cargoinfo-pop";
        public double lng;
        public double lat;
        public String pushId;
        public long[] cargoIds;
        public String sceneType;
        public long cargoId;
    }


    /**
     * Non-static inner class, so it needs an enclosing CargoRecommendModel instance.
     */
    public class RecommendCargoResponse implements IGsonBean, Serializable {
        public List<RecommendCargoDetail> cargoes;
    }


    public class PushAuctionCargoInfo implements IGsonBean, Serializable {
        /**
         * 按钮，可缺省
         */
        public String buttonImg;

        public long cargoId;

        public String title;



        /**
         * 货源信息
         */
        public String cargoInfo;

        public String subTitle;

        /**
         * 车源信息
         */
        public String truckInfo;

        public IconEntity cargoTagInfo;

        /**
         * 路由
         */
        public String route;

        /**
         * Boxed, so unlike the primitive fields it can be null when no freight is set.
         */
        public Integer freight;

        public String freightTag;
    }

    public static class PopTitleConfig implements IGsonBean, Serializable {
        public String titleType;
        public String notifyType;
        public String titleContext;
    }

    public static class ConfirmButton implements IGsonBean, Serializable {
        public String confirmTitle;
        public String tipImage;
        public int confirmActionType;
        public String color;
    }

    public class RecommendCargoDetail implements IGsonBean, Serializable {

        public String distance;
        public String expectFreight;
        public String cancelTitle;
        public long cargoId;
        public String calledUserId;
        public PopTitleConfig popTitleConfig;
        /**
         * A list of buttons, held alongside the single confirmButton and the flat confirmTitle and
         * confirmActionType fields.
         */
        public List<ConfirmButton> actionButtons;
        public ConfirmButton confirmButton;
        public String loadAddress;
        public String unloadingAddress;
        public String remark;
        public String comment;
        public boolean isFreightPayed;
        public String cargoDistance;
        public String avatar;
        public String titleTag;
        public String freightTitle;
        public String startLoadDateTime;
        public long displayTime;

        public String bottomTextMsg;

        public String confirmTitle;
        public int confirmActionType;
        public int virtualContactCargo;
        public String cargoDescription; //货物描述


        public String truckDescription; //车辆描述

        public String bonus;


        /**
         * 打断类型
         */
        public int interruptableCargoType;
    }
}
