/*
 * Holds the lookup tables that map cargo attribute codes to display labels: loading methods,
 * units, cargo names, pay methods, truck use styles, distances, loading times, and weight and
 * volume ranges. It also holds a list of often-selected truck lengths. The single instance fills
 * the fixed tables once in its constructor, then copies dynamic options from
 * CargoDynamicConfigDataSource in refreshData, and refreshes again whenever that source reports
 * updated options. Each table is cleared and refilled in place, so the objects returned by the
 * static accessors stay the same and show new values after a refresh. The refresh also pushes font
 * and version-reset switches to FontScaleConfig and stores the last applied reset timestamp in
 * default shared preferences.
 */
package com.mb.cargomatch.old.datasource;

import android.preference.PreferenceManager;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.mb.cargomatch.common.list.list.filter.FilterAttrBean;
import com.lorvonix.biz.cargomatch.common.list.list.model.TruckLengthBean;
import com.lorvonix.biz.cargo.impl.common.accessibility.FontScaleConfig;
import com.mb.cargomatch.common.utils.NewConfigUtil;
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
 * 货源数据源配置
 */
public class PluginCargoConfiguration {
    /**
     * Created lazily by getInstance; every static accessor below goes through it, so the first
     * accessor call runs the whole constructor, including the first dynamic refresh.
     */
    private static PluginCargoConfiguration sInstance;

    /**
     * 货源标签无限制
     */
    public static final AttributeBean<Integer, String> CARGO_TAG_NO_LIMIT = new AttributeBean<>(-1, "不限类型");
    public static final AttributeBean<Integer, String> TRADE_MANYUNBAO = new AttributeBean<>(1, "满运宝");

    /**
     * 车辆类型无限制
     */
    public static final AttributeBean<Integer, String> TRUCK_USE_STYLE_NO_LIMIT = new AttributeBean<>(-1, "不限类型");

    /**
     * 整车
     */
    public static AttributeBean<Integer, String> TRUCK_USE_STYLE_FULL = new AttributeBean<>(0, "整车");
    /**
     * Not final, like TRUCK_USE_STYLE_FULL, because refreshUseTruckType replaces both with labels
     * from dynamic config when option values 0 or 1 arrive.
     */
    public static AttributeBean<Integer, String> TRUCK_USE_STYLE_LCL = new AttributeBean<>(1, "零担");
    public static final AttributeBean<Integer, String> TRUCK_CARGO_TYPE_OTHER = new AttributeBean<>(-1, "其他");
    /**
     * 单价单位--趟
     */
    public static final AttributeBean<Integer, String> CARGO_FEE_UNIT = new AttributeBean<>(1, "趟");

    /**
     * 装载距离不限
     */
    public static final AttributeBean<Integer, String> LOADING_DISTANCE_ALL = new AttributeBean<>(-1, "全国");
    /**
     * 运输距离不限
     */
    public static final AttributeBean<String, String> TRANSPORT_DISTANCE_ALL = new AttributeBean<>("-1", "全国");
    /**
     * 可装时间不限
     */
    public static final AttributeBean<Integer, String> LOADING_TIME_NO_LIMIT = new AttributeBean<>(-1, "不限");

    /**
     * 货物重量不限
     */
    public static final AttributeBean<String, String> CARGO_WEIGHT_NO_LIMIT = new AttributeBean<>("-1", "不限");

    /**
     * 货物体积不限
     */
    public static final AttributeBean<String, String> CARGO_VOLUME_NO_LIMIT = new AttributeBean<>("-1", "不限");

    /**
     * 货物类型不限
     */
    public static final AttributeBean<Integer, String> CARGO_TYPE_NO_LIMIT = new AttributeBean<>(-1, "不限");

    /**
     * 货物属性不限
     */
    public static final AttributeBean<String, String> CARGO_PROPERTY_NO_LIMIT = new AttributeBean<>("-1", "不限");

