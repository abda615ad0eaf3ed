/*
 * Holds the paging parameters of a driver query: two long ID bounds and a row count. The class is
 * a Parcelable so it can travel in an Intent or Bundle. writeToParcel and the Parcel constructor
 * handle the same three fields in the same order, and CREATOR relies on that order to rebuild the
 * object.
 */
package com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.driver.collectdriver.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class CollectDriverRequest implements Parcelable {

    /**
     * 查询起始ID
     */
    public long before;

    /**
     * 查询截至ID
     */
    public long after;

    /**
     * 查询条数
     */
    public int count;

    public CollectDriverRequest(long before, long after, int count) {
        this.before = before;
        this.after = after;
        this.count = count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // AppMethodBeat.i and AppMethodBeat.o bracket the method body with the same id for Matrix
        // method tracing, so each i call needs its matching o call before every exit.
        AppMethodBeat.i(207385);
        // A Parcel stores only positional values with no field names. If before and after were
        // swapped here, the reader would silently exchange them.
        dest.writeLong(this.before);
        dest.writeLong(this.after);
        dest.writeInt(this.count);
        AppMethodBeat.o(207385);
    }

    /**
     * Only CREATOR calls this constructor. It must read long, long, int in exactly the order
     * writeToParcel wrote them.
     */
    protected CollectDriverRequest(Parcel in) {
        AppMethodBeat.i(207386);
        this.before = in.readLong();
        this.after = in.readLong();
        this.count = in.readInt();
        AppMethodBeat.o(207386);
    }

    /**
     * The Parcelable framework finds this field by its name CREATOR, so it must stay public,
     * static and final.
     */
    public static final Parcelable.Creator<CollectDriverRequest> CREATOR = new Parcelable.Creator<CollectDriverRequest>() {
        @Override
        public CollectDriverRequest createFromParcel(Parcel source) {
            AppMethodBeat.i(207382);
            CollectDriverRequest collectDriverRequest = new CollectDriverRequest(source);
            AppMethodBeat.o(207382);
            return collectDriverRequest;
        }

        @Override
        public CollectDriverRequest[] newArray(int size) {
            return new CollectDriverRequest[size];
        }
    };

    @Override
    public String toString() {
        AppMethodBeat.i(207387);
        String collectDriverRequest = "CollectDriverRequest{" +
                "before=" + before +
                ", after=" + after +
                ", count=" + count +
                '}';
        AppMethodBeat.o(207387);
        return collectDriverRequest;
    }
}
