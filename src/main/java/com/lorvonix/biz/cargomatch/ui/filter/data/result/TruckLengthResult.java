/*
 * Holds a truck length selection in two forms. truckLengthList holds strings set directly and is
 * read only by getFinalTruckLengthList. oldTruckLengthList is a TruckLength built by the
 * deprecated constructors, either passed in or assembled from options. Both deprecated getters
 * fall back to a fresh TruckLength holding a single -1.0 option when nothing is stored.
 */
package com.lorvonix.biz.cargomatch.ui.filter.data.result;

import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLength;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLengthOptValue;
import com.lorvonix.biz.host.api.cargo.TruckLengthOpt;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.mb.cargomatch.common.utils.ListConvertHelper;

import java.util.List;

public class TruckLengthResult {
    public List<String> truckLengthList;
    public TruckLength oldTruckLengthList;

    public TruckLengthResult() {
    }

    @Deprecated
    public TruckLengthResult( TruckLength truckLengthList) {
        this.oldTruckLengthList = truckLengthList;
    }

    @Deprecated
    public TruckLengthResult( List<TruckLengthOpt> truckLengthList) {
        // A null or empty option list leaves oldTruckLengthList null, so the getters return their
        // -1.0 fallback.
        if (CollectionUtil.isEmpty(truckLengthList)) {
            oldTruckLengthList = null;
            return;
        }
        // Options are added to the builder in list order, and one TruckLength is built from all of
        // them.
        TruckLength.Builder truckLengthBuilder = new TruckLength.Builder();
        for (TruckLengthOpt opt : truckLengthList) {
            truckLengthBuilder.add(opt);
        }
        oldTruckLengthList = truckLengthBuilder.build();
    }


    @Deprecated
    public TruckLength getOldTruckLength() {
        if (oldTruckLengthList == null) {
            // A new fallback object is built on every call, so callers never share it.
            return new TruckLength.Builder().add(new TruckLengthOptValue(-1.0F)).build();
        }
        return oldTruckLengthList;
    }

    @Deprecated
    public TruckLength getTruckLength() {
        // Does the same as getOldTruckLength, including the same -1.0 fallback.
        if (oldTruckLengthList == null) {
            return new TruckLength.Builder().add(new TruckLengthOptValue(-1.0F)).build();
        }
        return oldTruckLengthList;
    }

    /**
     * The selection as sent to the standard search: "-1" (no limit) and empty entries are left
     * out, and nothing left gives null.
     */
    public List<String> getFinalTruckLengthList() {
        return ListConvertHelper.INSTANCE.getFinalList(truckLengthList);
    }
}
