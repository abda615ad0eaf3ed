/*
 * Gson model for one call-log row: identifiers and statuses at the top level, plus nested
 * components for loading details (route, cargo text, status models) and the contact card
 * (telephone state, contacted user, top switch button, button lists). The nested DTOs are static
 * classes, which Gson instantiates directly. No class here declares a constructor, so field
 * initializers such as isDisturb = true and hideAllButtons = false run before JSON values are
 * applied. Every field except isDisturb is bound to an explicit JSON key.
 */
package com.lorvonix.biz.order.impl.calllog.response;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.calllog.beans.RecommendSimilar;

import java.util.List;

public class CallLogResponseItem implements IGsonBean {

    /**
     * orderId and the uids are strings, while cargoId and lastMessageTime are primitive longs. A
     * missing cargoId or lastMessageTime therefore reads as 0, not null.
     */
    @SerializedName("orderId")
    private String orderId;
    /**
     * Boxed, so getDisplayCargoStatus returns null when the key is absent. The int setter can
     * replace the value but can never restore null.
     */
    @SerializedName("displayCargoStatus")
    private Integer displayCargoStatus;
    @SerializedName("toUid")
    private String toUid;
    @SerializedName("cargoId")
    private long cargoId;
    @SerializedName("fromUid")
    private String fromUid;
    @SerializedName("lastMessageTime")
    private long lastMessageTime;
    /**
     * Same boxed-getter, int-setter pattern as displayCargoStatus. CallLogConnectResponse carries
     * fields of the same names (cargoId, toUid, fromUid, connectStatus) as plain values.
     */
    @SerializedName("connectStatus")
    private Integer connectStatus;
    @SerializedName("loadingInfoComponent")
    private LoadingInfoComponentDTO loadingInfoComponent;
    @SerializedName("contactShipperComponent")
    private ContactShipperComponentDTO contactShipperComponent;
    @SerializedName("virtualCargoType")
    private String virtualCargoType;
    /**
     * Public with no accessors, so it is read or replaced directly on the item.
     */
    @SerializedName("recommendSimilar")
    public RecommendSimilar recommendSimilar;

    /**
     * Has no SerializedName, so under Gson's default naming it binds to a key spelled isDisturb.
     * Without that key it stays true, and it is reached only through isDisturb and setDisturb.
     */
    private boolean isDisturb = true;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Integer getDisplayCargoStatus() {
        return displayCargoStatus;
    }

    /**
     * Takes a primitive int that is autoboxed into the Integer field. Passing a null Integer here
     * throws NullPointerException at the call site while unboxing.
     */
    public void setDisplayCargoStatus(int status) {
        AppMethodBeat.i(200267);
        this.displayCargoStatus = status;
        AppMethodBeat.o(200267);
    }

    public boolean isDisturb() {
        return isDisturb;
    }

    public void setDisturb(boolean disturb) {
        isDisturb = disturb;
    }

    public String getToUid() {
        return toUid;
    }

    public void setToUid(String toUid) {
        this.toUid = toUid;
    }

    public long getCargoId() {
        return cargoId;
    }

    public void setCargoId(long cargoId) {
        this.cargoId = cargoId;
    }

    public String getFromUid() {
        return fromUid;
    }

    public void setFromUid(String fromUid) {
        this.fromUid = fromUid;
    }

    public long getLastMessageTime() {
        return lastMessageTime;
    }