    /**
     * Fixed tables are filled before refreshData runs, so a dynamic refresh (such as
     * refreshUseTruckType clearing truckUseStyleApi) can overwrite what initStyle put there. The
     * reverse order would let the hard-coded entries replace the dynamic ones.
     */
    private PluginCargoConfiguration() {
        initLoadingMethods();
        initCargoUnits();
        initCargoNames();
        initCargoDesc();
        initPayMethod();
        initCompanyQuotePayMethod();

        initStyle();
        initFilterTradeType();
        initCargoUnitsForQuotation();
        // First pull of whatever dynamic options the data source already holds; tables whose
        // source list is empty keep their fixed content or stay empty.
        refreshData();

        // Each later config update reruns the full refresh on this instance, so the tables follow
        // the remote options for the life of the process.
        CargoDynamicConfigDataSource.getInstance().registerFetchCallBack(new CargoDynamicConfigDataSource.IDynamicConfigFetchListener() {
            @Override
            public void onConfigOptionsUpdated() {
                refreshData();
            }
        });

    }

    /**
     * Lazy creation with no locking; the first caller triggers construction and every later caller
     * gets the same object.
     */
    public static PluginCargoConfiguration getInstance() {
        if (sInstance == null) {
            sInstance = new PluginCargoConfiguration();
        }
        return sInstance;
    }

    /**
     * 装卸方式配置
     */
    private AttributeApi<Integer, String> loadingMethodApi = new StringAttributeApi<>();
    /**
     * Same entries as loadingMethodApi except code 6, the many-load/many-unload option, for
     * screens that must not offer it.
     */
    private AttributeApi<Integer, String> loadingMethodApiWithoutMoreChosen = new StringAttributeApi<>();

    public static AttributeApi<Integer, String> loadingMethodApi() {
        return getInstance().loadingMethodApi;
    }

    public static AttributeApi<Integer, String> loadingMethodApiWithoutMoreChosen() {
        return getInstance().loadingMethodApiWithoutMoreChosen;
    }

    /**
     * 货物类型配置，找货时使用
     */
    private AttributeApi<Integer, String> cargoTypeApiForFindGoods = new StringAttributeApi<>();

    public static AttributeApi<Integer, String> cargoTypeApiForFindGoods() {
        return getInstance().cargoTypeApiForFindGoods;
    }

    /**
     * 货物单位配置
     */
    private AttributeApi<Integer, String> cargoUnitApi = new StringAttributeApi<Integer>() {
        // Delegates to the two-argument get, passing the trip unit as the default. Any code
        // without its own entry, for example 99, is therefore handled with that unit rather than
        // an empty label.
        @Override
        public String get(Integer integer) {
            return super.get(integer, "趟");
        }
    };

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

    /**
     * 用车类型配置
     */
    private AttributeApi<Integer, String> truckUseStyleApi = new StringAttributeApi<>();

    /**
     * 报价时货物的单位
     */
    private AttributeApi<Integer, String> cargoUnitApiForQuotation = new StringAttributeApi<Integer>() {
        @Override
        public String get(Integer integer) {
            return super.get(integer, "趟");
        }
    };

    /**
     * Holds only code 1 (see initCargoUnitsForQuotation). Its default below carries a leading
     * space, unlike the other unit tables, so labels from this table differ in spacing.
     */
    private AttributeApi<Integer, String> cargoUnitApiForBuyoutPrice = new StringAttributeApi<Integer>() {
        @Override
        public String get(Integer integer) {
            return super.get(integer, " 趟");
        }
    };

    /**
     * Weight quotation offers only trip (1) and ton (2), while the capacity table offers trip (1)
     * and cubic (3).
     */
    private AttributeApi<Integer, String> cargoUnitApiForQuotationWeight = new StringAttributeApi<Integer>() {
        @Override
        public String get(Integer integer) {
            return super.get(integer, "趟");
        }
    };

    private AttributeApi<Integer, String> cargoUnitApiForQuotationCapacity = new StringAttributeApi<Integer>() {
        @Override
        public String get(Integer integer) {
            return super.get(integer, "趟");
        }
    };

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

