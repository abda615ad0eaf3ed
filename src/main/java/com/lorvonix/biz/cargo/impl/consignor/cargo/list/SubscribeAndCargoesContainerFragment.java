/*
 * Hosts a subscribed-route page and a same-day cargo page in a pager that cannot be swiped,
 * switched by tabs in the title bar. The currentTab field records the chosen page. It decides
 * whether the ad banner scrolls, whether refresh reaches the cargo page, and whether the subscribe
 * page is told it is visible. Between onStart and onStop the fragment listens for EventBus rate-ad
 * events and for a home-lifecycle broadcast that triggers refresh. The ad holder fetches guide
 * content on every resume and again on each rate-ad event.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.list;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fentadex.ymm.widget.ControllableViewPager;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.consignor.ui.ConsignorSubscribeFragment;
import com.lorvonix.biz.cargo.impl.plugin.PluginTabFragment;
import com.lorvonix.biz.cargo.impl.util.TrackUtil;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.AdMemberHolder;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.search.RateAdRefershEvent;
import com.lorvonix.biz.maintab.IMainTabFragment;
import com.lorvonix.lib.commonbusiness.merge.ui.pager.SimplePagerFragAdapter;
import com.lorvonix.lib.log.statistics.Ymmlog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubscribeAndCargoesContainerFragment extends PluginTabFragment implements IMainTabFragment {
    private static final int TAB_SUBSCRIBE = 0;
    private static final int TAB_CARGOES = 1;

    private View rootView;
    private CargoCommonTitleBar titleBar;
    private ConsignorSubscribeFragment subscribeFragment;
    private XFindGoodsContainerFragment findGoodsFragment;

    private ControllableViewPager mPager;
    /**
     * Holds a pager index: TAB_SUBSCRIBE is 0 and TAB_CARGOES is 1, which matches the order the
     * pages are added to the adapter.
     */
    private int currentTab = TAB_SUBSCRIBE;
    /**
     * Set only by onTabVisible and false until then, so the subscribe page gets false from a tab
     * switch until the host reports this fragment visible.
     */
    private boolean isVisibleUser;

    public void setTabParam(String param) {
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //点击物理返回键时是否消费此次事件,true代表消费
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TrackUtil.cargoListTrackStart();
        rootView = getOutterInflater().inflate(R.layout.cargo_hcb_subscribe_cargo_list_container, container, false);
        mPager = (ControllableViewPager) rootView.findViewById(R.id.fragment_pager);
        // With swiping off, the page changes only through the title-bar tabs, so currentTab cannot
        // drift from the page on screen.
        mPager.setSwipeEnabled(false);
        // A rebuilt view shows page 0, so the field is reset to the subscribe tab to match it.
        currentTab = TAB_SUBSCRIBE;

        SimplePagerFragAdapter adapter = new SimplePagerFragAdapter(getChildFragmentManager());
        //订阅路线

        subscribeFragment = ConsignorSubscribeFragment.newInstance(false);
        subscribeFragment.setOutterContext(getOutterContext());

        // 查找货源
        findGoodsFragment = XFindGoodsContainerFragment.newInstance(false);
        findGoodsFragment.setOutterContext(getOutterContext());

        // The order sets the pager indices: the subscribe page is 0 and the cargo page is 1.
        adapter.addFrags(subscribeFragment, findGoodsFragment);

        mPager.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The ad scrolls only when this fragment is visible and the cargo tab is current; until
        // onViewCreated creates adHolder the call does nothing.
        scrollAdState(isVisibleToUser && currentTab == TAB_CARGOES);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        titleBar = view.findViewById(R.id.common_title_bar);
        // Tab 0 starts selected, matching the subscribe page the pager first shows.
        titleBar.setTabs(new String[]{"订阅路线", "当天货源"}, 0, new CargoCommonTitleBar.OnTabChoseListener() {
            @Override
            public void onTabChose(int position, String title) {
                // Any position other than 0 is treated as the cargo tab.
                if(position == 0){
                    scrollAdState(false);
                    currentTab = SubscribeAndCargoesContainerFragment.TAB_SUBSCRIBE;
                    mPager.setCurrentItem(currentTab, false);
                    // On the subscribe tab this refresh does nothing, since refresh only acts for
                    // TAB_CARGOES.
                    refresh();
                }else {
                    scrollAdState(true);
                    currentTab = SubscribeAndCargoesContainerFragment.TAB_CARGOES;
                    mPager.setCurrentItem(currentTab, false);
                    refresh();
                }

                if (subscribeFragment != null) {
                    // Picking tab 0 while the host has marked this fragment visible sends true;
                    // picking the cargo tab sends false.
                    subscribeFragment.onTabVisible(isVisibleUser && currentTab == TAB_SUBSCRIBE);
                }
            }
        });

        adHolder = AdMemberHolder.GENERATOR.generate(view.findViewById(R.id.rl_scroll_message));
        // Created here so that onStart, which runs after view creation, has a receiver to
        // register.
        refreshReceiver = new RefreshReceiver();
    }

    private AdMemberHolder adHolder;
    private void scrollAdState(boolean on) {
        if(adHolder!=null){
            adHolder.scrollAdState(on);
        }
    }

    private RefreshReceiver refreshReceiver;

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        // Registered together with EventBus here and both released in onStop, so events and
        // broadcasts arrive only while the fragment is started.
        getContext().registerReceiver(refreshReceiver, new IntentFilter("com.wlqq4consignor.intent.action.HomeFragmentLifeListener"));
    }

    @Override
    public void onResume() {
        super.onResume();
        if(adHolder!=null) {
            // Asks for guide content again each time the fragment resumes.
            adHolder.fetchGuide(getOutterContext(), 2, 209);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTipCallBack(RateAdRefershEvent event){
        if(event!=null){
            // Passes the event's starts value along in a separate guide fetch.
            adHolder.fetchGuide(getOutterContext(), 2, 113, event.getStarts());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing stops the ad from scrolling whichever tab is current.
        scrollAdState(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        getContext().unregisterReceiver(refreshReceiver);
        EventBus.getDefault().unregister(this);
    }

    public void refresh() {
        // Only the cargo page is refreshed; the subscribe page is never refreshed from here.
        if (currentTab == TAB_CARGOES) {
            if (findGoodsFragment != null) {
                findGoodsFragment.refresh();
            }
        }
    }

    public void onTabVisible(boolean isVisibleUser) {
        // The new visibility is applied to the ad before the field is stored; the subscribe page
        // then gets true only when it is the current tab.
        scrollAdState(isVisibleUser && currentTab == TAB_CARGOES);
        this.isVisibleUser = isVisibleUser;

        if (subscribeFragment != null) {
            Ymmlog.i("subscribe_hall","SubscribeAndCargoesContainerFragment-onTabVisible" + isVisibleUser);
            subscribeFragment.onTabVisible(this.isVisibleUser && currentTab == TAB_SUBSCRIBE);
        }
    }

    private class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.wlqq4consignor.intent.action.HomeFragmentLifeListener")) {
                // The action was already filtered at registration, but a refresh still needs both
                // the matching service_name extra and the event "visible".
                if ("ShipperFindCargoService".equals(intent.getStringExtra("service_name"))) {
                    String event = intent.getStringExtra("event");
                    if ("visible".equals(event)) {
                        refresh();
                    }
                }
            }
        }
    }
}
