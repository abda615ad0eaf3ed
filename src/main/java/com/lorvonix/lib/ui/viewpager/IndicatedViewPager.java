/*
 * Shows fragment pages in a ViewPager with a tab indicator, both taken from an inflated layout.
 * initViewPager must run before the other methods: it takes the page list from the config, builds
 * the adapter, registers this view as the pager's page listener and sets up the indicator. Page
 * events then go from the pager into this class, which updates the indicator first and then passes
 * each event to the config's listener. Each page is a PageInfo made with its Builder, and the
 * adapter has that PageInfo create its fragment once and keep it. The lookup and show methods turn
 * page ids into positions in the same list.
 */
package com.lorvonix.lib.ui.viewpager;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.ui.R;

import java.util.ArrayList;

public class IndicatedViewPager extends LinearLayout implements ViewPager.OnPageChangeListener {

    public static final int INVALID_TAB_ID = -1;
    /**
     * Put as true into the arguments of every PageInfo, so each fragment the adapter creates
     * carries this flag.
     */
    public static final String EXTRA_RESUME_FROM_VIEW_PAGER = "resume_from_view_pager";

    // UI
    protected ViewPagerCompat mPager;
    protected TitleIndicator mIndicator;

    // Data
    protected int mLastPage = 1;
    /**
     * Replaced by the config's list in initViewPager. The adapter and the indicator get that same
     * list object, so all three read the same pages.
     */
    protected ArrayList<PageInfo> mPages = new ArrayList<PageInfo>();

    /**
     * Created anew on each initViewPager call.
     */
    protected MyAdapter myAdapter = null;

    /**
     * Null until initViewPager runs. onPageScrolled reads it without a check; that works because
     * the page listener is registered in the same method that sets it.
     */
    private IndicatedViewPagerConfig config;
    public IndicatedViewPager(Context context) {
        super(context);
        AppMethodBeat.i(209468);
        initialization(context);
        AppMethodBeat.o(209468);
    }

