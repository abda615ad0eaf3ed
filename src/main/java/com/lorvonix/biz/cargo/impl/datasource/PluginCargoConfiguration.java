/*
 * Holds, as one lazily created instance, the key-to-label tables that cargo screens use for
 * loading methods, units, cargo names, pay methods, truck use styles and filter ranges. The
 * constructor first fills the fixed tables from literals, then fills the server-driven tables
 * through refreshData, which reads CargoDynamicConfigDataSource and NewConfigUtil. It also
 * registers a listener so refreshData runs again whenever the dynamic options update. Static
 * accessors return the live table objects, so callers see later refreshes without asking again. A
 * set of string predicates classifies company pay-method codes by the payment parts they include.
 */
package com.lorvonix.biz.cargo.impl.datasource;

import com.mb.cargomatch.old.datasource.NearByDistanceBean;

import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;
import android.preference.PreferenceManager;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.common.accessibility.FontScaleConfig;
import com.lorvonix.biz.cargo.impl.util.NewConfigUtil;
import com.lorvonix.biz.cargomatch.common.list.list.filter.FilterAttrBean;
import com.lorvonix.biz.cargomatch.common.list.list.model.TruckLengthBean;
import com.lorvonix.biz.host.api.cargo.CargoFormatter;
import com.lorvonix.biz.host.api.cargo.dynamic.ConfigOptionBean;
import com.lorvonix.biz.host.api.cargo.metadata.AttributeApi;
import com.lorvonix.biz.host.api.cargo.metadata.AttributeBean;
import com.lorvonix.biz.host.api.cargo.metadata.StringAttributeApi;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 集中管理货源属性配置的单例
 */
public class PluginCargoConfiguration {
    /**
     * Each table is created once in the constructor and never replaced. Refreshes only clear and
     * refill it, so a reference a caller keeps stays current.
     */
    private AttributeApi<Integer, String> loadingMethodApi;
    private AttributeApi<Integer, String> loadingMethodApiWithoutMoreChosen;
    private AttributeApi<Integer, String> cargoTypeApiForFindGoods;
    private AttributeApi<Integer, String> cargoUnitApi;
    private AttributeApi<Integer, String> cargoUnitApiForQuotation;
    private AttributeApi<Integer, String> cargoUnitApiForBuyoutPrice;
    private AttributeApi<Integer, String> cargoUnitApiForQuotationWeight;
    private AttributeApi<Integer, String> cargoUnitApiForQuotationCapacity;
    private AttributeApi<Integer, String> cargoNameApi;
    private AttributeApi<Integer, String> cargoDescApi;
    private AttributeApi<Integer, String> cargoPayMethodApi;
    private AttributeApi<Integer, String> truckUseStyleApi;
    private AttributeApi<Integer, String> tradeTypeApi;
    private AttributeApi<Integer, String> loadingDistanceApi;
    private AttributeApi<String, String> transportDistanceApi;
    private AttributeApi<Integer, String> loadingTimeApi;
    private AttributeApi<String, String> cargoWeightApi;
    private AttributeApi<String, String> cargoVolumeApi;
    /**
     * Same list instance for the object's lifetime; refreshOftenSelect clears and refills it in
     * place.
     */
    private List<TruckLengthBean> mOftenSelectApi;
    /**
     * Public and keyed by string codes "1" to "7", the same codes the need* predicates test.
     */
    public AttributeApi<String, String> companyQuotePayMethodApi;
    public AttributeApi<String, String> payMethodApiWithoutReceiptForNormalWell;
    public AttributeApi<String, String> payMethodApiWithReceiptForNormalWell;

