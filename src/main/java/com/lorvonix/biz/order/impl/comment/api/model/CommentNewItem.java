package com.lorvonix.biz.order.impl.comment.api.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class CommentNewItem implements IGsonBean {
}
