/*
 * Models one call-log item that Gson fills from a JSON response: a top-level record with
 * identifiers, truck and cargo text, status codes and button lists, plus four static nested types
 * for the contacted user, the telephone block, the route and the cargo-detail jump, the first of
 * which holds a fifth type for logo entries. Data flows one way, from JSON through Gson's
 * reflection into the fields, then out through getters or back in through setters. No method
 * computes or checks anything. When a key is missing, primitive fields fall back to Java defaults,
 * while Integer, String and List fields fall back to null, so callers must treat these two groups
 * differently. No state is shared between instances and no call order is required.
 */
package com.mb.cargomatch.biz.search.calllog.response;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.biz.order.impl.calllog.response.ButtonListDTO;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.util.List;

/**
 * Gson builds this through the implicit no-argument constructor, so field initializers such as the
 * one on isDisturb run before JSON values are written over them.
 */
public class ConsignorDriverCallResponseItem implements IGsonBean {
    @SerializedName("toUid")
    private String toUid;
    @SerializedName("contactedUserInfo")
    private ContactedUserInfoDTO contactedUserInfo;
    @SerializedName("truckType")
    private String truckType;
    @SerializedName("truckLength")
    private String truckLength;
    private boolean isDisturb = true;
    @SerializedName("praiseRate")
    private String praiseRate;
    @SerializedName("telephoneInfo")
    private TelephoneInfoDTO telephoneInfo;
    @SerializedName("transportLineModel")
    private TransportLineModelDTO transportLineModel;
    @SerializedName("virtualCargoType")
    private String virtualCargoType;
    @SerializedName("cargoDetailJumpModel")
    private CargoDetailJumpModelDTO cargoDetailJumpModel;
    @SerializedName("commentInfo")
    private String commentInfo;
    /**
     * Like showButtonList below, this is null when the key is absent and an empty list when the
     * JSON holds an empty array, so callers iterating it must check for null first.
     */
    @SerializedName("hideButtonList")
    private List<ButtonListDTO> hideButtonList;
    @SerializedName("truckPlate")
    private String truckPlate;
    @SerializedName("dateInfo")
    private String dateInfo;
    @SerializedName("showButtonList")
    private List<ButtonListDTO> showButtonList;
    @SerializedName("fromUid")
    private String fromUid;
    /**
     * This is a primitive long, so a response without cargoId yields 0, and a real zero cannot be
     * told apart from a missing key.
     */
    @SerializedName("cargoId")
    private long cargoId;
    /**
     * The value is stored as received; no unit conversion or time zone is applied here.
     */
    @SerializedName("lastMessageTime")
    private long lastMessageTime;
    /**
     * As with displayCargoStatus, this int defaults to 0 when absent; the meaning of each value is
     * decided by whoever reads it, not by this class.
     */
    @SerializedName("connectStatus")
    private int connectStatus;
    @SerializedName("orderId")
    private String orderId;
    @SerializedName("displayCargoStatus")
    private int displayCargoStatus;

    /**
     * Unlike cargoId, orderId is a String, so a missing key gives null rather than 0.
     */
    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getDisplayCargoStatus() {
        return displayCargoStatus;
    }

    public void setDisplayCargoStatus(int displayCargoStatus) {
        this.displayCargoStatus = displayCargoStatus;
    }

    /**
     * The getter is named isDisturb rather than getIsDisturb, so bean-style tools see a property
     * called disturb, while Gson still uses the field name.
     */
    public boolean isDisturb() {
        return isDisturb;
    }

    /**
     * This writes the field directly; Gson never calls this setter, because it assigns fields by
     * reflection.
     */
    public void setDisturb(boolean disturb) {
        isDisturb = disturb;
    }

    public String getToUid() {
        return toUid;
    }

    public void setToUid(String toUid) {
        this.toUid = toUid;
    }

    public ContactedUserInfoDTO getContactedUserInfo() {
        return contactedUserInfo;
    }

    public void setContactedUserInfo(ContactedUserInfoDTO contactedUserInfo) {
        this.contactedUserInfo = contactedUserInfo;
    }

    public String getTruckType() {
        return truckType;
    }

    public void setTruckType(String truckType) {
        this.truckType = truckType;
    }

    public String getTruckLength() {
        return truckLength;
    }

    public void setTruckLength(String truckLength) {
        this.truckLength = truckLength;
    }

    public String getPraiseRate() {
        return praiseRate;
    }

