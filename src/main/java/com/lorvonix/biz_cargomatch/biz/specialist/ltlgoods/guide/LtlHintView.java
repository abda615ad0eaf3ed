/*
 * Draws a hint bubble with a small arrow under a filter bar, pointing at one of its items, when
 * the user has not used a related filter for a configured number of days. checkShownPosition
 * compares two stored timestamps against day limits from the stored config, picks the text, and
 * returns item 0 or 3, or -1 for no hint. show then waits 200 ms before showWithPosition places
 * and attaches the view and hides it 5 s later. checkAndSaveLastUsedTime restarts a timestamp
 * whenever the matching filter is in use, which postpones that hint.
 */
package com.lorvonix.biz_cargomatch.biz.specialist.ltlgoods.guide;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.model.ltl.LtlConfigData;
import com.lorvonix.biz.cargomatch.ui.filter.data.FilterSelectedData;
import com.lorvonix.biz.cargomatch.ui.filter.data.ListParam;
import com.lorvonix.biz.order.impl.common.utils.DrawableUtil;
import com.lorvonix.biz_cargomatch.R;
import com.lorvonix.lib.commonbusiness.ymmbase.util.DeviceUtils;
import com.lorvonix.lib.util.DensityUtil;

public class LtlHintView extends LinearLayout {

