package com.lorvonix.biz.order.impl.common.comment.model;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.merge.bean.data.ButtonData;

/**
 * An action button under a received or published comment; it runs as a remote button action.
 */
public class CommentSuperButton extends ButtonData {
    @SerializedName("btnType")
    public int btnType;
}
