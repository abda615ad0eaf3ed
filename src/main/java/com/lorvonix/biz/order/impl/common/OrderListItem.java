/*
 * Holds one order row of an order list, filled by Gson from the JSON keys named in
 * @SerializedName. It turns the row's integer codes into the answers the list needs, such as
 * transport stage, MYB kind, freight, arrive and comment flags. A subset of the fields is written
 * to an Android Parcel and read back, and writeToParcel and the Parcel constructor must keep
 * exactly the same order and types. The contact builders copy order, route and cargo fields into
 * OrderChatData for the ContactInfo entries. Two lazily filled caches, the consignor UserId and
 * the merged loading/unloading list, are kept as instance state and reused on later calls.
 */
package com.lorvonix.biz.order.impl.common;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.host.api.order.IBriefCargoInfo;
import com.lorvonix.biz.order.impl.common.bean.HalfFrozenDialogData;
import com.lorvonix.biz.order.impl.common.bean.MapCorrelationInfoObj;
import com.lorvonix.biz.order.impl.common.commonModel.DialogData;
import com.lorvonix.biz.order.impl.common.orderlist.AbnormalPromptInfo;
import com.lorvonix.biz.order.impl.common.orderlist.OrderListButton;
import com.lorvonix.biz.order.impl.common.tab.model.ButtonInfo;
import com.lorvonix.biz.order.impl.common.tab.model.LoadInfo;
import com.lorvonix.biz.order.impl.common.tab.model.PrivacyPhoneListAction;
import com.lorvonix.biz.order.impl.consignor.orderlist.model.ContactInfo;
import com.lorvonix.biz.order.impl.consignor.orderlist.model.MiniProgram;
import com.lorvonix.biz.order.impl.consignor.orderlist.model.OrderListTip;
import com.lorvonix.lib.common_service.AppInfoService;
import com.lorvonix.lib.commonbusiness.merge.bean.UserId;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;
import com.lorvonix.lib.commonbusiness.ymmbase.stat.auto.Loggable;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.lib_im_service.data.IChatInstantMsg;
import com.lorvonix.lib.lib_im_service.data.OrderChatData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderListItem implements IBriefCargoInfo, IGsonBean, Loggable, IChatInstantMsg {

    public static final int TYPE_ORDER_PROCESSING = 0;

    @SerializedName("orderId")
    public long orderId;

    @SerializedName("messageId")
    public long messageId;

    @SerializedName("start")
    public int start;

    @SerializedName("end")
    public int end;

    @SerializedName("truckLength")
    public double truckLength;

    @SerializedName("truckLengthSet")
    public String truckLengthSet;

    @SerializedName("weight")
    public double weight;

    @SerializedName("capacity")
    public double capacity;

    @SerializedName("weightRange")
    public String mWeightRange;

    @SerializedName("capacityRange")
    public String mCapacityRange;

    @SerializedName("createTime")
    public long createTime;

    /**
     * This is the code the status helpers test: 1 and 5 count as transporting, 3, 4 and 6 as
     * complete, and 2 and -1 as canceled. getNeedShowDeposit checks for 5 or 10, depending on the
     * client type.
     */
    @SerializedName("orderType")
    public int orderType;

    @SerializedName("tagText")
    public String tagText;

    @SerializedName("cargoPicture")
    public String cargoPicture;

    @SerializedName("cargoName")
    public String cargoName;

    @SerializedName("cargoTelephone")
    public String cargoTelephone;

    @SerializedName("text")
    public List<String> text;

    @SerializedName("depositText")
    public String depositText;

    @SerializedName("driverPicture")
    public String driverPicture;

    @SerializedName("driverName")
    public String driverName;

    @SerializedName("driverTelephone")
    public String driverTelephone;

    @SerializedName("userPicture")
    public String userPicture;

    @SerializedName("userName")
    public String userName;

    @SerializedName("userTelephone")
    public String userTelephone;

    @SerializedName("scoreCargo")
    public int scoreCargo;

    @SerializedName("showPay")
    public int showPay;

    @SerializedName("showCmt")
    public int showCmt;

    @SerializedName("newShowCmt")
    public int newShowCmt;

    @SerializedName("waybillId")
    public long waybillId;

    @SerializedName("curStatusCode")
    public int curStatusCode;

    @SerializedName("curStatusDes")
    public String curStatusDes;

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

    @SerializedName("showReceipt")
    public boolean showReceipt;

    @SerializedName("showUploadReceipt")
    public boolean isShowUploadReceipt;

    @SerializedName("isVirtualNumber")
    public boolean isVirtualNumber;

    @SerializedName("showFinishBtn")
    public boolean isShowFinishBtn;

    @SerializedName("imEnable")
    public boolean imEnable;

    @SerializedName("imDisableReason")
    public String imDisableReason;

    @SerializedName("imUsername")
    public String imUsername;

    @SerializedName("userId")
    public long userId;

    @SerializedName("imPwd")
    public String imPwd;

    @SerializedName("isPayFreight")
    private int isPayFreight;

    @SerializedName("freightText")
    public String freightText;

    @SerializedName("payType")
    public int payType;

    /**
     * Private count read through isShowArrive(), which treats any value above zero as true, so 2
     * also shows the arrive action.
     */
    @SerializedName("isShowArrive")
    private int isShowArrive;

    @SerializedName("isShowComent")
    private int isShowComent;

    @SerializedName("arriveAmount")
    public int arriveAmount;

    @SerializedName("prePayAmount")
    public int prePayAmount;

    /**
     * Private flag read through isFreightOrder(), which is true only for exactly 1, unlike the
     * arrive and comment counts.
     */
    @SerializedName("isFreightOrder")
    private int isFreightOrder;

    @SerializedName("assureUrl")
    public String assureUrl;

    @SerializedName("payFreightUrl")
    public String payFreightUrl;

    //见证人数据
    @SerializedName("witnessInfo")
    public WitnessInfo witnessInfo;

    @SerializedName("orderCargoFee")
    public int orderCargoFee;

    /**
     * Only this protocol button info is parceled; listPayFreightInfo just below is not, so it
     * comes back null in a Parcel copy.
     */
    @SerializedName("listProtocolInfo")
    public MergeProtocolBtnInfo mergeProtocolBtnInfo;

    @SerializedName("listPayFreightInfo")
    public MergeProtocolBtnInfo listPayFreightInfo;

    @SerializedName("loadingButton")
    public OrderListButton loadingButton;

    @SerializedName("arriveButton")
    public OrderListButton arriveButton;

    /**
     * getButtonCount counts this button, but it is not written to the Parcel.
     */
    @SerializedName("codeReceitButton")
    public OrderListButton codeReceitButton;

    @SerializedName("halfFrozenDialog")
    public HalfFrozenDialogData halfFrozenDialog;

    @SerializedName("receiptAmount")
    public int receiptAmount;

    @SerializedName("receiptButton")
    public OrderListButton receiptButton;

    @SerializedName("orderTypeMYB")
    public int orderTypeMYB;

    @SerializedName("orderTypeMYBCompUrl")
    public String orderTypeMYBCompUrl;

    @SerializedName("commentDriverSchema")
    public String commentDriverScheme;

    @SerializedName("commentConsignorSchema")
    public String commentConsignorSchema;

    @SerializedName("commentSchema")
    public String commentSchema;

    @SerializedName("commentBtn")
    public ButtonInfo commentBtn;

    @SerializedName("orderStatusText")
    public String orderStatusText;

    @SerializedName("companyName")
    public String companyName;

    @SerializedName("logoUrl")
    public String logoUrl;

    public long tipsAmount;

    @SerializedName("driverInfo")
    public ContactInfo driverInfo;

    @SerializedName("shipperInfo")
    public ContactInfo shipperInfo;

    @SerializedName("enterpriseInfo")
    public ContactInfo enterpriseInfo;

    @SerializedName("contactDialogSchema")
    public String contactDialogSchema;

    @SerializedName("orderListExtraTips")
    public List<OrderListTip> orderListExtraTips;

    @SerializedName("shipperCommissionText")
    public String shipperCommissionText;

    @SerializedName("agencyFeeText")
    public String agencyFeeText;

    @SerializedName("cashbackText")
    public String cashbackText;

    @SerializedName("pointsTips")
    public String pointsTips;

    @SerializedName("orderDetailUrl")
    public String orderDetailUrl;

    @SerializedName("iconLogoUrl")
    public String iconLogoUrl;

    @SerializedName("anotherIconLogoUrl")
    public String anotherIconLogoUrl;

    @SerializedName("oriDriverUserId")
    public String oriDriverUserId;

    @SerializedName("requiredTruckInfo")
    public String requiredTruckInfo;

    @SerializedName("waterMarkText")
    public String waterMarkText;

    @SerializedName("isVenture")
    public int isVenture;

    @SerializedName("auctionBargainLogo")
    public String auctionBargainLogo;

    @SerializedName("penalSumOrderLogo")
    public String penalSumOrderLogo;

    public String depositVal;
    public int frozenStatus;
    public int currentUnloadNum;
    /**
     * Source lists for getTotalLoadInfoList, which copies them once and caches the result, so
     * changes made here after its first non-null answer are not seen by it.
     */
    public List<LoadInfo> loadingInfos;
    public List<LoadInfo> unLoadingInfos;
    public int needInvoice;
    public int isFrozen;
    public ButtonInfo checkIDButton;
    public ButtonInfo shareIDBtn;
    public ShortDistanceRichLogo shortDistanceRichLogo;
    /**
     * Rebuilds items through the protected Parcel constructor, so a newly parceled field has to be
     * added to both that constructor and writeToParcel at the same position.
     */
    public static final Parcelable.Creator<OrderListItem> CREATOR = new Parcelable.Creator<OrderListItem>() {
        @Override
        public OrderListItem createFromParcel(Parcel in) {
            return new OrderListItem(in);
        }

        @Override
        public OrderListItem[] newArray(int size) {
            return new OrderListItem[size];
        }
    };
    public class OrderOperator implements IGsonBean {
        public String operatorCompany;
        public String operatorOwner;
        public String operatorPhone;
    }
    public class ShortDistanceRichLogo {
        public String text;
        public String background;
    }
    public BatchCargo batchCargo;
    public class BatchCargo {
        @SerializedName("isBatchEnd")
        public boolean isBatchEnd;
        @SerializedName("batchSequenceText")
        public String batchSequenceText;
        @SerializedName("batchSequenceTextColor")
        public String batchSequenceTextColor;
        @SerializedName("batchSequenceTextBackground")
        public String batchSequenceTextBackground;
        @SerializedName("batchLogo")
        public String batchLogo;
        @SerializedName("batchTime")
        public String batchTime;
    }

    /**
     * These generic buttons are not part of the total returned by getButtonCount.
     */
    public List<ButtonInfo> orderButtonList;
    /**
     * Boxed, so it stays null when no value is set, a state an int field could not express.
     */
    public Integer orderDetailJumpType;

    /**
     * Serializable holder for the deposit tracking flag, stored in depositExtraTrackParams.
     */
    public class DepositExtraTrackParams implements Serializable{
        public int isUnAsignWaitPayDeposit;
    }
    public DepositExtraTrackParams depositExtraTrackParams;

    /**
     * Starts as an empty string rather than null under both constructors, since field initializers
     * run in each of them; the same holds for the two operate-time fields below.
     */
    public String operatePostedReceiptTime = "";

    public String operateLoadTime = "";

    public String operateUnloadTime = "";

    public ButtonInfo openNavigation;

    /**
     * Gson uses a no-argument constructor when one exists, so the field initializers, such as the
     * empty operate-time strings, also apply to deserialized items.
     */
    public OrderListItem() {
    }

    /**
     * True only when isVenture is exactly 1; any other value, 0 or 2 alike, gives false.
     */
    public boolean ifVentured() {
        return isVenture == 1;
    }

    public boolean isFrozen(){
        return isFrozen == 0;
    }

    /**
     * Maps orderType to a stage number, checking transporting before complete. For example,
     * orderType 5 gives 1 and 4 gives 2; anything else, including the canceled codes 2 and -1,
     * gives 3.
     */
    public int getTransportType() {
        if (isTransporting()) {
            return 1;
        }
        if (hasComplete()) {
            return 2;
        }
        return 3;
    }

    public boolean isTransporting() {
        return orderType == 1 || orderType == 5;
    }

    public boolean hasComplete() {
        return orderType == 3 || orderType == 4 || orderType == 6;
    }

    public boolean hasCanceled() {
        return orderType == 2 || orderType == -1;
    }


    /**
     * Joins the filter parameter with an ampersand, so orderDetailUrl is expected to already hold
     * a query string; "a?id=7" becomes "a?id=7&filter=1".
     */
    public String getOrderDetailUrl() {
        return orderDetailUrl + "&filter=1";
    }

    /**
     * orderTypeMYB 1 and 2 are separate kinds checked by this method and the next; 0 or any other
     * value makes both false.
     */
    public boolean isManYunBaoOrder() {
        return orderTypeMYB == 1;
    }

    public boolean isEnterpriseMYB() {
        return orderTypeMYB == 2;
    }

    public boolean isFreightOrder() {
        return isFreightOrder == 1;
    }

    public boolean isShowArrive() {
        return isShowArrive > 0;
    }

    public boolean isShowComent() {
        return isShowComent > 0;
    }

    /**
     * clientTradeType is declared further down, and 9 is the only value treated as cold chain.
     */
    public boolean isColdChain(){
        return clientTradeType == 9;
    }

    public String mbSpecialCarLogo;
    public String truckVanguardLogo;
    public String userCreditGradeLogo;
    @SerializedName("steelLogo")
    public String steelLogo;
    @SerializedName("optimalSelectionLogo")
    public String optimalSelectionLogo;
    public String freezeOrderLogo;
    public String promiseArriveTime;
    public String vehicleNum;
    public OrderOperator operatorsInfo;
    public String ltlLineSpecialShapeLogo;
    public String ltlLineExceptionLogo;
    public String ltlBusInsuranceIcon;
    public String ltlbusLoadunloadModeIcon;
    public String ltlBusLogo;
    public String cargoDamageInsuranceLogo;
    @SerializedName("businessCargoLogo")
    public String businessCargoLogo;
    public String highQualityOrderLogo;

    public String newHighQualityOrderLogo;

    public String callPhone;

    public String shipperUserId;

    public List<String> orderHandleImages;

    public String currentHandleTimeDesc;

    public String shipperNameText;

    public String tmsOrderLogo;

    public String riskOrderLogo;

    public String orderModifiedLogo;

    @SerializedName("showExtraCosts")
    public boolean showExtraCosts;

    /**
     * Boxed like orderDetailJumpType, so it can be null when the server sends nothing.
     */
    public Integer isInPosition;

    public CharSequence earnestSpannal;

    public String freightStatusMsg;

    public String freightStatusColorMsg;

    public String freightCountDownColorMsg;

    public CharSequence freightTextSpannal;


    public String operatorTruckBookLogo;

    public String placeOrderLogo;

    public String blueBridgeLogo;

    public String insuranceLogo;

    public String escortCarLogo;

    public String viaCountInfo;

    public ButtonInfo awardClickBtn;

    public String techServiceFeeText;

    public ButtonInfo orderTransactionButtonButton;

    public ButtonInfo confirmTakeOrderButton;

    public ButtonInfo cancelRequisition;

    public boolean temperatureEnable;

    public ButtonInfo refuseButton;

    public ButtonInfo etcInvoiceButton;

    @SerializedName("goNowToLoadAddress")
    public ButtonInfo goNowToLoadAddress;

    public String showStatus;

    public ButtonInfo waybillSupplementButton;

    public ButtonInfo waybillLoanOrderBtn;

    public ButtonInfo distributionOrderBtn;

    public ButtonInfo payTechServiceFeeButton;

    public ButtonInfo receiptMailBtn;

    public int clientTradeType;

    @SerializedName("shipperCompensationDialog")
    public DialogData shipperCompensationDialog;

    @SerializedName("shipperCompensationText")
    public String shipperCompensationText;

    public ButtonInfo payCompensationButton;

    @SerializedName("abnormalPrompts")
    public List<AbnormalPromptInfo> abnormalPrompts;

    public String goodsNameDesc;

    @SerializedName("insuranceClaimButton")
    public ButtonInfo insuranceClaimButton;

    public ButtonInfo payDepositToShipper;

    public MapCorrelationInfoObj mapCorrelationInfos;


    public String shortDistanceLogo;

    public String distributionOrderLogo;

    public String inviteTelephoneSchema;

    public String remainTimeTip;

    public String trajectoryUrl;

    /**
     * The cargo id handed out here is messageId, not orderId.
     */
    @Override
    public long getCargoId() {
        return messageId;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    /**
     * The deposit amount comes from orderCargoFee; getChatData passes the same field directly.
     */
    public int getDeposit() {
        return orderCargoFee;
    }

    public String getShipperAvatar() {
        return cargoPicture;
    }

    public String getShipperName() {
        return cargoName;
    }

    public String getShipperTel() {
        return cargoTelephone;
    }

    /**
     * Creates the wrapper from userId on the first call and returns that same object afterwards,
     * so a later change to userId is not reflected. This instance is also the one written to the
     * Parcel.
     */
    public UserId getConsignorUserId() {
        if (userIdWrapper == null) {
            userIdWrapper = new UserId(userId);
        }
        return userIdWrapper;
    }

    public boolean getImEnable() {
        return imEnable;
    }

    public String getImDisableReason() {
        return imDisableReason;
    }

    public String getImUsername() {
        return imUsername;
    }

    public String getImPwd() {
        return imPwd;
    }

    public int getNeedShowDeposit() {
        // The order type that shows the deposit depends on the client app type
        int appClientType = ApiManager.getImpl(AppInfoService.class).getAppClientType();
        // Example: client type 7 with orderType 5 returns 1, and client type 6 needs orderType 10.
        // Client type 7 with orderType 10, or any other client type, returns 0.
        switch (appClientType) {
            case 7:
                return orderType == 5 ? 1 : 0;
            case 6:
                return orderType == 10 ? 1 : 0;
            default:
                return 0;
        }
    }

    public Object getComposed() {
        // For orderId 12, messageId 34, start 5 and end 6 this yields
        // {"order_id":12,"message_id":34,"start":5,"end":6}. A JSONException ends in null, so
        // callers get either this text or null.
        try {
            return new JSONObject()
                    .put("order_id", orderId)
                    .put("message_id", messageId)
                    .put("start", start)
                    .put("end", end)
                    .toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Unlike getConsignorUserId, builds a new UserId on every call, so it follows the current
     * userId.
     */
    public UserId getOtherUserId() {
        return new UserId(userId);
    }

    private UserId userIdWrapper;

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a Parcel keeps no field
     * names, so one missing or swapped read shifts every value after it. Each boolean arrives as
     * one byte, and any nonzero byte means true.
     */
    protected OrderListItem(Parcel in) {
        orderId = in.readLong();
        messageId = in.readLong();
        start = in.readInt();
        end = in.readInt();
        truckLength = in.readDouble();
        truckLengthSet = in.readString();
        weight = in.readDouble();
        capacity = in.readDouble();
        mWeightRange = in.readString();
        mCapacityRange = in.readString();
        createTime = in.readLong();
        orderType = in.readInt();
        tagText = in.readString();
        cargoPicture = in.readString();
        cargoName = in.readString();
        cargoTelephone = in.readString();
        text = in.createStringArrayList();
        depositText = in.readString();
        driverPicture = in.readString();
        driverName = in.readString();
        driverTelephone = in.readString();
        userPicture = in.readString();
        userName = in.readString();
        userTelephone = in.readString();
        scoreCargo = in.readInt();
        showPay = in.readInt();
        showCmt = in.readInt();
        newShowCmt = in.readInt();
        waybillId = in.readLong();
        curStatusCode = in.readInt();
        curStatusDes = in.readString();
        nextStatusCode = in.readInt();
        nextStatusDes = in.readString();
        commonStatus = in.readString();
        nodeOrder = in.readByte() != 0;
        showUpload = in.readByte() != 0;
        showReceipt = in.readByte() != 0;
        isShowUploadReceipt = in.readByte() != 0;
        isVirtualNumber = in.readByte() != 0;
        isShowFinishBtn = in.readByte() != 0;
        imEnable = in.readByte() != 0;
        imDisableReason = in.readString();
        imUsername = in.readString();
        userId = in.readLong();
        imPwd = in.readString();
        isPayFreight = in.readInt();
        freightText = in.readString();
        payType = in.readInt();
        isShowArrive = in.readInt();
        isShowComent = in.readInt();
        arriveAmount = in.readInt();
        prePayAmount = in.readInt();
        isFreightOrder = in.readInt();
        assureUrl = in.readString();
        payFreightUrl = in.readString();
        // The class loader lets readParcelable create the WitnessInfo that writeToParcel stored
        // with writeParcelable in the matching slot.
        witnessInfo = in.readParcelable(WitnessInfo.class.getClassLoader());
        orderCargoFee = in.readInt();
        mergeProtocolBtnInfo = in.readParcelable(MergeProtocolBtnInfo.class.getClassLoader());
        // The button and dialog objects in these slots travel as Java Serializable values, so each
        // cast must match the type written at the same position.
        loadingButton = (OrderListButton) in.readSerializable();
        arriveButton = (OrderListButton) in.readSerializable();
        halfFrozenDialog = (HalfFrozenDialogData) in.readSerializable();
        receiptAmount = in.readInt();
        receiptButton = (OrderListButton) in.readSerializable();
        orderTypeMYB = in.readInt();
        orderTypeMYBCompUrl = in.readString();
        commentDriverScheme = in.readString();
        commentConsignorSchema = in.readString();
        commentSchema = in.readString();
        orderDetailUrl = in.readString();
        iconLogoUrl = in.readString();
        anotherIconLogoUrl = in.readString();
        // Null when the wrapper had not been built before writing; getConsignorUserId then builds
        // it from the parceled userId.
        userIdWrapper = in.readParcelable(UserId.class.getClassLoader());
        otherCommentTip = in.readString();
        payDepositScheme = in.readString();
        driverUserId = in.readString();
        feeCollectionTip = in.readString();
    }

    /**
     * 0 declares that the parceled data holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the parceled subset in the constructor's read order. Fields left out here, for
     * example driverInfo, loadingInfos, codeReceitButton and the OrderListButtonData buttons, are
     * absent from a Parcel copy.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(orderId);
        dest.writeLong(messageId);
        dest.writeInt(start);
        dest.writeInt(end);
        dest.writeDouble(truckLength);
        dest.writeString(truckLengthSet);
        dest.writeDouble(weight);
        dest.writeDouble(capacity);
        dest.writeString(mWeightRange);
        dest.writeString(mCapacityRange);
        dest.writeLong(createTime);
        dest.writeInt(orderType);
        dest.writeString(tagText);
        dest.writeString(cargoPicture);
        dest.writeString(cargoName);
        dest.writeString(cargoTelephone);
        dest.writeStringList(text);
        dest.writeString(depositText);
        dest.writeString(driverPicture);
        dest.writeString(driverName);
        dest.writeString(driverTelephone);
        dest.writeString(userPicture);
        dest.writeString(userName);
        dest.writeString(userTelephone);
        dest.writeInt(scoreCargo);
        dest.writeInt(showPay);
        dest.writeInt(showCmt);
        dest.writeInt(newShowCmt);
        dest.writeLong(waybillId);
        dest.writeInt(curStatusCode);
        dest.writeString(curStatusDes);
        dest.writeInt(nextStatusCode);
        dest.writeString(nextStatusDes);
        dest.writeString(commonStatus);
        // Each boolean becomes one byte, 1 or 0, which the constructor turns back into a boolean
        // with != 0.
        dest.writeByte((byte) (nodeOrder ? 1 : 0));
        dest.writeByte((byte) (showUpload ? 1 : 0));
        dest.writeByte((byte) (showReceipt ? 1 : 0));
        dest.writeByte((byte) (isShowUploadReceipt ? 1 : 0));
        dest.writeByte((byte) (isVirtualNumber ? 1 : 0));
        dest.writeByte((byte) (isShowFinishBtn ? 1 : 0));
        dest.writeByte((byte) (imEnable ? 1 : 0));
        dest.writeString(imDisableReason);
        dest.writeString(imUsername);
        dest.writeLong(userId);
        dest.writeString(imPwd);
        dest.writeInt(isPayFreight);
        dest.writeString(freightText);
        dest.writeInt(payType);
        dest.writeInt(isShowArrive);
        dest.writeInt(isShowComent);
        dest.writeInt(arriveAmount);
        dest.writeInt(prePayAmount);
        dest.writeInt(isFreightOrder);
        dest.writeString(assureUrl);
        dest.writeString(payFreightUrl);
        dest.writeParcelable(witnessInfo, flags);
        dest.writeInt(orderCargoFee);
        dest.writeParcelable(mergeProtocolBtnInfo, flags);
        dest.writeSerializable(loadingButton);
        dest.writeSerializable(arriveButton);
        dest.writeSerializable(halfFrozenDialog);
        dest.writeInt(receiptAmount);
        dest.writeSerializable(receiptButton);
        dest.writeInt(orderTypeMYB);
        dest.writeString(orderTypeMYBCompUrl);
        dest.writeString(commentDriverScheme);
        dest.writeString(commentConsignorSchema);
        dest.writeString(commentSchema);
        dest.writeString(orderDetailUrl);
        dest.writeString(iconLogoUrl);
        dest.writeString(anotherIconLogoUrl);
        // Writes null when getConsignorUserId has not been called yet.
        dest.writeParcelable(userIdWrapper, flags);
        dest.writeString(otherCommentTip);
        dest.writeString(payDepositScheme);
        dest.writeString(driverUserId);
        dest.writeString(feeCollectionTip);
    }

    /**
     * Fills the call and IM info of whichever of the driver and enterprise contacts are present.
     * Only the enterprise entry also receives companyName as its description, with true as the
     * second argument.
     */
    public void buildContactsInfo(boolean isImEnable) {
        // contact type 2: driver, 1: enterprise
        if (this.driverInfo != null) {
            buildContactInfo(isImEnable, 2, this.driverInfo);
        }

        if (this.enterpriseInfo != null) {
            buildContactInfo(isImEnable, 1, this.enterpriseInfo);
            this.enterpriseInfo.setDesc(companyName, true);
        }
    }

    /**
     * Builds chat data for the contact's own user id. getChatData returns null for any type other
     * than 2, so the enterprise contact (type 1) receives null chat data.
     */
    private void buildContactInfo(boolean isImEnable, int contactType, ContactInfo contactInfo) {
        OrderChatData chatData = getChatData(contactInfo.getUserId(), contactType);
        contactInfo.fillCallAndImInfo(isImEnable, contactType, chatData, orderId);
    }

    /**
     * Uses contact type 4 for the shipper and builds its chat data with this item's userId through
     * getOtherUserId, not with an id taken from shipperInfo. companyName is passed as the
     * description with false as the second argument.
     */
    public void buildConsignorContactsInfo(boolean isImEnable) {
        if (this.shipperInfo != null) {
            OrderChatData chatData = new OrderChatData.Builder()
                    .setUserId(getOtherUserId())
                    .setOrderId(orderId)
                    .setStart(getStart())
                    .setEnd(getEnd())
                    .setDeposit(getDeposit())
                    .setDepositStatus(getNeedShowDeposit())
                    .setWeight(weight)
                    .setCapacity(capacity)
                    .setWeightRange(mWeightRange)
                    .setCapacityRange(mCapacityRange)
                    .setTruckLength(truckLengthSet)
                    .setTruckTypeSet("")
                    .build();
            shipperInfo.fillCallAndImInfo(isImEnable, 4, chatData, orderId);
            shipperInfo.setDesc(companyName, false);
        }
    }

    /**
     * Works like the shipper builder, but the UserId comes from the given contact id and the raw
     * start, end and orderCargoFee fields are read directly. Both builders pass an empty string as
     * the truck type set.
     */
    private OrderChatData getChatData(long userId, int contactType) {
        OrderChatData chatData = null;
        // only driver contacts carry chat data
        if (2 == contactType) {
            chatData = new OrderChatData.Builder()
                    .setUserId(new UserId(userId))
                    .setOrderId(orderId)
                    .setStart(start)
                    .setEnd(end)
                    .setDeposit(orderCargoFee)
                    .setDepositStatus(getNeedShowDeposit())
                    .setWeight(weight)
                    .setCapacity(capacity)
                    .setWeightRange(mWeightRange)
                    .setCapacityRange(mCapacityRange)
                    .setTruckLength(truckLengthSet)
                    .setTruckTypeSet("")
                    .build();
        }

        return chatData;
    }

    public int getOrderTypeMYB() {
        return orderTypeMYB;
    }

    // loading infos followed by unloading infos, built once
    private List<LoadInfo> allLoadInfosList;

    /**
     * Returns the cached merged list when one exists. For example, two loading entries and one
     * unloading entry give a three-entry list with the loading entries first. Null or empty
     * loadingInfos gives null even when unloading entries exist, and that null is not cached, so
     * the check reruns on every call.
     */
    public List<LoadInfo> getTotalLoadInfoList() {
        if (allLoadInfosList != null) {
            return allLoadInfosList;
        }

        if (loadingInfos != null && loadingInfos.size() != 0) {
            // The combined list is a copy, so appending unloading entries leaves loadingInfos as
            // it was.
            allLoadInfosList = new ArrayList<>(loadingInfos);
            if (unLoadingInfos != null && unLoadingInfos.size() > 0) {
                allLoadInfosList.addAll(unLoadingInfos);
            }

            return allLoadInfosList;
        }

        return null;
    }

    /**
     * Falls back to a fixed default image address when tmsOrderLogo is null or empty, since
     * TextUtils.isEmpty treats both the same way.
     */
    public String getTmsLogoUrl() {
        return TextUtils.isEmpty(tmsOrderLogo)
                ? "https://cdn.example/static-image/trade/boss/2019/0514/1557825596" : tmsOrderLogo;
    }

    /**
     * Uses the same fallback rule as getTmsLogoUrl, with its own default image address for the
     * risk logo.
     */
    public String getRiskLogoUrl() {
        return TextUtils.isEmpty(riskOrderLogo)
                ? "https://cdn.example/static-image/trade/boss/2019/0514/1557825498" : riskOrderLogo;
    }

    /**
     * Counts the non-null buttons. The four OrderListButton fields and seven OrderListButtonData
     * fields are gathered into lists first, then five more single buttons add one each, for at
     * most 16. For example, loadingButton, confirmLoadingButton and commentBtn set gives 3.
     */
    public int getButtonCount() {
        List<OrderListButton> listButtons = new ArrayList<>();
        if (loadingButton != null) {
            listButtons.add(loadingButton);
        }
        if (arriveButton != null) {
            listButtons.add(arriveButton);
        }
        if (codeReceitButton != null) {
            listButtons.add(codeReceitButton);
        }
        if (receiptButton != null) {
            listButtons.add(receiptButton);
        }

        List<OrderListButtonData> buttonDataList = new ArrayList<>();
        if (confirmLoadingButton != null) {
            buttonDataList.add(confirmLoadingButton);
        }
        if (sureUnloadingButton != null) {
            buttonDataList.add(sureUnloadingButton);
        }
        if (sureReceiptButton != null) {
            buttonDataList.add(sureReceiptButton);
        }
        if (sureArriveLoadAddress != null) {
            buttonDataList.add(sureArriveLoadAddress);
        }
        if (sureArriveUnLoadAddress != null) {
            buttonDataList.add(sureArriveUnLoadAddress);
        }
        if (newPayFreightButton != null) {
            buttonDataList.add(newPayFreightButton);
        }
        if (modifyFreightButton != null) {
            buttonDataList.add(modifyFreightButton);
        }

        // The two lists serve only for their sizes; nothing else reads them.
        int count = listButtons.size() + buttonDataList.size();
        if (mergeProtocolBtnInfo != null) {
            count++;
        }
        if (refuseButton != null) {
            count++;
        }
        if (payBackBtn != null) {
            count++;
        }
        if (commentBtn != null) {
            count++;
        }
        if (distributionOrderBtn != null) {
            count++;
        }
        return count;
    }

    @SerializedName("privacyPhoneUnboundTips")
    public String privacyPhoneUnboundTips;

    public String privacyPhoneScheme;

    /**
     * Together with otherCommentTip, driverUserId and feeCollectionTip, this field fills the last
     * four Parcel slots, in the order otherCommentTip, payDepositScheme, driverUserId,
     * feeCollectionTip.
     */
    @SerializedName("payDepositScheme")
    public String payDepositScheme;

    @SerializedName("reserveCityPassCodeButton")
    public ButtonInfo reserveCityPassCodeButton;

    public String driverUserId;

    public String feeCollectionTip;

    public ButtonInfo applyInvoiceButton;

    @SerializedName("otherCommentTip")
    public String otherCommentTip;

    public PrivacyPhoneListAction privacyPhoneListAction;

    @SerializedName("riskManagementAppeal")
    public ButtonInfo riskManagementAppeal;
    @SerializedName("applyRefundDepositButton")
    public ButtonInfo applyRefundDepositButton;
    public String clupOrderNotice;
    public String clupOrdersSchema;
    public String promotionLogo;

    public String assignOrderUnpaidFreightTip;

    @SerializedName("overdueLogoUrl")
    public String overdueLogoUrl;

    public ButtonInfo overdueHandleButton;

    public String loadCargoTimes;

    /**
     * This and the other OrderListButtonData fields below are counted by getButtonCount but never
     * parceled.
     */
    public OrderListButtonData confirmLoadingButton;

    public OrderListButtonData sureArriveLoadAddress;

    /**
     * Adds one to getButtonCount when set, like commentBtn and refuseButton.
     */
    public ButtonInfo payBackBtn;

    public OrderListButtonData sureArriveUnLoadAddress;

    public OrderListButtonData sureUnloadingButton;

    public OrderListButtonData sureReceiptButton;

    public OrderListButtonData newPayFreightButton;

    /**
     * Unlike the OrderListButtonData fields around it, startOffButton does not add to
     * getButtonCount.
     */
    public OrderListButtonData startOffButton;

    public OrderListButtonData modifyFreightButton;

    /**
     * Not counted by getButtonCount and not written to the Parcel.
     */
    @SerializedName("driverCompleteOrderButton")
    public ButtonInfo driverCompleteOrderButton;

    public MiniProgram miniProgram;
}
