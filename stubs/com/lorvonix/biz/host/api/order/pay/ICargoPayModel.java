/*
 * Stand-in for the host app's host API: what payment reads of a cargo.
 */
package com.lorvonix.biz.host.api.order.pay;

import android.os.Parcelable;

public interface ICargoPayModel extends Parcelable {
    long getCargoId();
}
