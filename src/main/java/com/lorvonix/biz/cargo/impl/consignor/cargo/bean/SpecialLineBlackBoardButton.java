package com.lorvonix.biz.cargo.impl.consignor.cargo.bean;

import com.mb.lib.network.response.IGsonBean;

/**
 * A button of the special-line blackboard.
 */
public class SpecialLineBlackBoardButton implements IGsonBean {
}
