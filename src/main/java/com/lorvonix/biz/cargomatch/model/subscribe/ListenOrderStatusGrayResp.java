package com.lorvonix.biz.cargomatch.model.subscribe;

public class ListenOrderStatusGrayResp {
    public ListenOrderStatusGray listenOrderStatusGrayResponse;
    // whether the hall takes dispatched orders; null when the server leaves it out
    public Boolean acceptDispatchFlag;


    /**
     * Three separate flags. Nothing here stops more than one from being true.
     */
    public static class ListenOrderStatusGray {
        public boolean hitWhite;
        public boolean hitGray;
        public boolean hitBlack;
    }
}
