// Stand-in for the maker's base library class com.lorvonix.lib.commonbusiness.ymmbase.exception.YmmSystemError:
// a failure of the app's own machinery, with its error code.
package com.lorvonix.lib.commonbusiness.ymmbase.exception;

public class YmmSystemError extends Exception {

    public enum ErrorCode {
        ERR_TIMEOUT(-2);

        private final int code;

        ErrorCode(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    private final int code;

    public YmmSystemError(ErrorCode errorCode, String message) {
        super(message);
        code = errorCode.getCode();
    }

    public int getCode() {
        return code;
    }
}
