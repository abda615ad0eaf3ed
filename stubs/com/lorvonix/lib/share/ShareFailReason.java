package com.lorvonix.lib.share;

/** Stand-in for the share library's reason of a failed share. */
public class ShareFailReason {
    public final int code;
    public final String message;

    public ShareFailReason(int code, String message) {
        this.code = code;
        this.message = message;
    }


    public int getCode() {
        return code;
    }
}