    public IndicatedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(209469);
        initialization(context);
        AppMethodBeat.o(209469);
    }

    private void initialization(Context context) {
        AppMethodBeat.i(209470);
        // Clears any children before inflating, so the layout is the only content. The indicator
        // stays hidden until initViewPager configures it.
        removeAllViews();
        inflate(context, R.layout.layout_ui_common_indicated_view_pager, this);
        mIndicator = (TitleIndicator) findViewById(R.id.pagerindicator);
        mIndicator.setVisibility(View.GONE);
        AppMethodBeat.o(209470);
    }

    private void setIndicatorAtBottom() {
        AppMethodBeat.i(209471);
        // bringChildToFront moves a child to the end of its parent's child list. Only an indicator
        // that is the first child is moved, so in a linear parent it ends up after the pager.
        if (mIndicator != null && mIndicator.getParent() != null) {
            ViewGroup indicatorParent = (ViewGroup) mIndicator.getParent();
            View sibling0 = indicatorParent.getChildAt(0);
            if (sibling0 == mIndicator) {
                indicatorParent.bringChildToFront(mIndicator);
            }
        }
        AppMethodBeat.o(209471);
    }

    public void initViewPager(IndicatedViewPagerConfig config, FragmentManager fm, int selection) {
        AppMethodBeat.i(209472);
        this.config = config;
        // Negative selections become 0; larger ones are not clamped here.
        if (selection < 0) {
            selection = 0;
        }

        mPages = config.getPages();
        // A height of 0 or less, or a background color of 0, keeps the layout's own value.
        if (config.getIndicatorHeight() > 0) {
            mIndicator.getLayoutParams().height = config.getIndicatorHeight();
        }
        if (config.getIndicatorBgColor() != 0) {
            mIndicator.setBackgroundColor(config.getIndicatorBgColor());
        }
        if (config.getIndicatorPosition() == IndicatedViewPagerConfig.INDICATOR_POSITION.BOTTOM) {
            setIndicatorAtBottom();
        }
        mIndicator.setVisibility(View.VISIBLE);

        myAdapter = new MyAdapter(getContext(), fm, mPages);
        mPager = (ViewPagerCompat) findViewById(R.id.pager);
        // Removing the listener first keeps a single registration when initViewPager is called
        // more than once, so events are not forwarded twice.
        mPager.removeOnPageChangeListener(this);
        mPager.addOnPageChangeListener(this);
        mPager.setAdapter(myAdapter);
        mPager.setPageMargin(config.getPageMargin());

        // A limit outside 0..size keeps every page alive: a limit of 5 with 3 pages becomes 3.
        // ViewPager itself raises values below 1 to 1.
        if (config.getOffScreenLimit() >= 0 && config.getOffScreenLimit() <= mPages.size()) {
            mPager.setOffscreenPageLimit(config.getOffScreenLimit());
        } else {
            mPager.setOffscreenPageLimit(mPages.size());
        }

        // The indicator gets the pager and the same page list, so the tab count matches the page
        // count.
        mIndicator.init(selection, mPages, mPager, config);

        if (!config.isViewPagerScrollable()) {
            mPager.setViewTouchMode(true);
        }
        // Jumps to the starting page without animation.
        mPager.setCurrentItem(selection, false);

        mLastPage = selection;

        // Because getItemPosition returns POSITION_NONE, this makes the pager drop every item it
        // holds and instantiate it again through the new adapter.
        myAdapter.notifyDataSetChanged();
        mPager.invalidate();
        AppMethodBeat.o(209472);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {
        AppMethodBeat.i(209473);
        // Blending text color between tabs runs only when the config enables it.
        if (this.config.isSmoothTextColor()) {
            mIndicator.smooth(getCurrentPosition(), position, positionOffset);
        }
        // Turns the page index and offset into an absolute scroll distance: width 1080, margin 20,
        // position 2 and offset 300 px give 2 * 1100 + 300 = 2500 px.
        mIndicator.onScrolled(position
                * (mPager.getWidth() + mPager.getPageMargin())
                + positionOffsetPixels);

        if (config != null && config.getOnPageChangedListener() != null) {
            config.getOnPageChangedListener().onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        AppMethodBeat.o(209473);
    }

    @Override
    public void onPageSelected(int position) {
        AppMethodBeat.i(209474);
        // The indicator switches tabs before the config's listener is told.
        mIndicator.onSwitched(position);
        if (config != null && config.getOnPageChangedListener() != null) {
            config.getOnPageChangedListener().onPageSelected(position);
        }
        AppMethodBeat.o(209474);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        AppMethodBeat.i(209475);
        if (config != null && config.getOnPageChangedListener() != null) {
            config.getOnPageChangedListener().onPageScrollStateChanged(state);
        }
        AppMethodBeat.o(209475);
    }

    /**
     * Adapter over the shared page list; each fragment comes from its PageInfo, which keeps the
     * instance.
     */
    public class MyAdapter extends FragmentPagerAdapter {
        ArrayList<PageInfo> pages = null;
        Context context = null;

        MyAdapter(Context context, FragmentManager fm, ArrayList<PageInfo> pages) {
            super(fm);
            this.pages = pages;
            this.context = context;
        }

        @Override
        public Fragment getItem(int position) {
            AppMethodBeat.i(209444);
            // A position past the end of the list, or a null entry, gives null instead of a
            // fragment.
            if (pages == null || position >= pages.size()) {
                AppMethodBeat.o(209444);
                return null;
            }
            PageInfo pageInfo = pages.get(position);
            if (pageInfo == null) {
                AppMethodBeat.o(209444);
                return null;
            }
            // FragmentPagerAdapter calls getItem only when its FragmentManager has no fragment for
            // this position yet.
            Fragment fragment = pageInfo.createFragment(context);
            AppMethodBeat.o(209444);
            return fragment;
        }

        @Override
        public int getCount() {
            AppMethodBeat.i(209445);
            if (pages != null && pages.size() > 0) {
                int size = pages.size();
                AppMethodBeat.o(209445);
                return size;
            }
            AppMethodBeat.o(209445);
            return 0;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            AppMethodBeat.i(209446);
            super.destroyItem(container, position, object);
            AppMethodBeat.o(209446);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            AppMethodBeat.i(209447);
            PageInfo pageInfo = pages.get(position);
            // The superclass may return a fragment the FragmentManager already holds, for example
            // after state restore, instead of one from getItem. Writing it back keeps getFragment
            // pointing at the fragment actually shown.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            pageInfo.fragment = fragment;
            AppMethodBeat.o(209447);
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // Every item counts as gone on notifyDataSetChanged, so the pager destroys and
            // instantiates all of them again instead of keeping their positions.
            return POSITION_NONE;
        }
    }

    /**
     * One tab and its page: the text and icons the indicator shows, an optional tips view, the
     * fragment class with its arguments, and the fragment once it is made. Only its Builder
     * creates instances.
     */
    public static class PageInfo {
        // info to show
        private String text = null;
        private View tips;
        private int iconLeft;
        private int iconTop;
        private int iconRight;
        private int iconBottom;

        private Fragment fragment = null;
        private Class<? extends Fragment> fragmentClass = null;
        /**
         * Starts with EXTRA_RESUME_FROM_VIEW_PAGER set to true. The builder's put calls add to
         * this bundle, and putArgs can overwrite that key.
         */
        private Bundle args = null;
        private int id;

        private PageInfo() {
            AppMethodBeat.i(209465);
            args = new Bundle();
            args.putBoolean(EXTRA_RESUME_FROM_VIEW_PAGER, true);
            AppMethodBeat.o(209465);
        }

        View getTips() {
            return tips;
        }

        int getId() {
            return id;
        }

        String getText() {
            return text;
        }

        int getIconLeft() {
            return iconLeft;
        }

        int getIconTop() {
            return iconTop;
        }

        int getIconRight() {
            return iconRight;
        }

        int getIconBottom() {
            return iconBottom;
        }

        private Fragment createFragment(Context context) {
            AppMethodBeat.i(209466);
            if (fragment == null) {
                // Fragment.instantiate creates the class by name through its no-argument
                // constructor and attaches args. build guarantees fragmentClass is set. Later
                // calls return the kept instance.
                fragment = Fragment.instantiate(context, fragmentClass.getName(), args);
            }
            AppMethodBeat.o(209466);
            return fragment;
        }

        public Fragment getFragment() {
            return fragment;
        }

        /**
         * Every setter writes straight into one PageInfo, and build returns that same object.
         * Setters called after build still change it, and a second build returns the same
         * instance.
         */
        public static class Builder {

            PageInfo info;

            /**
             * The id is set here, and setId can replace it later.
             */
            public Builder(int id) {
                AppMethodBeat.i(209448);
                info = new PageInfo();
                setId(id);
                AppMethodBeat.o(209448);
            }

            public Builder setTips(View v) {
                AppMethodBeat.i(209449);
                info.tips = v;
                AppMethodBeat.o(209449);
                return this;
            }

            public Builder setId(int id) {
                AppMethodBeat.i(209450);
                info.id = id;
                AppMethodBeat.o(209450);
                return this;
            }

            public Builder setText(String text) {
                AppMethodBeat.i(209451);
                info.text = text;
                AppMethodBeat.o(209451);
                return this;
            }

            public Builder setIconLeft(int left) {
                AppMethodBeat.i(209452);
                info.iconLeft = left;
                AppMethodBeat.o(209452);
                return this;
            }

            public Builder setIconTop(int top) {
                AppMethodBeat.i(209453);
                info.iconTop = top;
                AppMethodBeat.o(209453);
                return this;
            }

            public Builder setIconRight(int right) {
                AppMethodBeat.i(209454);
                info.iconRight = right;
                AppMethodBeat.o(209454);
                return this;
            }

            public Builder setIconBottom(int bottom) {
                AppMethodBeat.i(209455);
                info.iconBottom = bottom;
                AppMethodBeat.o(209455);
                return this;
            }

            public Builder setFragmentClass(Class<? extends Fragment> fragmentClass) {
                AppMethodBeat.i(209456);
                info.fragmentClass = fragmentClass;
                AppMethodBeat.o(209456);
                return this;
            }

            public Builder putFloatArg(String key, float value) {
                AppMethodBeat.i(209457);
                info.args.putFloat(key, value);
                AppMethodBeat.o(209457);
                return this;
            }

            public Builder putDoubleArg(String key, double value) {
                AppMethodBeat.i(209458);
                info.args.putDouble(key, value);
                AppMethodBeat.o(209458);
                return this;
            }

            public Builder putBooleanArg(String key, boolean value) {
                AppMethodBeat.i(209459);
                info.args.putBoolean(key, value);
                AppMethodBeat.o(209459);
                return this;
            }

            public Builder putStringArg(String key, String value) {
                AppMethodBeat.i(209460);
                info.args.putString(key, value);
                AppMethodBeat.o(209460);
                return this;
            }

            public Builder putIntArg(String key, int value) {
                AppMethodBeat.i(209461);
                info.args.putInt(key, value);
                AppMethodBeat.o(209461);
                return this;
            }

            public Builder putLongArg(String key, long value) {
                AppMethodBeat.i(209462);
                info.args.putLong(key, value);
                AppMethodBeat.o(209462);
                return this;
            }

            public Builder putArgs(Bundle bundle) {
                AppMethodBeat.i(209463);
                info.args.putAll(bundle);
                AppMethodBeat.o(209463);
                return this;
            }

            public PageInfo build() {
                AppMethodBeat.i(209464);
                // A page needs both a fragment class and text; if either is missing, build throws
                // a RuntimeException.
                if (info.fragmentClass == null) {
                    RuntimeException runtimeException = new RuntimeException("no fragment class specified in the pageInfo");
                    AppMethodBeat.o(209464);
                    throw runtimeException;
                }

                if (info.text == null) {
                    RuntimeException runtimeException = new RuntimeException("no text specified to show in the pageInfo");
                    AppMethodBeat.o(209464);
                    throw runtimeException;
                }
                PageInfo pageInfo = info;
                AppMethodBeat.o(209464);
                return pageInfo;
            }
        }
    }


    /**
     * Scans in list order, so with duplicate ids the first match wins; an unknown id gives null.
     */
    public PageInfo getPageInfoById(int id) {
        AppMethodBeat.i(209476);
        if (mPages == null) {
            AppMethodBeat.o(209476);
            return null;
        }
        int size = mPages.size();
        for (int i = 0; i < size; i++) {
            PageInfo pi = mPages.get(i);
            if (pi.getId() == id) {
                AppMethodBeat.o(209476);
                return pi;
            }
        }
        AppMethodBeat.o(209476);
        return null;
    }

    public PageInfo getCurPageInfo() {
        AppMethodBeat.i(209477);
        if (mPages == null) {
            AppMethodBeat.o(209477);
            return null;
        }
        // Needs initViewPager to have run, because mPager is only looked up there.
        int curPosition = mPager.getCurrentItem();
        PageInfo pageInfo = mPages.get(curPosition);
        AppMethodBeat.o(209477);
        return pageInfo;
    }

    public int getCurrentPosition() {
        AppMethodBeat.i(209478);
        // Returns -1 only when the page list is null, which happens only if the config supplied
        // null.
        if (mPages == null) {
            AppMethodBeat.o(209478);
            return -1;
        }
        int curPosition = mPager.getCurrentItem();
        AppMethodBeat.o(209478);
        return curPosition;
    }

    public void showTips(int pageId) {
        AppMethodBeat.i(209479);
        // An unknown id gives -1, which is passed to the indicator unchanged.
        int position = getPosition(pageId);
        showTipsByPosition(position);
        AppMethodBeat.o(209479);
    }

    public void showTipsByPosition(int position) {
        AppMethodBeat.i(209480);
        mIndicator.updateChildTips(position, true);
        AppMethodBeat.o(209480);
    }

    public void hideTips(int pageId) {
        AppMethodBeat.i(209481);
        int position = getPosition(pageId);
        hideTipsByPosition(position);
        AppMethodBeat.o(209481);
    }

    public void hideTipsByPosition(int position) {
        AppMethodBeat.i(209482);
        mIndicator.updateChildTips(position, false);
        AppMethodBeat.o(209482);
    }

    public int getPosition(int pageId) {
        AppMethodBeat.i(209483);
        // Returns the index of the first page with this id, or -1 if there is none.
        int size = mPages.size();
        for (int i = 0; i < size; i++) {
            PageInfo pi = mPages.get(i);
            if (pi.getId() == pageId) {
                AppMethodBeat.o(209483);
                return i;
            }
        }
        AppMethodBeat.o(209483);
        return -1;
    }

    public void showPage(int pageId) {
        AppMethodBeat.i(209484);
        // An unknown id gives -1, which showPageByPosition ignores, so nothing changes.
        int position = getPosition(pageId);
        showPageByPosition(position);
        AppMethodBeat.o(209484);
    }

    public void showPageByPosition(int position) {
        AppMethodBeat.i(209485);
        // Positions out of range are ignored. A valid one jumps without animation and, if the page
        // changes, fires onPageSelected through this view's listener.
        if (position >= 0 && position < mPages.size()) {
            mPager.setCurrentItem(position, false);
        }
        AppMethodBeat.o(209485);
    }
}
