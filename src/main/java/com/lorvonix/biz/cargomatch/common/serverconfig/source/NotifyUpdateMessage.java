package com.lorvonix.biz.cargomatch.common.serverconfig.source;

import com.mb.lib.network.response.IGsonBean;

import java.util.List;

/**
 * Long-connection message that names the business types whose config changed.
 */
public class NotifyUpdateMessage implements IGsonBean {
    public List<Integer> businessTypes;
}