    /**
     * Default truck use styles; replaced entirely once refreshUseTruckType receives a non-empty
     * option list.
     */
    private void initStyle() {
        truckUseStyleApi.add(TRUCK_USE_STYLE_FULL);
        truckUseStyleApi.add(TRUCK_USE_STYLE_LCL);
    }

    private List<FilterAttrBean<Integer>> truckAttrBeanList = null;
    /**
     * Built on the first call from the static style beans as they are at that moment, in the order
     * no-limit (-1), full (0), LCL (1). The same list is returned afterwards, so later
     * replacements of TRUCK_USE_STYLE_FULL or TRUCK_USE_STYLE_LCL do not change it.
     */
    public List<FilterAttrBean<Integer>> getTruckUsingType() {
        if (truckAttrBeanList == null) {
            truckAttrBeanList = new ArrayList<>();
            FilterAttrBean<Integer> filterAttrBeanNoLimit = new FilterAttrBean<>();
            filterAttrBeanNoLimit.setAttr(TRUCK_USE_STYLE_NO_LIMIT.key);
            filterAttrBeanNoLimit.setDisplayText(TRUCK_USE_STYLE_NO_LIMIT.val);
            truckAttrBeanList.add(filterAttrBeanNoLimit);

            FilterAttrBean<Integer> filterAttrBeanFull = new FilterAttrBean<>();
            filterAttrBeanFull.setAttr(TRUCK_USE_STYLE_FULL.key);
            filterAttrBeanFull.setDisplayText(TRUCK_USE_STYLE_FULL.val);
            truckAttrBeanList.add(filterAttrBeanFull);

            FilterAttrBean<Integer> filterAttrBeanLcl = new FilterAttrBean<>();
            filterAttrBeanLcl.setAttr(TRUCK_USE_STYLE_LCL.key);
            filterAttrBeanLcl.setDisplayText(TRUCK_USE_STYLE_LCL.val);
            truckAttrBeanList.add(filterAttrBeanLcl);
        }

        return truckAttrBeanList;
    }

    private AttributeApi<Integer, String> tradeTypeApi = new StringAttributeApi<>();

    /**
     * Both entries are fixed; no dynamic refresh touches the trade type table.
     */
    private void initFilterTradeType() {
        tradeTypeApi.add(CARGO_TAG_NO_LIMIT);
        tradeTypeApi.add(TRADE_MANYUNBAO);
    }

    public static AttributeApi<Integer, String> tradeTypeApi() {
        return getInstance().tradeTypeApi;
    }

    /**
     * 货物重量配置
     */
    private AttributeApi<String, String> cargoWeightApi = new StringAttributeApi<>();

    /**
     * 货物体积配置
     */
    private AttributeApi<String, String> cargoVolumeApi = new StringAttributeApi<>();

    /**
     * Refilled by refreshOftenSelect from NewConfigUtil rather than from
     * CargoDynamicConfigDataSource.
     */
    private List<TruckLengthBean> mOftenSelectApi = new ArrayList<>();

    public static AttributeApi<String, String> cargoWeightApi() {
        return getInstance().cargoWeightApi;
    }

    public static AttributeApi<String, String> cargoVolumeApi() {
        return getInstance().cargoVolumeApi;
    }

    /**
     * Returns the live list itself, so callers see each refresh and share one mutable object.
     */
    public static List<TruckLengthBean> oftenSelectApi() {
        return getInstance().mOftenSelectApi;
    }

    /**
     * 可装时间配置
     */
    private AttributeApi<Integer, String> loadingTimeApi = new StringAttributeApi<>();

    public static AttributeApi<Integer, String> loadingTimeApi() {
        return getInstance().loadingTimeApi;
    }

    /**
     * 装货距离配置
     */
    private AttributeApi<Integer, String> loadingDistanceApi = new StringAttributeApi<>();

    public static AttributeApi<Integer, String> loadingDistanceApi() {
        return getInstance().loadingDistanceApi;
    }

