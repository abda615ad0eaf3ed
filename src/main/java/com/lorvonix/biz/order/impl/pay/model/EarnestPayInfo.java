/*
 * Carries the deposit payment setup for one cargo: balance, fee, coupons, insurance, contract
 * texts and the allowed freight and deposit ranges, read from JSON and passed between screens as a
 * Parcelable. checkMoney uses parseLong to turn user-entered text in yuan into a number, checks it
 * against the fen limits held here, and shows an alert when it fails. toJumpHowToPay opens
 * howToPayUrl for a result. writeToParcel and the Parcel constructor must handle every field in
 * the same order, and CREATOR relies on that order to rebuild the object.
 */
package com.lorvonix.biz.order.impl.pay.model;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.biz.order.impl.common.tab.utils.CommonUiOperation;
import com.lorvonix.biz.order.impl.driver.payEarnest.model.PayManhattanDealParam;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.component.marketing_service.coupon.CouponCondition;
import com.lorvonix.component.marketing_service.insurance.InsuranceInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;
import com.lorvonix.lib.scheme.Router;

import java.util.List;

/**
 * Description: 订金支付参数
 */
public class EarnestPayInfo implements Parcelable, IGsonBean {

    public long                balanceAmt;  //账户余额，单位：分
    public long                fee;    //订金费率，单位：万分之一
    public long                updateTime;    //最近一次更新时间
    public List<CouponCondition> couponList;
    public String              couponInfo;
    public List<InsuranceInfo> insuranceList;

    public double              infoPrice;   //货源单价，单位：分
    public int                 infoFreight; // 有货单元货源信息(未签合同或者非流量端口时且有货展示-信息展示模式)时必填，货源信息展示的运费，单位分
    public boolean             infoPriceEditable; // 是否可编辑-信息展示模式
    public boolean             infoFreightEditable; // 有货单元货源信息(未签合同或者非流量端口时且有货展示-信息展示模式)时，运费是否可编辑

    public String              linkUrl;
    public String              logoUrl;
    public String              desc;
    public boolean             chooseBalanceAmt;
    public boolean             chooseCoupon;

    @SerializedName("jumpUrl")
    public String              jumpUrl;
    public int                 isBargainPayDeposit;
    public String              bargainPayDepositMsg;

    @SerializedName("needShowBalance")
    public boolean needShowBalance;

    public String              actionScheme;
    public String              actionTitle;
    public String              tip;
    public String              popTip;
    public int                 tradeType;

    public String              chooseDepositContractTip; // 选择订金上方展示的tip内容
    public String              payDepositNoChooseContractTip;// 未勾选订金合同时支付的tip内容
    public String              depositContractText; // 订金合同勾选文案
    public String              depositContractUrl; // 线下合同地址
    @SerializedName("friendlyTip")
    public String              friendlyTip; // 友好提醒文案

    public boolean             virtualContactCargo;     // true 为虚拟通讯录，false 为真实联系人
    public String              howToPayUrl; //如何支付订金

    public boolean showContract; // 是否展示合同条款
    public boolean showFreightModule; // 是否展示运费模块

    /**
     * checkMoney multiplies the entered amount by 100 before comparing it with these limits, so
     * the limits are in fen. A maximum of 0 or less turns the range check off.
     */
    public long minFreightLimit; // 最小运费限制
    public long maxFreightLimit; // 最大运费限制

    public String freightTip; // 运费提示文案

    /**
     * These use the same units and the same on/off rule as the freight limits. For example,
     * minDepositLimit 1000 and maxDepositLimit 50000 accept 10 to 500 yuan.
     */
    public long minDepositLimit; // 最小订金限制
    public long maxDepositLimit; // 最大订金限制

    public String featureIntroductionSchema;

    public String depositLimitTip; // 打开自定义金额页需要比较的文案

    public String freightLimitTip; // 打开自定义运费页需要比较的文案

    public long cargoVersion; //货源版本号

    public PayManhattanDealParam manhattanDealParam;

    /**
     * This is a nested Parcelable, written with writeParcelable and read back with its own class
     * loader. It stays null when it was never set.
     */
    public InsuranceBlockingToast blockingToast;

    public boolean needShowNetFreight;//是否展示到手价

    public boolean rateBuyoutRefund;

    //运费标题
    public String freightTitle;

    //合同链接文案
    public String contractLinkText;

    //同意合同提示
    public String agreeContractTip;

    public boolean contractDefaultCheck;

    /**
     * Routes http and https links, as judged by URLUtil.isNetworkUrl, through a web URI from
     * UriFactory.web, and anything else as a scheme URI. Either way the activity is started for
     * result with request code 136, which the calling Activity has to match in onActivityResult. A
     * null or empty howToPayUrl does nothing.
     */
    public void toJumpHowToPay(Activity activity) {
        if (TextUtils.isEmpty(howToPayUrl)) {
            return;
        }

        if (URLUtil.isNetworkUrl(howToPayUrl)) {
            Intent intent = Router.route(activity, UriFactory.web(howToPayUrl, ""));
            if (intent != null) {
                activity.startActivityForResult(intent, 136);
            }
        } else {
            Intent intent = Router.route(activity, Uri.parse(howToPayUrl));
            if (intent != null) {
                activity.startActivityForResult(intent, 136);
            }
        }
    }

