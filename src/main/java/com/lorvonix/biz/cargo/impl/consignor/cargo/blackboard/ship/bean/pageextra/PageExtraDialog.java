package com.lorvonix.biz.cargo.impl.consignor.cargo.blackboard.ship.bean.pageextra;

import com.lorvonix.biz.cargo.impl.consignor.cargo.blackboard.ship.bean.view.ButtonComponentBean;
import com.mb.lib.network.response.IGsonBean;

import java.util.List;

/**
 * A dialog the blackboard page carries in its extra data (e.g. a gift).
 */
public class PageExtraDialog implements IGsonBean {
    public String topIconUrl;
    public String title;
    public String notifyMessage;
    public List<ButtonComponentBean> buttons;
}
