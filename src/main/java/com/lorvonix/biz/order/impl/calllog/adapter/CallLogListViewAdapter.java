/*
 * Backs a ListView of plain strings in which every entry equal to the text given at construction
 * is shown as selected: darker, bold, and with a check icon. Rows reuse their views through a
 * ViewHolder stored in the view's tag.
 */
package com.lorvonix.biz.order.impl.calllog.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.R;

import java.util.List;

public class CallLogListViewAdapter extends BaseAdapter {
    private List<String> list;

    /**
     * The selected value, compared with equals against each row's displayed text. Every row with
     * matching text is marked, and no row is marked if none matches.
     */
    private String text;
    private Context mContext;

    public CallLogListViewAdapter(List<String> list, String text, Context context) {
        this.text = text;
        this.list = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        AppMethodBeat.i(200128);
        int size = list.size();
        AppMethodBeat.o(200128);
        return size;
    }

    @Override
    public Object getItem(int position) {
        AppMethodBeat.i(200129);
        Object item = list.get(position);
        AppMethodBeat.o(200129);
        return item;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppMethodBeat.i(200130);
        ViewHolder holder = null;
        // A new row is inflated and its views are looked up once; a recycled row gets its holder
        // back from the tag instead.
        if (convertView == null) {
            holder = new ViewHolder();
            // With a null root, the attachToRoot flag has no effect and the inflated row itself is
            // returned.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_calllog_list_item, null, true);
            holder.contentTv = (TextView) convertView.findViewById(R.id.tv_content);
            holder.checkedIv = (ImageView) convertView.findViewById(R.id.iv_checked);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.contentTv.setText(list.get(position));
        // The check image is set on every bind; only its visibility differs between rows.
        holder.checkedIv.setImageResource(R.mipmap.icon_calllog_checked);
        // Both branches reset color, typeface and icon visibility, so a recycled row never keeps a
        // previous row's selected styling.
        if (holder.contentTv.getText().toString().equals(text)){
            holder.contentTv.setTextColor(Color.parseColor("#333333"));
            holder.contentTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.checkedIv.setVisibility(View.VISIBLE);
        } else {
            holder.contentTv.setTextColor(Color.parseColor("#666666"));
            holder.contentTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.checkedIv.setVisibility(View.GONE);
        }

        AppMethodBeat.o(200130);
        return convertView;
    }

    static class ViewHolder {
        TextView contentTv;
        ImageView checkedIv;
    }

}
