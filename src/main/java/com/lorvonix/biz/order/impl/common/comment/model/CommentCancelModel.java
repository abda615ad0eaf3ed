/*
 * Answer of getCancelOrderCommentsPopup. It holds a title, text given both as one string and as a
 * list of lines, and buttons that each pair a label with a jump URL.
 */
package com.lorvonix.biz.order.impl.common.comment.model;

import java.util.List;
import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;
import java.util.ArrayList;

public class CommentCancelModel implements IGsonBean {
    @SerializedName("content")
    public String content;
    @SerializedName("title")
    public String title;
    @SerializedName("buttons")
    public ArrayList<CommentCancelModel.Button> buttons;
    @SerializedName("contentList")
    public List<String> contentList;

    public static class Button implements IGsonBean {
        /**
         * The key buttondesc is all lower case and must match the server's spelling exactly.
         */
        @SerializedName("buttondesc")
        public String buttondesc;
        @SerializedName("jumpUrl")
        public String jumpUrl;
    }
}
