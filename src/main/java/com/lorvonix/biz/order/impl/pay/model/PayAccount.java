/*
 * Describes one payment account in the pay confirmation list, with its id, name, remaining balance
 * and balance text, wallet type, selection flags, and recharge and bank descriptions. It is filled
 * from JSON and moved between components as a Parcelable, with writeToParcel and the Parcel
 * constructor kept in the same field order.
 */
package com.lorvonix.biz.order.impl.pay.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mb.lib.network.response.IGsonBean;

public class PayAccount implements Parcelable, IGsonBean {
    public String                        accountId;
    public String                        accountName;
    public long                          accountRestMoney;
    public String                        accountRestMoneyDescription;
    public String                        walletAccountType;
    public boolean                       isSelected;
    public boolean                       canSelect;
    public String                        rechargeAccount;
    public String                        accountBankDescription;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.accountId);
        dest.writeString(this.accountName);
        dest.writeLong(this.accountRestMoney);
        dest.writeString(this.accountRestMoneyDescription);
        dest.writeString(this.walletAccountType);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canSelect ? (byte) 1 : (byte) 0);
        dest.writeString(this.rechargeAccount);
        dest.writeString(this.accountBankDescription);
    }

    /**
     * Declaring the Parcel constructor removes Java's implicit default constructor, so this
     * explicit one keeps new PayAccount() available.
     */
    public PayAccount() {
    }

    protected PayAccount(Parcel in) {
        this.accountId = in.readString();
        this.accountName = in.readString();
        this.accountRestMoney = in.readLong();
        this.accountRestMoneyDescription = in.readString();
        this.walletAccountType = in.readString();
        this.isSelected = in.readByte() != 0;
        this.canSelect = in.readByte() != 0;
        this.rechargeAccount = in.readString();
        this.accountBankDescription = in.readString();
    }

    public static final Creator<PayAccount> CREATOR = new Creator<PayAccount>() {
        @Override
        public PayAccount createFromParcel(Parcel source) {
            return new PayAccount(source);
        }

        @Override
        public PayAccount[] newArray(int size) {
            return new PayAccount[size];
        }
    };
}
