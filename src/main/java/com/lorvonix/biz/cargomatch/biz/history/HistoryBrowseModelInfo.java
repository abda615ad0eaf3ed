/*
 * Holds a code and a text and moves between components as a Parcelable. writeToParcel and the
 * Parcel constructor must use the same field order, the int code followed by the string text.
 */
package com.lorvonix.biz.cargomatch.biz.history;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

public class HistoryBrowseModelInfo implements Parcelable,
        IGsonBean {

    public int code;

    public String text;

    /**
     * Android unparcels through this public static field, which must be named CREATOR. It rebuilds
     * an instance with the Parcel constructor and allocates typed arrays for newArray.
     */
    public static final Creator<HistoryBrowseModelInfo> CREATOR = new Creator<HistoryBrowseModelInfo>() {
        @Override
        public HistoryBrowseModelInfo createFromParcel(Parcel in) {
            AppMethodBeat.i(231160);
            HistoryBrowseModelInfo info = new HistoryBrowseModelInfo(in);
            AppMethodBeat.o(231160);
            return info;
        }

        @Override
        public HistoryBrowseModelInfo[] newArray(int size) {
            AppMethodBeat.i(231159);
            HistoryBrowseModelInfo[] newArray = new HistoryBrowseModelInfo[size];
            AppMethodBeat.o(231159);
            return newArray;
        }
    };

    protected HistoryBrowseModelInfo(Parcel in) {
        AppMethodBeat.i(231161);
        // The reads must match writeToParcel's order and types, or the text is read from the wrong
        // position.
        code = in.readInt();
        text = in.readString();
        AppMethodBeat.o(231161);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(231162);
        dest.writeInt(code);
        dest.writeString(text);
        AppMethodBeat.o(231162);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object carries only an int and a string and holds no file
        // descriptors.
        return 0;
    }

}
