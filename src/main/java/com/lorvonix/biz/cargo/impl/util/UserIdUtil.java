/*
 * Normalizes a user id string: a numeric id is rewritten from its parsed long, and a non-numeric
 * id longer than 4 characters loses its first 4 characters.
 */
package com.lorvonix.biz.cargo.impl.util;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class UserIdUtil {
    public static String dealUserId(String userId) {
        AppMethodBeat.i(230388);
        if (!TextUtils.isEmpty(userId)) {
            long uid = 0;
            try {
                // For example, "007" parses to 7 and returns "7". "0" parses to 0 and is returned
                // as given. A non-numeric id of 4 characters or fewer keeps uid at 0 and is also
                // returned unchanged, as are empty and null ids.
                uid = Long.parseLong(userId);
            } catch (Exception e) {
                // non-numeric ids carry a 4-character prefix
                if (userId.length() > 4) {
                    userId = userId.substring(4);
                    AppMethodBeat.o(230388);
                    return userId;
                }
            }
            if (uid == 0) {
                AppMethodBeat.o(230388);
                return userId;
            }
            userId = String.valueOf(uid);
        }
        AppMethodBeat.o(230388);
        return userId;
    }
}
