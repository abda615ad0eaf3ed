/*
 * Shows a list of ButtonListDTO titles in a popup that does not take focus and closes on an
 * outside touch. It also logs one exposure per row per showing. The constructor inflates the
 * layout and puts the longest title into noneTv. It then attaches a PopLvAdapter, which reads
 * itemList directly. Callers attach a row click listener and call showAsDropDown or
 * showAtLocation. Both of these clear loggedPositions, so each showing logs its rows afresh.
 */
package com.mb.cargomatch.biz.search.calllog.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvonix.biz.order.impl.calllog.response.ButtonListDTO;
import com.mb.cargomatch.common.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PopWindow {

    private PopupWindow       mPopupWindow;
    private PopLvAdapter      adapter;

    /**
     * Passed unchanged to every exposure log call made by the adapter.
     */
    private int               pageSource;
    /**
     * Holds the caller's list itself, since assignment does not copy. addItem and addItems
     * therefore change the caller's list, and the adapter sees the changes the next time it counts
     * or binds rows.
     */
    private List<ButtonListDTO> itemList;
    private Context           mContext;
    /**
     * Positions already logged during the current showing. The adapter adds to it, and both show
     * methods empty it.
     */
    private final Set<Integer> loggedPositions = new HashSet<>();
    /**
     * 必须添加预留空间
     */
    private TextView          noneTv;
    private ListView          listView;

    public PopWindow(Context context, int pageSource, List<ButtonListDTO> items) {
        this.mContext = context;
        this.pageSource = pageSource;
        this.itemList = items;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_pop_window, null);

        noneTv = view.findViewById(R.id.tv_none);
        String noneTxt = "";
        // Keeps the longest title by raw character count, and a tie keeps the earlier one. For
        // example, "Call" and "Delete" give "Delete". The count includes any HTML markup, because
        // rows later render titles through Html.fromHtml. An empty list leaves noneTv with no
        // title.
        for (ButtonListDTO dto : this.itemList) {
            if (dto.getTitle().length() > noneTxt.length()) {
                noneTxt = dto.getTitle();
            }
        }
        noneTv.setText(noneTxt);
        listView = view.findViewById(R.id.lv_pop_window);
        adapter = new PopLvAdapter();
        listView.setAdapter(adapter);
        listView.setFocusableInTouchMode(true);

        // WRAP_CONTENT in both dimensions sizes the popup to the inflated layout, including
        // noneTv.
        mPopupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        this.mPopupWindow.setContentView(view);
        mPopupWindow.setTouchable(true);
        // Not focusable, so the window behind keeps input. The outside-touchable flag together
        // with a non-null background drawable lets a touch outside close the popup.
        mPopupWindow.setFocusable(false);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());


    }

    /**
     * The listener gets the row position, which indexes itemList because getItemId returns the
     * position.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.listView.setOnItemClickListener(onItemClickListener);
    }

    /**
     * noneTv is filled only in the constructor, so items added here do not change its text.
     */
    public void addItem(ButtonListDTO item) {
        itemList.add(item);
    }

    public void addItems(List<ButtonListDTO> items) {
        itemList.addAll(items);
    }

    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // Clearing first lets every row log again each time the popup opens.
        loggedPositions.clear();
        mPopupWindow.showAsDropDown(anchor, xoff, yoff);
        mPopupWindow.update();
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        loggedPositions.clear();
        mPopupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    /**
     * Reads the enclosing itemList on every call, so counts and rows follow the current contents
     * of the list.
     */
    private final class PopLvAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return itemList.size();
        }

        @Override
        public Object getItem(int position) {
            return itemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row already carries its ViewHolder as a tag, so the inflate and lookup
            // happen only for new rows.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_pop_window_item, null);
                holder.itemTv = (TextView) convertView.findViewById(R.id.tv_pop_window_item);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.itemTv.setText(Html.fromHtml(itemList.get(position).getTitle()));
            // Each row is logged once per showing, even if it is bound again.
            if (loggedPositions.add(position)) {
                CallLogBtnActionUtils.addYmmLoggerForView(mContext, itemList.get(position).getType(), pageSource);
            }
            return convertView;
        }

        private final class ViewHolder {
            TextView itemTv;
        }
    }
}
