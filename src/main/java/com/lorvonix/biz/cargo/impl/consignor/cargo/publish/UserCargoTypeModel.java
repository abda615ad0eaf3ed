/*
 * Holds the data beans for a cargo-type query on the consignor publish side. A request carries a
 * check type, cargo id, city ids and scene. The response carries a list of UserCargoType entries
 * along with privilege, direct-consignor, entrust, notification and route data. UserCargoType
 * turns its small integer codes (type, isAgent, isShowUseFlow, buyoutPrice, cargoSender,
 * initStatus) into boolean helpers, so callers compare codes in one place. Each Parcelable type
 * writes its fields in writeToParcel and reads them back in its Parcel constructor in the same
 * order, and UserCargoType nests several of the other Parcelable types inside its own parcel.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.publish;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.merge.bean.data.DlgData;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;

import java.io.Serializable;
import java.util.List;

/**
 * 判断用户货源属性: 常规货源、明e保货源
 */
public class UserCargoTypeModel {

    /**
     * Request bean. The constructor sets only checkCargoType. cargoId, both city ids and scene
     * keep their Java default of 0 until their setters run.
     */
    public static class UserCargoReq implements IGsonBean {
        //用于提交货源查询最新货源标签的见面、暗标按钮
        private int checkCargoType;

        /**
         * A long, so ids beyond the int range fit. It stays 0 when setCargoId is never called.
         */
        private long cargoId;

        //出发地id
        private int startCityId;
        //到达地id
        private int endCityId;

        /**
         * A plain int code, carried exactly as the caller set it. No value is checked or mapped in
         * this class.
         */
        private int scene;

        /**
         * Equal to the default value of an unset int field. A request whose setStartCityId or
         * setEndCityId was never called therefore already carries CITY_INVALID for that city.
         */
        public static final int CITY_INVALID = 0;

        /**
         * No no-argument constructor is declared, so every request has to be built with a check
         * type.
         */
        public UserCargoReq(int checkCargoType) {
            this.checkCargoType = checkCargoType;
        }

        public long getCargoId() {
            return cargoId;
        }

        public void setCargoId(long cargoId) {
            this.cargoId = cargoId;
        }

        public int getCheckCargoType() {
            return checkCargoType;
        }

        public void setCheckCargoType(int checkCargoType) {
            this.checkCargoType = checkCargoType;
        }

        /**
         * Returns the raw id. This is CITY_INVALID (0) when no start city was set.
         */
        public int getStartCityId() {
            return startCityId;
        }

        public void setStartCityId(int startCityId) {
            this.startCityId = startCityId;
        }

        /**
         * Returns the raw id. This is CITY_INVALID (0) when no end city was set.
         */
        public int getEndCityId() {
            return endCityId;
        }

        public void setEndCityId(int endCityId) {
            this.endCityId = endCityId;
        }

        public int getScene() {
            return scene;
        }

        public void setScene(int scene) {
            this.scene = scene;
        }
    }

    /**
     * Response bean built on JsonResult and Serializable. Object and list fields are null and
     * booleans are false until they are filled, so anyone reading the getters has to handle null
     * lists and null nested objects.
     */
    public static class UserCargoTypeResp extends JsonResult implements Serializable {

        //货源构成
        private List<UserCargoType> userCargoTypeBeans;

        //已选择的成交方式
        private List<Line> selectedBargainRoutes;
        /**
         * Same Line element type as selectedBargainRoutes. Line.equals compares start and end, so
         * contains or indexOf on either list matches routes by those two ints.
         */
        private List<Line> normalSelectedRoutes;

        //普通模式长距离小车货源通知（车行货源除外）
        private DlgData cargoNotifyItem;

        //货源特权透传至rn
        private String responseBodyForRn;

        /**
         * A separate reference from the public cargoPrivilege field inside each UserCargoType. No
         * code here copies one into the other.
         */
        private CargoPrivilege cargoPrivilege;

        /**
         * The single constructor of DirectConsignorCargoType takes a Parcel, so this class never
         * builds one itself; only a setter call or deserialization fills the field.
         */
        private DirectConsignorCargoType directConsignorCargoType;

        /**
         * Public int with no getter or setter, so callers use the field directly. No value of it
         * is interpreted in this class.
         */
        public int isShowAutoRefresh;

        //是否可变更货源照片
        public boolean canUploadPicture;

        //选择地图的默认城市
        private String defaultMapSelectionCity;

        //首发和委托集权货源 车源竞价 入口权限
        private FirstHandEntrustType firstHandEntrustType;

        //是否是企业明e保新货源
        private boolean hitEnterpriseMybNewCargo;

        //是否命中五级城市
        private boolean hitNewShipperCargo;

        //0:老版本,1:新版本,-1:初始化失败
        private int addressVersion;

        /**
         * The string is stored and returned untouched. Nothing in this class parses or validates
         * it.
         */
        public String getResponseBodyForRn() {
            return responseBodyForRn;
        }

        public void setResponseBodyForRn(String responseBodyForRn) {
            this.responseBodyForRn = responseBodyForRn;
        }

        /**
         * Returns null when the response carried no privilege object, because the field has no
         * default instance.
         */
        public CargoPrivilege getCargoPrivilege() {
            return cargoPrivilege;
        }

        public void setCargoPrivilege(CargoPrivilege cargoPrivilege) {
            this.cargoPrivilege = cargoPrivilege;
        }

        public DirectConsignorCargoType getDirectConsignorCargoType() {
            return directConsignorCargoType;
        }

        public void setDirectConsignorCargoType(DirectConsignorCargoType directConsignorCargoType) {
            this.directConsignorCargoType = directConsignorCargoType;
        }

        public FirstHandEntrustType getFirstHandEntrustType() {
            return firstHandEntrustType;
        }

        public void setFirstHandEntrustType(FirstHandEntrustType firstHandEntrustType) {
            this.firstHandEntrustType = firstHandEntrustType;
        }

        public DlgData getCargoNotifyItem() {
            return cargoNotifyItem;
        }