    /**
     * Null until getTruckUsingType first runs, then cached.
     */
    private List<FilterAttrBean<Integer>> truckAttrBeanList;
    private static PluginCargoConfiguration sInstance;
    /**
     * Key -1 (or "-1" in string-keyed tables) is the "no limit" / all entry that refresh methods
     * put at the head of a filter table.
     */
    public static final AttributeBean<Integer, String> CARGO_TAG_NO_LIMIT = new AttributeBean<>(-1, "不限类型");
    public static final AttributeBean<Integer, String> TRADE_MANYUNBAO = new AttributeBean<>(1, "满运宝");
    public static final AttributeBean<Integer, String> TRUCK_USE_STYLE_NO_LIMIT = new AttributeBean<>(-1, "不限类型");
    /**
     * Not final: refreshUseTruckType replaces this and TRUCK_USE_STYLE_LCL with the labels from
     * server config for option values 0 and 1.
     */
    public static AttributeBean<Integer, String> TRUCK_USE_STYLE_FULL = new AttributeBean<>(0, "整车");
    public static AttributeBean<Integer, String> TRUCK_USE_STYLE_LCL = new AttributeBean<>(1, "零担");
    public static final AttributeBean<Integer, String> TRUCK_CARGO_TYPE_OTHER = new AttributeBean<>(-1, "其他");
    public static final AttributeBean<Integer, String> CARGO_FEE_UNIT = new AttributeBean<>(1, "趟");
    public static final AttributeBean<Integer, String> LOADING_DISTANCE_ALL = new AttributeBean<>(-1, "全国");
    public static final AttributeBean<String, String> TRANSPORT_DISTANCE_ALL = new AttributeBean<>("-1", "全国");
    public static final AttributeBean<Integer, String> LOADING_TIME_NO_LIMIT = new AttributeBean<>(-1, "不限");
    public static final AttributeBean<String, String> CARGO_WEIGHT_NO_LIMIT = new AttributeBean<>("-1", "不限");
    public static final AttributeBean<String, String> CARGO_VOLUME_NO_LIMIT = new AttributeBean<>("-1", "不限");
    public static final AttributeBean<Integer, String> CARGO_TYPE_NO_LIMIT = new AttributeBean<>(-1, "不限");
    public static final AttributeBean<String, String> CARGO_PROPERTY_NO_LIMIT = new AttributeBean<>("-1", "不限");

    private PluginCargoConfiguration() {
        loadingMethodApi = new StringAttributeApi();
        loadingMethodApiWithoutMoreChosen = new StringAttributeApi();
        cargoTypeApiForFindGoods = new StringAttributeApi();
        // Overrides get so a key missing from the table falls back to the unit label passed here
        // instead of the base class's own lookup result.
        cargoUnitApi = new StringAttributeApi<Integer>() {
            @Override
            public String get(Integer key) {
                return super.get(key, "趟");
            }
        };
        cargoUnitApiForQuotation = new StringAttributeApi<Integer>() {
            @Override
            public String get(Integer key) {
                return super.get(key, "趟");
            }
        };
        cargoUnitApiForBuyoutPrice = new StringAttributeApi<Integer>() {
            @Override
            public String get(Integer key) {
                // Unlike the other unit tables, this fallback label carries a leading space.
                return super.get(key, " 趟");
            }
        };
        cargoUnitApiForQuotationWeight = new StringAttributeApi<Integer>() {
            @Override
            public String get(Integer key) {
                return super.get(key, "趟");
            }
        };
        cargoUnitApiForQuotationCapacity = new StringAttributeApi<Integer>() {
            @Override
            public String get(Integer key) {
                return super.get(key, "趟");
            }
        };
        cargoNameApi = new StringAttributeApi();
        cargoDescApi = new StringAttributeApi();
        cargoPayMethodApi = new StringAttributeApi();
        truckUseStyleApi = new StringAttributeApi();
        tradeTypeApi = new StringAttributeApi();
        loadingDistanceApi = new StringAttributeApi();
        transportDistanceApi = new StringAttributeApi();
        loadingTimeApi = new StringAttributeApi();
        cargoWeightApi = new StringAttributeApi();
        cargoVolumeApi = new StringAttributeApi();
        mOftenSelectApi = new ArrayList<>();
        companyQuotePayMethodApi = new StringAttributeApi();
        payMethodApiWithoutReceiptForNormalWell = new StringAttributeApi();
        payMethodApiWithReceiptForNormalWell = new StringAttributeApi();
        // The init* calls must follow the field assignments above, since they write into those
        // tables. initStyle must run before refreshData, so the static full and LCL beans are
        // present when no server option list arrives.
        initLoadingMethods();
        initCargoUnits();
        initCargoNames();
        initCargoDesc();
        initPayMethod();
        initCompanyQuotePayMethod();
        initStyle();
        initFilterTradeType();
        initCargoUnitsForQuotation();
        // The first refresh runs synchronously here, so the dynamic tables hold whatever the data
        // source already has when getInstance returns.
        refreshData();
        // The listener keeps a reference to this instance and repeats the whole refreshData
        // sequence on each options update.
        CargoDynamicConfigDataSource.getInstance().registerFetchCallBack(new CargoDynamicConfigDataSource.IDynamicConfigFetchListener() {
            @Override
            public void onConfigOptionsUpdated() {
                refreshData();
            }
        });
    }

