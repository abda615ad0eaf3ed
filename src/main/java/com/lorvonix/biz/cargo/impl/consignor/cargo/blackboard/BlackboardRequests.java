/*
 * Holds the Gson request bodies for the three BlackboardOkService endpoints. Each annotated public
 * field becomes the JSON key named in its SerializedName. The two assign requests are filled
 * entirely from a ChooseResult in their constructors. The delete request takes only id and reason,
 * and the caller fills its other fields before sending.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.blackboard;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.biz.host.api.order.assigndriver.ChooseResult;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

public class BlackboardRequests {

    /**
     * Body for the unregistered-driver endpoint; the driver is named by telephone rather than by a
     * user id.
     */
    public static class AssignUnRegDriverRequest implements IGsonBean {
        @SerializedName("telephone")
        public String telephone;
        @SerializedName("messageId")
        public long messageId;
        @SerializedName("deposit")
        public long deposit;
        @SerializedName("freight")
        public long freight;
        @SerializedName("stayCurrentPage")
        public boolean stayCurrentPage;

        public AssignUnRegDriverRequest(ChooseResult chooseResult) {
            this.telephone = chooseResult.getTelephone();
            this.messageId = chooseResult.getCargoId();
            this.stayCurrentPage = chooseResult.isStayCurrentPage();
            // The price is multiplied by 100 here, so a price of 50 is sent as a deposit of 5000.
            // AssignDriverRequest sends the same price unscaled as infoPrice.
            this.deposit = chooseResult.getPrice() * 100L;
            // Negative freight is clamped, so -1 is sent as 0, while 0 and positive values pass
            // through unchanged.
            this.freight = chooseResult.getFreight() < 0 ? 0 : chooseResult.getFreight();
        }

    }

    /**
     * Body for the registered-driver endpoint, keyed by the driver's user id.
     */
    public static class AssignDriverRequest implements IGsonBean {
        @SerializedName("userId")
        public long userId;
        @SerializedName(value = "messageId")
        public long messageId;
        @SerializedName(value = "infoPrice")
        public long infoPrice;
        @SerializedName(value = "freight")
        public long freight;
        @SerializedName(value = "referpage")
        public String referpage;
        @SerializedName(value = "stayCurrentPage")
        public boolean stayCurrentPage;
        @SerializedName(value = "gasCardAmount")
        public long gasCardAmount;

        public AssignDriverRequest(ChooseResult chooseResult) {
            this.userId = chooseResult.getDriverId();
            this.messageId = chooseResult.getCargoId();
            this.infoPrice = chooseResult.getPrice();
            // Same clamp as the unregistered request: any freight below 0 becomes 0.
            this.freight = chooseResult.getFreight() < 0 ? 0 : chooseResult.getFreight();
            // The assign scene string is sent under the key "referpage".
            this.referpage = chooseResult.getAssignScene();
            this.stayCurrentPage = chooseResult.isStayCurrentPage();
            this.gasCardAmount = chooseResult.getGasCardAmount();
        }
    }

    /**
     * The constructor sets only id and deleteReason. carNo stays null and selectedInsurance stays
     * 0 unless the caller assigns them, as CargoDeleteHelper does for insured cargo.
     */
    public static class DeleteMyGoodsRequest implements IGsonBean {
        @SerializedName(value = "id")
        public long id;
        @SerializedName(value = "deleteReason")
        public String deleteReason;
        @SerializedName(value = "carNo")
        public String carNo;
        @SerializedName(value = "selectedInsurance")
        public int selectedInsurance;

        public DeleteMyGoodsRequest(long id, String deleteReason) {
            this.id = id;
            this.deleteReason = deleteReason;
        }

    }
}