        public void setCargoNotifyItem(DlgData cargoNotifyItem) {
            this.cargoNotifyItem = cargoNotifyItem;
        }

        /**
         * Returns the stored list reference itself, not a copy. Changes made through it are
         * visible in this response object.
         */
        public List<UserCargoType> getUserCargoTypeBeans() {
            return userCargoTypeBeans;
        }

        public void setUserCargoTypeBeans(List<UserCargoType> userCargoTypeBeans) {
            this.userCargoTypeBeans = userCargoTypeBeans;
        }

        /**
         * Returns the stored list reference, or null when it was never set.
         */
        public List<Line> getSelectedBargainRoutes() {
            return selectedBargainRoutes;
        }

        public void setSelectedBargainRoutes(List<Line> selectedBargainRoutes) {
            this.selectedBargainRoutes = selectedBargainRoutes;
        }

        public List<Line> getNormalSelectedRoutes() {
            return normalSelectedRoutes;
        }

        public void setNormalSelectedRoutes(List<Line> normalSelectedRoutes) {
            this.normalSelectedRoutes = normalSelectedRoutes;
        }

        public boolean isHitEnterpriseMybNewCargo() {
            return hitEnterpriseMybNewCargo;
        }

        public void setHitEnterpriseMybNewCargo(boolean hitEnterpriseMybNewCargo) {
            this.hitEnterpriseMybNewCargo = hitEnterpriseMybNewCargo;
        }

        public String getDefaultMapSelectionCity() {
            return defaultMapSelectionCity;
        }

        public void setDefaultMapSelectionCity(String defaultMapSelectionCity) {
            this.defaultMapSelectionCity = defaultMapSelectionCity;
        }

        public boolean isHitNewShipperCargo() {
            return hitNewShipperCargo;
        }

        public void setHitNewShipperCargo(boolean hitNewShipperCargo) {
            this.hitNewShipperCargo = hitNewShipperCargo;
        }

        /**
         * Returns the raw code with no range check. The existing field comment lists the expected
         * values, but any int that was received passes through unchanged.
         */
        public int getAddressVersion() {
            return addressVersion;
        }

        public void setAddressVersion(int addressVersion) {
            this.addressVersion = addressVersion;
        }
    }


    /**
     * Privilege flags for a cargo. Its Parcel form is the three bytes written in writeToParcel.
     */
    public static class CargoPrivilege implements Parcelable, Serializable {

        //是否小车
        private boolean useStepCargo;
        /**
         * This class has no setter for this flag, so only the Parcel constructor assigns it here.
         * An instance made with the no-argument constructor reports false.
         */
        private boolean useNewStepCargo;
        //地址组件命中需要跳新页面
        private boolean hitAddressNewPage;

        public boolean isUseStepCargo() {
            return useStepCargo;
        }

        public boolean isUseNewStepCargo() {
            return useNewStepCargo;
        }

        public void setUseStepCargo(boolean useStepCargo) {
            this.useStepCargo = useStepCargo;
        }

        public boolean isHitAddressNewPage() {
            return hitAddressNewPage;
        }

        public void setHitAddressNewPage(boolean hitAddressNewPage) {
            this.hitAddressNewPage = hitAddressNewPage;
        }


        /**
         * createFromParcel delegates to the protected Parcel constructor, which consumes the three
         * bytes that writeToParcel produced. newArray only allocates an array of nulls.
         */
        public static final Parcelable.Creator<CargoPrivilege> CREATOR = new Parcelable.Creator<CargoPrivilege>() {
            @Override
            public CargoPrivilege createFromParcel(Parcel source) {
                return new CargoPrivilege(source);
            }

            @Override
            public CargoPrivilege[] newArray(int size) {
                return new CargoPrivilege[size];
            }
        };

        /**
         * 0 means the parcel contains no special objects such as file descriptors. The three
         * booleans need none.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Three single bytes, useStepCargo first, hitAddressNewPage second and
            // useNewStepCargo third. The Parcel constructor reads them in this order.
            dest.writeByte(this.useStepCargo ? (byte) 1 : (byte) 0);
            dest.writeByte(this.hitAddressNewPage ? (byte) 1 : (byte) 0);
            dest.writeByte(this.useNewStepCargo ? (byte) 1 : (byte) 0);
        }

        /**
         * Leaves all three flags false. UserCargoType parcels a CargoPrivilege the same way
         * whether it was built here or from a Parcel.
         */
        public CargoPrivilege() {
        }

        /**
         * Each byte turns into a boolean by a non-zero test, so the 1 written for true reads back
         * as true and 0 as false. Reading one byte too many or too few would shift every flag.
         */
        protected CargoPrivilege(Parcel in) {
            this.useStepCargo = in.readByte() != 0;
            this.hitAddressNewPage = in.readByte() != 0;
            this.useNewStepCargo = in.readByte() != 0;
        }

    }

    /**
     * Parcelable wrapper for a single boolean flag. The parcel form is exactly one byte.
     */
    public static class DirectConsignorCargoType implements Parcelable, Serializable {

        //是否直接货主货源
        private boolean directConsignorCargo;

        public boolean isDirectConsignorCargo() {
            return directConsignorCargo;
        }

        public void setDirectConsignorCargo(boolean directConsignorCargo) {
            this.directConsignorCargo = directConsignorCargo;
        }

        /**
         * This is the only constructor declared, so the class has no no-argument constructor. Code
         * in this file obtains instances only through CREATOR.
         */
        protected DirectConsignorCargoType(Parcel in) {
            this.directConsignorCargo = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes 1 for true and 0 for false, which the non-zero test in the Parcel constructor
            // turns back into the same boolean.
            dest.writeByte(this.directConsignorCargo ? (byte) 1 : (byte) 0);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Both methods delegate directly. newArray returns an array whose slots are all null.
         */
        public static final Creator<DirectConsignorCargoType> CREATOR = new Creator<DirectConsignorCargoType>() {
            @Override
            public DirectConsignorCargoType createFromParcel(Parcel in) {
                return new DirectConsignorCargoType(in);
            }

            @Override
            public DirectConsignorCargoType[] newArray(int size) {
                return new DirectConsignorCargoType[size];
            }
        };
    }

