/*
 * Shows a list of text tags: the constructor inflates a container layout into this view, and
 * setData fills that container with one inflated text item per string, replacing any earlier
 * items.
 */
package com.lorvonix.biz.order.impl.driver.roamCar.workbench;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.R;

import java.util.List;

public final class TagView extends LinearLayout {

    /**
     * This is the only constructor, so the view is built from XML attributes.
     */
    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(206598);
        initView(context);
        AppMethodBeat.o(206598);
    }

    private void initView(Context context) {
        AppMethodBeat.i(206599);
        // Attaching to this view makes the inflated layout, including containerLayout, a child of
        // this view.
        LayoutInflater.from(context).inflate(R.layout.workbench_view_tags, this, true);
        AppMethodBeat.o(206599);
    }

    public final void setData(List<String> data) {
        AppMethodBeat.i(206600);
        ViewGroup containerLayout = findViewById(R.id.containerLayout);
        // Clearing first keeps repeated calls from piling up tags; data must not be null, since
        // size() is called on it directly.
        containerLayout.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            containerLayout.addView(genView(data.get(i)));
        }
        AppMethodBeat.o(206600);
    }

    private View genView(String text) {
        AppMethodBeat.i(206601);
        // Not attached here; setData adds the item to containerLayout.
        TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.workbench_view_tag_item, this, false);
        textView.setText(text);
        AppMethodBeat.o(206601);
        return textView;
    }
}
