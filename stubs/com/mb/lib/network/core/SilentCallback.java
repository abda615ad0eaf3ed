// Stand-in for the maker's network library type com.mb.lib.network.core.SilentCallback: a BizCallback
// that shows no error to the user.
package com.mb.lib.network.core;

import android.content.Context;

public class SilentCallback<T> extends BizCallback<T> {

    public SilentCallback() {
    }

    public SilentCallback(Context context) {
    }
}