    /**
     * Parcelable holder for a status int and a schema string. The parcel form is an int followed
     * by a string.
     */
    public static class FirstHandEntrustType implements Parcelable, Serializable {

        private int firstHandCargoInteractiveStatus;

        /**
         * The empty-string initializer runs before the Parcel constructor body, which then
         * replaces it with the value read. After unparcelling, the field holds exactly what was
         * written, null included.
         */
        private String schemaUrl = "";

        /**
         * Reads the int first and the string second, matching writeToParcel. Swapping the order on
         * either side would make the reads misinterpret the data.
         */
        protected FirstHandEntrustType(Parcel in) {
            this.firstHandCargoInteractiveStatus = in.readInt();
            this.schemaUrl = in.readString();
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order, int then string, must stay aligned with the protected Parcel
            // constructor above.
            dest.writeInt(this.firstHandCargoInteractiveStatus);
            dest.writeString(this.schemaUrl);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<FirstHandEntrustType> CREATOR = new Creator<FirstHandEntrustType>() {

            @Override
            public FirstHandEntrustType createFromParcel(Parcel source) {
                return new FirstHandEntrustType(source);
            }

            @Override
            public FirstHandEntrustType[] newArray(int size) {
                return new FirstHandEntrustType[size];
            }
        };

        /**
         * Returns the raw status code. No value is mapped to a meaning in this class.
         */
        public int getFirstHandCargoInteractiveStatus() {
            return firstHandCargoInteractiveStatus;
        }

        public void setFirstHandCargoInteractiveStatus(int firstHandCargoInteractiveStatus) {
            this.firstHandCargoInteractiveStatus = firstHandCargoInteractiveStatus;
        }

        public String getSchemaUrl() {
            return schemaUrl;
        }

        /**
         * Accepts null, which then becomes what writeToParcel writes for this field.
         */
        public void setSchemaUrl(String schemaUrl) {
            this.schemaUrl = schemaUrl;
        }
    }

    public static class UserCargoType implements Parcelable, IGsonBean, Serializable {
        /**
         * isNormal, isMYB and isCompanyMYB each compare type against one of these three codes. A
         * type outside 0 to 2, for example 5, makes all three return false.
         */
        public static final int NORMAL = 0; // 常规货源
        public static final int MYM = 1;    // 明e保货源 个人
        public static final int ENTERPRISE = 2; // 明e保货源 企业

        //当前货源类型
        private int type;
        // 类型标题
        private String title;
        // 是否支持保价 是否支持明e保货源 0：不支持； 1：支持
        private int isSupportEnsurePay;
        //明e保android客户端 单独使用
        private String ensurePayMsg;
        //明e保 货源金额下方高亮提示
        private String highlightMsg;
        //是否显示小车货源数字
        private int isShowNotUseMsg;
        //最新政策web查看详情-详情地址
        private String detailUrl;
        // 是否展示货源发布使用流程 0 不展示，1展示
        private int isShowUseFlow;
        //常规货源单选反选日历提示具体内容
        private String noticeTips;
        //常规货源单选反选日历跳转网页地址
        private String noticeUrl;
        //明E保二次选择弹窗标题
        private String manyunbaoShowMsg;
        // 是否是代发货源 0：不支持代发货源 ；1：支持代发货源 ；2：支持挂靠报价
        private int isAgent;
        //长途议价单选反选日历提示具体内容
        private String bargainModeTips;
        //长途议价单选反选日历跳转网页地址
        private String bargainModeTipsLinkText;
        /**
         * Completes the bargain-mode tip group with bargainModeTips and bargainModeTipsLinkText.
         * The three are parcelled back to back in that order.
         */
        private String bargainModeTipsLinkScheme;
        //长途常规单选反选日历提示具体内容
        private String normalModeTips;
        //长途常规单选反选日历跳转网页地址
        private String normalModeTipsLinkText;
        /**
         * Completes the normal-mode tip group with normalModeTips and normalModeTipsLinkText. They
         * are parcelled back to back right after the bargain-mode group.
         */
        private String normalModeTipsLinkScheme;
        //是否提示明e保货源代捡代卸服务开通弹框
        private Boolean securedTransactionsCargoCreateDialogFlag;
        //是否显示货物类别
        @SerializedName("showCargoCategory")
        private boolean isShowCargoCategory;

        //交易方式
        private List<TransactionModeEntity> transactionalModelList;
        // 押金协议地址
        private String depositTransactionalAgreementUrl;
        //是否支持买断价，1：支持；0：不支持
        private int buyoutPrice;
        //买断价货源发布成功之后的活动链接
        private String buyoutPriceActivityUrl;
        /**
         * Parcelled as a single byte right after buyoutPriceActivityUrl.
         */
        private boolean limitRightDialogSwitch;
        /**
         * Parcelled right after limitRightDialogSwitch, followed by weakRelationAdvertUrl.
         */
        private String strongRelationAdvertUrl;
        /**
         * Parcelled right before the three agreement lists.
         */
        private String weakRelationAdvertUrl;

        //买断价协议url
        private List<AgreementEntity> buyoutPriceAgreement;

        //竞价协议url
        private List<AgreementEntity> biddingCargoAgreement;

        //议价协议url
        @SerializedName("negotiationCargoAgreement")
        private List<AgreementEntity> bargainCargoAgreement;

        //用于货主发货源交易方式中文字下方的协议标题
        private String agreementTitle;

        /**
         * Plain string, parcelled right after agreementTitle.
         */
        private String tipsForTelModel;

        //买断价温馨提示
        private String tipsForBuyoutPriceModel;

        //跳转买断价权益url
        private String urlForBuyoutPriceEquity;

