package com.lorvonix.biz.order.impl.common.comment.view;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class CommentTagReq implements IGsonBean {
}
