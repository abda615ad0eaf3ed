package com.lorvonix.biz.cargo.impl.mht.model;

import com.mb.lib.network.response.IGsonBean;

/**
 * The read-later window: seconds to count down and its texts.
 */
public class BlockTip implements IGsonBean {
    public int countDownNumber;
    public String remindTip;
    public String entranceTip;
    public String entranceUrl;
}