    /**
     * Creates the instance on first call. Every static accessor below goes through this, so any of
     * them can trigger construction and the first refresh.
     */
    public static PluginCargoConfiguration getInstance() {
        if (sInstance == null) {
            sInstance = new PluginCargoConfiguration();
        }
        return sInstance;
    }

    public static AttributeApi<Integer, String> loadingMethodApi() {
        return getInstance().loadingMethodApi;
    }

    public static AttributeApi<Integer, String> loadingMethodApiWithoutMoreChosen() {
        return getInstance().loadingMethodApiWithoutMoreChosen;
    }

    public static AttributeApi<Integer, String> cargoTypeApiForFindGoods() {
        return getInstance().cargoTypeApiForFindGoods;
    }

    public static AttributeApi<Integer, String> cargoUnitApi() {
        return getInstance().cargoUnitApi;
    }

    public static AttributeApi<Integer, String> cargoNameApi() {
        return getInstance().cargoNameApi;
    }

    public static AttributeApi<Integer, String> cargoDescApi() {
        return getInstance().cargoDescApi;
    }

    public static AttributeApi<Integer, String> cargoPayMethodApi() {
        return getInstance().cargoPayMethodApi;
    }

    public static AttributeApi<Integer, String> truckUseStyleApi() {
        return getInstance().truckUseStyleApi;
    }

    public static AttributeApi<Integer, String> getCargoUnitApiForQuotation() {
        return getInstance().cargoUnitApiForQuotation;
    }

    public static AttributeApi<Integer, String> getCargoUnitApitForBuyoutPrice() {
        return getInstance().cargoUnitApiForBuyoutPrice;
    }

    public static AttributeApi<Integer, String> getCargoUnitForQuotationWeight() {
        return getInstance().cargoUnitApiForQuotationWeight;
    }

    public static AttributeApi<Integer, String> getCargoUnitForQuotationCapacity() {
        return getInstance().cargoUnitApiForQuotationCapacity;
    }

    public static AttributeApi<String, String> getCompanyQuotePayMethodApi() {
        return getInstance().companyQuotePayMethodApi;
    }

    public static AttributeApi<String, String> getPayMethodApiWithoutReceiptForNormalWell() {
        return getInstance().payMethodApiWithoutReceiptForNormalWell;
    }

    public static AttributeApi<String, String> getPayMethodApiWithReceiptForNormalWell() {
        return getInstance().payMethodApiWithReceiptForNormalWell;
    }

    /**
     * Fallback truck use styles. refreshUseTruckType clears these once a non-empty option list is
     * present.
     */
    private void initStyle() {
        truckUseStyleApi.add(TRUCK_USE_STYLE_FULL);
        truckUseStyleApi.add(TRUCK_USE_STYLE_LCL);
    }

    /**
     * Builds the three filter entries, no limit (-1), full (0) and LCL (1), from the static beans
     * as they stand at the first call. Later calls return the cached list even if
     * refreshUseTruckType has since replaced TRUCK_USE_STYLE_FULL or TRUCK_USE_STYLE_LCL.
     */
    public List<FilterAttrBean<Integer>> getTruckUsingType() {
        if (truckAttrBeanList == null) {
            truckAttrBeanList = new ArrayList<>();
            FilterAttrBean<Integer> noLimitBean = new FilterAttrBean<>();
            noLimitBean.setAttr(TRUCK_USE_STYLE_NO_LIMIT.key);
            noLimitBean.setDisplayText(TRUCK_USE_STYLE_NO_LIMIT.val);
            truckAttrBeanList.add(noLimitBean);

            FilterAttrBean<Integer> fullBean = new FilterAttrBean<>();
            fullBean.setAttr(TRUCK_USE_STYLE_FULL.key);
            fullBean.setDisplayText(TRUCK_USE_STYLE_FULL.val);
            truckAttrBeanList.add(fullBean);

            FilterAttrBean<Integer> lclBean = new FilterAttrBean<>();
            lclBean.setAttr(TRUCK_USE_STYLE_LCL.key);
            lclBean.setDisplayText(TRUCK_USE_STYLE_LCL.val);
            truckAttrBeanList.add(lclBean);
        }
        return truckAttrBeanList;
    }

