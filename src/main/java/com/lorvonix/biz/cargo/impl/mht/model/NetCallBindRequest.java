/*
 * Body for the net-call small-number binding endpoint, giving the business type and id, the two
 * ends of the call and the initiating client.
 */
package com.lorvonix.biz.cargo.impl.mht.model;

import com.mb.lib.network.response.IGsonBean;

import java.io.Serializable;

/**
 * Desc: 网络电话小号绑定
 */
public class NetCallBindRequest implements IGsonBean, Serializable {
    // 业务类型
    public String bizType;
    public String bizId;
    // 发起端
    public String from;
    // 接收端
    public String to;
    // 发起端标识
    public String targetClient;
}
