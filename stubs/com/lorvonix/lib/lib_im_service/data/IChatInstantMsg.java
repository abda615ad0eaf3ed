package com.lorvonix.lib.lib_im_service.data;

/** Stand-in for the IM service's holder of an instant-message answer. */
public interface IChatInstantMsg {
}
