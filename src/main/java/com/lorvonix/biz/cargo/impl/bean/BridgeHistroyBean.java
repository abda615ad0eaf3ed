package com.lorvonix.biz.cargo.impl.bean;

import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage;
import com.mb.lib.network.response.IGsonBean;

/**
 * A contact record that the host hands over as JSON; type 1 is a call about a cargo.
 */
public class BridgeHistroyBean implements IGsonBean {
    private int type;
    private SubscribeMessage cargo;
    private String tel;

    public int getType() {
        return type;
    }

    public SubscribeMessage getCargo() {
        return cargo;
    }

    public String getTel() {
        return tel;
    }
}
