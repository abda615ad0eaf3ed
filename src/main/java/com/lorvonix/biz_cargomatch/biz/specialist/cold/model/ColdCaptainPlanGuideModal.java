/*
 * Carries five values, two ints and three strings, across Android Parcels. writeToParcel,
 * readFromParcel and the Parcel constructor all use one order: showGuideNum, searchPlanDesc,
 * reportNoticeText, reportButtonText, titleBarBottom. Any field added or moved must change in all
 * three at once, or later values are read into the wrong fields. CREATOR rebuilds instances by
 * routing createFromParcel through parseModal to the Parcel constructor.
 */
package com.lorvonix.biz_cargomatch.biz.specialist.cold.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class ColdCaptainPlanGuideModal implements Parcelable {

    public int showGuideNum;
    public String searchPlanDesc;
    public String reportNoticeText;
    public String reportButtonText;
    public int titleBarBottom;

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor; all five are ints or strings.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(218497);
        dest.writeInt(this.showGuideNum);
        dest.writeString(this.searchPlanDesc);
        dest.writeString(this.reportNoticeText);
        dest.writeString(this.reportButtonText);
        dest.writeInt(this.titleBarBottom);
        AppMethodBeat.o(218497);
    }

    /**
     * Overwrites an existing instance in place, so the parcel's read position must sit at the
     * start of data written by writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        AppMethodBeat.i(218498);
        this.showGuideNum = source.readInt();
        this.searchPlanDesc = source.readString();
        this.reportNoticeText = source.readString();
        this.reportButtonText = source.readString();
        this.titleBarBottom = source.readInt();
        AppMethodBeat.o(218498);
    }

    /**
     * Leaves both ints at 0 and the strings null until the public fields are set.
     */
    public ColdCaptainPlanGuideModal() {
    }

    /**
     * Repeats the read order of readFromParcel instead of calling it, so both must be kept in
     * step.
     */
    protected ColdCaptainPlanGuideModal(Parcel in) {
        AppMethodBeat.i(218499);
        this.showGuideNum = in.readInt();
        this.searchPlanDesc = in.readString();
        this.reportNoticeText = in.readString();
        this.reportButtonText = in.readString();
        this.titleBarBottom = in.readInt();
        AppMethodBeat.o(218499);
    }

    /**
     * The Parcelable contract has Android look up this static field to recreate instances; it is
     * assigned in the static block below.
     */
    public static final Creator<ColdCaptainPlanGuideModal> CREATOR;

    static {
        AppMethodBeat.i(218500);
        CREATOR = new Creator<ColdCaptainPlanGuideModal>() {
            public ColdCaptainPlanGuideModal parseModal(Parcel source) {
                AppMethodBeat.i(218494);
                ColdCaptainPlanGuideModal obj = new ColdCaptainPlanGuideModal(source);
                AppMethodBeat.o(218494);
                return obj;
            }

            public ColdCaptainPlanGuideModal[] newModalArray(int size) {
                return new ColdCaptainPlanGuideModal[size];
            }

            @Override
            public ColdCaptainPlanGuideModal createFromParcel(Parcel source) {
                AppMethodBeat.i(218496);
                ColdCaptainPlanGuideModal modal = parseModal(source);
                AppMethodBeat.o(218496);
                return modal;
            }

            @Override
            public ColdCaptainPlanGuideModal[] newArray(int size) {
                AppMethodBeat.i(218495);
                ColdCaptainPlanGuideModal[] modals = newModalArray(size);
                AppMethodBeat.o(218495);
                return modals;
            }
        };
        AppMethodBeat.o(218500);
    }
}
