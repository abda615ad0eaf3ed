package com.lorvonix.lib.lib_im_service.data;

/** Stand-in for the IM service's chat permission of a cargo: result 1 allows it. */
public class ChatResponse {
    private int result;
    public String imUsername;
    public long userIdLong;

    public int getResult() {
        return result;
    }
}
