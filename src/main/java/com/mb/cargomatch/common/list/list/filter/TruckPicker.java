/*
 * Serves as the base for truck and cargo filter pickers, built on ListenedDrawRelativeLayout. Each
 * method here is a default that subclasses may override. Setters and actions do nothing, list
 * getters return a fresh empty ArrayList, string getters return an empty string, and getLcl
 * returns -1. Callers can therefore call any setter or getter on any subclass, and only the
 * options a subclass overrides take effect. Picks are reported through OnPickListener, which
 * receives a PickResult.
 */
package com.mb.cargomatch.common.list.list.filter;

import android.content.Context;
import android.util.AttributeSet;

import com.lorvonix.biz.cargomatch.common.list.list.model.ShortFilterResultInfo;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.ListenedDrawRelativeLayout;
import com.lorvonix.biz.host.api.cargo.TruckLengthOpt;
import com.lorvonix.biz.host.api.cargo.metadata.AttributeBean;

import java.util.ArrayList;
import java.util.List;
import com.lorvonix.biz.cargomatch.common.list.list.filter.PickResult;

public abstract class TruckPicker extends ListenedDrawRelativeLayout {

    public TruckPicker(Context context) {
        super(context);
    }

    public TruckPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TruckPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaxTruckLengthCount(int maxTruckLengthCount) {
    }

    public void setMaxTruckTypeCount(int maxTruckTypeCount) {
    }

    public void setTruckType(List<Integer> truckType) {
    }

    public void setTruckLength(List<TruckLengthOpt> truckLength) {
    }

    public void setDynamicData(List<ShortFilterResultInfo> dynamicsData) {
    }

    public void setDefaultDynamicData(TruckLengthModelInfo modelInfo) {
    }

    /**
     * A new list on each call, so a caller may add to it without touching shared state.
     */
    public List<Integer> getTruckType() {
        return new ArrayList<>();
    }

    public List<ShortFilterResultInfo> getDynamicInfo() {
        return new ArrayList<>();
    }

    public List<TruckLengthOpt> getTruckLength() {
        return new ArrayList<>();
    }

    /**
     * Ignores nameKey and returns an empty string.
     */
    public String getCargoTagText(String nameKey) {
        return "";
    }

    /**
     * The listener is dropped here, so onPick can only be reached in a subclass that overrides
     * this method and keeps the listener.
     */
    public void setOnPickListener(OnPickListener listener) {
    }

    public void returnResult() {
    }

    public interface OnPickListener {
        void onPick(PickResult result);
    }

    public void reset() {
    }

    public void scrollToTop() {
    }

    public void setTruckTypeChoiceMode(int mode) {
    }

    public void setTruckLengthChoiceMode(int mode) {
    }

    public void setTruckLengthEditable(boolean editable) {
    }

    public void setTruckLengthSupportRangeFilter(boolean supportRangeFilter) {
    }

    public void setCargoTagSourceData(List<AttributeBean<Integer, String>> source) {
    }

    public void setCargoTags(List<Integer> cargoTagIds) {
    }

    /**
     * Overload of the List form above; both do nothing in the base.
     */
    public void setCargoTags(String cargoTags) {
    }

    public void clearGroupid(String groupId) {
    }

    public void setLoadingTime(String loadingTime) {
    }

    public void setCargoTypes(String cargoTypes) {
    }

    public void setCargoWeight(String cargoWeight) {
    }

    public void setLcl(int lclId) {
    }

    public String getCargoTags() {
        return "";
    }

    public String getCargoTypes() {
        return "";
    }

    public String getCargoWeight() {
        return "";
    }

    public String getLoadingTime() {
        return "";
    }

    /**
     * Returns -1 by default, unlike the string getters, which return an empty string.
     */
    public int getLcl() {
        return -1;
    }

    /**
     * Each setFilter... method from here down ignores its flag in the base class.
     */
    public void setFilterTruckType(boolean filterTruckType) {

    }

    public void setFilterTruckLength(boolean filterTruckLength) {

    }

    public void setFilterCargoTag(boolean isFilterCargoTag) {

    }

    public void setFilterLoadingTime(boolean isFilterLoadingTime) {

    }

    public void setFilterCargoType(boolean isFilterCargoType) {

    }

    public void setFilterCargoWeight(boolean isFilterCargoWeight) {

    }

    public void setFilterLcl(boolean isFilterLcl) {

    }

    public void setPageName(String pageName) {

    }

}
