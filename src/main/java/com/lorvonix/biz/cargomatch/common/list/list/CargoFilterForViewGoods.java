/*
 * Specializes the cargo filter for the view-goods list, whose observer gets start and end IDs.
 */
package com.lorvonix.biz.cargomatch.common.list.list;

public interface CargoFilterForViewGoods extends CargoFilter<CargoFilterForViewGoods.Observer> {

    interface Observer extends CargoFilter.Observer<CargoFilterForViewGoods> {
        void onStartChange(Integer... id);

        void onEndChange(Integer... id);

    }
}
