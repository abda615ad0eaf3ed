/*
 * Rows are built in code as a vertical pair of texts: a title joined from cargo and person name,
 * and the order's status text. The holder is static and gets everything it needs from the item in
 * setData, where it also sets the tap that starts the comment page for result. A row whose context
 * is not an Activity shows its data but does nothing on tap.
 */
package com.lorvonix.biz.order.impl.common.comment.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.biz.order.impl.common.OrderListItem;
import com.lorvonix.biz.order.impl.common.comment.CommentApi;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;

/**
 * The orders still waiting for the user's comment. Tapping a row opens the comment page of the
 * order; the list reloads when it comes back.
 */
public class CommentManagerPendingCmtAdapter extends RecyclerViewAdapter<OrderListItem> {

    /**
     * Public so the hosting page can match this code when the comment page returns a result.
     */
    public static final int REQUEST_CODE_COMMENT = 1010;
    /**
     * Passed to enterComment as the name of the page the comment flow starts from.
     */
    private static final String PAGE_NAME = "comment_manage";

    @Override
    public RecyclerViewHolder<OrderListItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PendingCmtHolder(parent.getContext());
    }

    static class PendingCmtHolder extends RecyclerViewHolder<OrderListItem> {

        private final TextView mTitle;
        private final TextView mStatus;

        PendingCmtHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout root = (LinearLayout) itemView;
            root.setOrientation(LinearLayout.VERTICAL);
            // 12dp turned into pixels and truncated: at density 2.75 this gives 33.
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            root.setPadding(padding, padding, padding, padding);
            root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mTitle = new TextView(context);
            mTitle.setTextSize(15);
            mStatus = new TextView(context);
            root.addView(mTitle);
            root.addView(mStatus);
        }

        @Override
        public void setData(final OrderListItem item) {
            super.setData(item);
            // A null item leaves the row's texts as they were.
            if (item == null) {
                return;
            }
            // userName wins; driverName is the fallback only when userName is null or empty.
            String name = TextUtils.isEmpty(item.userName) ? item.driverName : item.userName;
            // Cargo "Coal" with name "Driver A" gives "Coal  Driver A"; an empty cargo drops the
            // prefix and its two spaces, and a null name adds nothing.
            mTitle.setText((TextUtils.isEmpty(item.cargoName) ? "" : item.cargoName + "  ") + (name == null ? "" : name));
            mStatus.setText(item.curStatusDes);
            itemView.setOnClickListener(v -> {
                // startActivityForResult needs an Activity, so a tap through any other context
                // does nothing.
                if (v.getContext() instanceof Activity) {
                    CommentApi.enterComment((Activity) v.getContext(), null, item.orderId, REQUEST_CODE_COMMENT, PAGE_NAME);
                }
            });
        }
    }
}
