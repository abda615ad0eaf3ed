/*
 * Vertical LinearLayout that setData fills with one horizontal row for every three tags, each tag
 * a TextView of equal weight. mTagInfoList and mTagViews are filled together, so one index finds
 * both a tag and its view, and switchStyle relies on that to restyle a single tag. Margins are
 * read only while setData builds the rows, so they must be set before it. Colors and backgrounds
 * are read each time a tag is restyled, and the mode is read on each tap.
 */
package com.lorvonix.biz.order.impl.common.tab.search;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Search tags in rows of three. A tap toggles a tag; in SINGLE mode it clears the others first.
 * Each tap is reported to the TagListener.
 */
public class TagSelectLayout extends LinearLayout {
    /**
     * Tags per row; setData starts a new row whenever the index is a multiple of this.
     */
    private static final int COLUMN = 3;

    /**
     * Parallel to mTagViews: the tag at index i is shown by the view at index i.
     */
    private final List<TagInfo> mTagInfoList = new ArrayList<>();
    private final List<TextView> mTagViews = new ArrayList<>();
    /**
     * MULTI by default, so taps toggle tags independently until setMode(SINGLE).
     */
    private MODE mMode = MODE.MULTI;
    /**
     * Left margin in pixels between tags in the same row.
     */
    private int mMarginHorizontal;
    /**
     * Top margin in pixels between rows; the first row gets none.
     */
    private int mMarginVertical;
    private int mTextColor = Color.parseColor("#333333");
    private int mTextSelectColor = Color.parseColor("#FF782C");
    /**
     * When null, switchStyle falls back to fixed solid colors.
     */
    private Drawable mTagBackGround;
    private Drawable mTagSelectBackGround;
    private TagListener mTagListener;

    public TagSelectLayout(Context context) {
        this(context, null);
    }

