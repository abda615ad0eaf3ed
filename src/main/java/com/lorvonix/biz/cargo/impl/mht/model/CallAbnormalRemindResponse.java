/*
 * Carries whether an abnormal-call reminder may pop, the affected phone numbers, the title and two
 * content parts, and crosses component boundaries as a Parcelable. Only these five fields are
 * parceled, in one fixed order shared by the Parcel constructor and writeToParcel. Fields
 * inherited from BaseResponse are left out of the parcel.
 */
package com.lorvonix.biz.cargo.impl.mht.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

import java.util.List;

/**
 * Answer of checkCallRemindWindow: whether to remind the user that calls from his numbers ended
 * abnormally, and the texts of the reminder. Parcelable so the reminder screen gets it.
 */
public class CallAbnormalRemindResponse extends BaseResponse implements Parcelable {
    public boolean couldPop;
    public List<String> phones;
    public String title;
    public String preContent;
    public String suffContent;

    public CallAbnormalRemindResponse() {
    }

    protected CallAbnormalRemindResponse(Parcel in) {
        couldPop = in.readByte() != 0;
        // phones uses the string-list pair, so a null list survives the round trip as null rather
        // than empty.
        phones = in.createStringArrayList();
        title = in.readString();
        preContent = in.readString();
        suffContent = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (couldPop ? 1 : 0));
        dest.writeStringList(phones);
        dest.writeString(title);
        dest.writeString(preContent);
        dest.writeString(suffContent);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CallAbnormalRemindResponse> CREATOR = new Creator<CallAbnormalRemindResponse>() {
        @Override
        public CallAbnormalRemindResponse createFromParcel(Parcel in) {
            return new CallAbnormalRemindResponse(in);
        }

        @Override
        public CallAbnormalRemindResponse[] newArray(int size) {
            return new CallAbnormalRemindResponse[size];
        }
    };
}
