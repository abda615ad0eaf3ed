/*
 * Shows a row of tab titles with a sliding bar under them, kept in step with a ViewPager. init
 * builds everything: it lays config values over the XML attributes, creates a new horizontal
 * container and IndicatorMark, inflates one tab view per PageInfo, and selects the starting tab.
 * Clicks, focus, scroll and colour calls read the container, config and pager that init sets, so
 * init must run first. Every selection goes through setCurrentTab, which updates selected state,
 * text size and tips, then moves the pager. Offsets passed to onScrolled, together with
 * mSelectedTab, place the bar that IndicatorMark paints.
 */
package com.lorvonix.lib.ui.viewpager;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.ui.R;
import com.lorvonix.lib.ui.util.ColorUtil;

import java.util.List;

public class TitleIndicator extends RelativeLayout implements View.OnClickListener, View.OnFocusChangeListener {

    private static final int FOOTER_COLOR = 0xffffc445;
    private static final float FOOTER_TRIANGLE_HEIGHT = 10.f;
    private static final float FOOTER_LINE_HEIGHT = 4.0f;

    private float mFooterLineHeight;
    /**
     * Raw horizontal scroll of the pager in pixels, as last passed to onScrolled or estimated in
     * IndicatorMark.onLayout; 0 means nothing has been reported yet.
     */
    private int mCurrentScroll = 0;
    private IndicatorMark indicatorMark;

    LinearLayout container;

    private Paint mPaintFooterTriangle;

    private Paint mPaintFooterLine;

    private Path mPath = new Path();

    private Context mContext;

    private ViewPager mViewPager;
    private List<IndicatedViewPager.PageInfo> mTabs;
    private LayoutInflater mInflater;

    /**
     * Index into container of the selected tab; the bar is drawn relative to this slot.
     */
    private int mSelectedTab = 0;
    /**
     * Added to a tab's index to form its view id; onClick subtracts it to get the index back.
     */
    private final int BSSEEID = 0x00FFFF00;
    private int mCurrID = 0; // 用于记录Tab的ID

    private int footerColor;
    private float mFooterTriangleHeight;
    private ColorStateList mTextColor;
    private float mTextSizeNormal;
    private float mTextSizeSelected;

    /**
     * Share of one tab's width that the bar covers, centred in the tab, from 0 to 1.
     */
    private float mWidthPercent;

    private int mPerItemWidth = 0;

    private IndicatedViewPagerConfig config;

    /**
     * Tab count from the last init; IndicatorMark divides its width by it.
     */
    private int mTotal = 0;

    public TitleIndicator(Context context) {
        super(context);
        AppMethodBeat.i(209515);
        mContext = context;
        footerColor = FOOTER_COLOR;
        mFooterTriangleHeight = FOOTER_TRIANGLE_HEIGHT;
        mWidthPercent = 1.0f;
        AppMethodBeat.o(209515);
    }

