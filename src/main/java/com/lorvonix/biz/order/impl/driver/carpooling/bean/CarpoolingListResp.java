/*
 * The top level holds the order entries, a total count, a reminder banner and tab texts; each
 * entry holds its cities, status, loading lines, handling stops, customer and buttons. A button's
 * data can carry dialog data whose own buttons are ButtonDataBean again, so the tree nests as deep
 * as the JSON does. Every field is private and read only through getters; lists and nested objects
 * are null when their keys are missing, and ints and booleans read 0 and false.
 */
package com.lorvonix.biz.order.impl.driver.carpooling.bean;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the driver's carpooling orders in transit.
 */
public class CarpoolingListResp implements IGsonBean {
    /**
     * Declared as ArrayList, so Gson builds an ArrayList and getList returns it without copying;
     * changes made through it alter this object.
     */
    @SerializedName("list")
    private ArrayList<ListBean> list;
    /**
     * Nothing here ties this count to list's size; all may be 30 while list holds 10 entries.
     */
    @SerializedName("all")
    private int all;
    @SerializedName("listRemind")
    private ListRemindBean listRemind;
    /**
     * Texts of the list's tab; null when the reply has no listTab.
     */
    @SerializedName("listTab")
    private ListTabBean listTab;

    public ArrayList<ListBean> getList() {
        return list;
    }

    public int getAll() {
        return all;
    }

    public ListRemindBean getListRemind() {
        return listRemind;
    }

    public ListTabBean getListTab() {
        return listTab;
    }

    /**
     * One order entry; its orderId is a string and createTime a long that reads 0 when missing.
     */
    public static class ListBean implements IGsonBean {
        @SerializedName("orderId")
        private String orderId;
        @SerializedName("createTime")
        private long createTime;
        @SerializedName("startCityName")
        private String startCityName;
        @SerializedName("endCityName")
        private String endCityName;
        @SerializedName("orderInTransitStatus")
        private String orderInTransitStatus;
        /**
         * Plain text lines, unlike handlingInfos, whose entries are structured objects.
         */
        @SerializedName("loadingInfos")
        private List<String> loadingInfos;
        /**
         * Each stop's handleType tells loading from unloading; the list keeps the order the server
         * sends.
         */
        @SerializedName("handlingInfos")
        private List<HandlingInfos> handlingInfos;
        @SerializedName("customerInfo")
        private CustomerInfo customerInfo;
        /**
         * Null when the key is missing, so check before iterating.
         */
        @SerializedName("listButtons")
        private List<ListButtonsBean> listButtons;
        /**
         * Url to open the order's detail; null when absent.
         */
        @SerializedName("jumpToOrderDetailUrl")
        private String jumpToOrderDetailUrl;