        /**
         * Independent of the buyoutPrice code. buyoutPriceEnable reads only buyoutPrice and never
         * this flag.
         */
        private boolean forceBuyoutPriceSwitch;

        //买断价时，达到重量阈值即不允许修改运价
        private double thresholdWeightForBuyoutPrice;

        //货源发货身份，1 为个人货主
        private int cargoSender;

        /**
         * Plain string, parcelled right after cargoSender.
         */
        private String tipsForReturnDeposit;

        /**
         * Plain string, parcelled right before initStatus.
         */
        private String selectedNormalTipsDesc;

        //缺省单是否 切换到 常规模式
        private int initStatus;

        //竞价货源头部的服务提示文案
        private String serviceTipsForCompetitiveCargoHeader;

        //交易模式 确权 的 按钮 logo
        private String cargoSecuredTranLogo;

        /**
         * Parcelled as one byte, right before the depositGuarantee list.
         */
        private boolean abTestSwitch;

        /**
         * A public field with no accessor. The JSON key equals the field name. Its element type
         * supplies the CREATOR that the Parcel constructor uses to rebuild the list.
         */
        @SerializedName("depositGuarantee")
        public List<CargoDepositGuarantee> depositGuarantee;

        /**
         * Plain string, parcelled right after depositGuarantee.
         */
        private String tipsForBiddingModel;

        /**
         * Parcelled with writeParcelable, so the class name travels with the object and a null
         * reference is preserved as null.
         */
        @SerializedName("authorizedBounced")
        private AuthorizedBouncedData authorizedBounced;

        /**
         * Plain string, parcelled right after authorizedBounced.
         */
        private String tipsForNegotiationModel;

        /**
         * Parcelled as one byte, right before
         * requireNormalCompetitiveCargoExpectFreightOfTelModel.
         */
        private boolean showBiddingModel;

        public String getTipsForNegotiationModel() {
            return tipsForNegotiationModel;
        }

        public void setTipsForNegotiationModel(String tipsForNegotiationModel) {
            this.tipsForNegotiationModel = tipsForNegotiationModel;
        }

        public boolean isShowBiddingModel() {
            return showBiddingModel;
        }

        public void setShowBiddingModel(boolean showBiddingModel) {
            this.showBiddingModel = showBiddingModel;
        }

        public AuthorizedBouncedData getAuthorizedBounced() {
            return authorizedBounced;
        }

        public void setAuthorizedBounced(AuthorizedBouncedData authorizedBounced) {
            this.authorizedBounced = authorizedBounced;
        }

        public String getTipsForBiddingModel() {
            return tipsForBiddingModel;
        }

        public void setTipsForBiddingModel(String tipsForBiddingModel) {
            this.tipsForBiddingModel = tipsForBiddingModel;
        }

        public String getCargoSecuredTranLogo() {
            return cargoSecuredTranLogo;
        }

        public void setCargoSecuredTranLogo(String cargoSecuredTranLogo) {
            this.cargoSecuredTranLogo = cargoSecuredTranLogo;
        }


        /**
         * 是否个人货主
         */
        public boolean isPersonalConsignor() {
            // True only when cargoSender is 1. The default 0 and every other value give false.
            return cargoSender == 1;
        }

        /**
         * 是否可切换到常规模式，initStatus 为 2 时可切换
         */
        public boolean canChangeNormalWellModel() {
            // The default initStatus of 0 gives false, as does any value other than 2.
            return initStatus == 2;
        }

        public String getAgreementTitle() {
            return agreementTitle;
        }

        public void setAgreementTitle(String agreementTitle) {
            this.agreementTitle = agreementTitle;
        }

        public List<AgreementEntity> getBuyoutPriceAgreement() {
            return buyoutPriceAgreement;
        }

        public void setBuyoutPriceAgreement(List<AgreementEntity> buyoutPriceAgreement) {
            this.buyoutPriceAgreement = buyoutPriceAgreement;
        }

        public List<AgreementEntity> getBiddingCargoAgreement() {
            return biddingCargoAgreement;
        }

        public void setBiddingCargoAgreement(List<AgreementEntity> biddingCargoAgreement) {
            this.biddingCargoAgreement = biddingCargoAgreement;
        }

        public List<AgreementEntity> getBargainCargoAgreement() {
            return bargainCargoAgreement;
        }

        public void setBargainCargoAgreement(List<AgreementEntity> bargainCargoAgreement) {
            this.bargainCargoAgreement = bargainCargoAgreement;
        }

        public boolean isShowCargoCategory() {
            return isShowCargoCategory;
        }

        public void setShowCargoCategory(boolean showCargoCategory) {
            isShowCargoCategory = showCargoCategory;
        }

        /**
         * All other fields stay at their defaults: strings and lists null, ints 0, booleans false.
         * So isNormal is true, while isAgent and buyoutPriceEnable are false.
         */
        public UserCargoType() {
            //默认类型是常规货源
            this.type = 0;
        }

