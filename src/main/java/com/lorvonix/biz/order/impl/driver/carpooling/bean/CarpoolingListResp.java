package com.lorvonix.biz.order.impl.driver.carpooling.bean;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;
import java.util.List;

public class CarpoolingListResp implements IGsonBean {
    @SerializedName("list")
    private List<ListBean> list;
    @SerializedName("all")
    private String all;
    @SerializedName("listRemind")
    private ListRemindBean listRemind;
    @SerializedName("listTab")
    private ListTabBean listTab;

    public List<ListBean> getList() {
        return list;
    }

    public String getAll() {
        return all;
    }

    public ListRemindBean getListRemind() {
        return listRemind;
    }

    public ListTabBean getListTab() {
        return listTab;
    }

    public static class ListBean implements IGsonBean {
        @SerializedName("startCityName")
        private String startCityName;
        @SerializedName("orderInTransitStatus")
        private String orderInTransitStatus;
        @SerializedName("loadingInfos")
        private List<String> loadingInfos;
        @SerializedName("handlingInfos")
        private List<HandlingInfos> handlingInfos;
        @SerializedName("customerInfo")
        private String customerInfo;
        @SerializedName("listButtons")
        private List<ListButtonsBean> listButtons;
        @SerializedName("orderId")
        private long orderId;
        @SerializedName("createTime")
        private long createTime;
        @SerializedName("jumpToOrderDetailUrl")
        private String jumpToOrderDetailUrl;

        public String getStartCityName() {
            return startCityName;
        }

        public String getOrderInTransitStatus() {
            return orderInTransitStatus;
        }

        public List<String> getLoadingInfos() {
            return loadingInfos;
        }

        public List<HandlingInfos> getHandlingInfos() {
            return handlingInfos;
        }

        public String getCustomerInfo() {
            return customerInfo;
        }

        public List<ListButtonsBean> getListButtons() {
            return listButtons;
        }

        public long getOrderId() {
            return orderId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getJumpToOrderDetailUrl() {
            return jumpToOrderDetailUrl;
        }

        public static class HandlingInfos implements IGsonBean {
        }

        public static class ListButtonsBean implements IGsonBean {
        }
    }

    public static class ListRemindBean implements IGsonBean {
        @SerializedName("remindBackgroundColor")
        private String remindBackgroundColor;
        @SerializedName("remindText")
        private String remindText;

        public String getRemindBackgroundColor() {
            return remindBackgroundColor;
        }

        public String getRemindText() {
            return remindText;
        }
    }

    public static class ListTabBean implements IGsonBean {
        @SerializedName("orderInTransitTabTitle")
        private String orderInTransitTabTitle;
        @SerializedName("seekMoreOrders")
        private String seekMoreOrders;
        @SerializedName("jumpUrl")
        private String jumpUrl;

        public String getOrderInTransitTabTitle() {
            return orderInTransitTabTitle;
        }

        public String getSeekMoreOrders() {
            return seekMoreOrders;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }
    }
}
