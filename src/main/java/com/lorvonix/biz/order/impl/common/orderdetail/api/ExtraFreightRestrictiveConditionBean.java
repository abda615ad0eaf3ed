package com.lorvonix.biz.order.impl.common.orderdetail.api;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class ExtraFreightRestrictiveConditionBean implements IGsonBean {
    @SerializedName("extraCosts")
    private ExtraCostsBean extraCosts;

    public ExtraCostsBean getExtraCosts() {
        return extraCosts;
    }

    public static class ExtraCostsBean implements IGsonBean {
        @SerializedName("permitMin")
        private String permitMin;
        @SerializedName("permitMax")
        private int permitMax;
        @SerializedName("alreadyCosts")
        private String alreadyCosts;
        @SerializedName("platformPrice")
        private long platformPrice;
        @SerializedName("permitMultipleNumber")
        private int permitMultipleNumber;

        public String getPermitMin() {
            return permitMin;
        }

        public int getPermitMax() {
            return permitMax;
        }

        public String getAlreadyCosts() {
            return alreadyCosts;
        }

        public long getPlatformPrice() {
            return platformPrice;
        }

        public int getPermitMultipleNumber() {
            return permitMultipleNumber;
        }
    }

    public static class ReasonsBean implements IGsonBean {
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
