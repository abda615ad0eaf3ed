package com.lorvonix.biz.cargo.impl.consignor.cargo.bean.req;

import com.mb.lib.network.response.IGsonBean;

/**
 * Asks whether a scene has a tip to show.
 */
public class ReqCheckSceneTips implements IGsonBean {
}
