// Stand-in for the maker's bean com.lorvonix.lib.commonbusiness.merge.response.ListBaseResponse: a back-end
// answer that carries a list.
package com.lorvonix.lib.commonbusiness.merge.response;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

import java.util.List;

public class ListBaseResponse<T> extends BaseResponse {
    public List<T> list;
}
