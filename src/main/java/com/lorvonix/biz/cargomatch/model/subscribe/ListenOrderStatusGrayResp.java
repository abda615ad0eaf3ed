package com.lorvonix.biz.cargomatch.model.subscribe;

public class ListenOrderStatusGrayResp {
    public ListenOrderStatusGray listenOrderStatusGrayResponse;


    /**
     * Three separate flags. Nothing here stops more than one from being true.
     */
    public static class ListenOrderStatusGray {
        public boolean hitWhite;
        public boolean hitGray;
        public boolean hitBlack;
    }
}
