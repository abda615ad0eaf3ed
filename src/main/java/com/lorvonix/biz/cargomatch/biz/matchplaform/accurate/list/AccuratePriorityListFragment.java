/*
 * Hosts the priority cargo list: onCreateView stacks a header status view above a container
 * holding AccuratePriorityComponent's list and a floating refresh banner. Data is requested on the
 * first visible start, when the tab becomes visible, through process(), and when the banner is
 * tapped. A sticky PriorityPublishNotifyEvent either reloads at once when the list is short or
 * shows the banner. The inner handler H then counts the banner down once per second through the
 * shared time field, where a value below zero means hidden. EventBus registration starts in
 * onResume and lasts until onDestroy.
 */
package com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.list;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.base.ITabVisible;
import com.lorvonix.biz.cargo.impl.plugin.PluginTabFragment;
import com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.event.AccuratePriorityRefreshEvent;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.PriorityPublishNotifyEvent;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.AccuratePriorityConfig;
import com.lorvonix.biz.cargomatch.ui.list.components.CargoListComponentsManager;
import com.lorvonix.biz.cargomatch.ui.list.components.ComponentInputParam;
import com.lorvonix.biz.cargomatch.ui.list.components.IComponentFactory;
import com.lorvonix.biz.cargomatch.ui.list.components.biz.AccuratePriorityComponent;
import com.lorvonix.biz.cargomatch.ui.list.viewholder.AccuratePriorityViewHolder;
import com.lorvonix.biz.cargomatch.ui.widgets.list.CargoBaseListWidget;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.voice.widget.util.Utils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccuratePriorityListFragment extends PluginTabFragment implements ITabVisible, Processable{

    public static final String PAGE_NAME = "exact_main_cargolist";
    private static final String TAG = AccuratePriorityListFragment.class.getSimpleName();

    /**
     * Last tab visibility reported by onTabVisible; once true, every later onStart reloads.
     */
    private boolean visible;
    /**
     * Banner countdown in seconds. The value -1 marks it dismissed, so the next H tick hides the
     * banner and stops rescheduling.
     */
    private int time;

    private View layout_refresh;
    private TextView refresh_tv;
    private View close_iv;
    /**
     * These three config values are read once in onCreateView; config changes are picked up only
     * when the view is recreated.
     */
    private String priorGoodCargoRemindTitle;
    private int suspensionTime;
    private int validCargoNum;

    /**
     * Cleared only after the first load in onStart, so the per-ancestor visibility check applies
     * to the first start alone.
     */
    private boolean firstVisible = true;
    AccuratePriorityStatusView statusView;
    private AccuratePriorityComponent accuratePriorityComponent;

    private H mH = new H(this);

    public AccuratePriorityListFragment() {
    }

    /**
     * The arguments bundle is empty, and the fragment reads nothing from it.
     */
    public static AccuratePriorityListFragment newInstance() {
        Bundle args = new Bundle();
        AccuratePriorityListFragment fragment = new AccuratePriorityListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        LinearLayout containerLayout = new LinearLayout(getOutterContext());
        containerLayout.setOrientation(LinearLayout.VERTICAL);

        AccuratePriorityConfig config = AccuratePriorityConfig.getConfig();
        // With an empty config title the field stays null, and refresh_tv is given null text,
        // which shows as empty.
        if (!TextUtils.isEmpty(config.priorGoodCargoRemindTitle)) {
            priorGoodCargoRemindTitle = config.priorGoodCargoRemindTitle;
        }
        suspensionTime = config.suspensionTime;
        validCargoNum = config.validCargoNum;

        // Inflated with the context from PluginCargoContextUtil rather than with the inflater
        // passed in.
        View content = LayoutInflater.from(PluginCargoContextUtil.get()).inflate(R.layout.layout_accurate_priority_list_container, null);
        RelativeLayout layout_container = content.findViewById(R.id.layout_container);
        layout_refresh = content.findViewById(R.id.layout_refresh);
        refresh_tv = content.findViewById(R.id.refresh_tv);
        close_iv = content.findViewById(R.id.close_iv);

        refresh_tv.setText(priorGoodCargoRemindTitle);
        layout_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the banner reloads the list, jumps to the top, and sets time to -1 so
                // any pending tick hides the banner and ends the countdown.
                accuratePriorityComponent.requestDataToRender(getOutterContext());
                accuratePriorityComponent.scrollToTopWithoutAnim();

                time = -1;
                layout_refresh.setVisibility(View.GONE);
            }
        });
        close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close only dismisses the banner; unlike a tap on the banner, it triggers no
                // reload.
                time = -1;
                layout_refresh.setVisibility(View.GONE);
            }
        });

        final String key = AccuratePriorityComponent.class.getSimpleName();

        statusView = new AccuratePriorityStatusView(getOutterContext());
        statusView.setBackgroundResource(R.drawable.bg_priority_header);

        IComponentFactory factory = CargoListComponentsManager.getInstance().getIComponentFactory(key);
        // The factory is looked up by the component's simple class name, the same key handed to
        // ComponentInputParam below.
        accuratePriorityComponent = new AccuratePriorityComponent(factory.getComponentInfo());

        accuratePriorityComponent.initView(
                getOutterContext(),
                ComponentInputParam.build(key, "")
                        .setPageName(PAGE_NAME));
        // Header texts and icons follow the list as the component reports scroll-state changes.
        accuratePriorityComponent.setOnScrollStateChangedListener((String headTitle, String headSubtitle, String iconOldFirst, String iconOldSecond) -> {
            statusView.setHead(headTitle, headSubtitle);
            statusView.setIconOld(iconOldFirst, iconOldSecond);
        });

        containerLayout.addView(statusView);

        layout_container.addView(accuratePriorityComponent.getView());
        containerLayout.addView(content);

        return containerLayout;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loads either on the first start when this fragment and all its parents report visible,
        // or whenever visible was set earlier. For example, a hidden tab's first onStart loads
        // nothing, but after onTabVisible(true) each later onStart reloads.
        if ((firstVisible && getReliableUserVisibleHint(this))
                || visible) {
            firstVisible = false;
            visible = true;
            accuratePriorityComponent.requestDataToRender(getOutterContext());
        }
    }

    /**
     * Walks this fragment and every ancestor; any one returning false from
     * getUserVisibleHint makes the result false.
     */
    private boolean getReliableUserVisibleHint(Fragment fragment) {
        // 逐级检查自身及所有父 Fragment
        Fragment parentFragment = fragment;
        while (parentFragment != null) {
            if (!parentFragment.getUserVisibleHint()) {
                return false;
            }
            parentFragment = parentFragment.getParentFragment();
        }
        return true;
    }

    @Override
    public void onTabVisible(boolean visible) {
        this.visible = visible;
        // Also requires isVisible(), so a tab shown before its view is visible only records the
        // flag and loads on the next onStart.
        if (this.visible && isVisible() && accuratePriorityComponent != null) {
            accuratePriorityComponent.requestDataToRender(getOutterContext());
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventSticky(PriorityPublishNotifyEvent event) {
        // getItemCount() - 1 is compared with validCargoNum. With validCargoNum 5, five items (4
        // after subtracting) reload and scroll to the top immediately, while six items show the
        // banner instead.
        if (accuratePriorityComponent.mAdapter.getItemCount() - 1 < validCargoNum) {
            accuratePriorityComponent.requestDataToRender(getOutterContext());
            accuratePriorityComponent.scrollToTopWithoutAnim();
        } else {
            // Banner offset in dp: 40 by default, or 250 when the first visible row is an
            // AccuratePriorityViewHolder.
            int topMargin = 40;
            if (accuratePriorityComponent.getView() instanceof CargoBaseListWidget) {
                RecyclerView rv_list = ((CargoBaseListWidget) accuratePriorityComponent.getView()).getRecyclerView();
                RecyclerView.LayoutManager layoutManager = rv_list.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    int firstVisiblePosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    View child = layoutManager.findViewByPosition(firstVisiblePosition);
                    if (child != null && rv_list.getChildViewHolder(child) instanceof AccuratePriorityViewHolder) {
                        topMargin = 250;
                    }
                }
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout_refresh.getLayoutParams();
            layoutParams.topMargin = Utils.dip2px(getContext(), topMargin);
            // With suspensionTime 3, ticks take time 3→2→1→0→-1 at one-second steps, and the next
            // tick hides the banner about four seconds after it appears. Calling removeMessages
            // first keeps a single countdown chain when events repeat.
            time = suspensionTime;
            mH.removeMessages(0);
            mH.sendEmptyMessage(0);
            layout_refresh.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AccuratePriorityRefreshEvent event) {
        // Same effect as the close button; the next H tick sees -1 and stops.
        time = -1;
        layout_refresh.setVisibility(View.GONE);
    }

    /**
     * Reloads only while LifecycleUtils reports the outer context active and the component exists,
     * so calls after teardown are ignored.
     */
    @Override
    public void process() {
        if (LifecycleUtils.isActive(getOutterContext())
                && accuratePriorityComponent != null) {
            accuratePriorityComponent.requestDataToRender(getOutterContext());
        }
    }

    /**
     * One message is one tick: a negative time hides the banner, and any other value is
     * decremented and rescheduled one second later. As a non-static inner class it reads time and
     * mH of the enclosing fragment directly; the weak reference serves only the null check and
     * layout_refresh.
     */
    class H extends Handler {
        private final WeakReference<AccuratePriorityListFragment> mFragment;

        public H(AccuratePriorityListFragment fragment) {
            mFragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AccuratePriorityListFragment fragment = mFragment.get();
            if (fragment == null) {
                return;
            }
            if (time < 0) {
                fragment.layout_refresh.setVisibility(View.GONE);
            } else {
                time--;
                mH.sendEmptyMessageDelayed(0, 1000);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guarded because onResume runs repeatedly; a pending sticky PriorityPublishNotifyEvent is
        // delivered right after the first registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending ticks before unregistering, so no countdown outlives the fragment.
        mH.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
