/*
 * The deserialized row of the upstream order list. Its nested types cover contacts, their chat
 * accounts and the action buttons, and UpstreamOrderDetailResp reuses them by subclassing. Most
 * fields are private with getters only. ContactBean.phone and every ImObj field are public, so
 * code outside the class can assign them as well.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.list.response;

import com.mb.lib.network.response.IGsonBean;

import java.util.List;

/**
 * An upstream order (an order an enterprise hands to the shipper) in the list. Also posted empty
 * on the bus to ask the list page to refresh its counts.
 */
public class UpstreamOrderListItem implements IGsonBean {
    private long upstreamOrderId;
    /** 0 to 4, see UpstreamOrderListAdapter. */
    private int upstreamStatus;
    /**
     * A long epoch value here, while the detail response sends createTime as a String. The before
     * and after bounds of UpstreamOrderListRequest page the list by this time.
     */
    private long createTime;
    private String startCityName;
    private String endCityName;
    private String requiredTruckInfo;
    private String cargoTypeInfo;
    private String enterpriseName;
    private String enterpriseLogo;
    private String orderTypeMYBCompUrl;
    /**
     * Either contact may be missing from a row's JSON. In that case the field stays null and so
     * does its getter.
     */
    private EnterpriseInfoBean enterpriseInfo;
    private DriverInfoBean driverInfo;
    private List<UpstreamOrderButtonsBean> upstreamOrderButtons;

    public long getUpstreamOrderId() {
        return upstreamOrderId;
    }

    public int getUpstreamStatus() {
        return upstreamStatus;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getStartCityName() {
        return startCityName;
    }

    public String getEndCityName() {
        return endCityName;
    }

    public String getRequiredTruckInfo() {
        return requiredTruckInfo;
    }

    public String getCargoTypeInfo() {
        return cargoTypeInfo;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public String getEnterpriseLogo() {
        return enterpriseLogo;
    }

    public String getOrderTypeMYBCompUrl() {
        return orderTypeMYBCompUrl;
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

    /** A contact of the order and his chat account. */
    public static class ContactBean implements IGsonBean {
        private String name;
        /**
         * Public, unlike the other ContactBean fields, so it can be assigned from outside.
         * getPhone returns that same value.
         */
        public String phone;
        /**
         * Both ContactBean and ImObj carry a userId, and nothing in this class keeps the two in
         * step.
         */
        private long userId;
        private ImObj imObj;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public long getUserId() {
            return userId;
        }

        public ImObj getImObj() {
            return imObj;
        }
    }

    public static class EnterpriseInfoBean extends ContactBean {
    }

    public static class DriverInfoBean extends ContactBean {
    }

    /** Chat account of a contact; imDisableReason tells why chat is off. */
    public static class ImObj implements IGsonBean {
        /**
         * All four fields are public and three have getters; userId has none, so it is read only
         * through the field.
         */
        public boolean imEnable;
        public String imDisableReason;
        public long userId;
        public String imUsername;

        public boolean isImEnable() {
            return imEnable;
        }

        public String getImDisableReason() {
            return imDisableReason;
        }

        public String getImUsername() {
            return imUsername;
        }
    }

    /** An action on the order: PUBLISH, ASING_DRIVER, REJECT or HAS_PUBLISHED. */
    public static class UpstreamOrderButtonsBean implements IGsonBean {
        private String id;
        private String text;
        /**
         * Buttons can arrive with enable set to false, so a list may hold buttons that are present
         * but disabled.
         */
        private boolean enable;
        private String jumpSchema;

        public String getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        public boolean isEnable() {
            return enable;
        }

        public String getJumpSchema() {
            return jumpSchema;
        }
    }
}
