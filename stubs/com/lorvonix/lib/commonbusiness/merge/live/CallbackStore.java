// Stand-in for the maker's data library class com.lorvonix.lib.commonbusiness.merge.live.CallbackStore:
// a model that keeps the callbacks of its requests in flight.
package com.lorvonix.lib.commonbusiness.merge.live;

import java.util.ArrayList;
import java.util.List;

public class CallbackStore {
    private final List<Object> mCallbacks = new ArrayList<>();

    /** Keeps the callback with this model and hands it back for the request. */
    protected synchronized <C> C addCallback(C callback) {
        mCallbacks.add(callback);
        return callback;
    }
}
