/*
 * Holds the display settings for an extra filter picker: one public flag per filter module saying
 * whether it is shown, one view-builder reference per module supplying its content, and a page
 * name. A caller gets an instance from getBuilder and chains the show and set methods. Each of
 * these assigns exactly one field and returns the same object. Because every field is public,
 * readers take the values directly. The builder validates nothing and applies no defaults beyond
 * its initial flag values, so a module's flag and its builder are set independently of each other.
 */
package com.mb.cargomatch.common.ui.filter.multifilter.pickerview.extrapickview;

import com.lorvonix.biz.cargomatch.ui.filter.data.multifilter.FilterSelectViewBuilder;
import com.lorvonix.biz.cargomatch.ui.filter.data.multifilter.FilterToggleViewBuilder;

/**
 * Instances are mutable, and every chained call changes this same object, so two pickers handed
 * one instance see each other's later changes.
 */
public class ExtraFilterPickBuilder {
    /**
     * Stays null unless setPageName or a direct assignment sets it.
     */
    public String pageName;

    // 营运筛选项
    public boolean showTruckLengthModule;   // 车长
    /**
     * This flag and every other module flag without an initializer start false, so such a module
     * stays off until its show method passes true.
     */
    public boolean showTruckTypeModule;     // 车型
    public boolean showLoadingTimeModule;   // 发车时间

    public boolean showCargoWeightModule;       // 货物重量
    public boolean showCargoCapacityModule;     // 货物体积
    public boolean showCargoTypeModule;         // 货物类型
    public boolean showGoodsCategoryModule;     // 货物分类
    public boolean showGoodsPropertyModule;     // 货物属性
    public boolean showUseCarTypeModule;        // 用车方式
    public boolean showMYBUniqModule;           // 买油宝标记
    public boolean showColdUniqModule;          // 冷链标记
    public boolean showColdCommissionModule;    // 冷链抽佣筛选
    public boolean showColdValuableModule;      // 冷链增值服务
    public boolean showCargoGoodsQualityModule; // 货物成色
    public boolean showCargoAttributionModule;  // 货源归属
    public boolean showLoadDistanceModule;      // 装货范围
    public boolean showExclusiveRightsModule;   // 专享权限

    /**
     * Paired with cargoTagBuilder, which is a toggle-view builder rather than a select-view
     * builder like the others; like every field here it can also be assigned directly.
     */
    public boolean showCargoTagModule; //货源标签

    /**
     * Starts true, unlike the other module flags, so a caller must pass false explicitly to turn
     * this module off.
     */
    public boolean showUsuallyUseModule = true; //常用筛选

    /**
     * The explicit false matches the Java default for a boolean field; the value changes only
     * through showHasChosenModule or direct assignment.
     */
    public boolean showHasChosenModule = false; //已选筛选

    public boolean showMoreModule;              // 高级筛选

    /**
     * Builder references start null, and setting one does not switch on the matching show flag;
     * showing a module does not supply its builder either.
     */
    public FilterSelectViewBuilder truckLengthBuilder;   // 车长
    public FilterSelectViewBuilder truckTypeBuilder;     // 车型
    public FilterSelectViewBuilder loadingTimeBuilder;   // 发车时间
    public FilterSelectViewBuilder goodsCategoryBuilder;    // 货物分类
    public FilterSelectViewBuilder goodsPropertyBuilder;    // 货物属性
    public FilterSelectViewBuilder cargoWeightBuilder;  // 货物重量
    public FilterSelectViewBuilder cargoCapacityBuilder;    // 货物体积
    public FilterSelectViewBuilder cargoTypeBuilder;    // 货物类型
    public FilterSelectViewBuilder useCarTypeBuilder;   // 用车方式
    public FilterSelectViewBuilder goodsQualityBuilder;   // 货物成色
    public FilterSelectViewBuilder exclusiveRightsBuilder;   // 专享权限
    public FilterSelectViewBuilder moreBuilder; // 高级筛选
    /**
     * Uses the toggle-view builder type, so it cannot take a select-view builder; it is filled by
     * setCargoTagBuilder.
     */
    public FilterToggleViewBuilder cargoTagBuilder;  //货源标签
    public FilterSelectViewBuilder cargoAttributionBuilder;  //货源归属
    /**
     * Written by setLoadDistanceBuilder, whose name differs from this field's.
     */
    public FilterSelectViewBuilder loadDistanceAttributionBuilder;  //装货范围

