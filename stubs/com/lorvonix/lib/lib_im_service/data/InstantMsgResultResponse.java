package com.lorvonix.lib.lib_im_service.data;

/** Stand-in for the IM service's instant message of a user. */
public class InstantMsgResultResponse {
    private int result;
    private Data data;

    public boolean isSuccess() {
        return result == 1;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        public long userId;
        public boolean instantMsgFlag;
    }
}
