package com.lorvonix.biz.cargo.impl.mht.model;

import com.mb.lib.network.response.IGsonBean;

/**
 * Request body of updateAuth and cancelAuth: the current user agrees to or refuses privacy
 * numbers.
 */
public class UpdateAuthRequest implements IGsonBean {
}
