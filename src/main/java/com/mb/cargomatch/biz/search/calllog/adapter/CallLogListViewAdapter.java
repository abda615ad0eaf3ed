/*
 * Fills a ListView with strings and marks every entry equal to the given text as selected: bold,
 * darker text and a visible check icon. Every other entry is drawn normal and lighter with the
 * icon hidden. Recycled row views keep their looked-up child views in a tag holder, so
 * findViewById runs only when a row is first inflated.
 */
package com.mb.cargomatch.biz.search.calllog.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mb.cargomatch.common.R;

import java.util.List;

public class CallLogListViewAdapter extends BaseAdapter {

    private List<String> list;
    private Context mContext;
    /**
     * Entries are compared to this by exact String.equals. A null value matches no entry, and
     * duplicates of it are all marked.
     */
    private String text;

    public CallLogListViewAdapter(List<String> mData, String text, Context context) {
        this.text = text;
        this.list = mData;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are simply positions.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            // With a null root, attachToRoot is ignored and the inflated row itself is returned.
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_calllog_list_item,
                    null, true);
            viewHolder.contentTv = view.findViewById(R.id.tv_content);
            viewHolder.checkedIv = view.findViewById(R.id.iv_checked);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.contentTv.setText(list.get(i));
        // The check icon image is set on every row, and visibility alone decides whether it shows.
        viewHolder.checkedIv.setImageResource(R.drawable.icon_calllog_checked);
        // Compares the text just set, which is the list entry itself. A null entry reads back as
        // an empty string.
        if (viewHolder.contentTv.getText().toString().equals(text)) {
            viewHolder.contentTv.setTextColor(Color.parseColor("#1A1A1A"));
            viewHolder.contentTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            viewHolder.checkedIv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.contentTv.setTextColor(Color.parseColor("#666666"));
            viewHolder.contentTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            viewHolder.checkedIv.setVisibility(View.GONE);
        }
        return view;
    }

    static class ViewHolder {
        TextView contentTv;
        ImageView checkedIv;
    }
}
