/*
 * Builds a vertical panel of cargo filter modules and converts between their selections and one
 * ExtraFilterData value. The first setBuilder call stores the builder and creates the module views
 * in the order from CargoSelectionOrderConfig, or in a fixed default order. It then sets each
 * module's visibility and list data from FilterDataHelper for the builder's page name. Each
 * module's listener forwards committed changes to the outer DataChangeListener and refreshes an
 * optional summary module that lists everything chosen; removing an entry there deselects it in
 * its module. getSelectedData reads every created module into a result, and setSelectedData pushes
 * a result back and rebuilds the summary.
 */
package com.mb.cargomatch.common.ui.filter.multifilter.pickerview.extrapickview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.mb.cargomatch.common.serverconfig.config.CargoSelectionOrderConfig;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.contract.IPickerView;
import com.mb.cargomatch.common.ui.filter.data.FilterDataHelper;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoTypeResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoVolumeResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoWeightResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.ExclusiveRightsResult;
import com.mb.cargomatch.common.ui.filter.data.result.GoodsCategoryResult;
import com.mb.cargomatch.common.ui.filter.data.result.GoodsPropertyResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.GoodsQualityResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.LoadTimeResult;
import com.mb.cargomatch.common.ui.filter.data.result.MoreResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.SearchOnlyResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.TruckLengthResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.TruckTypeResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.UseCarTypeResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.selector.ExtraFilterData;
import com.lorvonix.biz.cargomatch.ui.filter.data.source.FilterItemData;
import com.mb.cargomatch.common.ui.filter.multifilter.filters.AllNewFilterForSubscribeUtils;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.AllNewFilterUtils;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.FilterToggleView;
import com.mb.cargomatch.common.ui.filter.multifilter.filters.selectview.CargoCapacityWithInputSelectView;
import com.mb.cargomatch.common.ui.filter.multifilter.filters.selectview.CargoGoodsCategorySelectView;
import com.mb.cargomatch.common.ui.filter.multifilter.filters.selectview.CargoGoodsPropertySelectView;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.CargoGoodsQualitySelectView;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.CargoTypeSelectView;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.CargoWeightWithInputSelectView;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.ExclusiveRightsSelectView;
import com.mb.cargomatch.common.ui.filter.multifilter.filters.selectview.HasChosenSelectView;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.LoadTimeSelectView;
import com.mb.cargomatch.common.ui.filter.multifilter.filters.selectview.MoreSelectView;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.TruckLengthWithInputSelectView;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.TruckTypeSelectView;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.UseCarTypeSelectView;
import com.mb.cargomatch.common.ui.filter.multifilter.pickerview.PickViewHelper;
import com.mb.cargomatch.common.utils.ConfigDataHelper;
import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.util.DensityUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Implements IPickerView for ExtraFilterData. The module fields stay null until initViewOrder
 * creates them, so every method here null-checks a module before touching it, and the set of
 * modules present depends on the order list and on the page's data.
 */
public class AllNewExtraFilterPickView extends LinearLayout implements IPickerView<ExtraFilterData> {
    /**
     * Summary module listing the chosen items of all modules. It is created only for the code
     * hasChosen, which initViewOrder adds only when the configured order list is non-empty and
     * multiSearchGray is true.
     */
    private HasChosenSelectView mHasChosensv;
    /**
     * Module views, one per code in the order list. Each stays null when its code is absent. The
     * quality, category, rights, attributes and more modules also stay null when FilterDataHelper
     * has no list for the page.
     */
    private TruckLengthWithInputSelectView mTruckLengthTlsv;
    private TruckTypeSelectView mTruckTypeTtsv;
    private UseCarTypeSelectView mUseCarTypeUctsv;
    private CargoWeightWithInputSelectView mCargoWeightCwwisv;
    private CargoCapacityWithInputSelectView mCargoCapacityCwwisv;
    private CargoTypeSelectView mCargoTypeCtsv;
    private LoadTimeSelectView mLoadTimeLtsv;
    /**
     * Toggle modules that feed searchOnlyResult through the MYB_UNIQ and COLD_UNIQ keys. They are
     * only read and refreshed here, always behind a null check.
     */
    private FilterToggleView mMYBFtv;
    private FilterToggleView mColdUniqFtv;
    private CargoGoodsCategorySelectView mCargoGoodsCategorysv;
    private CargoGoodsQualitySelectView mCargoGoodsQualitysv;
    private CargoGoodsPropertySelectView mCargoGoodsPropertysv;
    private ExclusiveRightsSelectView mExclusiveRightssv;
    private MoreSelectView mMoresv;

    /**
     * Outer listener. While it is null, onListenerCalled returns before tracking or forwarding
     * anything.
     */
    private DataChangeListener mListener;
    /**
     * Working builder stored by setBuilder. The module listeners read its pageName. Views are
     * created only inside setBuilder after this field is assigned, so it is set by the time any
     * listener fires.
     */
    private ExtraFilterPickBuilder mBuilder;
    /**
     * Assigned from the builder before initViewOrder runs. The module constructors and the
     * FilterDataHelper checks that gate the optional modules read it, so it decides which modules
     * exist.
     */
    private String PAGE_NAME; //页面，重要字段
    /**
     * Read once by initViewOrder. It only decides whether hasChosen is put in front of a
     * configured order; it has no effect on the default order.
     */
    private boolean multiSearchGray; //灰度标记，多筛样式
    /**
     * Module codes in display order. It is kept after initViewOrder so that setSelectedData can
     * rebuild the summary for each code in the same order.
     */
    List<String> orderList;
    /**
     * Makes initViewOrder run once, so later setBuilder calls reuse the views created for the
     * first page name even if the page name changes.
     */
    private boolean hasInited = false;

    public AllNewExtraFilterPickView(Context context) {
        this(context, null);
    }

    public AllNewExtraFilterPickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Vertical orientation stacks the modules top to bottom in the order initViewOrder adds them,
     * which makes the order list the on-screen order.
     */
    public AllNewExtraFilterPickView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Returns null until initViewOrder has created a rangeTruckWeight module.
     */
    public CargoWeightWithInputSelectView getmCargoWeightCwwisv() {
        return mCargoWeightCwwisv;
    }

    /**
     * Returns null until initViewOrder has created a rangeTruckCapacity module.
     */
    public CargoCapacityWithInputSelectView getmCargoCapacityCwwisv() {
        return mCargoCapacityCwwisv;
    }

    /**
     * Takes effect only when called before the first setBuilder, because initViewOrder reads the
     * flag once and then never runs again.
     */
    public void setMultiSearchGray(boolean multiSearchGray) {
        this.multiSearchGray = multiSearchGray;
    }

