/*
 * Places children left to right and wraps to a new row when the next child would not fit the
 * content width, optionally folding to a maximum number of rows. onMeasure does the grouping: it
 * measures every child and stores the rows in mViews under 1-based keys. It also records the total
 * row count and, when a row limit is set, the row at which folding starts, then derives the height
 * from the first child's height. onLayout positions only the rows stored by the latest measure, so
 * it relies on onMeasure having run first. Each child's tap reaches OnItemClickListener along with
 * the child's index.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局，按Item宽度自动换行，可限制显示行数
 */
public class FlowLayout extends ViewGroup {
    private static final String TAG = "FlowLayout";
    /**
     * Default spacings are given in dp and converted to pixels in init only when the matching
     * attribute is absent.
     */
    private static final int DEFAULT_HOR_MARGIN = 20;
    private static final int DEFAULT_VER_MARGIN = 5;

    /**
     * Value of mMaxRowCount that means no folding; with it, onMeasure never sets
     * mVisibleLineCount.
     */
    public static final int NO_LIMIT = -1;

    //水平方向的间距
    private int mHorMargin;
    //垂直方向的间距
    private int mVerticalMargin;
    //最多显示几行，超出就折叠，默认不限制
    private int mMaxRowCount = NO_LIMIT;

    //根据行数存储item实例（key代表具体第几行，从1开始）
    private SparseArray<List<View>> mViews = new SparseArray<>();

    //当前行的View集合
    private List<View> viewsInLine = new ArrayList<>();

    //测量出来的可展示的行数 == 折叠到第几行 （控件参数设置的）
    private int mVisibleLineCount;

    //包含了全部行的行数
    private int measuredLineCount;

