/*
 * Gson model of the special-line fee list reply that SpecialLineService.getExpenseList returns.
 * The payload sits under the data key as an ExpenseList, which holds the operator and shipper
 * details, a notary id, picture urls, a notice and a CargoDetail. CargoDetail in turn lists its
 * fees as AmountItem pairs of a name and a description.
 */
package com.lorvonix.biz.order.impl.consignor.network.response;

import java.util.ArrayList;
import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;
import java.util.List;

public class ExpenseListResponse implements IGsonBean {
    @SerializedName("data")
    public ExpenseList data;

    public static class AmountItem implements IGsonBean {
        @SerializedName("feeName")
        public String feeName;
        @SerializedName("amountDesc")
        public String amountDesc;
    }

    public static class CargoDetail implements IGsonBean {
        @SerializedName("routeLine")
        public String routeLine;
        @SerializedName("cargoName")
        public String cargoName;
        @SerializedName("trulySize")
        public String trulySize;
        @SerializedName("abnormalCargoDesc")
        public String abnormalCargoDesc;
        /** In cents. */
        @SerializedName("totalAmount")
        public String totalAmount;
        /**
         * Each entry holds only strings, a fee name and an amount description, so no total is
         * worked out here from the items.
         */
        @SerializedName("amountList")
        public List<AmountItem> amountList;
    }

    public static class ExpenseList implements IGsonBean {
        @SerializedName("operatorPhone")
        public String operatorPhone;
        @SerializedName("shipperUserId")
        public String shipperUserId;
        /**
         * notaryId arrives here as a string, while ProtocolOperaterRequest sends it as a long.
         */
        @SerializedName("notaryId")
        public String notaryId;
        @SerializedName("alreadyFetched")
        public boolean alreadyFetched;
        @SerializedName("cargoDetail")
        public CargoDetail cargoDetail;
        @SerializedName("weighPictures")
        public ArrayList<String> weighPictures;
        @SerializedName("noticeMsg")
        public String noticeMsg;
        @SerializedName("clientTradeType")
        public String clientTradeType;
    }
}
