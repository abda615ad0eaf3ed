// Stand-in for the maker's picker class com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.picker.WheelView:
// a scrolling wheel of text items, on the platform's NumberPicker.
package com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends NumberPicker {
    private List<String> mItems = new ArrayList<>();

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
    }

    public List<String> getItems() {
        return mItems;
    }

    public void setItems(List<String> items) {
        mItems = items == null ? new ArrayList<String>() : new ArrayList<>(items);
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, mItems.size() - 1));
        setDisplayedValues(mItems.isEmpty() ? new String[]{""} : mItems.toArray(new String[0]));
    }

    public void setSelectedItem(String item) {
        int index = mItems.indexOf(item);
        if (index >= 0) {
            setValue(index);
        }
    }

    public String getSelectedItem() {
        return mItems.isEmpty() ? null : mItems.get(getValue());
    }

    /** Shows or hides the lines around the selected item. */
    public void setLineVisible(boolean visible) {
        setSelectionDividerHeight(visible ? 2 : 0);
    }

    /** The colour of the other items and of the selected one. */
    public void setTextColor(int outColor, int centerColor) {
        setTextColor(centerColor);
    }
}
