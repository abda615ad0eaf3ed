/*
 * Parcelable and Gson-compatible parameter bundle for a deposit deal: a deal flag, a default pay
 * type, and a platform-declaration switch with its two tip texts. writeToParcel and the Parcel
 * constructor must keep the same field order and types, because Parcel reads values back by
 * position, not by name.
 */
package com.lorvonix.biz.order.impl.driver.payEarnest.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mb.lib.network.response.IGsonBean;

public class PayManhattanDealParam implements Parcelable, IGsonBean {
    //是否已经成交
    public boolean isDealCargo;
    /**
     * 新曼哈顿 标准化方案金额的默认勾选类型
     */
    public int payDefaultType;
    /**
     * 是否需要申报平台
     */
    public boolean enablePayOutPlatform;
    /**
     * 申报平台的提示文案
     */
    public String tipsPayOutPlatform;
    /**
     * 选择了申报平台时，提交前弹出的提示文案
     */
    public String tipsSubmitPayOutPlatform;

    protected PayManhattanDealParam(Parcel in) {
        // Booleans travel as a single byte, with 1 for true, and any non-zero byte reads back as
        // true.
        this.isDealCargo = in.readByte() != 0;
        this.payDefaultType = in.readInt();
        this.enablePayOutPlatform = in.readByte() != 0;
        this.tipsPayOutPlatform = in.readString();
        this.tipsSubmitPayOutPlatform = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (this.isDealCargo ? 1 : 0));
        dest.writeInt(this.payDefaultType);
        dest.writeByte((byte) (this.enablePayOutPlatform ? 1 : 0));
        dest.writeString(this.tipsPayOutPlatform);
        dest.writeString(this.tipsSubmitPayOutPlatform);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by the Parcelable contract. newArray only allocates an array of nulls of the given
     * size.
     */
    public static final Creator<PayManhattanDealParam> CREATOR = new Creator<PayManhattanDealParam>() {
        @Override
        public PayManhattanDealParam createFromParcel(Parcel source) {
            return new PayManhattanDealParam(source);
        }

        @Override
        public PayManhattanDealParam[] newArray(int size) {
            return new PayManhattanDealParam[size];
        }
    };
}
