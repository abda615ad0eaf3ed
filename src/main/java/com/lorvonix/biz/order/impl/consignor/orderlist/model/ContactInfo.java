/*
 * Holds one contact on an order, as parsed by Gson, together with client-side state, and turns raw
 * codes into display text. The role text comes from the server's roleName, or from the numeric
 * type when roleName is empty. The description line falls back from desc to the driver's plate to
 * the role text. The fill methods set the type and chat permission, then build a CallInfo and,
 * when chat is allowed and the server sent IM data, an ImInfo. That ImInfo carries either chat
 * data or a fallback CallInfo. Agreement status codes map to a label and a highlight colour.
 */
package com.lorvonix.biz.order.impl.consignor.orderlist.model;

import android.graphics.Color;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.biz.order.impl.consignor.orderlist.network.ServerImData;
import com.lorvonix.lib.lib_im_service.data.OrderChatData;

import java.util.List;

/**
 * 联系人信息
 */
public class ContactInfo implements IGsonBean {
    /**
     * Agreement status codes that are compared against agreementStatus. REFUSED_AGREEMENT and
     * DRIVER share the value 2 but belong to different fields.
     */
    public static final int CONFIRMED_AGREEMENT = 1;
    public static final int PENDING_AGREEMENT = 5;
    public static final int TO_BE_CONFIRMED_AGREEMENT = 0;
    public static final int PENDING_OTHER_SIDE_CONFIRMED_AGREEMENT = 10;
    public static final int REFUSED_AGREEMENT = 2;
    public static final int OTHER_SIDE_REFUSED_AGREEMENT = 20;
    /**
     * Contact role codes, kept in type and passed along as userType.
     */
    public static final int DRIVER = 2;
    public static final int CONSIGNOR = 4;
    public static final int ENTERPRISE_CONTACT = 1;
    public static final int AGENT = 3;

    @SerializedName("phoneDisableNotice")
    public String phoneDisableNotice;

    @SerializedName("enterpriseName")
    private String enterpriseName;
    @SerializedName("roleName")
    private String roleName;
    @SerializedName("pictureStr")
    private String pictureStr;
    @SerializedName("imObj")
    private ServerImData serverImData;
    private ImInfo imInfo;
    private CallInfo callInfo;
    @SerializedName("userId")
    private long userId;
    private String desc;
    /**
     * displayDesc and showAgreementDesc start as true and change only through setDesc and
     * setShowAgreementDesc. While one is false, its getter returns null.
     */
    private boolean displayDesc = true;
    @SerializedName("permissionStatus")
    private int permissionStatus = -1;
    /**
     * Read from the JSON key "argeementStatus" exactly as spelled. When the key is absent the
     * value stays -1, which gives a null label and the grey colour.
     */
    @SerializedName("argeementStatus")
    private int agreementStatus = -1;
    private boolean canShowIm = false;
    private boolean canContact = true;
    private int type;
    @SerializedName("name")
    private String name;   //联系人名称
    @SerializedName("driverCarNumber")
    public String driverCarNumber;
    @SerializedName("contactDetailUrl")
    private String contactDetailUrl;
    @SerializedName("phone")
    public String phone;

    private String truckVanguardLogo;
    private String logoTipsUrl;
    private String userAvatarLogo;
    public List<UserLabelLogos> userLabelLogos;
    @SerializedName("phoneIconControl")
    public int phoneIconControl;

    private boolean showAgreementDesc = true;

    @SerializedName("phoneAllContactsUrl")
    public String phoneAllContactsUrl;

    public String getPictureStr() {
        return pictureStr;
    }

    public void setPictureStr(String pictureStr) {
        this.pictureStr = pictureStr;
    }

    /**
     * A non-empty server roleName always wins. Otherwise the type picks a fixed label, and an
     * unknown type returns roleName as it is, which is null or empty.
     */
    public String getRoleName() {
        if (TextUtils.isEmpty(roleName)) {
            if (type == ENTERPRISE_CONTACT) {
                return "企业联系人";
            }
            if (type == DRIVER) {
                return "承运司机";
            }
            if (type == AGENT) {
                return "外调员";
            }
            if (type == CONSIGNOR) {
                return "货主";
            }
        }
        return roleName;
    }

    public void setDesc(String desc, boolean displayCheck) {
        this.desc = desc;
        this.displayDesc = displayCheck;
    }

