/*
 * Holds the text, links and report element ids for a deposit guarantee notice, and carries them
 * between components as a Parcelable. writeToParcel writes the ten string fields in a fixed order,
 * and the Parcel constructor reads them back in that same order. CREATOR hands that constructor to
 * Android's unparceling.
 */
package com.lorvonix.pulgin.cargo.common.biz.lib.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class DepositGuarantee implements Parcelable {

    public String logoUrl;                // 头部logo
    public String guaranteeTips;          // 保证金说明提示
    public String guranteeNoticeUrl;      // 保证金使用公告链接
    public String ruleTips;               // 违规扣除说明
    public String ruleDetail;             // 违规扣除详情(H5链接)

    public String clickElementId;          // 保证金说明的点击上报
    public String guranteeNoticeTitle;     // 保证金使用公告标题
    public String guranteeNoticeContent;   // 保证金使用公告内容
    public String stayElementId;           // 保证金使用公告的留存上报
    public String guranteeNoReturnNoticeUrl; // 保证金不退回公告

    /**
     * This write order is the wire format: adding, removing or reordering a field must be mirrored
     * exactly in the Parcel constructor, or every later string lands in the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(207493);
        dest.writeString(this.logoUrl);
        dest.writeString(this.guaranteeTips);
        dest.writeString(this.guranteeNoticeUrl);
        dest.writeString(this.ruleTips);
        dest.writeString(this.ruleDetail);
        dest.writeString(this.clickElementId);
        dest.writeString(this.guranteeNoticeTitle);
        dest.writeString(this.guranteeNoticeContent);
        dest.writeString(this.stayElementId);
        dest.writeString(this.guranteeNoReturnNoticeUrl);
        AppMethodBeat.o(207493);
    }

    /**
     * Leaves every field null; callers fill the public fields directly.
     */
    public DepositGuarantee() {
    }

    /**
     * Reads strictly in writeToParcel's order. It is protected, so outside code builds instances
     * from a Parcel through CREATOR.
     */
    protected DepositGuarantee(Parcel in) {
        AppMethodBeat.i(207494);
        this.logoUrl = in.readString();
        this.guaranteeTips = in.readString();
        this.guranteeNoticeUrl = in.readString();
        this.ruleTips = in.readString();
        this.ruleDetail = in.readString();
        this.clickElementId = in.readString();
        this.guranteeNoticeTitle = in.readString();
        this.guranteeNoticeContent = in.readString();
        this.stayElementId = in.readString();
        this.guranteeNoReturnNoticeUrl = in.readString();
        AppMethodBeat.o(207494);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this field by name when unparceling, so it must stay public static final
     * and be named CREATOR.
     */
    public static final Parcelable.Creator<DepositGuarantee> CREATOR = new Parcelable.Creator<DepositGuarantee>() {
        @Override
        public DepositGuarantee createFromParcel(Parcel source) {
            AppMethodBeat.i(207492);
            DepositGuarantee depositGuarantee = new DepositGuarantee(source);
            AppMethodBeat.o(207492);
            return depositGuarantee;
        }

        @Override
        public DepositGuarantee[] newArray(int size) {
            AppMethodBeat.i(207491);
            DepositGuarantee[] depositGuarantees = new DepositGuarantee[size];
            AppMethodBeat.o(207491);
            return depositGuarantees;
        }
    };

}
