/*
 * Carries the settings for a grid-style place picker as an immutable value built through the
 * nested Builder. A caller starts from a Builder with preset defaults, chains setters, and calls
 * build. The constructor copies every builder field into a final field, so later builder changes
 * never reach an object that is already built. newBuilder works in the other direction: it copies
 * an object's fields into a new Builder, so a variant can be made while the original stays
 * untouched.
 */
package com.mb.cargomatch.common.ui.filter.multifilter.place;

import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;

import java.util.List;

public class GridPlaceSelectParam {
    private final String title;
    private final boolean titleFontBold;
    private final int column;
    private final int maxSelect; //最多选择几地
    private final String maxSelectExceededToast; //超出可选最大地区数时提示内容
    private final boolean filterValidPlace;
    private final boolean selectAllNation;
    private final int pickDeep;
    private final boolean showWholeCountry;
    private final boolean showWholeProvince;
    private final boolean showWholeCity;
    /**
     * Read through onPickListener; a copy made via newBuilder holds the same listener object, not
     * a new one.
     */
    private final OnChangeListener onChangeListener;
    private final String toastMsg;

    /**
     * Reads every field of the given builder, so passing null throws NullPointerException on the
     * first read.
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
     * Returns a Builder prefilled with this object's values. For example,
     * param.newBuilder().maxSelect(3).build() keeps the title, column and every other value and
     * only changes maxSelect, which is 1 by default, to 3.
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

    public OnChangeListener onPickListener() {
        return onChangeListener;
    }

    public String getToastMsg() {
        return toastMsg;
    }

    /**
     * Can be reused: each build call takes a snapshot of the current field values into a separate
     * object.
     */
    public static final class Builder {
        /**
         * Defaults when no setter is called: this title, 4 columns, maxSelect 1, pickDeep 3 and
         * all three whole-area options shown; the remaining flags start false and the strings and
         * the listener start null.
         */
        private String title = "选择地区";
        private boolean titleFontBold;
        private int column = 4;
        private int maxSelect = 1;
        private String maxSelectExceededToast;
        private boolean filterValidPlace;
        private boolean selectAllNation;
        private int pickDeep = 3;
        private boolean showWholeCountry = true;
        private boolean showWholeProvince = true;
        private boolean showWholeCity = true;
        private OnChangeListener onChangeListener;
        private String toastMsg;

        public Builder() {
        }

        /**
         * Package-private copy constructor used by newBuilder; it must copy the same fields as the
         * main constructor, or a round trip through newBuilder would lose a setting.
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

        /**
         * Makes no range check on column, maxSelect or pickDeep, so zero or negative values are
         * stored as given.
         */
        public Builder column(int column) {
            this.column = column;
            return this;
        }

        public Builder maxSelect(int maxSelect) {
            this.maxSelect = maxSelect;
            return this;
        }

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
         * Sets all three whole-area flags at once, and the last assignment to a flag wins; for
         * example, showSelectAll(false).showWholeCity(true) leaves country and province off and
         * city on.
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

        public Builder showWholeCity(boolean showWholeCity) {
            this.showWholeCity = showWholeCity;
            return this;
        }

        /**
         * Fills onChangeListener; the built object returns it from onPickListener.
         */
        public Builder onPickListener(OnChangeListener onChangeListener) {
            this.onChangeListener = onChangeListener;
            return this;
        }

        public GridPlaceSelectParam build() {
            return new GridPlaceSelectParam(this);
        }
    }

    /**
     * Declares two callbacks: onSelectChange receives the selected places, and onShowChange
     * receives a place tab together with a place list.
     */
    public interface OnChangeListener {
        /**
         * 结束编辑
         */
        void onSelectChange(List<Place> selectPlaceList);

        /**
         * 触发切换
         */
        void onShowChange(Place placeTab, List<Place> placeList);
    }
}