    /**
     * 1. 判断金额是否填写
     * 2. 判断金额是否符合预期范围
     * @param activity
     * @param money
     * @param isFreight true :运费  false:订金
     * @return
     */
    public boolean checkMoney(Activity activity, String money, boolean isFreight) {

        // The deposit and freight branches run the same checks in the same order: empty text, then
        // a non-positive value, then the configured range. Only the alert texts and the limits
        // differ.
        if (!isFreight) {
            if (TextUtils.isEmpty(money)) {
                CommonUiOperation.showPositiveSimpleAlert(activity, "请输入订金总额");
                return false;
            }

            // The text is read as whole yuan and scaled to fen, so "50" becomes 5000. Text that is
            // not a plain integer, such as "12.5" or "abc", parses to 0 and fails the next check.
            long dealMoney = parseLong(money, 0) * 100;
            if (dealMoney <= 0) {
                CommonUiOperation.showPositiveSimpleAlert(activity,
                        "订金金额最低" + minDepositLimit / 100 + "元，不超过" + (maxDepositLimit / 100) + "元");
                return false;
            }

            // The range applies only when the minimum is zero or more and the maximum is positive;
            // with maxDepositLimit 0, any positive amount passes. With min 1000 and max 50000,
            // input "600" gives 60000, which is over the maximum and is rejected.
            if (minDepositLimit >= 0 && maxDepositLimit > 0) {
                if (dealMoney < minDepositLimit || dealMoney > maxDepositLimit) {
                    CommonUiOperation.showPositiveSimpleAlert(activity,
                            "订金金额最低" + minDepositLimit / 100 + "元，不超过" + (maxDepositLimit / 100) + "元");
                    return false;
                }
            }

        } else {
            if (TextUtils.isEmpty(money)) {
                CommonUiOperation.showPositiveSimpleAlert(activity, "请输入运费总额");
                return false;
            }

            // Uses the same yuan-to-fen scaling as the deposit branch, so non-numeric input
            // becomes 0 and is rejected just below.
            long dealMoney = parseLong(money, 0) * 100;
            if (dealMoney <= 0) {
                CommonUiOperation.showPositiveSimpleAlert(activity,
                        "运费金额最低" + minFreightLimit / 100 + "元，不超过" + (maxFreightLimit / 100) + "元");
                return false;
            }

            // The range applies only when minFreightLimit >= 0 and maxFreightLimit > 0. For
            // example, limits of 10000 to 500000 accept inputs from "100" to "5000".
            if (minFreightLimit >= 0 && maxFreightLimit > 0) {
                if (dealMoney < minFreightLimit || dealMoney > maxFreightLimit) {
                    CommonUiOperation.showPositiveSimpleAlert(activity,
                            "运费金额最低" + minFreightLimit / 100 + "元，不超过" + (maxFreightLimit / 100) + "元");
                    return false;
                }
            }

        }

        // This line is reached only when the chosen branch passed all its checks, and no alert has
        // been shown.
        return true;
    }

