package com.lorvonix.biz.cargo.impl.common.detail.ui.bean.req;

import com.mb.lib.network.response.IGsonBean;

import java.util.HashMap;

/**
 * The request of a driver-right button: the server sends it with the button (ext) and gets it back
 * unchanged, so every field it holds is kept.
 */
public class DriverRightsReq extends HashMap<String, Object> implements IGsonBean {
}
