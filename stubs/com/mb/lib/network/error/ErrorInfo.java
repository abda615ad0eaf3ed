// Stand-in for the maker's network library type com.mb.lib.network.error.ErrorInfo: the same failure as
// com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo under the library's newer package.
package com.mb.lib.network.error;

public class ErrorInfo extends com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo {

    public ErrorInfo(com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo info) {
        super(info.getErrorType(), info.getErrorCode(), info.getMessage(), info.getThrowable(),
                info.getRawResponse());
    }
}
