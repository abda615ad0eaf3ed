package com.lorvonix.lib.lib_im_service.data;

/** Stand-in for the IM service's entrances of a chat. */
public enum ChatEntrance {
    ENTRANCE_CARGOLIST, ENTRANCE_ORDER_LIST, ENTRANCE_ORDER_DETAIL;

    public String getKey() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }
}
