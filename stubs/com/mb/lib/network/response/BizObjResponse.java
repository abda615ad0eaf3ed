// Stand-in for the maker's network library type com.mb.lib.network.response.BizObjResponse: a back-end
// answer with its data.
package com.mb.lib.network.response;

public class BizObjResponse<T> extends BaseResponse {
    protected T data;

    public T getData() {
        return data;
    }
}
