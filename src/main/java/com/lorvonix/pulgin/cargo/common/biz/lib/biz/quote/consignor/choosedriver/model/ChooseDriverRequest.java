/*
 * Carries the cargo id and quoting user id to QuoteChooseDriverDialog as a Parcelable intent
 * extra. writeToParcel and the Parcel constructor must handle the two longs in the same order,
 * cargoId first. CREATOR rebuilds instances through that constructor. The dialog logs toString
 * when it rejects a request whose ids are not positive.
 */
package com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.consignor.choosedriver.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * The dialog requires both ids to be positive; this class does not check them.
 */
public class ChooseDriverRequest implements Parcelable {
    public long cargoId;
    public long quoteUserId;

    public ChooseDriverRequest(long cargoId, long quoteUserId) {
        this.cargoId = cargoId;
        this.quoteUserId = quoteUserId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(207348);
        // This write order must match the read order in the Parcel constructor, or the ids come
        // back swapped.
        dest.writeLong(this.cargoId);
        dest.writeLong(this.quoteUserId);
        AppMethodBeat.o(207348);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected ChooseDriverRequest(Parcel in) {
        AppMethodBeat.i(207349);
        this.cargoId = in.readLong();
        this.quoteUserId = in.readLong();
        AppMethodBeat.o(207349);
    }

    /**
     * Android uses this creator to rebuild the request from the intent extra through the protected
     * Parcel constructor.
     */
    public static final Creator<ChooseDriverRequest> CREATOR = new Creator<ChooseDriverRequest>() {
        @Override
        public ChooseDriverRequest createFromParcel(Parcel source) {
            AppMethodBeat.i(207347);
            ChooseDriverRequest chooseDriverRequest = new ChooseDriverRequest(source);
            AppMethodBeat.o(207347);
            return chooseDriverRequest;
        }

        @Override
        public ChooseDriverRequest[] newArray(int size) {
            AppMethodBeat.i(207346);
            ChooseDriverRequest[] chooseDriverRequests = new ChooseDriverRequest[size];
            AppMethodBeat.o(207346);
            return chooseDriverRequests;
        }
    };

    @Override
    public String toString() {
        AppMethodBeat.i(207350);
        StringBuilder sb = new StringBuilder();
        sb.append("ChooseDriverRequest{");
        sb.append("cargoId=").append(cargoId).append(", ");
        sb.append("quoteUserId=").append(quoteUserId);
        sb.append("}");
        String string = sb.toString();
        AppMethodBeat.o(207350);
        return string;
    }
}
