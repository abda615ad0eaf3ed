// Stand-in for the maker's network library type
// com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult: a back-end answer with its data.
package com.lorvonix.lib.commonbusiness.ymmbase.restful.bean;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

public class JsonResult<T> extends BaseResponse {
    protected T data;

    public T getData() {
        return data;
    }
}
