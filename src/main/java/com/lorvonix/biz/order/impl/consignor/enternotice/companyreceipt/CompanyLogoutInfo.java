/*
 * Carries the server reply to a company account cancellation request: error code, company name,
 * withdrawal bank card, bank number and balance, all as strings, parcelable in a fixed field
 * order. isSuccess is widened so that a reply with result 0 still counts as success when
 * needConfirmCurrentBalance reports that the balance must be confirmed a second time.
 */
package com.lorvonix.biz.order.impl.consignor.enternotice.companyreceipt;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * 公司账户注销申请接口返回值
 */
public class CompanyLogoutInfo extends BaseResponse implements Parcelable {

    public String errorCode;
    public String companyName;
    public String withdrawBankCard;
    public String openBankNo;
    public String accountBalances;

    /**
     * Only the five fields declared here go through the parcel; inherited response fields are
     * neither written nor read by this class.
     */
    protected CompanyLogoutInfo(Parcel in) {
        this.errorCode = in.readString();
        this.companyName = in.readString();
        this.withdrawBankCard = in.readString();
        this.openBankNo = in.readString();
        this.accountBalances = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.errorCode);
        dest.writeString(this.companyName);
        dest.writeString(this.withdrawBankCard);
        dest.writeString(this.openBankNo);
        dest.writeString(this.accountBalances);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CompanyLogoutInfo> CREATOR = new Creator<CompanyLogoutInfo>() {
        @Override
        public CompanyLogoutInfo createFromParcel(Parcel in) {
            return new CompanyLogoutInfo(in);
        }

        @Override
        public CompanyLogoutInfo[] newArray(int size) {
            return new CompanyLogoutInfo[size];
        }
    };

    /**
     * 是否需要二次确认账户余额
     * true:需要二次确认
     * false:不需要二次确认
     */
    public boolean needConfirmCurrentBalance() {
        // The constant is on the left, so a null errorCode gives false instead of throwing.
        return "19999".equals(errorCode);
    }

    @Override
    public boolean isSuccess() {
        // Example: result 1 is success whatever the error code; result 0 with errorCode "19999" is
        // success; result 0 with any other code, or any other result, is failure.
        return getResult() == 1 || (getResult() == 0 && needConfirmCurrentBalance());
    }
}
