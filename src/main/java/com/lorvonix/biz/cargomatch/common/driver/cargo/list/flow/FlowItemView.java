/*
 * A toggleable route chip that shows a start city and an end city from a bound path entity. Each
 * constructor runs init, which looks up the two labels and the arrow and then applies the
 * unchecked style, so the view starts unselected. bindEntity stores the entity and copies its city
 * names into the labels. updateState flips the state, and setState restyles the chip for either
 * state.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.list.flow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.CargolistRecommendLineBean;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FlowItemView extends RelativeLayout {

    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
        int UNCHECK = 0;
        int CHECKED = 1;
    }

    private TextView mTvStar;
    private TextView mTvEnd;
    private ImageView mIv;
    private int mCurrentState = State.UNCHECK;
    /**
     * Only bindEntity sets this, so it is null until that is called.
     */
    private CargolistRecommendLineBean.PathEntity bindData;

    public FlowItemView(Context context) {
        super(context);
        init();
    }

    public FlowItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FlowItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.layout_flow_item, this);
        mTvStar = findViewById(R.id.tv_star);
        mTvEnd = findViewById(R.id.tv_end);
        mIv = findViewById(R.id.iv);
        // This runs after the lookups because setState writes to mTvStar, mTvEnd and mIv.
        setState(State.UNCHECK);
    }

    /**
     * bean must not be null, since its city fields are read directly; the labels are not refreshed
     * if the entity changes later.
     */
    public void bindEntity(CargolistRecommendLineBean.PathEntity bean) {
        bindData = bean;
        setStarCity(bean.startCityName);
        setEndCity(bean.endCityName);
    }

    public CargolistRecommendLineBean.PathEntity getBindData() {
        return bindData;
    }

    public void setStarCity(String cityName) {
        mTvStar.setText(cityName);
    }

    public void setEndCity(String cityName) {
        mTvEnd.setText(cityName);
    }

    /**
     * UNCHECK becomes CHECKED, and any other value, including CHECKED, becomes UNCHECK.
     */
    public void updateState() {
        if (mCurrentState == State.UNCHECK) {
            setState(State.CHECKED);
        } else {
            setState(State.UNCHECK);
        }
    }

    public boolean isChecked() {
        return mCurrentState == State.CHECKED;
    }

    public void setState(@State int state) {
        mCurrentState = state;
        // In that app the background, both city text colors and the arrow image all change with
        // the state.
        if (AppClientUtil.isYMMApp()) {
            if (mCurrentState == State.UNCHECK) {
                setBackgroundResource(R.drawable.shape_flow_layout_item_back_uncheck);
                mTvStar.setTextColor(getContext().getResources().getColor(R.color.text_333333));
                mTvEnd.setTextColor(getContext().getResources().getColor(R.color.text_333333));
                mIv.setImageResource(R.drawable.flow_layout_item_arrow);
            } else {
                setBackgroundResource(R.drawable.shape_flow_layout_item_back_checked);
                mTvStar.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                mTvEnd.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                mIv.setImageResource(R.drawable.flow_layout_item_arrow_checked);
            }
        } else {

            // Elsewhere only the container background changes, and the text colors and arrow keep
            // whatever they had.
            if (mCurrentState == State.UNCHECK) {
                setBackgroundResource(R.drawable.shape_flow_layout_item_back_uncheck);
            } else {
                // The checked background here is a different drawable from the one used in the
                // branch above.
                setBackgroundResource(R.drawable.shape_flow_layout_item_back_checked_hcb);
            }
        }
    }
}