    public TitleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(209516);
        setFocusable(true);
        setOnFocusChangeListener(this);
        mContext = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ui_common_TitleIndicator);
        footerColor = a.getColor(R.styleable.ui_common_TitleIndicator_footerColor, FOOTER_COLOR);
        mTextColor = a.getColorStateList(R.styleable.ui_common_TitleIndicator_textColor);
        mTextSizeNormal = a.getDimension(R.styleable.ui_common_TitleIndicator_textSizeNormal, 0);
        // Selected size defaults to the normal size, and 0 means the TextView keeps its own size
        // (see setTabTextSize).
        mTextSizeSelected = a.getDimension(R.styleable.ui_common_TitleIndicator_textSizeSelected, mTextSizeNormal);
        mFooterTriangleHeight = a.getDimension(R.styleable.ui_common_TitleIndicator_footerTriangleHeight, FOOTER_TRIANGLE_HEIGHT);
        // Given as a whole percentage: 80 becomes 0.8, and values outside 0..100 are clamped into
        // 0..1.
        int footerWidthPercent = a.getInt(R.styleable.ui_common_TitleIndicator_footerWidthPercent, 100);
        mWidthPercent = footerWidthPercent * 1.0f / 100;
        mWidthPercent = Math.max(mWidthPercent, 0);
        mWidthPercent = Math.min(mWidthPercent, 1.0f);
        a.recycle();
        AppMethodBeat.o(209516);
    }

    private void initSettings(IndicatedViewPagerConfig config) {
        AppMethodBeat.i(209517);
        // A config value of 0 counts as unset and keeps the attribute colour.
        if (config.getFooterColor() != 0) {
            footerColor = config.getFooterColor();
        }
        if (config.getTextColor() != null) {
            mTextColor = config.getTextColor();
        }
        if (config.getTextSizeNormal() > 0) {
            mTextSizeNormal = config.getTextSizeNormal();
        }
        if (config.getTextSizeSelected() > 0) {
            mTextSizeSelected = config.getTextSizeSelected();
        }
        // Uses >= 0, so a config height of 0 is applied and gives the mark a zero-height layout.
        if (config.getFooterTriangleHeight() >= 0) {
            mFooterTriangleHeight = config.getFooterTriangleHeight();
        }
        if (config.getFooterWidthPercent() > 0) {
            mWidthPercent = config.getFooterWidthPercent();
        }
        AppMethodBeat.o(209517);
    }

    private void initDraw() {
        AppMethodBeat.i(209518);
        this.mPaintFooterTriangle = new Paint();
        mPaintFooterTriangle.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaintFooterTriangle.setColor(footerColor);
        // Inflater comes from the application context; add uses it for every tab.
        mInflater = (LayoutInflater) mContext.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new container and mark are made on each init; init has already dropped the old ones
        // through removeAllViews.
        container = new LinearLayout(mContext);
        container.setOrientation(LinearLayout.HORIZONTAL);
        indicatorMark = new IndicatorMark(mContext);
        AppMethodBeat.o(209518);
    }

    public void onScrolled(int x) {
        AppMethodBeat.i(209519);
        mCurrentScroll = x;
        invalidate();
        AppMethodBeat.o(209519);
    }

    /**
     * Shares the monitor on this with setCurrentTab.
     */
    public synchronized void onSwitched(int position) {
        AppMethodBeat.i(209520);
        // Skipping the current tab keeps a pager report that follows setCurrentTab, which updates
        // mSelectedTab first, from reselecting it.
        if (mSelectedTab == position) {
            AppMethodBeat.o(209520);
            return;
        }
        setCurrentTab(position);
        invalidate();
        AppMethodBeat.o(209520);
    }

    @Override
    public void invalidate() {
        AppMethodBeat.i(209521);
        super.invalidate();
        // The bar is painted by the IndicatorMark child, so it must be redrawn along with this
        // view.
        indicatorMark.invalidate();
        AppMethodBeat.o(209521);
    }

    public void init(int tabPosition, List<IndicatedViewPager.PageInfo> tabs, ViewPager viewPager, IndicatedViewPagerConfig config) {
        AppMethodBeat.i(209522);
        removeAllViews();
        this.config = config;
        initSettings(config);
        initDraw();
        RelativeLayout.LayoutParams containerLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        addView(container, containerLayoutParams);
        mViewPager = viewPager;
        mTabs = tabs;
        mTotal = mTabs.size();
        // Restarting at 0 makes tab i get id BSSEEID + i, which onClick relies on.
        mCurrID = 0;
        for (int i = 0; i < mTotal; i++) {
            add(i, mTabs.get(i));
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                (int) mFooterTriangleHeight);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        addView(indicatorMark, layoutParams);
        // An out-of-range tabPosition is ignored by setCurrentTab, leaving no tab selected and the
        // pager unmoved.
        setCurrentTab(tabPosition);
        invalidate();
        AppMethodBeat.o(209522);
    }

    /**
     * Shows or hides the tips area of one tab; an absent position or tips view does nothing.
     */
    void updateChildTips(int position, boolean showTips) {
        AppMethodBeat.i(209523);
        View root = container.getChildAt(position);
        if (root != null) {
            View tips = root.findViewById(R.id.tab_title_tips);
            if (tips != null) {
                if (showTips) {
                    tips.setVisibility(VISIBLE);
                } else {
                    tips.setVisibility(GONE);
                }
            }
        }
        AppMethodBeat.o(209523);
    }

    private void add(int i, IndicatedViewPager.PageInfo tabConfig) {
        AppMethodBeat.i(209524);
        // Passing container with attachToRoot false gives the root LinearLayout params without
        // adding it, which the cast below relies on.
        View tabRoot = mInflater.inflate(R.layout.layout_ui_common_view_pager_indicator, container, false);
        TextView tvTabTitle = (TextView) tabRoot.findViewById(R.id.tab_title);
        RelativeLayout tips = (RelativeLayout) tabRoot.findViewById(R.id.tab_title_tips);
        View divider = tabRoot.findViewById(R.id.divider);
        // The first tab has no divider, so dividers only separate neighbours.
        divider.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
        if (config.getDividerBgColor() != 0) {
            divider.setBackgroundColor(config.getDividerBgColor());
        }
        if (mTextColor != null) {
            tvTabTitle.setTextColor(mTextColor);
        }
        if (mTextSizeNormal > 0) {
            tvTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSizeNormal);
        }
        tvTabTitle.setText(tabConfig.getText());
        tvTabTitle.setCompoundDrawablesWithIntrinsicBounds(tabConfig.getIconLeft(), tabConfig.getIconTop(), tabConfig.getIconRight(), tabConfig.getIconBottom());
        if (tabConfig.getTips() != null) {
            // A view can have only one parent, so the supplied tips view is detached before being
            // added here.
            if (tabConfig.getTips().getParent() instanceof ViewGroup) {
                ((ViewGroup) tabConfig.getTips().getParent()).removeView(tabConfig.getTips());
            }
            tips.addView(tabConfig.getTips());
            tips.setVisibility(VISIBLE);
        } else {
            tips.setVisibility(View.GONE);
        }
        // Example: the third tab (i = 2) gets id BSSEEID + 2, and a click on it yields position 2.
        tabRoot.setId(mCurrID++ + BSSEEID);
        tabRoot.setOnClickListener(this);
        LinearLayout.LayoutParams rootLayoutParams = (LinearLayout.LayoutParams) tabRoot.getLayoutParams();
        rootLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        container.addView(tabRoot);
        AppMethodBeat.o(209524);
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(209525);
        // When clicks are disabled the tap is ignored, but the tab still receives it.
        if (!config.isIndicatorClickable()) {
            AppMethodBeat.o(209525);
            return;
        }
        int position = v.getId() - BSSEEID;
        if (config.isSmoothTextColor()) {
            // With smooth colouring the old tab gets the plain normal colour and the new one the
            // selected colour at once, since no scroll blend will run.
            setChildColor(mSelectedTab, config.getTextColorNormal());
            setChildColor(position, config.getTextColorSelected());
        }
        setCurrentTab(position);
        AppMethodBeat.o(209525);
    }

    private int getTabCount() {
        AppMethodBeat.i(209526);
        int childCount = container.getChildCount();
        AppMethodBeat.o(209526);
        return childCount;
    }

    private synchronized void setCurrentTab(int position) {
        AppMethodBeat.i(209527);
        // Guards every caller, including click and focus positions.
        if (position < 0 || position >= getTabCount()) {
            AppMethodBeat.o(209527);
            return;
        }
        // The old index may be past the end if a previous init had more tabs; getChildAt then
        // returns null.
        View tabView = container.getChildAt(mSelectedTab);
        if (tabView != null) {
            tabView.setSelected(false);
            setTabTextSize(tabView, false);
        }
        mSelectedTab = position;
        tabView = container.getChildAt(mSelectedTab);
        tabView.setSelected(true);
        setTabTextSize(tabView, true);
        // Selecting a tab always hides its tips until updateChildTips shows them again.
        View tips = tabView.findViewById(R.id.tab_title_tips);
        tips.setVisibility(View.GONE);
        // Jumps without animation; the bar still follows whatever offsets later reach onScrolled.
        mViewPager.setCurrentItem(mSelectedTab, false);
        invalidate();
        AppMethodBeat.o(209527);
    }

    private void setTabTextSize(View tabView, boolean selected) {
        AppMethodBeat.i(209528);
        TextView tvTabTitle = (TextView) tabView.findViewById(R.id.tab_title);
        float size = selected ? mTextSizeSelected : mTextSizeNormal;
        // A size of 0 or less leaves the TextView's current size.
        if (size > 0) {
            tvTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
        AppMethodBeat.o(209528);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        AppMethodBeat.i(209529);
        // Focus on the indicator itself is handed to the selected tab view.
        if (v == this && hasFocus && getTabCount() > 0) {
            container.getChildAt(mSelectedTab).requestFocus();
            AppMethodBeat.o(209529);
            return;
        }
        // Focus landing on a tab view selects that tab; other views are ignored.
        if (hasFocus) {
            int i = 0;
            int numTabs = getTabCount();
            while (i < numTabs) {
                if (container.getChildAt(i) == v) {
                    setCurrentTab(i);
                    break;
                }
                i++;
            }
        }
        AppMethodBeat.o(209529);
    }

    /**
     * Blends title colours between the tab at from and its neighbour during a swipe; to is only
     * compared with from. If they are equal the neighbour is from + 1 and fraction is inverted,
     * otherwise it is from - 1. Example: from 2, to 2, fraction 0.3 colours tabs 2 and 3 with
     * fraction 0.7; from 2, to 1 colours tabs 2 and 1 with 0.3.
     */
    public void smooth(int from, int to, float fraction) {
        AppMethodBeat.i(209530);
        int normalColor = config.getTextColorNormal();
        int selectedColor = config.getTextColorSelected();
        boolean smoothToNext = from == to;
        int temp = smoothToNext ? from + 1 : from - 1;
        if (smoothToNext) {
            fraction = 1 - fraction;
        }
        // The two blends use swapped endpoints, so one tab moves toward the normal colour as the
        // other moves toward the selected colour.
        int fromColor = ColorUtil.blendColor(selectedColor, normalColor, fraction);
        int toColor = ColorUtil.blendColor(normalColor, selectedColor, fraction);
        setChildColor(from, fromColor);
        setChildColor(temp, toColor);
        AppMethodBeat.o(209530);
    }

    private void setChildColor(int position, int color) {
        AppMethodBeat.i(209531);
        View tabView = container.getChildAt(position);
        // getChildAt returns null for indexes out of range, so a neighbour of -1 or past the last
        // tab is skipped.
        if (tabView != null) {
            TextView tvTabTitle = (TextView) tabView.findViewById(R.id.tab_title);
            tvTabTitle.setTextColor(color);
        }
        AppMethodBeat.o(209531);
    }

    /**
     * Full-width child at the bottom of the indicator that paints the bar.
     */
    class IndicatorMark extends LinearLayout {

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            AppMethodBeat.i(209512);
            super.onLayout(changed, l, t, r, b);
            // Before any scroll arrives, assumes the pager rests on the selected page, so
            // startScroll in onDraw is 0. Example: width 1080, margin 0, tab 2 gives 2160.
            if (mCurrentScroll == 0 && mSelectedTab != 0) {
                mCurrentScroll = (getWidth() + mViewPager.getPageMargin()) * mSelectedTab;
            }
            AppMethodBeat.o(209512);
        }

        public IndicatorMark(Context context) {
            super(context);
            AppMethodBeat.i(209513);
            // Having a background lets this LinearLayout run onDraw, which a ViewGroup skips
            // without one.
            setBackgroundColor(Color.TRANSPARENT);
            AppMethodBeat.o(209513);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            AppMethodBeat.i(209514);
            super.onDraw(canvas);
            final int width;
            float startScroll;
            if (mTotal != 0) {
                // Integer division: 1080 across 3 tabs gives 360 per tab.
                width = getWidth() / mTotal;
                mPerItemWidth = width;
                // The pager's scroll beyond the selected page's resting point, scaled down by the
                // tab count because one page of pager scroll equals one tab width. Example: width
                // 1080, 3 tabs, margin 0, tab 1, scroll 1620 gives (1620 - 1080) / 3 = 180.
                startScroll = (mCurrentScroll - mSelectedTab * (getWidth() + mViewPager.getPageMargin())) / mTotal;
            } else {
                width = getWidth();
                mPerItemWidth = width;
                startScroll = mCurrentScroll;
            }

            Path path = mPath;
            // Reusing one Path avoids allocating during every draw.
            path.rewind();
            // Continuing the example with mWidthPercent 0.5: left = 360 + 90 + 180 = 630 and right
            // = 720 - 90 + 180 = 810, so the bar sits midway between tabs 1 and 2.
            float left = mSelectedTab * width + (width * (1 - mWidthPercent) / 2) + startScroll;
            float right = (mSelectedTab + 1) * width - (width * (1 - mWidthPercent) / 2) + startScroll;
            float top = getHeight() - mFooterLineHeight - mFooterTriangleHeight;
            float bottom = getHeight() - mFooterLineHeight;
            // The four points trace a rectangle of the strip height, drawn one pixel lower than
            // top and bottom.
            path.moveTo(left, top + 1);
            path.lineTo(right, top + 1);
            path.lineTo(right, bottom + 1);
            path.lineTo(left, bottom + 1);
            path.close();
            canvas.drawPath(path, mPaintFooterTriangle);
            AppMethodBeat.o(209514);
        }
    }
}
