// Stand-in for the maker's network library type com.mb.lib.network.response.BaseResponse: the common
// fields of a back-end answer, as com.lorvonix.lib.commonbusiness.network.BaseResponse.
package com.mb.lib.network.response;

public class BaseResponse extends com.lorvonix.lib.commonbusiness.network.BaseResponse implements IGsonBean {
}
