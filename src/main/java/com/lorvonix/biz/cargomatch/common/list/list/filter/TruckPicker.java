/*
 * Abstract base for truck and cargo filter pickers built on ListenedDrawRelativeLayout. Every
 * setter here does nothing, and every getter returns a fixed default: an empty string, -1, or a
 * fresh empty list. Subclasses therefore override only the options they support, and callers can
 * set any option on any picker without checking its type. The final block handles dynamic
 * truck-length and truck-type groups, exchanged as ShortFilterResultInfo lists with a
 * TruckLengthModelInfo default.
 */
package com.lorvonix.biz.cargomatch.common.list.list.filter;

import android.content.Context;
import android.util.AttributeSet;

import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.ListenedDrawRelativeLayout;
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortFilterResultInfo;
import com.lorvonix.biz.host.api.cargo.TruckLengthOpt;
import com.lorvonix.biz.host.api.cargo.metadata.AttributeBean;

import java.util.ArrayList;
import java.util.List;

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

    public void setPageName(String pageName) {
    }

    public String getCargoTags() {
        return "";
    }

    public void setCargoTags(String s) {
    }

    public String getCargoTagText(String s) {
        return "";
    }

    public String getCargoTypes() {
        return "";
    }

    public void setCargoTypes(String s) {
    }

    public String getCargoWeight() {
        return "";
    }

    public void setCargoWeight(String s) {
    }

    /**
     * The base discards the listener, so no onPick callback happens unless a subclass stores the
     * listener and calls it.
     */
    public void setOnPickListener(OnPickListener listener) {
    }

    /**
     * Callback through which a subclass can deliver a PickResult to its caller.
     */
    public interface OnPickListener {
        void onPick(PickResult result);
    }

    public void setLoadingTime(String loadingTime) {
    }

    public String getLoadingTime() {
        return "";
    }

    public void setLcl(int lcl) {
    }

    /**
     * The base reports -1 for the lcl option whatever setLcl received.
     */
    public int getLcl() {
        return -1;
    }

    public void setFilterTruckLength(boolean filter) {
    }

    public void setTruckLengthChoiceMode(int mode) {
    }

    public void setTruckLength(List<TruckLengthOpt> truckLength) {
    }

    /**
     * A new list is built on each call, so callers may modify the result without affecting the
     * picker or later calls.
     */
    public List<TruckLengthOpt> getTruckLength() {
        return new ArrayList<>();
    }

    public void setFilterLoadingTime(boolean filter) {
    }

    public void setFilterLcl(boolean filter) {

    }

    public void setFilterTruckType(boolean filter) {
    }

    public void setTruckType(List<Integer> truckType) {

    }

    public void setFilterCargoType(boolean filter) {

    }

    public void setFilterCargoTag(boolean filter) {
    }

    public void setFilterCargoWeight(boolean filter) {

    }

    public void setCargoTags(List<Integer> cargoTags) {

    }

    public void setCargoTagSourceData(List<AttributeBean<Integer, String>> allTags) {

    }

    public void clearGroupid(String groupId) {

    }

    public List<Integer> getTruckType() {
        return new ArrayList<>();
    }

    /**
     * Does nothing in the base; a subclass that holds selection state must override it to clear
     * that state.
     */
    public void reset() {
    }

    public void setTruckLengthEditable(boolean editable) {

    }

    public void setTruckTypeChoiceMode(int mode) {
    }

    public void setTruckLengthSupportRangeFilter(boolean filter) {

    }

    public void setMaxTruckLengthCount(int maxTruckLengthCount) {

    }

    public void setMaxTruckTypeCount(int maxTruckTypeCount) {

    }

    public void returnResult() {

    }

    public void scrollToTop() {

    }

    //=======================================for动态车长车型项

    public void setDynamicData(List<ShortFilterResultInfo> result) {
    }

    /**
     * Like the other list getters, this returns a fresh empty list. The base ignores
     * setDynamicData, so nothing set earlier comes back here.
     */
    public List<ShortFilterResultInfo> getDynamicInfo() {
        return new ArrayList<>();
    }

    public void setDefaultDynamicData(TruckLengthModelInfo old) {
    }

}
