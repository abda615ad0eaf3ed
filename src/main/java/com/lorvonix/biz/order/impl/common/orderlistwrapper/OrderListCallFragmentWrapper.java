/*
 * Hosts the order-list tab and shows either a React Native order list or a native one in its
 * container, choosing by a config-center switch and the RN service's downgrade flag. init first
 * makes sure the RN plugin or service is available, loading the plugin asynchronously when needed,
 * and then showOrderList decides which list to use and swaps it in through show. The choice is
 * checked again when tab visibility changes, on pause, and on a downgrade notice for the
 * order-list module. checkAndSwitch re-runs showOrderList only when the shown fragment no longer
 * matches what is allowed. mShowRNOrderList, set before each show, also drives the native header's
 * visibility and the RN resume hook in onResume.
 */
package com.lorvonix.biz.order.impl.common.orderlistwrapper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mb.framework.MBModule;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.configcenter.service.ConfigCenterService;
import com.lorvonix.biz.maintab.IMainTabFragment;
import com.lorvonix.biz.order.impl.ClientUtil;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.tab.base.IOutContext;
import com.lorvonix.biz.order.impl.common.tab.common.OrderListFragment;
import com.lorvonix.biz.order.impl.common.tab.common.OrderTabVisibleEvent;
import com.lorvonix.biz.order.impl.common.tab.consignor.OrderListFragmentConsignor;
import com.lorvonix.biz.order.impl.common.tab.driver.OrderListFragmentDriver;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.merge.ui.PtrPagerFragment;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.commonbusiness.ymmbase.util.event.EventManager;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.rnservice.IRNService;
import com.lorvonix.lib.rnservice.RNDownGradeListener;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.tracker.service.pub.IContainer;
import com.lorvonix.lib.tracker.service.pub.MonitorEvent;
import com.lorvonix.lib.tracker.service.pub.ReferUtil;
import com.lorvonix.lib.tracker.service.tracker.MonitorTracker;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;

public class OrderListCallFragmentWrapper extends Fragment implements IMainTabFragment, DowngradeOrderListReceiver.IDowngradeListener, IOutContext, RNDownGradeListener, IContainer {
    private static final String TAG = OrderListCallFragmentWrapper.class.getSimpleName();
    private FragmentManager mFragmentManager;
    private Fragment mRnFragment;
    private Fragment mCurrentFragment;
    private boolean isDriverClient;
    private RelativeLayout mNativefragmentHeaderV;
    private ImageView iv_search;
    private Context mOuterContext;
    private IRNService rnService;
    private boolean isAbTestOn;
    private String referSPM;

    /**
     * Joins, with a '#', the bundle and module names that getRnFragment passes to the fetcher. It
     * is used for the downgrade registration, the downgrade query and the onDownGrade filter.
     */
    private static final String TARGET_MODULE = "ymm-transaction#orderalltab";
    /**
     * True only while the RN fragment is the one shown. showOrderList sets it before show reads it
     * for the header.
     */
    private boolean mShowRNOrderList;
    public static final String PLUGIN_YMM_RN = "com.solnorix.phantom.plugin.ymm.rn";//RN插件

