package com.lorvonix.biz.cargo.impl.common.detail.ui.bean;

import com.mb.lib.network.response.IGsonBean;

import java.util.List;

/**
 * One line of the short-distance protocol block: a checkbox, then prefix, the protocol links and
 * suffix.
 */
public class MBShortDistanceProtocolItem implements IGsonBean {
    public boolean checked;
    public String prefix;
    public List<MBShortDistanceProtocol> protocols;
    public String suffix;
}
