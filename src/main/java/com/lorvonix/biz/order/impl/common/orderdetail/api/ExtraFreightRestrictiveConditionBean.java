/*
 * Serializable Gson data holding one ExtraCostsBean; its values come only from deserialization,
 * since every field is private with a getter and no setter.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.api;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

import java.io.Serializable;

public class ExtraFreightRestrictiveConditionBean implements IGsonBean, Serializable {
    @SerializedName("extraCosts")
    private ExtraCostsBean extraCosts;

    public ExtraCostsBean getExtraCosts() {
        return extraCosts;
    }

    /**
     * Missing keys leave the long and int fields at zero, so a zero permitMin or permitMax cannot
     * be told apart from an absent one.
     */
    public static class ExtraCostsBean implements IGsonBean, Serializable {
        @SerializedName("permitMin")
        private long permitMin;
        @SerializedName("permitMax")
        private long permitMax;
        @SerializedName("alreadyCosts")
        private long alreadyCosts;
        @SerializedName("platformPrice")
        private long platformPrice;
        @SerializedName("permitMultipleNumber")
        private int permitMultipleNumber;

        public long getPermitMin() {
            return permitMin;
        }

        public long getPermitMax() {
            return permitMax;
        }

        public long getAlreadyCosts() {
            return alreadyCosts;
        }

        public long getPlatformPrice() {
            return platformPrice;
        }

        public int getPermitMultipleNumber() {
            return permitMultipleNumber;
        }
    }

    /**
     * A reason text with a selected flag; selected is the only field here with a setter, so it can
     * be toggled in memory after parsing while reasonText stays as received.
     */
    public static class ReasonsBean implements IGsonBean, Serializable {
        @SerializedName("reasonText")
        private String reasonText;
        @SerializedName("selected")
        private boolean selected;

        public String getReasonText() {
            return reasonText;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
