/*
 * Shows cargo in a RecyclerView through a CargoListAdapter, with sticky headers and an optional
 * scroll listener supplied by the host. When the arguments ask for it, the first adapter change
 * triggers a one-time guide anchored on the first item's click area, and tapping the guide
 * forwards the click to that item. A RefreshEvent only sets a flag. The reload happens on the next
 * onResume, which also reapplies the big-font setting to the adapter.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.list;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.common.accessibility.FontScaleConfig;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.guide.SubscribeGuideHelper;
import com.lorvonix.biz.cargomatch.common.list.CargoListAdapter;
import com.lorvonix.biz.cargomatch.common.list.list.StickHeaderItemDecoration;
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsFragment;
import com.lorvonix.biz.cargomatch.ui.guide.base.GuideHelper;
import com.lorvonix.biz.cargomatch.ui.guide.base.IGuideComponent;
import com.lorvonix.biz.cargomatch.ui.list.viewholder.DaVinciCargoHolder;
import com.lorvonix.biz.host.api.cargo.RefreshEvent;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewAdapter;

import org.greenrobot.eventbus.Subscribe;

public class DriverViewGoodsFragment extends ViewGoodsFragment {

    /**
     * Set through addOnScrollQuoteEnterListener and added to the list in initListView. Setting it
     * after initListView has run does not attach it to the current RecyclerView.
     */
    RecyclerView.OnScrollListener quoteScrollListener;

    /**
     * Holds the guide currently on screen, so showGuide can dismiss it before showing another.
     */
    private GuideHelper mGuideHelper;

    // 是否展示引导
    private boolean showGuide;
    // 引导已展示
    private boolean hasShowGuide;

    /**
     * The same instance createAdapter returns. initListView hands it to the sticky-header
     * decoration, so it relies on this field being set by then.
     */
    private CargoListAdapter adapter;

    /**
     * Set by onMessageEvent and cleared in onResume after the reload. Several RefreshEvents
     * between two resumes therefore cause a single refresh.
     */
    private boolean needRefresh = false;

    public static final String EXTRA_SHOW_GUIDE = "extra_show_guide";

    public static DriverViewGoodsFragment newInstance(String tabName, String tabShowName) {
        AppMethodBeat.i(233793);
        DriverViewGoodsFragment baseListViewGoodsFragment = newInstance(tabName, tabShowName, false);
        AppMethodBeat.o(233793);
        return baseListViewGoodsFragment;
    }
    /**
     * The arguments carry the page name, the tab label and the guide flag; createAdapter reads
     * EXTRA_SHOW_GUIDE back from them.
     */
    public static DriverViewGoodsFragment newInstance(String tabName, String tabShowName, boolean showGuide) {
        AppMethodBeat.i(233794);
        DriverViewGoodsFragment fragment = new DriverViewGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("GOODS_LIST_PAGE_NAME", tabName);
        bundle.putString("GOODS_LIST_TAB_NAME", tabShowName);
        bundle.putBoolean(EXTRA_SHOW_GUIDE, showGuide);
        fragment.setArguments(bundle);
        AppMethodBeat.o(233794);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AppMethodBeat.i(233795);
        super.onViewCreated(view, savedInstanceState);
        AppMethodBeat.o(233795);
    }

    @Override
    protected RecyclerViewAdapter createAdapter() {
        AppMethodBeat.i(233796);
        adapter = new CargoListAdapter(getReportPageName(), null);
        adapter.setItemReporter(this);
        Bundle bundle = getArguments();
        // Missing arguments count as no guide.
        showGuide = bundle != null && bundle.getBoolean(EXTRA_SHOW_GUIDE);
        if (showGuide) {
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    AppMethodBeat.i(233791);
                    // onChanged can fire on every full data change; hasShowGuide lets only the
                    // changes before the first posted run schedule the guide.
                    if (hasShowGuide) {
                        AppMethodBeat.o(233791);
                        return;
                    }
                    // The lookup is posted rather than run at once, so it happens after the
                    // current change notification has been handled.
                    mRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            AppMethodBeat.i(233790);
                            // Set before the lookup. If position 0 has no holder, or the holder is
                            // not a DaVinciCargoHolder, the guide is skipped for good and never
                            // retried.
                            hasShowGuide = true;
                            RecyclerView.ViewHolder viewHolderByPosition = mRecyclerView.findViewHolderForAdapterPosition(0);
                            if (viewHolderByPosition instanceof DaVinciCargoHolder) {
                                showGuide((DaVinciCargoHolder) viewHolderByPosition);
                            }
                            AppMethodBeat.o(233790);
                        }
                    });
                    AppMethodBeat.o(233791);
                }
            });
        }
        AppMethodBeat.o(233796);
        return adapter;
    }

    @Override
    protected void initListView(View rootView) {
        AppMethodBeat.i(233797);
        super.initListView(rootView);
        new StickHeaderItemDecoration(adapter).attachToRecyclerView(mRecyclerView);
        if (quoteScrollListener != null) {
            mRecyclerView.addOnScrollListener(quoteScrollListener);
        }
        AppMethodBeat.o(233797);
    }

    public void addOnScrollQuoteEnterListener(RecyclerView.OnScrollListener listener) {
        this.quoteScrollListener = listener;
    }

    @Override
    public void onResume() {
        AppMethodBeat.i(233798);
        super.onResume();
        // Re-read on each resume, so a font change made elsewhere, such as on the page opened from
        // FontScaleConfigHolder, applies when the user returns.
        if (mAdapter != null && mAdapter instanceof CargoListAdapter) {
            ((CargoListAdapter) mAdapter).setBigFontSize(FontScaleConfig.shouldShowBigFont());
        }
        if (needRefresh) {
            refreshList();
            needRefresh = false;
        }
        AppMethodBeat.o(233798);
    }


    /**
     * Only flags the list. Reloading waits for the next onResume instead of running while the
     * fragment may be off screen.
     */
    @Subscribe
    public void onMessageEvent(RefreshEvent refreshEvent) {
        needRefresh = true;
    }

    public void showGuide(DaVinciCargoHolder holder) {
        AppMethodBeat.i(233799);
        if (mGuideHelper != null) {
            mGuideHelper.dismiss();
        }
        // 在第一条货源的点击区域上展示新手引导
        View clickView = holder.getClickView();
        // The guide is placed against clickView using ALIGN_CENTER and ANCHOR_BOTTOM. Its click
        // listener replays a click on clickView, so tapping the guide does what tapping the first
        // item does.
        mGuideHelper = SubscribeGuideHelper.show(getActivity(), 4, clickView, IGuideComponent.Companion.getALIGN_CENTER(),
                IGuideComponent.Companion.getANCHOR_BOTTOM()
                , new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppMethodBeat.i(233792);
                        clickView.performClick();
                        AppMethodBeat.o(233792);
                    }
                });
        AppMethodBeat.o(233799);
    }

}
