package com.lorvonix.biz.cargo.impl.consignor.cargo.list.response;

/**
 * A contact of an upstream order (the enterprise contact or the carrying driver) and how to
 * reach him.
 */
public class ContactInfo {
    public static final int ENTERPRISE_CONTACT = 1;
    public static final int DRIVER = 2;

    /** Status of the upstream order the contact belongs to. */
    private final int orderStatus;
    private String roleName;
    private String name;
    private CallInfo callInfo;
    private ImInfo imInfo;

    public ContactInfo(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    /** The role shown in a chat title: the enterprise contact chats as the shipper. */
    public static String getImRoleName(int role) {
        return role == ENTERPRISE_CONTACT ? "货主" : "司机";
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public CallInfo getCallInfo() {
        return callInfo;
    }

    public void setCallInfo(CallInfo callInfo) {
        this.callInfo = callInfo;
    }

    public ImInfo getImInfo() {
        return imInfo;
    }

    public void setImInfo(ImInfo imInfo) {
        this.imInfo = imInfo;
    }
}