    public void setPraiseRate(String praiseRate) {
        this.praiseRate = praiseRate;
    }

    public TelephoneInfoDTO getTelephoneInfo() {
        return telephoneInfo;
    }

    public void setTelephoneInfo(TelephoneInfoDTO telephoneInfo) {
        this.telephoneInfo = telephoneInfo;
    }

    public TransportLineModelDTO getTransportLineModel() {
        return transportLineModel;
    }

    public void setTransportLineModel(TransportLineModelDTO transportLineModel) {
        this.transportLineModel = transportLineModel;
    }

    public String getVirtualCargoType() {
        return virtualCargoType;
    }

    public void setVirtualCargoType(String virtualCargoType) {
        this.virtualCargoType = virtualCargoType;
    }

    public CargoDetailJumpModelDTO getCargoDetailJumpModel() {
        return cargoDetailJumpModel;
    }

    public void setCargoDetailJumpModel(CargoDetailJumpModelDTO cargoDetailJumpModel) {
        this.cargoDetailJumpModel = cargoDetailJumpModel;
    }

    public String getCommentInfo() {
        return commentInfo;
    }

    public void setCommentInfo(String commentInfo) {
        this.commentInfo = commentInfo;
    }

    /**
     * This returns the stored list itself, not a copy, so adding to or removing from the result
     * changes this item.
     */
    public List<ButtonListDTO> getHideButtonList() {
        return hideButtonList;
    }

    public void setHideButtonList(List<ButtonListDTO> hideButtonList) {
        this.hideButtonList = hideButtonList;
    }

    public String getTruckPlate() {
        return truckPlate;
    }

    public void setTruckPlate(String truckPlate) {
        this.truckPlate = truckPlate;
    }

    public String getDateInfo() {
        return dateInfo;
    }

    public void setDateInfo(String dateInfo) {
        this.dateInfo = dateInfo;
    }

    public List<ButtonListDTO> getShowButtonList() {
        return showButtonList;
    }

    public void setShowButtonList(List<ButtonListDTO> showButtonList) {
        this.showButtonList = showButtonList;
    }
    public String getFromUid() {
        return fromUid;
    }

    public void setFromUid(String fromUid) {
        this.fromUid = fromUid;
    }

    public long getCargoId() {
        return cargoId;
    }

    public void setCargoId(long cargoId) {
        this.cargoId = cargoId;
    }

    public long getLastMessageTime() {
        return lastMessageTime;
    }

