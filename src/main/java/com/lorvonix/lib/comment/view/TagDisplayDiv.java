/*
 * Shows comment tags as clickable chips in a flow layout, with a toggle label that expands or
 * collapses the tag area. The constructor reads item styling from XML attributes, inflates the
 * layout and wires the callbacks. When the flow layout reports that its content goes past its
 * fixed line count, the toggle label is revealed in the collapsed state. A click anywhere on this
 * view then switches between showing all lines and the three-line limit. fillInData builds one
 * TextView per tag through newTagView, and when item clicking is enabled, onClick keeps at most
 * one chip selected and passes its position to the ItemClickListener.
 */
package com.lorvonix.lib.comment.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.comment.R;
import com.lorvonix.lib.comment.model.CmtTag;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.util.DensityUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TagDisplayDiv extends LinearLayout implements View.OnClickListener {

    private FlowLayout tagContainer;
    private TextView moreTip;
    /**
     * Holds the first line count the flow layout reports after measuring; the negative start value
     * lets only that first report through.
     */
    private int mLineNum = -1;
    ItemClickListener mItemClickListener;
    /**
     * The single chip currently selected, replaced by the next click on another chip or cleared by
     * clearSelectedState.
     */
    View curSelectedItem;
    /**
     * Set true after each non-empty fill; only setHasAddedItem turns it back off.
     */
    private boolean hasAddedItem;
    /**
     * Tag values stored on the toggle label; the click handler compares them by reference, which
     * matches because the label is only ever tagged with these same two instances.
     */
    private static final Integer CLOSE_STATE;
    private static final Integer OPEN_STATE;

    static {
        CLOSE_STATE = 1;
        OPEN_STATE = 0;
    }


    /**
     * Resource id of each chip's background; when the attribute is absent the default drawable
     * depends on AppClientUtil.isYMMApp().
     */
    private int mBackgroundId;
    private float mItemTextSize;
    private int mTextColor;
    /**
     * Colour resource ids where 0 means the attribute was not set, which the > 0 checks in
     * newTagView rely on.
     */
    private int mSelectedColor;
    private float mItemLayoutHeight;
    private boolean mItemClickable;
    /**
     * Score value marking a negative tag, which gets its own colour state list in newTagView.
     */
    private int COMMENT_TYPE_BAD = 1;

    public TagDisplayDiv(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attr = this.getResources().obtainAttributes(attrs, R.styleable.TagDisplayDiv);
        mBackgroundId = attr.getResourceId(R.styleable.TagDisplayDiv_item_background,
                AppClientUtil.isYMMApp() ? R.drawable.sel_comment_tag : R.drawable.sel_comment_tag_hcb);
        // Read as a plain number and later passed to TextView.setTextSize, so the value is in
        // scaled pixels; 13 when unset.
        mItemTextSize = attr.getInteger(R.styleable.TagDisplayDiv_item_text_size, 13);
        mTextColor = attr.getResourceId(R.styleable.TagDisplayDiv_item_text_color, 0);
        mSelectedColor = attr.getResourceId(R.styleable.TagDisplayDiv_item_selected_color, 0);
        mItemLayoutHeight = attr.getDimension(R.styleable.TagDisplayDiv_item_layout_height, 0);
        mItemClickable = attr.getBoolean(R.styleable.TagDisplayDiv_item_clickable, false);
        attr.recycle();
        // 垂直排列
        setOrientation(LinearLayout.VERTICAL);
        View.inflate(context, R.layout.div_tag_display, this);
        tagContainer = findViewById(R.id.tag_display);
        moreTip = findViewById(R.id.more);
        tagContainer.setOnAfterMeasuredListener(new FlowLayout.onAfterMeasuredListener() {
            @Override
            public void afterMeasured(FlowLayout flowLayout,int lineNum) {
                if(mLineNum < 0){
                    mLineNum = lineNum;
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle does nothing until the flow layout has reported overflow and made the
                // label visible.
                if(moreTip.getVisibility() == GONE){
                    return;
                }
                // The collapsed state expands to every line and turns the label into a collapse
                // prompt with an up arrow; any other tag, including none, falls through to
                // collapsing back to three lines.
                if(moreTip.getTag() == CLOSE_STATE){
                    tagContainer.showAllLines();
                    moreTip.setTag(OPEN_STATE);
                    moreTip.setText("收起");
                    Drawable nomal;
                    Resources res = getResources();
                    nomal = res.getDrawable(R.drawable.btn_arraw_up);
                    nomal.setBounds(0, 0, nomal.getMinimumWidth(), nomal.getMinimumHeight());
                    moreTip.setCompoundDrawables(null, null, nomal, null);
                }
                else{
                    setFixFlowLines(3);
                    moreTip.setTag(CLOSE_STATE);
                    Drawable nomal;
                    Resources res = getResources();
                    nomal = res.getDrawable(R.drawable.btn_arrow_down);
                    nomal.setBounds(0, 0, nomal.getMinimumWidth(), nomal.getMinimumHeight());
                    moreTip.setCompoundDrawables(null, null, nomal, null);
                    moreTip.setText("查看更多");
                }
            }
        });
        // Fired by the flow layout when the tags need more than its fixed line count, so the label
        // appears in the collapsed state.
        tagContainer.setOverFixLinesListener(new FlowLayout.OverFixLineCallBack() {
            @Override
            public void callBack(int fixLine) {
                moreTip.setVisibility(VISIBLE);
                moreTip.setTag(CLOSE_STATE);
            }
        });
    }

    /**
     * Replaces the chips in list order without resetting the toggle label; chips keep the CmtTag
     * as their view tag, so onClick reports the child index. A null or empty list hides the whole
     * view and leaves the old chips in place.
     */
    public void fillInData(List<CmtTag> tags) {
        if (tags == null || tags.isEmpty()) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        tagContainer.removeAllViews();
        for (CmtTag tag : tags) {
            tagContainer.addView(newTagView(tag));
        }
        hasAddedItem = true;
    }

    public void fillInData(List<CmtTag> tags, int type) {
        if (tags == null || tags.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        // Sorts the caller's list in place by tagCount, highest first.
        Collections.sort(tags, new Comparator<CmtTag>() {
            @Override
            public int compare(CmtTag lhs, CmtTag rhs) {
                return rhs.tagCount - lhs.tagCount;
            }
        });
        setVisibility(VISIBLE);
        tagContainer.removeAllViews();
        // Hides the label and reapplies the three-line limit before adding chips; the overflow
        // callback shows the label again if the new chips do not fit.
        moreTip.setVisibility(GONE);
        showCloseState();
        for (int i = 0; i < tags.size(); i++) {
            final CmtTag tag = tags.get(i);
            // Type 0 shows every tag, and any other value shows only the tags whose score equals
            // it.
            if(type ==0 || type ==tag.score){
                final TextView item = newTagView(tag);
                // The view tag becomes the index in the sorted list, not the chip's position: with
                // sorted scores [1, 2, 1] and type 1, the two chips report 0 and 2.
                item.setTag(i);
                tagContainer.addView(item);
            }
        }
        hasAddedItem = true;
    }

    /**
     * Gives the same collapsed look as the toggle's collapse branch: three lines, a down arrow and
     * the expand prompt.
     */
    private void showCloseState() {
        setFixFlowLines(3);
        moreTip.setTag(CLOSE_STATE);
        Drawable nomal;
        Resources res = getResources();
        nomal = res.getDrawable(R.drawable.btn_arrow_down);
        nomal.setBounds(0, 0, nomal.getMinimumWidth(), nomal.getMinimumHeight());
        moreTip.setCompoundDrawables(null, null, nomal, null);
        moreTip.setText("查看更多");
    }

    public boolean isHasAddedItem() {
        return hasAddedItem;
    }

    public void setHasAddedItem(boolean hasAddedItem) {
        this.hasAddedItem = hasAddedItem;
    }

    public void justSetAllShow(){
        tagContainer.justsetShowAllLines();
    }

    /**
     * Delegates to the flow layout; the collapse paths call it with 3.
     */
    public void setFixFlowLines(int line){
        tagContainer.setFixFlowLines(line);
    }



    private TextView newTagView(CmtTag tag) {
        TextView itemDiv = new TextView(getContext());
        itemDiv.setTag(tag);
        // The count is appended only when positive: name "Fast" with count 5 gives "Fast 5", and
        // count 0 gives "Fast".
        itemDiv.setText((tag.tagCount > 0 ? tag.tagName + " " + tag.tagCount : tag.tagName));
        itemDiv.setBackgroundResource(mBackgroundId);

        if (tag.score == COMMENT_TYPE_BAD) {
            // Negative tags use the tertiary text colour normally; when pressed or selected they
            // use the configured selected colour, or the tertiary colour again when none is set.
            int selectedColor = mSelectedColor > 0 ? ContextCompat.getColor(getContext(), mSelectedColor) : ContextCompat.getColor(getContext(),R.color.textColorThirdary);
            itemDiv.setTextColor(createColorStateList(ContextCompat.getColor(getContext(),R.color.textColorThirdary),selectedColor,selectedColor));
        } else if (mTextColor > 0) {
            itemDiv.setTextColor(getResources().getColorStateList(mTextColor));
        } else {
            itemDiv.setTextColor(getResources().getColor(R.color.textColorSecondary));
        }
        // Without the item_clickable attribute the chips get no listener, so selection and
        // ItemClickListener never fire.
        if (mItemClickable) {
            itemDiv.setOnClickListener(this);
        }
        itemDiv.setTextSize(mItemTextSize);
        itemDiv.setPadding(dp(9), dp(4), dp(9), dp(4));
        itemDiv.setGravity(Gravity.CENTER);
        // The height is item_layout_height when positive; otherwise the WRAP_CONTENT is replaced
        // below with a fixed 27dp.
        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, mItemLayoutHeight > 0 ? (int) mItemLayoutHeight : FlowLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, dp(5), dp(8), dp(5));
        if (mItemLayoutHeight <= 0) {
            params.height = dp(27);
        }
        itemDiv.setLayoutParams(params);
        return itemDiv;
    }

    @Override
    public void onClick(View v) {
        // Tapping the chip that is already selected neither deselects it nor notifies the
        // listener.
        if (v.isSelected()) {
            return;
        }
        v.setSelected(true);
        if (curSelectedItem != null) {
            curSelectedItem.setSelected(false);
        }
        curSelectedItem = v;
        if (mItemClickListener != null) {
            // 未设置位置标记时按子视图下标回调
            mItemClickListener.itemClick(v, v.getTag() instanceof Integer ? (Integer) v.getTag() : tagContainer.indexOfChild(v));
        }
    }

    /**
     * Deselects the current chip without notifying the listener, so the next tap on any chip
     * selects it again.
     */
    public void clearSelectedState() {
        if (curSelectedItem != null) {
            curSelectedItem.setSelected(false);
            curSelectedItem = null;
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void itemClick(View v, int position);
    }

    private int dp(int dp) {
        return DensityUtil.dip2px(getContext(), dp);
    }

    /**
     * Builds a state list where the first matching state set wins: pressed and enabled gives
     * pressed, enabled and selected gives selectedColor, enabled alone gives the normal colour, a
     * focused disabled view gives selectedColor, and anything else gives the normal colour. The
     * order matters because a selected enabled view also matches the plain enabled entry below it.
     */
    public static ColorStateList createColorStateList(int noramlColor, int pressed, int selectedColor) {

        int[] colors = new int[]{pressed, selectedColor, noramlColor, selectedColor, noramlColor};
        int[][] states = new int[5][];
        states[0] = new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled};
        states[1] = new int[]{android.R.attr.state_enabled, android.R.attr.state_selected};
        states[2] = new int[]{android.R.attr.state_enabled};
        states[3] = new int[]{android.R.attr.state_focused};
        states[4] = new int[]{};
        ColorStateList colorList = new ColorStateList(states, colors);
        return colorList;
    }

}
