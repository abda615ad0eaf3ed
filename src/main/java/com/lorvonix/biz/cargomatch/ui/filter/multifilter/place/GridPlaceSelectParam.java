/*
 * Holds the settings for a grid place picker as an immutable value made by its nested Builder. The
 * Builder starts from defaults; each setter overwrites one field and returns the builder. build()
 * then copies every field into a new param, whose getters hand them back unchanged. newBuilder()
 * works the other way, copying a param's fields into a fresh Builder so a variant can be made
 * without touching the original. The OnChangeListener carried in the param receives the picker's
 * selection and display callbacks.
 */
package com.lorvonix.biz.cargomatch.ui.filter.multifilter.place;

import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;

import java.util.List;

public class GridPlaceSelectParam {
    /**
     * All fields are final and set only in the constructor, so a param never changes after build;
     * any change needs newBuilder() followed by a new build().
     */
    private final int column;
    private final int maxSelect;
    private final String maxSelectExceededToast;
    private final String title;
    private final boolean titleFontBold;
    private final boolean filterValidPlace;
    private final boolean selectAllNation;
    private final int pickDeep;
    /* 是否展示整个省 */
    private final boolean showWholeProvince;
    /* 是否展示整个国家 */
    private final boolean showWholeCountry;
    /* 是否展示整个城市 */
    private final boolean showWholeCity;
    private final OnChangeListener onChangeListener;
    private final String toastMsg;


    /**
     * Reads each builder field once, so later calls on the same builder do not reach a param that
     * was already built.
     */
    public GridPlaceSelectParam(Builder builder) {
        this.title = builder.title;
        this.titleFontBold = builder.titleFontBold;
        this.column = builder.column;
        this.maxSelect = builder.maxSelect;
        this.maxSelectExceededToast = builder.maxSelectExceededToast;
        this.filterValidPlace = builder.filterValidPlace;
        this.selectAllNation = builder.selectAllNation;
        this.pickDeep = builder.pickDeep;
        this.showWholeCountry = builder.showWholeCountry;
        this.showWholeProvince = builder.showWholeProvince;
        this.showWholeCity = builder.showWholeCity;
        this.onChangeListener = builder.onChangeListener;
        this.toastMsg = builder.toastMsg;
    }

    /**
     * Example: param.newBuilder().maxSelect(3).build() gives a new param equal to this one except
     * for maxSelect, and this param keeps its old values; the listener reference is shared, not
     * copied.
     */
    public Builder newBuilder() {
        return new Builder(this);
    }

    public int column() {
        return column;
    }

    public int maxSelect() {
        return maxSelect;
    }

    public String maxSelectExceededToast() {
        return maxSelectExceededToast;
    }

    public String title() {
        return title;
    }

    public boolean titleFontBold() {
        return titleFontBold;
    }

    public boolean filterValidPlace() {
        return filterValidPlace;
    }

    public boolean selectAllNation() {
        return selectAllNation;
    }

    public int pickDeep() {
        return pickDeep;
    }

    public boolean showWholeCountry() {
        return showWholeCountry;
    }

    public boolean showWholeProvince() {
        return showWholeProvince;
    }

    public boolean showWholeCity() {
        return showWholeCity;
    }

    /**
     * Named after the builder's onPickListener setter but returns the OnChangeListener field; the
     * result is null unless a listener was set, since the builder has no default.
     */
    public OnChangeListener onPickListener() {
        return onChangeListener;
    }

    public String getToastMsg() {
        return toastMsg;
    }

    public static final class Builder {
        /**
         * The default title is a fixed label; column defaults to 4 and maxSelect to 1, so a
         * builder left unconfigured allows a single choice in a four-column grid.
         */
        private String title = "选择地区";
        private int column = 4;
        private int maxSelect = 1;

        private boolean titleFontBold;
        private boolean filterValidPlace;
        private boolean selectAllNation;
        /**
         * pickDeep defaults to 3 and the three whole-area flags default to true, while the other
         * booleans default to false and the strings and listener to null.
         */
        private int pickDeep = 3;
        private boolean showWholeProvince = true;
        private boolean showWholeCountry = true;
        private boolean showWholeCity = true;
        private String maxSelectExceededToast;
        private OnChangeListener onChangeListener;
        private String toastMsg;

        public Builder() {
        }

        /**
         * Package-private copy constructor used by newBuilder(); it copies all thirteen fields, so
         * no setting falls back to its default in the copy.
         */
        Builder(GridPlaceSelectParam param) {
            this.title = param.title;
            this.titleFontBold = param.titleFontBold;
            this.column = param.column;
            this.maxSelect = param.maxSelect;
            this.maxSelectExceededToast = param.maxSelectExceededToast;
            this.filterValidPlace = param.filterValidPlace;
            this.selectAllNation = param.selectAllNation;
            this.pickDeep = param.pickDeep;
            this.showWholeCountry = param.showWholeCountry;
            this.showWholeProvince = param.showWholeProvince;
            this.showWholeCity = param.showWholeCity;
            this.onChangeListener = param.onChangeListener;
            this.toastMsg = param.toastMsg;
        }

        public Builder column(int column) {
            this.column = column;
            return this;
        }

        public Builder maxSelect(int maxSelect) {
            this.maxSelect = maxSelect;
            return this;
        }

        /**
         * toastMsg is separate from maxSelectExceededToast, and setting one leaves the other
         * unchanged.
         */
        public Builder toastMsg(String toastMsg) {
            this.toastMsg = toastMsg;
            return this;
        }

        public Builder maxSelectExceededToast(String maxSelectExceededToast) {
            this.maxSelectExceededToast = maxSelectExceededToast;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleFontBold(boolean titleFontBold) {
            this.titleFontBold = titleFontBold;
            return this;
        }

        public Builder filterValidPlace(boolean filterValidPlace) {
            this.filterValidPlace = filterValidPlace;
            return this;
        }

        public Builder selectAllNation(boolean selectAllNation) {
            this.selectAllNation = selectAllNation;
            return this;
        }

        public Builder pickDeep(int pickDeep) {
            this.pickDeep = pickDeep;
            return this;
        }

        /**
         * Sets the country, province and city flags together, and a later single setter overrides
         * one of them. Example: showSelectAll(false).showWholeCity(true) leaves only the city flag
         * true.
         */
        public Builder showSelectAll(boolean showSelectAll) {
            this.showWholeCountry = showSelectAll;
            this.showWholeProvince = showSelectAll;
            this.showWholeCity = showSelectAll;
            return this;
        }

        public Builder showWholeCountry(boolean showWholeCountry) {
            this.showWholeCountry = showWholeCountry;
            return this;
        }

        public Builder showWholeProvince(boolean showWholeProvince) {
            this.showWholeProvince = showWholeProvince;
            return this;
        }

        public Builder showWholeCity(boolean showAddAll) {
            this.showWholeCity = showAddAll;
            return this;
        }

        public Builder onPickListener(OnChangeListener onPickListener) {
            this.onChangeListener = onPickListener;
            return this;
        }

        public GridPlaceSelectParam build() {
            return new GridPlaceSelectParam(this);
        }
    }

    public interface OnChangeListener {
        void onSelectChange(List<Place> data);

        void onShowChange(Place origin, List<Place> places);
    }

}
