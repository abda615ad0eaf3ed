// Stand-in for the maker's bean com.lorvonix.lib.commonbusiness.merge.response.InfoBaseResponse: a back-end
// answer that carries one object under "info".
package com.lorvonix.lib.commonbusiness.merge.response;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

public class InfoBaseResponse<T> extends BaseResponse {
    public T info;
}
