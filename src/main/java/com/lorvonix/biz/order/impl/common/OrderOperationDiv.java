/*
 * Builds a row of action buttons inside a view inflated from div_order_operation, with an optional
 * extra-message line that has its own top divider. addBtn appends buttons at the end of the row,
 * and addLeftText inserts muted text at index 0. autoVisibilty and setRightBtnColorPrimary read
 * the row's children as they are when called, so they only reflect content added before they run.
 * Every button comes from createBtn, which gives either the filled main style or the outlined
 * ordinary style.
 */
package com.lorvonix.biz.order.impl.common;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.view.BaseDiv;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;

public class OrderOperationDiv extends BaseDiv {
    /**
     * Row that holds every button and left text; its child count decides hasContent.
     */
    private LinearLayout mBtnHolder;
    private TextView mTvExtraMsg;
    private View mTopLineExtra;

    public OrderOperationDiv(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.div_order_operation, this);
        mBtnHolder = findViewById(R.id.btn_holder);
        mTvExtraMsg = findViewById(R.id.tv_extra_msg);
        mTopLineExtra = findViewById(R.id.divider_extra_msg_top);
    }

    /**
     * A null or empty message hides both the text and the divider above it, so the divider never
     * shows without text.
     */
    public void setExtraMsg(CharSequence message) {
        if (!TextUtils.isEmpty(message)) {
            mTvExtraMsg.setVisibility(View.VISIBLE);
            mTopLineExtra.setVisibility(View.VISIBLE);
            mTvExtraMsg.setText(message);
        } else {
            mTvExtraMsg.setVisibility(View.GONE);
            mTopLineExtra.setVisibility(View.GONE);
        }
    }

    /**
     * Removes buttons and left text alike; call autoVisibilty afterwards to hide the now-empty
     * view.
     */
    public void clearBtns() {
        mBtnHolder.removeAllViews();
    }

    /**
     * Shortcut for an ordinary outlined button, with buttonMain false.
     */
    public TextView addBtn(String text, boolean disable, View.OnClickListener l) {
        return addBtn(text, false, disable, l);
    }

    /**
     * Enabled state is set after createBtn, and a disabled ordinary button gets a muted text
     * color. The main or outlined background is kept.
     */
    public TextView addBtn(String text, boolean buttonMain, boolean disable, View.OnClickListener l) {
        TextView tv = createBtn(text, buttonMain);
        tv.setOnClickListener(l);
        // Appended, so buttons appear left to right in the order they are added.
        mBtnHolder.addView(tv);
        tv.setEnabled(!disable);
        if (disable && !buttonMain) {
            tv.setTextColor(getColor(R.color.textColorThirdary));
        }
        return tv;
    }

    /**
     * The left text gets zero width with weight 1, so it fills the space left of the buttons and
     * pushes them right; index 0 keeps it first even if buttons were added earlier.
     */
    public void addLeftText(String text) {
        TextView tv = createLeftText(text);
        mBtnHolder.addView(tv, 0);
    }

    /**
     * Left text counts as content, so a row holding only left text still makes the view visible.
     */
    public boolean hasContent() {
        return mBtnHolder.getChildCount() > 0;
    }

    public void autoVisibilty() {
        if (hasContent()) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }

    /**
     * Example: with buttons "Cancel" and "Pay", passing "Pay" gives the last button secondary text
     * on the outlined gray shape, and any other argument gives it white text on the primary
     * background. With null, equals never matches, so the last child always becomes primary.
     */
    public void setRightBtnColorPrimary(String btnTextToIgnore) {
        if (!hasContent()) {
            return;
        }

        // The cast holds because createBtn and createLeftText both produce TextViews.
        TextView lastChild = (TextView) mBtnHolder.getChildAt(mBtnHolder.getChildCount() - 1);
        if (!lastChild.getText().equals(btnTextToIgnore)) {
            lastChild.setTextColor(Color.WHITE);
            // Uses the same drawable choice as createBtn, so a promoted button matches one created
            // with buttonMain.
            lastChild.setBackgroundResource(AppClientUtil.isYMMApp() ? R.drawable.shape_round_rect_primary
                    : R.drawable.shape_round_rect_primary_hcb);
        } else {
            lastChild.setTextColor(getColor(R.color.textColorSecondary));
            lastChild.setBackgroundResource(R.drawable.shape_roundrect_stroke_white_gray);
        }
    }

    public void setRightBtnColorPrimary() {
        setRightBtnColorPrimary(null);
    }

    /**
     * Wrap-content size with a dp(5) left margin spaces the buttons apart; the minimum height and
     * horizontal padding stop short labels from collapsing.
     */
    private TextView createBtn(String text, boolean buttonMain) {
        TextView tv = new TextView(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = dp(5);
        tv.setLayoutParams(lp);
        tv.setMinHeight(dp(30));
        tv.setText(text);
        tv.setTextSize(14);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(dp(8), 0, dp(8), 0);

        // Main buttons get white text on a primary drawable chosen by AppClientUtil.isYMMApp();
        // the others get secondary text on an outlined white-gray shape.
        if (buttonMain) {
            tv.setTextColor(Color.WHITE);
            tv.setBackgroundResource(AppClientUtil.isYMMApp() ? R.drawable.shape_round_rect_primary
                    : R.drawable.shape_round_rect_primary_hcb);
        } else {
            tv.setTextColor(getColor(R.color.textColorSecondary));
            tv.setBackgroundResource(R.drawable.shape_roundrect_stroke_white_gray);
        }
        return tv;
    }

    private TextView createLeftText(String text) {
        TextView tv = new TextView(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.weight = 1;
        tv.setLayoutParams(lp);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        // Single line, ellipsized at the end, so long text is cut within its weighted width
        // instead of wrapping.
        tv.setMaxLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setTextColor(getColor(R.color.textColorThirdary));
        return tv;
    }
}