    /**
     * Ignored when the builder is null or has an empty page name. Otherwise it stores the JSON
     * round trip of the builder and creates the views on the first call. It then applies the
     * visibility flags and fills in any missing module builder from FilterDataHelper for the page.
     */
    public void setBuilder(ExtraFilterPickBuilder builder) {
        if (null == builder || TextUtils.isEmpty(builder.pageName)) {
            return;
        }

        // The working builder is whatever JsonUtil parses back from the serialized builder. The
        // rest of the method fills module builders into that object, and getBuilder reports them.
        mBuilder = JsonUtil.fromJson(JsonUtil.toJson(builder), ExtraFilterPickBuilder.class);
        if (mBuilder != null) {
            PAGE_NAME = mBuilder.pageName;
        }
        // Must come after the PAGE_NAME assignment. The module constructors and the empty-list
        // checks in dealAddViewWithSelectionOrder read PAGE_NAME, so running earlier would build
        // them with no page name.
        initViewOrder();
        // Each flag only switches a module that the order list created. A flag for a module that
        // was not created is ignored rather than adding a view.
        if (mHasChosensv != null) {
            // The summary shows only when its flag is set. updateFromHasChosenSv hides it again
            // once its last entry is removed.
            mHasChosensv.setVisibility(mBuilder.showHasChosenModule ? VISIBLE : GONE);
        }
        if (mTruckLengthTlsv != null) {
            mTruckLengthTlsv.setVisibility(mBuilder.showTruckLengthModule ? VISIBLE : GONE);
        }
        if (mTruckTypeTtsv != null) {
            mTruckTypeTtsv.setVisibility(mBuilder.showTruckTypeModule ? VISIBLE : GONE);
        }
        if (mUseCarTypeUctsv != null) {
            mUseCarTypeUctsv.setVisibility(mBuilder.showUseCarTypeModule ? VISIBLE : GONE);
        }
        if (mLoadTimeLtsv != null) {
            mLoadTimeLtsv.setVisibility(mBuilder.showLoadingTimeModule ? VISIBLE : GONE);
        }
        if (mCargoWeightCwwisv != null) {
            mCargoWeightCwwisv.setVisibility(mBuilder.showCargoWeightModule ? VISIBLE : GONE);
        }
        if (mCargoCapacityCwwisv != null) {
            mCargoCapacityCwwisv.setVisibility(mBuilder.showCargoCapacityModule ? VISIBLE : GONE);
        }
        if (mCargoTypeCtsv != null) {
            mCargoTypeCtsv.setVisibility(mBuilder.showCargoTypeModule ? VISIBLE : GONE);
        }
        if (mCargoGoodsCategorysv != null) {
            mCargoGoodsCategorysv.setVisibility(mBuilder.showGoodsCategoryModule ? VISIBLE : GONE);
        }
        if (mCargoGoodsPropertysv != null) {
            mCargoGoodsPropertysv.setVisibility(mBuilder.showGoodsPropertyModule ? VISIBLE : GONE);
        }
        if (mMoresv != null) {
            mMoresv.setVisibility(mBuilder.showMoreModule ? VISIBLE : GONE);
        }
        if (mMYBFtv != null) {
            mMYBFtv.setVisibility(mBuilder.showMYBUniqModule ? VISIBLE : GONE);
        }
        if (mColdUniqFtv != null) {
            mColdUniqFtv.setVisibility(mBuilder.showColdUniqModule ? VISIBLE : GONE);
        }
        if (mExclusiveRightssv != null) {
            mExclusiveRightssv.setVisibility(mBuilder.showExclusiveRightsModule ? VISIBLE : GONE);
        }
        if (mCargoGoodsQualitysv != null) {
            mCargoGoodsQualitysv.setVisibility(mBuilder.showCargoGoodsQualityModule ? VISIBLE : GONE);
        }

        //长度
        if (mBuilder.showTruckLengthModule && mTruckLengthTlsv != null) {
            // A module builder carried in by the caller is kept as is. Only a missing one is built
            // here from FilterDataHelper's source and closed lists for this page.
            if (mBuilder.truckLengthBuilder == null) {
                mBuilder.truckLengthBuilder = mTruckLengthTlsv.getBuilder()
                        .setSourceData(FilterDataHelper.INSTANCE.getTruckLengthList(mBuilder.pageName))
                        .setClosedData(FilterDataHelper.INSTANCE.getTruckLengthClosedList(mBuilder.pageName));
            }
            // Applied on every call, whether the builder came from the caller or was just built,
            // so the view always reflects the stored builder.
            mTruckLengthTlsv.setBuilder(mBuilder.truckLengthBuilder);
        }
        //车型
        if (mBuilder.showTruckTypeModule && mTruckTypeTtsv != null) {
            // Same rule as truck length: a caller's truck type builder wins, and only a null one
            // is built from the helper lists.
            if (mBuilder.truckTypeBuilder == null) {
                mBuilder.truckTypeBuilder = mTruckTypeTtsv.getBuilder()
                        .setSourceData(FilterDataHelper.INSTANCE.getTruckTypeList(mBuilder.pageName))
                        .setClosedData(FilterDataHelper.INSTANCE.getTruckTypeClosedList(mBuilder.pageName));
            }
            mTruckTypeTtsv.setBuilder(mBuilder.truckTypeBuilder);
        }
        //用车类型
        if (mBuilder.showUseCarTypeModule && mUseCarTypeUctsv != null) {
            if (mBuilder.useCarTypeBuilder == null) {
                mBuilder.useCarTypeBuilder = mUseCarTypeUctsv.getBuilder()
                        .setSourceData(FilterDataHelper.INSTANCE.getUseCarTypeList(mBuilder.pageName))
                        .setClosedData(FilterDataHelper.INSTANCE.getUseCarTypeList(mBuilder.pageName));
            }
            mUseCarTypeUctsv.setBuilder(mBuilder.useCarTypeBuilder);
        }
        //装车时间
        if (mBuilder.showLoadingTimeModule && mLoadTimeLtsv != null) {
            if (mBuilder.loadingTimeBuilder == null) {
                mBuilder.loadingTimeBuilder = mLoadTimeLtsv.getBuilder()
                        .setSourceData(FilterDataHelper.INSTANCE.getLoadingTimeList(mBuilder.pageName))
                        .setClosedData(FilterDataHelper.INSTANCE.getLoadingTimeClosedList(mBuilder.pageName));
            }
            mLoadTimeLtsv.setBuilder(mBuilder.loadingTimeBuilder);
        }
        //货重
        if (mBuilder.showCargoWeightModule && mCargoWeightCwwisv != null) {
            if (mBuilder.cargoWeightBuilder == null) {
                mBuilder.cargoWeightBuilder = mCargoWeightCwwisv.getBuilder()
                        .setSourceData(FilterDataHelper.INSTANCE.getCargoWeightList(mBuilder.pageName))
                        .setClosedData(FilterDataHelper.INSTANCE.getCargoWeightClosedList(mBuilder.pageName));
            }
            mCargoWeightCwwisv.setBuilder(mBuilder.cargoWeightBuilder);
        }
        //货量
        if (mBuilder.showCargoCapacityModule && mCargoCapacityCwwisv != null) {
            if (mBuilder.cargoCapacityBuilder == null) {
                mBuilder.cargoCapacityBuilder = mCargoCapacityCwwisv.getBuilder()
                        .setSourceData(FilterDataHelper.INSTANCE.getCargoCapacityList(mBuilder.pageName))
                        .setClosedData(FilterDataHelper.INSTANCE.getCargoCapacityClosedList(mBuilder.pageName));
            }
            mCargoCapacityCwwisv.setBuilder(mBuilder.cargoCapacityBuilder);
            // The capacity module also receives the page name, which none of the other list
            // modules get here.
            mCargoCapacityCwwisv.setPageName(mBuilder.pageName);
        }
        //货物类型
        if (mBuilder.showCargoTypeModule && mCargoTypeCtsv != null) {
            // The type list is fetched here to derive the closed data and fetched again below as
            // the source data.
            List<FilterItemData> maxList = FilterDataHelper.INSTANCE.getCargoTypeList(mBuilder.pageName);
            List<FilterItemData> minList = new ArrayList<>();
            // Closed data is the first four source items when there are more than four. For
            // example, six types give items 0 to 3 as closed data.
            if (maxList.size() > 4) {
                minList = maxList.subList(0, 4);
            }
            // Also reached when the source has four or fewer items, since minList is still the
            // empty list from above. Three types therefore fall back to getCargoTypeClosedList.
            if (CollectionUtil.isEmpty(minList)) {
                minList = FilterDataHelper.INSTANCE.getCargoTypeClosedList(mBuilder.pageName);
            }
            // minList is used only when the builder is missing; a caller's cargo type builder
            // keeps its own closed data.
            if (mBuilder.cargoTypeBuilder == null) {
                mBuilder.cargoTypeBuilder = mCargoTypeCtsv.getBuilder()
                        .setSourceData(FilterDataHelper.INSTANCE.getCargoTypeList(mBuilder.pageName))
                        .setClosedData(minList);
            }
            mCargoTypeCtsv.setBuilder(mBuilder.cargoTypeBuilder);
        }
        //货源分类
        if (mBuilder.showGoodsCategoryModule && mBuilder.goodsCategoryBuilder == null && mCargoGoodsCategorysv != null) {
            // Title rule shared by the category, property, rights and quality modules. Page
            // cargolist uses the AllNewFilterUtils title, and pages subscribe_cargolist and
            // surround_subscribe use the AllNewFilterForSubscribeUtils title, each only when
            // non-empty. Any other page or an empty title leaves the title unset. The whole block
            // runs only when no category builder exists yet.
            if (mBuilder.pageName != null && mBuilder.pageName.equals("cargolist") && !TextUtils.isEmpty(AllNewFilterUtils.INSTANCE.getAllNewGoodsCategoryListTitle())) {
                mBuilder.goodsCategoryBuilder = mCargoGoodsCategorysv.getBuilder()
                        .setTitle(AllNewFilterUtils.INSTANCE.getAllNewGoodsCategoryListTitle())
                        .setSourceData(FilterDataHelper.INSTANCE.getGoodsCategoryList(mBuilder.pageName))
                        .setClosedData(FilterDataHelper.INSTANCE.getCargoGoodsCategoryClosedList(mBuilder.pageName));
            } else if (mBuilder.pageName != null && (mBuilder.pageName.equals("subscribe_cargolist") || mBuilder.pageName.equals("surround_subscribe")) && !TextUtils.isEmpty(AllNewFilterForSubscribeUtils.INSTANCE.getAllNewGoodsCategoryListTitle())) {
                mBuilder.goodsCategoryBuilder = mCargoGoodsCategorysv.getBuilder()
                        .setTitle(AllNewFilterForSubscribeUtils.INSTANCE.getAllNewGoodsCategoryListTitle())
                        .setSourceData(FilterDataHelper.INSTANCE.getGoodsCategoryList(mBuilder.pageName))
                        .setClosedData(FilterDataHelper.INSTANCE.getCargoGoodsCategoryClosedList(mBuilder.pageName));
            } else {
                // Fallback for other pages or an empty title: the same source and closed lists
                // with no title.
                mBuilder.goodsCategoryBuilder = mCargoGoodsCategorysv.getBuilder()
                        .setSourceData(FilterDataHelper.INSTANCE.getGoodsCategoryList(mBuilder.pageName))
                        .setClosedData(FilterDataHelper.INSTANCE.getCargoGoodsCategoryClosedList(mBuilder.pageName));
            }
        }
        //货源属性
        if (mBuilder.showGoodsPropertyModule && mBuilder.goodsPropertyBuilder == null && mCargoGoodsPropertysv != null) {
            // Same page and title rule as the category module, using the property titles. A
            // builder the caller supplied is left untouched.
            if (mBuilder.pageName != null && mBuilder.pageName.equals("cargolist") && !TextUtils.isEmpty(AllNewFilterUtils.INSTANCE.getAllNewGoodsPropertyListTitle())) {
                mBuilder.goodsPropertyBuilder = mCargoGoodsPropertysv.getBuilder()
                        .setTitle(AllNewFilterUtils.INSTANCE.getAllNewGoodsPropertyListTitle())
                        .setSourceData(FilterDataHelper.INSTANCE.getGoodsPropertyList(mBuilder.pageName))
                        .setClosedData(FilterDataHelper.INSTANCE.getCargoGoodsPropertyClosedList(mBuilder.pageName));
            } else if (mBuilder.pageName != null && (mBuilder.pageName.equals("subscribe_cargolist") || mBuilder.pageName.equals("surround_subscribe")) && !TextUtils.isEmpty(AllNewFilterForSubscribeUtils.INSTANCE.getAllNewGoodsPropertyListTitle())) {
                mBuilder.goodsPropertyBuilder = mCargoGoodsPropertysv.getBuilder()
                        .setTitle(AllNewFilterForSubscribeUtils.INSTANCE.getAllNewGoodsPropertyListTitle())
                        .setSourceData(FilterDataHelper.INSTANCE.getGoodsPropertyList(mBuilder.pageName))
                        .setClosedData(FilterDataHelper.INSTANCE.getCargoGoodsPropertyClosedList(mBuilder.pageName));
            } else {
                // Fallback without a title, with the same property lists.
                mBuilder.goodsPropertyBuilder = mCargoGoodsPropertysv.getBuilder()
                        .setSourceData(FilterDataHelper.INSTANCE.getGoodsPropertyList(mBuilder.pageName))
                        .setClosedData(FilterDataHelper.INSTANCE.getCargoGoodsPropertyClosedList(mBuilder.pageName));
            }
        }
        //专线
        if (mBuilder.showExclusiveRightsModule && mBuilder.exclusiveRightsBuilder == null && mExclusiveRightssv != null) {
            // Same page and title rule, using the rights titles. The builder built here is applied
            // to the view by the guarded call that follows.
            if (mBuilder.pageName != null && mBuilder.pageName.equals("cargolist") && !TextUtils.isEmpty(AllNewFilterUtils.INSTANCE.getAllNewRightsListTitle())) {
                mBuilder.exclusiveRightsBuilder = mExclusiveRightssv.getBuilder()
                        .setTitle(AllNewFilterUtils.INSTANCE.getAllNewRightsListTitle())
                        .setSourceData(FilterDataHelper.INSTANCE.getExclusiveRightsList(mBuilder.pageName))
                        .setClosedData(FilterDataHelper.INSTANCE.getExclusiveRightsClosedList(mBuilder.pageName));
            } else if (mBuilder.pageName != null && (mBuilder.pageName.equals("subscribe_cargolist") || mBuilder.pageName.equals("surround_subscribe")) && !TextUtils.isEmpty(AllNewFilterForSubscribeUtils.INSTANCE.getAllNewRightsListTitle())) {
                mBuilder.exclusiveRightsBuilder = mExclusiveRightssv.getBuilder()
                        .setTitle(AllNewFilterForSubscribeUtils.INSTANCE.getAllNewRightsListTitle())
                        .setSourceData(FilterDataHelper.INSTANCE.getExclusiveRightsList(mBuilder.pageName))
                        .setClosedData(FilterDataHelper.INSTANCE.getExclusiveRightsClosedList(mBuilder.pageName));
            } else {
                mBuilder.exclusiveRightsBuilder = mExclusiveRightssv.getBuilder()
                        .setSourceData(FilterDataHelper.INSTANCE.getExclusiveRightsList(mBuilder.pageName))
                        .setClosedData(FilterDataHelper.INSTANCE.getExclusiveRightsClosedList(mBuilder.pageName));
            }
        }
        // setBuilder refuses empty source data, which a page's own list may have.
        if (mBuilder.showExclusiveRightsModule && mExclusiveRightssv != null
                && CollectionUtil.isNotEmpty(mBuilder.exclusiveRightsBuilder.sourceData)) {
            mExclusiveRightssv.setBuilder(mBuilder.exclusiveRightsBuilder);
        }
        //货源质量
        if (mBuilder.showCargoGoodsQualityModule) {
            // The builder is built only when missing and when the quality view exists. That view
            // exists only if the page had quality data when initViewOrder ran.
            if (mBuilder.goodsQualityBuilder == null && mCargoGoodsQualitysv != null) {
                if (mBuilder.pageName != null && mBuilder.pageName.equals("cargolist") && !TextUtils.isEmpty(AllNewFilterUtils.INSTANCE.getAllNewGoodsQualityListTitle())) {
                    mBuilder.goodsQualityBuilder = mCargoGoodsQualitysv.getBuilder()
                            .setTitle(AllNewFilterUtils.INSTANCE.getAllNewGoodsQualityListTitle())
                            .setSourceData(FilterDataHelper.INSTANCE.getCargoGoodsQualityList(mBuilder.pageName))
                            .setClosedData(FilterDataHelper.INSTANCE.getCargoGoodsQualityClosedList(mBuilder.pageName));
                } else if (mBuilder.pageName != null && (mBuilder.pageName.equals("subscribe_cargolist") || mBuilder.pageName.equals("surround_subscribe")) && !TextUtils.isEmpty(AllNewFilterForSubscribeUtils.INSTANCE.getAllNewGoodsQualityListTitle())) {
                    mBuilder.goodsQualityBuilder = mCargoGoodsQualitysv.getBuilder()
                            .setTitle(AllNewFilterForSubscribeUtils.INSTANCE.getAllNewGoodsQualityListTitle())
                            .setSourceData(FilterDataHelper.INSTANCE.getCargoGoodsQualityList(mBuilder.pageName))
                            .setClosedData(FilterDataHelper.INSTANCE.getCargoGoodsQualityClosedList(mBuilder.pageName));
                } else {
                    mBuilder.goodsQualityBuilder = mCargoGoodsQualitysv.getBuilder()
                            .setSourceData(FilterDataHelper.INSTANCE.getCargoGoodsQualityList(mBuilder.pageName))
                            .setClosedData(FilterDataHelper.INSTANCE.getCargoGoodsQualityClosedList(mBuilder.pageName));
                }
            }
            // The expanded state is overwritten on every call, including for a builder the caller
            // supplied, from the gray flag in ConfigDataHelper.
            if (null != mBuilder && mBuilder.goodsQualityBuilder != null) {
                mBuilder.goodsQualityBuilder.setExpanded(ConfigDataHelper.INSTANCE.isCargoQualityScreenShowStyleGray());
            }
            // Like the rights module, the quality builder reaches the view only when its source
            // list is non-empty.
            if (mCargoGoodsQualitysv != null && CollectionUtil.isNotEmpty(mBuilder.goodsQualityBuilder.sourceData)) {
                mCargoGoodsQualitysv.setBuilder(mBuilder.goodsQualityBuilder);
            }
        }
        //更多-原多选
        if (mBuilder.showMoreModule && mBuilder.moreBuilder == null && mMoresv != null) {
            // Source and closed data are the same list, and the module starts expanded with its
            // expand icon hidden, so there is no separate collapsed list. Only page cargolist with
            // a non-empty title gets a title.
            if (mBuilder.pageName != null && mBuilder.pageName.equals("cargolist") && !TextUtils.isEmpty(AllNewFilterUtils.INSTANCE.getAllNewMoreFilterListTitle())) {
                mBuilder.moreBuilder = mMoresv.getBuilder()
                        .setTitle(AllNewFilterUtils.INSTANCE.getAllNewMoreFilterListTitle())
                        .setSourceData(FilterDataHelper.INSTANCE.getMoreList(mBuilder.pageName))
                        .setClosedData(FilterDataHelper.INSTANCE.getMoreList(mBuilder.pageName))
                        .setExpanded(true)
                        .hideExpandIcon(true);
            } else {
                // Other pages get the same lists and expanded settings without a title.
                mBuilder.moreBuilder = mMoresv.getBuilder()
                        .setSourceData(FilterDataHelper.INSTANCE.getMoreList(mBuilder.pageName))
                        .setClosedData(FilterDataHelper.INSTANCE.getMoreList(mBuilder.pageName))
                        .setExpanded(true)
                        .hideExpandIcon(true);
            }
        }
    }

