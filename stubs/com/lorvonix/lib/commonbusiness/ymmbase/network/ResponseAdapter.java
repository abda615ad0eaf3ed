// Stand-in for the maker's network library type
// com.lorvonix.lib.commonbusiness.ymmbase.network.ResponseAdapter: reads the business part (IResponse)
// of a parsed answer body.
package com.lorvonix.lib.commonbusiness.ymmbase.network;

import com.lorvonix.lib.commonbusiness.network.IResponse;

public final class ResponseAdapter {
    public static final ResponseAdapter INSTANCE = new ResponseAdapter();

    private ResponseAdapter() {
    }

    /** The body's business part, or null when the body carries none (no body, or a plain bean). */
    public IResponse adapt(Object body) {
        return body instanceof IResponse ? (IResponse) body : null;
    }
}
