/*
 * The deserialized detail of one upstream order. It holds display strings for the route, truck,
 * cargo, loading and freight, the enterprise's name and logo, the two contacts, the action buttons
 * and a guaranteed-trade banner. Every field except cargoNavigationUrl is private and has only a
 * getter, so those values can come only from deserialization. The contact and button types are
 * empty subclasses of the ones in UpstreamOrderListItem, so they share those fields under their
 * own names.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.list.response;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.mb.lib.network.response.IGsonBean;

import java.util.List;

/**
 * The detail of an upstream order.
 */
public class UpstreamOrderDetailResp extends BaseResponse {
    private int upstreamOrderStatus;
    private String upstreamOrderStatusDes;
    /**
     * The list item sends createTime as a long, but the detail sends it as a String.
     */
    private String createTime;
    private String startCityName;
    private String endCityName;
    private int startCityCode;
    private int endCityCode;
    private String truckInfo;
    private String cargoInfo;
    private String loadingUnloadingInfoTag;
    private String freightFeeText;
    private String otherDescriptionTag;
    private String enterpriseName;
    private String enterpriseLogo;
    /**
     * The detail carries its own chat flag, just as UpstreamOrderListResp does for a whole page.
     */
    private boolean instantMsgFlag;
    private GuaranteedTrade guaranteedTrade;
    private EnterpriseInfoBean enterpriseInfo;
    private DriverInfoBean driverInfo;
    private List<UpstreamOrderButtonsBean> upstreamOrderButtons;
    /**
     * The only public field, so it can be read or assigned directly, unlike every other field
     * here.
     */
    public String cargoNavigationUrl;

    public int getUpstreamOrderStatus() {
        return upstreamOrderStatus;
    }

    public String getUpstreamOrderStatusDes() {
        return upstreamOrderStatusDes;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getStartCityName() {
        return startCityName;
    }

    public String getEndCityName() {
        return endCityName;
    }

    public int getStartCityCode() {
        return startCityCode;
    }

    public int getEndCityCode() {
        return endCityCode;
    }

    public String getTruckInfo() {
        return truckInfo;
    }

    public String getCargoInfo() {
        return cargoInfo;
    }

    public String getLoadingUnloadingInfoTag() {
        return loadingUnloadingInfoTag;
    }

    public String getFreightFeeText() {
        return freightFeeText;
    }

    public String getOtherDescriptionTag() {
        return otherDescriptionTag;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public String getEnterpriseLogo() {
        return enterpriseLogo;
    }

    public boolean isInstantMsgFlag() {
        return instantMsgFlag;
    }

    public GuaranteedTrade getGuaranteedTrade() {
        return guaranteedTrade;
    }

    public EnterpriseInfoBean getEnterpriseInfo() {
        return enterpriseInfo;
    }

    public DriverInfoBean getDriverInfo() {
        return driverInfo;
    }

    public List<UpstreamOrderButtonsBean> getUpstreamOrderButtons() {
        return upstreamOrderButtons;
    }

    /**
     * These three subclasses add nothing. The list's and the detail's contacts and buttons
     * therefore share the same fields and getters.
     */
    public static class EnterpriseInfoBean extends UpstreamOrderListItem.ContactBean {
    }

    public static class DriverInfoBean extends UpstreamOrderListItem.ContactBean {
    }

    public static class UpstreamOrderButtonsBean extends UpstreamOrderListItem.UpstreamOrderButtonsBean {
    }

    /** The guaranteed-trade banner: its picture, HTML text and link. */
    public static class GuaranteedTrade implements IGsonBean {
        private String imgList;
        private String des;
        private String linkUrl;

        public String getImgList() {
            return imgList;
        }

        public String getDes() {
            return des;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }
}