    public TagSelectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Rows stack top to bottom, while each row keeps LinearLayout's default horizontal
        // orientation.
        setOrientation(VERTICAL);
    }

    /**
     * Rebuilds the tags. Tags given as selected start selected.
     */
    public void setData(List<TagInfo> list) {
        // Clear the old rows and both lists first, so a rebuild never mixes old and new indices.
        removeAllViews();
        mTagInfoList.clear();
        mTagViews.clear();
        // A null list leaves the layout empty, the same as an empty list.
        if (list == null) {
            return;
        }
        // The caller's TagInfo objects are stored, not copied, so taps change the selected flag on
        // those same objects.
        mTagInfoList.addAll(list);
        LinearLayout row = null;
        for (int i = 0; i < mTagInfoList.size(); i++) {
            // With seven tags, rows start at i = 0, 3 and 6, and every row after the first gets
            // mMarginVertical on top.
            if (i % COLUMN == 0) {
                row = new LinearLayout(getContext());
                LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                rowParams.topMargin = i == 0 ? 0 : mMarginVertical;
                addView(row, rowParams);
            }
            final TagInfo tagInfo = mTagInfoList.get(i);
            TextView tagView = new TextView(getContext());
            tagView.setText(tagInfo.title);
            tagView.setGravity(Gravity.CENTER);
            // Eight dp converted to pixels, for example 16 px on a screen with density 2.0.
            int padding = (int) (8 * getResources().getDisplayMetrics().density);
            tagView.setPadding(0, padding, 0, padding);
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read the new state before clearAllState, which would reset this tag too. In
                    // SINGLE mode, tapping the selected tag therefore leaves no tag selected.
                    boolean selected = !tagInfo.selected;
                    if (mMode == MODE.SINGLE) {
                        clearAllState();
                    }
                    tagInfo.selected = selected;
                    // Clicks restyle by the tag's position in mTagInfoList, which holds this tag
                    // until the next setData replaces the views.
                    switchStyle(mTagInfoList.indexOf(tagInfo));
                    // The listener runs after restyling, so getSelectTagList already reflects the
                    // tap.
                    if (mTagListener != null) {
                        mTagListener.onSelectTagListChange();
                    }
                }
            });
            // Zero width with weight 1 splits each row into equal columns.
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            params.leftMargin = i % COLUMN == 0 ? 0 : mMarginHorizontal;
            row.addView(tagView, params);
            mTagViews.add(tagView);
            // Style from the incoming selected flag, so tags passed in as selected show as
            // selected.
            switchStyle(i);
        }
        // Empty cells keep the last row's tags as wide as the others.
        for (int i = mTagInfoList.size(); row != null && i % COLUMN != 0; i++) {
            // With seven tags, i takes 7 and 8, so two zero-height weighted blanks fill the third
            // row. An empty list leaves row null and adds none.
            LayoutParams params = new LayoutParams(0, 0, 1);
            params.leftMargin = mMarginHorizontal;
            row.addView(new View(getContext()), params);
        }
    }

    /** Unselects every tag without telling the listener. */
    public void clearAllState() {
        for (int i = 0; i < mTagInfoList.size(); i++) {
            mTagInfoList.get(i).selected = false;
            // Each tag is restyled at once; on a tap the tapped tag is restyled again after its
            // new state is set.
            switchStyle(i);
        }
    }

    private void switchStyle(int index) {
        // The index must be valid in both lists; setData adds the view before it calls this.
        TextView tagView = mTagViews.get(index);
        boolean selected = mTagInfoList.get(index).selected;
        tagView.setTextColor(selected ? mTextSelectColor : mTextColor);
        Drawable background = selected ? mTagSelectBackGround : mTagBackGround;
        if (background != null) {
            // newDrawable gives each tag its own drawable instead of one object shared by many
            // views; without a constant state the same drawable is set directly.
            tagView.setBackground(background.getConstantState() != null ? background.getConstantState().newDrawable() : background);
        } else {
            // Fixed fallback colors, used only when no drawable was given for this state.
            tagView.setBackgroundColor(Color.parseColor(selected ? "#FFF0E5" : "#F6F6F6"));
        }
    }

    /** The selected tags in their order, or null when none is selected. */
    public List<TagInfo> getSelectTagList() {
        List<TagInfo> selectList = new ArrayList<>();
        for (TagInfo tagInfo : mTagInfoList) {
            if (tagInfo.selected) {
                selectList.add(tagInfo);
            }
        }
        // Returns null rather than an empty list, so callers must null-check before iterating.
        return selectList.isEmpty() ? null : selectList;
    }

    public void setTagListener(TagListener listener) {
        mTagListener = listener;
    }

    /**
     * Takes effect on the next tap. Switching to SINGLE does not clear existing selections, so
     * several tags stay selected until a tap clears them.
     */
    public void setMode(MODE mode) {
        mMode = mode;
    }

    /**
     * Set before setData, because rows already built keep their old margins.
     */
    public void setMarginHorizontal(int val) {
        mMarginHorizontal = val;
    }

    public void setMarginVertical(int val) {
        mMarginVertical = val;
    }

    /**
     * Color changes show on each tag's next restyle, which happens on setData, a tap or
     * clearAllState.
     */
    public void setTextColor(int val) {
        mTextColor = val;
    }

    public void setTextSelectColor(int val) {
        mTextSelectColor = val;
    }

    public void setTagBackGround(Drawable drawable) {
        mTagBackGround = drawable;
    }

    public void setTagSelectBackGround(Drawable drawable) {
        mTagSelectBackGround = drawable;
    }

    public enum MODE {
        MULTI,
        SINGLE
    }

    public interface TagListener {
        void onSelectTagListChange();
    }

    /**
     * The layout itself reads only title and selected; index, type, inputList and the keys are
     * carried for callers.
     */
    public static class TagInfo {
        public int index;
        public int type;
        public String title;
        public List<String> inputList;
        /**
         * Changed by taps, clearAllState and setSelected, and read by setData to style each new
         * tag.
         */
        private boolean selected;
        private int orderTypeKey;
        private int tagKey;

        public TagInfo(int index, int type, String title, List<String> inputList) {
            this.index = index;
            this.type = type;
            this.title = title;
            this.inputList = inputList;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setOrderTypeKey(int orderTypeKey) {
            this.orderTypeKey = orderTypeKey;
        }

        public int getTagKey() {
            return tagKey;
        }

        public void setTagKey(int tagKey) {
            this.tagKey = tagKey;
        }
    }
}
