/*
 * Shows the direct-cargo introduction dialog, passing the cargo id when one is given.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz;

import android.content.Context;

import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.DirectCargoIntroduceDialog;

public class DirectionCargoBizHelper {
    private DirectionCargoBizHelper() {
    }

    public static void showIntroduction(Context context, long cargoId) {
        // An id of 0 opens the dialog without an id; any other value, such as 123, is passed as
        // the string "123".
        if (cargoId == 0L) {
            new DirectCargoIntroduceDialog(context).show();
        } else {
            new DirectCargoIntroduceDialog(context, cargoId + "").show();
        }
    }


}
