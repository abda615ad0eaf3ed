/*
 * Holds the options and limits that a buy-out cargo's price may be adjusted within. It has option
 * lists for freight units, payment methods and deposit return, one price range per freight unit
 * id, and many description and tip strings. None of the fields has a SerializedName, so Gson
 * matches the JSON keys to the field names as they stand. The class is passed between components
 * as a Parcelable. writeToParcel turns the whole object into a single JSON string, and CREATOR
 * parses that string back into a new instance. Any field Gson handles therefore travels, public or
 * private, including the fields inherited from BaseResponse.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.price.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.mb.lib.network.response.IGsonBean;

import java.util.List;

/**
 * The terms a buy-out cargo's price may be adjusted within: freight units, payment methods,
 * deposit return choices, the platform price range per unit and the description templates.
 * Travels to the adjust page as a Parcelable holding its JSON.
 */
public class BuyoutPricePlatformPriceInfoResp extends BaseResponse implements Parcelable {
    /**
     * Each freight unit option is a name to show and a value used as its code.
     */
    private List<MapBean> freightUnit;
    private List<MapBean> payMethod;
    private List<MapBean> returnDeposit;
    /**
     * Each entry is the allowed range for one freight unit id. It is matched to the freight unit
     * options by that id.
     */
    private List<PlatformPriceInfo> platformPriceInfo;
    private String prec;
    private String depositDefaultDesc;
    private String oilCardDefaultDesc;
    private String recommendPriceDesc;
    private String notContainPriceRecommendDesc;
    private String netFreightDesc;
    private String notTripAndReturnDepositNetFreightDesc;
    private String notTripAndNotReturnDepositNetFreightDesc;
    private String oilCardFreightDesc;
    public boolean nonEssentialExpectFreight;
    public String nonEssentialExpectFreightTips;
    public String nonEssentialNotContainPriceTips;
    public String nonEssentialDepositTips;
    public String notReturnDepositAndAnyPaymentTips;
    public String returnDepositAndNeedReceiptPaymentTips;
    public String returnDepositAndCashOnDeliveryTips;

    public List<MapBean> getFreightUnit() {
        return freightUnit;
    }

    public List<MapBean> getPayMethod() {
        return payMethod;
    }

    public List<MapBean> getReturnDeposit() {
        return returnDeposit;
    }

    public List<PlatformPriceInfo> getPlatformPriceInfo() {
        return platformPriceInfo;
    }

    public String getPrec() {
        return prec;
    }

    public String getDepositDefaultDesc() {
        return depositDefaultDesc;
    }

    public String getOilCardDefaultDesc() {
        return oilCardDefaultDesc;
    }

    public String getRecommendPriceDesc() {
        return recommendPriceDesc;
    }

    public String getNotContainPriceRecommendDesc() {
        return notContainPriceRecommendDesc;
    }

    /** Contains "$netFreight". */
    public String getNetFreightDesc() {
        return netFreightDesc;
    }

    /**
     * This text and the next one have two variants for the net freight description, one for each
     * deposit case.
     */
    public String getNotTripAndReturnDepositNetFreightDesc() {
        return notTripAndReturnDepositNetFreightDesc;
    }

    public String getNotTripAndNotReturnDepositNetFreightDesc() {
        return notTripAndNotReturnDepositNetFreightDesc;
    }

    /** Contains "$oilCard". */
    public String getOilCardFreightDesc() {
        return oilCardFreightDesc;
    }

    /** A named option; value is its code. */
    public static class MapBean implements IGsonBean {
        /**
         * All three fields are set only by Gson, since the class has no setters.
         */
        private String name;
        private String value;
        private boolean platformPriceFlag;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public boolean isPlatformPriceFlag() {
            return platformPriceFlag;
        }
    }

    /** The allowed freight (cents) of the freight unit with this id. */
    public static class PlatformPriceInfo implements IGsonBean {
        private int id;
        private double min;
        private double max;
        /**
         * Unlike min and max, these two fields are public and are read directly instead of through
         * getters.
         */
        public double netFreightLowerLimit;
        public String checkNetFreightLowerLimitTip;

        public int getId() {
            return id;
        }

        public double getMin() {
            return min;
        }

        public double getMax() {
            return max;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the object as one string, so the parcel never depends on the order of the fields.
        // A new field is carried as long as Gson can serialize it.
        dest.writeString(new Gson().toJson(this));
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only a string and no file descriptors.
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR. It reads back the single string that writeToParcel
     * wrote.
     */
    public static final Creator<BuyoutPricePlatformPriceInfoResp> CREATOR = new Creator<BuyoutPricePlatformPriceInfoResp>() {
        @Override
        public BuyoutPricePlatformPriceInfoResp createFromParcel(Parcel in) {
            // Returns a new instance parsed from the JSON, not the object that was written.
            return new Gson().fromJson(in.readString(), BuyoutPricePlatformPriceInfoResp.class);
        }

        @Override
        public BuyoutPricePlatformPriceInfoResp[] newArray(int size) {
            return new BuyoutPricePlatformPriceInfoResp[size];
        }
    };
}
