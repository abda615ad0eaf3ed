/*
 * Carries the data for an agreement prompt: order and item ids, a pay-time type, two alternative
 * messages, checkbox text, a protocol link, the checkbox default and the confirm button title. It
 * is filled from a JSON object, copied from a BtDialogData, or left empty, and it moves between
 * components as a Parcelable. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so the two must change together.
 */
package com.lorvonix.biz.order.impl.common.push;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvonix.biz.order.impl.common.orderdetail.model.BtDialogData;

import org.json.JSONObject;

public class MYDAuthAgreeInfo implements Parcelable {
    public long orderId;
    public long itemId;
    public int payTimeType;
    public String notifyMessageWithBT;
    public String notifyMessageWithoutBT;
    public String btCheckboxMessage;
    public String btProtocolUrl;
    public boolean btDefaultChecked;
    public String btConfirmBtnTitle;

    /**
     * A null object leaves every field at its Java default; otherwise absent keys take the
     * defaults of the optLong, optInt, optBoolean and optString calls.
     */
    public MYDAuthAgreeInfo(JSONObject json) {
        if (json != null) {
            orderId = json.optLong("orderId");
            itemId = json.optLong("itemId");
            payTimeType = json.optInt("payTimeType");
            notifyMessageWithBT = json.optString("notifyMessageWithBT");
            notifyMessageWithoutBT = json.optString("notifyMessageWithoutBT");
            btCheckboxMessage = json.optString("btCheckboxMessage");
            btProtocolUrl = json.optString("btProtocolUrl");
            btDefaultChecked = json.optBoolean("btDefaultChecked");
            btConfirmBtnTitle = json.optString("btConfirmBtnTitle");

        }
    }

    /**
     * Copies only the text and checkbox fields, so orderId, itemId and payTimeType stay 0, and
     * those zeros are what the view sends to the server if this info reaches its push confirm
     * path.
     */
    public MYDAuthAgreeInfo(BtDialogData btDialogData) {
        if (btDialogData != null) {
            notifyMessageWithBT = btDialogData.notifyMessageWithBT;
            notifyMessageWithoutBT = btDialogData.notifyMessageWithoutBT;
            btCheckboxMessage = btDialogData.btCheckboxMessage;
            btProtocolUrl = btDialogData.btProtocolUrl;
            btDefaultChecked = btDialogData.btDefaultChecked;
            btConfirmBtnTitle = btDialogData.btConfirmBtnTitle;
        }
    }

    public MYDAuthAgreeInfo() {

    }

    /**
     * Must read in writeToParcel's order: longs, the int, four strings, the flag byte, then the
     * button title.
     */
    protected MYDAuthAgreeInfo(Parcel in) {
        orderId = in.readLong();
        itemId = in.readLong();
        payTimeType = in.readInt();

        notifyMessageWithBT = in.readString();
        notifyMessageWithoutBT = in.readString();
        btCheckboxMessage = in.readString();
        btProtocolUrl = in.readString();
        btDefaultChecked = in.readByte() != 0;
        btConfirmBtnTitle = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(orderId);
        parcel.writeLong(itemId);
        parcel.writeInt(payTimeType);

        parcel.writeString(notifyMessageWithBT);
        parcel.writeString(notifyMessageWithoutBT);
        parcel.writeString(btCheckboxMessage);
        parcel.writeString(btProtocolUrl);
        // Parcel has no boolean writer here, so the flag goes out as byte 1 or 0 and is read back
        // as true for any nonzero byte.
        parcel.writeByte((byte) (btDefaultChecked ? 1 : 0));
        parcel.writeString(btConfirmBtnTitle);
    }


    /**
     * Parcelable requires this static CREATOR so the system can rebuild instances, for example
     * from an Intent extra or fragment arguments.
     */
    public static final Parcelable.Creator<MYDAuthAgreeInfo> CREATOR = new Parcelable.Creator<MYDAuthAgreeInfo>() {
        @Override
        public MYDAuthAgreeInfo createFromParcel(Parcel in) {
            return new MYDAuthAgreeInfo(in);
        }

        @Override
        public MYDAuthAgreeInfo[] newArray(int size) {
            return new MYDAuthAgreeInfo[size];
        }
    };
}