    public void setLastMessageTime(long lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public Integer getConnectStatus() {
        return connectStatus;
    }

    /**
     * Like setDisplayCargoStatus: an int in, a boxed field stored, and null cannot be set back.
     */
    public void setConnectStatus(int status) {
        AppMethodBeat.i(200268);
        this.connectStatus = status;
        AppMethodBeat.o(200268);
    }

    public ContactShipperComponentDTO getContactShipperComponent() {
        return contactShipperComponent;
    }

    public String getVirtualCargoType() {
        return virtualCargoType;
    }

    public void setVirtualCargoType(String virtualCargoType) {
        this.virtualCargoType = virtualCargoType;
    }

    public void setContactShipperComponent(ContactShipperComponentDTO contactShipperComponent) {
        this.contactShipperComponent = contactShipperComponent;
    }

    public LoadingInfoComponentDTO getLoadingInfoComponent() {
        return loadingInfoComponent;
    }

    public void setLoadingInfoComponent(LoadingInfoComponentDTO loadingInfoComponent) {
        this.loadingInfoComponent = loadingInfoComponent;
    }

    /**
     * Contact card for the row. hideAllButtons is public with no accessor and stays false when its
     * key is absent. hideButtonList and showButtonList are separate keys of the same element type,
     * and either may be null.
     */
    public static class ContactShipperComponentDTO {
        @SerializedName("tradeInfo")
        private String tradeInfo;
        @SerializedName("telephoneInfo")
        private TelephoneInfoDTO telephoneInfo;
        @SerializedName("commentInfo")
        private String commentInfo;
        @SerializedName("dateInfo")
        private String dateInfo;
        @SerializedName("contactedUserInfo")
        private ContactedUserInfoDTO contactedUserInfo;
        @SerializedName("switchTopButton")
        private SwitchTopButtonDTO switchTopButton;
        @SerializedName("hideButtonList")
        private List<ButtonListDTO> hideButtonList;
        @SerializedName("showButtonList")
        private List<ButtonListDTO> showButtonList;
        @SerializedName("hideAllButtons")
        public boolean hideAllButtons = false;
        /**
         * Kept as a String, so no numeric parsing or formatting happens here.
         */
        @SerializedName("praiseRate")
        private String praiseRate;

        public String getCommentInfo() {
            return commentInfo;
        }

        public void setCommentInfo(String commentInfo) {
            this.commentInfo = commentInfo;
        }

        public ContactedUserInfoDTO getContactedUserInfo() {
            return contactedUserInfo;
        }

        public void setContactedUserInfo(ContactedUserInfoDTO contactedUserInfo) {
            this.contactedUserInfo = contactedUserInfo;
        }

        public SwitchTopButtonDTO getSwitchTopButton() {
            return switchTopButton;
        }

        public void setSwitchTopButton(SwitchTopButtonDTO switchTopButton) {
            this.switchTopButton = switchTopButton;
        }

        public TelephoneInfoDTO getTelephoneInfo() {
            return telephoneInfo;
        }

        public void setTelephoneInfo(TelephoneInfoDTO telephoneInfo) {
            this.telephoneInfo = telephoneInfo;
        }

        public String getTradeInfo() {
            return tradeInfo;
        }

        public void setTradeInfo(String tradeInfo) {
            this.tradeInfo = tradeInfo;
        }

        public String getDateInfo() {
            return dateInfo;
        }

        public void setDateInfo(String dateInfo) {
            this.dateInfo = dateInfo;
        }

        public String getPraiseRate() {
            return praiseRate;
        }

        public void setPraiseRate(String praiseRate) {
            this.praiseRate = praiseRate;
        }

        public List<ButtonListDTO> getHideButtonList() {
            return hideButtonList;
        }

        public void setHideButtonList(List<ButtonListDTO> hideButtonList) {
            this.hideButtonList = hideButtonList;
        }

        public List<ButtonListDTO> getShowButtonList() {
            return showButtonList;
        }

        public void setShowButtonList(List<ButtonListDTO> showButtonList) {
            this.showButtonList = showButtonList;
        }

        /**
         * Every field is a String or boxed, so each getter can return null for a missing key.
         * Boolean connected and hangUp must be null-checked before use in a condition, since
         * unboxing null throws NullPointerException.
         */
        public static class TelephoneInfoDTO {
            @SerializedName("content")
            private String content;
            @SerializedName("contactType")
            private Integer contactType;
            @SerializedName("virtualContact")
            private Integer virtualContact;
            @SerializedName("connected")
            private Boolean connected;
            @SerializedName("callNumber")
            private String callNumber;
            @SerializedName("callNumberLocation")
            private String callNumberLocation;
            /**
             * Counts arrive as Integer. For example, unPickPhoneNum 2 yields 2, while omitting the
             * key yields null rather than 0.
             */
            @SerializedName("callCounter")
            private Integer callCounter;
            @SerializedName("msgType")
            private String msgType;
            @SerializedName("hangUp")
            private Boolean hangUp;
            @SerializedName("unPickPhoneNum")
            private Integer unPickPhoneNum;
            @SerializedName("unReadMessageNum")
            private Integer unReadMessageNum;

            public String getCallNumber() {
                return callNumber;
            }

            public Integer getContactType() {
                return contactType;
            }

            public void setContactType(Integer contactType) {
                this.contactType = contactType;
            }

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
             * Named like a boolean accessor but returns a boxed Boolean: true, false, or null when
             * the key was absent.
             */
            public Boolean isConnected() {
                return connected;
            }

            public void setConnected(Boolean connected) {
                this.connected = connected;
            }

            public Boolean getHangUp() {
                return hangUp;
            }

            public void setHangUp(Boolean hangUp) {
                this.hangUp = hangUp;
            }

            public void setCallNumber(String callNumber) {
                this.callNumber = callNumber;
            }

            public String getMsgType() {
                return msgType;
            }

            public void setMsgType(String msgType) {
                this.msgType = msgType;
            }

            public String getCallNumberLocation() {
                return callNumberLocation;
            }

            public void setCallNumberLocation(String callNumberLocation) {
                this.callNumberLocation = callNumberLocation;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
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
         * Six String fields for the contacted party. gradeStarIcon is public with no accessor; the
         * other five are private behind getters and setters.
         */
        public static class ContactedUserInfoDTO {
            @SerializedName("userName")
            private String userName;
            @SerializedName("callingLogo")
            private String callingLogo;
            @SerializedName("partyTagImg")
            private String partyTagImg;
            @SerializedName("avatar")
            private String avatar;
            @SerializedName("gradeStarIcon")
            public String gradeStarIcon;
            /**
             * Held as the raw string from the JSON; nothing here parses or validates it.
             */
            @SerializedName("userProfileJumpSchema")
            private String userProfileJumpSchema;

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
        }

        /**
         * Type, title and icon are Strings, while jumpSchema accepts any JSON shape.
         */
        public static class SwitchTopButtonDTO {
            @SerializedName("type")
            private String type;
            @SerializedName("title")
            private String title;
            /**
             * Declared as Object, so Gson by default yields a String, Boolean, Double, ArrayList
             * or LinkedTreeMap depending on the JSON. For example, {"id":3} becomes a map whose id
             * value is the Double 3.0, so callers must check the runtime type before casting.
             */
            @SerializedName("jumpSchema")
            private Object jumpSchema;
            @SerializedName("icon")
            private String icon;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public Object getJumpSchema() {
                return jumpSchema;
            }

            public void setJumpSchema(Object jumpSchema) {
                this.jumpSchema = jumpSchema;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }
        }
    }

    /**
     * Loading details for the row: a module name, the route, cargo text and fee, two status models
     * and a list of logo strings.
     */
    public static class LoadingInfoComponentDTO {
        @SerializedName("bizModuleName")
        private String bizModuleName;
        @SerializedName("transportLineModel")
        private TransportLineModelDTO transportLineModel;
        @SerializedName("cargoInfo")
        private String cargoInfo;
        /**
         * Public with no accessor, unlike its private siblings, and read as the raw String.
         */
        @SerializedName("cargoFee")
        public String cargoFee;
        /**
         * floatCargoStatusModel and cargoDetailJumpModel share the FloatCargoStatusModelDTO type
         * but come from separate keys, so either can be null on its own.
         */
        @SerializedName("floatCargoStatusModel")
        private FloatCargoStatusModelDTO floatCargoStatusModel;
        @SerializedName("cargoDetailJumpModel")
        private FloatCargoStatusModelDTO cargoDetailJumpModel;
        /**
         * Each element is taken as a plain String; an absent key leaves the list null, not empty.
         */
        @SerializedName("cargoTypeLogoList")
        private List<String> cargoTypeLogoList;
        @SerializedName("cargoTruck")
        private String cargoTruck;

        public TransportLineModelDTO getTransportLineModel() {
            return transportLineModel;
        }

        public void setTransportLineModel(TransportLineModelDTO transportLineModel) {
            this.transportLineModel = transportLineModel;
        }

        public String getBizModuleName() {
            return bizModuleName;
        }

        public void setBizModuleName(String bizModuleName) {
            this.bizModuleName = bizModuleName;
        }

        public FloatCargoStatusModelDTO getFloatCargoStatusModel() {
            return floatCargoStatusModel;
        }

        public void setFloatCargoStatusModel(FloatCargoStatusModelDTO floatCargoStatusModel) {
            this.floatCargoStatusModel = floatCargoStatusModel;
        }

        public List<String> getCargoTypeLogoList() {
            return cargoTypeLogoList;
        }

        public void setCargoTypeLogoList(List<String> cargoTypeLogoList) {
            this.cargoTypeLogoList = cargoTypeLogoList;
        }

        public String getCargoInfo() {
            return cargoInfo;
        }

        public void setCargoInfo(String cargoInfo) {
            this.cargoInfo = cargoInfo;
        }

        public String getCargoTruck() {
            return cargoTruck;
        }

        public void setCargoTruck(String cargoTruck) {
            this.cargoTruck = cargoTruck;
        }

        public FloatCargoStatusModelDTO getCargoDetailJumpModel() {
            return cargoDetailJumpModel;
        }

        public void setCargoDetailJumpModel(FloatCargoStatusModelDTO cargoDetailJumpModel) {
            this.cargoDetailJumpModel = cargoDetailJumpModel;
        }

        /**
         * Three independent strings for the route ends and the symbol between them; no joining
         * happens in this class.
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
         * A type/content pair of Strings reused for two different keys of LoadingInfoComponentDTO.
         */
        public static class FloatCargoStatusModelDTO {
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
}
