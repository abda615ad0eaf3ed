/*
 * The view type of each row is decided by its item alone: an item that carries a NewCommentInfo
 * becomes a header of filter tabs, every other item a plain comment row. Both holders share the
 * padded vertical layout from row(). A header tab tap is turned into a score through TAB_SCORES
 * and passed with tag 0 to the listener, which stays optional. Comment rows show the user name and
 * the comment text.
 */
package com.lorvonix.biz.order.impl.common.comment.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.biz.order.impl.common.comment.model.UserCommentItem;
import com.lorvonix.lib.comment.view.CommentTypeTabGroup;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;

/**
 * The comments a user received. An item carrying the user's comment summary is shown as the
 * header, with the tabs that filter the list by score (all, good, middle, bad); every other item
 * is one comment.
 */
public class UserCommentListAdapter extends RecyclerViewAdapter<UserCommentItem> {

    /**
     * View types; a header is any item whose getCommentInfoResp() is not null.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_COMMENT = 2;
    /** The score that each header tab asks for, in tab order. */
    private static final int[] TAB_SCORES = {0, 3, 2, 1};

    /** A tab of the header was chosen: the score it filters by, and the tag (0 for none). */
    public interface CommentSelectClick {
        void onClick(int score, int tagId);
    }

    /**
     * Null means header tab taps are ignored.
     */
    private CommentSelectClick mListener;

    public void setCommentSelectListener(CommentSelectClick listener) {
        mListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        UserCommentItem item = getItem(position);
        // A null item counts as a comment row, not a header.
        return item != null && item.getCommentInfoResp() != null ? TYPE_HEADER : TYPE_COMMENT;
    }

    @Override
    public RecyclerViewHolder<UserCommentItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_HEADER ? new HeaderHolder(parent.getContext()) : new CommentHolder(parent.getContext());
    }

    /**
     * Shared by both holders: a full-width vertical row with 12dp padding, its height set by
     * content.
     */
    private static LinearLayout row(Context context) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    /**
     * Inner, not static, because its tab listener reads mListener of the adapter.
     */
    class HeaderHolder extends RecyclerViewHolder<UserCommentItem> {

        HeaderHolder(Context context) {
            super(row(context));
            CommentTypeTabGroup tabs = new CommentTypeTabGroup(context, null);
            // Four tabs, whose order matches TAB_SCORES index for index.
            tabs.addItems("全部", "好评", "中评", "差评");
            tabs.setGroupItemClickListener((v, idx) -> {
                // Tab index 1 sends score 3 with tag 0; an index outside 0..3 is ignored.
                if (mListener != null && idx >= 0 && idx < TAB_SCORES.length) {
                    mListener.onClick(TAB_SCORES[idx], 0);
                }
            });
            ((LinearLayout) itemView).addView(tabs);
        }
    }

    /**
     * Static, as it needs nothing from the adapter.
     */
    static class CommentHolder extends RecyclerViewHolder<UserCommentItem> {

        private final TextView mName;
        private final TextView mContent;

        CommentHolder(Context context) {
            super(row(context));
            mName = new TextView(context);
            mContent = new TextView(context);
            ((LinearLayout) itemView).addView(mName);
            ((LinearLayout) itemView).addView(mContent);
        }

        @Override
        public void setData(UserCommentItem item) {
            super.setData(item);
            if (item == null) {
                return;
            }
            mName.setText(item.username);
            // showMsg is shown when set; des is the fallback when showMsg is null or empty.
            mContent.setText(TextUtils.isEmpty(item.showMsg) ? item.des : item.showMsg);
        }
    }
}
