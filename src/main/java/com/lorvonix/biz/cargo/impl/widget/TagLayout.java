/*
 * Lays out a list of strings as checkable tags that flow left to right and wrap into rows, with an
 * optional row limit and single- or multi-choice selection. setTags replaces every child with one
 * CheckBox per string, styled from the fields as they stand at that moment, so the style setters
 * affect only the next setTags. onMeasure splits the children into numbered rows in mTextViews and
 * works out how many are shown; onLayout then places them from that map. Selection goes through
 * select, which in single-choice mode unchecks the previous tag and disables the new one.
 */
package com.lorvonix.biz.cargo.impl.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.widget.SignCheckBox;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 标签式的布局控件，采用流式布局的方式来展示标签
 * 支持设置每一个标签的大小(padding)、颜色、背景
 * 支持设置标签之间的margin，可以设置每一个标签的点击事件 {@link OnItemSelectedListener}
 * 通过setTags方法来设置标签
 *
 */

public class TagLayout extends ViewGroup {
    private static final String TAG = "TagLayout";
    /**
     * Default margins, text size and padding are in dp and are converted to pixels in init.
     */
    private static final int DEFAULT_HOR_MARGIN = 5;
    private static final int DEFAULT_VER_MARGIN = 5;
    private static final int NO_LIMIT = -1;                                                //表示不限制行数

    private static final int DEFAULT_TEXT_COLOR = 0xFF000000;                            //字体颜色为黑色
    private static final int DEFAULT_TEXT_SIZE = 15;                                    //字体大小默认为15，单位dp
    private static final int DEFAULT_TEXT_BACKGROUND = R.drawable.tag_layout_background;
    private static final int DEFAULT_TEXT_PADDING = 5;                                    //默认的padding

    /**
     * Margins are pixels read by onMeasure and onLayout on every pass, so setTagMargin takes
     * effect on the next layout without rebuilding the tags.
     */
    private int                           mHorMargin;                                    //水平间隔
    private int                           mVerticalMargin;                                //竖直间隔
    private int                           mTextColor;                                    //字体的颜色
    private int                           mTextSize;                                    //字体的大小
    /**
     * Passed to setMinimumWidth of each tag; when the attribute is absent it holds the
     * ViewGroup.LayoutParams.WRAP_CONTENT constant.
     */
    private int                           mCellWidth;                                     //标签的最小宽度
    /**
     * Order matches child order, because initViews adds the view for mTags.get(i) at index i;
     * selectTag and deselectTag rely on this to map a string to its child.
     */
    private List<String>                  mTags      = new ArrayList<>();                //以标签作为数据源
    private boolean                       hasSetTag  = false;                            //是否已经设置了标签
    /**
     * Used as the text colour only when the toggle check state is on at setTags time; otherwise
     * mTextColor is used.
     */
    private ColorStateList colorStateList;
    private Drawable                      mTextBackground;                             //字体的背景
    /**
     * Read only when setTags builds the views. 0 gives tags a copy of mTextBackground instead.
     */
    private int                           mTextBackgroundRes;
    private OnItemSelectedListener        mOnItemSelectedListener;                    //标签点击事件的回调
    private OnItemCheckedChangeListener   mOnItemCheckedChangeListener;
    private Rect                          mTextPadding;                                //标签的内边距
    private int                           mMaxRowCount       = NO_LIMIT;                //当前控件显示最大行数，默认无限制
    private boolean                       mToggleCheckState  = false;                   //是否使用选中状态
    /**
     * Child index of the checked tag in single-choice mode. -1 means none, and getChildAt(-1)
     * returns null, so the first select unchecks nothing.
     */
    private int                           lastSelectPos      = -1;
    private boolean                       allowMutiChosen    = false;                   //是否允许有多个标签选中
    /**
     * Only true changes anything: it makes each new tag clickable, while false leaves the CheckBox
     * default.
     */
    private boolean                       mTagClickable;                               //标签是否可点击

