/*
 * Fills a grid with one cell per string in the list, each showing the string as its title next to
 * the fixed icon_calllog_fold image. getView follows the holder pattern: a new cell is inflated
 * once and its views are stored in its tag, and recycled cells reuse that holder.
 */
package com.lorvonix.biz.order.impl.calllog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.R;

import java.util.List;

public class GridViewAdapter extends BaseAdapter {

    private List<String> data;
    private Context context;

    public GridViewAdapter(List<String> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        AppMethodBeat.i(200204);
        int size = data.size();
        AppMethodBeat.o(200204);
        return size;
    }

    @Override
    public Object getItem(int position) {
        AppMethodBeat.i(200205);
        Object obj = data.get(position);
        AppMethodBeat.o(200205);
        return obj;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay stable if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppMethodBeat.i(200206);
        ViewHolder viewHolder;
        // A null convertView means there is no cell to reuse; otherwise the tag set below already
        // holds that cell's holder.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // With a null root the attach flag has no effect, and the inflated root view itself is
            // returned.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_calllog_grid_item, null, true);
            viewHolder.titleTv = convertView.findViewById(R.id.tv_title);
            viewHolder.iconIv = convertView.findViewById(R.id.iv_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.titleTv.setText(data.get(position));
        viewHolder.iconIv.setImageResource(R.mipmap.icon_calllog_fold);
        AppMethodBeat.o(200206);
        return convertView;
    }

    static class ViewHolder {
        TextView titleTv;
        ImageView iconIv;
    }
}
