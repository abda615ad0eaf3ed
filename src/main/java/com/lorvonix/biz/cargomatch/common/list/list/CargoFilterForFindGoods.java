/*
 * Specializes the cargo filter for the find-goods list: it adds transport distances and a loading
 * distance, and an observer that is told about start, end and distance changes together or
 * separately.
 */
package com.lorvonix.biz.cargomatch.common.list.list;

import java.util.List;

public interface CargoFilterForFindGoods extends CargoFilter<CargoFilterForFindGoods.Observer> {

    List<String> getTransportDistances();

    int getLoadingDistance();

    interface Observer extends CargoFilter.Observer<CargoFilterForFindGoods> {

        void onStartEndChange(List<Integer> starts, List<Integer> ends);

        void onStartChange(int distance, Integer... id);

        void onEndChange(List<String> hints, Integer... id);

        /**
         * Sent by the newer filter views only, when start, end and distance change together.
         */
        default void onStartEndLoadingDistanceChange(int loadingDistance, List<Integer> starts, List<Integer> ends) {
        }

    }
}