    /**
     * 标签实际排版的行数（设置了最大行数限制之后，mVisibleLineCount < mTextViews.size）
     */
    private int mVisibleLineCount;

    /**
     * key对应当前是第几行
     * value对应第key行需要排版的所有标签
     */
    private SparseArray<List<TextView>> mTextViews = new SparseArray<>();
    /**
     * Scratch list for the row being filled in onMeasure; finished rows are copied into
     * mTextViews, so clearing this list leaves stored rows intact.
     */
    private List<TextView>                textViewsOfLine         = new ArrayList<>(); //当前行需要显示的所有标签


    public TagLayout(Context context) {
        this(context, null);
    }

    public TagLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(230954);
        init(context, attrs, defStyleAttr);
        AppMethodBeat.o(230954);
    }

    public List<String> getTags() {
        return mTags;
    }

    /**
     * The row map and visible count are reset so onLayout cannot place views from the old tag set
     * before the next measure. tags must not be null, since addAll reads it.
     */
    public void setTags(List<String> tags) {
        AppMethodBeat.i(230955);
        mTags.clear();
        mTags.addAll(tags);
        mTextViews.clear();
        mVisibleLineCount = 0;
        this.removeAllViews();
        hasSetTag = true;
        initViews();
        requestLayout();
        AppMethodBeat.o(230955);
    }

    public int getTagBackgroundRes() {
        return mTextBackgroundRes;
    }

    public void setTagBackgroundRes(int mTextBackgroundRes) {
        this.mTextBackgroundRes = mTextBackgroundRes;
    }

    /**
     * The flag changes text colour only for tags built afterwards, but getSelectedTags reads it
     * each time it is called.
     */
    public boolean toggleCheckState() {
        return this.mToggleCheckState;
    }

    public void setToggleState(boolean mToggleCheckState) {
        this.mToggleCheckState = mToggleCheckState;
    }

    public boolean isAllowMutiChosen() {
        return allowMutiChosen;
    }

    public void setAllowMutiChosen(boolean allowMutiChosen) {
        this.allowMutiChosen = allowMutiChosen;
    }

    public android.content.res.ColorStateList getColorStateList() {
        return colorStateList;
    }

    public void setColorStateList(android.content.res.ColorStateList colorStateList) {
        this.colorStateList = colorStateList;
    }

    /**
     * 获取选中的tags
     */
    public List<String> getSelectedTags() {
        AppMethodBeat.i(230956);
        List<String> selectedTags = new LinkedList<>();
        // With the toggle state off the result is always empty, whatever is checked; otherwise it
        // holds the text of each checked child, in child order.
        if (!toggleCheckState()) {
            AppMethodBeat.o(230956);
            return selectedTags;
        }
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (view instanceof CheckBox) {
                CheckBox checkBox = (CheckBox) view;
                if (checkBox.isChecked()) {
                    selectedTags.add(checkBox.getText().toString());
                }
            }
        }
        AppMethodBeat.o(230956);
        return selectedTags;
    }

    /**
     * 用户主动选中某个指定tag
     */
    public void selectTag(String tag) {
        AppMethodBeat.i(230957);
        if (TextUtils.isEmpty(tag)) {
            AppMethodBeat.o(230957);
            return;
        }

        // indexOf finds the first equal string. An absent tag gives -1, getChildAt(-1) returns
        // null and select then does nothing. When the tag was not already checked, checking it
        // fires its listener, so the selected and checked callbacks run as they would for a tap.
        int position = mTags.indexOf(tag);
        select(position, (CheckBox) getChildAt(position));
        AppMethodBeat.o(230957);

    }

    /**
     * 用户主动取消选中某个指定tag
     */
    public void deselectTag(String tag) {
        AppMethodBeat.i(230958);
        if (TextUtils.isEmpty(tag)) {
            AppMethodBeat.o(230958);
            return;
        }

        // An absent or unchecked tag is left alone. In single-choice mode the box is re-enabled
        // because select disabled it; lastSelectPos keeps its value.
        int position = mTags.indexOf(tag);
        CheckBox checkBox = (CheckBox) getChildAt(position);
        if (checkBox == null || !checkBox.isChecked()) {
            AppMethodBeat.o(230958);
            return;
        }

        checkBox.setChecked(false);
        if (!allowMutiChosen) {
            checkBox.setEnabled(true);
        }
        AppMethodBeat.o(230958);
    }

    /**
     * 用户主动选中多个指定tag
     */
    public void selectTags(List<String> tags) {
        AppMethodBeat.i(230959);
        if (CollectionUtil.isEmpty(tags)) {
            AppMethodBeat.o(230959);
            return;
        }
        // In single-choice mode a list of two or more is rejected whole, so no tag is selected at
        // all; otherwise each tag goes through selectTag in list order.
        if (!allowMutiChosen && tags.size() > 1) {
            AppMethodBeat.o(230959);
            return;
        }
        for (String tag : tags) {
            selectTag(tag);
        }
        AppMethodBeat.o(230959);
    }

    /**
     * 清空全部选中状态
     */
    public void clearSelectedState() {
        AppMethodBeat.i(230960);
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (view instanceof CheckBox) {
                CheckBox checkBox = (CheckBox) view;
                // Each checked box is unchecked and re-enabled, which passes false to its check
                // listener; lastSelectPos is left unchanged.
                if (checkBox.isChecked()) {
                    checkBox.setChecked(false);
                    view.setEnabled(true);
                }
            }
        }
        AppMethodBeat.o(230960);
    }

    public OnItemSelectedListener getOnItemClickListener() {
        return mOnItemSelectedListener;
    }

    /**
     * 点击事件的监听器
     */
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.mOnItemSelectedListener = listener;
    }

    public void setOnItemCheckedChangeListener(OnItemCheckedChangeListener listener) {
        this.mOnItemCheckedChangeListener = listener;
    }

    /**
     * 设置标签TagLayout容许的标签最大显示的行数，没有限制则不传
     *
     * @param count 最大的行数
     */
    public void setMaxRowCount(int count) {
        // Read on the next onMeasure; NO_LIMIT turns the limit off. A count of 0 acts like 1 once
        // the tags wrap, because the check runs only when a second row starts.
        this.mMaxRowCount = count;
    }

    public void setCellWidth(int width) {
        this.mCellWidth = width;
    }

    public void setTagTextColor(int color) {
        this.mTextColor = color;
    }

    /**
     * The size is in pixels and is applied with COMPLEX_UNIT_PX in initViews.
     */
    public void setTagTextSize(int size) {
        this.mTextSize = size;
    }

    /**
     * Arguments are left, top, right and bottom in pixels, in the order the Rect constructor takes
     * them.
     */
    public void setTagPadding(int padding0, int padding1, int padding2, int padding3) {
        AppMethodBeat.i(230961);
        this.mTextPadding = new Rect(padding0, padding1, padding2, padding3);
        AppMethodBeat.o(230961);
    }

    public void setTagMargin(int mHorMargin, int mVerticalMargin) {
        this.mHorMargin = mHorMargin;
        this.mVerticalMargin = mVerticalMargin;
    }

    public void setTagClickable(boolean clickable) {
        this.mTagClickable = clickable;
    }

    private void initViews() {
        AppMethodBeat.i(230962);
        for (int i = 0; i < mTags.size(); i++) {
            // Every tag is a SignCheckBox held as a CheckBox, so the casts to CheckBox and
            // TextView elsewhere hold for the children made here.
            final CheckBox tagView = new SignCheckBox(getContext());
            if (mTagClickable) {
                tagView.setClickable(true);
            }
            final int pos = i;
            LayoutParams layoutParams = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            tagView.setText(mTags.get(i));
            // An empty StateListDrawable replaces the check mark, so only the background and the
            // text show the checked state.
            tagView.setButtonDrawable(new StateListDrawable());
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            tagView.setGravity(Gravity.CENTER);
            tagView.setPadding(mTextPadding.left, mTextPadding.top, mTextPadding.right, mTextPadding.bottom);
            // Each tag gets its own Drawable instance built from the shared background's constant
            // state, instead of one object set on every view.
            if (mTextBackgroundRes != 0) {
                tagView.setBackgroundResource(mTextBackgroundRes);
            } else {
                tagView.setBackground(mTextBackground.getConstantState().newDrawable(getResources()));
            }
            tagView.setMinimumWidth(mCellWidth);
            if (toggleCheckState()) {
                tagView.setTextColor(colorStateList);
            } else {
                tagView.setTextColor(mTextColor);
            }
            // In single-choice mode a check first runs select, which unchecks the previous tag
            // (firing that tag's listener with false) and disables this one. Then onItemSelected
            // fires only on a check, and the checked-change listener fires in both directions.
            tagView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    AppMethodBeat.i(230953);
                    if (!allowMutiChosen && isChecked) {
                        select(pos, tagView);
                    }

                    if (mOnItemSelectedListener != null && isChecked) {
                        mOnItemSelectedListener.onItemSelected(pos, tagView);
                    }

                    if (mOnItemCheckedChangeListener != null) {
                        mOnItemCheckedChangeListener.onItemChecked(pos, tagView, isChecked);

                    }
                    AppMethodBeat.o(230953);
                }
            });
            addView(tagView, i, layoutParams);
        }
        AppMethodBeat.o(230962);
    }

    private void select(int position, CheckBox tagView) {
        AppMethodBeat.i(230963);
        if (tagView == null) {
            AppMethodBeat.o(230963);
            return;
        }
        if (!allowMutiChosen) {
            if (lastSelectPos != position) {
                View childAt = getChildAt(lastSelectPos);
                if (childAt != null) {
                    CheckBox lastSelectTag = (CheckBox) childAt;
                    lastSelectTag.setChecked(false);
                    childAt.setEnabled(true);
                }
            }
            // lastSelectPos is updated before setChecked(true), because that call can re-enter
            // select through this tag's listener; the nested call then finds lastSelectPos equal
            // to position and unchecks nothing.
            lastSelectPos = position;
            tagView.setChecked(true);
            // Once disabled, the checked tag cannot be unchecked by a tap. It is re-enabled when
            // another tag is selected, or by deselectTag or clearSelectedState.
            tagView.setEnabled(false);
        } else {
            // In multi-choice mode select only checks the tag: nothing is disabled and
            // lastSelectPos is untouched.
            tagView.setChecked(true);
        }
        AppMethodBeat.o(230963);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        AppMethodBeat.i(230964);
        // defStyleAttr serves as both the default attribute and the default style resource. Every
        // read happens before recycle at the end.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TagLayout, defStyleAttr, defStyleAttr);
        this.mTextColor = typedArray.getColor(R.styleable.TagLayout_tag_text_color, DEFAULT_TEXT_COLOR);
        this.mTextSize = typedArray.getDimensionPixelSize(R.styleable.TagLayout_tag_text_size, parseDpToPixels(DEFAULT_TEXT_SIZE));
        int defaultPadding = typedArray.getDimensionPixelSize(R.styleable.TagLayout_tag_padding, parseDpToPixels(DEFAULT_TEXT_PADDING));
        // Left and right padding come from tag_padding; top and bottom always use the 5dp default.
        this.mTextPadding = new Rect(defaultPadding, parseDpToPixels(DEFAULT_TEXT_PADDING), defaultPadding, parseDpToPixels(DEFAULT_TEXT_PADDING));
        this.mTextBackground = typedArray.getDrawable(R.styleable.TagLayout_tag_background);
        this.mCellWidth = typedArray.getDimensionPixelSize(R.styleable.TagLayout_tag_width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Without a tag_background attribute the default drawable is loaded, passing the theme on
        // API 21 and later.
        if (this.mTextBackground == null) {
            //获取默认的背景
            if (Build.VERSION.SDK_INT >= 21) {
                this.mTextBackground = getResources().getDrawable(DEFAULT_TEXT_BACKGROUND, context.getTheme());
            } else {
                this.mTextBackground = getResources().getDrawable(DEFAULT_TEXT_BACKGROUND);
            }
        }

        this.mHorMargin = typedArray.getDimensionPixelSize(R.styleable.TagLayout_tag_hor_margin, parseDpToPixels(DEFAULT_HOR_MARGIN));
        this.mVerticalMargin = typedArray.getDimensionPixelSize(R.styleable.TagLayout_tag_ver_margin, parseDpToPixels(DEFAULT_VER_MARGIN));
        typedArray.recycle();
        AppMethodBeat.o(230964);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        AppMethodBeat.i(230965);
        // Rows come from the last measure pass. When a row limit cut the rows short, only the
        // first mVisibleLineCount rows are placed, and the later tags get no layout call.
        int rows = mTextViews.size();
        if (mVisibleLineCount != 0) {
            rows = mVisibleLineCount;
        }
        int textViewHeight = 0;
        for (int i = 1; i <= rows; i++) {

            List<TextView> rowViews = mTextViews.get(i);
            // Row keys start at 1; a missing or empty row ends the pass at once and leaves any
            // later rows unplaced.
            if (rowViews == null || rowViews.size() == 0) {
                AppMethodBeat.o(230965);
                return;
            }
            //第i行一开始放置的x坐标为getPaddingLeft()
            int curL = getPaddingLeft();

            if (textViewHeight == 0) {
                //由于每一个TextView设置的高度相等，所以只需要获取一个TextView的高度即可
                textViewHeight = rowViews.get(0).getMeasuredHeight();
            }

            //放置的y坐标
            int curT = 0;
            // For example, with paddingTop 8, a tag height of 40 and a vertical margin of 10, row
            // 3 starts at 8 + 50 * 2 = 108.
            if (i == 1) {
                //第一行的y坐标从getPaddingTop()开始
                curT = getPaddingTop();
            } else {
                //第i行的y坐标 = 上一行的bottom + mVerticalMargin
                //上一行的bottom = getPaddingTop() + textViewHeight * (i - 1) + mVerticalMargin * (i - 2)
                curT = getPaddingTop() + (textViewHeight + mVerticalMargin) * (i - 1);
            }

            //放置第i行的所有TextView
            int size = rowViews.size();

            for (int c = 0; c < size; c++) {
                TextView textView = rowViews.get(c);
                textView.layout(curL, curT, curL + textView.getMeasuredWidth(), curT + textView.getMeasuredHeight());
                // The next tag starts one horizontal margin after this tag's right edge.
                curL += textView.getMeasuredWidth() + mHorMargin;
            }
        }
        AppMethodBeat.o(230965);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AppMethodBeat.i(230966);
        // The row map is rebuilt on every pass, so rows follow the current children and width.
        mTextViews.clear();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        //获取本布局能提供给子View的宽高，这个值是在xml中指定的
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        //为了计算本布局的实际高度 + 每一个子View的宽高，先获取第一个子View（如果有的话）
        TextView firstChild = (TextView) getChildAt(0);
        // With no children, width is widthSize only in EXACTLY mode, else 0. Height is likewise
        // heightSize only in EXACTLY mode, else 0.
        if (firstChild == null) {
            //不存在子View，本布局高度为0
            setMeasuredDimension((widthMode == MeasureSpec.EXACTLY) ? widthSize : 0,
                    (heightMode == MeasureSpec.EXACTLY) ? heightSize : 0);
            AppMethodBeat.o(230966);
            return;
        }

        //测量所有子View的宽度和高度，子View测量完成后才可以使用getMeasured()方法
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        //内容宽度
        int innerWidth = widthSize - getPaddingLeft() - getPaddingRight();
        //放入当前行时累计的标签宽度
        int currentTagWidth = 0;
        //当前行宽度
        int currentLineWidth = 0;
        //当前行数
        int rows = 1;
        // currentLineWidth counts each placed tag plus one trailing margin, while currentTagWidth
        // keeps the widest row seen so far.
        textViewsOfLine.clear();
        int childCount = getChildCount();
        mVisibleLineCount = 0;
        for (int i = 0; i < childCount; i++) {
            TextView toMeasure = (TextView) getChildAt(i);
            int toMeasureW = toMeasure.getMeasuredWidth();

            // A tag joins the row if the row is empty or if the tag and its trailing margin still
            // fit, so a first tag wider than innerWidth still takes a row alone. With innerWidth
            // 200, margin 5 and 60px tags, three fit (195) and a fourth would reach 260, so it
            // opens row 2.
            if (textViewsOfLine.isEmpty() || currentLineWidth + toMeasureW + mHorMargin <= innerWidth) {
                //本行位置足够，把这个TextView放到本行
                currentLineWidth += (toMeasureW + mHorMargin);
                textViewsOfLine.add(toMeasure);
                // When width is not EXACTLY, it is the widest row's sum minus one margin, so a row
                // of three 60px tags with margin 5 gives 190.
                currentTagWidth = Math.max(currentTagWidth, currentLineWidth);
            } else {
                //本行放不下这个TextView，开始考虑下一行
                //上一行所有标签放置完毕，加入到mTextViews中，mTextViews中的Index就是第几行
                mTextViews.put(rows, new ArrayList<>(textViewsOfLine));
                // The finished row was stored as a copy because textViewsOfLine is cleared and
                // reused for the next row.
                rows++;
                currentLineWidth = toMeasureW + mHorMargin;
                currentTagWidth = Math.max(currentTagWidth, currentLineWidth);
                textViewsOfLine.clear();

                //是否超过限定的最大行数
                if (mMaxRowCount != NO_LIMIT && rows > mMaxRowCount && mVisibleLineCount == 0) {
                    // Set only once, when the first row past the limit opens: with a limit of 2 it
                    // becomes 2 as row 3 starts, and later rows do not change it.
                    mVisibleLineCount = rows - 1;
                }

                textViewsOfLine.add(toMeasure);
            }
        }
        //最后一行要放进去
        if (rows > mTextViews.size()) {
            // The row still being filled when the loop ends is stored under the current row
            // number.
            mTextViews.put(rows, new ArrayList<>(textViewsOfLine));
        }
        // From here only the visible rows count toward height, though the hidden rows stay in
        // mTextViews.
        if (mVisibleLineCount != 0) {
            rows = mVisibleLineCount;
        }

        //计算实际的宽度和高度
        int actualHeight = firstChild.getMeasuredHeight() * rows + mVerticalMargin * (rows - 1) + getPaddingBottom
                () + getPaddingTop();

        //如果widthMode非EXACTLY，则使用累计的标签宽度
        int actualWidth = (widthMode == MeasureSpec.EXACTLY) ? widthSize : currentTagWidth - mHorMargin;

        //如果heightMode非EXACTLY，则需要使用实际的高度（即通过子View计算出的高度）
        actualHeight = (heightMode == MeasureSpec.EXACTLY) ? heightSize : actualHeight;

        // Height uses the first child's height for every row: two rows of 40px with margin 10 and
        // padding 8 at top and bottom give 40 * 2 + 10 + 16 = 106, unless the height mode is
        // EXACTLY.
        setMeasuredDimension(actualWidth, actualHeight);
        AppMethodBeat.o(230966);
    }


    private int parseDpToPixels(int dp) {
        AppMethodBeat.i(230967);
        // applyDimension scales dp by display density and the cast truncates, so 5dp at density
        // 2.75 gives 13px.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        AppMethodBeat.o(230967);
        return px;
    }

    /**
     * 标签的点击事件监听器
     */
    public interface OnItemSelectedListener {
        /**
         * Fires from the tag's check listener only when the tag becomes checked; in single-choice
         * mode select has already run by then.
         */
        void onItemSelected(int position, TextView tagView);
    }

    public interface OnItemCheckedChangeListener {
        /**
         * Fires for both checking and unchecking, after the other listener work for that change.
         */
        void onItemChecked(int position, TextView tagView, boolean check);
    }




}
