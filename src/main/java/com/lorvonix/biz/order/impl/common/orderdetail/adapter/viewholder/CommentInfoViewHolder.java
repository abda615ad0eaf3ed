/*
 * Holds references to the child views of one comment row, resolving each id against the row's
 * itemView once in the constructor so later updates reuse the cached fields instead of searching
 * the view tree again. The fields come in two naming styles: m-prefixed ones, and snake_case ones
 * such as ll_old_comment, rl_new_comment and the good, mid and bad icon and label pairs. Both
 * styles are filled in the same constructor pass.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentadex.logistics.common.uis.widgets.FlowLayout;
import com.lorvonix.biz.order.impl.R;

public class CommentInfoViewHolder extends BaseViewHolder {
    public TextView mTvCommentTitle;
    public ImageView mIvCommentImoji;
    public TextView mTvCommentText;
    public FlowLayout mLayoutTagContainer;
    public TextView mTvCommentDesc;
    public LinearLayout mLayoutCmmentContainer;
    public TextView mTvChangeCommentBtn;
    public TextView mTvDeleteCommentBtn;
    public LinearLayout ll_old_comment;
    public RelativeLayout rl_new_comment;
    public TextView tv_new_comment_title;
    public ImageView iv_mid_comment;
    public ImageView iv_bad_comment;
    public ImageView iv_good_comment;
    public TextView tv_mid_comment;
    public TextView tv_bad_comment;
    public TextView tv_good_comment;
    public TextView tv_comment_1;
    public TextView tv_comment_2;
    public TextView tv_comment_3;

    /**
     * Passes viewType to BaseViewHolder unchanged before any lookup. Each generic findViewById
     * result is cast to the field's declared type on assignment. If the layout puts a view of
     * another class under one of these ids, construction fails with a ClassCastException. An id
     * missing from itemView's subtree yields null, which only surfaces when that field is used.
     */
    public CommentInfoViewHolder(int viewType, View itemView) {
        super(viewType, itemView);
        mTvCommentTitle = itemView.findViewById(R.id.tv_title);
        mIvCommentImoji = itemView.findViewById(R.id.iv_comment_emoji);
        mTvCommentText = itemView.findViewById(R.id.tv_comment_text);
        // layout_tag_container is resolved as a FlowLayout. GoodsInfoViewHolder looks up the same
        // id, which works because each search is limited to its own itemView.
        mLayoutTagContainer = itemView.findViewById(R.id.layout_tag_container);
        mTvCommentDesc = itemView.findViewById(R.id.tv_comment_desc);
        mLayoutCmmentContainer = itemView.findViewById(R.id.change_comment_container);
        mTvChangeCommentBtn = itemView.findViewById(R.id.tv_change_good_comment);
        mTvDeleteCommentBtn = itemView.findViewById(R.id.tv_delete_comment);
        ll_old_comment = itemView.findViewById(R.id.ll_old_comment);
        rl_new_comment = itemView.findViewById(R.id.rl_new_comment);
        tv_new_comment_title = itemView.findViewById(R.id.tv_new_comment_title);
        iv_mid_comment = itemView.findViewById(R.id.iv_mid_comment);
        iv_bad_comment = itemView.findViewById(R.id.iv_bad_comment);
        iv_good_comment = itemView.findViewById(R.id.iv_good_comment);
        tv_mid_comment = itemView.findViewById(R.id.tv_mid_comment);
        tv_bad_comment = itemView.findViewById(R.id.tv_bad_comment);
        tv_good_comment = itemView.findViewById(R.id.tv_good_comment);
        tv_comment_1 = itemView.findViewById(R.id.tv_comment_1);
        tv_comment_2 = itemView.findViewById(R.id.tv_comment_2);
        tv_comment_3 = itemView.findViewById(R.id.tv_comment_3);
    }
}
