// Stand-in for the maker's network library type
// com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback: a YmmBizCallback that
// shows no error to the user.
package com.lorvonix.lib.commonbusiness.ymmbase.network.callback;

import android.content.Context;

public class YmmSilentCallback<T> extends YmmBizCallback<T> {

    public YmmSilentCallback() {
    }

    public YmmSilentCallback(Context context) {
    }
}
