// Stand-in for the maker's base library class com.lorvonix.lib.commonbusiness.ymmbase.util.CleanUtils:
// closes a cursor that may be null.
package com.lorvonix.lib.commonbusiness.ymmbase.util;

import android.database.Cursor;

public final class CleanUtils {
    private CleanUtils() {
    }

    public static void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }
}
