/*
 * Provides a bottom floating panel, inflated from a layout, with a close icon, a submit button and
 * two text fields for subclasses to fill. Clicks route into the onCloseClick and onSubmitClick
 * hooks, which do nothing here, so the actual behaviour lives in subclasses. The close click hides
 * the view before calling its hook. Helpers turn id lists into arrays and comma-joined strings,
 * and FloatViewParam carries route and truck inputs.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.list.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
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
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_bottom_add_subscribe, this, true);
        this.setBackgroundResource(R.drawable.layer_bg_white_top_line_gray);
        this.setPadding(DensityUtil.dip2px(getContext(), 20), 0, 0, DensityUtil.dip2px(getContext(), 18));
        rootView.findViewById(R.id.iv_close).setOnClickListener(this);
        mSubmitTv = rootView.findViewById(R.id.tv_submit);
        mSubmitTv.setOnClickListener(this);
        // Consume clicks so they don't reach views underneath
        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The cast requires the submit button's background to be a GradientDrawable whenever
        // isHCBApp() is true.
        if (AppClientUtil.isHCBApp()) {
            GradientDrawable myGrad = (GradientDrawable) mSubmitTv.getBackground();
            myGrad.setColor(-11558661);
            mSubmitTv.setBackground(myGrad);
        }
        mLineInfo = rootView.findViewById(R.id.tv_line_info);
        mDescripTv = rootView.findViewById(R.id.tv_descrip);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            // Hiding comes first, so onCloseClick runs with the view already gone.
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
     * Joins every element with commas, for example [3, 5] gives "3,5". Unlike the list version in
     * the bottom guide, it has no null check.
     */
    protected String formatPlaceIds(Integer[] placeIds) {
        StringBuilder builder = new StringBuilder();
        for (Integer placeId : placeIds) {
            if (!TextUtils.isEmpty(builder)) {
                builder.append(",");
            }
            builder.append(placeId);
        }
        return builder.toString();
    }

    /**
     * The array is sized to the list, so toArray fills it in place and returns it.
     */
    protected Integer[] listToArrary(List<Integer> placeIds) {
        Integer[] ids = new Integer[placeIds.size()];
        placeIds.toArray(ids);
        return ids;
    }

    public interface OnShownCallBack {
        void show(boolean isShown);
    }

    public static class FloatViewParam {
        public List<Integer> startCityIds;
        public List<Integer> endCityIds;
        public String name;
        /**
         * Truck types and lengths default to "-1", the same value the bottom guide sends in its
         * trigger actions.
         */
        public String truckTypes = "-1";
        public String truckLengths = "-1";

        public String pageName;

        public FloatViewParam() {

        }
    }

}
