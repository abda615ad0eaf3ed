package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * The deposit-paying button of a cargo, as the list answer sends it; no view reads it.
 */
public class DepositPayingButton implements IGsonBean {
}
