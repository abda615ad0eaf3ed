/*
 * Returns the cargo id from the extra info of a context implementing IRefer, or -1L for any other
 * context or missing extra info.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz;

import android.content.Context;

import com.lorvonix.biz.cargo.impl.common.detail.ui.extension.IRefer;

public class DetailHelper {

    public static long getCargoId(Context context) {
        if (context instanceof IRefer && ((IRefer) context).getExtraInfo() != null) {
            return ((IRefer) context).getExtraInfo().cargoId;
        }
        return -1L;
    }

}
