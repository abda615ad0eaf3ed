// Stand-in for the maker's bean com.lorvonix.lib.commonbusiness.merge.bean.UserId: a user's id, as a
// number and as the text form that the back end also uses.
package com.lorvonix.lib.commonbusiness.merge.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class UserId implements Serializable, Parcelable {
    private long id;
    private String idStr;

    public UserId(long id) {
        this(id, String.valueOf(id));
    }

    public UserId(long id, String idStr) {
        this.id = id;
        this.idStr = idStr;
    }

    public UserId(String idStr) {
        this.idStr = idStr;
        try {
            this.id = Long.parseLong(idStr);
        } catch (NumberFormatException | NullPointerException e) {
            this.id = 0;
        }
    }

    public long getLong() {
        return id;
    }

    public String getString() {
        return idStr;
    }

    /** Fills in whichever form is still missing. */
    public void complete(long id, String idStr) {
        if (this.id == 0) {
            this.id = id;
        }
        if (this.idStr == null || this.idStr.isEmpty()) {
            this.idStr = idStr;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(idStr);
    }

    public static final Creator<UserId> CREATOR = new Creator<UserId>() {
        @Override
        public UserId createFromParcel(Parcel in) {
            return new UserId(in.readLong(), in.readString());
        }

        @Override
        public UserId[] newArray(int size) {
            return new UserId[size];
        }
    };
}
