/*
 * Hosts the order list tab as either a React Native (RN) fragment or a native
 * TabOrderListFragment, shown in fl_container through the child fragment manager. Once its view
 * exists, it registers for RN downgrade callbacks and then picks RN unless the IRNService reports
 * a downgrade for TARGET_MODULE or no RN fragment can be fetched. Tab visibility changes and
 * onPause call checkAndSwitch, and a matching onDownGrade rebuilds the list, so the shown side
 * follows the current downgrade state. Tab params, the refer spm and visibility are forwarded only
 * to the most recently created native fragment, and mOuterContext drives inflation for this
 * fragment and the native one.
 */
package com.lorvonix.biz.order.impl.common.orderlistwrapper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorvonix.biz.maintab.IMainTabFragment;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.tab.TabOrderListFragment;
import com.lorvonix.biz.order.impl.common.tab.base.IOutContext;
import com.lorvonix.biz.order.impl.common.tab.common.OrderTabVisibleEvent;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.commonbusiness.ymmbase.util.event.EventManager;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.rnservice.IRNService;
import com.lorvonix.lib.rnservice.RNDownGradeListener;
import com.lorvonix.lib.tracker.service.pub.IContainer;
import com.lorvonix.lib.tracker.service.pub.ReferUtil;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;

public class OrderListFragmentWrapper extends Fragment implements IMainTabFragment,
        DowngradeOrderListReceiver.IDowngradeListener, IOutContext, RNDownGradeListener, IContainer {
    private static final String TAG = OrderListFragmentWrapper.class.getSimpleName();
    /**
     * Used both to register and query downgrade with IRNService and to filter onDownGrade
     * callbacks, so all three must agree on this exact string.
     */
    private static final String TARGET_MODULE = "ymm-transaction#myorders";

    public static final String MODULE_NAME = "cargo";

    /**
     * Whichever fragment showOrderList last put in the container; checkAndSwitch compares it by
     * identity with mRnFragment to tell which side is showing.
     */
    private Fragment mCurrentFragment;

    /**
     * Nothing in this class sets it back to null, so after a switch to RN it still points at the
     * last native instance.
     */
    private TabOrderListFragment nativeFragment;
    private FragmentManager mFragmentManager;
    private Context mOuterContext;
    private Fragment mRnFragment;
    /**
     * True only when the last showOrderList chose RN; gates the reflective resume forwarding in
     * onResume.
     */
    private boolean mShowRNOrderList;
    /**
     * Read from the host activity intent each time the tab becomes visible; it may still be null
     * when the first native fragment is created.
     */
    private String referSPM;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView.
        EventManager.get().register(this);
        // Uses the outer inflater so the layout resolves against mOuterContext when one was set.
        View view = getOuterInflater().inflate(R.layout.fragment_orderlist_wrapper, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init must run first, because showOrderList uses the mFragmentManager it assigns.
        init();
        showOrderList();
    }

    private void init() {
        mFragmentManager = getChildFragmentManager();
        IRNService rnService = ApiManager.getImpl(IRNService.class);
        if (rnService != null) {
            rnService.registerDownGrade(TARGET_MODULE, this);
        }
    }

    private void showOrderList() {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        // Short-circuit: getRnFragment runs, and mRnFragment changes, only when RN is not
        // downgraded; for example, if there is no downgrade but the fetcher returns null, the flag
        // becomes false and the native list is shown.
        mShowRNOrderList = canShowRNOrderList() && (mRnFragment = getRnFragment()) != null;
        // Choosing native always builds a new TabOrderListFragment, which replaces the one held in
        // nativeFragment.
        mCurrentFragment = mShowRNOrderList ? mRnFragment : getNativeFragment();
        ft.replace(R.id.fl_container, mCurrentFragment);
        // Allowing state loss lets this run from onPause or a downgrade callback after state has
        // been saved; such a transaction may not survive a restore.
        ft.commitAllowingStateLoss();
    }

    private Fragment getRnFragment() {
        Bundle bundle = new Bundle();
        bundle.putString("bundleName", "ymm-transaction");
        bundle.putString("moduleName", "myorders");
        return RnFragmentFetcher.getXRayRNFragment(bundle);
    }

    private Fragment getNativeFragment() {
        nativeFragment = new TabOrderListFragment();
        // Gives the native fragment the same outer context, falling back to the activity.
        nativeFragment.setOutContext(getOutContext(getActivity()));
        Bundle bundle = new Bundle();
        Ymmlog.i(TAG, "referSPM = " + referSPM);
        bundle.putString("spm", referSPM);
        nativeFragment.setArguments(bundle);
        return nativeFragment;
    }

    Fragment getExistNativeFragment() {
        return nativeFragment == null ? null : nativeFragment;
    }


    private boolean canShowRNOrderList() {
        IRNService rnService = ApiManager.getImpl(IRNService.class);
        // RN is allowed when there is no IRNService implementation or it reports no downgrade for
        // this module.
        return !(rnService != null && rnService.needDownGrade(TARGET_MODULE));
    }

    /**
     * rn和native的切换
     */
    private void checkAndSwitch() {
        Ymmlog.F(TAG, "checkAndSwitch:" + TARGET_MODULE);
        // 是否原来在展示Native，当前not rn
        boolean isCurrentNative = mCurrentFragment != null && mRnFragment != mCurrentFragment;
        boolean canShowRn = canShowRNOrderList();
        // 是否需要switch到RN，条件：原来是native && (RN Bundle可以使用)
        boolean needSwitchRN = isCurrentNative && canShowRNOrderList();
        // 是否需要Switch到native: 原来是RN && not RN bundle可以使用）
        boolean needSwitchNative = !isCurrentNative && !canShowRn;

        // Example: RN is shown and a downgrade is now reported, so isCurrentNative is false and
        // canShowRn is false, which means needSwitchNative; showOrderList then picks native. When
        // native is shown and RN is allowed, it rebuilds toward RN, and in all other cases the
        // current fragment stays.
        if (needSwitchRN || needSwitchNative) {
            showOrderList();
            Ymmlog.F(TAG, "checkAndSwitch-switch:" + TARGET_MODULE
                    + "needSwitchRN=" + needSwitchRN + " needSwitchNative="
                    + needSwitchNative);
            YmmLogger.monitorLog().model("rn").scenario("switch_rn_native")
                    .param("bundle", TARGET_MODULE)
                    .param("method", "checkAndSwitch")
                    .param("isCurrentNative", isCurrentNative)
                    .param("canShowRN", canShowRn)
                    .enqueue();
        }
    }

    @Override
    public void onDownGrade(String bundleName) {
        // Callbacks for other bundles are ignored.
        if (!TARGET_MODULE.equals(bundleName)) {
            return;
        }
        // showOrderList asks the downgrade state again, so the choice follows what the service
        // reports now.
        showOrderList();
        Ymmlog.F(TAG, "onDownGrade:" + bundleName);
        YmmLogger.monitorLog().model("rn").scenario("downgrade_receive")
                .param("bundle", bundleName)
                .param("method", "onDownGrade")
                .enqueue();
    }

    @Override
    public void setTabParam(String param) {
        Ymmlog.i(TAG, "get tab param = " + param);
        // Empty params are dropped; while RN is shown, a non-empty param still goes to the
        // retained native fragment if one exists.
        if (TextUtils.isEmpty(param)) {
            return;
        }
        if (nativeFragment != null) {
            nativeFragment.setTabParam(param);
        }
    }

    @Override
    public void onTabVisible(boolean tabVisible) {
        // Runs on both show and hide, so a downgrade change is picked up at each tab switch.
        checkAndSwitch();
        TabOrderListFragment nativeFragment = (TabOrderListFragment) getExistNativeFragment();
        if (tabVisible) {
            EventBus.getDefault().post(new OrderTabVisibleEvent());
            if (getActivity() != null) {
                referSPM = ReferUtil.getSpm(getActivity().getIntent());
                if (nativeFragment != null) {
                    nativeFragment.setReferSPM(referSPM);
                }
            }
        }
        if (nativeFragment != null) {
            nativeFragment.setTabSwitchStatus(tabVisible);
            // The nested native fragment does not get host tab visibility on its own, so it is
            // passed explicitly.
            nativeFragment.setUserVisibleHint(tabVisible);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        checkAndSwitch();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mShowRNOrderList)
            fixRNEvent();
    }

    /**
     * Forwards the host resume to the RN fragment through reflection.
     */
    private void fixRNEvent() {
        if (!mShowRNOrderList || mRnFragment == null)
            return;
        // getDeclaredMethod sees only methods declared on the fragment's runtime class, not
        // inherited ones; a missing method or a failed call lands in the catch below and is only
        // printed.
        Class fragmentClass = mRnFragment.getClass();
        try {
            Method resumeMethod = fragmentClass.getDeclaredMethod("onHostResume", Activity.class);
            if (resumeMethod == null)
                return;
            // onHostResume runs first, with the current activity; if it throws,
            // assignEventDispatcher is skipped.
            resumeMethod.invoke(mRnFragment, getActivity());

            Method draweeEventMethod = fragmentClass.getDeclaredMethod("assignEventDispatcher");
            if (draweeEventMethod == null)
                return;
            draweeEventMethod.invoke(mRnFragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventManager.get().unregister(this);
    }


    @Override
    public void setOutContext(Context context) {
        mOuterContext = context;
    }

    @Override
    public Context getOutContext(Context context) {
        return mOuterContext != null ? mOuterContext : context;
    }

    @Override
    public LayoutInflater getOuterInflater() {
        if (mOuterContext != null) {
            // Cloning binds the inflater to the outer context, so inflated views use its resources
            // and theme.
            return LayoutInflater.from(mOuterContext).cloneInContext(mOuterContext);
        } else {
            return LayoutInflater.from(getActivity());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Ymmlog.i(TAG, "onActivityResult() >>> requestCode = " + requestCode + "; resultCode = " + resultCode + "; intent = " + data);
    }

    @Override
    public String getContentPageName() {
        TabOrderListFragment nativeFragment = (TabOrderListFragment) getExistNativeFragment();
        // Null when no native fragment has been created yet.
        return nativeFragment != null ? nativeFragment.getContentPageName() : null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key events are never consumed here.
        return false;
    }

}