    /**
     * Returns defaultValue widened to long when s is null, empty, decimal, outside the long range
     * or otherwise not a base-10 integer, because Long.parseLong throws NumberFormatException in
     * each of those cases.
     */
    public long parseLong(String s, int defaultValue) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return (long)defaultValue;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the wire format. The Parcel constructor reads the values
        // back by position, so adding, removing or reordering a field has to be done identically
        // in both places or every later field is read wrongly.
        dest.writeLong(this.balanceAmt);
        dest.writeLong(this.fee);
        dest.writeLong(this.updateTime);
        // writeTypedList accepts a null list, and createTypedArrayList then gives null back on the
        // read side. Each element is written through its own writeToParcel.
        dest.writeTypedList(this.couponList);
        dest.writeString(this.couponInfo);
        dest.writeTypedList(this.insuranceList);
        dest.writeDouble(this.infoPrice);
        dest.writeInt(this.infoFreight);
        // Each boolean travels as one byte, 1 for true and 0 for false, and is decoded with != 0.
        dest.writeByte(this.infoPriceEditable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.infoFreightEditable ? (byte) 1 : (byte) 0);
        dest.writeString(this.linkUrl);
        dest.writeString(this.logoUrl);
        dest.writeString(this.desc);
        dest.writeByte(this.chooseBalanceAmt ? (byte) 1 : (byte) 0);
        dest.writeByte(this.chooseCoupon ? (byte) 1 : (byte) 0);
        dest.writeString(this.jumpUrl);
        dest.writeInt(this.isBargainPayDeposit);
        dest.writeString(this.bargainPayDepositMsg);
        dest.writeByte(this.needShowBalance ? (byte) 1 : (byte) 0);
        dest.writeString(this.actionScheme);
        dest.writeString(this.actionTitle);
        dest.writeString(this.tip);
        dest.writeString(this.popTip);
        dest.writeInt(this.tradeType);
        dest.writeString(this.chooseDepositContractTip);
        dest.writeString(this.payDepositNoChooseContractTip);
        dest.writeString(this.depositContractText);
        dest.writeString(this.depositContractUrl);
        dest.writeString(this.friendlyTip);
        dest.writeByte(this.virtualContactCargo ? (byte) 1 : (byte) 0);
        dest.writeString(this.howToPayUrl);
        dest.writeByte(this.showContract ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showFreightModule ? (byte) 1 : (byte) 0);
        dest.writeLong(this.minFreightLimit);
        dest.writeLong(this.maxFreightLimit);
        dest.writeString(this.freightTip);
        dest.writeLong(this.minDepositLimit);
        dest.writeLong(this.maxDepositLimit);
        dest.writeString(this.featureIntroductionSchema);
        dest.writeString(this.depositLimitTip);
        dest.writeString(this.freightLimitTip);
        dest.writeLong(this.cargoVersion);
        // writeParcelable records the nested object's class name, so readParcelable can find its
        // CREATOR with the class loader given on read.
        dest.writeParcelable(this.manhattanDealParam, flags);
        dest.writeParcelable(this.blockingToast, flags);
        dest.writeByte(this.needShowNetFreight ? (byte) 1 : (byte) 0);
        dest.writeByte(this.rateBuyoutRefund ? (byte) 1 : (byte) 0);
        dest.writeString(this.freightTitle);
        dest.writeString(this.contractLinkText);
        dest.writeString(this.agreeContractTip);
        dest.writeByte(this.contractDefaultCheck ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads fields by position in exactly the order writeToParcel wrote them. A mismatch can shift
     * every value that follows it.
     */
    protected EarnestPayInfo(Parcel in) {
        this.balanceAmt = in.readLong();
        this.fee = in.readLong();
        this.updateTime = in.readLong();
        // Each list element is rebuilt with its element type's CREATOR, so those types need to
        // stay Parcelable.
        this.couponList = in.createTypedArrayList(CouponCondition.CREATOR);
        this.couponInfo = in.readString();
        this.insuranceList = in.createTypedArrayList(InsuranceInfo.CREATOR);
        this.infoPrice = in.readDouble();
        this.infoFreight = in.readInt();
        this.infoPriceEditable = in.readByte() != 0;
        this.infoFreightEditable = in.readByte() != 0;
        this.linkUrl = in.readString();
        this.logoUrl = in.readString();
        this.desc = in.readString();
        this.chooseBalanceAmt = in.readByte() != 0;
        this.chooseCoupon = in.readByte() != 0;
        this.jumpUrl = in.readString();
        this.isBargainPayDeposit = in.readInt();
        this.bargainPayDepositMsg = in.readString();
        this.needShowBalance = in.readByte() != 0;
        this.actionScheme = in.readString();
        this.actionTitle = in.readString();
        this.tip = in.readString();
        this.popTip = in.readString();
        this.tradeType = in.readInt();
        this.chooseDepositContractTip = in.readString();
        this.payDepositNoChooseContractTip = in.readString();
        this.depositContractText = in.readString();
        this.depositContractUrl = in.readString();
        this.friendlyTip = in.readString();
        this.virtualContactCargo = in.readByte() != 0;
        this.howToPayUrl = in.readString();
        this.showContract = in.readByte() != 0;
        this.showFreightModule = in.readByte() != 0;
        this.minFreightLimit = in.readLong();
        this.maxFreightLimit = in.readLong();
        this.freightTip = in.readString();
        this.minDepositLimit = in.readLong();
        this.maxDepositLimit = in.readLong();
        this.featureIntroductionSchema = in.readString();
        this.depositLimitTip = in.readString();
        this.freightLimitTip = in.readString();
        this.cargoVersion = in.readLong();
        this.manhattanDealParam = in.readParcelable(PayManhattanDealParam.class.getClassLoader());
        this.blockingToast = in.readParcelable(InsuranceBlockingToast.class.getClassLoader());
        this.needShowNetFreight = in.readByte() != 0;
        this.rateBuyoutRefund = in.readByte() != 0;
        this.freightTitle = in.readString();
        this.contractLinkText = in.readString();
        this.agreeContractTip = in.readString();
        this.contractDefaultCheck = in.readByte() != 0;
    }

    /**
     * Android uses this to rebuild instances from a Parcel, for example from Intent extras, and to
     * allocate typed arrays.
     */
    public static final Creator<EarnestPayInfo> CREATOR = new Creator<EarnestPayInfo>() {

        @Override
        public EarnestPayInfo createFromParcel(Parcel source) {
            return new EarnestPayInfo(source);
        }

        @Override
        public EarnestPayInfo[] newArray(int size) {
            return new EarnestPayInfo[size];
        }
    };
}