    /**
     * Returns the JSON round trip of the working builder, including the module builders that
     * setBuilder filled in.
     */
    public ExtraFilterPickBuilder getBuilder() {
        return JsonUtil.fromJson(JsonUtil.toJson(mBuilder), ExtraFilterPickBuilder.class);
    }

    /**
     * Fallback order of twelve codes, used when the config has no entries. It contains no
     * hasChosen, so the summary module is absent in that case even when multiSearchGray is set.
     */
    private List<String> initDefaultOrderList() {
        List<String> list = new ArrayList<>();
        list.add("truckLengthList");
        list.add("truckTypeList");
        list.add("useCarType");
        list.add("loadDateTimeType");
        list.add("rangeTruckWeight");
        list.add("rangeTruckCapacity");
        list.add("cargoSourceQuality");
        list.add("cargoType");
        list.add("cargoSourceType");
        list.add("cargoSourceRights");
        list.add("cargoSourceAttributes");
        list.add("moreChooseItem");

        return list;
    }

    /**
     * Creates the module views once, in display order. It runs from setBuilder after PAGE_NAME is
     * set, and the guard makes later calls no-ops.
     */
    private void initViewOrder() {
        if (hasInited) {
            return;
        }
        hasInited = true;
        orderList = CargoSelectionOrderConfig.getConfig().selectionOrders;
        // A missing or empty config list falls back to the default order.
        if (orderList == null || orderList.size() == 0) {
            orderList = initDefaultOrderList();
        } else if (multiSearchGray) {
            // hasChosen is inserted at index 0, so the summary is the first view added and sits
            // above all modules.
            orderList.add(0, "hasChosen");
        }
        // Each entry adds at most one view. Unknown codes fall to default and add nothing. A
        // repeated code adds another view, and the field then points at the last one.
        for (int i = 0; i < orderList.size(); i++) {
            dealAddViewWithSelectionOrder(orderList.get(i));
        }
    }