    /**
     * Example: displayDesc is true and desc is empty. A DRIVER with a plate returns the plate,
     * while an AGENT returns the agent role label from getRoleName.
     */
    public String getDesc() {
        if (!displayDesc) {
            return null;
        }
        if (!TextUtils.isEmpty(desc)) {
            return desc;
        }
        if (type == DRIVER && !TextUtils.isEmpty(driverCarNumber)) {
            return driverCarNumber;
        }
        return getRoleName();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getAgreementStatusDesc() {
        if (!showAgreementDesc) {
            return null;
        }
        switch (agreementStatus) {
            case TO_BE_CONFIRMED_AGREEMENT:
                return "待确认协议";
            case CONFIRMED_AGREEMENT:
                return "已确认协议";
            case REFUSED_AGREEMENT:
                return "已拒绝协议";
            case PENDING_AGREEMENT:
                return "待发起协议";
            case PENDING_OTHER_SIDE_CONFIRMED_AGREEMENT:
                return "待对方确认协议";
            case OTHER_SIDE_REFUSED_AGREEMENT:
                return "对方已拒绝协议";
            default:
                return null;
        }
    }

    /**
     * This does not check showAgreementDesc, so it returns a colour even when the label is null.
     * Statuses 0, 5 and 10 give red, and every other value, including -1, gives grey.
     */
    public int getAgreementStatusDescColor() {
        if (agreementStatus == TO_BE_CONFIRMED_AGREEMENT ||
                agreementStatus == PENDING_AGREEMENT ||
                agreementStatus == PENDING_OTHER_SIDE_CONFIRMED_AGREEMENT) {
            return Color.parseColor("#FC5353");
        }
        return Color.parseColor("#999999");
    }

    public boolean isCanShowIm() {
        return canShowIm;
    }

    public void setCanShowIm(boolean canShowIm) {
        this.canShowIm = canShowIm;
    }

    public boolean isCanContact() {
        return canContact;
    }

    public void setCanContact(boolean canContact) {
        this.canContact = canContact;
    }

    public ImInfo getImInfo() {
        return imInfo;
    }

    public void setImInfo(ImInfo imInfo) {
        this.imInfo = imInfo;
    }

    public CallInfo getCallInfo() {
        return callInfo;
    }

    public void setCallInfo(CallInfo callInfo) {
        this.callInfo = callInfo;
    }

    public boolean isDriver() {
        return type == ContactInfo.DRIVER;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getUserId() {
        return userId;
    }

    public boolean hasImData() {
        return serverImData != null;
    }

    public void setShowAgreementDesc(boolean showAgreementDesc) {
        this.showAgreementDesc = showAgreementDesc;
    }

    /**
     * type is set before buildCallInfo, which reads it. imInfo is rebuilt only when canChat is
     * true and IM data is present; otherwise it keeps its previous value.
     */
    public void fillCallAndImInfo(boolean canChat, int userType, OrderChatData chatData, long orderId) {
        this.type = userType;
        this.canShowIm = canChat;
        callInfo = buildCallInfo(orderId, phone);
        if (canChat && hasImData()) {
            imInfo = buildImInfo(chatData, orderId, userType);
        }
    }

    /**
     * The second argument goes into CallInfo's text slot after phone. Callers pass phone for the
     * plain call entry and the server's disable reason for the IM fallback. The boolean is fixed
     * at false.
     */
    private CallInfo buildCallInfo(long orderId, String selfDisableNotice) {
        return new CallInfo(orderId, userId, type, false, phone, selfDisableNotice, phoneIconControl);
    }

    /**
     * Requires serverImData to be non-null. When IM is enabled, the chat data is attached;
     * otherwise a CallInfo built with the disable reason is attached instead.
     */
    private ImInfo buildImInfo(OrderChatData chatData, long orderId, int userType) {
        ImInfo instance = ImInfo.getInstance(serverImData, orderId, userType, getName());
        if (serverImData.imEnable) {
            instance.setChatData(chatData);
        } else {
            instance.setCallInfo(buildCallInfo(orderId, serverImData.imDisableReason));
        }
        return instance;
    }

    /**
     * Rebuilds only callInfo and leaves imInfo as it was.
     */
    public void fillCallInfo(int type, long orderId) {
        this.type = type;
        callInfo = buildCallInfo(orderId, phone);
    }

    /**
     * Follows the same steps as buildImInfo but does not touch callInfo. When the check fails,
     * imInfo is left unchanged.
     */
    public void fillImInfo(boolean mCanShowIm, OrderChatData chatData, long orderId, int userType) {
        this.canShowIm = mCanShowIm;
        this.type = userType;
        if (mCanShowIm && hasImData() && this.canShowIm) {
            ImInfo instance = ImInfo.getInstance(serverImData, orderId, userType, getName());
            if (serverImData.imEnable) {
                instance.setChatData(chatData);
            } else {
                instance.setCallInfo(buildCallInfo(orderId, serverImData.imDisableReason));
            }
            imInfo = instance;
        }
    }

    public String getContactDetailUrl() {
        return contactDetailUrl;
    }

    public String getTruckVanguardLogo() {
        return truckVanguardLogo;
    }

    public void setTruckVanguardLogo(String truckVanguardLogo) {
        this.truckVanguardLogo = truckVanguardLogo;
    }

    public String getLogoTipsUrl() {
        return logoTipsUrl;
    }

    public void setLogoTipsUrl(String logoTipsUrl) {
        this.logoTipsUrl = logoTipsUrl;
    }

    public String getUserAvatarLogo() {
        return userAvatarLogo;
    }

    public void setUserAvatarLogo(String userAvatarLogo) {
        this.userAvatarLogo = userAvatarLogo;
    }

    public ServerImData getServerImData() {
        return serverImData;
    }

    /**
     * Chat role label: ENTERPRISE_CONTACT shares the consignor label, and DRIVER or any unknown
     * code gets the driver label. These labels differ from those in getRoleName.
     */
    public static String getImRoleName(int role) {
        String result;
        switch (role) {
            case ContactInfo.CONSIGNOR:
                result = "货主";
                break;
            case ContactInfo.AGENT:
                result = "外调员";
                break;
            case ContactInfo.ENTERPRISE_CONTACT:
                result = "货主";
                break;
            case ContactInfo.DRIVER:
            default:
                result = "司机";
                break;
        }
        return result;
    }
}
