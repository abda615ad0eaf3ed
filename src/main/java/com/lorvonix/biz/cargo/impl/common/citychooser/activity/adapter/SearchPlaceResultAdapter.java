package com.lorvonix.biz.cargo.impl.common.citychooser.activity.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.SearchPlaceResult;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.adapter.CommonAdapter;
import com.lorvonix.lib.util.DensityUtil;

import java.util.List;

/**
 * Adapter for place search hits; each row is a single TextView built in code and shows
 * getDisplayName().
 */
public class SearchPlaceResultAdapter extends CommonAdapter<SearchPlaceResult> {

    private Context context;

    private int dp10;

    public SearchPlaceResultAdapter(Context _context) {
        context = _context;
        // 10dp converted to pixels once; it is used for the left padding and as the unit for row
        // height.
        dp10 = DensityUtil.dip2px(_context, 10);
    }

    public void updateItems(List<SearchPlaceResult> result) {
        super.loadData(result);
    }

    public void clear() {
        super.loadData(null);
    }

    public static class ViewHolder {
        TextView tv;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled. The holder is kept as the view's tag, so a reused row only gets its
        // text rebound.
        if (v == null) {
            holder = new ViewHolder();
            TextView tv = new TextView(context);
            // The row height is four units, i.e. 40dp in pixels at the device density.
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    dp10 * 4);
            tv.setLayoutParams(lp);
            tv.setPadding(dp10,0,0,0);
            // The dimension resource is already in pixels, so the size is set in px to avoid
            // scaling it a second time.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    context.getResources().getDimensionPixelSize(R.dimen.text_size_level_three));
            tv.setTextColor(context.getResources().getColor(R.color.text_333333));
            tv.setGravity(Gravity.CENTER_VERTICAL);

            holder.tv = tv;
            tv.setTag(holder);
            v = tv;
        } else {
            holder = (ViewHolder) v.getTag();
        }

        SearchPlaceResult result = getItem(position);
        holder.tv.setText(result.getDisplayName());

        return v;
    }

}
