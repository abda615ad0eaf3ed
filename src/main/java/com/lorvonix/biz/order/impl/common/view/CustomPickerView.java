/*
 * Shows a list of strings as a vertical wheel picker built on a RecyclerView, with the selected
 * row drawn in its own colour and size and optionally framed by two lines. The caller sets offset,
 * row count, text styles, padding and line options first, then calls setDatas. setDatas pads the
 * list with blank rows, measures one row to size the view, and scrolls the chosen item into the
 * selection band. While scrolling, LocalScrollListener restyles the rows near the band; when
 * scrolling stops it snaps to whole rows and reports the selection through ItemSelectedListener,
 * using the index into the caller's list.
 */
package com.lorvonix.biz.order.impl.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CustomPickerView extends RecyclerView {
    /**
     * Caller's strings with mOffset blank entries added at each end, so a padded index equals the
     * caller's index plus mOffset.
     */
    private List<String> mDatas = new ArrayList<>();

    /**
     * Index into the padded list of the row in the selection band; bindData compares positions
     * against it and setSelectedItem scrolls relative to it.
     */
    private int mCurrSelectedIndex; // 索引值

    private int mShowItemCount; // 显示的数量

    private int mCenterLineHeight;// 中间线条高度

    private Paint paint; // 线画笔

    private ItemSelectedListener mListener;

    private LinearLayoutManager mLayoutManager;

    /**
     * Height in pixels of one measured row, set in setAdapter; it stays zero until then, and the
     * snap logic does nothing while it is zero.
     */
    private int itemHeight;

    // 备选项的字体大小、颜色
    private int mCenterTextSize ;

    private int mOuterTextSize ;

    private int mCenterColor;

    private int mOuterColor ;

    // 偏移量
    private int mOffset ;
    private int mPadding ;

    // 中间线条颜色
    private int lineColor ;
    private boolean mIsLineShow ;

    public CustomPickerView(Context context) {
        this(context, null);
    }

    public CustomPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new LocalScrollListener());

        mLayoutManager = new LinearLayoutManager(getContext());
        setLayoutManager(mLayoutManager);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * Selects the caller's first item; because mCurrSelectedIndex is reset to mOffset, the posted
     * scroll for item 0 moves by zero rows.
     */
    public void setDatas(List<String> datas) {
        initData(datas);
        mCurrSelectedIndex = mOffset;
        setAdapter(new StringAdapter());
        setSelectedItem(0);
    }

    /**
     * Example with offset 2 and selectedItem 3: the index starts at 2, the posted scroll moves
     * down 3 rows and the index becomes 5.
     */
    public void setDatas(List<String> datas, int selectedItem) {
        initData(datas);
        mCurrSelectedIndex = mOffset;
        setAdapter(new StringAdapter());
        setSelectedItem(selectedItem);
    }

    /**
     * Keeps the current adapter and row height, so the posted scroll is relative to the index left
     * by the last selection or snap.
     */
    public void updateDatas(List<String> datas, int selectedItem) {
        initData(datas);
        getAdapter().notifyDataSetChanged();
        setSelectedItem(selectedItem);
    }

    /**
     * Example with offset 1: ["a", "b"] becomes ["", "a", "b", ""], so the first and last real
     * items can reach the selection band.
     */
    private void initData(List<String> datas) {
        mDatas.clear();
        mDatas.addAll(datas);

        // 前面和后面补空白
        for (int i = 0; i < mOffset; i++) {
            mDatas.add(0, "");
            mDatas.add("");
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Builds a throwaway holder only to measure a row, and TextViewHolder reads text size and
        // padding in its constructor, so those setters must run before setDatas. The view must
        // already have layout parameters, and a row count of zero gives the view a height of zero.
        final ViewHolder viewHolder = adapter.createViewHolder(this, 0);
        itemHeight = getViewMeasuredHeight(viewHolder.itemView);
        getLayoutParams().height = itemHeight * mShowItemCount;
        super.setAdapter(adapter);
    }

    public void setShowItemCount(int count) {
        this.mShowItemCount = count;
    }

    public void setLineHeight(int height){
        this.mCenterLineHeight = height;
    }

    /**
     * Runs after layout through post so scrollBy acts on a laid-out list; the scroll is the row
     * difference between the target and mCurrSelectedIndex, times itemHeight.
     */
    private void setSelectedItem(final int select) {
        post(new Runnable() {
            @Override
            public void run() {
                // 滚动让选择项在中间
                scrollBy(0, (select + mOffset - mCurrSelectedIndex) * itemHeight);
                mCurrSelectedIndex = select + mOffset;
            }
        });
    }

    public void setTextColor(int centerColor, int outerColor){
        this.mCenterColor = centerColor;
        this.mOuterColor = outerColor;
    }

    public void setTextSize(int centerTextSize, int outerTextSize){
        this.mCenterTextSize = centerTextSize;
        this.mOuterTextSize = outerTextSize;
    }

    public void setOffset(int offset){
        this.mOffset = offset;
        this.mCurrSelectedIndex = offset;
    }

    public void setPadding(int padding){
        this.mPadding = padding;
    }

    public void setLineColor(int color){
        this.lineColor = color;
    }

    public void setCenterLineShow(boolean isShow){
        this.mIsLineShow = isShow;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Runs again on each size change so the divider lines span the new width.
        setBackgroundLine(w);
    }

    /**
     * 设置背景分割线
     */
    private void setBackgroundLine(final int w) {
        if (!mIsLineShow){
            return;
        }
        // The paint is built only on the first call, so line colour and height set afterwards do
        // not change it; mIsLineShow must also be true before the first size change or no lines
        // are drawn.
        if (paint == null) {
            paint = new Paint();
            paint.setColor(lineColor);
            paint.setStrokeWidth(mCenterLineHeight);
        }

        setBackground(new Drawable() {
            @Override
            public void draw(Canvas canvas) {
                // Lines sit at the top and bottom of row mOffset of the visible window, which is
                // the band the snap logic selects.
                int[] align = obtainSelectedAreaBorder();
                canvas.drawLine(0, align[0], w, align[0], paint);
                canvas.drawLine(0, align[1], w, align[1], paint);
            }

            @Override
            public void setAlpha(int alpha) {
            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {
            }

            @Override
            public int getOpacity() {
                return 0;
            }
        });
    }


    /**
     * 获取View的测量高度
     */
    private int getViewMeasuredHeight(View view) {
        // Width is unspecified and height is capped at Integer.MAX_VALUE >> 2, the largest size
        // that fits beside the two mode bits of a MeasureSpec, so the row reports its natural
        // wrap-content height.
        int width = MeasureSpec.makeMeasureSpec(0,
                MeasureSpec.UNSPECIFIED);
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        view.measure(width, expandSpec);
        return view.getMeasuredHeight();
    }

    /**
     * 选中区域的边界
     */
    private int[] obtainSelectedAreaBorder() {
        int[] selectedAreaBorder = new int[2];
        // Example with 40 px rows and offset 2: the band runs from 80 to 120 px.
        selectedAreaBorder[0] = itemHeight * mOffset;
        selectedAreaBorder[1] = itemHeight * (mOffset + 1);
        return selectedAreaBorder;
    }

    private void setSelectedCallBack(int selectedIndex) {
        // Stores the padded index but reports the caller's index; with offset 2, padded index 5 is
        // reported as position 3 with the text mDatas.get(5).
        this.mCurrSelectedIndex = selectedIndex;
        if (mListener != null) {
            mListener.onSelected(selectedIndex - mOffset, mDatas.get(selectedIndex));
        }
    }

    class StringAdapter extends RecyclerView.Adapter<TextViewHolder> {

        @Override
        public TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextViewHolder holder = new TextViewHolder(new TextView(getContext()));
            return holder;
        }

        @Override
        public void onBindViewHolder(TextViewHolder holder, int position) {
            holder.bindData(mDatas.get(position), position);
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }
    }

    class TextViewHolder extends RecyclerView.ViewHolder {

        TextView itemView;

        public TextViewHolder(TextView itemView) {
            super(itemView);
            this.itemView = itemView;
            // Every row starts at the outer size; bindData switches the row at mCurrSelectedIndex
            // to the centre size.
            itemView.setTextSize(mOuterTextSize);
            itemView.setSingleLine();
            itemView.setGravity(Gravity.CENTER);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            itemView.setPadding(mPadding,mPadding,mPadding,mPadding);
        }


        public void bindData(String data, int position) {
            itemView.setText(data);
            // Only the first and last padded positions are hidden. The colour and size follow the
            // stored selected index.
            if (position == 0 || position == mDatas.size() - 1){
                itemView.setVisibility(View.INVISIBLE);
            }else {
                itemView.setVisibility(View.VISIBLE);
            }
            if (position == mCurrSelectedIndex) {
                itemView.setTextColor(mCenterColor);
                itemView.setTextSize(mCenterTextSize);
            } else {
                itemView.setTextColor(mOuterColor);
                itemView.setTextSize(mOuterTextSize);
            }
        }
    }

    class LocalScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState != RecyclerView.SCROLL_STATE_IDLE || itemHeight == 0) {
                // 滚动中和itemHeight为0状态，退出
                return;
            }

            // Snaps once scrolling stops, taking the row mOffset below the top visible one as
            // selected. Example with 40 px rows: 25 px scrolled out is over half, so it scrolls
            // 15 px on and selects firstPos + mOffset + 1. With 10 px out it scrolls back and
            // selects firstPos + mOffset.
            int firstPos = mLayoutManager.findFirstVisibleItemPosition();
            View itemView = mLayoutManager.findViewByPosition(firstPos);
            // An empty list gives no first visible view, so this returns without a callback.
            if (itemView == null) {
                return;
            }
            // The top row's top is zero or negative while it is partly scrolled out, so this is
            // the number of its pixels hidden above the view.
            int top = Math.abs(itemView.getTop());
            // When a snap scroll finishes, another idle state arrives with the row aligned, and
            // this branch reports the same index again.
            if (top == 0) {
                // 正好对齐，直接回调返回
                setSelectedCallBack(firstPos + mOffset);
            } else if (top > itemHeight / 2) {
                // 最上面Item滚出超过一半，滚动到下一个显示的Item
                smoothScrollBy(0, itemHeight - top);
                setSelectedCallBack(firstPos + mOffset + 1);
            } else {
                // 最上面Item显示超过一半，则整体往上滚动
                smoothScrollBy(0, -top);
                setSelectedCallBack(firstPos + mOffset);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // 滚动过程中，动态的处理布局和字体、颜色大小变化

            int firstPos = mLayoutManager.findFirstVisibleItemPosition(); // 从0开始
            // 第一个可见Item之后第mOffset个及其下一个Item的处理
            for (int i = firstPos + mOffset; i <= firstPos + mOffset + 1; i++) {
                // Rows that are not laid out come back as null and are skipped.
                View view = mLayoutManager.findViewByPosition(i);
                if (view == null) {
                    continue;
                }
                int top = view.getTop();

                TextView itemView = (TextView) view;
                // The centre band is (itemHeight·(mOffset - 1/2), itemHeight·(mOffset + 1/2)]. With
                // 40 px rows and offset 1, a row whose top is 21 to 60 is styled as centre. Only the
                // rows mOffset and mOffset + 1 after the first visible one are checked.
                if (top > itemHeight * (2 * mOffset - 1) / 2 && top <= itemHeight * (2 * mOffset + 1) / 2) {
                    // 在中间了
                    itemView.setTextColor(mCenterColor);
                    // setTextSize can make the row lay out again, so it is skipped when both sizes
                    // are equal and only the colour changes.
                    if (mCenterTextSize != mOuterTextSize){
                        itemView.setTextSize(mCenterTextSize);
                    }
                } else {
                    // 在两侧，设置其他颜色
                    itemView.setTextColor(mOuterColor);
                    if (mCenterTextSize != mOuterTextSize){
                        itemView.setTextSize(mOuterTextSize);
                    }
                }

            }

        }
    }

    // 消息回调
    public void setItemSelectedListener(ItemSelectedListener listener) {
        // Only one listener is held; a later call replaces it, and null stops callbacks.
        this.mListener = listener;
    }

    /**
     * position is the index in the list passed to setDatas or updateDatas, and text is that entry.
     */
    public interface ItemSelectedListener {
        void onSelected(int position, String text);
    }
}