    /**
     * Every module gets the same layout: full width, wrapped height and 15 dp bottom padding. In
     * each listener, bit 1 of eventId marks a change the outer listener must hear, and it is
     * forwarded with eventId -1 in every case.
     */
    private void dealAddViewWithSelectionOrder(String moduleCode) {
        switch (moduleCode) {
            case "hasChosen":
                //已选条件
                mHasChosensv = new HasChosenSelectView(PAGE_NAME, getContext());
                mHasChosensv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                mHasChosensv.setPadding(0, 0, 0, DensityUtil.dip2px(getContext(), 15));
                mHasChosensv.setDataChangedListener(new DataChangeListener() {
                    @Override
                    public void OnDataChanged(int eventId, Map<String, String> param) {
                        // Only bit 1 events act. Other bits from the summary are ignored entirely.
                        if ((eventId & 1) > 0) {
                            // Runs before the outer listener is called. If that listener reads
                            // getSelectedData, it already sees the removed item gone from its
                            // module.
                            updateFromHasChosenSv(param);
                            onListenerCalled(-1, param);
                        }
                    }
                });
                addView(mHasChosensv);
                break;
            case "truckLengthList":
                //车长
                mTruckLengthTlsv = new TruckLengthWithInputSelectView(getContext());
                mTruckLengthTlsv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                mTruckLengthTlsv.setPadding(0, 0, 0, DensityUtil.dip2px(getContext(), 15));
                mTruckLengthTlsv.setDataChangedListener(new DataChangeListener() {
                    @Override
                    public void OnDataChanged(int eventId, Map<String, String> param) {
                        // Both tracking helpers receive every event whatever its bits, together
                        // with this module's codes. Only the forwarding below depends on bit 1.
                        PickViewHelper.INSTANCE.onFilterItemClickTrack(mBuilder.pageName, eventId, "conductor", "conductor_selection", param);
                        PickViewHelper.INSTANCE.onExpandTrack(mBuilder.pageName, eventId, "conductor_selection", param);
                        if ((eventId & 1) > 0) {
                            // Truck length forwards the click parameters. Most other modules
                            // forward null, except the summary and the more module.
                            onListenerCalled(-1, param);
                        }
                        // Runs for every event, not only bit 1 ones, so the summary follows the
                        // module's selection after any change. It is a no-op when there is no
                        // summary.
                        updateHasChosenData("truckLengthList");
                    }
                });
                addView(mTruckLengthTlsv);
                break;
            case "truckTypeList":
                //车型
                mTruckTypeTtsv = new TruckTypeSelectView(getContext());
                mTruckTypeTtsv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                mTruckTypeTtsv.setPadding(0, 0, 0, DensityUtil.dip2px(getContext(), 15));
                mTruckTypeTtsv.setDataChangedListener(new DataChangeListener() {
                    @Override
                    public void OnDataChanged(int eventId, Map<String, String> param) {
                        PickViewHelper.INSTANCE.onFilterItemClickTrack(mBuilder.pageName, eventId, "model", "model_selection", param);
                        PickViewHelper.INSTANCE.onExpandTrack(mBuilder.pageName, eventId, "model_selection", param);
                        if ((eventId & 1) > 0) {
                            onListenerCalled(-1, null);
                        }
                        updateHasChosenData("truckTypeList");
                    }
                });
                addView(mTruckTypeTtsv);
                break;
            case "rangeTruckWeight":
                //货重
                mCargoWeightCwwisv = new CargoWeightWithInputSelectView(getContext());
                mCargoWeightCwwisv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                mCargoWeightCwwisv.setPadding(0, 0, 0, DensityUtil.dip2px(getContext(), 15));
                mCargoWeightCwwisv.setDataChangedListener(new DataChangeListener() {
                    @Override
                    public void OnDataChanged(int eventId, Map<String, String> param) {
                        PickViewHelper.INSTANCE.onFilterItemClickTrack(mBuilder.pageName, eventId, "weight", "weight_selection", param);
                        PickViewHelper.INSTANCE.onExpandTrack(mBuilder.pageName, eventId, "weight_selection", param);
                        if ((eventId & 1) > 0) {
                            onListenerCalled(-1, null);
                        }
                        updateHasChosenData("rangeTruckWeight");
                    }
                });
                addView(mCargoWeightCwwisv);
                break;
            case "rangeTruckCapacity":
                //货量
                mCargoCapacityCwwisv = new CargoCapacityWithInputSelectView(getContext());
                mCargoCapacityCwwisv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                mCargoCapacityCwwisv.setPadding(0, 0, 0, DensityUtil.dip2px(getContext(), 15));
                mCargoCapacityCwwisv.setDataChangedListener(new DataChangeListener() {
                    @Override
                    public void OnDataChanged(int eventId, Map<String, String> param) {
                        // The capacity module has no tracking; it only forwards bit 1 changes and
                        // refreshes the summary.
                        if ((eventId & 1) > 0) {
                            onListenerCalled(-1, null);
                        }
                        updateHasChosenData("rangeTruckCapacity");
                    }
                });
                addView(mCargoCapacityCwwisv);
                break;
            case "loadDateTimeType":
                //装车时间
                mLoadTimeLtsv = new LoadTimeSelectView(getContext());
                mLoadTimeLtsv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                mLoadTimeLtsv.setPadding(0, 0, 0, DensityUtil.dip2px(getContext(), 15));
                mLoadTimeLtsv.setDataChangedListener(new DataChangeListener() {
                    @Override
                    public void OnDataChanged(int eventId, Map<String, String> param) {
                        PickViewHelper.INSTANCE.onFilterItemClickTrack(mBuilder.pageName, eventId, "time", "time_selection", param);
                        PickViewHelper.INSTANCE.onExpandTrack(mBuilder.pageName, eventId, "time_selection", param);
                        if ((eventId & 1) > 0) {
                            onListenerCalled(-1, null);
                        }
                        updateHasChosenData("loadDateTimeType");
                    }
                });
                addView(mLoadTimeLtsv);
                break;
            case "useCarType":
                //用车类型
                mUseCarTypeUctsv = new UseCarTypeSelectView(getContext());
                mUseCarTypeUctsv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                mUseCarTypeUctsv.setPadding(0, 0, 0, DensityUtil.dip2px(getContext(), 15));
                mUseCarTypeUctsv.setDataChangedListener(new DataChangeListener() {
                    @Override
                    public void OnDataChanged(int eventId, Map<String, String> param) {
                        PickViewHelper.INSTANCE.onFilterItemClickTrack(mBuilder.pageName, eventId, "transport", "transport_selection", param);
                        PickViewHelper.INSTANCE.onExpandTrack(mBuilder.pageName, eventId, "transport_selection", param);
                        if ((eventId & 1) > 0) {
                            onListenerCalled(-1, null);
                        }
                        updateHasChosenData("useCarType");
                    }
                });
                addView(mUseCarTypeUctsv);
                break;
            case "cargoType":
                //货物类型
                mCargoTypeCtsv = new CargoTypeSelectView(getContext());
                mCargoTypeCtsv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                mCargoTypeCtsv.setPadding(0, 0, 0, DensityUtil.dip2px(getContext(), 15));
                mCargoTypeCtsv.setDataChangedListener(new DataChangeListener() {
                    @Override
                    public void OnDataChanged(int eventId, Map<String, String> param) {
                        PickViewHelper.INSTANCE.onFilterItemClickTrack(mBuilder.pageName, eventId, "goods", "goods_selection", param);
                        PickViewHelper.INSTANCE.onExpandTrack(mBuilder.pageName, eventId, "goods_selection", param);

                        if ((eventId & 1) > 0) {
                            onListenerCalled(-1, null);
                        }
                        updateHasChosenData("cargoType");
                    }
                });
                addView(mCargoTypeCtsv);
                break;
            case "cargoSourceQuality":
                //货源质量
                if (CollectionUtil.isNotEmpty(FilterDataHelper.INSTANCE.getCargoGoodsQualityList(PAGE_NAME))) {
                    mCargoGoodsQualitysv = new CargoGoodsQualitySelectView(PAGE_NAME, getContext());
                    mCargoGoodsQualitysv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                    mCargoGoodsQualitysv.setPadding(0, 0, 0, DensityUtil.dip2px(getContext(), 15));
                    mCargoGoodsQualitysv.setDataChangedListener(new DataChangeListener() {
                        @Override
                        public void OnDataChanged(int eventId, Map<String, String> param) {
                            // The tapped key is tracked only when the view supplies parameters. A
                            // missing clicked_data_key is sent as null.
                            if (param != null) {
                                CMModuleHelper.getTracker().tap(mBuilder.pageName, "cargo_quality")
                                        .param("cargo_quality", param.get("clicked_data_key"))
                                        .region("contents")
                                        .track();
                            }
                            if ((eventId & 1) > 0) {
                                onListenerCalled(-1, null);
                            }
                            updateHasChosenData("cargoSourceQuality");
                        }
                    });
                    addView(mCargoGoodsQualitysv);
                }
                break;
            case "cargoSourceType":
                //货源分类
                if (CollectionUtil.isNotEmpty(FilterDataHelper.INSTANCE.getGoodsCategoryList(PAGE_NAME))) {
                    mCargoGoodsCategorysv = new CargoGoodsCategorySelectView(PAGE_NAME, getContext());
                    mCargoGoodsCategorysv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                    mCargoGoodsCategorysv.setPadding(0, 0, 0, DensityUtil.dip2px(getContext(), 15));
                    mCargoGoodsCategorysv.setDataChangedListener(new DataChangeListener() {
                        @Override
                        public void OnDataChanged(int eventId, Map<String, String> param) {
                            if (param != null) {
                                // Unlike the quality and rights taps, this tap sets no region.
                                CMModuleHelper.getTracker().tap(mBuilder.pageName, "category")
                                        .param("category", param.get("clicked_data_key"))
                                        .track();
                            }
                            if ((eventId & 1) > 0) {
                                onListenerCalled(-1, null);
                            }
                            updateHasChosenData("cargoSourceType");
                        }
                    });
                    addView(mCargoGoodsCategorysv);
                }
                break;
            case "cargoSourceRights":
                //货源专线
                if (CollectionUtil.isNotEmpty(FilterDataHelper.INSTANCE.getExclusiveRightsList(PAGE_NAME))) {
                    mExclusiveRightssv = new ExclusiveRightsSelectView(PAGE_NAME, getContext());
                    mExclusiveRightssv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                    mExclusiveRightssv.setPadding(0, 0, 0, DensityUtil.dip2px(getContext(), 15));
                    mExclusiveRightssv.setDataChangedListener(new DataChangeListener() {
                        @Override
                        public void OnDataChanged(int eventId, Map<String, String> param) {
                            if (param != null) {
                                CMModuleHelper.getTracker().tap(mBuilder.pageName, "exclusive")
                                        .param("exclusive", param.get("clicked_data_key"))
                                        .region("contents")
                                        .track();
                            }
                            if ((eventId & 1) > 0) {
                                onListenerCalled(-1, null);
                            }
                            updateHasChosenData("cargoSourceRights");
                        }
                    });
                    addView(mExclusiveRightssv);
                }
                break;
            case "cargoSourceAttributes":
                //货源属性
                if (CollectionUtil.isNotEmpty(FilterDataHelper.INSTANCE.getGoodsPropertyList(PAGE_NAME))) {
                    mCargoGoodsPropertysv = new CargoGoodsPropertySelectView(PAGE_NAME, getContext());
                    mCargoGoodsPropertysv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                    mCargoGoodsPropertysv.setPadding(0, 0, 0, DensityUtil.dip2px(getContext(), 15));
                    mCargoGoodsPropertysv.setDataChangedListener(new DataChangeListener() {
                        @Override
                        public void OnDataChanged(int eventId, Map<String, String> param) {
                            if ((eventId & 1) > 0) {
                                onListenerCalled(-1, null);
                            }
                            updateHasChosenData("cargoSourceAttributes");
                        }
                    });
                    addView(mCargoGoodsPropertysv);
                }
                break;
            case "moreChooseItem":
                //更多--原多选
                if (CollectionUtil.isNotEmpty(FilterDataHelper.INSTANCE.getMoreList(PAGE_NAME))) {
                    mMoresv = new MoreSelectView(PAGE_NAME, getContext());
                    mMoresv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                    mMoresv.setPadding(0, 0, 0, DensityUtil.dip2px(getContext(), 15));
                    mMoresv.setDataChangedListener(new DataChangeListener() {
                        @Override
                        public void OnDataChanged(int eventId, Map<String, String> param) {
                            if ((eventId & 1) > 0) {
                                // The more module forwards its click parameters, like truck length
                                // and the summary.
                                onListenerCalled(-1, param);
                            }
                            updateHasChosenData("moreChooseItem");
                        }
                    });
                    addView(mMoresv);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handles the removal of a summary entry. clicked_data_type picks the module and
     * clicked_data_key is the key to drop; the module keeps its other selections. The summary's
     * own entry with the same key and type is then removed, and the summary is redrawn with init
     * false.
     */
    private void updateFromHasChosenSv(Map<String, String> param) {
        if (param != null) {
            //更新下面的筛选项
            String dataKey = param.get("clicked_data_key");
            String dataValue = param.get("clicked_data_value");
            String dataType = param.get("clicked_data_type");
            // Without a type no module can be chosen. The method returns at once and also skips
            // the visibility check at the end.
            if (dataType == null) {
                return;
            }

            // A type with no matching case changes no module, but matching summary entries are
            // still removed below.
            switch (dataType) {
                case "truckLengthList":
                    //车长
                    if (mTruckLengthTlsv != null && mTruckLengthTlsv.getSelectedData() != null) {
                        // removeAppointData edits the list that getSelectedData returned, and the
                        // surviving keys are written back with setSelectedData. Example: selected
                        // keys 4, 6 and 9 with clicked key 6 give keyList [4, 9].
                        List<FilterItemData> nowDatas = removeAppointData(dataKey, mTruckLengthTlsv.getSelectedData());
                        List<String> keyList = new ArrayList<>();
                        if (nowDatas != null) {
                            for (int i = 0; i < nowDatas.size(); i++) {
                                keyList.add(nowDatas.get(i).key);
                            }
                        }
                        mTruckLengthTlsv.setSelectedData(keyList);
                    }
                    break;
                case "truckTypeList":
                    //车型
                    if (mTruckTypeTtsv != null && mTruckTypeTtsv.getSelectedData() != null) {
                        List<FilterItemData> nowDatas = removeAppointData(dataKey, mTruckTypeTtsv.getSelectedData());
                        List<String> keyList = new ArrayList<>();
                        if (nowDatas != null) {
                            for (int i = 0; i < nowDatas.size(); i++) {
                                keyList.add(nowDatas.get(i).key);
                            }
                        }
                        mTruckTypeTtsv.setSelectedData(keyList);
                    }
                    break;
                case "useCarType":
                    //用车类型
                    if (mUseCarTypeUctsv != null && mUseCarTypeUctsv.getSelectedData() != null) {
                        List<FilterItemData> nowDatas = removeAppointData(dataKey, mUseCarTypeUctsv.getSelectedData());
                        List<String> keyList = new ArrayList<>();
                        if (nowDatas != null) {
                            for (int i = 0; i < nowDatas.size(); i++) {
                                keyList.add(nowDatas.get(i).key);
                            }
                        }
                        mUseCarTypeUctsv.setSelectedData(keyList);
                    }
                    break;
                case "loadDateTimeType":
                    //装车时间
                    if (mLoadTimeLtsv != null && mLoadTimeLtsv.getSelectedData() != null) {
                        List<FilterItemData> nowDatas = removeAppointData(dataKey, mLoadTimeLtsv.getSelectedData());
                        List<String> keyList = new ArrayList<>();
                        if (nowDatas != null) {
                            for (int i = 0; i < nowDatas.size(); i++) {
                                keyList.add(nowDatas.get(i).key);
                            }
                        }
                        mLoadTimeLtsv.setSelectedData(keyList);
                    }
                    break;
                case "rangeTruckWeight":
                    //货重
                    if (mCargoWeightCwwisv != null && mCargoWeightCwwisv.getSelectedData() != null) {
                        List<FilterItemData> nowDatas = removeAppointData(dataKey, mCargoWeightCwwisv.getSelectedData());
                        List<String> keyList = new ArrayList<>();
                        if (nowDatas != null) {
                            for (int i = 0; i < nowDatas.size(); i++) {
                                keyList.add(nowDatas.get(i).key);
                            }
                        }
                        mCargoWeightCwwisv.setSelectedData(keyList);
                    }
                    break;
                case "rangeTruckCapacity":
                    //货量
                    if (mCargoCapacityCwwisv != null && mCargoCapacityCwwisv.getSelectedData() != null) {
                        List<FilterItemData> nowDatas = removeAppointData(dataKey, mCargoCapacityCwwisv.getSelectedData());
                        List<String> keyList = new ArrayList<>();
                        if (nowDatas != null) {
                            for (int i = 0; i < nowDatas.size(); i++) {
                                keyList.add(nowDatas.get(i).key);
                            }
                        }
                        mCargoCapacityCwwisv.setSelectedData(keyList);
                    }
                    break;
                case "cargoSourceQuality":
                    //货源质量
                    if (mCargoGoodsQualitysv != null && mCargoGoodsQualitysv.getSelectedData() != null) {
                        List<FilterItemData> nowDatas = removeAppointData(dataKey, mCargoGoodsQualitysv.getSelectedData());
                        List<String> keyList = new ArrayList<>();
                        if (nowDatas != null) {
                            for (int i = 0; i < nowDatas.size(); i++) {
                                keyList.add(nowDatas.get(i).key);
                            }
                        }
                        mCargoGoodsQualitysv.setSelectedData(keyList);
                    }
                    break;
                case "cargoType":
                    //货物类型
                    if (mCargoTypeCtsv != null && mCargoTypeCtsv.getSelectedData() != null) {
                        List<FilterItemData> nowDatas = removeAppointData(dataKey, mCargoTypeCtsv.getSelectedData());
                        List<String> keyList = new ArrayList<>();
                        if (nowDatas != null) {
                            for (int i = 0; i < nowDatas.size(); i++) {
                                keyList.add(nowDatas.get(i).key);
                            }
                        }
                        mCargoTypeCtsv.setSelectedData(keyList);
                    }
                    break;
                case "cargoSourceType":
                    //货源分类
                    if (mCargoGoodsCategorysv != null && mCargoGoodsCategorysv.getSelectedData() != null) {
                        List<FilterItemData> nowDatas = removeAppointData(dataKey, mCargoGoodsCategorysv.getSelectedData());
                        List<String> keyList = new ArrayList<>();
                        if (nowDatas != null) {
                            for (int i = 0; i < nowDatas.size(); i++) {
                                keyList.add(nowDatas.get(i).key);
                            }
                        }
                        mCargoGoodsCategorysv.setSelectedData(keyList);
                    }
                    break;
                case "cargoSourceRights":
                    //货源专线
                    if (mExclusiveRightssv != null && mExclusiveRightssv.getSelectedData() != null) {
                        List<FilterItemData> nowDatas = removeAppointData(dataKey, mExclusiveRightssv.getSelectedData());
                        List<String> keyList = new ArrayList<>();
                        if (nowDatas != null) {
                            for (int i = 0; i < nowDatas.size(); i++) {
                                keyList.add(nowDatas.get(i).key);
                            }
                        }
                        mExclusiveRightssv.setSelectedData(keyList);
                    }
                    break;
                case "cargoSourceAttributes":
                    //货源属性
                    if (mCargoGoodsPropertysv != null && mCargoGoodsPropertysv.getSelectedData() != null) {
                        List<FilterItemData> nowDatas = removeAppointData(dataKey, mCargoGoodsPropertysv.getSelectedData());
                        List<String> keyList = new ArrayList<>();
                        if (nowDatas != null) {
                            for (int i = 0; i < nowDatas.size(); i++) {
                                keyList.add(nowDatas.get(i).key);
                            }
                        }
                        mCargoGoodsPropertysv.setSelectedData(keyList);
                    }
                    break;
                case "moreChooseItem":
                    //更多--原多选
                    if (mMoresv != null && mMoresv.getSelectedData() != null) {
                        List<FilterItemData> nowDatas = removeAppointData(dataKey, mMoresv.getSelectedData());
                        List<String> keyList = new ArrayList<>();
                        if (nowDatas != null) {
                            for (int i = 0; i < nowDatas.size(); i++) {
                                keyList.add(nowDatas.get(i).key);
                            }
                        }
                        mMoresv.setSelectedData(keyList);
                    }
                    break;
            }

            // Removes every summary entry whose key and type both match, so an equal key belonging
            // to another module stays.
            if (mHasChosensv != null) {
                List<FilterItemData> itemList = mHasChosensv.getSourceData();
                if (itemList != null) {
                    Iterator<FilterItemData> iterator = itemList.iterator();
                    while (iterator.hasNext()) {
                        FilterItemData data = iterator.next();
                        if (data.key != null && data.key.equals(dataKey) && data.type != null && data.type.equals(dataType)) {
                            iterator.remove();
                        }
                    }
                }
                // init is false on this path, while the module listeners reach initData with init
                // true through updateHasChosenData.
                mHasChosensv.initData(itemList, false);
            }
        }

        // Hides the summary once it has no items. This also runs when param is null.
        if (mHasChosensv != null && mHasChosensv.getItemCount() == 0) {
            mHasChosensv.setVisibility(GONE);
        }
    }

    /**
     * Removes in place, through the iterator, every item whose key equals code, and returns the
     * same list. Null or empty input is returned unchanged. Items with a null key are kept, and a
     * null code matches nothing.
     */
    private List<FilterItemData> removeAppointData(String code, List<FilterItemData> datas) {
        if (CollectionUtil.isEmpty(datas)) {
            return datas;
        }

        Iterator<FilterItemData> it = datas.iterator();
        while (it.hasNext()) {
            FilterItemData data = it.next();
            if (data.key != null && data.key.equals(code)) {
                it.remove();
            }
        }
        return datas;
    }

    /**
     * Listener path: the summary is rebuilt with init true.
     */
    private void updateHasChosenData(String code) {
        updateHasChosenData(code, true);
    }

    /**
     * Copies the summary's current entries into a new list and reconciles the entries of the one
     * module named by code with that module's selection. The result goes to the summary. It does
     * nothing without a summary; an unknown code or a missing module still calls initData with the
     * unchanged copy.
     */
    private void updateHasChosenData(String code, boolean init) {
        if (mHasChosensv == null) {
            return;
        }
        List<FilterItemData> datas = new ArrayList<>();
        if (mHasChosensv.getSourceData() != null) {
            datas.addAll(mHasChosensv.getSourceData());
        }
        switch (code) {
            case "truckLengthList":
                //车长
                if (mTruckLengthTlsv != null && mTruckLengthTlsv.getSelectedData() != null) {
                    checkResult(datas, mTruckLengthTlsv.getSelectedData(), "truckLengthList");
                }
                break;
            case "truckTypeList":
                //车型
                if (mTruckTypeTtsv != null && mTruckTypeTtsv.getSelectedData() != null) {
                    checkResult(datas, mTruckTypeTtsv.getSelectedData(), "truckTypeList");
                }
                break;
            case "useCarType":
                //用车类型
                if (mUseCarTypeUctsv != null && mUseCarTypeUctsv.getSelectedData() != null) {
                    checkResult(datas, mUseCarTypeUctsv.getSelectedData(), "useCarType");
                }
                break;
            case "loadDateTimeType":
                //装车时间
                if (mLoadTimeLtsv != null && mLoadTimeLtsv.getSelectedData() != null) {
                    checkResult(datas, mLoadTimeLtsv.getSelectedData(), "loadDateTimeType");
                }
                break;
            case "rangeTruckWeight":
                //货重
                if (mCargoWeightCwwisv != null && mCargoWeightCwwisv.getSelectedData() != null) {
                    checkResult(datas, mCargoWeightCwwisv.getSelectedData(), "rangeTruckWeight");
                }
                break;
            case "rangeTruckCapacity":
                //货量
                if (mCargoCapacityCwwisv != null && mCargoCapacityCwwisv.getSelectedData() != null) {
                    checkResult(datas, mCargoCapacityCwwisv.getSelectedData(), "rangeTruckCapacity");
                }
                break;
            case "cargoSourceQuality":
                //货源质量
                if (mCargoGoodsQualitysv != null && mCargoGoodsQualitysv.getSelectedData() != null) {
                    checkResult(datas, mCargoGoodsQualitysv.getSelectedData(), "cargoSourceQuality");
                }
                break;
            case "cargoType":
                //货物类型
                if (mCargoTypeCtsv != null && mCargoTypeCtsv.getSelectedData() != null) {
                    checkResult(datas, mCargoTypeCtsv.getSelectedData(), "cargoType");
                }
                break;
            case "cargoSourceType":
                //货源分类
                if (mCargoGoodsCategorysv != null && mCargoGoodsCategorysv.getSelectedData() != null) {
                    checkResult(datas, mCargoGoodsCategorysv.getSelectedData(), "cargoSourceType");
                }
                break;
            case "cargoSourceRights":
                //货源专线
                if (mExclusiveRightssv != null && mExclusiveRightssv.getSelectedData() != null) {
                    checkResult(datas, mExclusiveRightssv.getSelectedData(), "cargoSourceRights");
                }
                break;
            case "cargoSourceAttributes":
                //货源属性
                if (mCargoGoodsPropertysv != null && mCargoGoodsPropertysv.getSelectedData() != null) {
                    checkResult(datas, mCargoGoodsPropertysv.getSelectedData(), "cargoSourceAttributes");
                }
                break;
            case "moreChooseItem":
                //更多--原多选
                if (mMoresv != null && mMoresv.getSelectedData() != null) {
                    checkResult(datas, mMoresv.getSelectedData(), "moreChooseItem");
                }
                break;
        }

        // init is true from the module listeners and false from setSelectedData.
        mHasChosensv.initData(datas, init);
    }

    /**
     * 步骤1：删除已选模块中之前选中项（后台数据删除）；
     * 步骤2：根据有选择的部分，刷新已选模块
     */
    private void checkResult(List<FilterItemData> hasChosenSelected, List<FilterItemData> selecteds, String type) {
        //步骤一
        if (CollectionUtil.isEmpty(hasChosenSelected) == false && CollectionUtil.isEmpty(selecteds) == false) {
            // Entries are matched on the type and key joined into one string; type cargoType and
            // key 3 give cargoType3. Selected items are compared by their own type field before it
            // is set below. A selected item whose type differs from this module's code therefore
            // counts as not yet shown.
            List<String> selectedKeys = new ArrayList<>();
            for (int i = 0; i < selecteds.size(); i++) {
                selectedKeys.add(selecteds.get(i).type + selecteds.get(i).key);
            }
            Iterator<FilterItemData> iterator = hasChosenSelected.iterator();
            while (iterator.hasNext()) {
                FilterItemData data = iterator.next();
                // Drops this module's summary entries that are no longer selected. The type check
                // means entries of other modules are never removed here.
                if (data.type != null && data.type.equals(type) && !selectedKeys.contains(data.type + data.key)) {
                    iterator.remove();
                }
            }
            //步骤二
            List<String> hasChosenKeys = new ArrayList<>();
            for (int i = 0; i < hasChosenSelected.size(); i++) {
                hasChosenKeys.add(hasChosenSelected.get(i).type + hasChosenSelected.get(i).key);
            }
            // Each selected item not yet in the summary goes in at index 0, so new items come
            // first and reverse among themselves. New A then B end up as B, A, followed by the old
            // entries.
            for (int i = 0; i < selecteds.size(); i++) {
                if (!hasChosenKeys.contains(selecteds.get(i).type + selecteds.get(i).key)) {
                    FilterItemData data = selecteds.get(i);
                    // The item object taken from selecteds is changed in place. Its type becomes
                    // this module's code, and weight and capacity values get a unit suffix before
                    // the item joins the summary.
                    data.type = type;
                    if (data.type != null) {
                        if (data.type.equals("rangeTruckWeight")) {
                            // A weight value v becomes v吨; for example, 5 becomes 5吨.
                            data.value += "吨";
                        } else if (data.type.equals("rangeTruckCapacity")) {
                            // Every 100000 becomes 99999, then every -100001 becomes 0, and 方 is
                            // appended. For example, 10-100000 becomes 10-99999方, while 20-100001
                            // passes the first replace unchanged and becomes 200方.
                            data.value = data.value.replace("100000", "99999").replace("-100001", "0");//前端处理anyWay
                            data.value += "方";
                        }
                    }
                    hasChosenSelected.add(0, data);
                }
            }
        } else if (CollectionUtil.isEmpty(hasChosenSelected) && CollectionUtil.isEmpty(selecteds) == false) {//添加
            for (int i = 0; i < selecteds.size(); i++) {
                FilterItemData data = selecteds.get(i);
                data.type = type;
                if (data.type != null) {
                    if (data.type.equals("rangeTruckWeight")) {
                        data.value += "吨";
                    } else if (data.type.equals("rangeTruckCapacity")) {
                        data.value = data.value.replace("100000", "99999").replace("-100001", "0");//前端处理anyWay
                        data.value += "方";
                    }
                }
                hasChosenSelected.add(0, data);
            }
        } else if (CollectionUtil.isEmpty(hasChosenSelected) == false && CollectionUtil.isEmpty(selecteds)) {//删除
            Iterator<FilterItemData> iterator = hasChosenSelected.iterator();
            while (iterator.hasNext()) {
                FilterItemData data = iterator.next();
                if (data.type.equals(type)) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Builds a fresh ExtraFilterData from the current module selections on each call.
     */
    @Override
    public ExtraFilterData getSelectedData() {
        return buildResult();
    }

    @Override
    public void setSelectedData(ExtraFilterData result) {
        // A null result or a null part clears that module with a new empty list. Only modules that
        // exist are updated, and the summary is rebuilt at the end.
        if (mTruckLengthTlsv != null) {
            mTruckLengthTlsv.setSelectedData(result == null || result.truckLengthResult == null ? new ArrayList<>() : result.truckLengthResult.truckLengthList);
        }
        if (mTruckTypeTtsv != null) {
            mTruckTypeTtsv.setSelectedData(result == null || result.truckTypeResult == null ? new ArrayList<>() : result.truckTypeResult.truckTypeList);
        }
        if (mLoadTimeLtsv != null) {
            mLoadTimeLtsv.setSelectedData(result == null || result.loadTimeResult == null ? new ArrayList<>() : result.loadTimeResult.loadTimeList);
        }
        if (mCargoWeightCwwisv != null) {
            mCargoWeightCwwisv.setSelectedData(result == null || result.cargoWeightResult == null ? new ArrayList<>() : result.cargoWeightResult.cargoWeightList);
        }
        if (mCargoCapacityCwwisv != null) {
            // Capacity reads oldCargoVolumeList, the same field that buildResult fills.
            mCargoCapacityCwwisv.setSelectedData(result == null || result.cargoCapacityResult == null ? new ArrayList<>() : result.cargoCapacityResult.oldCargoVolumeList);
        }
        if (mCargoTypeCtsv != null) {
            mCargoTypeCtsv.setSelectedData(result == null || result.cargoTypeResult == null ? new ArrayList<>() : result.cargoTypeResult.cargoTypeList);
        }
        if (mUseCarTypeUctsv != null) {
            mUseCarTypeUctsv.setSelectedData(result == null || result.useCarTypeResult == null ? new ArrayList<>() : result.useCarTypeResult.useCarType);
        }
        if (mMYBFtv != null) {
            // The toggle turns on only when the search-only list is non-empty and contains the
            // MYB_UNIQ key; it is off in every other case, including a null result.
            mMYBFtv.refreshSelectStatus(result != null && result.searchOnlyResult != null && CollectionUtil.isNotEmpty(result.searchOnlyResult.searchOnlyList) && result.searchOnlyResult.searchOnlyList.contains(FilterDataHelper.MYB_UNIQ.key));
        }
        if (mColdUniqFtv != null) {
            // The same check as the toggle above, using the COLD_UNIQ key.
            mColdUniqFtv.refreshSelectStatus(result != null && result.searchOnlyResult != null && CollectionUtil.isNotEmpty(result.searchOnlyResult.searchOnlyList) && result.searchOnlyResult.searchOnlyList.contains(FilterDataHelper.COLD_UNIQ.key));
        }
        if (mCargoGoodsCategorysv != null) {
            mCargoGoodsCategorysv.setSelectedData(result == null || result.goodsCategoryResult == null ? new ArrayList<>() : result.goodsCategoryResult.goodsCategoryList);
        }
        if (mExclusiveRightssv != null) {
            mExclusiveRightssv.setSelectedData(result == null || result.exclusiveRightsResult == null ? new ArrayList<>() : result.exclusiveRightsResult.exclusiveRightsList);
        }
        //货源质量
        if (mCargoGoodsQualitysv != null) {
            mCargoGoodsQualitysv.setSelectedData(result == null || result.goodsQualityResult == null ? new ArrayList<>() : result.goodsQualityResult.goodsQualityList);
        }
        //货源属性
        if (mCargoGoodsPropertysv != null) {
            mCargoGoodsPropertysv.setSelectedData(result == null || result.goodsPropertyResult == null ? new ArrayList<>() : result.goodsPropertyResult.goodsPropertyList);
        }
        //更多——原多选
        if (mMoresv != null) {
            mMoresv.setSelectedData(result == null || result.moreResult == null ? new ArrayList<>() : result.moreResult.moreList);
        }

        // Once all modules are set, the summary is rebuilt for each code in display order with
        // init false. orderList is null only before setBuilder has created the modules.
        if (orderList != null) {
            for (int i = 0; i < orderList.size(); i++) {
                updateHasChosenData(orderList.get(i), false);
            }
        }
    }

    @Override
    public void setDataChangedListener(DataChangeListener listener) {
        mListener = listener;
    }

    /**
     * Each existing module adds a new result object holding its selected keys. A module that was
     * not created leaves its field null, so a caller can tell a missing module from an empty
     * selection.
     */
    private ExtraFilterData buildResult() {
        ExtraFilterData result = new ExtraFilterData();
        if (mTruckLengthTlsv != null) {
            result.truckLengthResult = new TruckLengthResult();
            result.truckLengthResult.truckLengthList = getSelectedStrList(mTruckLengthTlsv.getSelectedData());
        }
        if (mTruckTypeTtsv != null) {
            result.truckTypeResult = new TruckTypeResult();
            result.truckTypeResult.truckTypeList = getSelectedStrList(mTruckTypeTtsv.getSelectedData());
        }
        if (mLoadTimeLtsv != null) {
            result.loadTimeResult = new LoadTimeResult();
            result.loadTimeResult.loadTimeList = getSelectedStrList(mLoadTimeLtsv.getSelectedData());
        }
        if (mCargoWeightCwwisv != null) {
            result.cargoWeightResult = new CargoWeightResult();
            result.cargoWeightResult.cargoWeightList = getSelectedStrList(mCargoWeightCwwisv.getSelectedData());
        }
        if (mCargoCapacityCwwisv != null) {
            result.cargoCapacityResult = new CargoVolumeResult();
            result.cargoCapacityResult.oldCargoVolumeList = getSelectedStrList(mCargoCapacityCwwisv.getSelectedData());
        }
        if (mCargoTypeCtsv != null) {
            result.cargoTypeResult = new CargoTypeResult();
            result.cargoTypeResult.cargoTypeList = getSelectedStrList(mCargoTypeCtsv.getSelectedData());
        }
        if (mUseCarTypeUctsv != null) {
            result.useCarTypeResult = new UseCarTypeResult();
            result.useCarTypeResult.useCarType = getSelectedStrList(mUseCarTypeUctsv.getSelectedData());
        }
        // searchOnlyResult exists when at least one toggle exists. When both are selected, its
        // list holds MYB_UNIQ's key before COLD_UNIQ's.
        if (mMYBFtv != null || mColdUniqFtv != null) {
            result.searchOnlyResult = new SearchOnlyResult();
            result.searchOnlyResult.searchOnlyList = new ArrayList<>();
            if (mMYBFtv != null && mMYBFtv.isSelected()) {
                result.searchOnlyResult.searchOnlyList.add(FilterDataHelper.MYB_UNIQ.key);
            }
            if (mColdUniqFtv != null && mColdUniqFtv.isSelected()) {
                result.searchOnlyResult.searchOnlyList.add(FilterDataHelper.COLD_UNIQ.key);
            }
        }
        if (mCargoGoodsCategorysv != null) {
            result.goodsCategoryResult = new GoodsCategoryResult();
            result.goodsCategoryResult.goodsCategoryList = getSelectedStrList(mCargoGoodsCategorysv.getSelectedData());
        }
        if (mCargoGoodsQualitysv != null) {
            result.goodsQualityResult = new GoodsQualityResult();
            result.goodsQualityResult.goodsQualityList = getSelectedStrList(mCargoGoodsQualitysv.getSelectedData());
        }
        if (mExclusiveRightssv != null) {
            result.exclusiveRightsResult = new ExclusiveRightsResult();
            result.exclusiveRightsResult.exclusiveRightsList = getSelectedStrList(mExclusiveRightssv.getSelectedData());
        }
        if (mCargoGoodsPropertysv != null) {
            result.goodsPropertyResult = new GoodsPropertyResult();
            result.goodsPropertyResult.goodsPropertyList = getSelectedStrList(mCargoGoodsPropertysv.getSelectedData());
        }
        if (mMoresv != null) {
            result.moreResult = new MoreResult();
            result.moreResult.moreList = getSelectedStrList(mMoresv.getSelectedData());
        }

        return result;
    }

    /**
     * Maps items to their keys in order. Null or empty input gives a new empty list, and null keys
     * are kept as list entries.
     */
    private List<String> getSelectedStrList(List<FilterItemData> datas) {
        if (CollectionUtil.isEmpty(datas)) {
            return new ArrayList<>();
        }
        List<String> keys = new ArrayList<>();
        for (FilterItemData item : datas) {
            keys.add(item.key);
        }
        return keys;
    }

    /**
     * Reports tap 200417 through the DialogManagerService from ApiManager, then forwards to the
     * outer listener. With no listener set, neither step happens.
     */
    private void onListenerCalled(int eventId, Map<String, String> param) {
        if (mListener == null) {
            return;
        }
        //埋点
        DialogManagerService dialogManagerService = ApiManager.getImpl(DialogManagerService.class);
        dialogManagerService.tracker().tap(200417);
        mListener.OnDataChanged(eventId, param);
    }

    /**
     * Tracks a tap only when bit 2 of eventId is set and the builder has a page name. The clicked
     * key is sent under paramKey, or null when param is null.
     */
    private void onItemClickTrack(int eventId, String codeContent, String paramKey, Map<String, String> param) {
        if (TextUtils.isEmpty(mBuilder.pageName)) {
            return;
        }
        if ((eventId & 2) > 0) {
            CMModuleHelper.getTracker().tap(mBuilder.pageName, codeContent)
                    .param(paramKey, param == null ? null : param.get("clicked_data_key"))
                    .track();
        }
    }

    /**
     * Bit 4 marks an expand or fold event. is_fold is parsed with Integer.valueOf and sent, with 0
     * when param is null; a missing or non-numeric is_fold makes Integer.valueOf throw
     * NumberFormatException.
     */
    private void onExpandTrack(int eventId, String codeContent, Map<String, String> param) {
        if (TextUtils.isEmpty(mBuilder.pageName)) {
            return;
        }
        if ((eventId & 4) > 0) {
            CMModuleHelper.getTracker().tap(mBuilder.pageName, codeContent)
                    .param("is_fold", param == null ? 0 : Integer.valueOf(param.get("is_fold")))
                    .track();
        }
    }
}
