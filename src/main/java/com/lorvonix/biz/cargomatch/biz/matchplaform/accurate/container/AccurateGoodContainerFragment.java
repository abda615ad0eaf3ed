/*
 * Hosts either a native priority-cargo list or a React Native upload page in one child container.
 * The choice comes from a launch flag or from the presenter's answer. initData shows loading and
 * then either forces the upload page or asks the presenter, whose result arrives in onPageUpdate.
 * Each swap replaces the child under one tag and records mCurrentPage. Event-bus messages go
 * through doOnEventReceived, which uses mCurrentPage to finish the activity, switch to the list,
 * or make the visible list process. A placeholder view shows errors and retries the lookup, and
 * the lifecycle and visibility hooks send page-view and duration tracking.
 */
package com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.container;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.mb.framework.MBModule;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.bean.CargoPriorityEvent;
import com.lorvonix.biz.cargo.impl.common.detail.base.ITabVisible;
import com.lorvonix.biz.cargo.impl.common.detail.base.PluginBaseMvpFragment;
import com.lorvonix.biz.order.impl.common.orderlistwrapper.RnFragmentFetcher;
import com.lorvonix.biz.cargo.impl.plugin.PluginTabFragment;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.list.AccuratePriorityListFragment;
import com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.list.Processable;
import com.lorvonix.biz.cargomatch.util.PlaceHolderUtil;
import com.lorvonix.biz.cargomatch.util.TrackValuesUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;
import com.lorvonix.lib.tracker.service.MBPageTracker;
import com.lorvonix.lib.tracker.service.pub.IPage;
import com.lorvonix.lib.tracker.service.tracker.model.TrackerModuleInfo;
import com.lorvonix.lib.util.NetworkUtil;
import com.lorvonix.lib.widget.placeholder.MBPlaceholderView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class AccurateGoodContainerFragment extends PluginBaseMvpFragment implements Contract.IView
        , IPage {
    private static final String TAG = AccurateGoodContainerFragment.class.getSimpleName();
    /**
     * Argument key written by newInstance and read back in initData.
     */
    private static final String FLAG_FORCE_UPLOAD = "FLAG_FORCE_UPLOAD";

    /**
     * Read from the arguments in initData; when true, leaving the upload page finishes the
     * activity instead of showing the list.
     */
    private boolean forceUpload;
    private MBPlaceholderView mPlaceHolderView;
    private MBPageTracker mTracker;
    /**
     * Which child is showing; it stays null until the first swap, and until then doOnEventReceived
     * matches neither branch and does nothing.
     */
    private Page mCurrentPage;

    public static AccurateGoodContainerFragment newInstance(boolean forceUpload) {
        AppMethodBeat.i(231195);
        Bundle bundle = new Bundle();
        AccurateGoodContainerFragment fragment = new AccurateGoodContainerFragment();
        bundle.putBoolean(FLAG_FORCE_UPLOAD, forceUpload);
        fragment.setArguments(bundle);
        AppMethodBeat.o(231195);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_container;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(231196);
        super.onCreate(savedInstanceState);
        // The tracker is created before the view exists, so the visibility and resume hooks can
        // use it; they skip tracking while it is null.
        mTracker = MBModule.of(CMModuleHelper.getModuleName()).tracker(this);
        AppMethodBeat.o(231196);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AppMethodBeat.i(231197);
        super.onViewCreated(view, savedInstanceState);
        // The result may be null, and hidePlaceHolderView and the retry wiring both allow for
        // that.
        mPlaceHolderView = addPlaceHolderView(view);
        AppMethodBeat.o(231197);
    }

    @Override
    public AccurateContainerPresenter createPresenter() {
        AppMethodBeat.i(231198);
        AccurateContainerPresenter accurateContainerPresenter = new AccurateContainerPresenter();
        AppMethodBeat.o(231198);
        return accurateContainerPresenter;
    }

    @Override
    public void initData() {
        AppMethodBeat.i(231199);
        super.initData();
        showLoading();
        // With no arguments the flag is false, so the page is looked up from the server.
        forceUpload = getArguments() != null ?
                getArguments().getBoolean(FLAG_FORCE_UPLOAD) : false;
        if (forceUpload) {
            onPageUpdate(Page.UPLOAD);
        } else {
            ((AccurateContainerPresenter) mPresenter).getRealPage();
        }
        AppMethodBeat.o(231199);
    }

    @Override
    public void onPageUpdate(Page pageType) {
        AppMethodBeat.i(231200);
        // A result that arrives after the fragment stops being active is dropped.
        if (isActive()) {
            hideLoading();
            hidePlaceHolderView();
            Fragment fragment = null;
            if (pageType == Page.UPLOAD) {
                fragment = getUploadFragment();
            }
            // Covers the LIST case, and also the case where no upload fragment was returned, which
            // then falls back to the list.
            if (fragment == null) {
                fragment = getListFragment();
            }
            // Taken from the fragment actually placed, not from pageType, so an UPLOAD request
            // that fell back to the list is recorded as LIST.
            mCurrentPage = (fragment instanceof AccuratePriorityListFragment) ? Page.LIST : Page.UPLOAD;
            // Replacing under the fixed TAG keeps exactly one child, which onTabVisible and
            // doOnEventReceived look up by that tag. State loss is allowed because this can run
            // from a network callback.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment, TAG)
                    .commitAllowingStateLoss();
        }
        AppMethodBeat.o(231200);
    }

    @Override
    public void showLoading() {
        AppMethodBeat.i(231201);
        super.showLoading();
        // Loading and the placeholder are never visible at the same time.
        hidePlaceHolderView();
        AppMethodBeat.o(231201);
    }

    @Override
    public void showError(String msg) {
        AppMethodBeat.i(231202);
        hideLoading();
        // The toast needs a live activity, but the placeholder still shows the error either way.
        if (getActivity() != null && !getActivity().isFinishing()) {
            UiTools.showToast(getOutterContext(), msg);
        }
        PlaceHolderUtil.showError(getContext(), mPlaceHolderView, msg);
        AppMethodBeat.o(231202);
    }

    public Fragment getListFragment() {
        AppMethodBeat.i(231203);
        PluginTabFragment fragment = AccuratePriorityListFragment.newInstance();
        fragment.setOutterContext(getOutterContext());
        AppMethodBeat.o(231203);
        return fragment;
    }

    public Fragment getUploadFragment() {
        AppMethodBeat.i(231204);
        // Arguments for the RN fragment: the bundle and module to load, the height flag, and a
        // one-entry data map holding referSpm from the hosting activity.
        Bundle bundle = new Bundle();
        bundle.putString("bundleName", "cargomatch");
        bundle.putString("moduleName", "prioritycargopage");
        bundle.putBoolean("needFixHeight", false);
        Map<String, String> data = new HashMap<>(1);
        data.put("referSpm", TrackValuesUtil.getReferSpm(getActivity()));
        bundle.putSerializable("data", (Serializable) data);
        // The extras bundle with isTab set to "1" is added only when outterContext is set.
        if (outterContext != null) {
            Bundle bundleEx = new Bundle();
            bundleEx.putString("isTab", "1");
            bundle.putBundle("extras", bundleEx);
        }
        Fragment fragment = RnFragmentFetcher.getXRayRNFragment(bundle);
        AppMethodBeat.o(231204);
        return fragment;
    }

    @Override
    public void onTabVisible(boolean visible) {
        AppMethodBeat.i(231205);
        super.onTabVisible(visible);
        if (isAdded()) {
            // Visibility is passed on only to a child that implements ITabVisible; any other child
            // gets nothing.
            Fragment mFragment1 = getChildFragmentManager().findFragmentByTag(TAG);
            if (mFragment1 != null && mFragment1 instanceof ITabVisible) {
                ((ITabVisible) mFragment1).onTabVisible(visible);
            }
        }
        AppMethodBeat.o(231205);
    }

    public void onStatusUploadSuccess() {
        AppMethodBeat.i(231206);
        // Set before the commit, so an event that arrives while the transaction is pending already
        // sees LIST.
        mCurrentPage = Page.LIST;
        getChildFragmentManager().beginTransaction()
                .replace(R.id.container, getListFragment(), TAG)
                .commitAllowingStateLoss();
        AppMethodBeat.o(231206);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void msgFromRN(JSONObject event) {
        AppMethodBeat.i(231207);
        // rn 的 tab 的事件
        if (event.has("eventName") && TextUtils.equals(event.optString("eventName"), "ForceToChangeTabNotification")) {
            doOnEventReceived();
        }
        AppMethodBeat.o(231207);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadReceived(CargoPriorityEvent event) {
        AppMethodBeat.i(231208);
        // 用 rn 返回到 原生tab的 事件
        doOnEventReceived();
        AppMethodBeat.o(231208);
    }

    private void doOnEventReceived() {
        AppMethodBeat.i(231209);
        // Events are handled only while the outer context is active, as judged by LifecycleUtils.
        if (LifecycleUtils.isActive(getOutterContext())) {
            if (mCurrentPage == Page.UPLOAD) {
                // In forced-upload mode there is no list to return to, so the screen closes
                // instead.
                if (forceUpload) {
                    getActivity().finish();
                } else {
                    onStatusUploadSuccess();
                }
            } else if (mCurrentPage == Page.LIST) {
                // A list that is not visible is not asked to process, and the event is dropped
                // rather than queued.
                if (isVisible()) {
                    Fragment mFragment1 = getChildFragmentManager().findFragmentByTag(TAG);
                    if (mFragment1 != null && mFragment1 instanceof Processable) {
                        ((Processable) mFragment1).process();
                    }
                }
            }
        }
        AppMethodBeat.o(231209);
    }

    private MBPlaceholderView addPlaceHolderView(final View view) {
        AppMethodBeat.i(231210);
        MBPlaceholderView placeholderView = PlaceHolderUtil.addHolderViewToParent(view, getOutterContext());
        if (placeholderView != null) {
            placeholderView.setOnRefreshClickListener(new MBPlaceholderView.OnRefreshClickListener() {
                @Override
                public void onRefresh(View view) {
                    AppMethodBeat.i(231194);
                    // The loading state appears only when a network is available, but the lookup
                    // is retried either way.
                    if (NetworkUtil.isNetworkAvaible(AccurateGoodContainerFragment.this.getContext())) {
                        AccurateGoodContainerFragment.this.showLoading();
                    }
                    ((AccurateContainerPresenter) mPresenter).getRealPage();
                    AppMethodBeat.o(231194);
                }
            });
        }
        AppMethodBeat.o(231210);
        return placeholderView;
    }

    private void hidePlaceHolderView() {
        AppMethodBeat.i(231211);
        if (mPlaceHolderView != null) {
            mPlaceHolderView.setVisibility(View.GONE);
        }
        AppMethodBeat.o(231211);
    }

    private boolean isParentVisible() {
        AppMethodBeat.i(231212);
        // With no parent fragment this returns false, so onResume and onPause then track nothing.
        if (getParentFragment() != null) {
            boolean userVisibleHint = getParentFragment().getUserVisibleHint();
            AppMethodBeat.o(231212);
            return userVisibleHint;
        }
        AppMethodBeat.o(231212);
        return false;
    }

    @Override
    public void onResume() {
        AppMethodBeat.i(231213);
        super.onResume();
        // A page view is counted only when both this fragment and its parent report being visible
        // to the user.
        if (getUserVisibleHint() && mTracker != null && isParentVisible()) {
            mTracker.pv(true).track();
        }
        AppMethodBeat.o(231213);
    }

    @Override
    public void onPause() {
        AppMethodBeat.i(231214);
        super.onPause();
        if (getUserVisibleHint() && mTracker != null && isParentVisible()) {
            mTracker.pvDuration(true).track();
        }
        AppMethodBeat.o(231214);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        AppMethodBeat.i(231215);
        super.setUserVisibleHint(isVisibleToUser);
        // Hint changes before the fragment is added are not tracked. After that, becoming visible
        // records a page view and becoming hidden records its duration.
        if (isAdded() && mTracker != null) {
            if (getUserVisibleHint()) {
                mTracker.pv().track();
            } else {
                mTracker.pvDuration().track();
            }
        }
        AppMethodBeat.o(231215);
    }

    public TrackerModuleInfo getModuleInfo() {
        AppMethodBeat.i(231216);
        // The module info comes from the module-level tracker, not from mTracker.
        TrackerModuleInfo moduleInfo = MBModule.of(CMModuleHelper.getModuleName()).tracker().getModuleInfo();
        AppMethodBeat.o(231216);
        return moduleInfo;
    }

    @Override
    public boolean enableEventBus() {
        return true;
    }

    public String getPageAlias() {
        return "exact_main_cargolist";
    }
}
