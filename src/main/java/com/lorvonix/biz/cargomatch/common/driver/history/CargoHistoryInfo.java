/*
 * Holds one cargo history record: route codes, truck and load details, freight, shipper contact
 * and flags, plus an owner ID, a creation time and a type. Gson reads and writes these records as
 * JSON in shared preferences. The private Parcel constructor and writeToParcel copy all fields in
 * one fixed order, and CREATOR uses that constructor to rebuild records. Several integer flags are
 * exposed as booleans that are true only when the stored value equals 1. A few getters such as
 * getShipperName and getShipperTel return the same fields as the contact getters under other
 * names.
 */
package com.lorvonix.biz.cargomatch.common.driver.history;

import android.os.Parcel;
import android.os.Parcelable;

import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.biz.host.api.order.IBriefCargoInfo;
import com.lorvonix.lib.commonbusiness.merge.bean.UserId;

import java.io.Serializable;

public class CargoHistoryInfo implements IGsonBean, IBriefCargoInfo, Serializable {
    private int start;                              // 出发地
    private int end;                                // 目的地
    private String truckLengthSet;                  // 车型
    private String truckTypeSetStr;                  // 车型
    private double weight;                          // 重量
    private double volume;                          // 体积
    private String mWeightRange;                     // 重量范围

    private String mCapacityRange;                   // 容量范围
    private long cargoId;                           // 货源ID
    private UserId userId;                           // 发货人ID
    private long ownerId;                           //货主ID
    private long createTime;                        //本地保存时间
    private int type;                               //货源类型  0：详情历史记录 1：首页拨打历史记录
    private int authFlag;                           // 认证标示
    private String contactName;                     // 联系人
    private String contactNumber;                   // 联系方式
    private String goods_picture;                   //货主头像
    private int conveyFee;                          //运费
    private int freightUnit;                        //运费单位
    private String cargoName; // 货品信息
    private int biddingCargo;

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    @Override
    public long getCargoId() {
        return cargoId;
    }