    /**
     * Storage keys for the epoch-millisecond times used to time the address hint and the weight
     * and capacity hint.
     */
    private static final String lastCityHintTime = "LtlHintView_Last_City_Hint_Time";
    private static final String lastEmptyHintTime = "LtlHintView_Last_Empty_Hint_Time";
    private final TextView mHintTv;
    private final ImageView mArrowIv;
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    public LtlHintView(Context context) {
        super(context);
        setOrientation(VERTICAL);

        mArrowIv = new ImageView(getContext());
        mArrowIv.setLayoutParams(new LayoutParams(DensityUtil.dip2px(getContext(), 12), DensityUtil.dip2px(getContext(), 5)));
        mArrowIv.setImageResource(R.drawable.icon_black_triangle);
        addView(mArrowIv);

        mHintTv = new TextView(getContext());
        mHintTv.setLayoutParams(new LinearLayoutCompat.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mHintTv.setBackground(DrawableUtil.getGradientDrawable(0xCC000000, 5));
        mHintTv.setPadding(DensityUtil.dip2px(getContext(), 12), DensityUtil
                .dip2px(getContext(), 4), DensityUtil.dip2px(getContext(), 12), DensityUtil
                .dip2px(getContext(), 4));
        mHintTv.setTextSize(14);
        mHintTv.setTextColor(Color.WHITE);
        mHintTv.setGravity(Gravity.CENTER);
        // Default text; checkShownPosition replaces it with a configured comment before any hint
        // is placed.
        mHintTv.setText("上报货车空仓，自动为您找到顺路可拼货源");
        addView(mHintTv);
    }

    /**
     * @param viewGroup  用于父容器添加本View
     * @param filterView 用于获取显示位置
     */
    public void show(RelativeLayout viewGroup, ViewGroup filterView) {
        // check最适合的显示模式，并显示，延时隐藏
        int position = checkShownPosition();
        if (position == -1) {
            return;
        }
        // The timestamp was already reset in checkShownPosition, so a hint that later fails to
        // find its target still restarts its timer.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showWithPosition(viewGroup, filterView, position);
            }
        }, 200);
    }

    private void showWithPosition(RelativeLayout group, ViewGroup filterView, int position) {
        View targetView = null;
        try {
            // Any failure to read the child leaves targetView null, and the hint is skipped.
            targetView = filterView.getChildAt(position);
        } catch (Exception exception) {

        }
        if (targetView == null) {
            return;
        }
        int screenWith = DeviceUtils.getScreenWidth(getContext());
        LayoutParams triangleLayoutParams = (LayoutParams) mArrowIv.getLayoutParams();
        // Centers the 12 dp arrow on the target child by taking the child's left edge, adding half
        // its width and subtracting 6 dp.
        triangleLayoutParams.setMargins(targetView.getLeft() + (targetView.getMeasuredWidth() / 2) - DensityUtil.dip2px(getContext(), 6), 0, 0, 0);
        mArrowIv.setLayoutParams(triangleLayoutParams);

        // measure(0, 0) uses UNSPECIFIED specs, so the measured width is the text's unconstrained
        // width.
        mHintTv.measure(0, 0);
        LayoutParams layoutParams = (LayoutParams) mHintTv.getLayoutParams();
        // Spreads the bubble over the free width in fifths by position. For example, a 1080 px
        // screen and 600 px of text leave 480, so position 0 gets a 96 px margin and position 3
        // gets 384 px.
        layoutParams.setMargins((screenWith - mHintTv.getMeasuredWidth()) * (position + 1) / 5, 0, 0, 0);

        RelativeLayout.LayoutParams lineLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Places the hint directly below the filter bar, which needs filterView to have an id.
        lineLayoutParams.addRule(RelativeLayout.BELOW, filterView.getId());
        setLayoutParams(lineLayoutParams);
        // This view must have no parent at this point, because addView throws for a view that
        // already has one.
        group.addView(this);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The view is only hidden, not removed, so it stays a child of group.
                setVisibility(GONE);
            }
        }, 5000);
    }

    // 返回提示箭头所指筛选项的位置，-1 表示不显示
    private int checkShownPosition() {
        LtlConfigData ltlConfigData = (LtlConfigData) CMModuleHelper.getStorage().get("key_ltl_configs", LtlConfigData.class);
        if (ltlConfigData == null) {
            return -1;
        }

        Long lastCityHintTimes = (Long) CMModuleHelper.getStorage().get(lastCityHintTime, Long.class);
        Long lastEmptyHintTimes = (Long) CMModuleHelper.getStorage().get(lastEmptyHintTime, Long.class);
        // On first use, or when either stamp is missing or zero, both timers start now and nothing
        // is shown, so a hint can appear only after a full interval.
        if (lastCityHintTimes == null || lastEmptyHintTimes == null || lastCityHintTimes == 0 || lastEmptyHintTimes == 0) {
            CMModuleHelper.getStorage().put(lastCityHintTime, System.currentTimeMillis());
            CMModuleHelper.getStorage().put(lastEmptyHintTime, System.currentTimeMillis());
            return -1;
        }

        boolean showEmptyHint = false;
        // Converts days to milliseconds in long arithmetic; for example, 3 days is 3 × 86,400,000
        // = 259,200,000 ms. The address hint wins when both intervals have passed, and only its
        // own timer is reset.
        if (System.currentTimeMillis() - lastCityHintTimes > ltlConfigData.noSetAddressDetailDays * 24L * 60L * 60L * 1000L) {
            CMModuleHelper.getStorage().put(lastCityHintTime, System.currentTimeMillis());
            showEmptyHint = true;
            mHintTv.setText(ltlConfigData.noSetAddressDetailComment);
        } else if (System.currentTimeMillis() - lastEmptyHintTimes > ltlConfigData.noSetWeightAndCapacityDays * 24L * 60L * 60L * 1000L) {
            CMModuleHelper.getStorage().put(lastEmptyHintTime, System.currentTimeMillis());
            showEmptyHint = false;
            mHintTv.setText(ltlConfigData.noSetWeightAndCapacityComment);
        } else {
            return -1;
        }
        // showEmptyHint true points at filter item 0 for the address hint, and false points at
        // item 3 for the weight and capacity hint.
        return showEmptyHint ? 0 : 3;
    }

    /**
     * Treats an address extra on either city as recent use of the address filter, and a non-empty
     * remaining weight or volume as use of the capacity filter. Null params or null filter data
     * change nothing.
     */
    public static void checkAndSaveLastUsedTime(ListParam listParam) {
        if (listParam == null || listParam.filterSelectedData == null) {
            return;
        }
        FilterSelectedData filterSelectedData = listParam.filterSelectedData;
        // && binds tighter than ||, so each side is a complete null-checked chain for one city.
        if (filterSelectedData.startCityResult != null && filterSelectedData.startCityResult.extra != null && filterSelectedData.startCityResult.extra.get("address") != null
                || filterSelectedData.endCityResult != null && filterSelectedData.endCityResult.extra != null && filterSelectedData.endCityResult.extra.get("address") != null) {
            CMModuleHelper.getStorage().put(lastCityHintTime, System.currentTimeMillis());
        }
        if (filterSelectedData.cargoWeightResult != null && !TextUtils.isEmpty(filterSelectedData.cargoWeightResult.remainTruckWeight) || filterSelectedData.cargoVolumeResult != null && !TextUtils.isEmpty(filterSelectedData.cargoVolumeResult.remainCargoVolume)) {
            CMModuleHelper.getStorage().put(lastEmptyHintTime, System.currentTimeMillis());
        }
    }
}
