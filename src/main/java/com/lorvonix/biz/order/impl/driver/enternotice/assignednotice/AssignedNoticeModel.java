/*
 * Holds the assigned-notice payload that Gson parses from JSON, and carries it as a Parcelable.
 * writeToParcel, readFromParcel and the parcel constructor all walk the same fixed field sequence,
 * and that sequence is the parcel format, so adding, removing or reordering a field means changing
 * all three together. Nested data travels with it: the button list through
 * AssignedNoticeButtonModel.CREATOR, and adModule as a Parcelable TradeAdModel. Gson fills the url
 * field, but url is not part of the parcel sequence.
 */
package com.lorvonix.biz.order.impl.driver.enternotice.assignednotice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

import java.util.List;

public class AssignedNoticeModel implements Parcelable, IGsonBean {

    /**
     * The register service reads url right after parsing. Because url is not parceled, a model
     * rebuilt by the constructor from a parcel has url null.
     */
    @SerializedName("url")
    public String url;
    @SerializedName("cargoId")
    public String cargoId;
    @SerializedName("orderId")
    public long orderId;
    @SerializedName("title")
    public String title;
    @SerializedName("consignorInfo")
    public String consignorInfo;
    @SerializedName("routeInfo")
    public String routeInfo;
    @SerializedName("cargoInfo")
    public String cargoInfo;
    @SerializedName("inputTitle")
    public String inputTitle;
    @SerializedName("inputHint")
    public String inputHint;
    @SerializedName("tip")
    public String tip;
    /**
     * Freight bounds are longs written and read with writeLong and readLong; no unit conversion
     * happens in this class.
     */
    @SerializedName("minFreight")
    public long minFreight;
    @SerializedName("maxFreight")
    public long maxFreight;
    @SerializedName("freightOverLimitTip")
    public String freightOverLimitTip;
    @SerializedName("freightIsEmptyTip")
    public String freightIsEmptyTip;
    /**
     * The JSON key is topCloseButton while the field is showCloseButton; Gson goes only by the
     * SerializedName value.
     */
    @SerializedName("topCloseButton")
    public boolean showCloseButton;
    @SerializedName("freightTitle")
    public String freightTitle;
    @SerializedName("freighTxt")
    public String freighTxt;
    @SerializedName("depositTitle")
    public String depositTitle;
    @SerializedName("depositTxt")
    public String depositTxt;
    @SerializedName("telephoneTips")
    public String telephoneTips;
    @SerializedName("telephone")
    public String telephone;
    @SerializedName("friendlyTips")
    public String friendlyTips;
    /**
     * Parsed from bottomButtons, and a missing key leaves it null. A null list comes back from
     * parceling as null, because writeTypedList and createTypedArrayList both handle null.
     */
    @SerializedName("bottomButtons")
    public List<AssignedNoticeButtonModel> buttons;
    @SerializedName("buttonCountDownTime")
    public int countDownTime;//按钮倒计时时间
    @SerializedName("bottomBtnFlag")
    public int bottomBtnFlag;
    @SerializedName("telephoneTitle")
    public String telephoneTitle;
    @SerializedName("depositRefundTips")
    public String depositRefundTips;
    @SerializedName("etcTakeCheck")
    public boolean etcTakeCheck;
    @SerializedName("etcTakeTipNew")
    public String etcTakeTipNew;
    @SerializedName("entryType")
    public int entryType;
    /**
     * TradeAdModel must be Parcelable: it is written with writeParcelable and read back with
     * TradeAdModel's class loader.
     */
    @SerializedName("adModule")
    public TradeAdModel adModule;

    @SerializedName("secCallScheme")
    public String secCallScheme;
    @SerializedName("secCallTitle")
    public String secCallTitle;
    @SerializedName("secCallIcon")
    public String secCallIcon;
    @SerializedName("secCallRightArrow")
    public String secCallRightArrow;
    @SerializedName("tips")
    public String tips;
    @SerializedName("directClose")
    public boolean directClose;
    /**
     * No-arg constructor for Gson; fields absent from the JSON keep Java defaults of null, 0 or
     * false.
     */
    public AssignedNoticeModel() {
    }