    public void setCargoId(long cargoId) {
        this.cargoId = cargoId;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getVolume() {
        return volume;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    public String getWeightRange() {
        return mWeightRange;
    }

    public void setWeightRange(String weightRange) {
        this.mWeightRange = weightRange;
    }

    public String getCapacityRange() {
        return mCapacityRange;
    }

    public void setCapacityRange(String capacityRange) {
        this.mCapacityRange = capacityRange;
    }

    public String getTruckLengthSet() {
        return truckLengthSet;
    }

    public void setTruckLengthSet(String truckLengthSet) {
        this.truckLengthSet = truckLengthSet;
    }

    public String getTruckTypeSetStr() {
        return truckTypeSetStr;
    }

    public void setTruckTypeSet(String truckTypeSetStr) {
        this.truckTypeSetStr = truckTypeSetStr;
    }

    public String getGoods_picture() {
        return goods_picture;
    }

    public void setGoods_picture(String goods_picture) {
        this.goods_picture = goods_picture;
    }

    public String getCargoName() {
        return cargoName;
    }

    public void setCargoName(String cargoName) {
        this.cargoName = cargoName;
    }

    public int getConveyFee() {
        return conveyFee;
    }

    public void setConveyFee(int conveyFee) {
        this.conveyFee = conveyFee;
    }

    public int getFreightUnit() {
        return freightUnit;
    }

    public void setFreightUnit(int freightUnit) {
        this.freightUnit = freightUnit;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * New records start with type 1. The history model sends the IDs of records whose type is not
     * 0 to the server, and sets type 0 on records the server returns.
     */
    public CargoHistoryInfo() {
        this.type = 1;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public UserId getUserId() {
        return userId;
    }

    /**
     * Both overloads wrap the given value in a new UserId, replacing any earlier one rather than
     * changing it.
     */
    public void setUserId(long userId) {
        this.userId = new UserId(userId);
    }

    public void setUserId(String userId) {
        this.userId = new UserId(userId);
    }

    public int getAuthFlag() {
        return authFlag;
    }

    public void setAuthFlag(int authFlag) {
        this.authFlag = authFlag;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Only the stored value 1 counts as a bidding cargo; 0 or any other value returns false.
     */
    public boolean isBidCargo() {
        return biddingCargo == 1;
    }

    public int getBiddingCargo() {
        return biddingCargo;
    }

    public void setBiddingCargo(int biddingCargo) {
        this.biddingCargo = biddingCargo;
    }

    /**
     * Returns goods_picture, the same value as getGoods_picture, under the name used by the
     * shipper getters.
     */
    public String getShipperAvatar() {
        return goods_picture;
    }

    public String getShipperName() {
        return contactName;
    }

    public String getShipperTel() {
        return contactNumber;
    }

    /**
     * Returns the same UserId object held by getUserId.
     */
    public UserId getConsignorUserId() {
        return userId;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, three longs and a parcelable
     * first. Adding, removing or reordering a field on one side without the other shifts every
     * later read onto the wrong value.
     */
    private CargoHistoryInfo(Parcel in) {
        this.cargoId = in.readLong();
        this.userId = in.readParcelable(UserId.class.getClassLoader());
        this.ownerId = in.readLong();
        this.createTime = in.readLong();

        this.start = in.readInt();
        this.end = in.readInt();
        this.type = in.readInt();
        this.authFlag = in.readInt();

        this.contactName = in.readString();
        this.contactNumber = in.readString();
        this.weight = in.readDouble();
        this.volume = in.readDouble();
        this.mWeightRange = in.readString();
        this.mCapacityRange = in.readString();
        this.truckLengthSet = in.readString();
        this.truckTypeSetStr = in.readString();
        this.conveyFee = in.readInt();
        this.freightUnit = in.readInt();
        this.goods_picture = in.readString();
        this.cargoName = in.readString();
        this.biddingCargo = in.readInt();
        this.isBuyoutPrice = in.readInt();
        // The boolean travels as an int, 1 for true and 0 for false, matching the write side.
        this.isTradeBarginPriceCargo = in.readInt() == 1;
        this.isVirtualContactCargo = in.readInt();
    }

    public int describeContents() {

        return 0;
    }

    /**
     * Any new field must be written here and read at the same position in the Parcel constructor.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.cargoId);
        dest.writeParcelable(this.userId, flags);
        dest.writeLong(this.ownerId);
        dest.writeLong(this.createTime);

        dest.writeInt(this.start);
        dest.writeInt(this.end);
        dest.writeInt(this.type);
        dest.writeInt(this.authFlag);

        dest.writeString(this.contactName);
        dest.writeString(this.contactNumber);
        dest.writeDouble(this.weight);
        dest.writeDouble(this.volume);
        dest.writeString(this.mWeightRange);
        dest.writeString(this.mCapacityRange);
        dest.writeString(this.truckLengthSet);
        dest.writeString(this.truckTypeSetStr);
        dest.writeInt(this.conveyFee);
        dest.writeInt(this.freightUnit);
        dest.writeString(this.goods_picture);
        dest.writeString(this.cargoName);
        dest.writeInt(this.biddingCargo);
        dest.writeInt(this.isBuyoutPrice);
        dest.writeInt(isTradeBarginPriceCargo ? 1 : 0);
        dest.writeInt(this.isVirtualContactCargo);
    }

    /**
     * Rebuilds records through the private Parcel constructor; newArray only allocates an array of
     * nulls of the requested size.
     */
    public static Parcelable.Creator<CargoHistoryInfo> CREATOR = new Parcelable.Creator<CargoHistoryInfo>() {
        @Override
        public CargoHistoryInfo createFromParcel(Parcel source) {
            return new CargoHistoryInfo(source);
        }

        @Override
        public CargoHistoryInfo[] newArray(int size) {
            return new CargoHistoryInfo[size];
        }
    };

    /**
     * The stored value 1 marks a fixed-price cargo; isBuyoutPriceCargo returns false for 0 or any
     * other value.
     */
    private int isBuyoutPrice;//是否1口价

    public boolean isBuyoutPriceCargo() {
        return isBuyoutPrice == 1;//1口价 0竞价
    }

    public void setBuyoutPrice(int isBuyoutPrice) {
        this.isBuyoutPrice = isBuyoutPrice;
    }

    private boolean isTradeBarginPriceCargo;//是否砍价货源

    public boolean isTradeBarginPriceCargo() {
        return isTradeBarginPriceCargo;
    }

    public void setTradeBarginPriceCargo(boolean tradeBarginPriceCargo) {
        isTradeBarginPriceCargo = tradeBarginPriceCargo;
    }
    /**
     * Stored as an int so it can be parcelled as written; isVirtualContactCargo is true only for
     * the value 1.
     */
    private int isVirtualContactCargo;

    public void setVirtualContactCargo(int virtualContactCargo) {
        isVirtualContactCargo = virtualContactCargo;
    }

    public boolean isVirtualContactCargo() {
        return isVirtualContactCargo == 1;
    }
}