    public OrderListCallFragmentWrapper() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so the registration follows the
        // view's lifetime.
        EventManager.get().register(this);
        // Inflated through the outer inflater so the layout's resources resolve against the outer
        // context when one was set.
        View rootView = getOuterInflater().inflate(R.layout.fragment_orderlist_wrapper, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        mNativefragmentHeaderV = getView().findViewById(R.id.v_native_header);
        StyleUtil.setViewBackgroundColor(mOuterContext, mNativefragmentHeaderV, R.color.order_tab_bg_ymm, R.color.order_tab_bg_hcb);
        iv_search = getView().findViewById(R.id.iv_search);
        StyleUtil.setImageSrc(iv_search, R.drawable.ic_order_search_ymm, R.drawable.ic_order_search_hcb);
        isDriverClient = ClientUtil.isDriverClient();
        mFragmentManager = getChildFragmentManager();
        IRNService service = ApiManager.getImpl(IRNService.class);
        // The RN path counts as ready when the plugin is already loaded or an IRNService
        // implementation is already available. Otherwise the plugin is loaded first and the list
        // is shown only from the callback.
        boolean isLoadPlugin = ApiManager.getImpl(IPluginController.class).hasLoadedPlugin(PLUGIN_YMM_RN) || service != null;
        if (!isLoadPlugin) {
            ApiManager.getImpl(IPluginController.class).loadPluginAsync(PLUGIN_YMM_RN, new IPluginController.OnPluginLoadListener() {
                @Override
                public void onLoadFinish(String s) {
                    // Only results for the RN plugin are acted on.
                    if (PLUGIN_YMM_RN.equals(s)) {
                        showOrderList();
                    }
                }

                @Override
                public void onLoadFail(String s, String s1) {
                    if (PLUGIN_YMM_RN.equals(s)) {
                        Ymmlog.d("loadRNPlugin", "failed=" + s1);
                        // On load failure the native list is shown directly, skipping the config
                        // check in showOrderList, and the failure is reported to the monitor.
                        mCurrentFragment = getNativeFragment();
                        show(mCurrentFragment);
                        reportException();
                    }
                }
            });
        } else {
            showOrderList();
        }

    }

