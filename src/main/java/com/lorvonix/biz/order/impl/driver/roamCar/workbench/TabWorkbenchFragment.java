/*
 * Hosts a React Native page inside a main tab through a child fragment. initViewData shows the
 * page at once when the RN plugin is loaded or an IRNService exists; otherwise it loads the plugin
 * asynchronously and shows the page when that load finishes. showRoamRNFragment builds the bundle
 * and module arguments, fetches the fragment, and keeps it in a field. It then adds or shows the
 * fragment in the container and runs the driver info check. The outer context given by
 * setOutContext is shared state: it drives view inflation and the driver check. onTabVisible posts
 * an event and forwards tab visibility to the held RN fragment.
 */
package com.lorvonix.biz.order.impl.driver.roamCar.workbench;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.maintab.IMainTabFragment;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.orderlistwrapper.RnFragmentFetcher;
import com.lorvonix.biz.order.impl.common.tab.base.IOutContext;
import com.lorvonix.biz.order.impl.common.tab.common.OrderTabVisibleEvent;
import com.lorvonix.lib.commonbusiness.ymmbase.config.BuildConfigUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.rnservice.IRNService;
import com.lorvonix.pulgin.cargo.common.biz.lib.mvp.AbsMvpBaseFragment;

import org.greenrobot.eventbus.EventBus;

public class TabWorkbenchFragment extends AbsMvpBaseFragment implements
        View.OnClickListener,
        IMainTabFragment, IOutContext {

    public static final int KEY_ORDER_FILTER_TYPE = 6;
    /**
     * Page name passed to the driver auth info check after the RN page is shown.
     */
    public static final String PAGE_NAME = "roamCarTab";
    /**
     * Plugin tag used both to test whether the plugin is loaded and to filter the async load
     * callbacks.
     */
    public static final String PLUGIN_YMM_RN = "com.solnorix.phantom.plugin.ymm.rn";

    /**
     * Set on each showRoamRNFragment call and null before the first one, which onTabVisible
     * checks.
     */
    private Fragment rnFragment;
    /**
     * May stay null. getOuterInflater then falls back to the activity, while getOutContext returns
     * it as is.
     */
    private Context mOuterContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return getOuterInflater().inflate(R.layout.roam_car_workbench,
                container,
                false);
    }

    @Override
    public void initView() {
        if (getView() == null) {
            return;
        }
    }

    @Override
    public void initData(Intent intent) {

    }

    @Override
    public void initViewData() {
        // Either an already loaded plugin or an available IRNService counts as ready, so the page
        // is shown without loading.
        IRNService rService = ApiManager.getImpl(IRNService.class);
        if (ApiManager.getImpl(IPluginController.class).hasLoadedPlugin(
                PLUGIN_YMM_RN) || rService != null) {
            showRoamRNFragment();
        } else {
            // Load the RN plugin first, then show the RN page once it is ready
            ApiManager.getImpl(IPluginController.class).loadPluginAsync(
                    PLUGIN_YMM_RN,
                    new IPluginController.OnPluginLoadListener() {
                        @Override
                        public void onLoadFinish(String tag) {
                            // Callbacks are acted on only for this plugin's tag.
                            if (PLUGIN_YMM_RN.equals(tag)) {
                                showRoamRNFragment();
                            }
                        }

                        @Override
                        public void onLoadFail(String tag, String failed) {
                            if (PLUGIN_YMM_RN.equals(tag)) {
                                // The toast appears only in debug builds, while the failure is
                                // logged in every build and the container stays empty.
                                if (BuildConfigUtil.isDebug()) {
                                    ToastUtil.showToast(ContextUtil.get(),
                                            tag + " 插件加载失败");
                                }
                                Ymmlog.d("loadRNPlugin", "failed=" + failed);
                            }
                        }
                    });
        }
    }

    private void showRoamRNFragment() {
        Bundle bundle = new Bundle();
        // These two keys name the RN bundle and the module that the fetched fragment runs.
        bundle.putString("bundleName", "cargomatch");
        bundle.putString("moduleName", "specialcar");
        this.rnFragment = RnFragmentFetcher.getXRayRNFragment(bundle);
        showFragment(this.rnFragment);
    }

    @Override
    public void onClick(View v) {

    }

    private void showFragment(Fragment fragment) {
        // Nothing happens when this fragment is not active or the fetcher returned null, and the
        // driver check is skipped too.
        if (LifecycleUtils.isActive(this) && fragment != null) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            // A fragment that is already added is only shown, so it is never added twice to the
            // container.
            if (!fragment.isAdded()) {
                ft.add(R.id.fl_container, fragment, fragment.getClass().getName());
            } else {
                ft.show(fragment);
            }
            // commitAllowingStateLoss does not throw if the host state was already saved.
            if (LifecycleUtils.isActive(this)) {
                ft.commitAllowingStateLoss();
            }
            // Runs on each successful show and receives mOuterContext, which may be null.
            RoamCarDriverInfoCheck.INSTANCE.checkDriverAuthInfo(mOuterContext, PAGE_NAME);
        }
    }

    /**
     * Returning false leaves key events unconsumed.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void setTabParam(String param) {

    }

    @Override
    public void setOutContext(Context out) {
        this.mOuterContext = out;
    }

    @Override
    public Context getOutContext(Context defOutContext) {
        // Returns the stored outer context whatever defOutContext is, including null.
        return mOuterContext;
    }

    @Override
    public LayoutInflater getOuterInflater() {
        if (mOuterContext != null) {
            // The clone is bound to the outer context, so inflated views take their resources and
            // theme from it.
            LayoutInflater layoutInflater = LayoutInflater.from(mOuterContext);
            return layoutInflater.cloneInContext(mOuterContext);
        } else {
            // Falls back to the host activity when no outer context was set.
            return LayoutInflater.from(getActivity());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void onTabVisible(boolean bVisible) {
        // The event is posted only when the tab becomes visible, but the hint below is forwarded
        // both ways.
        if (bVisible) {
            EventBus.getDefault().post(new OrderTabVisibleEvent());
        }

        if (rnFragment != null) {
            // Skipped until the RN page exists, so visibility changes before then are not
            // forwarded.
            rnFragment.setUserVisibleHint(bVisible);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
