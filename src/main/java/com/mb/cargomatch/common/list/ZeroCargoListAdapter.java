/*
 * Presents the inherited cargo list as an endless loop. With non-empty data the adapter reports
 * Integer.MAX_VALUE items, and each override maps the RecyclerView position back onto the data
 * with a modulo before delegating to CargoListAdapter. Inserts keep positions within the data
 * range as they are, so appends still land at the end.
 */
package com.mb.cargomatch.common.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.mb.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;

import java.util.List;

public class ZeroCargoListAdapter extends CargoListAdapter {

    public ZeroCargoListAdapter(String pageName, String cacheTabName) {
        super(pageName, cacheTabName);
    }

    @Override
    public int getItemCount() {
        // Zero for empty data keeps RecyclerView from binding, and so from reaching the modulo by
        // zero in getRealPosition.
        return getData().isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        super.onBindViewHolder(holder, getRealPosition(position));
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(getRealPosition(position));
    }

    @Override
    public void insert(int position, List<? extends ListElement> list) {
        super.insert(getInsertPosition(position), list);
    }

    @Override
    public void insert(int position, ListElement t) {
        super.insert(getInsertPosition(position), t);
    }

    @Override
    public void change(int position, ListElement t) {
        super.change(getRealPosition(position), t);
        // The same element shows at every position with the same remainder, so the whole list is
        // refreshed rather than one item.
        notifyDataSetChanged();
    }

    @Override
    public boolean isHeaderPosition(int position) {
        return super.isHeaderPosition(getRealPosition(position));
    }

    @Override
    public boolean hasStickHeader(int position) {
        return super.hasStickHeader(getRealPosition(position));
    }

    @Override
    public int getHeaderViewTag(int position, RecyclerView parent) {
        return super.getHeaderViewTag(getRealPosition(position), parent);
    }

    @Override
    public View getHeaderView(int position, int flag, RecyclerView parent) {
        return super.getHeaderView(getRealPosition(position), flag, parent);
    }

    @Override
    public void setHeaderView(int position, int flag, RecyclerView parent, View headerView) {
        super.setHeaderView(getRealPosition(position), flag, parent, headerView);
    }

    @Override
    public void saveRefreshIdData(int position, SubscribeMessage message) {
        super.saveRefreshIdData(getRealPosition(position), message);
    }

    // Positions up to the data size, the append slot included, are used as they are
    private int getInsertPosition(int position) {
        // Example with 5 items: 5 stays 5 and appends, while 12 becomes 12 % 5 = 2.
        return position <= getData().size() ? position : getRealPosition(position);
    }

    // Maps the endless adapter position onto the backing data
    private int getRealPosition(int position) {
        // With 3 items, position 7 maps to 7 % 3 = 1; with no data this throws
        // ArithmeticException, so it must only run while data is held.
        return position % getData().size();
    }
}