    /**
     * Returns a fresh instance on each call, so configurations from separate calls never share
     * state.
     */
    public static ExtraFilterPickBuilder getBuilder() {
        return new ExtraFilterPickBuilder();
    }

    /**
     * Each show method assigns one flag and returns this, so calls can be chained in any order; a
     * later call for the same flag overwrites an earlier one.
     */
    public ExtraFilterPickBuilder showTruckLengthModule(boolean showTruckLengthModule) {
        this.showTruckLengthModule = showTruckLengthModule;
        return this;
    }

    public ExtraFilterPickBuilder showTruckTypeModule(boolean showTruckTypeModule) {
        this.showTruckTypeModule = showTruckTypeModule;
        return this;
    }

    public ExtraFilterPickBuilder showLoadingTimeModule(boolean showLoadingTimeModule) {
        this.showLoadingTimeModule = showLoadingTimeModule;
        return this;
    }

    public ExtraFilterPickBuilder showCargoWeightModule(boolean showCargoWeightModule) {
        this.showCargoWeightModule = showCargoWeightModule;
        return this;
    }

    public ExtraFilterPickBuilder showCargoCapacityModule(boolean showCargoCapacityModule) {
        this.showCargoCapacityModule = showCargoCapacityModule;
        return this;
    }

    public ExtraFilterPickBuilder showCargoTypeModule(boolean showCargoTypeModule) {
        this.showCargoTypeModule = showCargoTypeModule;
        return this;
    }

    public ExtraFilterPickBuilder showUseCarTypeModule(boolean showUseCarTypeModule) {
        this.showUseCarTypeModule = showUseCarTypeModule;
        return this;
    }

    public ExtraFilterPickBuilder showCargoAttributionModule(boolean showCargoAttributionModule) {
        this.showCargoAttributionModule = showCargoAttributionModule;
        return this;
    }

    public ExtraFilterPickBuilder showMYBUniqModule(boolean showMYBUniqModule) {
        this.showMYBUniqModule = showMYBUniqModule;
        return this;
    }

    public ExtraFilterPickBuilder showColdUniqModule(boolean showColdUniqModule) {
        this.showColdUniqModule = showColdUniqModule;
        return this;
    }

    public ExtraFilterPickBuilder showColdCommissionModule(boolean showColdCommissionModule) {
        this.showColdCommissionModule = showColdCommissionModule;
        return this;
    }

    public ExtraFilterPickBuilder showColdValuableModule(boolean showColdValuableModule) {
        this.showColdValuableModule = showColdValuableModule;
        return this;
    }

    public ExtraFilterPickBuilder showCargoGoodsQualityModule(boolean showCargoGoodsQualityModule) {
        this.showCargoGoodsQualityModule = showCargoGoodsQualityModule;
        return this;
    }

    /**
     * Passing false here is the only chained way to turn off the module whose flag starts true.
     */
    public ExtraFilterPickBuilder showUsuallyUseModule(boolean showUsuallyUseModule) {
        this.showUsuallyUseModule = showUsuallyUseModule;
        return this;
    }

    public ExtraFilterPickBuilder showLoadDistanceModule(boolean showLoadDistanceModule) {
        this.showLoadDistanceModule = showLoadDistanceModule;
        return this;
    }

    public ExtraFilterPickBuilder showExclusiveRightsModule(boolean showExclusiveRightsModule) {
        this.showExclusiveRightsModule = showExclusiveRightsModule;
        return this;
    }

