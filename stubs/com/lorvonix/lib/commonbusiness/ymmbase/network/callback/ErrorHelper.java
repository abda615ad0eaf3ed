// Stand-in for the maker's network library type
// com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorHelper: sorts failed requests.
package com.lorvonix.lib.commonbusiness.ymmbase.network.callback;

public final class ErrorHelper {
    private ErrorHelper() {
    }

    /** An HTTP error that the client can't mend by sending again: the server refused the request (4xx). */
    public static boolean isSpecialHttpError(ErrorInfo errorInfo) {
        return errorInfo != null && errorInfo.getErrorType() == ErrorInfo.TYPE_HTTP
                && errorInfo.getErrorCode() >= 400 && errorInfo.getErrorCode() < 500;
    }
}
