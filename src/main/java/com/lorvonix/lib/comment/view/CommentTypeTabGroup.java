/*
 * Horizontal row of text tabs built once from strings, with at most one tab selected at a time.
 * addItems creates one Item per string, makes this group its click handler and selects the first.
 * onClick reports the tapped tab and its child index to an optional listener, then moves the
 * selection to it. The AppMethodBeat i/o pairs bracket each method for Matrix tracing, and every
 * early return calls o first.
 */
package com.lorvonix.lib.comment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.comment.R;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.util.DensityUtil;

public class CommentTypeTabGroup extends LinearLayout implements View.OnClickListener {
    private GroupItemClickListener mItemClickListener;
    /**
     * Selected tab, or null after clearSelectedState; onClick deselects it before selecting the
     * tapped one.
     */
    View currSel;
    /**
     * Guards addItems so tabs are built only once; later calls are ignored, even with different
     * strings.
     */
    boolean hasAdded = false;

    public CommentTypeTabGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(207659);
        setOrientation(HORIZONTAL);
        AppMethodBeat.o(207659);
    }

    public boolean isHasAddedItem() {
        return hasAdded;
    }

    public void addItems(String... itemText) {
        AppMethodBeat.i(207660);
        if (hasAdded) {
            AppMethodBeat.o(207660);
            return;
        }

        for (String text : itemText) {
            CommentTypeTabGroup.Item item = new CommentTypeTabGroup.Item(getContext());
            item.setOnClickListener(this);
            item.setText(text);
            addView(item, getItemLayoutParams());
        }
        currSel = getChildAt(0);
        currSel.setSelected(true);
        hasAdded = true;
        AppMethodBeat.o(207660);
    }

    private LayoutParams getItemLayoutParams() {
        AppMethodBeat.i(207661);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT);
        // Every tab, the last one included, gets an 8dp right margin; its width wraps the text and
        // its height fills the row.
        params.rightMargin = DensityUtil.dip2px(getContext(), 8);
        AppMethodBeat.o(207661);
        return params;
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(207662);
        if (mItemClickListener != null) {
            // Children are added in the order of the strings, so with tabs "A" and "B" a tap on B
            // reports index 1.
            int index = indexOfChild(v);
            // The listener runs before the selection moves, so currSel is still the previous tab
            // during itemClick; tapping the already selected tab still notifies it.
            mItemClickListener.itemClick(v, index);
        }
        if (currSel != null) {
            currSel.setSelected(false);
        }

        v.setSelected(true);
        currSel = v;
        AppMethodBeat.o(207662);
    }

    public void setGroupItemClickListener(GroupItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public void clearSelectedState() {
        AppMethodBeat.i(207663);
        if (currSel != null) {
            currSel.setSelected(false);
            currSel = null;
        }
        AppMethodBeat.o(207663);
    }

    public interface GroupItemClickListener {
        /**
         * @param v   any item has been click,this param will return this item.
         * @param idx an int value which indicate the index of item
         */
        void itemClick(View v, int idx);
    }

    /**
     * Tab view with centred 12sp text and 11dp side padding. Its text colour comes from a state
     * list, so it can follow the selected flag the group sets, and AppClientUtil.isYMMApp() picks
     * the background drawable.
     */
    class Item extends AppCompatTextView {
        public Item(Context context) {
            super(context);
            AppMethodBeat.i(207658);
            setGravity(Gravity.CENTER);
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            setTextColor(getResources().getColorStateList(R.color.comment_type_color_selector));
            if (AppClientUtil.isYMMApp()) {
                setBackgroundResource(R.drawable.comment_type_selector);
            } else {
                setBackgroundResource(R.drawable.comment_type_selector_hcb);
            }

            int dip2px = DensityUtil.dip2px(getContext(), 11);
            setPadding(dip2px, 0, dip2px, 0);
            AppMethodBeat.o(207658);
        }
    }
}
