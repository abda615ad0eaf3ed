/*
 * Holds one cargo entry of the browse history. CargoHistoryModel stores it as JSON in
 * SharedPreferences, and host code reads it through IBriefCargoInfo, which maps shipper avatar,
 * name, phone and consignor id to goods_picture, contactName, contactNumber and userId. It can
 * also travel in a Parcel: the private Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them. Several int flags are exposed as booleans that are true only for the
 * value 1.
 */
package com.mb.cargomatch.biz.search.history;

import android.os.Parcel;
import android.os.Parcelable;

import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.biz.host.api.order.IBriefCargoInfo;
import com.lorvonix.lib.commonbusiness.merge.bean.UserId;

import java.io.Serializable;

/**
 * Desc: 货源历史
 */

public class CargoHistoryInfo implements IGsonBean, IBriefCargoInfo, Serializable, Parcelable {
    private long cargoId;
    private UserId userId;
    private long ownerId;
    /**
     * CargoHistoryModel compares this, in milliseconds, with a cutoff of now minus 24 hours, and
     * deletes entries at or before the cutoff from storage.
     */
    private long createTime;
    private int start;
    private int end;
    /**
     * Defaults to 1. CargoHistoryModel sends the ids of entries whose type is not 0 to the server,
     * then rewrites the ids the server returns with type 0.
     */
    private int type = 1;
    /**
     * Carried through JSON and Parcel only; nothing shown here interprets its value.
     */
    private int authFlag;
    private String contactName;//当前货源的联系人姓名
    private String contactNumber;//当前货源的联系人电话

    //货源信息
    private double weight;//货物重量
    private double volume;//货物体积

    private String mWeightRange;    //区间货重量
    private String mCapacityRange;  //区间载重

    private String truckLengthSet;//车长
    private String truckTypeSetStr;//车型

    private int conveyFee;//运费
    private int freightUnit;//运费单位

    private String goods_picture;//货源方头像
    private String cargoName;//货源名称

    //竞价货源用到的字段
    private int biddingCargo;//竞价货源，是否是竞价的货源

    private int isBuyoutPrice;//是否是一口价货源，1一口价,其他可议价

    /**
     * Kept as a boolean here but written to the Parcel as 1 or 0.
     */
    private boolean isTradeBarginPriceCargo;

    private int isVirtualContactCargo;//是否双号联系货源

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

    public void setWeightRange(String mWeightRange) {
        this.mWeightRange = mWeightRange;
    }

    public String getCapacityRange() {
        return mCapacityRange;
    }

    public void setCapacityRange(String mCapacityRange) {
        this.mCapacityRange = mCapacityRange;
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
     * Both overloads wrap the given id in a new UserId. getUserId and getConsignorUserId return
     * that object, which is null until a setter, JSON or a Parcel fills it.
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
     * True only when biddingCargo is exactly 1; any other value, including the default 0, counts
     * as not bidding.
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
     * Android uses this to rebuild instances and arrays when reading from a Parcel; it delegates
     * to the private Parcel constructor.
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

    public CargoHistoryInfo() {
    }

    /**
     * Interface getters map onto this class's own fields with no conversion.
     */
    @Override
    public String getShipperAvatar() {
        return goods_picture;
    }

    @Override
    public String getShipperName() {
        return contactName;
    }

    @Override
    public String getShipperTel() {
        return contactNumber;
    }

    @Override
    public UserId getConsignorUserId() {
        return userId;
    }

    /**
     * Reads must follow writeToParcel's order and types exactly. A field added to one method has
     * to be added at the same position in the other, or every later field reads the wrong bytes.
     */
    private CargoHistoryInfo(final Parcel in) {
        this.cargoId = in.readLong();
        // Uses UserId's class loader so the nested Parcelable can be found when the Parcel is read
        // in another context.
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
        // Any value other than 1 reads back as false, matching the 1-or-0 write in writeToParcel.
        this.isTradeBarginPriceCargo = in.readInt() == 1;
        this.isVirtualContactCargo = in.readInt();

    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeLong(this.cargoId);
        // flags are passed on so UserId writes itself under the same flags as its parent.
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
        // Encodes the boolean as 1 or 0, because the constructor turns only 1 back into true.
        dest.writeInt(this.isTradeBarginPriceCargo ? 1 : 0);
        dest.writeInt(this.isVirtualContactCargo);
    }


    public boolean isBuyoutPriceCargo() {
        // Only the value 1 means a fixed price; 0 and any other value mean the price can be
        // negotiated.
        return isBuyoutPrice == 1;
    }

    public void setBuyoutPrice(int buyoutPrice) {
        this.isBuyoutPrice = buyoutPrice;
    }

    public boolean isTradeBarginPriceCargo() {
        return isTradeBarginPriceCargo;
    }

    public void setTradeBarginPriceCargo(boolean tradeBarginPriceCargo) {
        isTradeBarginPriceCargo = tradeBarginPriceCargo;
    }

    /**
     * 1是双号联系
     * 不传或0表示手机号联系
     */
    public void setVirtualContactCargo(int virtualContactCargo) {
        isVirtualContactCargo = virtualContactCargo;
    }

    public boolean isVirtualContactCargo() {
        // Only the value 1 means dual-number contact; 0 or an absent field means the phone number
        // is used.
        return isVirtualContactCargo == 1;
    }
}
