package com.lorvonix.biz.cargo.impl.consignor.cargo.bean.resp;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * The short-distance truck confirmation pop-up, the page its button opens and the theme to use.
 */
public class ShortCarSurePopResp extends BaseResponse {
    public ShortCarSurePopBean popup;
    public String jumpPath;
    public String pageTheme;
}
