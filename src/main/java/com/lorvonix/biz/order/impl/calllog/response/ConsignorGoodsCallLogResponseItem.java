/*
 * Gson model of one cargo's entry in a consignor call log list: cargo id, last message time, a
 * spread flag, the contacts about this cargo and a floating status text. The data nests deeply: a
 * contact's phone details sit under item, contact component, contact list, one contact and its
 * telephone info. Any of these steps is null when the server leaves its key out. Fields are
 * private and Gson fills them by reflection, while the setters let code patch a parsed item in
 * place.
 */
package com.lorvonix.biz.order.impl.calllog.response;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;
import java.util.List;

public class ConsignorGoodsCallLogResponseItem implements IGsonBean {
    @SerializedName("lastMessageTime")
    private long lastMessageTime;
    /**
     * Holds only the contact list. A null component, a null list and an empty list all leave
     * nothing to iterate, so readers test all three.
     */
    @SerializedName("contactDriverComponent")
    private ContactDriverComponentDTO contactDriverComponent;
    @SerializedName("loadingInfoComponent")
    private LoadingInfoComponentDTO loadingInfoComponent;
    @SerializedName("cargoId")
    private long cargoId;
    /**
     * Like any boolean Gson leaves untouched, spread is false when the key is absent. setSpread
     * changes only this parsed copy.
     */
    @SerializedName("spread")
    private boolean spread;

    public long getLastMessageTime() {
        return lastMessageTime;
    }

    public ContactDriverComponentDTO getContactDriverComponent() {
        return contactDriverComponent;
    }

    public LoadingInfoComponentDTO getLoadingInfoComponent() {
        return loadingInfoComponent;
    }

    public long getCargoId() {
        return cargoId;
    }

    public boolean isSpread() {
        return spread;
    }

    public void setSpread(boolean spread) {
        this.spread = spread;
    }

    public static class ContactDriverComponentDTO implements IGsonBean {
        @SerializedName("contactDriverModelList")
        private List<ConsignorGoodsCallLogResponseItem.ContactDriverComponentDTO.ContactDriverModelListDTO> contactDriverModelList;

        public List<ConsignorGoodsCallLogResponseItem.ContactDriverComponentDTO.ContactDriverModelListDTO> getContactDriverModelList() {
            return contactDriverModelList;
        }

        /**
         * One contact for this cargo, identified by fromUid. Together with the item's cargoId it
         * forms the same pair that LogMessageModel and GetNewDataListRequestBean carry.
         * connectStatus shares its name with LogMessageModel's field, so a message's status can be
         * written in through setConnectStatus.
         */
        public static class ContactDriverModelListDTO implements IGsonBean {
            @SerializedName("fromUid")
            private String fromUid;
            @SerializedName("disturb")
            private boolean disturb;
            @SerializedName("connectStatus")
            private int connectStatus;
            @SerializedName("commentInfo")
            private String commentInfo;
            @SerializedName("contactedUserInfo")
            private ContactedUserInfoDTO contactedUserInfo;
            @SerializedName("telephoneInfo")
            private TelephoneInfoDTO telephoneInfo;
            /**
             * ButtonDTO extends ButtonListDTO, so this list can go straight to
             * changeRemarkJumpSchema, which takes List<? extends ButtonListDTO>. It cannot go to
             * buildPopWindow, which takes List<ButtonListDTO>, because Java generics are
             * invariant, so it must first be copied into such a list.
             */
            @SerializedName("hideButtonList")
            private List<ButtonDTO> hideButtonList;

            public String getFromUid() {
                return fromUid;
            }

            public void setDisturb(boolean disturb) {
                this.disturb = disturb;
            }

            public void setConnectStatus(int connectStatus) {
                this.connectStatus = connectStatus;
            }

            public void setCommentInfo(String commentInfo) {
                this.commentInfo = commentInfo;
            }

            public ContactedUserInfoDTO getContactedUserInfo() {
                return contactedUserInfo;
            }

            public TelephoneInfoDTO getTelephoneInfo() {
                return telephoneInfo;
            }

            public List<ButtonDTO> getHideButtonList() {
                return hideButtonList;
            }

            public static class ContactedUserInfoDTO implements IGsonBean {
                @SerializedName("userName")
                private String userName;

                public String getUserName() {
                    return userName;
                }

                public static class DriverTypeLogoListDTO implements IGsonBean {
                    @SerializedName("avatarLogoUrl")
                    private String avatarLogoUrl;
                    @SerializedName("avatarJumpSchema")
                    private String avatarJumpSchema;

                    public String getAvatarLogoUrl() {
                        return avatarLogoUrl;
                    }

                    public String getAvatarJumpSchema() {
                        return avatarJumpSchema;
                    }
                }
            }

            /**
             * Its setters line up with LogMessageModel's msgType, callNumber, callNumberLocation
             * and unPickPhoneNum fields, and unReadMessageNum pairs with unReadCount. A message's
             * values can therefore be copied into an already parsed row without a new fetch.
             */
            public static class TelephoneInfoDTO implements IGsonBean {
                @SerializedName("msgType")
                private String msgType;
                @SerializedName("callNumber")
                private String callNumber;
                @SerializedName("callNumberLocation")
                private String callNumberLocation;
                @SerializedName("unReadMessageNum")
                private int unReadMessageNum;
                @SerializedName("unPickPhoneNum")
                private int unPickPhoneNum;
                /**
                 * Stored as an int, while LogMessageModel's isVirtualContact is a String, so
                 * copying it across needs a parse that throws on non-numeric text.
                 */
                @SerializedName("virtualContact")
                private int virtualContact;

                public String getMsgType() {
                    return msgType;
                }

                public void setMsgType(String msgType) {
                    this.msgType = msgType;
                }

                public String getCallNumber() {
                    return callNumber;
                }

                public void setCallNumber(String callNumber) {
                    this.callNumber = callNumber;
                }

                public String getCallNumberLocation() {
                    return callNumberLocation;
                }

                public void setCallNumberLocation(String callNumberLocation) {
                    this.callNumberLocation = callNumberLocation;
                }

                public int getUnReadMessageNum() {
                    return unReadMessageNum;
                }

                public void setUnReadMessageNum(int unReadMessageNum) {
                    this.unReadMessageNum = unReadMessageNum;
                }

                public void setUnPickPhoneNum(int unPickPhoneNum) {
                    this.unPickPhoneNum = unPickPhoneNum;
                }

                public void setVirtualContact(int virtualContact) {
                    this.virtualContact = virtualContact;
                }
            }

            /** A hidden button of the contact, as in the call log's button lists. */
            public static class ButtonDTO extends ButtonListDTO {
            }
        }
    }

    /**
     * Reaching the text takes two hops, floatCargoStatusModel and then content, and each is null
     * when absent. setContent rewrites it in this parsed copy only.
     */
    public static class LoadingInfoComponentDTO implements IGsonBean {
        @SerializedName("floatCargoStatusModel")
        private FloatCargoStatusModelDTO floatCargoStatusModel;

        public FloatCargoStatusModelDTO getFloatCargoStatusModel() {
            return floatCargoStatusModel;
        }

        public static class FloatCargoStatusModelDTO implements IGsonBean {
            @SerializedName("content")
            private String content;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
