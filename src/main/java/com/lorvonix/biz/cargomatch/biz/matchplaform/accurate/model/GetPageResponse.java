/*
 * Reply of getStatus; pageType equals PAGE_UPLOAD or PAGE_LIST, and 0 means no page chosen.
 */
package com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.model;

import com.mb.lib.network.response.BaseResponse;

public class GetPageResponse extends BaseResponse {

    public static final int PAGE_UPLOAD = 1;
    public static final int PAGE_LIST = 2;
    //0:未选, 1:上传页, 2:列表页
    public int pageType;
}