    public ExtraFilterPickBuilder showGoodsCategoryModule(boolean showGoodsCategoryModule) {
        this.showGoodsCategoryModule = showGoodsCategoryModule;
        return this;
    }

    public ExtraFilterPickBuilder showGoodsPropertyModule(boolean showGoodsPropertyModule) {
        this.showGoodsPropertyModule = showGoodsPropertyModule;
        return this;
    }

    public ExtraFilterPickBuilder showMoreModule(boolean showMoreModule) {
        this.showMoreModule = showMoreModule;
        return this;
    }

    public ExtraFilterPickBuilder showHasChosenModule(boolean showHasChosenModule) {
        this.showHasChosenModule = showHasChosenModule;
        return this;
    }

    /**
     * Stores the given reference, null included, into truckLengthBuilder and returns this for
     * chaining, as every setter below does.
     */
    public ExtraFilterPickBuilder setTruckLengthFilterBuilder(FilterSelectViewBuilder mTruckLengthFilterBuilder) {
        this.truckLengthBuilder = mTruckLengthFilterBuilder;
        return this;
    }

    public ExtraFilterPickBuilder setTruckTypeFilterBuilder(FilterSelectViewBuilder mTruckTypeFilterBuilder) {
        this.truckTypeBuilder = mTruckTypeFilterBuilder;
        return this;
    }

    public ExtraFilterPickBuilder setLoadingTimeBuilder(FilterSelectViewBuilder mLoadingTimeFilterBuilder) {
        this.loadingTimeBuilder = mLoadingTimeFilterBuilder;
        return this;
    }

    public ExtraFilterPickBuilder setCargoTypeFilterBuilder(FilterSelectViewBuilder mCargoTypeFilterBuilder) {
        this.cargoTypeBuilder = mCargoTypeFilterBuilder;
        return this;
    }

    public ExtraFilterPickBuilder setCargoWeightFilterBuilder(FilterSelectViewBuilder mCargoWeightFilterBuilder) {
        this.cargoWeightBuilder = mCargoWeightFilterBuilder;
        return this;
    }

    public ExtraFilterPickBuilder setUseCarTypeFilterBuilder(FilterSelectViewBuilder mUseCarTypeFilterBuilder) {
        this.useCarTypeBuilder = mUseCarTypeFilterBuilder;
        return this;
    }

    /**
     * The only setter that takes a FilterToggleViewBuilder; it fills cargoTagBuilder.
     */
    public ExtraFilterPickBuilder setCargoTagBuilder(FilterToggleViewBuilder builder) {
        this.cargoTagBuilder = builder;
        return this;
    }

    public ExtraFilterPickBuilder setCargoAttributionBuilder(FilterSelectViewBuilder builder) {
        this.cargoAttributionBuilder = builder;
        return this;
    }

    public ExtraFilterPickBuilder setLoadDistanceBuilder(FilterSelectViewBuilder builder) {
        this.loadDistanceAttributionBuilder = builder;
        return this;
    }

    public ExtraFilterPickBuilder setGoodsQualityBuilder(FilterSelectViewBuilder builder) {
        this.goodsQualityBuilder = builder;
        return this;
    }

    public ExtraFilterPickBuilder setExclusiveRightsBuilder(FilterSelectViewBuilder builder) {
        this.exclusiveRightsBuilder = builder;
        return this;
    }

    public ExtraFilterPickBuilder setGoodsCategoryBuilder(FilterSelectViewBuilder builder) {
        this.goodsCategoryBuilder = builder;
        return this;
    }

    public ExtraFilterPickBuilder setGoodsPropertyBuilder(FilterSelectViewBuilder builder) {
        this.goodsPropertyBuilder = builder;
        return this;
    }

    public ExtraFilterPickBuilder setMoreBuilder(FilterSelectViewBuilder builder) {
        this.moreBuilder = builder;
        return this;
    }

    /**
     * Stores the name unchanged, including null or empty values, because no check is made here.
     */
    public ExtraFilterPickBuilder setPageName(String pageName) {
        this.pageName = pageName;
        return this;
    }
}