    /**
     * 运输距离配置
     */
    private AttributeApi<String, String> transportDistanceApi = new StringAttributeApi<>();

    public static AttributeApi<String, String> transportDistanceApi() {
        return getInstance().transportDistanceApi;
    }

    /**
     * Codes 1 to 7 are the company-quote pay methods; the need* predicates below test these same
     * string codes.
     */
    public AttributeApi<String, String> companyQuotePayMethodApi = new StringAttributeApi<>();

    /**
     * Holds only code 5, the subset of companyQuotePayMethodApi that needs no receipt.
     */
    public AttributeApi<String, String> payMethodApiWithoutReceiptForNormalWell = new StringAttributeApi<>();

    public AttributeApi<String, String> payMethodApiWithReceiptForNormalWell = new StringAttributeApi<>();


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
     * 付款方式配置
     */
    private AttributeApi<Integer, String> cargoPayMethodApi = new StringAttributeApi<>();

    /**
     * Integer-keyed pay methods, separate from the string-keyed company-quote codes; the same
     * number can carry different meanings in the two tables.
     */
    private void initPayMethod() {
        cargoPayMethodApi.put(1, "到付");
        cargoPayMethodApi.put(2, "现付+到付");
        cargoPayMethodApi.put(3, "三段付");
        cargoPayMethodApi.put(4, "需回单");
        cargoPayMethodApi.put(5, "全部现金");
    }

    private void initCompanyQuotePayMethod() {
        companyQuotePayMethodApi.put("5", "全额到付");
        companyQuotePayMethodApi.put("4", "到付+回单");
        companyQuotePayMethodApi.put("6", "全额回单");
        companyQuotePayMethodApi.put("7", "全额预付");
        companyQuotePayMethodApi.put("2", "预付+到付");
        companyQuotePayMethodApi.put("1", "预付+到付+回单");
        companyQuotePayMethodApi.put("3", "预付+回单");

        // Called from here so the two receipt subsets are filled in the same constructor step as
        // the full company-quote table they are drawn from.
        initPayMethodReceiptForNormalWell();
    }

    /**
     * The with-receipt table holds codes 5, 4 and 6; the without-receipt table holds only 5.
     */
    private void initPayMethodReceiptForNormalWell() {
        payMethodApiWithoutReceiptForNormalWell.put("5", "全额到付");
        payMethodApiWithReceiptForNormalWell.put("5", "全额到付");
        payMethodApiWithReceiptForNormalWell.put("4", "到付+回单");
        payMethodApiWithReceiptForNormalWell.put("6", "全额回单");
    }

    /**
     * Checks company-quote codes; a null or unknown code gives false because the literal is the
     * receiver of equals. Example: "1" and "2" give true, while "7", though it also involves
     * prepayment, gives false here (see needPrepayWithPayDate).
     */
    public boolean needPrepay(String payMethod) {
        return "1".equals(payMethod) || "2".equals(payMethod);
    }

    /**
     * Codes whose prepay part needs a pay date: 1, 2, 3 and 7. Code "3" gives true here but false
     * in needPrepay.
     */
    public boolean needPrepayWithPayDate(String payMethod) {
        return "1".equals(payMethod) || "2".equals(payMethod) || "3".equals(payMethod) || "7".equals(payMethod);
    }

    /**
     * Codes with an on-arrival part that needs a pay date: 1, 2, 4 and 5. Code "6" gives false.
     */
    public boolean needArrivePayWithPayDate(String payMethod) {
        return "1".equals(payMethod) || "2".equals(payMethod) || "4".equals(payMethod) || "5".equals(payMethod);
    }

    /**
     * Codes with a receipt part that needs a pay date: 1, 3, 4 and 6. This differs from
     * needReceipt only in code "6".
     */
    public boolean needReceiptWithPayDate(String payMethod) {
        return "1".equals(payMethod) || "3".equals(payMethod) || "4".equals(payMethod) || "6".equals(payMethod);
    }

