/*
 * A title bar that shows either a plain title or a row of segmented radio-button tabs in the same
 * slot, plus a clickable left icon and right text. setTitle and setTabs switch between the two
 * modes by toggling the visibility of the title text and the tab group. setTabs rebuilds all
 * buttons on every call. Colors, item layouts and backgrounds are chosen per app variant through
 * AppClientUtil.isYMMApp. Tab choices go to an onTabChoseListener as an index and a title.
 */
package com.lorvonix.biz.order.impl.common.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.lib.util.client.AppClientUtil;

public class OrderTabTitleBar extends RelativeLayout {
    private RadioGroup tabGroup;
    private TextView tvTitle;
    private RelativeLayout leftRl;
    private RelativeLayout rightRl;
    private ImageView leftIv;
    private TextView rightTv;

    /**
     * Inflates the bar's children into this layout and caches them in the fields that every setter
     * below relies on.
     */
    public OrderTabTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.carriage_order_tab_title_bar, this);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setTextColor(getResources().getColor(AppClientUtil.isYMMApp(context) ? R.color.cargo_title_bar_light_text_ymm : R.color.cargo_title_bar_light_text_hcb));
        tabGroup = findViewById(R.id.group);
        leftIv = this.findViewById(R.id.iv_left);
        leftRl = this.findViewById(R.id.rl_left);
        rightRl = this.findViewById(R.id.rl_right);
        rightTv = this.findViewById(R.id.tv_right);
        rightTv.setTextColor(getResources().getColor(AppClientUtil.isYMMApp(context) ? R.color.cargo_title_bar_btn_light_text_ymm : R.color.cargo_title_bar_btn_light_text_hcb));

        setBackgroundColor(StyleUtil.getCargoTitleBarLightBg());
    }

    /**
     * Switches to plain-title mode. The tab buttons are removed, not just hidden, so a later
     * setTabs starts from an empty group.
     */
    public void setTitle(CharSequence title) {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
        tabGroup.setVisibility(View.GONE);
        tabGroup.removeAllViews();
    }

    /**
     * A null or empty array leaves the bar unchanged, and a single title falls back to setTitle.
     */
    public void setTabs(String[] titles, int indexChecked, final onTabChoseListener listener) {
        if (titles == null || titles.length == 0) {
            return;
        }
        if (titles.length == 1) {
            setTitle(titles[0]);
            return;
        }

        RadioGroup group = findViewById(R.id.group);
        tvTitle.setVisibility(View.GONE);
        group.setVisibility(View.VISIBLE);
        // The listener is detached before clearCheck and removeAllViews, so clearing the old
        // selection does not report a tab change to the previous listener.
        group.setOnCheckedChangeListener(null);
        group.clearCheck();
        group.removeAllViews();
        final String[] tempTitles = titles;
        for (int i = 0; i < titles.length; i++) {
            RadioButton button;
            if (AppClientUtil.isYMMApp(getContext())) {
                button = (RadioButton) inflate(getContext(), R.layout.carriage_order_tab_title_bar_item_ymm, null);
            } else {
                button = (RadioButton) inflate(getContext(), R.layout.carriage_order_tab_title_bar_item_hcb, null);
            }
            // The view id equals the tab index, which lets the change listener use checkedId
            // directly as an index into tempTitles.
            button.setId(i);
            button.setText(titles[i]);
            button.setTextColor(ContextCompat.getColorStateList(getContext(), AppClientUtil.isYMMApp(getContext()) ? R.color.carriage_order_title_btn_text_light : R.color.carriage_order_title_btn_text_light_hcb));
            // The first button gets the left-end background, the last gets the right-end one, and
            // the rest get the centre one. With two titles there is no centre button.
            if (i == 0) {
                button.setBackgroundResource(AppClientUtil.isYMMApp(getContext()) ? R.drawable.carriage_bg_title_btn_light_left : R.drawable.carriage_bg_title_btn_light_left_hcb);
            } else if (i == titles.length - 1) {
                button.setBackgroundResource(AppClientUtil.isYMMApp(getContext()) ? R.drawable.carriage_bg_title_btn_light_right : R.drawable.carriage_bg_title_btn_light_right_hcb);
            } else {
                button.setBackgroundResource(AppClientUtil.isYMMApp(getContext()) ? R.drawable.carriage_order_bg_title_btn_light_center : R.drawable.carriage_order_bg_title_btn_light_center_hcb);
            }
            button.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Buttons are appended to the group, which was emptied above.
            group.addView(button);
        }
        // An index past the end falls back to the first tab: 5 with three titles checks tab 0.
        indexChecked = indexChecked < titles.length ? indexChecked : 0;
        RadioButton radioBtn = (RadioButton) group.getChildAt(indexChecked);
        // The tab is checked before the new listener is attached, so the initial selection is not
        // reported.
        radioBtn.setChecked(true);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (listener != null) {
                    listener.onTabChose(checkedId, tempTitles[checkedId]);
                }
            }
        });
    }

    /**
     * The click listener goes on the surrounding left layout, not on the icon, so the whole left
     * area responds to taps.
     */
    public void setLeftImage(int resId, OnClickListener listener) {
        leftIv.setImageResource(resId);
        leftRl.setOnClickListener(listener);
    }

    /**
     * Installs the themed back icon, and a tap finishes the given activity.
     */
    public void setLeftBack(final Activity activity) {
        setLeftImage(StyleUtil.getCargoTitleBtnBackLight(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    public void setLeftBackListen(OnClickListener listener) {
        setLeftImage(StyleUtil.getCargoTitleBtnBackLight(), listener);
    }

    public void setRightText(String text, OnClickListener listener) {
        rightTv.setText(text);
        rightRl.setOnClickListener(listener);
    }

    public void setRightVisibility(int visibility) {
        rightRl.setVisibility(visibility);
    }

    public int getTabWidth() {
        RadioGroup group = findViewById(R.id.group);
        // measure(0, 0) passes UNSPECIFIED for both dimensions, so the result is the natural width
        // the buttons need rather than the laid-out width.
        group.measure(0, 0);
        return group.getMeasuredWidth();
    }

    public interface onTabChoseListener {
        void onTabChose(int tabIndex, String tabTitle);
    }

}