        public String getOrderId() {
            return orderId;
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

        public String getOrderInTransitStatus() {
            return orderInTransitStatus;
        }

        public List<String> getLoadingInfos() {
            return loadingInfos;
        }

        public List<HandlingInfos> getHandlingInfos() {
            return handlingInfos;
        }

        public CustomerInfo getCustomerInfo() {
            return customerInfo;
        }

        public List<ListButtonsBean> getListButtons() {
            return listButtons;
        }

        public String getJumpToOrderDetailUrl() {
            return jumpToOrderDetailUrl;
        }

        /**
         * One loading or unloading stop; time and address are both strings.
         */
        public static class HandlingInfos implements IGsonBean {
            /** 0: loading, otherwise unloading. */
            @SerializedName("handleType")
            private int handleType;
            @SerializedName("time")
            private String time;
            @SerializedName("address")
            private String address;

            public int getHandleType() {
                return handleType;
            }

            public String getTime() {
                return time;
            }

            public String getAddress() {
                return address;
            }
        }

        /**
         * Customer card: avatar, name, estimate texts, a contact url and a telephone, all
         * read-only.
         */
        public static class CustomerInfo implements IGsonBean {
            @SerializedName("avatarUrl")
            private String avatarUrl;
            @SerializedName("userName")
            private String userName;
            /**
             * A list of strings, null rather than empty when the key is missing.
             */
            @SerializedName("customerEstimate")
            private List<String> customerEstimate;
            @SerializedName("contactDetailUrl")
            private String contactDetailUrl;
            @SerializedName("telephone")
            private String telephone;

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public String getUserName() {
                return userName;
            }

            public List<String> getCustomerEstimate() {
                return customerEstimate;
            }

            public String getContactDetailUrl() {
                return contactDetailUrl;
            }

            public String getTelephone() {
                return telephone;
            }
        }

        /**
         * One button of an entry: a string buttonType, an element id and its data; buttonType here
         * is a string while ButtonDataBean's type is an int, so the two are read separately.
         */
        public static class ListButtonsBean implements IGsonBean {
            @SerializedName("buttonType")
            private String buttonType;
            @SerializedName("buttonElementId")
            private String buttonElementId;
            @SerializedName("buttonData")
            private ButtonDataBean buttonData;

            public String getButtonType() {
                return buttonType;
            }

            public String getButtonElementId() {
                return buttonElementId;
            }

            public ButtonDataBean getButtonData() {
                return buttonData;
            }

            /**
             * Behaviour and look of one button; borderColor and backgroundColor are strings left
             * for callers to parse, and url and dialogData are null when absent.
             */
            public static class ButtonDataBean implements IGsonBean {
                /** 1 scheme, 2 dialog, 3 native request, 5 toast. */
                @SerializedName("type")
                private int type;
                @SerializedName("text")
                private String text;
                @SerializedName("url")
                private String url;
                @SerializedName("toastText")
                private String toastText;
                /**
                 * Primitive, so a missing key reads false; its getter is named isIsFrozen.
                 */
                @SerializedName("isFrozen")
                private boolean isFrozen;
                @SerializedName("borderColor")
                private String borderColor;
                @SerializedName("backgroundColor")
                private String backgroundColor;
                @SerializedName("dialogData")
                private DialogDataBean dialogData;

                public int getType() {
                    return type;
                }

                public String getText() {
                    return text;
                }

                public String getUrl() {
                    return url;
                }

                public String getToastText() {
                    return toastText;
                }

                public boolean isIsFrozen() {
                    return isFrozen;
                }

                public String getBorderColor() {
                    return borderColor;
                }

                public String getBackgroundColor() {
                    return backgroundColor;
                }

                public DialogDataBean getDialogData() {
                    return dialogData;
                }

                /**
                 * Dialog for a button; its buttons list reuses ButtonDataBean, so a dialog button
                 * can itself carry another dialog.
                 */
                public static class DialogDataBean implements IGsonBean {
                    @SerializedName("title")
                    private String title;
                    @SerializedName("notifyMessage")
                    private String notifyMessage;
                    @SerializedName("checkBoxMessage")
                    private String checkBoxMessage;
                    /**
                     * Key spelled checkboxChecked with a lower-case b and read as an int, unlike
                     * DialogData's string checkBoxChecked; Gson matches keys exactly, so a reply
                     * using the other spelling leaves this at 0.
                     */
                    @SerializedName("checkboxChecked")
                    private int checkboxChecked;
                    @SerializedName("buttons")
                    private List<ButtonDataBean> buttons;

                    public String getTitle() {
                        return title;
                    }

                    public String getNotifyMessage() {
                        return notifyMessage;
                    }

                    public String getCheckBoxMessage() {
                        return checkBoxMessage;
                    }

                    public int getCheckboxChecked() {
                        return checkboxChecked;
                    }

                    public List<ButtonDataBean> getButtons() {
                        return buttons;
                    }
                }
            }
        }
    }

    /**
     * Reminder banner: background colour and text, both strings and null when absent.
     */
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

    /**
     * Tab texts: the in-transit tab title, a seek-more-orders label and its jump url.
     */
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
