/*
 * A FrameLayout that inflates one layout holding a text label and an arrow image, and swaps both
 * between a collapsed look and an expanded look. Every constructor funnels into init, which binds
 * the two children and then forces the collapsed look. The view stores no flag of its own, so the
 * caller must track which state is showing and call setStatus to change it.
 */
package com.mb.cargomatch.common.ui.components;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.mb.cargomatch.R;

public class ExpandTruckLengthView extends FrameLayout {
    private ImageView mArrowIv;
    private TextView mExpandTv;

    public ExpandTruckLengthView(@NonNull Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public ExpandTruckLengthView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public ExpandTruckLengthView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ExpandTruckLengthView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Shared by all four constructors; attrs and the two style arguments are passed in but not
     * read. The findViewById calls must come after inflate, because the children exist only once
     * the layout is attached to this view.
     */
    private void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        inflate(context, R.layout.layout_truck_length_expand, this);
        mExpandTv = findViewById(R.id.tv_expand);
        mArrowIv = findViewById(R.id.iv_arrow);
        setStatus(false);
    }

    /**
     * true shows the expanded label with the up arrow, false shows the collapsed label with the
     * down arrow. Repeating the same value just re-applies the same text and image.
     */
    public void setStatus(boolean isExpand) {
        if (isExpand) {
            mExpandTv.setText("收起");
            mArrowIv.setImageResource(R.drawable.icon_truck_up);
        } else {
            mExpandTv.setText("展开");
            mArrowIv.setImageResource(R.drawable.icon_truck_down);
        }

    }
}
