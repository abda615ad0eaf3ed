/*
 * Holds the driver-side order detail response. Gson fills the annotated fields from JSON keys, and
 * the getters and flag methods hand those values to callers through the implemented interfaces.
 * Several getters derive their result instead of returning a field as stored: integer flags become
 * booleans by comparing with zero, orderType decides the transporting and deposit answers, the
 * comment tags are split out of one comma-separated string, and the comment time is formatted as
 * text. The model also writes itself to an Android Parcel and rebuilds itself from one, and
 * writeToParcel and the Parcel constructor must handle the fields in exactly the same order and
 * with the same types.
 */
package com.lorvonix.biz.order.impl.driver.orderdetail.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.biz.host.api.cargo.witness.ProtocolInfo;
import com.lorvonix.biz.host.api.order.IBriefCargoInfo;
import com.lorvonix.biz.host.api.order.pay.ICargoPayModel;
import com.lorvonix.biz.order.impl.common.ActionButton;
import com.lorvonix.biz.order.impl.common.EnsureInfo;
import com.lorvonix.biz.order.impl.common.MergeProtocolBarInfo;
import com.lorvonix.biz.order.impl.common.MergeProtocolBtnInfo;
import com.lorvonix.biz.order.impl.common.utils.ConfigUtil;
import com.lorvonix.lib.commonbusiness.merge.bean.UserId;
import com.lorvonix.lib.commonbusiness.merge.bean.data.ButtonData;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * 货单详情bean信息
 */
