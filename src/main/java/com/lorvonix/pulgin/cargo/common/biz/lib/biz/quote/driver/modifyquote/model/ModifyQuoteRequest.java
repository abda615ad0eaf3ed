/*
 * Carries a single cargo id between Android components as a Parcelable. The id is written as one
 * long by writeToParcel and read back by the protected Parcel constructor, which the static
 * CREATOR calls when the system unmarshals the object. Every method except describeContents and
 * createArray is wrapped in paired AppMethodBeat.i/o calls for Matrix method tracing.
 */
package com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.driver.modifyquote.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class ModifyQuoteRequest implements Parcelable {

    /**
     * The only field and the whole parcel payload.
     */
    public long cargoId;

    public ModifyQuoteRequest(long cargoId) {
        this.cargoId = cargoId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(207443);
        // Must stay in step with the read in the Parcel constructor: one long written, one long
        // read.
        dest.writeLong(this.cargoId);
        AppMethodBeat.o(207443);
    }

    /**
     * Reached only through CREATOR's createRequest, so unmarshalling always goes through this
     * constructor.
     */
    protected ModifyQuoteRequest(Parcel in) {
        AppMethodBeat.i(207444);
        this.cargoId = in.readLong();
        AppMethodBeat.o(207444);
    }

    @Override
    public String toString() {
        AppMethodBeat.i(207445);
        String str = "ModifyQuoteRequest{cargoId=" + this.cargoId + "}";
        AppMethodBeat.o(207445);
        return str;
    }

    /**
     * Android finds the unmarshaller by this static field name, so it must stay public, static and
     * named CREATOR.
     */
    public static final Parcelable.Creator<ModifyQuoteRequest> CREATOR;

    static {
        AppMethodBeat.i(207446);
        CREATOR = new Parcelable.Creator<ModifyQuoteRequest>() {

            @Override
            public ModifyQuoteRequest createFromParcel(Parcel source) {
                AppMethodBeat.i(207442);
                ModifyQuoteRequest createRequest = createRequest(source);
                AppMethodBeat.o(207442);
                return createRequest;
            }

            @Override
            public ModifyQuoteRequest[] newArray(int size) {
                AppMethodBeat.i(207441);
                ModifyQuoteRequest[] createArray = createArray(size);
                AppMethodBeat.o(207441);
                return createArray;
            }

            public ModifyQuoteRequest createRequest(Parcel source) {
                AppMethodBeat.i(207440);
                ModifyQuoteRequest modifyQuoteRequest = new ModifyQuoteRequest(source);
                AppMethodBeat.o(207440);
                return modifyQuoteRequest;
            }

            // Returns an array of nulls; the caller fills the slots.
            public ModifyQuoteRequest[] createArray(int size) {
                return new ModifyQuoteRequest[size];
            }
        };
        AppMethodBeat.o(207446);
    }
}
