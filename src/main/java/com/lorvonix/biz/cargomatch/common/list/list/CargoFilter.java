/*
 * Defines a cargo-list filter and its listener as two interfaces that point at each other. The
 * filter exposes the current selection through getters and holds one observer, set through
 * setFilterObserver. The observer receives change callbacks and is handed its filter through
 * bindFilter. The subinterfaces fix both type parameters for a specific list. Most of the newer
 * callbacks have empty default bodies, so existing observers do not have to implement them.
 */
package com.lorvonix.biz.cargomatch.common.list.list;

import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLength;
import com.lorvonix.biz.cargomatch.common.list.list.model.CarpoolModel;
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortFilterResultInfo;
import com.lorvonix.biz.cargomatch.ui.filter.data.selector.ExtraFilterData;
import com.lorvonix.biz.host.api.cargo.metadata.AttributeBean;

import java.util.HashMap;
import java.util.List;

/**
 * T ties a filter to the observer type it holds, and subinterfaces pass their own nested Observer
 * as T.
 */
public interface CargoFilter<T extends CargoFilter.Observer> {

    TruckLength getTruckLengths();

    int getTruckLoadStyle();

    List<Integer> getStarts();

    List<Integer> getTruckTypes();

    String getLoadingTime();

    String getCargoTypes();

    String getCargoVolume();

    String getCargoWeight();

    List<Integer> getEnds();

    String getCargoTags();

    String getOrderMethod();

    /**
     * The chosen cargo property; a filter without that choice has none.
     */
    default String getCargoProperty() {
        return null;
    }

    T getFilterObserver();

    void setFilterObserver(T observer);

    /**
     * Replaces the cargo tag options the filter offers with the given attribute list.
     */
    void updateFilterCargoTags(List<AttributeBean<Integer, String>> attriList);

    /**
     * The raw CargoFilter bound lets a subinterface name its own filter type, which bindFilter
     * then receives.
     */
    interface Observer<T extends CargoFilter> {
        List<ShortFilterResultInfo> getDynamicInfo();

        void onTruckTypeChange(Integer... id);

        void onTruckLengthChange(TruckLength truckLength);

        void onOrderMethodChange(String orderMethod);

        default void onConditionSetChange(TruckLength length, int loadStyle, String name,
                                  String truckVolume, String truckWeight, String orderMethod,
                                  String loadingTime,
                                  HashMap<String, String> extra, List<String> dataCargoTags,
                                  Integer... id) {
            // Passes the arguments on in order, with null in the cargo volume slot of the newer
            // form.
            onConditionSetChange(length, loadStyle, name, truckVolume, truckWeight, orderMethod, loadingTime,
                    null, extra, dataCargoTags, id);
        }

        /**
         * The newer form of the call above, with the cargo volume after the weight. Each of the
         * two forwards to the other, so an observer overrides one of them.
         */
        default void onConditionSetChange(TruckLength length, int loadStyle, String cargoProperty,
                                          String cargoTags, String loadingTime, String cargoTypes,
                                          String cargoWeight, String cargoVolume,
                                          HashMap<String, String> extra, List<String> dataCargoTags,
                                          Integer... id) {
            // Drops the cargo volume. With five strings followed by a map and a list, Java picks
            // the default form above; the abstract forms below take no list.
            onConditionSetChange(length, loadStyle, cargoProperty, cargoTags, loadingTime, cargoTypes,
                    cargoWeight, extra, dataCargoTags, id);
        }

        /**
         * Sent by the newer filter views only; refresh false keeps the change for the next load.
         */
        default void onConditionSetChangeNoRefresh(boolean refresh, TruckLength length, int loadStyle,
                                                   String cargoProperty, String cargoTags,
                                                   String loadingTime, String cargoTypes,
                                                   String cargoWeight, String cargoVolume,
                                                   HashMap<String, String> extra,
                                                   List<String> dataCargoTags, Integer... id) {
        }

        /**
         * Sent by the newer filter views only, with the secondary filter's whole selection.
         */
        default void onExtraChange(ExtraFilterData data) {
        }

        /**
         * Sent by the newer filter views only: a voice search replaces the selection and places.
         */
        default void onVoiceRobotChange(ExtraFilterData data, List<Integer> starts, List<Integer> ends) {
        }

        /**
         * This form and the next are told apart by their number of strings; this one has no order
         * method.
         */
        void onConditionSetChange(TruckLength length, int loadStyle, String name,
                                  String truckVolume, String truckWeight, String loadingTime,
                                  HashMap<String, String> extra, Integer... id);

        void onConditionSetChange(TruckLength length, int loadStyle, String name,
                                  String truckVolume, String truckWeight, String orderMethod,
                                  String loadingTime,
                                  HashMap<String, String> extra, Integer... id);

        void onConditionDynamicSetChange(List<CarpoolModel> data);

        /**
         * An older no-refresh form taking both places and the dead-head value; refreshData chooses
         * whether the list reloads.
         */
        void onConditionSetChangeNoRefresh(Integer bussinessType, List<Integer> starts,
                                           TruckLength truckLength, String name, int deadHead,
                                           String truckVolume, String truckWeight,
                                           String orderMethod, String loadingTime, List<Integer> ends,
                                           boolean refreshData);

        /**
         * Called to give the observer the filter it listens to, typed by the subinterface.
         */
        void bindFilter(T filter);
    }

}