    //TextView 点击背景设置
    private int mTextBackgroundRes;
    /**
     * Read when a child is clicked by the listeners that onMeasure attaches, so it can be set
     * before or after measuring.
     */
    private OnItemClickListener mOnItemClickListener;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(226092);
        init(context, attrs, defStyleAttr);
        AppMethodBeat.o(226092);
    }

    public int getTagBackgroundRes() {
        return mTextBackgroundRes;
    }

    public void setTagBackgroundRes(int tagBackgroundRes) {
        mTextBackgroundRes = tagBackgroundRes;
    }

    /**
     * Stays 0 unless a row wrap in onMeasure moves the row number past a set limit.
     */
    public int getVisibleLineCount() {
        return mVisibleLineCount;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Only stores the value; it is used the next time onMeasure runs.
     */
    public void setMaxRowCount(int maxRowCount) {
        mMaxRowCount = maxRowCount;
    }

    public int getmMaxRowCount(){
        return  mMaxRowCount;
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        AppMethodBeat.i(226093);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FlowLayout, defStyleAttr, defStyleAttr);
        // getDimensionPixelSize already returns pixels, so only the fallback value needs dp
        // conversion.
        mHorMargin = a.getDimensionPixelSize(R.styleable.FlowLayout_flow_hor_margin, parseDpToPixels(DEFAULT_HOR_MARGIN));
        mVerticalMargin = a.getDimensionPixelSize(R.styleable.FlowLayout_flow_ver_margin, parseDpToPixels(DEFAULT_VER_MARGIN));
        a.recycle();
        AppMethodBeat.o(226093);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        AppMethodBeat.i(226094);
        int heightSize = 0;
        int viewsSize = mViews.size();
        // When folding applies, only the first mVisibleLineCount rows are positioned; otherwise
        // every stored row is. Children in later rows are not given a layout here.
        int childCount = mVisibleLineCount != 0 ? mVisibleLineCount : viewsSize;

        for (int i = 1; i <= childCount; i++) {
            List<View> view = mViews.get(i);
            if (view == null || view.size() == 0) {
                continue;
            }
            //这里的l, t都是相对于容器的
            int l = getPaddingLeft();
            int t;

            // The row height is taken once, from the first child of the first non-empty row, and
            // reused, so every row is spaced by that height plus mVerticalMargin.
            if (heightSize == 0) {
                heightSize = view.get(0).getMeasuredHeight();
            }
            if (i == 1) {
                t = getPaddingTop();
            } else {
                // For example, with paddingTop 10, a row height of 40 and a vertical margin of 5,
                // row 3 starts at 10 + 45 * 2 = 100.
                t = getPaddingTop() + (heightSize + mVerticalMargin) * (i - 1);
            }

            int size = view.size();
            for (int j = 0; j < size; j++) {
                View item = view.get(j);
                item.layout(l, t, item.getMeasuredWidth() + l, item.getMeasuredHeight() + t);
                // The next child starts after this one's measured width plus mHorMargin.
                l += item.getMeasuredWidth() + mHorMargin;
            }
        }
        AppMethodBeat.o(226094);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AppMethodBeat.i(226095);
        // mViews is rebuilt on every measure so that removed or resized children do not linger in
        // old rows.
        mViews.clear();
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        View firstChild = getChildAt(0);
        // With no children the view takes the spec sizes as given and mViews stays empty.
        if (firstChild == null) {
            setMeasuredDimension(widthSize, heightSize);
            AppMethodBeat.o(226095);
            return;
        }

        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int childCount = getChildCount();

        //按行存储所有的子控件
        int currentX = 0;
        int line = 1;
        //容器的real宽 ＝ （MeasureSpec.getSize(widthMeasureSpec)）-（paddingLeft + paddingRight）
        int realWidth = widthSize - getPaddingLeft() - getPaddingRight();

        viewsInLine.clear();
        mVisibleLineCount = 0;
        //计算每一行的行数，存储子view
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            final int pos = i;
            // The click listener is attached again on every measure, with each child capturing its
            // current index, so reported positions follow the current child order.
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(226091);
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClicked(pos, v);
                    }
                    AppMethodBeat.o(226091);
                }
            });
            int childWidth = child.getMeasuredWidth();
            // currentX adds each child's width plus a trailing mHorMargin, so the gap after a
            // row's last child also counts against realWidth. For example, with realWidth 300,
            // margin 20 and widths 120, 120, 50, the totals are 140, 280 and 350, so the third
            // child wraps and row 2 starts at 70.
            currentX = currentX + childWidth + mHorMargin;

            // The isEmpty test lets the very first child be placed even when it alone is wider
            // than realWidth, so no empty row is stored.
            if (currentX <= realWidth || viewsInLine.isEmpty()) {
                viewsInLine.add(child);
            } else {
                // A copy is stored because viewsInLine is cleared and reused for the next row.
                mViews.put(line, new ArrayList<>(viewsInLine));
                //如果开始设置的是某一行 折叠，相当于有几个可见
                line++;
                // The fold point is recorded only on the first wrap that passes mMaxRowCount. With
                // a limit of 2, starting row 3 sets mVisibleLineCount to 2, and later wraps leave
                // it unchanged.
                if (mMaxRowCount != NO_LIMIT && line > mMaxRowCount && mVisibleLineCount == 0) {
                    mVisibleLineCount = line - 1;
                }

                currentX = childWidth + mHorMargin;
                viewsInLine.clear();

                viewsInLine.add(child);
            }
        }

        //最后一行单独处理
        if (line > mViews.size()) {
            // Inside the loop a row is stored only when it is closed by a wrap, so the last row is
            // added here.
            mViews.put(line, new ArrayList<>(viewsInLine));
        }

        // Counts every row, folded ones included, unlike mVisibleLineCount.
        measuredLineCount = line;

        //测量出流式布局所需要的View高度
        int modeHeightSize = mVisibleLineCount == 0 ? line : mVisibleLineCount;
        // Every row is assumed to be as tall as the first child. For example, 3 rows of 40 px with
        // a margin of 5 and paddings of 10 and 10 give 3 * 40 + 2 * 5 + 20 = 150.
        int realHeight = modeHeightSize * firstChild.getMeasuredHeight() + (modeHeightSize - 1) * mVerticalMargin + getPaddingBottom() + getPaddingTop();

        // An EXACTLY height spec is used as given; AT_MOST and UNSPECIFIED both take the computed
        // height.
        setMeasuredDimension(widthSize, heightMode == MeasureSpec.EXACTLY ? heightSize : realHeight);
        AppMethodBeat.o(226095);
    }

    private int parseDpToPixels(int dp) {
        AppMethodBeat.i(226096);
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        AppMethodBeat.o(226096);
        return px;
    }

    public interface OnItemClickListener {
        void onItemClicked(int position, View view);
    }

    public int getMeasuredLineCount() {
        return measuredLineCount;
    }

    /**
     * Together with the overrides below, this gives children MarginLayoutParams whether they come
     * from XML, have no params, or have plain params. checkLayoutParams rejects other types, so
     * ViewGroup converts them through this method.
     */
    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
        AppMethodBeat.i(226097);
        ViewGroup.LayoutParams layoutParams1 = new MarginLayoutParams(layoutParams);
        AppMethodBeat.o(226097);
        return layoutParams1;
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        AppMethodBeat.i(226098);
        ViewGroup.LayoutParams layoutParams = new MarginLayoutParams(getContext(), attrs);
        AppMethodBeat.o(226098);
        return layoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        AppMethodBeat.i(226099);
        ViewGroup.LayoutParams layoutParams = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        AppMethodBeat.o(226099);
        return layoutParams;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        AppMethodBeat.i(226100);
        boolean result = super.checkLayoutParams(p) && p instanceof MarginLayoutParams;
        AppMethodBeat.o(226100);
        return result;
    }

}
