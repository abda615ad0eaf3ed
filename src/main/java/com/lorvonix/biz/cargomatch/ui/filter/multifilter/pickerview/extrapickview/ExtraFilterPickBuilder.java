/*
 * Collects, through chained calls, which modules of an extra filter picker are shown, the view
 * builder that feeds each module, and a page name. Each show method stores one boolean and each
 * set method stores one builder reference, and every one returns the same instance so calls can be
 * chained after getBuilder(). Nothing links a module flag to its builder, and there is no build
 * step: the public fields are read straight off this object. A flag left alone is false and a
 * builder left unset is null.
 */
package com.lorvonix.biz.cargomatch.ui.filter.multifilter.pickerview.extrapickview;

import com.lorvonix.biz.cargomatch.ui.filter.data.multifilter.FilterSelectViewBuilder;
import com.lorvonix.biz.cargomatch.ui.filter.data.multifilter.FilterToggleViewBuilder;

public class ExtraFilterPickBuilder {

    /**
     * Every module flag starts false, so a module stays off until its show method is called with
     * true.
     */
    public boolean showTruckLengthModule;
    public boolean showTruckTypeModule;

    public boolean showLoadingTimeModule;

    /**
     * Stays null until setLoadingTimeBuilder is called, whatever showLoadingTimeModule holds,
     * because the two are set independently.
     */
    public FilterSelectViewBuilder loadingTimeBuilder;

    public boolean showCargoTagModule;
    public boolean showCargoAttributionModule;
    public boolean showCargoWeightModule;
    public boolean showCargoTypeModule;
    public boolean showUseCarTypeModule;
    public boolean showMYBUniqModule;
    public boolean showColdUniqModule;
    public boolean showCargoGoodsQualityModule;
    public boolean showExclusiveRightsModule;

    public FilterSelectViewBuilder truckLengthBuilder;
    public FilterSelectViewBuilder truckTypeBuilder;
    public FilterSelectViewBuilder cargoWeightBuilder;
    public FilterSelectViewBuilder cargoTypeBuilder;
    public FilterSelectViewBuilder useCarTypeBuilder;
    /**
     * The cargo tag builder is the only FilterToggleViewBuilder here; every other module builder,
     * loading time included, is a FilterSelectViewBuilder.
     */
    public FilterToggleViewBuilder cargoTagBuilder;
    public FilterSelectViewBuilder cargoAttributionBuilder;
    public FilterSelectViewBuilder goodsQualityBuilder;
    public FilterSelectViewBuilder exclusiveRightsBuilder;

    /**
     * Stored exactly as passed, null included; nothing in this class reads it.
     */
    public String pageName;

    /**
     * Returns a fresh instance on every call, so two callers that each start here never share
     * flags or builders.
     */
    public static ExtraFilterPickBuilder getBuilder() {
        return new ExtraFilterPickBuilder();
    }

    public ExtraFilterPickBuilder setPageName(String pageName) {
        this.pageName = pageName;
        return this;
    }

    /**
     * Like every show method, it overwrites the flag with the argument, so the last call wins:
     * passing false turns off a module that an earlier call enabled.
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

    public ExtraFilterPickBuilder showColdUniqModule( boolean showColdUniqModule ) {
        this.showColdUniqModule = showColdUniqModule;
        return this;
    }

    public ExtraFilterPickBuilder showCargoGoodsQualityModule( boolean showCargoGoodsQualityModule ) {
        this.showCargoGoodsQualityModule = showCargoGoodsQualityModule;
        return this;
    }

    public ExtraFilterPickBuilder showExclusiveRightsModule( boolean showExclusiveRightsModule ) {
        this.showExclusiveRightsModule = showExclusiveRightsModule;
        return this;
    }

    /**
     * set truck length filter builder
     */
    public ExtraFilterPickBuilder setTruckLengthFilterBuilder(FilterSelectViewBuilder truckLengthBuilder) {
        // Replaces any builder set earlier for this module, and passing null clears it again.
        this.truckLengthBuilder = truckLengthBuilder;
        return this;
    }

    /**
     * set truck type filter builder
     */
    public ExtraFilterPickBuilder setTruckTypeFilterBuilder(FilterSelectViewBuilder truckTypeBuilder) {
        this.truckTypeBuilder = truckTypeBuilder;
        return this;
    }

    public ExtraFilterPickBuilder setLoadingTimeBuilder(FilterSelectViewBuilder loadingTimeBuilder) {
        this.loadingTimeBuilder = loadingTimeBuilder;
        return this;
    }

    /**
     * set cargo type filter builder
     */
    public ExtraFilterPickBuilder setCargoTypeFilterBuilder(FilterSelectViewBuilder cargoTypeBuilder) {
        this.cargoTypeBuilder = cargoTypeBuilder;
        return this;
    }

    /**
     * set cargo weight filter builder
     */
    public ExtraFilterPickBuilder setCargoWeightFilterBuilder(FilterSelectViewBuilder cargoWeightBuilder) {
        this.cargoWeightBuilder = cargoWeightBuilder;
        return this;
    }

    /**
     * set useCarType filter builder
     */
    public ExtraFilterPickBuilder setUseCarTypeFilterBuilder(FilterSelectViewBuilder useCarTypeBuilder) {
        this.useCarTypeBuilder = useCarTypeBuilder;
        return this;
    }

    /**
     * Takes the toggle-style builder, so a select builder cannot be passed for cargo tags as it
     * can for the neighbouring modules.
     */
    public ExtraFilterPickBuilder setCargoTagBuilder(FilterToggleViewBuilder cargoTagBuilder) {
        this.cargoTagBuilder = cargoTagBuilder;
        return this;
    }

    public ExtraFilterPickBuilder setCargoAttributionBuilder(FilterSelectViewBuilder cargoAttributionBuilder) {
        this.cargoAttributionBuilder = cargoAttributionBuilder;
        return this;
    }

    public ExtraFilterPickBuilder setGoodsQualityBuilder( FilterSelectViewBuilder goodsQualityBuilder ) {
        this.goodsQualityBuilder = goodsQualityBuilder;
        return this;
    }

    /**
     * Like the other setters it returns this, so the chain can continue after it in any order.
     */
    public ExtraFilterPickBuilder setExclusiveRightsBuilder( FilterSelectViewBuilder exclusiveRightsBuilder ) {
        this.exclusiveRightsBuilder = exclusiveRightsBuilder;
        return this;
    }
}
