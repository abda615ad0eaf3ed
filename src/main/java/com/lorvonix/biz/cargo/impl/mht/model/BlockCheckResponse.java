package com.lorvonix.biz.cargo.impl.mht.model;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * Answer of blockCheck: whether the user must wait before the action, and the tip to show.
 */
public class BlockCheckResponse extends BaseResponse {
    public boolean needBlock;
    public BlockTip blockTip;
}
