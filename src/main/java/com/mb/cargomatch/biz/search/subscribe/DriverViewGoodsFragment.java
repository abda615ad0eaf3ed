/*
 * Subscription list fragment on top of ViewGoodsFragment, using a CargoListAdapter. When the
 * showGuide argument is set, the first data change posts a one-time guide anchored on the first
 * cargo card. A ShowBottomApexNoticeEvent shows a countdown float banner that scrolls to the top
 * and refreshes when tapped. A RefreshEvent only marks the list stale, and onResume performs the
 * refresh. Arguments from newInstance are read back in createAdapter, which also wires the guide.
 */
package com.mb.cargomatch.biz.search.subscribe;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mb.cargomatch.R;
import com.mb.cargomatch.biz.search.subscribe.impl.event.ShowBottomApexNoticeEvent;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.guide.SubscribeGuideHelper;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.mb.cargomatch.common.list.CargoListAdapter;
import com.mb.cargomatch.common.list.list.ViewGoodsFragment;
import com.mb.cargomatch.common.list.viewholder.DaVinciCargoHolder;
import com.mb.cargomatch.common.ui.components.FloatView;
import com.lorvonix.biz.cargomatch.ui.guide.base.GuideHelper;
import com.mb.cargomatch.common.ui.guide.base.IGuideComponent;
import com.lorvonix.biz.cargo.impl.common.accessibility.FontScaleConfig;
import com.lorvonix.biz.host.api.cargo.RefreshEvent;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.util.Numbers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DriverViewGoodsFragment extends ViewGoodsFragment {
    public static final String EXTRA_SHOW_GUIDE = "extra_show_guide";
    public static final String EXTRA_PAGE_SOURCE = "extra_page_source";


    private CargoListAdapter adapter;
    private GuideHelper mGuideHelper;
    private FloatView mFloatView;

    private String mPageSource;

    /**
     * 是否需要展示引导
     */
    private boolean showGuide;

    /**
     * 引导是否已展示过
     */
    private boolean hasShowGuide;

    private boolean needRefresh = false;// 判断是否需要刷新

    RecyclerView.OnScrollListener quoteScrollListener;//报价入口监听

    /**
     * Packs the four arguments into the fragment's Bundle. showGuide and pageSource are read back
     * in createAdapter.
     */
    public static DriverViewGoodsFragment newInstance(@NonNull String const_list_page_name, String const_list_tab_name, boolean showGuide, String pageSource) {
        DriverViewGoodsFragment fragment = new DriverViewGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("GOODS_LIST_PAGE_NAME", const_list_page_name);
        bundle.putString("GOODS_LIST_TAB_NAME", const_list_tab_name);
        bundle.putBoolean(EXTRA_SHOW_GUIDE, showGuide);
        bundle.putString(EXTRA_PAGE_SOURCE, pageSource);
        fragment.setArguments(bundle);

        return fragment;
    }

    protected int getLayoutId() {
        return R.layout.fragment_view_goods_subscribe;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mFloatView = view.findViewById(R.id.second_view);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowBottomApexNoticeEvent event) {
        // Events that arrive before onViewCreated has bound the float view are ignored.
        if (mFloatView == null)
            return;
        // Both this fragment's pageName and the event's page name must equal subscribe_cargolist.
        // Events for other pages are dropped.
        if ("subscribe_cargolist".equals(pageName) && "subscribe_cargolist".equals(event.getPageName())) {
            mFloatView.setContent(event.getGuideText(), event.getGuideTimeSeconds());
            mFloatView.setPageName(pageName);
            mFloatView.startCountDown(10);
            mFloatView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mFloatView.setVisibility(View.GONE);
                    scrollToTop();
                    refreshList();
                    // A tap hides the banner, jumps to the top, reloads the list and records a tap
                    // on the tip_dispatch element.
                    CMModuleHelper.getTracker().tap(pageName,"tip_dispatch").region("Contents").track();
                }
            });
        }
    }

    @Override
    protected RecyclerViewAdapter createAdapter() {
        adapter = new CargoListAdapter(getReportPageName(), null);
        adapter.setItemReporter(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // mPageSource is also set here, and getExtraTrackParams depends on it.
            showGuide = bundle.getBoolean(EXTRA_SHOW_GUIDE);
            mPageSource = bundle.getString(EXTRA_PAGE_SOURCE);
        }
        if (showGuide) {
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    // hasShowGuide is set only inside the posted runnable. Two onChanged calls
                    // before it runs can post two runnables; the second showGuide call then
                    // dismisses the first guide.
                    if (hasShowGuide) {
                        return;
                    }
                    // Posting lets the RecyclerView lay out row 0 before the holder lookup. If the
                    // first holder is not a DaVinciCargoHolder, no guide appears, and the flag is
                    // still set, so it is never retried.
                    mRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            hasShowGuide = true;
                            RecyclerView.ViewHolder firstHolder = mRecyclerView.findViewHolderForAdapterPosition(0);
                            if (firstHolder instanceof DaVinciCargoHolder) {
                                showGuide((DaVinciCargoHolder) firstHolder);
                            }
                        }
                    });
                }
            });
        }
        return adapter;
    }

    @Override
    protected void initListView(final View view) {
        super.initListView(view);

        // The listener is attached only if addOnScrollQuoteEnterListener was called before
        // initListView runs, as the activity does right after newInstance. A later call does not
        // reach the list.
        if (quoteScrollListener != null) {
            mRecyclerView.addOnScrollListener(quoteScrollListener);
        }
    }

    public void addOnScrollQuoteEnterListener(RecyclerView.OnScrollListener onScrollQuoteEnterListener) {
        this.quoteScrollListener = onScrollQuoteEnterListener;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdapter != null && mAdapter instanceof CargoListAdapter) {
            ((CargoListAdapter) mAdapter).setBigFontSize(FontScaleConfig.shouldShowBigFont());
        }
        // The refresh deferred by onMessageEvent happens here, once, and then the flag is cleared.
        if (needRefresh) {
            refreshList();
            needRefresh = false;
        }

    }

    @Subscribe
    public void onMessageEvent(RefreshEvent event) {
        needRefresh = true;
    }


    public void showGuide(DaVinciCargoHolder holder) {
        // Any earlier guide is dismissed first, so only one is on screen at a time.
        if (mGuideHelper != null) {
            mGuideHelper.dismiss();
        }

        final View guideView = holder.getClickView();
        // Passes the same activity, the number 4, and the card's click view as anchor, centred and
        // anchored at the bottom.
        mGuideHelper = SubscribeGuideHelper.show(getActivity(), 4, guideView,
                IGuideComponent.Companion.getALIGN_CENTER(),
                IGuideComponent.Companion.getANCHOR_BOTTOM(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the guide forwards a click to the card's own click view.
                        guideView.performClick();
                    }
                });
    }

    @Override
    public Map<String, Object> getExtraTrackParams() {
        Map<String, Object> data = new HashMap<>();
        // Linetype is parsed from the page source, with 1 passed as the fallback value.
        data.put("Linetype", Numbers.parseIntegerSafely(mPageSource, 1));
        return data;
    }

}