    /**
     * Booleans go out as one byte each, 1 for true and 0 for false, and the readers map any
     * nonzero byte back to true.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cargoId);
        dest.writeLong(this.orderId);
        dest.writeString(this.title);
        dest.writeString(this.consignorInfo);
        dest.writeString(this.routeInfo);
        dest.writeString(this.cargoInfo);
        dest.writeString(this.inputTitle);
        dest.writeString(this.inputHint);
        dest.writeString(this.tip);
        dest.writeLong(this.minFreight);
        dest.writeLong(this.maxFreight);
        dest.writeString(this.freightOverLimitTip);
        dest.writeString(this.freightIsEmptyTip);
        dest.writeByte(this.showCloseButton ? (byte) 1 : (byte) 0);
        dest.writeString(this.freightTitle);
        dest.writeString(this.freighTxt);
        dest.writeString(this.depositTitle);
        dest.writeString(this.depositTxt);
        dest.writeString(this.telephoneTips);
        dest.writeString(this.telephone);
        dest.writeString(this.friendlyTips);
        // writeTypedList writes a count followed by each button's own writeToParcel output, so the
        // button format is nested inside this one.
        dest.writeTypedList(this.buttons);
        dest.writeInt(this.countDownTime);
        dest.writeInt(this.bottomBtnFlag);
        dest.writeString(this.telephoneTitle);
        dest.writeString(this.depositRefundTips);
        dest.writeByte(this.etcTakeCheck ? (byte) 1 : (byte) 0);
        dest.writeString(this.etcTakeTipNew);
        dest.writeInt(this.entryType);
        // flags are passed on to the nested model's writeToParcel.
        dest.writeParcelable(this.adModule, flags);
        dest.writeString(this.secCallScheme);
        dest.writeString(this.secCallTitle);
        dest.writeString(this.secCallIcon);
        dest.writeString(this.secCallRightArrow);
        dest.writeString(this.tips);
        dest.writeByte(this.directClose ? (byte) 1 : (byte) 0);
    }

    /**
     * Refills an existing instance in place, using the same read order as the parcel constructor
     * below. It does not touch url, which keeps whatever value it had.
     */
    public void readFromParcel(Parcel source) {
        this.cargoId = source.readString();
        this.orderId = source.readLong();
        this.title = source.readString();
        this.consignorInfo = source.readString();
        this.routeInfo = source.readString();
        this.cargoInfo = source.readString();
        this.inputTitle = source.readString();
        this.inputHint = source.readString();
        this.tip = source.readString();
        this.minFreight = source.readLong();
        this.maxFreight = source.readLong();
        this.freightOverLimitTip = source.readString();
        this.freightIsEmptyTip = source.readString();
        this.showCloseButton = source.readByte() != 0;
        this.freightTitle = source.readString();
        this.freighTxt = source.readString();
        this.depositTitle = source.readString();
        this.depositTxt = source.readString();
        this.telephoneTips = source.readString();
        this.telephone = source.readString();
        this.friendlyTips = source.readString();
        // The CREATOR turns each nested entry back into an AssignedNoticeButtonModel.
        this.buttons = source.createTypedArrayList(AssignedNoticeButtonModel.CREATOR);
        this.countDownTime = source.readInt();
        this.bottomBtnFlag = source.readInt();
        this.telephoneTitle = source.readString();
        this.depositRefundTips = source.readString();
        this.etcTakeCheck = source.readByte() != 0;
        this.etcTakeTipNew = source.readString();
        this.entryType = source.readInt();
        // The class loader lets the parcel find TradeAdModel's own CREATOR when reading it back.
        this.adModule = source.readParcelable(TradeAdModel.class.getClassLoader());
        this.secCallScheme = source.readString();
        this.secCallTitle = source.readString();
        this.secCallIcon = source.readString();
        this.secCallRightArrow = source.readString();
        this.tips = source.readString();
        this.directClose = source.readByte() != 0;
    }

    /**
     * CREATOR calls this constructor, and its reads must keep the order of writeToParcel. For
     * example, reading orderId before cargoId would read the string slot as a long and shift every
     * later field.
     */
    protected AssignedNoticeModel(Parcel in) {
        this.cargoId = in.readString();
        this.orderId = in.readLong();
        this.title = in.readString();
        this.consignorInfo = in.readString();
        this.routeInfo = in.readString();
        this.cargoInfo = in.readString();
        this.inputTitle = in.readString();
        this.inputHint = in.readString();
        this.tip = in.readString();
        this.minFreight = in.readLong();
        this.maxFreight = in.readLong();
        this.freightOverLimitTip = in.readString();
        this.freightIsEmptyTip = in.readString();
        this.showCloseButton = in.readByte() != 0;
        this.freightTitle = in.readString();
        this.freighTxt = in.readString();
        this.depositTitle = in.readString();
        this.depositTxt = in.readString();
        this.telephoneTips = in.readString();
        this.telephone = in.readString();
        this.friendlyTips = in.readString();
        this.buttons = in.createTypedArrayList(AssignedNoticeButtonModel.CREATOR);
        this.countDownTime = in.readInt();
        this.bottomBtnFlag = in.readInt();
        this.telephoneTitle = in.readString();
        this.depositRefundTips = in.readString();
        this.etcTakeCheck = in.readByte() != 0;
        this.etcTakeTipNew = in.readString();
        this.entryType = in.readInt();
        this.adModule = in.readParcelable(TradeAdModel.class.getClassLoader());
        this.secCallScheme = in.readString();
        this.secCallTitle = in.readString();
        this.secCallIcon = in.readString();
        this.secCallRightArrow = in.readString();
        this.tips = in.readString();
        this.directClose = in.readByte() != 0;
    }

    /**
     * No file descriptors are written, so the contents flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Parcel and Intent extras rebuild instances through the protected constructor.
     */
    public static final Creator<AssignedNoticeModel> CREATOR = new Creator<AssignedNoticeModel>() {
        @Override
        public AssignedNoticeModel createFromParcel(Parcel source) {
            return new AssignedNoticeModel(source);
        }

        @Override
        public AssignedNoticeModel[] newArray(int size) {
            return new AssignedNoticeModel[size];
        }
    };
}