    /**
     * Same as needReceiptWithPayDate without code 6. For example "6" gives false here and true
     * there, and "1" gives true in both.
     */
    public boolean needReceipt(String payMethod) {
        return "1".equals(payMethod) || "3".equals(payMethod) || "4".equals(payMethod);
    }

    /**
     * 货物描述配置
     */
    private AttributeApi<Integer, String> cargoDescApi = new StringAttributeApi<>();

    /**
     * Fixed description tags keyed 1 to 4; no dynamic refresh replaces them.
     */
    private void initCargoDesc() {
        cargoDescApi.put(1, "随时装货");
        cargoDescApi.put(2, "高价急走");
        cargoDescApi.put(3, "三不超");
        cargoDescApi.put(4, "需要雨布");
    }

    /**
     * 货物名称配置
     */
    private AttributeApi<Integer, String> cargoNameApi = new StringAttributeApi<>();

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
     * Full unit list 1 to 7; keys outside it are handled by the two-argument get with the trip
     * default in the cargoUnitApi override.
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
     * Keys match cargoUnitApi (1 trip, 2 ton, 3 cubic), so a unit code means the same thing in
     * every unit table.
     */
    private void initCargoUnitsForQuotation() {
        cargoUnitApiForQuotation.put(1, "趟");
        cargoUnitApiForQuotation.put(2, "吨");
        cargoUnitApiForQuotation.put(3, "方");

        cargoUnitApiForQuotationWeight.put(1, "趟");
        cargoUnitApiForQuotationWeight.put(2, "吨");

        cargoUnitApiForQuotationCapacity.put(1, "趟");
        cargoUnitApiForQuotationCapacity.put(3, "方");

        cargoUnitApiForBuyoutPrice.put(1, "趟");
    }

    /**
     * Codes 1 to 3 have one loading point and 4 to 6 have more than one; only this table holds
     * code 6.
     */
    private void initLoadingMethods() {
        loadingMethodApi.put(1, "一装一卸");
        loadingMethodApi.put(2, "一装两卸");
        loadingMethodApi.put(3, "一装多卸");

        loadingMethodApi.put(4, "两装一卸");
        loadingMethodApi.put(5, "两装两卸");
        loadingMethodApi.put(6, "多装多卸");

        loadingMethodApiWithoutMoreChosen.put(1, "一装一卸");
        loadingMethodApiWithoutMoreChosen.put(2, "一装两卸");
        loadingMethodApiWithoutMoreChosen.put(3, "一装多卸");

        loadingMethodApiWithoutMoreChosen.put(4, "两装一卸");
        loadingMethodApiWithoutMoreChosen.put(5, "两装两卸");
    }

