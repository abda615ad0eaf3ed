// Stand-in for the maker's network library type com.lorvonix.lib.commonbusiness.network.IResponse: the
// business part of a back-end answer (result 1 is success, anything else a business error).
package com.lorvonix.lib.commonbusiness.network;

public interface IResponse {

    int getResult();

    String getErrorMsg();

    boolean isSuccess();
}
