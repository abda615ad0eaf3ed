package com.lorvonix.biz.cargo.impl.consignor.cargo.offshelve;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;

/**
 * A filter tab: its name and an arrow that turns up while its picker is open.
 */
public class DropDownTabView extends LinearLayout {
    private final TextView mTabName;
    private final ImageView mIndicator;
    private boolean isOpen;

    public DropDownTabView(Context context) {
        this(context, null);
    }

    public DropDownTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        mTabName = new TextView(context);
        mTabName.setSingleLine();
        addView(mTabName);
        mIndicator = new ImageView(context);
        mIndicator.setImageResource(R.drawable.cargo_icon_arrow_down_gray);
        addView(mIndicator);
    }

    public void setTabName(String name) {
        mTabName.setText(name);
    }

    /**
     * The tab itself is clicked, so the listener tells the tabs apart by their ids.
     */
    public void setOnTabClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }

    /**
     * Turns the arrow between down (picker closed) and up (open).
     */
    public void animateIndicator() {
        isOpen = !isOpen;
        mIndicator.animate().rotation(isOpen ? 180 : 0).setDuration(200).start();
    }
}
