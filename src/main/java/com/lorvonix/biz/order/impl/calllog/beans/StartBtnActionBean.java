/*
 * Carries the values a start-button action needs: the button item, cargo and order ids, two user
 * ids, a phone number, a display status, a virtual cargo type and a contact type. Both
 * constructors are private, so instances come only from Builder.build, which copies every builder
 * field into a new bean in one step. After building, the bean's own setters can still change any
 * field. Fields the builder never set keep Java defaults: null for references and contactType, and
 * zero for cargoId and displayCargoStatus.
 */
package com.lorvonix.biz.order.impl.calllog.beans;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.calllog.response.ButtonListDTO;

/**
 * 开始按钮动作参数类，通过 Builder 构建
 */
public class StartBtnActionBean {

    private ButtonListDTO item;
    private long cargoId;
    private String fromUid;
    private String toUid;
    private String telNum;
    private String orderId;
    private int displayCargoStatus;
    private String virtualCargoType;
    /**
     * Boxed, so an unset contact type stays null and can be told apart from 0.
     */
    private Integer contactType;

    private StartBtnActionBean() {}

    /**
     * Copies each field once, so later builder changes do not reach a bean already built; the item
     * object itself is shared by reference.
     */
    private StartBtnActionBean(Builder builder) {
        AppMethodBeat.i(200208);
        item = builder.item;
        cargoId = builder.cargoId;
        fromUid = builder.fromUid;
        toUid = builder.toUid;
        telNum = builder.telNum;
        contactType = builder.contactType;
        virtualCargoType = builder.virtualCargoType;
        displayCargoStatus = builder.displayCargoStatus;
        orderId = builder.orderId;
        AppMethodBeat.o(200208);
    }

    public ButtonListDTO getItem() {
        return item;
    }

    public long getCargoId() {
        return cargoId;
    }

    public String getFromUid() {
        return fromUid;
    }

    public String getToUid() {
        return toUid;
    }

    public String getTelNum() {
        return telNum;
    }

    public void setItem(ButtonListDTO item) {
        this.item = item;
    }

    public void setCargoId(long cargoId) {
        this.cargoId = cargoId;
    }

    public void setFromUid(String fromUid) {
        this.fromUid = fromUid;
    }

    public void setToUid(String toUid) {
        this.toUid = toUid;
    }

    public void setTelNum(String telNum) {
        this.telNum = telNum;
    }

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

    public String getVirtualCargoType() {
        return virtualCargoType;
    }

    public void setVirtualCargoType(String virtualCargoType) {
        this.virtualCargoType = virtualCargoType;
    }

    public Integer getContactType() {
        return contactType;
    }

    public void setContactType(Integer contactType) {
        this.contactType = contactType;
    }

    /**
     * Each setter returns this so calls can be chained, for example new
     * Builder().setCargoId(12).setTelNum(t).build(). The same builder can be built again to get a
     * separate bean with the same values.
     */
    public static class Builder {
        private ButtonListDTO item;
        private long cargoId;
        private String fromUid;
        private String toUid;
        private String telNum;
        private String orderId;
        private Integer contactType;
        private int displayCargoStatus;
        private String virtualCargoType;

        public Builder setItem(ButtonListDTO item) {
            this.item = item;
            return this;
        }

        public Builder setCargoId(long cargoId) {
            this.cargoId = cargoId;
            return this;
        }

        public Builder setFromUid(String fromUid) {
            this.fromUid = fromUid;
            return this;
        }

        public Builder setToUid(String toUid) {
            this.toUid = toUid;
            return this;
        }

        public Builder setTelNum(String telNum) {
            this.telNum = telNum;
            return this;
        }

        public Builder setContactType(Integer contactType) {
            this.contactType = contactType;
            return this;
        }

        public Builder setVirtualCargoType(String virtualCargoType) {
            this.virtualCargoType = virtualCargoType;
            return this;
        }

        public Builder setDisplayCargoStatus(int displayCargoStatus) {
            this.displayCargoStatus = displayCargoStatus;
            return this;
        }

        public Builder setOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        /**
         * Every call returns a new instance.
         */
        public StartBtnActionBean build() {
            AppMethodBeat.i(200207);
            StartBtnActionBean btnActionBean = new StartBtnActionBean(this);
            AppMethodBeat.o(200207);
            return btnActionBean;
        }
    }
}
