/*
 * File entry of a comment with three String fields, file, name and bizType, which the only
 * constructor sets once.
 */
package com.lorvonix.biz.order.impl.common.comment.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class CommentFileBean implements IGsonBean {
    @SerializedName("file")
    public String file;
    @SerializedName("name")
    public String name;
    @SerializedName("bizType")
    public String bizType;


    public CommentFileBean(String file, String name, String bizType) {
        this.file = file;
        this.name = name;
        this.bizType = bizType;
    }
}
