/*
 * Stand-in for the host app's host API: a truck-length option (a value or an interval).
 */
package com.lorvonix.biz.host.api.cargo;

import android.os.Parcelable;

public interface TruckLengthOpt extends Parcelable {
}
