/*
 * Body for the authorisation check, sending two integer bounds, start and end.
 */
package com.lorvonix.biz.cargo.impl.mht.model;

import com.mb.lib.network.response.IGsonBean;

/**
 * Description: 授权请求
 */
public class CheckRequest implements IGsonBean {

    public int start;

    public int end;

}