    /**
     * Clears before the empty check, so an empty or missing distance list leaves the table empty
     * instead of keeping the previous values. Null entries are skipped.
     */
    private void refreshLoadingDistance() {
        loadingDistanceApi.clear();
        List<NearByDistanceBean> data = CargoDynamicConfigDataSource.getInstance().getNearByDistanceConfig();
        if (CollectionUtil.isEmpty(data)) {
            return;
        }

        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) != null) {
                // Option values arrive as strings and are parsed to int keys. Example: value "50"
                // with name "50 km" becomes key 50.
                loadingDistanceApi.put(Integer.parseInt(data.get(i).value), data.get(i).name);
            }
        }
    }

    /**
     * Returns before clearing on empty data, so the previous cargo types survive an update that
     * carries none.
     */
    private void refreshCargoTypesForFindGoods() {
        List<ConfigOptionBean> data = CargoDynamicConfigDataSource.getInstance().getNewCargoTypeList();
        if (CollectionUtil.isEmpty(data)) {
            return;
        }

        cargoTypeApiForFindGoods.clear();
        // The no-limit entry (-1) goes in first, ahead of the configured types.
        cargoTypeApiForFindGoods.add(CARGO_TYPE_NO_LIMIT);
        for (int i = 0; i < data.size(); i++) {
            cargoTypeApiForFindGoods.put(Integer.parseInt(data.get(i).getOptionValue()), data.get(i).getOptionName());
        }
    }

    /**
     * Like refreshLoadingDistance, clears first, so empty data empties the table and the "all
     * regions" entry is added only when options exist.
     */
    private void refreshTransportDistance() {
        transportDistanceApi.clear();
        List<ConfigOptionBean> data = CargoDynamicConfigDataSource.getInstance().getTransportDistanceList();
        if (CollectionUtil.isEmpty(data)) {
            return;
        }
        transportDistanceApi.add(TRANSPORT_DISTANCE_ALL);
        for (int i = 0; i < data.size(); i++) {
            // Keys stay strings here, matching the String-keyed transportDistanceApi, so no
            // parsing is done.
            transportDistanceApi.put(data.get(i).getOptionValue(), data.get(i).getOptionName());
        }
    }

    /**
     * Keeps old values on empty data; otherwise rebuilds with the -1 no-limit entry first and
     * parsed int keys after it.
     */
    private void refreshLoadingTime() {
        List<ConfigOptionBean> data = CargoDynamicConfigDataSource.getInstance().getLoadingTimeList();
        if (CollectionUtil.isEmpty(data)) {
            return;
        }

        loadingTimeApi.clear();
        loadingTimeApi.add(LOADING_TIME_NO_LIMIT);
        for (int i = 0; i < data.size(); i++) {
            loadingTimeApi.put(Integer.parseInt(data.get(i).getOptionValue()), data.get(i).getOptionName());
        }
    }

    /**
     * String-keyed like volume: a "-1" no-limit entry first, then option values as given.
     */
    private void refreshCargoWeight() {
        List<ConfigOptionBean> data = CargoDynamicConfigDataSource.getInstance().getCargoWeight();
        if (CollectionUtil.isEmpty(data)) {
            return;
        }

        cargoWeightApi.clear();
        cargoWeightApi.add(CARGO_WEIGHT_NO_LIMIT);
        for (int i = 0; i < data.size(); i++) {
            cargoWeightApi.put(data.get(i).getOptionValue(), data.get(i).getOptionName());
        }
    }

    /**
     * Same shape as refreshCargoWeight, applied to the volume table.
     */
    private void refreshCargoVolume() {
        List<ConfigOptionBean> data = CargoDynamicConfigDataSource.getInstance().getCargoVolume();
        if (CollectionUtil.isEmpty(data)) {
            return;
        }

        cargoVolumeApi.clear();
        cargoVolumeApi.add(CARGO_VOLUME_NO_LIMIT);
        for (int i = 0; i < data.size(); i++) {
            cargoVolumeApi.put(data.get(i).getOptionValue(), data.get(i).getOptionName());
        }
    }

    /**
     * Clears and refills the existing list in place instead of assigning a new one, so the list
     * returned by oftenSelectApi keeps tracking updates.
     */
    private void refreshOftenSelect() {
        List<TruckLengthBean> data = NewConfigUtil.getTruckLengthOften();
        mOftenSelectApi.clear();
        mOftenSelectApi.addAll(data);
    }

    /**
     * Keeps the initStyle or previous entries on empty data. Otherwise the table is rebuilt only
     * from options, so a style absent from the config disappears from truckUseStyleApi.
     */
    private void refreshUseTruckType() {
        List<ConfigOptionBean> data = CargoDynamicConfigDataSource.getInstance().getUseTruckTypeList();
        if (CollectionUtil.isEmpty(data)) {
            return;
        }
        truckUseStyleApi.clear();
        for (ConfigOptionBean configOptionBean : data) {
            // Value 0 rebinds TRUCK_USE_STYLE_FULL to the configured label. Example: option ("0",
            // name N) makes TRUCK_USE_STYLE_FULL equal (0, N) and also puts 0 to N in the table.
            if (Integer.valueOf(configOptionBean.getOptionValue()) == 0) {
                TRUCK_USE_STYLE_FULL = new AttributeBean(Integer.valueOf(configOptionBean.getOptionValue()), configOptionBean.getOptionName());
            }
            if (Integer.valueOf(configOptionBean.getOptionValue()) == 1) {
                // The LCL label is also handed to CargoFormatter so text formatted there uses the
                // configured name.
                CargoFormatter.setUseTypeLclName(configOptionBean.getOptionName());
                TRUCK_USE_STYLE_LCL = new AttributeBean(Integer.valueOf(configOptionBean.getOptionValue()), configOptionBean.getOptionName());
            }

            truckUseStyleApi.put(Integer.valueOf(configOptionBean.getOptionValue()), configOptionBean.getOptionName());
        }
    }

    /**
     * Returns early on empty data, leaving FontScaleConfig unchanged. Otherwise the loop reads
     * flags by option name, so their order in the list does not matter.
     */
    private void refreshNewListTypeConfig() {
        List<ConfigOptionBean> data = CargoDynamicConfigDataSource.getInstance().getNewListConfigInfo();
        if (CollectionUtil.isEmpty(data)) {
            return;
        }
        // Each flag turns on only when its option is present with value "1"; any other value or a
        // missing option leaves it false.
        boolean standardFontReplace = false;
        boolean bigFontReplace = false;
        boolean versionReset = false;
        boolean needRefreshVersionReset = false;
        long versionResetTimeStamp = 0L;
        for (ConfigOptionBean configOptionBean : data) {
            if ("bigFontReplace".equals(configOptionBean.getOptionName()) && "1".equals(configOptionBean.getOptionValue())) {
                bigFontReplace = true;
            }
            if ("standardFontReplace".equals(configOptionBean.getOptionName()) && "1".equals(configOptionBean.getOptionValue())) {
                standardFontReplace = true;
            }

            if ("versionReset".equals(configOptionBean.getOptionName()) && "1".equals(configOptionBean.getOptionValue())) {
                versionReset = true;
            }

            // Applies a reset only for a timestamp newer than the one stored last time. Example:
            // stored 100 and config 150 gives true and 150 is saved, so the next refresh with 150
            // gives false. If several timestamp options appear, the last one decides.
            if ("versionResetTimestamp".equals(configOptionBean.getOptionName()) && !StringUtil.isEmpty(configOptionBean.getOptionValue())) {
                try {
                    versionResetTimeStamp = Long.valueOf(configOptionBean.getOptionValue());
                    long lastShownTimestamp = 0L;
                    // Without a context the stored timestamp counts as 0, so any positive
                    // timestamp counts as new. The save below is also skipped in that case.
                    if (PluginCargoContextUtil.get() != null) {
                        lastShownTimestamp = PreferenceManager.getDefaultSharedPreferences(PluginCargoContextUtil.get()).getLong("lastShownTimeStamp", 0L);
                    }

                    if (versionResetTimeStamp > lastShownTimestamp) {
                        needRefreshVersionReset = true;
                    } else {
                        needRefreshVersionReset = false;
                    }
                } catch (Exception e) {
                    // A value that does not parse as a long suppresses the reset instead of
                    // failing the whole refresh.
                    needRefreshVersionReset = false;
                }
            }

        }
        // The reset is passed on only when both the versionReset switch is on and the timestamp is
        // newer; either alone is not enough.
        FontScaleConfig.configUseUnit(standardFontReplace, bigFontReplace, needRefreshVersionReset && versionReset);

        // Stores the applied timestamp so the same reset is not reapplied on later refreshes or
        // launches.
        if (needRefreshVersionReset && versionReset && PluginCargoContextUtil.get() != null) {
            PreferenceManager.getDefaultSharedPreferences(PluginCargoContextUtil.get()).edit()
                    .putLong("lastShownTimeStamp", versionResetTimeStamp).apply();
        }
    }

    /**
     * Each step reads its own list from the data source, and every step except
     * refreshLoadingDistance and refreshTransportDistance leaves its table untouched when that
     * list is empty. Truck use styles are refreshed before the font config, and often-selected
     * lengths come last from NewConfigUtil.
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
