// Stand-in for the maker's network library type com.lorvonix.lib.commonbusiness.network.BaseResponse:
// the common fields of a back-end answer, filled by Gson.
package com.lorvonix.lib.commonbusiness.network;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

public class BaseResponse implements IResponse, IGsonBean {
    public static final int RESULT_SUCCESS = 1;

    public int result;
    public String errorMsg;
    protected Ext ext;

    @Override
    public int getResult() {
        return result;
    }

    @Override
    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public Ext getExt() {
        return ext;
    }

    @Override
    public boolean isSuccess() {
        return result == RESULT_SUCCESS;
    }
}