public class OrderDetailModel extends BaseResponse implements IGsonBean, IBriefCargoInfo, ICargoPayModel,
        IOrderCommentModel, IOrderStatusModel, IPayInfoModel {
    /**
     * Gson maps this field by its own name because it has no annotation. It is one of five fields
     * here that writeToParcel never writes, together with isFrozen, shipperMember,
     * sureReceiptButton and sureUnloadingButton, so after a parcel round trip these five hold
     * their defaults.
     */
    public ButtonData confirmLoadingButton;
    /**
     * isFrozen() returns true only when this is 0. The no-arg constructor leaves it at 0, so a
     * response that omits the key also gives true.
     */
    public int isFrozen;
    @SerializedName("shipperMember")
    public int shipperMember;
    public ButtonData sureReceiptButton;
    public ButtonData sureUnloadingButton;
    //起始地区编码
    @SerializedName("start")
    public int start;
    //目的地区编码
    @SerializedName("end")
    public int end;
    //货物更改时间或者时间标签显示
    @SerializedName("updateTime")
    public long updateTime;
    //货物重量
    @SerializedName("weight")
    public double weight;
    //货物容量
    @SerializedName("capacity")
    public double capacity;
    //重量范围
    @SerializedName("weightRange")
    private String weightRange;
    //容量范围
    @SerializedName("capacityRange")
    private String capacityRange;
    //车长
    @SerializedName("truckLengthSet")
    public String truckLengthSet;
    //车类型
    @SerializedName("truckType")
    public int truckType;
    //配载费
    @SerializedName("charges")
    public int charges;
    //描述
    @SerializedName("description")
    public String description;
    //装货时间戳
    @SerializedName("loadingTime")
    public long loadingTime;
    //货物名称
    @SerializedName("cargoName")
    public String cargoName;
    //装载方式
    @SerializedName("loadingMethod")
    public int loadingMethod;
    //支付方式
    @SerializedName("payMethod")
    public String payMethod;
    //已付款
    @SerializedName("orderCargoFee")
    public int orderCargoFee;
    //折扣
    @SerializedName("discount")
    public int discount;
    //订单支付状态(大于0为已支付)
    @SerializedName("orderPayStatus")
    public int orderPayStatus;
    //订单id
    @SerializedName("orderId")
    public long orderId;
    //订单创建时间
    @SerializedName("orderCreateTime")
    public long orderCreateTime;
    //订单状态
    @SerializedName("orderType")
    public int orderType;
    //货单取消原因
    @SerializedName("orderCancelDescrip")
    public String orderCancelDescrip;
    //交付时间
    @SerializedName("orderDeliverTime")
    public long orderDeliverTime;
    //补偿司机
    @SerializedName("orderCompenMoney")
    public int orderCompenMoney;
    //评价-星级
    @SerializedName("cargoCommentScore")
    public int cargoCommentScore = -1;
    //评价-标签
    @SerializedName("cargoCommentTags")
    public String cargoCommentTags;
    //评价-详情
    @SerializedName("cargoCommentDes")
    public String cargoCommentDes;
    //评价-评论ID
    @SerializedName("cargoCommentId")
    public long cargoCommentId;
    //评价-评论时间
    @SerializedName("commentTime")
    public long commentTime;
    //是否可评价
    @SerializedName("isShowUpdateComment")
    public int isShowUpdateComment = 0;
    //货主名称
    @SerializedName("name")
    public String name;
    //头像thumbPic
    @SerializedName("picture")
    public String picture;
    //是否交押金
    @SerializedName("isDeposit")
    public int isDeposit;
    //公司名称
    @SerializedName("companyName")
    public String companyName;
    //公司地址
    @SerializedName("companyAddress")
    public String companyAddress;
    //园区名称
    @SerializedName("parkName")
    public String parkName;
    //联系方式
    @SerializedName("telephone")
    public String telephone;
    //货物类型
    @SerializedName("cargoType")
    public int cargoType;
    //货物编号
    @SerializedName("number")
    public String number;
    //货主用户ID
    @SerializedName("cargoUserId")
    public long cargoUserId;
    //货单  这里是货单ID
    @SerializedName("messageId")
    public long messageId;
    //货单是否过期的flag
    @SerializedName("orderOverFlag")
    public int orderOverFlag;
    //支付状态图片
    @SerializedName("orderPayStatusPic")
    public String orderPayStatusPic;
    //运单id
    @SerializedName("waybillId")
    public long waybillId;
    //currentPath
    @SerializedName("curStatusCode")
    public int curStatusCode;
    @SerializedName("curStatusDes")
    public String curStatusDes;
    @SerializedName("curStatusTime")
    public long curStatusTime;
    //nextPath
    @SerializedName("nextStatusCode")
    public int nextStatusCode;
    @SerializedName("nextStatusDes")
    public String nextStatusDes;
    @SerializedName("commonStatus")
    public String commonStatus;
    @SerializedName("nodeOrder")
    public boolean nodeOrder;
    @SerializedName("showUpload")
    public boolean showUpload;
    /**
     * This is the value that isShowReceipt() returns. The isShowReceipt field further down is a
     * separate flag, read from the newShowReceipt key.
     */
    @SerializedName("showReceipt")
    public boolean showReceipt;
    //货主邀请限制
    @SerializedName("consignorTag")
    public int consignorTag;
    //未支付金额列表
    @SerializedName("orderPayItemBeanList")
    public List<OrderPayItemBean> orderPayItemBeanList;
    //（1-分段尾款 0-不显示
    @SerializedName("showPay")
    private int showPay = 0;
    //（1-新的评价 0-老的评价
    @SerializedName("showCmt")
    private int showCmt = 0;
    //是否展示新评论
    @SerializedName("newShowCmt")
    private int newShowCmt;
    //新版支付的item
    @SerializedName("freightItemBeans")
    public List<PayItem> freightItemBeans;

    //新版交易的items的静态信息
    @SerializedName("moneyStaticsItemBeans")
    public List<PayItem> moneyStaticsItemBeans;

    /**
     * 接单合同
     */
    @SerializedName("protocolInfo")
    public ProtocolInfo protocolInfo;
    //车型
    @SerializedName("truckTypeSet")
    public String truckTypeSet;
    @SerializedName("freightUnit")
    public int freightUnit;

    //拼车标记 1-拼车 0-非拼车
    @SerializedName("lclCargo")
    private int lclCargo;

    /**
     * 货单详情合同Bar
     */
    @SerializedName("detailProtocolInfo")
    public MergeProtocolBarInfo mergeProtocolBarInfo;

    /**
     * 货单详情合同按钮
     */
    @SerializedName("detailProtocolButton")
    public MergeProtocolBtnInfo mergeProtocolBtnInfo;

    /**
     * 货单详情协议的一部分
     */
    @SerializedName("ensureItemBean")
    public EnsureInfo ensureInfo;

    /**
     * 装卸货时间信息, 但只用来显示在页面上
     */
    @SerializedName("loadingUnloadingInfoTag")
    public String loadingUnloadingInfoTag;

    /**
     * Cache for getConsignorUserId, built from cargoUserId on the first call. It is also
     * parcelled, so a restored copy keeps the cached wrapper, and the cache is not rebuilt if
     * cargoUserId changes later.
     */
    private UserId userIdWrapper;
    /**
     * 时间信息，但只用来显示在页面上
     */
    @SerializedName("updateTimeTag")
    public String updateTimeTag;
    /**
     * 装货时间信息，但只用来显示在页面上
     */
    @SerializedName("loadingTimeText")
    private String loadingTimeText;

    @SerializedName("cancelButton")
    public ActionButton cancelButton;
    /**
     * 已取消得离线标签
     */
    @SerializedName("orderDetailTailDescText")
    public String orderDetailTailDescText;

    /**
     * Written with writeTypedList and rebuilt through ActionButton.CREATOR. A null list is written
     * as a -1 count and comes back as null, not as an empty list.
     */
    @SerializedName("actionButtons")
    public List<ActionButton> actionButtons;

    //是否显示回单
    @SerializedName("newShowReceipt")
    public boolean isShowReceipt;

    //是否为虚拟号
    @SerializedName("isVirtualNumber")
    public boolean isVirtualNumber;

    //是否接单议价
    @SerializedName("isBargainOrder")
    public boolean isBargainOrder;

    //回单备注
    @SerializedName("remark")
    public String receiptRemark;
    //回单按钮状态
    @SerializedName("buttonText")
    public String receiptText;
    //回单审核状态
    @SerializedName("receiptStatus")
    public int receiptStatusCode;
    //评论路由
    @SerializedName("commentSchema")
    public String commentSchema;

    //判断订单是否结单
    public boolean isFrozen() {
        // True for 0 only. Any other value, including a negative one, gives false.
        return this.isFrozen == 0;
    }

    /**
     * Gson creates instances through this constructor, which is why field initializers such as
     * cargoCommentScore = -1 still apply when a key is missing from the response.
     */
    public OrderDetailModel() {
    }

    //判断是否展示分段尾款
    public boolean isShowPay() {
        // Any positive showPay counts. The default 0 and any negative value give false.
        return showPay > 0;
    }

    //判断是否展示新评论
    public boolean isShowCmt() {
        // Reads newShowCmt, not showCmt. showCmt is only carried through the parcel.
        return newShowCmt > 0;
    }

    //第二次评论功能
    public boolean isShowUpdateComment() {
        // The field starts at 0, so a response without the key gives false.
        return isShowUpdateComment > 0;
    }

    public String getCommentTime() {
        // Treats commentTime as milliseconds since the epoch and formats it in the default time
        // zone, with two spaces between date and time. For example, 5400000 in a UTC zone gives
        // "1970-01-01  01:30", and a missing value (0) gives the epoch itself. A new formatter is
        // made on each call, so calls share no formatter state.
        return new SimpleDateFormat("yyyy-MM-dd  HH:mm").format(new Date(commentTime));
    }

    public String getShipperAvatar() {
        // Returns picture as stored. getAvatarUrl passes the same value through ConfigUtil first.
        return picture;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public String getShipperName() {
        return name;
    }

    public int getCharges() {
        return charges;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getWeightRange() {
        return weightRange;
    }

    public void setWeightRange(String weightRange) {
        this.weightRange = weightRange;
    }

    public String getCapacityRange() {
        return capacityRange;
    }

    public void setCapacityRange(String capacityRange) {
        this.capacityRange = capacityRange;
    }

    public String getAvatarUrl() {
        // Returns whatever ConfigUtil.getFileServerUrl makes of picture, whereas getShipperAvatar
        // returns the raw value.
        return ConfigUtil.getFileServerUrl(picture);
    }

    public int getOrderStatus() {
        // The status is kept in orderType. isTransporting and getNeedShowDeposit test this same
        // value.
        return this.orderType;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getCarNo() {
        return number;
    }

    public String getCancelReason() {
        return orderCancelDescrip;
    }

    public long getDeliveredTime() {
        return orderDeliverTime;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getContactName() {
        // Reads the same field as getShipperName.
        return name;
    }

    public long getOrderId() {
        return orderId;
    }

    @Override
    public long getCargoId() {
        // The cargo id comes from messageId, not from orderId or waybillId.
        return messageId;
    }

    public void setLoadingUnloadingInfoTag(String loadingUnloadingInfoTag) {
        this.loadingUnloadingInfoTag = loadingUnloadingInfoTag;
    }

    public String getShipperTel() {
        // Reads the same field as getTelephone.
        return telephone;
    }

    public UserId getConsignorUserId() {
        // Built on the first call and then reused, so every later call returns the same instance,
        // even if cargoUserId has changed since.
        if (userIdWrapper == null) {
            userIdWrapper = new UserId(cargoUserId);
        }
        return userIdWrapper;
    }

    public UserId getOtherUserId() {
        // Unlike getConsignorUserId, this builds a new wrapper on every call, so two calls return
        // two separate objects that hold the same id.
        return new UserId(cargoUserId);
    }

    @Override
    public boolean hasCanceled() {
        // Always false, whatever orderType or orderCancelDescrip hold.
        return false;
    }

    //是否需要显示押金
    public int getNeedShowDeposit() {
        // 1 only when orderType is 5, otherwise 0. For example, 5 gives 1 and 1 gives 0, even
        // though isTransporting is true for both.
        return orderType == 5 ? 1 : 0;
    }

    @Override
    public int getScore() {
        // Returns -1 when the response had no cargoCommentScore, because of the field initializer.
        // A real 0 from the server stays 0.
        return cargoCommentScore;
    }

    @Override
    public List<String> getTags() {
        // Splits on commas without trimming. "a,b" gives [a, b], "a, b" gives [a, " b"], "a,,b"
        // keeps an empty middle tag, and "a,b," drops the trailing empty part. A lone "," yields
        // an empty list rather than null, because split removes every trailing empty string.
        if (!TextUtils.isEmpty(cargoCommentTags)) {
            List<String> l = new LinkedList<>();
            for (String tag : cargoCommentTags.split(",")) {
                l.add(tag);
            }
            return l;
        }
        // Null, not an empty list, when the tag string is null or empty, so callers must check for
        // null.
        return null;
    }

    @Override
    public String getCommentDetail() {
        return cargoCommentDes;
    }

    @Override
    public long getCommentId() {
        return cargoCommentId;
    }

    @Override
    public int getPayedPrice() {
        // The paid amount is read from orderCargoFee.
        return orderCargoFee;
    }

    @Override
    public int getCompenMoney() {
        return orderCompenMoney;
    }

    public boolean hasPayed() {
        // Any positive orderPayStatus counts as paid. 0 and negative values count as unpaid.
        return orderPayStatus > 0;
    }

    public boolean isTransporting() {
        // True for orderType 1 or 5 only. Every other status, including the default 0, gives
        // false.
        return orderType == 1 || orderType == 5;
    }

    @Override
    public boolean getNodeOrder() {
        return nodeOrder;
    }

    @Override
    public int getCurStatusCode() {
        return curStatusCode;
    }

    @Override
    public String getCurStatusDes() {
        return curStatusDes;
    }

    @Override
    public long getCurStatusTime() {
        return curStatusTime;
    }

    @Override
    public int getNextStatusCode() {
        return nextStatusCode;
    }

    @Override
    public String getNextStatusDes() {
        return nextStatusDes;
    }

    @Override
    public String getCommonStatus() {
        return commonStatus;
    }

    @Override
    public boolean isShowReceipt() {
        // Reads showReceipt (key showReceipt), not the isShowReceipt field (key newShowReceipt).
        return showReceipt;
    }

    public void setLclCargo(int lclCargo) {
        this.lclCargo = lclCargo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.start);
        dest.writeInt(this.end);
        dest.writeLong(this.updateTime);
        dest.writeDouble(this.weight);
        dest.writeDouble(this.capacity);
        dest.writeString(this.weightRange);
        dest.writeString(this.capacityRange);
        dest.writeString(this.truckLengthSet);
        dest.writeInt(this.truckType);
        dest.writeInt(this.charges);
        dest.writeString(this.description);
        dest.writeLong(this.loadingTime);
        dest.writeString(this.cargoName);
        dest.writeInt(this.loadingMethod);
        dest.writeString(this.payMethod);
        dest.writeInt(this.orderCargoFee);
        dest.writeInt(this.discount);
        dest.writeInt(this.orderPayStatus);
        dest.writeLong(this.orderId);
        dest.writeLong(this.orderCreateTime);
        dest.writeInt(this.orderType);
        dest.writeString(this.orderCancelDescrip);
        dest.writeLong(this.orderDeliverTime);
        dest.writeInt(this.orderCompenMoney);
        dest.writeInt(this.cargoCommentScore);
        dest.writeString(this.cargoCommentTags);
        dest.writeString(this.cargoCommentDes);
        dest.writeLong(this.cargoCommentId);
        dest.writeLong(this.commentTime);
        dest.writeInt(this.isShowUpdateComment);
        dest.writeString(this.name);
        dest.writeString(this.picture);
        dest.writeInt(this.isDeposit);
        dest.writeString(this.companyName);
        dest.writeString(this.companyAddress);
        dest.writeString(this.parkName);
        dest.writeString(this.telephone);
        dest.writeInt(this.cargoType);
        dest.writeString(this.number);
        dest.writeLong(this.cargoUserId);
        dest.writeLong(this.messageId);
        dest.writeInt(this.orderOverFlag);
        dest.writeString(this.orderPayStatusPic);
        dest.writeLong(this.waybillId);
        dest.writeInt(this.curStatusCode);
        dest.writeString(this.curStatusDes);
        dest.writeLong(this.curStatusTime);
        dest.writeInt(this.nextStatusCode);
        dest.writeString(this.nextStatusDes);
        dest.writeString(this.commonStatus);
        // A boolean goes into the parcel as one byte, 1 or 0. The constructor turns any nonzero
        // byte back into true.
        dest.writeByte(this.nodeOrder ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showUpload ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showReceipt ? (byte) 1 : (byte) 0);
        dest.writeInt(this.consignorTag);
        // The element type of each list written here must match the CREATOR the constructor uses
        // to read it back: OrderPayItemBean for this list, PayItem for the two that follow.
        dest.writeTypedList(this.orderPayItemBeanList);
        dest.writeInt(this.showPay);
        dest.writeInt(this.showCmt);
        dest.writeInt(this.newShowCmt);
        dest.writeTypedList(this.freightItemBeans);
        dest.writeTypedList(this.moneyStaticsItemBeans);
        // writeParcelable writes the object's class name before its contents and also accepts
        // null, which the constructor reads back as null.
        dest.writeParcelable(this.protocolInfo, flags);
        dest.writeString(this.truckTypeSet);
        dest.writeInt(this.freightUnit);
        dest.writeInt(this.lclCargo);
        dest.writeParcelable(this.mergeProtocolBarInfo, flags);
        dest.writeParcelable(this.mergeProtocolBtnInfo, flags);
        dest.writeParcelable(this.ensureInfo, flags);
        dest.writeString(this.loadingUnloadingInfoTag);
        // Written even when getConsignorUserId has never been called, in which case it is null.
        dest.writeParcelable(this.userIdWrapper, flags);
        dest.writeString(this.updateTimeTag);
        dest.writeString(this.loadingTimeText);
        dest.writeParcelable(this.cancelButton, flags);
        dest.writeString(this.orderDetailTailDescText);
        dest.writeTypedList(this.actionButtons);
        dest.writeByte(this.isShowReceipt ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isVirtualNumber ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBargainOrder ? (byte) 1 : (byte) 0);
        dest.writeString(this.receiptRemark);
        dest.writeString(this.receiptText);
        dest.writeInt(this.receiptStatusCode);
        // Last value written. Anything appended after it must also be read last in the
        // constructor.
        dest.writeString(this.commentSchema);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them, and every read must use the
     * same type as its write. Fields that were never written keep their defaults here: isFrozen 0,
     * shipperMember 0 and the three ButtonData fields null.
     */
    protected OrderDetailModel(Parcel in) {
        this.start = in.readInt();
        this.end = in.readInt();
        this.updateTime = in.readLong();
        this.weight = in.readDouble();
        this.capacity = in.readDouble();
        this.weightRange = in.readString();
        this.capacityRange = in.readString();
        this.truckLengthSet = in.readString();
        this.truckType = in.readInt();
        this.charges = in.readInt();
        this.description = in.readString();
        this.loadingTime = in.readLong();
        this.cargoName = in.readString();
        this.loadingMethod = in.readInt();
        this.payMethod = in.readString();
        this.orderCargoFee = in.readInt();
        this.discount = in.readInt();
        this.orderPayStatus = in.readInt();
        this.orderId = in.readLong();
        this.orderCreateTime = in.readLong();
        this.orderType = in.readInt();
        this.orderCancelDescrip = in.readString();
        this.orderDeliverTime = in.readLong();
        this.orderCompenMoney = in.readInt();
        this.cargoCommentScore = in.readInt();
        this.cargoCommentTags = in.readString();
        this.cargoCommentDes = in.readString();
        this.cargoCommentId = in.readLong();
        this.commentTime = in.readLong();
        this.isShowUpdateComment = in.readInt();
        this.name = in.readString();
        this.picture = in.readString();
        this.isDeposit = in.readInt();
        this.companyName = in.readString();
        this.companyAddress = in.readString();
        this.parkName = in.readString();
        this.telephone = in.readString();
        this.cargoType = in.readInt();
        this.number = in.readString();
        this.cargoUserId = in.readLong();
        this.messageId = in.readLong();
        this.orderOverFlag = in.readInt();
        this.orderPayStatusPic = in.readString();
        this.waybillId = in.readLong();
        this.curStatusCode = in.readInt();
        this.curStatusDes = in.readString();
        this.curStatusTime = in.readLong();
        this.nextStatusCode = in.readInt();
        this.nextStatusDes = in.readString();
        this.commonStatus = in.readString();
        this.nodeOrder = in.readByte() != 0;
        this.showUpload = in.readByte() != 0;
        this.showReceipt = in.readByte() != 0;
        this.consignorTag = in.readInt();
        // Rebuilds each element through OrderPayItemBean.CREATOR. A list written as null comes
        // back as null.
        this.orderPayItemBeanList = in.createTypedArrayList(OrderPayItemBean.CREATOR);
        this.showPay = in.readInt();
        this.showCmt = in.readInt();
        this.newShowCmt = in.readInt();
        this.freightItemBeans = in.createTypedArrayList(PayItem.CREATOR);
        this.moneyStaticsItemBeans = in.createTypedArrayList(PayItem.CREATOR);
        // The class loader of the declared type lets the Parcel find the class named in the stream
        // and its CREATOR.
        this.protocolInfo = in.readParcelable(ProtocolInfo.class.getClassLoader());
        this.truckTypeSet = in.readString();
        this.freightUnit = in.readInt();
        this.lclCargo = in.readInt();
        this.mergeProtocolBarInfo = in.readParcelable(MergeProtocolBarInfo.class.getClassLoader());
        this.mergeProtocolBtnInfo = in.readParcelable(MergeProtocolBtnInfo.class.getClassLoader());
        this.ensureInfo = in.readParcelable(EnsureInfo.class.getClassLoader());
        this.loadingUnloadingInfoTag = in.readString();
        this.userIdWrapper = in.readParcelable(UserId.class.getClassLoader());
        this.updateTimeTag = in.readString();
        this.loadingTimeText = in.readString();
        this.cancelButton = in.readParcelable(ActionButton.class.getClassLoader());
        this.orderDetailTailDescText = in.readString();
        this.actionButtons = in.createTypedArrayList(ActionButton.CREATOR);
        this.isShowReceipt = in.readByte() != 0;
        this.isVirtualNumber = in.readByte() != 0;
        this.isBargainOrder = in.readByte() != 0;
        this.receiptRemark = in.readString();
        this.receiptText = in.readString();
        this.receiptStatusCode = in.readInt();
        this.commentSchema = in.readString();
    }

    /**
     * Parcel looks up this public static field by the name CREATOR when it rebuilds an instance.
     * Without it, the model cannot be read back from a Parcel.
     */
    public static final Parcelable.Creator<OrderDetailModel> CREATOR = new Parcelable.Creator<OrderDetailModel>() {
        @Override
        public OrderDetailModel createFromParcel(Parcel source) {
            return new OrderDetailModel(source);
        }

        @Override
        public OrderDetailModel[] newArray(int size) {
            // Returns an array of the given size that holds only nulls.
            return new OrderDetailModel[size];
        }
    };
}
