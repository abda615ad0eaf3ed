/*
 * A header row for a sticker item: a layout inflated into this RelativeLayout, with left, right
 * and sub title text views. The right title gets its color from StyleUtil when the view is built,
 * and callers may hide it or attach a click listener. The subtitle hides itself when it is given
 * empty text.
 */
package com.lorvonix.biz.order.impl.driver.carsticker.uploadsticker;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;

public class StickerItemHeaderView extends RelativeLayout {
    private TextView mLeftTitleTv;
    private TextView mRightTitleTv;
    private TextView mSubTitleTv;

    public StickerItemHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the root attaches the inflated children directly. That is why this call
        // must come before initView, whose findViewById lookups would otherwise return null.
        LayoutInflater.from(getContext()).inflate(R.layout.widget_car_sticker_header_upload, this);
        initView();
        initListener();
    }

    private void initView(){
        mLeftTitleTv = findViewById(R.id.tv_leftTitle);
        mRightTitleTv = findViewById(R.id.tv_RightTitle);
        // Two color resources are passed; StyleUtil decides which one applies.
        StyleUtil.setTextColor(getContext(), mRightTitleTv, R.color.tag_positive_color_ymm, R.color.tag_positive_color_hcb);
        mSubTitleTv = findViewById(R.id.tv_subTitle);
    }

    private void initListener() {

    }

    public void setLeftTitle(CharSequence leftTitle) {
        mLeftTitleTv.setText(leftTitle);
    }

    public void setRightTitle(CharSequence rightTitle) {
        mRightTitleTv.setText(rightTitle);
    }

    public void setSubTitle(CharSequence subTitle) {
        // Null and "" both hide the subtitle. With null, setText is skipped, so the old text stays
        // in the hidden view. With "", the text is cleared.
        mSubTitleTv.setVisibility(TextUtils.isEmpty(subTitle) ? GONE : VISIBLE);
        if (subTitle == null) return;
        mSubTitleTv.setText(subTitle);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE, as passed to setVisibility.
     */
    public void setRightTitleVisibility(int visibility) {
        mRightTitleTv.setVisibility(visibility);
    }

    public void setRightClickListener(View.OnClickListener listener) {
        mRightTitleTv.setOnClickListener(listener);
    }
}
