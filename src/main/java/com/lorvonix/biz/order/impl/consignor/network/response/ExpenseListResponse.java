package com.lorvonix.biz.order.impl.consignor.network.response;

import java.util.ArrayList;
import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;
import java.util.List;

public class ExpenseListResponse implements IGsonBean {
    @SerializedName("data")
    public ExpenseList data;

    public static class AmountItem implements IGsonBean {
    }

    public static class Data implements IGsonBean {
    }

    public static class ExpenseList implements IGsonBean {
        @SerializedName("operatorPhone")
        public String operatorPhone;
        @SerializedName("shipperUserId")
        public String shipperUserId;
        @SerializedName("notaryId")
        public String notaryId;
        @SerializedName("alreadyFetched")
        public boolean alreadyFetched;
        @SerializedName("cargoDetail")
        public String cargoDetail;
        @SerializedName("weighPictures")
        public ArrayList<String> weighPictures;
        @SerializedName("noticeMsg")
        public String noticeMsg;
        @SerializedName("clientTradeType")
        public String clientTradeType;
    }
}
