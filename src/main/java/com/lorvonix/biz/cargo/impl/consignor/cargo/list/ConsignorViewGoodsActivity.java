package com.lorvonix.biz.cargo.impl.consignor.cargo.list;

import android.content.Context;
import android.content.Intent;

import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsActivity;
import com.lorvonix.biz.host.api.cargo.SubscribeId;
import com.lorvonix.biz.host.api.cargo.TruckLengthOpt;

import java.util.ArrayList;
import java.util.List;

/**
 * The shipper's cargo list of one route, which ViewGoodsActivity's intents open. The route may come
 * without truck filters, or with the subscription that it belongs to.
 */
public class ConsignorViewGoodsActivity extends ViewGoodsActivity {

    public static Intent buildIntent(Context context, List<Integer> starts, List<Integer> ends) {
        return buildIntent(context, starts, ends, new ArrayList<Integer>(), new ArrayList<TruckLengthOpt>());
    }

    /**
     * The position of the cargo in the subscription's list does not change the page, which always
     * opens at the top.
     */
    public static Intent buildIntent(Context context, List<Integer> starts, List<Integer> ends, List<Integer> truckTypes,
                                     List<TruckLengthOpt> truckLengths, SubscribeId subscribeId, int cargoPosition) {
        return buildIntent(context, starts, ends, truckTypes, truckLengths, subscribeId);
    }
}