    private void initFilterTradeType() {
        tradeTypeApi.add(CARGO_TAG_NO_LIMIT);
        tradeTypeApi.add(TRADE_MANYUNBAO);
    }

    public static AttributeApi<Integer, String> tradeTypeApi() {
        return getInstance().tradeTypeApi;
    }

    public static AttributeApi<String, String> cargoWeightApi() {
        return getInstance().cargoWeightApi;
    }

    public static AttributeApi<String, String> cargoVolumeApi() {
        return getInstance().cargoVolumeApi;
    }

    public static List<TruckLengthBean> oftenSelectApi() {
        return getInstance().mOftenSelectApi;
    }

    public static AttributeApi<Integer, String> loadingTimeApi() {
        return getInstance().loadingTimeApi;
    }

    public static AttributeApi<Integer, String> loadingDistanceApi() {
        return getInstance().loadingDistanceApi;
    }

    public static AttributeApi<String, String> transportDistanceApi() {
        return getInstance().transportDistanceApi;
    }

    /**
     * Integer-keyed codes 1 to 5. These are a separate scheme from the string codes in
     * companyQuotePayMethodApi.
     */
    private void initPayMethod() {
        cargoPayMethodApi.put(1, "到付");
        cargoPayMethodApi.put(2, "现付+到付");
        cargoPayMethodApi.put(3, "三段付");
        cargoPayMethodApi.put(4, "需回单");
        cargoPayMethodApi.put(5, "全部现金");
    }

    /**
     * Seven string codes. needPrepay, needArrivePayWithPayDate, needReceipt and related methods
     * classify these same codes.
     */
    private void initCompanyQuotePayMethod() {
        companyQuotePayMethodApi.put("5", "全额到付");
        companyQuotePayMethodApi.put("4", "到付+回单");
        companyQuotePayMethodApi.put("6", "全额回单");
        companyQuotePayMethodApi.put("7", "全额预付");
        companyQuotePayMethodApi.put("2", "预付+到付");
        companyQuotePayMethodApi.put("1", "预付+到付+回单");
        companyQuotePayMethodApi.put("3", "预付+回单");
        initPayMethodReceiptForNormalWell();
    }

    /**
     * The without-receipt table holds only code "5". The with-receipt table holds codes "5", "4"
     * and "6", each with the same label as in companyQuotePayMethodApi.
     */
    private void initPayMethodReceiptForNormalWell() {
        payMethodApiWithoutReceiptForNormalWell.put("5", "全额到付");
        payMethodApiWithReceiptForNormalWell.put("5", "全额到付");
        payMethodApiWithReceiptForNormalWell.put("4", "到付+回单");
        payMethodApiWithReceiptForNormalWell.put("6", "全额回单");
    }

    /**
     * 是否需要预付款
     * 预付款，指托运方在订单出车前，将一部分运费预先支付给运输承运方的款项。
     */
    public boolean needPrepay(String payMethod) {
        // True only for codes "1" and "2". A null or unknown code gives false, because the
        // literal's equals never matches it.
        return "1".equals(payMethod) || "2".equals(payMethod);
    }

    /**
     * 是否需要预付款
     * 预付款，指托运方在订单出车前，将一部分运费预先支付给运输承运方的款项。
     */
    public boolean needPrepayWithPayDate(String payMethod) {
        // Widens needPrepay with codes "3" and "7". For example, "7" is false in needPrepay but
        // true here.
        return "1".equals(payMethod)
                || "2".equals(payMethod)
                || "3".equals(payMethod)
                || "7".equals(payMethod);
    }

    /**
     * 是否需要到付款
     * 到付款，指托运方在订单运输结束后，在目的地约定的时间到点将全部或部分款项支付给运输承运方的款项。
     */
    public boolean needArrivePayWithPayDate(String payMethod) {
        // True for codes "1", "2", "4" and "5". Codes "3", "6" and "7" have no arrival payment
        // part.
        return "1".equals(payMethod)
                || "2".equals(payMethod)
                || "4".equals(payMethod)
                || "5".equals(payMethod);
    }

    /**
     * 是否需要回单款
     */
    public boolean needReceiptWithPayDate(String payMethod) {
        // Includes code "6", which needReceipt leaves out. For "6" this method returns true while
        // needReceipt returns false.
        return "1".equals(payMethod)
                || "3".equals(payMethod)
                || "4".equals(payMethod)
                || "6".equals(payMethod);
    }

