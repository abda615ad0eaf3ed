/*
 * A selectable chip with a fixed text label that holds a list of path entities for whoever uses
 * it. Each constructor inflates the layout and then marks the chip checked, so unlike FlowItemView
 * it starts selected. setState stores the state and restyles the inner TextView, and isChecked
 * reads that stored state back.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.list.flow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.CargolistRecommendLineBean;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class FlowAllItemView extends RelativeLayout {

    /**
     * These are plain int constants kept only in source, and setState treats any value other than
     * UNCHECK as checked.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
        int UNCHECK = 0;
        int CHECKED = 1;
    }

    private TextView mTv;
    /**
     * Every constructor overwrites this with CHECKED after init runs.
     */
    private int mCurrentState = State.UNCHECK;
    /**
     * Stored as given and null until bindData is called; the view never reads it itself.
     */
    private List<CargolistRecommendLineBean.PathEntity> bindData;

    public FlowAllItemView(Context context) {
        super(context);
        init();
        // This must come after init, because setState styles mTv and init is what looks it up.
        setState(State.CHECKED);
    }

    public FlowAllItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        setState(State.CHECKED);
    }

    public FlowAllItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        setState(State.CHECKED);
    }

    public boolean isChecked() {
        return mCurrentState == State.CHECKED;
    }

    private void init() {
        inflate(getContext(), R.layout.layout_flow_all_item, this);
        mTv = findViewById(R.id.tv);
        mTv.setText("全部");
    }

    public void bindData(List<CargolistRecommendLineBean.PathEntity> bindData) {
        this.bindData = bindData;
    }

    public List<CargolistRecommendLineBean.PathEntity> getBindData() {
        return bindData;
    }

    public void setState(@State int state) {
        mCurrentState = state;
        // Outside that app only the background changes, and the text keeps whatever color it
        // already had.
        if (AppClientUtil.isYMMApp()) {
            if (mCurrentState == State.UNCHECK) {
                mTv.setBackgroundResource(R.drawable.shape_flow_layout_item_back_uncheck);
                mTv.setTextColor(getContext().getResources().getColor(R.color.text_333333));
            } else {
                mTv.setBackgroundResource(R.drawable.shape_flow_layout_item_back_checked);
                mTv.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
            }
        } else {
            if (mCurrentState == State.UNCHECK) {
                mTv.setBackgroundResource(R.drawable.shape_flow_layout_item_back_uncheck);
            } else {
                mTv.setBackgroundResource(R.drawable.shape_flow_layout_item_back_checked_hcb);
            }
        }
    }
}
