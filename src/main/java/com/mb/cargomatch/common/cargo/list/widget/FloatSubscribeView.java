/*
 * A bottom bar offering a subscribe action: init inflates the layout into this RelativeLayout and
 * wires the close and submit taps into onClick, which routes them to the empty onCloseClick and
 * onSubmitClick hooks for subclasses to fill in. It also has helpers that turn a list of integer
 * ids into a comma-joined string, plus a parameter holder and a show-callback interface for
 * callers.
 */
package com.mb.cargomatch.common.cargo.list.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mb.cargomatch.R;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.util.DensityUtil;

import java.util.List;

public class FloatSubscribeView extends RelativeLayout implements View.OnClickListener {

    protected TextView mSubmitTv;
    protected TextView mLineInfo;
    protected TextView mDescripTv;

    public FloatSubscribeView(Context context) {
        super(context);
        init();
    }

    public FloatSubscribeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Because attachToRoot is true, inflate returns this layout itself, so the empty listener
        // set below lands on the bar and swallows taps that would otherwise fall through to views
        // behind it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_bottom_add_subscribe, this, true);
        setBackgroundResource(R.drawable.layer_bg_white_top_line_gray);
        setPadding(DensityUtil.dip2px(getContext(), 20), 0, 0, DensityUtil.dip2px(getContext(), 18));
        findViewById(R.id.iv_close).setOnClickListener(this);
        mSubmitTv = findViewById(R.id.tv_submit);
        mSubmitTv.setOnClickListener(this);
        //点击不穿透，让他就不消费，让他自己响应onTouch事件
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // The cast needs tv_submit's background to be a GradientDrawable; its fill colour is
        // replaced only in that app variant.
        if (AppClientUtil.isHCBApp()) {
            GradientDrawable gradientDrawable = (GradientDrawable) mSubmitTv.getBackground();
            gradientDrawable.setColor(0xFF4FA0FB);
            mSubmitTv.setBackground(gradientDrawable);
        }
        mLineInfo = findViewById(R.id.tv_line_info);
        mDescripTv = findViewById(R.id.tv_descrip);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            // Hides the bar before the hook runs, so subclasses see it already gone.
            setVisibility(GONE);
            onCloseClick();
        } else if (v.getId() == R.id.tv_submit) {
            onSubmitClick();
        }

    }

    protected void onCloseClick() {

    }

    protected void onSubmitClick() {

    }

    /**
     * 格式化城市id
     *
     * @param cityIds
     * @return 9,23,89
     */
    protected String formatPlaceIds(Integer[] cityIds) {
        // Adds a comma before every id except the first, found by the builder still being empty:
        // {9, 23, 89} gives "9,23,89", and an empty array gives an empty string.
        StringBuilder cityIdsString = new StringBuilder();
        for (Integer id : cityIds) {
            if (!TextUtils.isEmpty(cityIdsString)) {
                cityIdsString.append(",");
            }
            cityIdsString.append(id);
        }
        return cityIdsString.toString();
    }

    protected Integer[] listToArrary(List<Integer> list) {

        // Sizing the array to the list lets toArray fill it in place rather than allocate another
        // one.
        Integer[] result = new Integer[list.size()];
        list.toArray(result);
        return result;
    }

    public static class FloatViewParam {
        public String name;
        public List<Integer> startCityIds;//起点城市id
        public List<Integer> endCityIds;//终点城市id
        public String truckTypes = "-1";//车型
        public String truckLengths = "-1";//车长
        public String pageName;
    }

    public interface OnShownCallBack {
        void show(boolean show);
    }
}