    /**
     * 是否需要回单款
     * 回单款，指在运输方在到达目的地后，将运单证明交给托运方后方可收取的运费，
     */
    public boolean needReceipt(String payMethod) {
        // True for codes "1", "3" and "4" only.
        return "1".equals(payMethod)
                || "3".equals(payMethod)
                || "4".equals(payMethod);
    }

    private void initCargoDesc() {
        cargoDescApi.put(1, "随时装货");
        cargoDescApi.put(2, "高价急走");
        cargoDescApi.put(3, "三不超");
        cargoDescApi.put(4, "需要雨布");

    }

    private void initCargoNames() {
        cargoNameApi.put(1, "重货");
        cargoNameApi.put(2, "普货");
        cargoNameApi.put(3, "泡货");
        cargoNameApi.put(4, "果蔬");
        cargoNameApi.put(5, "设备");
        cargoNameApi.put(6, "钢铁");
        cargoNameApi.put(7, "煤炭");
        cargoNameApi.put(8, "配件");
        cargoNameApi.put(9, "树苗");
        cargoNameApi.put(10, "服装");
    }

    /**
     * 收费单位
     */
    private void initCargoUnits() {
        cargoUnitApi.put(1, "趟");
        cargoUnitApi.put(2, "吨");
        cargoUnitApi.put(3, "方");
        cargoUnitApi.put(4, "件");
        cargoUnitApi.put(5, "个");
        cargoUnitApi.put(6, "台");
        cargoUnitApi.put(7, "桶");
    }

    /**
     * 报价时报价单位
     */
    private void initCargoUnitsForQuotation() {
        // The quotation table keeps units 1 to 3. The weight variant keeps units 1 and 2, the
        // capacity variant keeps 1 and 3, and the buyout table keeps only 1.
        cargoUnitApiForQuotation.put(1, "趟");
        cargoUnitApiForQuotation.put(2, "吨");
        cargoUnitApiForQuotation.put(3, "方");

        cargoUnitApiForQuotationWeight.put(1, "趟");
        cargoUnitApiForQuotationWeight.put(2, "吨");

        cargoUnitApiForQuotationCapacity.put(1, "趟");
        cargoUnitApiForQuotationCapacity.put(3, "方");

        cargoUnitApiForBuyoutPrice.put(1, "趟");
    }

    private void initLoadingMethods() {
        loadingMethodApi.put(1, "一装一卸");
        loadingMethodApi.put(2, "一装两卸");
        loadingMethodApi.put(3, "一装多卸");
        loadingMethodApi.put(4, "两装一卸");
        loadingMethodApi.put(5, "两装两卸");
        loadingMethodApi.put(6, "多装多卸");

        // Same entries as loadingMethodApi except key 6, which is left out here.
        loadingMethodApiWithoutMoreChosen.put(1, "一装一卸");
        loadingMethodApiWithoutMoreChosen.put(2, "一装两卸");
        loadingMethodApiWithoutMoreChosen.put(3, "一装多卸");
        loadingMethodApiWithoutMoreChosen.put(4, "两装一卸");
        loadingMethodApiWithoutMoreChosen.put(5, "两装两卸");
    }

    private void refreshLoadingDistance() {
        // Clears before the emptiness check, so an empty or missing config leaves this table empty
        // rather than keeping the previous entries.
        loadingDistanceApi.clear();
        List<NearByDistanceBean> nearByDistanceBeans = CargoDynamicConfigDataSource.getInstance().getNearByDistanceConfig();
        if (CollectionUtil.isEmpty(nearByDistanceBeans)) {
            return;
        }
        for (int i = 0; i < nearByDistanceBeans.size(); i++) {
            // Null entries are skipped. A non-null entry whose value is not a decimal integer
            // makes Integer.parseInt throw NumberFormatException, which stops the rest of
            // refreshData.
            if (nearByDistanceBeans.get(i) != null) {
                loadingDistanceApi.put(Integer.parseInt(nearByDistanceBeans.get(i).value), nearByDistanceBeans.get(i).name);
            }
        }
    }

