/*
 * Shows a quick-filter card in the cargo list with two shortcuts, loading at any time and same
 * city, plus a link to stop the reminder. Creating the holder logs a view event, sizes the title
 * for scaled displays, and shows the same-city button only when the last subscribed city id is
 * positive. A shortcut click posts a FastFilterEvent on the default EventBus carrying one of the
 * two public constants. The reminder link instead stores a never-remind flag in the "FAST_FILTER"
 * preferences and collapses the row. Binding non-null data also bumps a per-day display counter in
 * the same preferences while a NEED_RECORD flag is set.
 */
package com.lorvonix.biz.cargomatch.common.list.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.bean.FastFilterEvent;
import com.lorvonix.biz.cargo.impl.consignor.profile.util.TimeUtils;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies;
import com.lorvonix.biz.cargomatch.common.list.list.model.FastFilter;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.report.list.OnItemViewObserver;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;

import org.greenrobot.eventbus.EventBus;

public class FastFilterHolder extends RecyclerViewHolder implements View.OnClickListener, OnItemViewObserver {

    /**
     * These strings are both the FastFilterEvent payload and the element ids of the tap logs, so
     * event receivers compare against these exact values.
     */
    public static final String LOADING_ANY_TIME = "loading_any_time";
    public static final String SAME_CITY = "same_city";
    protected FastFilter mData;
    private final TextView mTitleTv;
    private final TextView mNotRemindTv;
    private final TextView mBtnLeftTv;
    private final TextView mBtnRightTv;
    private static final String PAGE_NAME = "cargolist";

    public FastFilterHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fast_filter, parent, false));
    }

    public FastFilterHolder(View itemView) {
        super(itemView);
        // Logged once per holder creation, not per bind, so a recycled holder does not log the
        // view again.
        YmmLogger.commonLog().page(PAGE_NAME).elementId("quick_screening").view().enqueue();
        mTitleTv = itemView.findViewById(R.id.tv_title);
        mNotRemindTv = itemView.findViewById(R.id.tv_not_remind);
        mBtnLeftTv = itemView.findViewById(R.id.tv_btn_left);
        mBtnRightTv = itemView.findViewById(R.id.tv_btn_right);
        ViewGroup.LayoutParams params = mTitleTv.getLayoutParams();
        // On scaled displays the title is fixed at 220 dp wide, converted to pixels, so long
        // titles wrap within that width; otherwise both dimensions wrap their content.
        if (ScaleDisplayUtils.isScaled()) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ConvertUtil.dp2px(220);
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        mTitleTv.setLayoutParams(params);
        // The ternary maps any id of 0 or less to -1, so the button is visible only when
        // getLastCityId() is above 0: 12 shows it, while 0 or -5 hide it. This is evaluated once,
        // at construction.
        mBtnRightTv.setVisibility((SubscribeCookies.getLastCityId() > 0 ? SubscribeCookies.getLastCityId() : -1) > 0 ? View.VISIBLE : View.GONE);
        mNotRemindTv.setOnClickListener(this);
        mBtnLeftTv.setOnClickListener(this);
        mBtnRightTv.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_not_remind) {
            // The holder only writes this flag; nothing in this class reads it back.
            SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "FAST_FILTER", "NEVER_REMIND", true);
            // The row is collapsed in place rather than removed from the adapter.
            setVisibility(false);
            YmmLogger.commonLog().page(PAGE_NAME).elementId("cost_noconfirm").tap().enqueue();
        } else if (v.getId() == R.id.tv_btn_left) {
            // The holder only announces the choice; applying the filter is left to whoever
            // receives the event.
            EventBus.getDefault().post(new FastFilterEvent(LOADING_ANY_TIME));
            YmmLogger.commonLog().page(PAGE_NAME).elementId(LOADING_ANY_TIME).tap().enqueue();
        } else if (v.getId() == R.id.tv_btn_right) {
            EventBus.getDefault().post(new FastFilterEvent(SAME_CITY));
            YmmLogger.commonLog().page(PAGE_NAME).elementId(SAME_CITY).tap().enqueue();
        }
    }

    /**
     * Counts at most one display per time NEED_RECORD is set, because the flag is cleared after
     * the increment and later binds skip the block. The key is TimeUtils.getDate of the current
     * time followed by "FILTER_TIMES", so each date gets its own counter starting from 0.
     */
    private void recordShowTime() {
        if (SharedPreferenceUtil.get(PluginCargoContextUtil.get(), "FAST_FILTER", "NEED_RECORD", false)) {
            int times = SharedPreferenceUtil.get(PluginCargoContextUtil.get(), "FAST_FILTER", TimeUtils.getDate(System.currentTimeMillis()) + "FILTER_TIMES", 0);
            SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "FAST_FILTER", TimeUtils.getDate(System.currentTimeMillis()) + "FILTER_TIMES", times + 1);
            SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "FAST_FILTER", "NEED_RECORD", false);
        }
    }

    @Override
    public void onItemView() {

    }

    @Override
    public Object getData() {
        return getFastFilter();
    }

    @Override
    public void setData(Object o) {
        setData((FastFilter) o);
    }

    public void setData(FastFilter data) {
        this.mData = data;
        // Null data is still stored, but the views keep their previous text and the counter is not
        // touched.
        if(mData == null){
            return;
        }
        recordShowTime();
        mTitleTv.setText(data.title);
        mBtnLeftTv.setText(data.anyTimeText);
        mBtnRightTv.setText(data.sameCityText);
    }

    public FastFilter getFastFilter() {
        return mData;
    }

    /**
     * GONE alone leaves the row's layout params in place, so hiding also sets them to 0 by 0, and
     * showing restores full width with wrapped height. The cast requires the item's params to be
     * RecyclerView.LayoutParams, as they are when the view is inflated against or attached to a
     * RecyclerView.
     */
    public void setVisibility(boolean show){
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if(show){
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            itemView.setVisibility(View.VISIBLE);
        }else {
            itemView.setVisibility(View.GONE);
            params.height = 0;
            params.width = 0;
        }
        itemView.setLayoutParams(params);
    }
}
