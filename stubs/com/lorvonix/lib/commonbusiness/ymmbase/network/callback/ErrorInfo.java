// Stand-in for the maker's network library type
// com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo: why a request failed. Type 1 is an
// HTTP error (the HTTP code), 2 a network failure (no answer), 3 a business error (the answer's result
// code and message).
package com.lorvonix.lib.commonbusiness.ymmbase.network.callback;

import com.lorvonix.lib.commonbusiness.network.IResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.ResponseAdapter;
import com.lorvonix.lib.network.core.Response;

public class ErrorInfo {
    public static final int TYPE_HTTP = 1;
    public static final int TYPE_NETWORK = 2;
    public static final int TYPE_BIZ = 3;
    public static final int CODE_NETWORK = -1;

    private final int errorType;
    private final int errorCode;
    private final String message;
    private final Throwable throwable;
    private final Response<?> response;
    private final okhttp3.Response rawResponse;

    protected ErrorInfo(int errorType, int errorCode, String message, Throwable throwable,
                        Response<?> response, okhttp3.Response rawResponse) {
        this.errorType = errorType;
        this.errorCode = errorCode;
        this.message = message;
        this.throwable = throwable;
        this.response = response;
        this.rawResponse = rawResponse;
    }

    public static ErrorInfo create(int errorType) {
        return new ErrorInfo(errorType, 0, null, null, null, null);
    }

    public static ErrorInfo create(okhttp3.Response rawResponse, int errorType) {
        return new ErrorInfo(errorType, rawResponse == null ? 0 : rawResponse.code(),
                rawResponse == null ? null : rawResponse.message(), null, null, rawResponse);
    }

    /** An HTTP answer that is no success: an HTTP error, or a business error when its result is not 1. */
    public static ErrorInfo create(Response<?> response) {
        if (!response.isSuccessful()) {
            return new ErrorInfo(TYPE_HTTP, response.code(), "网络请求失败," + response.code(), null,
                    response, response.getRawResponse());
        }
        IResponse biz = ResponseAdapter.INSTANCE.adapt(response.body());
        return new ErrorInfo(TYPE_BIZ, biz == null ? 0 : biz.getResult(), biz == null ? null : biz.getErrorMsg(),
                null, response, response.getRawResponse());
    }

    /** No answer: the request could not be sent or its answer could not be read. */
    public static ErrorInfo create(Throwable throwable) {
        return new ErrorInfo(TYPE_NETWORK, CODE_NETWORK, "网络异常，请稍后重试", throwable, null, null);
    }

    public int getErrorType() {
        return errorType;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public Response<?> getResponse() {
        return response;
    }

    public okhttp3.Response getRawResponse() {
        return rawResponse;
    }

    /** The business part of the answer, or null when there was none. */
    public IResponse bizResponse() {
        return response == null ? null : ResponseAdapter.INSTANCE.adapt(response.body());
    }

    @Override
    public String toString() {
        return "ErrorInfo{type=" + errorType + ", code=" + errorCode + ", message=" + message + "}";
    }
}