    public void setLastMessageTime(long lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public int getConnectStatus() {
        return connectStatus;
    }

    public void setConnectStatus(int connectStatus) {
        this.connectStatus = connectStatus;
    }


    /**
     * The class is static so Gson can create it without an enclosing
     * ConsignorDriverCallResponseItem instance. It arrives as the contactedUserInfo object and is
     * null when that key is missing.
     */
    public static class ContactedUserInfoDTO {
        @SerializedName("userName")
        private String userName;
        /**
         * The JSON key is the same non-ASCII identifier as the field, so renaming the field alone
         * is harmless, but changing the annotation breaks the mapping.
         */
        @SerializedName("电话联系次数待定")
        private String 电话联系次数待定;
        @SerializedName("driverTypeLogoList")
        private List<DriverTypeLogoListDTO> driverTypeLogoList;
        @SerializedName("callingLogo")
        private String callingLogo;
        @SerializedName("partyTagImg")
        private String partyTagImg;
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("userProfileJumpSchema")
        private String userProfileJumpSchema;
        /**
         * This field is public and has no accessors, so callers read and write it directly; Gson
         * still maps it through its annotation like the private fields.
         */
        @SerializedName("gradeStarIcon")
        public String gradeStarIcon;

        public String getUserProfileJumpSchema() {
            return userProfileJumpSchema;
        }

        public void setUserProfileJumpSchema(String userProfileJumpSchema) {
            this.userProfileJumpSchema = userProfileJumpSchema;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String get电话联系次数待定() {
            return 电话联系次数待定;
        }

        public void set电话联系次数待定(String 电话联系次数待定) {
            this.电话联系次数待定 = 电话联系次数待定;
        }

        public List<DriverTypeLogoListDTO> getDriverTypeLogoList() {
            return driverTypeLogoList;
        }

        public void setDriverTypeLogoList(List<DriverTypeLogoListDTO> driverTypeLogoList) {
            this.driverTypeLogoList = driverTypeLogoList;
        }

        public String getCallingLogo() {
            return callingLogo;
        }

        public void setCallingLogo(String callingLogo) {
            this.callingLogo = callingLogo;
        }

        public String getPartyTagImg() {
            return partyTagImg;
        }

        public void setPartyTagImg(String partyTagImg) {
            this.partyTagImg = partyTagImg;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        /**
         * Each element of driverTypeLogoList pairs a logo URL with a jump schema string; both are
         * plain strings with no parsing here.
         */
        public static class DriverTypeLogoListDTO {
            @SerializedName("avatarLogoUrl")
            private String avatarLogoUrl;
            @SerializedName("avatarJumpSchema")
            private String avatarJumpSchema;

            public String getAvatarLogoUrl() {
                return avatarLogoUrl;
            }

            public void setAvatarLogoUrl(String avatarLogoUrl) {
                this.avatarLogoUrl = avatarLogoUrl;
            }

            public String getAvatarJumpSchema() {
                return avatarJumpSchema;
            }

            public void setAvatarJumpSchema(String avatarJumpSchema) {
                this.avatarJumpSchema = avatarJumpSchema;
            }
        }
    }

    /**
     * The count fields are Integer, not int, so a missing key gives null. Assigning a getter
     * result straight to an int unboxes it and throws NullPointerException in that case.
     */
    public static class TelephoneInfoDTO {
        @SerializedName("contentLogo")
        private String contentLogo;
        @SerializedName("content")
        private String content;
        @SerializedName("unPickPhoneNum")
        private Integer unPickPhoneNum;
        @SerializedName("unReadMessageNum")
        private Integer unReadMessageNum;

        public Integer getUnPickPhoneNum() {
            return unPickPhoneNum;
        }

        public void setUnPickPhoneNum(Integer unPickPhoneNum) {
            this.unPickPhoneNum = unPickPhoneNum;
        }

        public Integer getUnReadMessageNum() {
            return unReadMessageNum;
        }

        public void setUnReadMessageNum(Integer unReadMessageNum) {
            this.unReadMessageNum = unReadMessageNum;
        }

        /**
         * These fields are declared after the first accessors; Gson reads fields by reflection, so
         * their position in the class has no effect on mapping.
         */
        @SerializedName("callNumber")
        private String callNumber;
        @SerializedName("callNumberLocation")
        private String callNumberLocation;
        @SerializedName("callCounter")
        private Integer callCounter;
        @SerializedName("virtualContact")
        private Integer virtualContact;

        public String getCallNumber() {
            return callNumber;
        }

        public void setCallNumber(String callNumber) {
            this.callNumber = callNumber;
        }

        public String getContentLogo() {
            return contentLogo;
        }

        public void setContentLogo(String contentLogo) {
            this.contentLogo = contentLogo;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCallNumberLocation() {
            return callNumberLocation;
        }

        public void setCallNumberLocation(String callNumberLocation) {
            this.callNumberLocation = callNumberLocation;
        }

        public Integer getCallCounter() {
            return callCounter;
        }

        public void setCallCounter(Integer callCounter) {
            this.callCounter = callCounter;
        }

        public Integer getVirtualContact() {
            return virtualContact;
        }

        public void setVirtualContact(Integer virtualContact) {
            this.virtualContact = virtualContact;
        }
    }

    /**
     * The route is held as three separate strings. The class does not join them, so a caller
     * building one line of text decides how startLocation, connectSymbol and endLocation are
     * combined.
     */
    public static class TransportLineModelDTO {
        @SerializedName("startLocation")
        private String startLocation;
        @SerializedName("connectSymbol")
        private String connectSymbol;
        @SerializedName("endLocation")
        private String endLocation;

        public String getStartLocation() {
            return startLocation;
        }

        public void setStartLocation(String startLocation) {
            this.startLocation = startLocation;
        }

        public String getConnectSymbol() {
            return connectSymbol;
        }

        public void setConnectSymbol(String connectSymbol) {
            this.connectSymbol = connectSymbol;
        }

        public String getEndLocation() {
            return endLocation;
        }

        public void setEndLocation(String endLocation) {
            this.endLocation = endLocation;
        }
    }

    /**
     * Both type and content are opaque strings here; nothing in this class checks that a given
     * type matches the form of its content.
     */
    public static class CargoDetailJumpModelDTO {
        @SerializedName("type")
        private String type;
        @SerializedName("content")
        private String content;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
