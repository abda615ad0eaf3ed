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
    private final retrofit2.Response<?> rawResponse;

    protected ErrorInfo(int errorType, int errorCode, String message, Throwable throwable,
                        retrofit2.Response<?> rawResponse) {
        this.errorType = errorType;
        this.errorCode = errorCode;
        this.message = message;
        this.throwable = throwable;
        this.rawResponse = rawResponse;
    }

    public static ErrorInfo create(int errorType) {
        return new ErrorInfo(errorType, 0, null, null, null);
    }

    /** An answer that is an HTTP error, or (type 3) whose result is a business error. */
    public static ErrorInfo create(retrofit2.Response<?> rawResponse, int errorType) {
        if (errorType == TYPE_BIZ) {
            IResponse biz = ResponseAdapter.INSTANCE.adapt(rawResponse.body());
            return new ErrorInfo(errorType, biz == null ? 0 : biz.getResult(), biz == null ? null : biz.getErrorMsg(),
                    null, rawResponse);
        }
        return new ErrorInfo(errorType, rawResponse.code(), "网络请求失败," + rawResponse.code(), null, rawResponse);
    }

    /** No answer: the request could not be sent or its answer could not be read. */
    public static ErrorInfo create(Throwable throwable) {
        return new ErrorInfo(TYPE_NETWORK, CODE_NETWORK, "网络异常，请稍后重试", throwable, null);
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

    /** The answer, or null when there was none. */
    public Response<?> getResponse() {
        return rawResponse == null ? null : new Response<>(rawResponse);
    }

    public retrofit2.Response<?> getRawResponse() {
        return rawResponse;
    }

    /** The request of the answer, or null when there was none. */
    public okhttp3.Request getRequest() {
        return rawResponse == null ? null : rawResponse.raw().request();
    }

    /** The business part of the answer, or null when there was none. */
    public IResponse bizResponse() {
        return rawResponse == null ? null : ResponseAdapter.INSTANCE.adapt(rawResponse.body());
    }

    @Override
    public String toString() {
        return "ErrorInfo{type=" + errorType + ", code=" + errorCode + ", message=" + message + "}";
    }
}
