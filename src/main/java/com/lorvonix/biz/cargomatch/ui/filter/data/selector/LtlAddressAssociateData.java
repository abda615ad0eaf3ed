/*
 * Describes one route entry, a route address plus an optionally picked place, and decides whether
 * two entries differ. checkSame compares the addresses, and four place fields, by their JsonUtil
 * JSON strings, so equality means an identical serialized form rather than equals().
 */
package com.lorvonix.biz.cargomatch.ui.filter.data.selector;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargomatch.model.ltl.addressassociation.AddressAssociationData;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.PlacePickResult;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;

public class LtlAddressAssociateData {

    public AddressAssociationData mSelectedAddress; // 路线地址信息
    public PlacePickResult mSelectedPlace; // 地址选择的信息

    /**
     * 比较两次填写的路线地址信息是否相同
     */
    public static boolean checkSame(LtlAddressAssociateData lastData, LtlAddressAssociateData currentData) {
        AppMethodBeat.i(237144);
        // Both arguments are dereferenced without checks, so neither may be null; only their
        // fields may be.
        boolean isAddressSame = JsonUtil.toJson(lastData.mSelectedAddress)
                .equals(JsonUtil.toJson(currentData.mSelectedAddress));
        boolean isPlaceChanged = false;
        // When both places are null the place part counts as unchanged; when exactly one is null
        // it counts as changed.
        if (lastData.mSelectedPlace != null || currentData.mSelectedPlace != null) {
            //有一个为空或任一字段不同，则不一样
            if (lastData.mSelectedPlace == null || currentData.mSelectedPlace == null
                    || !JsonUtil.toJson(lastData.mSelectedPlace.distances)
                    .equals(JsonUtil.toJson(currentData.mSelectedPlace.distances))
                    || !JsonUtil.toJson(lastData.mSelectedPlace.latitude)
                    .equals(JsonUtil.toJson(currentData.mSelectedPlace.latitude))
                    || !JsonUtil.toJson(lastData.mSelectedPlace.longitude)
                    .equals(JsonUtil.toJson(currentData.mSelectedPlace.longitude))
                    || !JsonUtil.toJson(lastData.mSelectedPlace.places)
                    .equals(JsonUtil.toJson(currentData.mSelectedPlace.places))) {
                isPlaceChanged = true;
            }
        }
        // Example: same address JSON, last place null and current place set gives isPlaceChanged
        // true and a result of false.
        boolean isSame = isAddressSame && !isPlaceChanged;

        AppMethodBeat.o(237144);
        return isSame;
    }
}