    private void reportException() {
        try {
            // Exceptions while reporting are caught and printed, so a failing report does not stop
            // the list from showing.
            MonitorTracker monitor = MBModule.of("trade")
                    .tracker()
                    .monitor(
                            "trade_order",
                            "rn_downgrade_open_native",
                            MonitorEvent.ERROR);
            monitor.param("tag", TAG);
            monitor.track();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showOrderList() {
        if (rnService == null) {
            rnService = ApiManager.getImpl(IRNService.class);
        }
        if (rnService != null) {
            // Registers this fragment for downgrade notices on every call, each time with the same
            // module and listener.
            rnService.registerDownGrade(TARGET_MODULE, this);
        }
        // Because of short-circuit evaluation, mRnFragment is only built when the switch allows
        // RN, and a null fragment also falls back to native. Example: switch 1, no downgrade and a
        // fragment returned gives RN shown; the same with a null fragment gives native shown, with
        // mShowRNOrderList false.
        mShowRNOrderList = (canShowRNOrderList() && (mRnFragment = getRnFragment()) != null);
        mCurrentFragment = mShowRNOrderList ? mRnFragment : getNativeFragment();
        show(mCurrentFragment);

        //rn加载失败，并且处于ab测试期间
        if (!mShowRNOrderList && isAbTestOn) {
            reportException();
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    private void show(Fragment showFragment) {
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        // replace drops whatever fragment was in the container. commitAllowingStateLoss lets the
        // swap run even after the host's state was saved, where commit would throw.
        fragmentTransaction.replace(R.id.fl_container, showFragment);
        fragmentTransaction.commitAllowingStateLoss();
        // Depends on mShowRNOrderList being set before this call, and hides the native header with
        // its search icon while RN is shown.
        mNativefragmentHeaderV.setVisibility(mShowRNOrderList ? View.GONE : View.VISIBLE);
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpSchemeUrl("ymm://trade/ordersearch");
            }
        });
    }

    public void jumpSchemeUrl(String param) {
        Uri uri = null;
        // Web addresses are wrapped by UriFactory.web, and anything else, such as the ymm scheme
        // used by the search icon, is parsed as is.
        if (URLUtil.isNetworkUrl(param)) {
            uri = UriFactory.web(param, "");
        } else {
            uri = Uri.parse(param);
        }
        Intent intent = Router.route(mOuterContext, uri);
        // When routing yields no intent, nothing starts. The outer context is cast to Activity, so
        // it must have been set to one, and the activity is started with request code 136.
        if (intent != null) {
            ((Activity) mOuterContext).startActivityForResult(intent, 136);
        }
    }

    /**
     * 订单列表Xray RN Fragment
     *
     * @return RN Fragment
     */
    private Fragment getRnFragment() {
        // The arguments name the RN bundle and module. showOrderList treats a null result as a
        // fallback to native.
        Bundle bundle = new Bundle();
        bundle.putString("bundleName", "ymm-transaction");
        bundle.putString("moduleName", "orderalltab");
        return RnFragmentFetcher.getXRayRNFragment(bundle);
    }

    /**
     * 获取native订单列表Fragment
     *
     * @return Native 订单列表Fragment
     */
    private Fragment getNativeFragment() {
        PtrPagerFragment orderFragment = null;
        if (isDriverClient) {
            // Driver and consignor clients get different native list classes, both given 0,
            // "tab_total" and the referSPM current at creation.
            orderFragment = OrderListFragmentDriver.getInstance(0, "tab_total", referSPM, true, true);
        } else {
            orderFragment = OrderListFragmentConsignor.getInstance(0, "tab_total", referSPM, true);
        }
        // Lazy loading is turned off, and the outer context is passed down, falling back to the
        // activity when none was set.
        orderFragment.setLazyLoad(false);
        orderFragment.setOutterContext(getOutContext(getActivity()));
        return orderFragment;
    }


    /**
     * 判断是否可以显示 rn 订单列表
     *
     * @return true 显示RN订单列表，否则显示Native订单列表
     */
    private boolean canShowRNOrderList() {
        // Reset first so that a missing config service leaves the switch off. Returns true only
        // when the switch is 1 and the RN service asks for no downgrade. Example: config 1 with no
        // downgrade gives canShow false and a result of true, while config 0, or a downgrade,
        // gives false.
        isAbTestOn = false;
        ConfigCenterService configCenterService = ApiManager.getImpl(ConfigCenterService.class);
        if (configCenterService != null) {
            int njConfig = configCenterService.getNjConfig("switchOrderListRNAndroid_switch", 0);
            isAbTestOn = (njConfig == 1);
        }
        if (rnService == null) {
            rnService = ApiManager.getImpl(IRNService.class);
        }
        // A missing RN service counts as no downgrade.
        boolean downgradeSwitch = rnService != null && rnService.needDownGrade(TARGET_MODULE);
        boolean canShow = !isAbTestOn || downgradeSwitch;
        return !canShow;
    }

    /**
     * 检查并切换到对应的列表
     */
    private void checkAndSwitch() {
        // Without an activity or a view there is nothing to swap into, so the check is skipped.
        if ((getActivity() == null || getView() == null)) {
            return;
        }
        Ymmlog.F(TAG, "checkAndSwitch:" + TARGET_MODULE);
        // A null current fragment does not count as native.
        boolean isCurrentNative = mCurrentFragment != null && (mRnFragment != mCurrentFragment);
        boolean canShowRNOrderList = canShowRNOrderList();
        boolean needSwitchRN = isCurrentNative && canShowRNOrderList();
        // needSwitchNative is true only when RN or nothing is shown and RN is not allowed, and
        // needSwitchRN only when native is shown and RN is allowed. Example: RN shown and a
        // downgrade reported gives isCurrentNative false and canShow false, so native is swapped
        // in. RN shown and still allowed matches neither case, so nothing is replaced.
        boolean needSwitchNative = isCurrentNative || canShowRNOrderList ? false : true;
        if (needSwitchRN || needSwitchNative) {
            // showOrderList decides afresh from the config, so both cases share it.
            showOrderList();
            Ymmlog.F(TAG, "checkAndSwitch-switch:" + TARGET_MODULE + "needSwitchRN=" + needSwitchRN + " needSwitchNative=" + needSwitchNative);
            YmmLogger.monitorLog()
                    .model("rn")
                    .scenario("switch_rn_native")
                    .param("bundle", TARGET_MODULE)
                    .param("method", "checkAndSwitch")
                    .param("isCurrentNative", isCurrentNative)
                    .param("canShowRN", canShowRNOrderList)
                    .enqueue();
        }
    }

    @Override
    public void onDownGrade(String bundleName) {
        // Notices for other modules are ignored.
        if (!TARGET_MODULE.equals(bundleName)) {
            return;
        }
        // showOrderList re-reads the downgrade flag, so the native list replaces RN when the
        // service now reports a downgrade.
        showOrderList();
        Ymmlog.F(TAG, "onDownGrade:" + bundleName);
        YmmLogger.monitorLog()
                .model("rn")
                .scenario("downgrade_receive")
                .param("bundle", bundleName)
                .param("method", "onDownGrade")
                .enqueue();
    }

    @Override
    public void onTabVisible(boolean isVisible) {
        //tab可见性变化时触发相应的界面检测
        checkAndSwitch();
        if (isVisible) {
            // The event is posted only when the tab becomes visible.
            EventBus.getDefault().post(new OrderTabVisibleEvent());
        }

        /**
         * 重新获取详细SPM
         */
        if (getActivity() != null) {
            // Re-read from the activity's intent on each visibility change, so native fragments
            // created later, and an OrderListFragment already shown, get the latest value.
            referSPM = ReferUtil.getSpm(getActivity().getIntent());
            Ymmlog.i(TAG, "referSPM = " + referSPM);
            if (mCurrentFragment instanceof OrderListFragment) {
                ((OrderListFragment) mCurrentFragment).setReferSPM(referSPM);
                // Visibility is passed on only to a native OrderListFragment, and an RN fragment
                // gets neither call.
                mCurrentFragment.setUserVisibleHint(isVisible);
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        //onPause阶段检测列表是否切换
        checkAndSwitch();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The reflective resume hook is needed only when RN is the one shown.
        if (mShowRNOrderList) {
            fixRNEvent();
        }
    }

    //通过反射通知RN Fragment宿主恢复，并重新绑定事件分发
    private void fixRNEvent() {
        if (mShowRNOrderList && mRnFragment != null) {
            Class<?> rnClz = mRnFragment.getClass();
            try {
                // getDeclaredMethod searches only the RN fragment's own class and throws when the
                // method is missing. The catch then ends the method, so the dispatcher step is
                // skipped.
                Method hostResumeMethod = rnClz.getDeclaredMethod("onHostResume", Activity.class);
                if (hostResumeMethod != null) {
                    hostResumeMethod.invoke(mRnFragment, getActivity());
                } else {
                    return;
                }

                // Runs after onHostResume, so event dispatch is rebound once the host has resumed.
                Method eventDispatcherMethod = rnClz.getDeclaredMethod("assignEventDispatcher");
                if (eventDispatcherMethod != null) {
                    eventDispatcherMethod.invoke(mRnFragment);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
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
    public String getContentPageName() {
        // Same page name that getNativeFragment gives the native list.
        return "tab_total";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key events are never consumed by this tab.
        return false;
    }

    @Override
    public void setTabParam(String param) {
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
        // Falls back to the given context when no outer context was set.
        return mOuterContext != null ? mOuterContext : context;
    }

    @Override
    public LayoutInflater getOuterInflater() {
        // cloneInContext makes inflation use the outer context's resources and theme.
        // setOutContext must run before onCreateView for that to apply, or the activity's inflater
        // is used.
        LayoutInflater inflater = mOuterContext != null ? LayoutInflater.from(mOuterContext).cloneInContext(mOuterContext) : LayoutInflater.from(getActivity());
        return inflater;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Ymmlog.i(TAG, "onActivityResult() >>> requestCode = " + requestCode + "; resultCode = " + resultCode + "; intent = " + data);
    }
}
