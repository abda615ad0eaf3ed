/*
 * Lays out selectable path filter chips in rows that wrap, with a collapsed mode that keeps them
 * to two rows. setData appends a select-all item, one chip per PathEntity, then an open toggle and
 * a close toggle, and the rest of the code relies on that child order. onMeasure groups children
 * into numbered rows in mViews and hides overflow while collapsed. It also attaches click handlers
 * that keep mCheckedData in step and log taps. onLayout then places only the rows that mViews
 * holds, and a toggle tap flips mCurrentState and calls requestLayout, which reruns measuring.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.list.flow;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.CargolistRecommendLineBean;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.util.JsonUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {
    private static final String TAG = "FlowLayout";

    /**
     * Value of mMaxRowCount meaning rows are not capped; while it holds, mVisibleLineCount stays 0
     * and every measured row is placed.
     */
    public static final int NO_LIMIT = -1;
    /**
     * Default spacings in dp, turned into pixels in init when the XML attributes are absent.
     */
    private static final int DEFAULT_HOR_MARGIN = 20;
    private static final int DEFAULT_VER_MARGIN = 5;

    /**
     * Page name attached to every tap event logged here.
     */
    private static final String PAGE_NAME = "recpath_filter";

    /**
     * Source-only marker for mCurrentState's two values; an int field starts at 0, so a new layout
     * starts in CLOSE.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
        int CLOSE = 0;
        int OPEN = 1;
    }

    private int mMaxRowCount = NO_LIMIT;
    /**
     * Number of rows to show once a row cap was passed during measuring; 0 means every row in
     * mViews is placed.
     */
    private int mVisibleLineCount;
    private int measuredLineCount;

    private int mHorMargin;
    private int mVerticalMargin;
    private int mTextBackgroundRes;
    /**
     * Rows from the last measure, keyed from 1 upward with no gaps; onLayout walks keys 1 to size,
     * so a missing key leaves its row unplaced.
     */
    private SparseArray<List<View>> mViews = new SparseArray<>();

    @State
    private int mCurrentState;

    private OnItemClickListener mOnItemClickListener;
    private FlowLayout.onCheckedChangedListener mOnCheckedChangedListener;

    /**
     * mAll collects every entity passed to setData and is logged as the path list when nothing is
     * checked; mCheckedData is the selection handed to the checked listener.
     */
    private List<CargolistRecommendLineBean.PathEntity> mAll = new ArrayList<>();
    private List<CargolistRecommendLineBean.PathEntity> mCheckedData = new ArrayList<>();

    /**
     * 行内控件的集合
     */
    private List<View> viewsInLine = new ArrayList<>();

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setCheckedChangedListener(onCheckedChangedListener mOnCheckedChangedListener) {
        this.mOnCheckedChangedListener = mOnCheckedChangedListener;
    }

    /**
     * Input that CollectionUtil reports empty only hides the view and keeps existing children and
     * mAll. Otherwise views are appended after any existing children in the order all, chips,
     * open, close; the click handlers expect the all item at index 0.
     */
    public void setData(List<CargolistRecommendLineBean.PathEntity> mCheckedData) {
        if (CollectionUtil.isEmpty(mCheckedData)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        mAll.addAll(mCheckedData);

        FlowAllItemView allItemView = new FlowAllItemView(getContext());
        allItemView.bindData(mCheckedData);
        addView(allItemView);

        for (CargolistRecommendLineBean.PathEntity datum : mCheckedData) {
            FlowItemView itemView = new FlowItemView(getContext());
            itemView.bindEntity(datum);
            addView(itemView);
        }

        FlowOpenItemView openItemView = new FlowOpenItemView(getContext());
        FlowCloseItemView closeItemView = new FlowCloseItemView(getContext());

        addView(openItemView);
        addView(closeItemView);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // defStyleAttr is passed both as the default style attribute and as the default style
        // resource; the TypedArray must be recycled once read.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FlowLayout, defStyleAttr, defStyleAttr);
        mHorMargin = ta.getDimensionPixelSize(R.styleable.FlowLayout_flow_hor_margin, parseDpToPixels(DEFAULT_HOR_MARGIN));
        mVerticalMargin = ta.getDimensionPixelSize(R.styleable.FlowLayout_flow_ver_margin, parseDpToPixels(DEFAULT_VER_MARGIN));

        ta.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // While collapsed every child is hidden first, so chips dropped during measuring and
        // unused toggles stay gone; the loop below makes visible only the views placed in a row.
        if (mCurrentState == State.CLOSE) {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setVisibility(GONE);
            }
        }

        int lineHeight = 0;
        int lineNum = mViews.size();
        // A nonzero mVisibleLineCount caps how many rows are placed.
        if (mVisibleLineCount != 0) {
            lineNum = mVisibleLineCount;
        }
        for (int i = 1; i <= lineNum; i++) {
            List<View> views = mViews.get(i);
            if (views == null || views.size() == 0) {
                continue;
            }
            int left = getPaddingLeft();
            int top;
            // All rows share the height of the first view of the first nonempty row, matching the
            // height onMeasure assumed.
            if (lineHeight == 0) {
                lineHeight = views.get(0).getMeasuredHeight();
            }
            // Each row starts (i - 1) row pitches below the top padding; with lineHeight 30,
            // mVerticalMargin 5 and top padding 10, row 3 starts at 2 * 35 + 10 = 80.
            if (i == 1) {
                top = getPaddingTop();
            } else {
                top = (i - 1) * (mVerticalMargin + lineHeight) + getPaddingTop();
            }

            int size = views.size();
            for (int j = 0; j < size; j++) {
                View view = views.get(j);
                view.setVisibility(VISIBLE);
                view.layout(left, top, left + view.getMeasuredWidth(), top + view.getMeasuredHeight());
                // Spacing between chips comes from mHorMargin, not from the children's
                // MarginLayoutParams.
                left += view.getMeasuredWidth() + mHorMargin;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Rows are rebuilt from scratch on each measure pass.
        mViews.clear();

        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        View firstView = getChildAt(0);
        if (firstView == null) {
            setMeasuredDimension(widthSize, height);
            return;
        }

        // showTime counts the items skipped once the second line is full
        int width = 0, lineNum = 1, showTime = 0;
        // Children are measured with the parent's specs before their widths are summed below.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int lineWidth = widthSize - getPaddingLeft() - getPaddingRight();
        viewsInLine.clear();
        mVisibleLineCount = 0;

        for (int pos = 0, cnt = getChildCount(); pos < cnt; pos++) {
            int childPos = pos;
            View childView = getChildAt(childPos);
            // A fresh listener is attached on every pass; the open and close toggles get theirs
            // replaced further down in the same pass.
            childView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClicked(childPos, v);
                    }

                    if (childView instanceof FlowAllItemView) {
                        FlowAllItemView allView = (FlowAllItemView) childView;
                        // A tap on the all item puts it in state 1 and every chip in state 0, and
                        // replaces the selection with the all item's bound list.
                        allView.setState(1);
                        for (int j = 1; j < getChildCount(); j++) {
                            View cv = getChildAt(j);
                            if (cv instanceof FlowItemView) {
                                FlowItemView fiv = (FlowItemView) cv;
                                fiv.setState(0);
                            }
                        }
                        mCheckedData.clear();
                        mCheckedData.addAll(allView.getBindData());
                        YmmLogger.commonLog()
                                .page(PAGE_NAME)
                                .elementId("all")
                                .tap()
                                .param("path_list", JsonUtil.toJson(mCheckedData))
                                .enqueue();
                    }

                    if (childView instanceof FlowItemView) {
                        FlowItemView itemView = (FlowItemView) childView;
                        itemView.updateState();

                        // Tapping a chip resets the all item; if that item was checked,
                        // mCheckedData still held its whole list, so it is emptied before this
                        // chip is added or removed.
                        View alV = getChildAt(0);
                        if (alV instanceof FlowAllItemView) {
                            FlowAllItemView allView = (FlowAllItemView) alV;
                            if (allView.isChecked()) {
                                mCheckedData.clear();
                            }
                            allView.setState(0);
                        }

                        if (itemView.isChecked()) {
                            mCheckedData.add(itemView.getBindData());
                        } else {
                            mCheckedData.remove(itemView.getBindData());
                        }
                        // When nothing is checked, the logged path list falls back to mAll.
                        YmmLogger.commonLog()
                                .page(PAGE_NAME)
                                .elementId("line")
                                .param("click_line", JsonUtil.toJson(itemView.getBindData()))
                                .param("status", itemView.isChecked() ? 1 : 0)
                                .param("path_list", JsonUtils.toJson(mCheckedData.size() == 0 ? mAll : mCheckedData))
                                .tap()
                                .enqueue();
                    }

                    if (mOnCheckedChangedListener != null) {
                        mOnCheckedChangedListener.onChecked(mCheckedData);
                    }
                }
            });

            //一直累加宽度
            int childWidth = childView.getMeasuredWidth();
            // width counts each child plus one trailing mHorMargin; a row fits while this total is
            // at most lineWidth.
            width += childWidth + mHorMargin;
            if (mCurrentState == State.CLOSE) {
                // Collapsed and row 2 overflowed: each further chip is dropped and its width
                // rolled back, so later narrower chips can still fill the row.
                if (lineNum == 2 && width > lineWidth) {
                    if (childView instanceof FlowItemView) {
                        width -= childWidth + mHorMargin;
                        showTime++;
                        continue;
                    }
                    // Once chips were dropped, the open toggle ends row 2 and measuring stops. If
                    // the toggle does not fit, the row's last view gives way: with lineWidth 300,
                    // mHorMargin 20, a row at 250 and a 60-wide toggle, width is 330 and 330 - 20
                    // = 310 > 300, so the last view is removed.
                    if (childView instanceof FlowOpenItemView && showTime != 0) {
                        if (width - mHorMargin > lineWidth || width - childWidth > lineWidth) {
                            viewsInLine.remove(viewsInLine.size() - 1);
                        }

                        viewsInLine.add(childView);
                        childView.setVisibility(VISIBLE);
                        childView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mCurrentState = State.OPEN;
                                requestLayout();
                                YmmLogger.commonLog()
                                        .page(PAGE_NAME)
                                        .elementId("more")
                                        .param("status", 0)
                                        .param("path_list", JsonUtil.toJson(mCheckedData))
                                        .tap()
                                        .enqueue();
                            }
                        });
                        break;
                    }
                }

                // Same end of row 2 when the toggle fits without removing anything.
                if (lineNum == 2 && width <= lineWidth && showTime != 0 && childView instanceof FlowOpenItemView) {
                    childView.setVisibility(VISIBLE);
                    viewsInLine.add(childView);
                    childView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mCurrentState = State.OPEN;
                            requestLayout();
                            YmmLogger.commonLog()
                                    .page(PAGE_NAME)
                                    .elementId("more")
                                    .param("status", 0)
                                    .param("path_list", JsonUtil.toJson(mCheckedData))
                                    .tap()
                                    .enqueue();
                        }
                    });
                    break;
                }
            } else {
                // Expanded: the open toggle is never placed, and tapping the close toggle
                // collapses the layout.
                if (childView instanceof FlowOpenItemView) {
                    childView.setVisibility(GONE);
                    continue;
                } else if (childView instanceof FlowCloseItemView) {
                    childView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mCurrentState = State.CLOSE;
                            requestLayout();
                            YmmLogger.commonLog()
                                    .page(PAGE_NAME)
                                    .elementId("more")
                                    .param("status", 1)
                                    .param("path_list", JsonUtil.toJson(mCheckedData))
                                    .tap()
                                    .enqueue();
                        }
                    });
                }
            }
            // A toggle that still fits on row 1 or 2 is left out and its width rolled back. While
            // collapsed, the open toggle gets here only when no chip was dropped, so it is not
            // shown when every chip fits.
            if (lineNum <= 2 && width <= lineWidth && (childView instanceof FlowOpenItemView || childView instanceof FlowCloseItemView)) {
                width -= childWidth + mHorMargin;
                viewsInLine.remove(childView);
                continue;
            }

            // A child joins the current row if it fits or the row is empty, so a child wider than
            // the row still gets a row to itself; the open toggle is never added here.
            if (width <= lineWidth || viewsInLine.isEmpty()) {
                if (!(childView instanceof FlowOpenItemView)) {
                    viewsInLine.add(childView);
                }
                continue;
            }

            /**
             * 换行
             */
            mViews.put(lineNum, new ArrayList<>(viewsInLine));
            // The full row was stored as a copy because viewsInLine is cleared and reused for the
            // next row. With a row cap set, the first row number past the cap fixes
            // mVisibleLineCount to the rows before it.
            lineNum++;
            if (mMaxRowCount != NO_LIMIT && lineNum > mMaxRowCount) {
                if (mVisibleLineCount == 0) {
                    mVisibleLineCount = lineNum - 1;
                }
            }
            // The overflowing child opens the new row, so width restarts from its own width plus
            // margin.
            width = childWidth + mHorMargin;
            viewsInLine.clear();
            if (!(childView instanceof FlowOpenItemView)) {
                viewsInLine.add(childView);
            } else {
                // An open toggle never starts a row, so the row number steps back since nothing
                // was added.
                lineNum--;
            }
        }

        // The last row, including row 2 when a toggle break ended the loop, is stored only if its
        // number is not yet a key; keys run 1 to size, so size is the highest row stored.
        if (lineNum > mViews.size()) {
            mViews.put(lineNum, new ArrayList<View>(viewsInLine));
        }
        measuredLineCount = lineNum;
        if (mVisibleLineCount != 0) {
            lineNum = mVisibleLineCount;
        }

        // Every row is taken to be as tall as the first child: 2 rows of 30 with mVerticalMargin 5
        // and no padding give 30 * 2 + 1 * 5 = 65; an EXACTLY height spec overrides this.
        int lineHeight = firstView.getMeasuredHeight();
        int ultimateHeight = lineHeight * lineNum + (lineNum - 1) * mVerticalMargin + getPaddingBottom() + getPaddingTop();
        setMeasuredDimension(widthSize, modeHeight == MeasureSpec.EXACTLY ? height : ultimateHeight);
    }

    /**
     * The cast truncates toward zero: 5 dp at density 2.75 gives 13.75, returned as 13.
     */
    private int parseDpToPixels(int value) {
        float f = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources()
                .getDisplayMetrics());
        return (int) f;
    }

    /**
     * Child params are converted to MarginLayoutParams so that checkLayoutParams accepts them.
     */
    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return super.checkLayoutParams(p) && p instanceof MarginLayoutParams;
    }

    /**
     * Puts the all item in state 1 and reports its bound list to the checked listener. Unlike a
     * tap, it leaves mCheckedData and the chips' states as they are, and it does nothing when
     * index 0 is not a FlowAllItemView, as before setData.
     */
    public void checkAll() {
        View view = getChildAt(0);
        if (view instanceof FlowAllItemView) {
            FlowAllItemView allItemView = (FlowAllItemView) view;
            allItemView.setState(1);

            if (mOnCheckedChangedListener != null) {
                mOnCheckedChangedListener.onChecked(allItemView.getBindData());
            }
        }
    }

    /**
     * pos is the child index at measuring time, with the all item counted as 0.
     */
    public interface OnItemClickListener {
        void onItemClicked(int pos, View view);
    }

    public interface onCheckedChangedListener {
        void onChecked(List<CargolistRecommendLineBean.PathEntity> mCheckedData);
    }
}