    private void refreshCargoTypesForFindGoods() {
        List<ConfigOptionBean> newCargoTypeList = CargoDynamicConfigDataSource.getInstance().getNewCargoTypeList();
        // Returns before clearing, so an empty config keeps the previous options. At construction
        // that means the table stays empty.
        if (CollectionUtil.isEmpty(newCargoTypeList)) {
            return;
        }
        cargoTypeApiForFindGoods.clear();
        // The no-limit entry (-1) goes in first after clearing, ahead of the server options. For
        // example, server options "1" and "2" give the keys -1, 1 and 2.
        cargoTypeApiForFindGoods.add(CARGO_TYPE_NO_LIMIT);
        for (int i = 0; i < newCargoTypeList.size(); i++) {
            cargoTypeApiForFindGoods.put(Integer.parseInt(newCargoTypeList.get(i).getOptionValue()), newCargoTypeList.get(i).getOptionName());
        }
    }

    private void refreshTransportDistance() {
        // Like refreshLoadingDistance, this clears first, so an empty config empties the table and
        // the "all" entry is not added.
        transportDistanceApi.clear();
        List<ConfigOptionBean> transportDistanceBeans = CargoDynamicConfigDataSource.getInstance().getTransportDistanceList();
        if (CollectionUtil.isEmpty(transportDistanceBeans)) {
            return;
        }
        transportDistanceApi.add(TRANSPORT_DISTANCE_ALL);
        for (int i = 0; i < transportDistanceBeans.size(); i++) {
            // Keys stay strings here, so no parsing happens and any option value is accepted as
            // is.
            transportDistanceApi.put(transportDistanceBeans.get(i).getOptionValue(), transportDistanceBeans.get(i).getOptionName());
        }
    }

    private void refreshLoadingTime() {
        List<ConfigOptionBean> loadingTimeBeans = CargoDynamicConfigDataSource.getInstance().getLoadingTimeList();
        // Checks for emptiness before clearing, so the last non-empty loading-time list survives
        // an empty update.
        if (CollectionUtil.isEmpty(loadingTimeBeans)) {
            return;
        }
        loadingTimeApi.clear();
        loadingTimeApi.add(LOADING_TIME_NO_LIMIT);
        for (int i = 0; i < loadingTimeBeans.size(); i++) {
            // Option values must parse as integers. Otherwise NumberFormatException leaves the
            // table cleared, holding only the no-limit entry.
            loadingTimeApi.put(Integer.parseInt(loadingTimeBeans.get(i).getOptionValue()), loadingTimeBeans.get(i).getOptionName());
        }
    }

    private void refreshCargoWeight() {
        List<ConfigOptionBean> cargoWeightBeans = CargoDynamicConfigDataSource.getInstance().getCargoWeight();
        // Empty config keeps the previous weight ranges. A non-empty one replaces them, with "-1"
        // added first.
        if (CollectionUtil.isEmpty(cargoWeightBeans)) {
            return;
        }
        cargoWeightApi.clear();
        cargoWeightApi.add(CARGO_WEIGHT_NO_LIMIT);
        for (int i = 0; i < cargoWeightBeans.size(); i++) {
            cargoWeightApi.put(cargoWeightBeans.get(i).getOptionValue(), cargoWeightBeans.get(i).getOptionName());
        }
    }

    private void refreshCargoVolume() {
        List<ConfigOptionBean> cargoVolumeBeans = CargoDynamicConfigDataSource.getInstance().getCargoVolume();
        // Same pattern as the weight table: keep on empty, otherwise reset to "-1" plus the server
        // options.
        if (CollectionUtil.isEmpty(cargoVolumeBeans)) {
            return;
        }
        cargoVolumeApi.clear();
        cargoVolumeApi.add(CARGO_VOLUME_NO_LIMIT);
        for (int i = 0; i < cargoVolumeBeans.size(); i++) {
            cargoVolumeApi.put(cargoVolumeBeans.get(i).getOptionValue(), cargoVolumeBeans.get(i).getOptionName());
        }
    }

    private void refreshOftenSelect() {
        // No emptiness guard, unlike the other refreshes. The list is always cleared and refilled
        // from whatever NewConfigUtil returns.
        List<TruckLengthBean> oftenSelect = NewConfigUtil.getTruckLengthOften();
        mOftenSelectApi.clear();
        mOftenSelectApi.addAll(oftenSelect);

    }

