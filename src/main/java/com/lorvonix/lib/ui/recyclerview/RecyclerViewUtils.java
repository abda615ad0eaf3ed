/*
 * Static helpers that add, remove or offset header and footer views on a RecyclerView, but only
 * when its current adapter is a HeaderAndFooterRecyclerViewAdapter. With any other adapter or
 * none, the add and remove calls do nothing and the position helpers return the holder's raw
 * position. The add methods act only when the count is zero, so repeated calls add at most one
 * view of each kind. The position helpers subtract the header count so callers get an index into
 * the wrapped data rather than into the combined list.
 */
package com.lorvonix.lib.ui.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.lib.ui.recyclerview.adapter.HeaderAndFooterRecyclerViewAdapter;

public class RecyclerViewUtils {
    /**
     * If a header is already present, headerView is ignored rather than swapped in; call
     * removeHeaderView first to replace it.
     */
    public static void setHeaderView(RecyclerView view, View headerView) {
        RecyclerView.Adapter adapter = view.getAdapter();
        if (adapter != null && adapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            HeaderAndFooterRecyclerViewAdapter headerAndFooterRecyclerViewAdapter = (HeaderAndFooterRecyclerViewAdapter) adapter;
            if (headerAndFooterRecyclerViewAdapter.getHeaderViewsCount() == 0) {
                headerAndFooterRecyclerViewAdapter.addHeaderView(headerView);
            }
        }
    }

    /**
     * Same rule as setHeaderView: an existing footer blocks the new one, so remove it first to
     * replace it.
     */
    public static void setFooterView(RecyclerView view, View footView) {
        RecyclerView.Adapter adapter = view.getAdapter();
        if (adapter != null && adapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            HeaderAndFooterRecyclerViewAdapter headerAndFooterRecyclerViewAdapter = (HeaderAndFooterRecyclerViewAdapter) adapter;
            if (headerAndFooterRecyclerViewAdapter.getFooterViewsCount() == 0) {
                headerAndFooterRecyclerViewAdapter.addFooterView(footView);
            }
        }
    }

    public static void removeFooterView(RecyclerView view) {
        RecyclerView.Adapter adapter = view.getAdapter();
        if (adapter != null && adapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            HeaderAndFooterRecyclerViewAdapter headerAndFooterRecyclerViewAdapter = (HeaderAndFooterRecyclerViewAdapter) adapter;
            if (headerAndFooterRecyclerViewAdapter.getFooterViewsCount() > 0) {
                // Removes only the view that getFooterView returns, so one call takes off at most
                // one footer.
                headerAndFooterRecyclerViewAdapter.removeFooterView(headerAndFooterRecyclerViewAdapter.getFooterView());
            }
        }
    }

    public static void removeHeaderView(RecyclerView view) {
        RecyclerView.Adapter adapter = view.getAdapter();
        if (adapter != null && adapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            HeaderAndFooterRecyclerViewAdapter headerAndFooterRecyclerViewAdapter = (HeaderAndFooterRecyclerViewAdapter) adapter;
            if (headerAndFooterRecyclerViewAdapter.getHeaderViewsCount() > 0) {
                // Removes only the view that getHeaderView returns, so one call takes off at most
                // one header.
                headerAndFooterRecyclerViewAdapter.removeHeaderView(headerAndFooterRecyclerViewAdapter.getHeaderView());
            }
        }
    }

    /**
     * Example: with one header, a holder at layout position 3 maps to data index 2, while the
     * header's own holder at position 0 maps to -1.
     */
    public static int getLayoutPosition(RecyclerView view, RecyclerView.ViewHolder holder) {
        RecyclerView.Adapter adapter = view.getAdapter();
        if (adapter != null && adapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            HeaderAndFooterRecyclerViewAdapter headerAndFooterRecyclerViewAdapter = (HeaderAndFooterRecyclerViewAdapter) adapter;
            int headerCount = headerAndFooterRecyclerViewAdapter.getHeaderViewsCount();
            if (headerCount > 0) {
                return holder.getLayoutPosition() - headerCount;
            }
        }
        return holder.getLayoutPosition();
    }

    /**
     * Same offset as getLayoutPosition, but based on the adapter position, which reflects data
     * changes not yet laid out.
     */
    public static int getAdapterPosition(RecyclerView view, RecyclerView.ViewHolder holder) {
        RecyclerView.Adapter adapter = view.getAdapter();
        if (adapter != null && adapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            HeaderAndFooterRecyclerViewAdapter headerAndFooterRecyclerViewAdapter = (HeaderAndFooterRecyclerViewAdapter) adapter;
            int headerCount = headerAndFooterRecyclerViewAdapter.getHeaderViewsCount();
            if (headerCount > 0) {
                return holder.getAdapterPosition() - headerCount;
            }
        }
        return holder.getAdapterPosition();
    }
}
