package com.lorvonix.biz.cargo.impl.mht.bean;

import com.mb.lib.network.response.IGsonBean;

import java.io.Serializable;

/**
 * The privacy-number brand area of a cargo detail.
 */
public class SecretPhoneBrandInfo implements IGsonBean, Serializable {
}
