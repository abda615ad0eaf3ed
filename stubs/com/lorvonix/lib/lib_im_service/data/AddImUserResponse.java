package com.lorvonix.lib.lib_im_service.data;

/** Stand-in for the IM service's answer to adding an IM user. */
public class AddImUserResponse {
}