        /**
         * Sets only type and title. Nothing checks that type is one of the three codes.
         */
        public UserCargoType(int type, String title) {
            this.type = type;
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getIsSupportEnsurePay() {
            return isSupportEnsurePay;
        }

        public void setIsSupportEnsurePay(int isSupportEnsurePay) {
            this.isSupportEnsurePay = isSupportEnsurePay;
        }

        public String getEnsurePayMsg() {
            return ensurePayMsg;
        }

        public void setEnsurePayMsg(String ensurePayMsg) {
            this.ensurePayMsg = ensurePayMsg;
        }

        public String getHighlightMsg() {
            return highlightMsg;
        }

        public void setHighlightMsg(String highlightMsg) {
            this.highlightMsg = highlightMsg;
        }

        public int getIsShowNotUseMsg() {
            return isShowNotUseMsg;
        }

        public void setIsShowNotUseMsg(int isShowNotUseMsg) {
            this.isShowNotUseMsg = isShowNotUseMsg;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public void setDetailUrl(String detailUrl) {
            this.detailUrl = detailUrl;
        }

        public String getNoticeTips() {
            return noticeTips;
        }

        public void setNoticeTips(String noticeTips) {
            this.noticeTips = noticeTips;
        }

        public String getNoticeUrl() {
            return noticeUrl;
        }

        public void setNoticeUrl(String noticeUrl) {
            this.noticeUrl = noticeUrl;
        }

        public int getIsShowUseFlow() {
            return isShowUseFlow;
        }

        public void setIsShowUseFlow(int isShowUseFlow) {
            this.isShowUseFlow = isShowUseFlow;
        }

        /**
         * Also true for an instance built with the no-argument constructor, because it sets type
         * to 0.
         */
        public boolean isNormal() {
            return type == NORMAL;
        }

        public boolean isMYB() {
            return type == MYM;
        }

        public boolean isCompanyMYB() {
            return type == ENTERPRISE;
        }

        /**
         * True for codes 1 and 2, the same cases where isMYB or isCompanyMYB holds. NORMAL and
         * unknown codes give false.
         */
        public boolean shouldShowTractionModelTag() {
            return type == ENTERPRISE || type == MYM;
        }

        /**
         * Reads isShowUseFlow. 1 gives true, while 0 or any other value gives false.
         */
        public boolean isShowUseStep() {
            return isShowUseFlow == 1;
        }


        public String getManyunbaoShowMsg() {
            return manyunbaoShowMsg;
        }

        public void setManyunbaoShowMsg(String manyunbaoShowMsg) {
            this.manyunbaoShowMsg = manyunbaoShowMsg;
        }

        /**
         * Returns the raw code. isAgent() and isCompanyQuote() interpret it.
         */
        public int getIsAgent() {
            return isAgent;
        }

        public void setIsAgent(int isAgent) {
            this.isAgent = isAgent;
        }

        /**
         * True only for code 1. Code 2 gives false here and true in isCompanyQuote, so the two
         * helpers are never both true.
         */
        public boolean isAgent() {
            return isAgent == 1;
        }

        public boolean isCompanyQuote() {
            return isAgent == 2;
        }


        public String getBargainModeTips() {
            return bargainModeTips;
        }

        public void setBargainModeTips(String bargainModeTips) {
            this.bargainModeTips = bargainModeTips;
        }

        public String getBargainModeTipsLinkText() {
            return bargainModeTipsLinkText;
        }

        public void setBargainModeTipsLinkText(String bargainModeTipsLinkText) {
            this.bargainModeTipsLinkText = bargainModeTipsLinkText;
        }

        public String getBargainModeTipsLinkScheme() {
            return bargainModeTipsLinkScheme;
        }

        public void setBargainModeTipsLinkScheme(String bargainModeTipsLinkScheme) {
            this.bargainModeTipsLinkScheme = bargainModeTipsLinkScheme;
        }

        public String getNormalModeTips() {
            return normalModeTips;
        }

        public void setNormalModeTips(String normalModeTips) {
            this.normalModeTips = normalModeTips;
        }

        public String getNormalModeTipsLinkText() {
            return normalModeTipsLinkText;
        }

        public void setNormalModeTipsLinkText(String normalModeTipsLinkText) {
            this.normalModeTipsLinkText = normalModeTipsLinkText;
        }

        public String getNormalModeTipsLinkScheme() {
            return normalModeTipsLinkScheme;
        }

        public void setNormalModeTipsLinkScheme(String normalModeTipsLinkScheme) {
            this.normalModeTipsLinkScheme = normalModeTipsLinkScheme;
        }

        /**
         * A boxed Boolean, so an absent value stays null instead of becoming false. Callers that
         * unbox it must check for null first.
         */
        public Boolean getSecuredTransactionsCargoCreateDialogFlag() {
            return securedTransactionsCargoCreateDialogFlag;
        }

        public void setSecuredTransactionsCargoCreateDialogFlag(Boolean securedTransactionsCargoCreateDialogFlag) {
            this.securedTransactionsCargoCreateDialogFlag = securedTransactionsCargoCreateDialogFlag;
        }

        /**
         * Returns the stored list or null. Each element holds a type string and a text string.
         */
        public List<TransactionModeEntity> getTransactionalModelList() {
            return transactionalModelList;
        }

        public void setTransactionalModelList(List<TransactionModeEntity> transactionalModelList) {
            this.transactionalModelList = transactionalModelList;
        }

        public String getDepositTransactionalAgreementUrl() {
            return depositTransactionalAgreementUrl;
        }

        public void setDepositTransactionalAgreementUrl(String depositTransactionalAgreementUrl) {
            this.depositTransactionalAgreementUrl = depositTransactionalAgreementUrl;
        }

        public int getBuyoutPrice() {
            return buyoutPrice;
        }

        public void setBuyoutPrice(int buyoutPrice) {
            this.buyoutPrice = buyoutPrice;
        }

        /**
         * True only for code 1. The default 0 or any other value disables it.
         */
        public boolean buyoutPriceEnable() {
            return buyoutPrice == 1;
        }

        public String getBuyoutPriceActivityUrl() {
            return buyoutPriceActivityUrl;
        }

        public void setBuyoutPriceActivityUrl(String buyoutPriceActivityUrl) {
            this.buyoutPriceActivityUrl = buyoutPriceActivityUrl;
        }


        public boolean isLimitRightDialogSwitch() {
            return limitRightDialogSwitch;
        }

        public void setLimitRightDialogSwitch(boolean limitRightDialogSwitch) {
            this.limitRightDialogSwitch = limitRightDialogSwitch;
        }

        public String getStrongRelationAdvertUrl() {
            return strongRelationAdvertUrl;
        }

        public void setStrongRelationAdvertUrl(String strongRelationAdvertUrl) {
            this.strongRelationAdvertUrl = strongRelationAdvertUrl;
        }

        public String getWeakRelationAdvertUrl() {
            return weakRelationAdvertUrl;
        }

        public void setWeakRelationAdvertUrl(String weakRelationAdvertUrl) {
            this.weakRelationAdvertUrl = weakRelationAdvertUrl;
        }

        public String getTipsForTelModel() {
            return tipsForTelModel;
        }

        public void setTipsForTelModel(String tipsForTelModel) {
            this.tipsForTelModel = tipsForTelModel;
        }

        public String getTipsForBuyoutPriceModel() {
            return tipsForBuyoutPriceModel;
        }

        public void setTipsForBuyoutPriceModel(String tipsForBuyoutPriceModel) {
            this.tipsForBuyoutPriceModel = tipsForBuyoutPriceModel;
        }

        public String getUrlForBuyoutPriceEquity() {
            return urlForBuyoutPriceEquity;
        }

        public void setUrlForBuyoutPriceEquity(String urlForBuyoutPriceEquity) {
            this.urlForBuyoutPriceEquity = urlForBuyoutPriceEquity;
        }

        public boolean isForceBuyoutPriceSwitch() {
            return forceBuyoutPriceSwitch;
        }

        public void setForceBuyoutPriceSwitch(boolean forceBuyoutPriceSwitch) {
            this.forceBuyoutPriceSwitch = forceBuyoutPriceSwitch;
        }

        /**
         * Only stored and parcelled here. No weight comparison is made in this class.
         */
        public double getThresholdWeightForBuyoutPrice() {
            return thresholdWeightForBuyoutPrice;
        }

        public void setThresholdWeightForBuyoutPrice(double thresholdWeightForBuyoutPrice) {
            this.thresholdWeightForBuyoutPrice = thresholdWeightForBuyoutPrice;
        }

        public int getCargoSender() {
            return cargoSender;
        }

        public void setCargoSender(int cargoSender) {
            this.cargoSender = cargoSender;
        }

        public String getTipsForReturnDeposit() {
            return tipsForReturnDeposit;
        }

        public void setTipsForReturnDeposit(String tipsForReturnDeposit) {
            this.tipsForReturnDeposit = tipsForReturnDeposit;
        }

        public String getSelectedNormalTipsDesc() {
            return selectedNormalTipsDesc;
        }

        public void setSelectedNormalTipsDesc(String selectedNormalTipsDesc) {
            this.selectedNormalTipsDesc = selectedNormalTipsDesc;
        }

        public int getInitStatus() {
            return initStatus;
        }

        public void setInitStatus(int initStatus) {
            this.initStatus = initStatus;
        }

        public String getServiceTipsForCompetitiveCargoHeader() {
            return serviceTipsForCompetitiveCargoHeader;
        }

        public void setServiceTipsForCompetitiveCargoHeader(String serviceTipsForCompetitiveCargoHeader) {
            this.serviceTipsForCompetitiveCargoHeader = serviceTipsForCompetitiveCargoHeader;
        }

        public boolean isAbTestSwitch() {
            return abTestSwitch;
        }

        public void setAbTestSwitch(boolean abTestSwitch) {
            this.abTestSwitch = abTestSwitch;
        }

        /**
         * Declared after its siblings, but its place in the parcel is fixed by writeToParcel,
         * where it is the last field written.
         */
        private boolean showTodayOrTomorrowSelect;

        public boolean isShowTodayOrTomorrowSelect() {
            return showTodayOrTomorrowSelect;
        }

        public void setShowTodayOrTomorrowSelect(boolean showTodayOrTomorrowSelect) {
            this.showTodayOrTomorrowSelect = showTodayOrTomorrowSelect;
        }

        /**
         * createFromParcel calls the protected Parcel constructor. newArray returns an array of
         * nulls.
         */
        public static final Creator<UserCargoType> CREATOR = new Creator<UserCargoType>() {
            @Override
            public UserCargoType createFromParcel(Parcel source) {
                return new UserCargoType(source);
            }

            @Override
            public UserCargoType[] newArray(int size) {
                return new UserCargoType[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here defines the parcel layout. The Parcel constructor reads the
            // same fields in the same sequence, so a new field has to go at the same position on
            // both sides; a mismatch shifts every later read.
            dest.writeInt(this.type);
            dest.writeString(this.title);
            dest.writeInt(this.isSupportEnsurePay);
            dest.writeString(this.ensurePayMsg);
            dest.writeString(this.highlightMsg);
            dest.writeInt(this.isShowNotUseMsg);
            dest.writeString(this.detailUrl);
            dest.writeString(this.noticeTips);
            dest.writeString(this.noticeUrl);
            dest.writeInt(this.isShowUseFlow);
            dest.writeString(this.manyunbaoShowMsg);
            dest.writeInt(this.isAgent);
            dest.writeString(this.bargainModeTips);
            dest.writeString(this.bargainModeTipsLinkText);
            dest.writeString(this.bargainModeTipsLinkScheme);
            dest.writeString(this.normalModeTips);
            dest.writeString(this.normalModeTipsLinkText);
            dest.writeString(this.normalModeTipsLinkScheme);
            // writeValue writes a type tag with the Boolean, so null comes back as null from
            // readValue instead of being forced to false.
            dest.writeValue(this.securedTransactionsCargoCreateDialogFlag);
            // Each boolean takes one byte: 1 for true, 0 for false.
            dest.writeByte(this.isShowCargoCategory ? (byte) 1 : (byte) 0);
            // writeTypedList writes the size and then each element through its own writeToParcel.
            // A null list is written as size -1, and createTypedArrayList returns null for it.
            dest.writeTypedList(this.transactionalModelList);
            dest.writeString(this.depositTransactionalAgreementUrl);
            dest.writeInt(this.buyoutPrice);
            dest.writeString(this.buyoutPriceActivityUrl);
            dest.writeByte(this.limitRightDialogSwitch ? (byte) 1 : (byte) 0);
            dest.writeString(this.strongRelationAdvertUrl);
            dest.writeString(this.weakRelationAdvertUrl);
            dest.writeTypedList(this.buyoutPriceAgreement);
            dest.writeTypedList(this.biddingCargoAgreement);
            dest.writeTypedList(this.bargainCargoAgreement);
            dest.writeString(this.agreementTitle);
            dest.writeString(this.tipsForTelModel);
            dest.writeString(this.tipsForBuyoutPriceModel);
            dest.writeString(this.urlForBuyoutPriceEquity);
            dest.writeByte(this.forceBuyoutPriceSwitch ? (byte) 1 : (byte) 0);
            // Written as a double and read back with readDouble, so the exact value round-trips.
            dest.writeDouble(this.thresholdWeightForBuyoutPrice);
            dest.writeInt(this.cargoSender);
            dest.writeString(this.tipsForReturnDeposit);
            dest.writeString(this.selectedNormalTipsDesc);
            dest.writeInt(this.initStatus);
            dest.writeString(this.serviceTipsForCompetitiveCargoHeader);
            dest.writeString(this.cargoSecuredTranLogo);
            dest.writeByte(this.abTestSwitch ? (byte) 1 : (byte) 0);
            dest.writeTypedList(this.depositGuarantee);
            dest.writeString(this.tipsForBiddingModel);
            // writeParcelable writes the class name before the object, so readParcelable needs a
            // class loader that can resolve it.
            dest.writeParcelable(this.authorizedBounced, flags);
            dest.writeString(this.tipsForNegotiationModel);
            dest.writeByte(this.showBiddingModel ? (byte) 1 : (byte) 0);
            // A public field, written in this slot between showBiddingModel and cargoPrivilege
            // regardless of where the field is declared.
            dest.writeByte(this.requireNormalCompetitiveCargoExpectFreightOfTelModel ? (byte) 1 : (byte) 0);
            // Nests the three-byte CargoPrivilege form inside this parcel. A null privilege is
            // written as a null class name and reads back as null.
            dest.writeParcelable(this.cargoPrivilege, flags);
            // A single AgreementEntity, parcelled the same way and read back with
            // AgreementEntity's class loader.
            dest.writeParcelable(this.confirmAgreement, flags);
            dest.writeByte(this.showTodayOrTomorrowSelect ? (byte) 1 : (byte) 0);
        }

        /**
         * Mirrors writeToParcel call for call. Each read consumes the next value in the parcel, so
         * reading depends purely on position.
         */
        protected UserCargoType(Parcel in) {
            this.type = in.readInt();
            this.title = in.readString();
            this.isSupportEnsurePay = in.readInt();
            this.ensurePayMsg = in.readString();
            this.highlightMsg = in.readString();
            this.isShowNotUseMsg = in.readInt();
            this.detailUrl = in.readString();
            this.noticeTips = in.readString();
            this.noticeUrl = in.readString();
            this.isShowUseFlow = in.readInt();
            this.manyunbaoShowMsg = in.readString();
            this.isAgent = in.readInt();
            this.bargainModeTips = in.readString();
            this.bargainModeTipsLinkText = in.readString();
            this.bargainModeTipsLinkScheme = in.readString();
            this.normalModeTips = in.readString();
            this.normalModeTipsLinkText = in.readString();
            this.normalModeTipsLinkScheme = in.readString();
            // The cast is needed because readValue returns Object. A null that was written with
            // writeValue comes back as null.
            this.securedTransactionsCargoCreateDialogFlag = (Boolean) in.readValue(Boolean.class.getClassLoader());
            this.isShowCargoCategory = in.readByte() != 0;
            // Builds a new list with TransactionModeEntity.CREATOR, or returns null when a null
            // list was written.
            this.transactionalModelList = in.createTypedArrayList(TransactionModeEntity.CREATOR);
            this.depositTransactionalAgreementUrl = in.readString();
            this.buyoutPrice = in.readInt();
            this.buyoutPriceActivityUrl = in.readString();
            this.limitRightDialogSwitch = in.readByte() != 0;
            this.strongRelationAdvertUrl = in.readString();
            this.weakRelationAdvertUrl = in.readString();
            // The three agreement lists are read in the same order they were written: buyout,
            // bidding, then bargain.
            this.buyoutPriceAgreement = in.createTypedArrayList(AgreementEntity.CREATOR);
            this.biddingCargoAgreement = in.createTypedArrayList(AgreementEntity.CREATOR);
            this.bargainCargoAgreement = in.createTypedArrayList(AgreementEntity.CREATOR);
            this.agreementTitle = in.readString();
            this.tipsForTelModel = in.readString();
            this.tipsForBuyoutPriceModel = in.readString();
            this.urlForBuyoutPriceEquity = in.readString();
            this.forceBuyoutPriceSwitch = in.readByte() != 0;
            this.thresholdWeightForBuyoutPrice = in.readDouble();
            this.cargoSender = in.readInt();
            this.tipsForReturnDeposit = in.readString();
            this.selectedNormalTipsDesc = in.readString();
            this.initStatus = in.readInt();
            this.serviceTipsForCompetitiveCargoHeader = in.readString();
            this.cargoSecuredTranLogo = in.readString();
            this.abTestSwitch = in.readByte() != 0;
            // Rebuilds the list with the element type's CREATOR, in the slot right after
            // abTestSwitch.
            this.depositGuarantee = in.createTypedArrayList(CargoDepositGuarantee.CREATOR);
            this.tipsForBiddingModel = in.readString();
            // Uses AuthorizedBouncedData's class loader to resolve the class name written by
            // writeParcelable.
            this.authorizedBounced = in.readParcelable(AuthorizedBouncedData.class.getClassLoader());
            this.tipsForNegotiationModel = in.readString();
            this.showBiddingModel = in.readByte() != 0;
            this.requireNormalCompetitiveCargoExpectFreightOfTelModel = in.readByte() != 0;
            // Uses CargoPrivilege's class loader. The nested constructor then reads its three
            // bytes.
            this.cargoPrivilege = in.readParcelable(CargoPrivilege.class.getClassLoader());
            this.confirmAgreement = in.readParcelable(AgreementEntity.class.getClassLoader());
            this.showTodayOrTomorrowSelect = in.readByte() != 0;
        }

        public boolean requireNormalCompetitiveCargoExpectFreightOfTelModel; //小吨常规竞价货源发布期望运价是否必填。false：运价默认一口价不展示期望运价组件；true:竞价货源，运价必填

        /**
         * A public field, separate from the private cargoPrivilege field of UserCargoTypeResp. It
         * may be null, and null survives parcelling.
         */
        public CargoPrivilege cargoPrivilege;

        /**
         * A public field that may be null. It is parcelled through AgreementEntity's own
         * two-string form.
         */
        public AgreementEntity confirmAgreement;

    }

    /**
     * Package-private pair of ints held in the response's route lists. It is Serializable so those
     * lists serialize with the response.
     */
    static class Line implements Serializable {

        /**
         * No validation is done, so start may be larger than end.
         */
        public Line(int start, int end) {
            this.start = start;
            this.end = end;
        }

        public int start;
        public int end;

        /**
         * Line(3,5) equals Line(3,5) but not Line(5,3). A null or non-Line argument returns false,
         * because instanceof fails for it.
         */
        @Override
        public boolean equals(Object o) {
            if (o instanceof Line) {
                Line line = (Line) o;
                return start == line.start && end == line.end;
            }
            return false;
        }
    }

    /**
     * Parcelable pair of strings, type then text, with public fields and no accessors.
     */
    public static class TransactionModeEntity implements Parcelable, Serializable {

        //交易方式类型:MYM_CARGO:明e保竞价货源 MYM_CAR:明e保竞车成交 CONTINUED_MONTH 包月成交 TEL_NONE 不留电话成交 INSTALLMENT:分期竞车成交
        public String type;
        /**
         * Free text, parcelled right after type.
         */
        public String text;//文字描述

        /**
         * Delegates to the protected Parcel constructor. newArray returns an array of nulls.
         */
        public static final Parcelable.Creator<TransactionModeEntity> CREATOR = new Parcelable.Creator<TransactionModeEntity>() {
            @Override
            public TransactionModeEntity createFromParcel(Parcel source) {
                return new TransactionModeEntity(source);
            }

            @Override
            public TransactionModeEntity[] newArray(int size) {
                return new TransactionModeEntity[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order, type then text, must match the Parcel constructor.
            dest.writeString(this.type);
            dest.writeString(this.text);
        }

        /**
         * Leaves both strings null.
         */
        public TransactionModeEntity() {
        }

        /**
         * Reads type first and text second, mirroring writeToParcel.
         */
        protected TransactionModeEntity(Parcel in) {
            this.type = in.readString();
            this.text = in.readString();
        }
    }

    /**
     * Parcelable holder for an agreement URL and name. Its fields and Parcel constructor are
     * package-private, and no no-argument constructor is declared, so code in this file obtains
     * instances only through CREATOR.
     */
    public static class AgreementEntity implements Parcelable, Serializable {
        String agreementUrl;
        String agreementName;

        public String getAgreementUrl() {
            return agreementUrl;
        }

        public void setAgreementUrl(String agreementUrl) {
            this.agreementUrl = agreementUrl;
        }

        public String getAgreementName() {
            return agreementName;
        }

        public void setAgreementName(String agreementName) {
            this.agreementName = agreementName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order, URL then name, must match the Parcel constructor.
            dest.writeString(this.agreementUrl);
            dest.writeString(this.agreementName);
        }

        /**
         * Reads the URL first and the name second, mirroring writeToParcel.
         */
        AgreementEntity(Parcel in) {
            this.agreementUrl = in.readString();
            this.agreementName = in.readString();
        }

        /**
         * Used by UserCargoType to rebuild the three agreement lists. newArray returns an array of
         * nulls.
         */
        public static final Creator<AgreementEntity> CREATOR = new Creator<AgreementEntity>() {
            @Override
            public AgreementEntity createFromParcel(Parcel parcel) {
                return new AgreementEntity(parcel);
            }

            @Override
            public AgreementEntity[] newArray(int i) {
                return new AgreementEntity[i];
            }
        };
    }

    /**
     * 权益不足二次弹窗展示信息
     * title 标题
     * content 展示信息
     * buttonType 按钮状态
     */
    public static class AuthorizedBouncedData implements Parcelable, Serializable {

        // 弹窗标题
        @SerializedName("title")
        private String title;

        //弹窗展示信息
        @SerializedName("content")
        private String content;

        //按钮状态
        @SerializedName("buttonType")
        private int buttonType;

        /**
         * Returns the dialog title mapped from the JSON key title, or null if none was given.
         */
        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Returns buttonType even though the accessor is named getButton. The JSON key stays
         * buttonType.
         */
        public int getButton() {
            return buttonType;
        }

        /**
         * True only when buttonType is 1. The default 0 or any other value gives false.
         */
        public boolean isForceSate() {
            return buttonType == 1;
        }

        /**
         * Writes buttonType, the same field that getButton and isForceSate read.
         */
        public void setButton(int buttonType) {
            this.buttonType = buttonType;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order is title, content, then buttonType, and the Parcel constructor must
            // follow it.
            dest.writeString(this.title);
            dest.writeString(this.content);
            dest.writeInt(this.buttonType);
        }

        /**
         * Reads title, content and buttonType in write order. This is the only constructor
         * declared, so instances come only from CREATOR or deserialization.
         */
        protected AuthorizedBouncedData(Parcel in) {
            this.title = in.readString();
            this.content = in.readString();
            this.buttonType = in.readInt();
        }

        /**
         * UserCargoType's readParcelable reaches this CREATOR through the class name written
         * before the object. newArray returns an array of nulls.
         */
        public static final Creator<AuthorizedBouncedData> CREATOR = new Creator<AuthorizedBouncedData>() {
            @Override
            public AuthorizedBouncedData createFromParcel(Parcel source) {
                return new AuthorizedBouncedData(source);
            }

            @Override
            public AuthorizedBouncedData[] newArray(int size) {
                return new AuthorizedBouncedData[size];
            }
        };
    }

}