    private void refreshUseTruckType() {
        List<ConfigOptionBean> useTruckTypeList = CargoDynamicConfigDataSource.getInstance().getUseTruckTypeList();
        if (CollectionUtil.isEmpty(useTruckTypeList)) {
            return;
        }
        // Clearing removes the beans initStyle added. From here on the table holds exactly the
        // server options.
        truckUseStyleApi.clear();
        for (ConfigOptionBean bean : useTruckTypeList) {
            // Integer.valueOf returns an Integer; comparing it to 0 unboxes it, so this is a
            // numeric test. Option value "0" with some name replaces TRUCK_USE_STYLE_FULL with key
            // 0 and that name.
            if (Integer.valueOf(bean.getOptionValue()) == 0) {
                TRUCK_USE_STYLE_FULL = new AttributeBean<>(Integer.valueOf(bean.getOptionValue()), bean.getOptionName());
            }
            if (Integer.valueOf(bean.getOptionValue()) == 1) {
                // For value 1 the name is also pushed to CargoFormatter, so formatted LCL text
                // uses the server label as well as this bean.
                CargoFormatter.setUseTypeLclName(bean.getOptionName());
                TRUCK_USE_STYLE_LCL = new AttributeBean<>(Integer.valueOf(bean.getOptionValue()), bean.getOptionName());
            }
            // Every option is put, including values other than 0 and 1; only 0 and 1 also update
            // the static beans.
            truckUseStyleApi.put(Integer.valueOf(bean.getOptionValue()), bean.getOptionName());
        }
    }

    private void refreshNewListTypeConfig() {
        List<ConfigOptionBean> newListConfigInfo = CargoDynamicConfigDataSource.getInstance().getNewListConfigInfo();
        if (CollectionUtil.isEmpty(newListConfigInfo)) {
            return;
        }
        // Each flag starts false on every refresh, so a switch missing from this config turns off
        // in FontScaleConfig rather than keeping an older value.
        long timeStamp = 0L;
        boolean fixed = false;
        boolean dynamic = false;
        boolean showWindow = false;
        boolean showRewardDialog = false;
        for (ConfigOptionBean bean : newListConfigInfo) {
            if ("bigFontReplace".equals(bean.getOptionName())
                    && "1".equals(bean.getOptionValue())) {
                fixed = true;
            }
            if ("standardFontReplace".equals(bean.getOptionName())
                    && "1".equals(bean.getOptionValue())) {
                dynamic = true;
            }
            if ("versionReset".equals(bean.getOptionName())
                    && "1".equals(bean.getOptionValue())) {
                showWindow = true;
            }
            // If several timestamp entries appear, the last one decides both timeStamp and
            // showRewardDialog.
            if ("versionResetTimestamp".equals(bean.getOptionName())
                    && !StringUtil.isEmpty(bean.getOptionValue())) {
                try {
                    timeStamp = Long.valueOf(bean.getOptionValue());
                    // 配置的时间戳比上次展示时更新时才需要展示
                    boolean hasNew = timeStamp > (PluginCargoContextUtil.get() == null ? 0 : PreferenceManager.getDefaultSharedPreferences(PluginCargoContextUtil.get()).getLong("lastShownTimeStamp", 0L));
                    if (hasNew) {
                        showRewardDialog = true;
                    } else {
                        showRewardDialog = false;
                    }
                } catch (Exception e) {
                    // A non-numeric timestamp makes Long.valueOf throw, which suppresses the
                    // dialog. The catch is inside the loop, so the other options are still read.
                    showRewardDialog = false;
                }
            }
        }
        // The third argument is true only when versionReset is "1" and the configured timestamp is
        // newer than the stored one.
        FontScaleConfig.configUseUnit(dynamic, fixed, showRewardDialog && showWindow);
        // Saving the timestamp after a positive decision means the same config value is not newer
        // on the next refresh. For example, after 150 is saved, a repeat of 150 yields false.
        if (showRewardDialog && showWindow && PluginCargoContextUtil.get() != null) {
            PreferenceManager.getDefaultSharedPreferences(PluginCargoContextUtil.get()).edit().putLong("lastShownTimeStamp", timeStamp).apply();
        }
    }

    /**
     * Each step reads its own list from the data source, so the order mostly matters for side
     * effects. refreshUseTruckType updates static beans and CargoFormatter, and
     * refreshNewListTypeConfig pushes font settings and may write preferences.
     */
    private void refreshData() {
        refreshCargoTypesForFindGoods();
        refreshLoadingDistance();
        refreshTransportDistance();
        refreshLoadingTime();
        refreshCargoWeight();
        refreshCargoVolume();
        refreshUseTruckType();
        refreshNewListTypeConfig();
        refreshOftenSelect();
    }
}
