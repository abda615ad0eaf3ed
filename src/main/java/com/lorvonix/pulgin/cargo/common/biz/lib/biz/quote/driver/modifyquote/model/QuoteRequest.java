/*
 * Carries a quote, meaning a cargo id, consignor id, carrier id and amount, between Android
 * components as a Parcelable. Callers build it with either constructor, and the two-argument form
 * leaves both party ids at 0. writeToParcel writes the four longs in a fixed order, and the
 * protected Parcel constructor, reached through CREATOR, reads them back in that same order.
 * Methods are bracketed by AppMethodBeat.i/o calls for Matrix tracing.
 */
package com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.driver.modifyquote.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class QuoteRequest implements Parcelable {

    /**
     * 货源id
     */
    public long cargoId;
    /**
     * 发货方id
     */
    public long consignorId;
    /**
     * 承运方id
     */
    public long carrierId;
    /**
     * 报价金额
     */
    public long amount;

    /**
     * 初始化报价参数
     *
     * @param cargoId     货源id
     * @param consignorId 发货人id
     * @param carrierId   承运人id
     * @param amount      报价金额
     */
    public QuoteRequest(long cargoId, long consignorId, long carrierId, long amount) {
        // Delegates so that cargoId and amount are set in one place, then fills the two party ids.
        this(cargoId, amount);
        this.consignorId = consignorId;
        this.carrierId = carrierId;
    }

    /**
     * 初始化报价参数
     *
     * @param cargoId 货源id
     * @param amount  报价金额
     */
    public QuoteRequest(long cargoId, long amount) {
        // The party ids keep their default of 0 here and are still parcelled, so a receiver sees 0
        // rather than a missing value.
        this.cargoId = cargoId;
        this.amount = amount;
    }

    @Override
    public String toString() {
        AppMethodBeat.i(207450);
        // Prints all four fields, including ids left at 0 by the two-argument constructor.
        String str = "QuoteRequest{" +
                "cargoId=" + cargoId +
                ", consignorId=" + consignorId +
                ", carrierId=" + carrierId +
                ", amount=" + amount +
                '}';
        AppMethodBeat.o(207450);
        return str;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(207451);
        dest.writeLong(this.cargoId);
        dest.writeLong(this.consignorId);
        dest.writeLong(this.carrierId);
        dest.writeLong(this.amount);
        AppMethodBeat.o(207451);
    }

    /**
     * Used only by CREATOR's createRequest and reads the fields back in write order.
     */
    protected QuoteRequest(Parcel in) {
        AppMethodBeat.i(207452);
        this.cargoId = in.readLong();
        this.consignorId = in.readLong();
        this.carrierId = in.readLong();
        this.amount = in.readLong();
        AppMethodBeat.o(207452);
    }

    public static final Parcelable.Creator<QuoteRequest> CREATOR;

    static {
        AppMethodBeat.i(207453);
        // Android looks up this exact public static name to rebuild instances from a Parcel.
        CREATOR = new Parcelable.Creator<QuoteRequest>() {

            @Override
            public QuoteRequest createFromParcel(Parcel source) {
                AppMethodBeat.i(207449);
                // Goes through createRequest, which calls the protected Parcel constructor.
                QuoteRequest createRequest = createRequest(source);
                AppMethodBeat.o(207449);
                return createRequest;
            }

            @Override
            public QuoteRequest[] newArray(int size) {
                AppMethodBeat.i(207448);
                QuoteRequest[] createArray = createArray(size);
                AppMethodBeat.o(207448);
                return createArray;
            }

            public QuoteRequest createRequest(Parcel source) {
                AppMethodBeat.i(207447);
                QuoteRequest quoteRequest = new QuoteRequest(source);
                AppMethodBeat.o(207447);
                return quoteRequest;
            }

            public QuoteRequest[] createArray(int size) {
                // Returns an array of nulls for the caller to fill.
                return new QuoteRequest[size];
            }
        };
        AppMethodBeat.o(207453);
    }
}
