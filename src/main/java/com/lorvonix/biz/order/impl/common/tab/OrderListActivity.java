/*
 * Shows the order list tab as a standalone screen. initViewData adds a TabOrderListFragment to
 * R.id.fl_container with the launching intent's extras as its arguments, and initData colours the
 * status bar and asks the order service for page pop-ups. A returned item of dialog type
 * rapidRefundDepositDialog is opened as a routed page for result, and that result is passed back
 * to the fragment. onResume asks the native bridge to show map navigation views, onPause and
 * onDestroy ask it to hide them, and the short-distance thumbnail is used only on the driver
 * client. onNewIntent replaces the stored intent and can flag the fragment's inner list for a task
 * refresh.
 */
package com.lorvonix.biz.order.impl.common.tab;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentTransaction;

import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.google.gson.Gson;
import com.mb.lib.bridge.service.INativeInvokeBridgeService;
import com.mb.lib.bridge.service.OnInvokeListener;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.ClientUtil;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.driver.OkOrderService;
import com.lorvonix.biz.order.impl.driver.pagepop.InitPagePopReq;
import com.lorvonix.biz.order.impl.driver.pagepop.InitPagePopResp;
import com.lorvonix.biz.order.impl.driver.pagepop.ListResp;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.biz.statusbar.impl.StatusbarImpl;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.Callback;
import com.lorvonix.lib.network.core.Response;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.tracker.service.pub.IContainer;
import com.lorvonix.lib.tracker.service.pub.ReferUtil;
import com.lorvonix.biz.order.impl.common.mvp.AbsMvpBaseActivity;

import java.util.HashMap;
import java.util.Map;

public class OrderListActivity extends AbsMvpBaseActivity implements DefaultHardwareBackBtnHandler, IContainer {

    /**
     * Request code for pages opened by jumpSchemeUrl; onActivityResult forwards only results
     * carrying this code to the fragment.
     */
    private static final int REQUEST_CODE_POPUP_CODE = 1280;
    private static final String TAG = "OrderListActivity";

    /**
     * Created lazily by showOrderListFragment and reused on later calls; it stays null until then,
     * which onNewIntent, onActivityResult and getContentPageName check for.
     */
    private TabOrderListFragment mTabOrderListFragment;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_order_list;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Packs every launch option into extras that the fragment later receives as arguments;
     * onNewIntent also reads taskrefresh, where 1 asks for a task refresh, and order_type.
     */
    public static Intent buildIntent(Context context, int orderType, boolean isForceSelect,
                                     String openSource, int taskRefresh, int extraRequestParam) {
        AppMethodBeat.i(202605);
        Intent intent = new Intent(context, OrderListActivity.class);
        intent.putExtra("order_type", orderType);
        intent.putExtra("force_select", isForceSelect);
        intent.putExtra("open_source", openSource);
        intent.putExtra("taskrefresh", taskRefresh);
        intent.putExtra("extrarequestparam", extraRequestParam);
        AppMethodBeat.o(202605);
        return intent;
    }

    /**
     * Default launch with order_type 1, force_select true and open_source "1"; taskrefresh and
     * extrarequestparam are left out, so readers get their defaults, for example 0 for taskrefresh
     * in onNewIntent.
     */
    public static Intent buildIntent(Context context) {
        AppMethodBeat.i(202606);
        Intent intent = new Intent(context, OrderListActivity.class);
        intent.putExtra("order_type", 1);
        intent.putExtra("force_select", true);
        intent.putExtra("open_source", "1");
        AppMethodBeat.o(202606);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(202607);
        StyleUtil.setLightTheme(this);
        super.onCreate(savedInstanceState);
        AppMethodBeat.o(202607);
    }

    @Override
    public void initData(Intent saveInstanceState) {
        AppMethodBeat.i(202608);
        // The window colour API exists only from Lollipop on, while StatusbarImpl is then called
        // on every version with the same colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(StyleUtil.getOrderTabBg());
        }
        StatusbarImpl.getInstance().setStatusBarColor(this, StyleUtil.getOrderTabBg());
        // The pop-up request is sent on every initData call; its reply arrives asynchronously and
        // may open a page over this one.
        requestInitPagePop();
        AppMethodBeat.o(202608);
    }

    @Override
    protected void onResume() {
        AppMethodBeat.i(202609);
        super.onResume();
        // Paired with hideNavView in onPause, so the navigation views are shown each time the
        // screen comes to the front and hidden each time it leaves.
        showNavView();
        AppMethodBeat.o(202609);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void initViewData() {
        AppMethodBeat.i(202610);
        showOrderListFragment();
        AppMethodBeat.o(202610);
    }

    private void showOrderListFragment() {
        AppMethodBeat.i(202611);
        // The visibility hint starts false and is turned on by the runnable posted below, 200 ms
        // after the transaction is built, so the fragment sees itself as visible only after that
        // delay.
        if (mTabOrderListFragment == null) {
            mTabOrderListFragment = new TabOrderListFragment();
            mTabOrderListFragment.setOutContext(this);
            mTabOrderListFragment.setUserVisibleHint(false);
        }
        // Arguments are the intent's extras plus show_back true and the referring spm from
        // ReferUtil; with no intent or no extras the fragment gets no arguments from here.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            bundle.putBoolean("show_back", true);
            String spm = ReferUtil.getSpm(getIntent());
            Ymmlog.i(getClass().getName(), "refer_spm = " + spm);
            bundle.putString("spm", spm);
            mTabOrderListFragment.setArguments(bundle);
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The fragment is tagged with its class name when first added; if the manager already
        // holds it, it is only shown, so repeated calls do not add a second copy.
        if (!mTabOrderListFragment.isAdded()) {
            ft.add(R.id.fl_container, mTabOrderListFragment,
                    mTabOrderListFragment.getClass().getName());
        } else {
            ft.show(mTabOrderListFragment);
        }
        // The commit is skipped when LifecycleUtils reports the activity as not active; the
        // state-loss variant lets it commit even after state has been saved.
        if (LifecycleUtils.isActive(this)) {
            ft.commitAllowingStateLoss();
        }
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(202600);
                mTabOrderListFragment.setUserVisibleHint(true);
                AppMethodBeat.o(202600);
            }
        }, 200);
        AppMethodBeat.o(202611);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        AppMethodBeat.i(202612);
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, such as in showOrderListFragment, see the new
        // extras rather than the launch intent.
        setIntent(intent);
        if (intent != null) {
            // Only taskrefresh equal to 1 acts: the fragment's inner TabLeftFragment gets the new
            // order_type, default 0, and is flagged to refresh, while nothing is reloaded here
            // directly.
            if (intent.getIntExtra("taskrefresh", 0) == 1) {
                if (mTabOrderListFragment != null) {
                    TabLeftFragment fragment = mTabOrderListFragment.getmOrderListFragment();
                    if (fragment != null) {
                        fragment.setmOrderType(intent.getIntExtra("order_type", 0));
                        fragment.setNeedTaskRefresh(true);
                    }
                }
            }
        }
        AppMethodBeat.o(202612);
    }

    /**
     * Left empty, so the React Native fallback back action does nothing in this activity.
     */
    @Override
    public void invokeDefaultOnBackPressed() {

    }

    /**
     * 展示迷你地图导航
     */
    private void showNavView() {
        // Bridge calls are built as module, business, method and params maps; the first shows the
        // mbmap background navigation view with source order_list and type 1, and its result is
        // ignored.
        AppMethodBeat.i(202613);
        Map<String, Object> invokeMap = new HashMap<>();
        invokeMap.put("module", "mbmap");
        invokeMap.put("business", "bgNav");
        invokeMap.put("method", "showNaviView");
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("source", "order_list");
        paramsMap.put("type", 1);
        invokeMap.put("params", paramsMap);
        INativeInvokeBridgeService nativeInvokeBridgeService = ApiManager.getImpl(INativeInvokeBridgeService.class);
        nativeInvokeBridgeService.invoke(this, invokeMap, new OnInvokeListener() {
            @Override
            public void onResult(boolean success, Map<String, String> result) {
                // ignore
            }
        });

        // 货车展示小地图导航
        if (ClientUtil.isDriverClient()) {
            // Driver client only: the thumbnail call sends the same params map, now also holding
            // bizType 1, and logs the bridge result.
            Ymmlog.i(TAG, "show short distance");
            Map<String, Object> showThumbnailMap = new HashMap<>();
            showThumbnailMap.put("module", "shortdistance");
            showThumbnailMap.put("business", "navi");
            showThumbnailMap.put("method", "showNaviThumbnailView");
            paramsMap.put("bizType", 1);
            showThumbnailMap.put("params", paramsMap);
            INativeInvokeBridgeService bridgeService = ApiManager.getImpl(INativeInvokeBridgeService.class);
            bridgeService.invoke(this, showThumbnailMap, new OnInvokeListener() {
                @Override
                public void onResult(boolean success, Map<String, String> result) {
                    AppMethodBeat.i(202601);
                    Ymmlog.i(TAG, "show result " + success + "/" + result.toString());
                    AppMethodBeat.o(202601);
                }
            });
        }
        AppMethodBeat.o(202613);
    }

    private void requestInitPagePop() {
        AppMethodBeat.i(202614);
        // Consignor clients skip the request entirely, and if ServiceManager has no OkOrderService
        // the request is also skipped without a log.
        if (ClientUtil.isConsignorClient()) {
            AppMethodBeat.o(202614);
            return;
        }
        OkOrderService okOrderService = ServiceManager.getService(OkOrderService.class);
        if (okOrderService != null) {
            okOrderService.initPagePop(new InitPagePopReq()).enqueue(this, new Callback<InitPagePopResp>() {
                @Override
                public void onResponse(Call<InitPagePopResp> call, Response<InitPagePopResp> response) {
                    AppMethodBeat.i(202602);
                    Ymmlog.i(TAG, "initPagePop");
                    // A failed or empty reply, a null list and null entries or entries without a
                    // dialog type are ignored, and entries are scanned in list order.
                    if (response != null && response.isSuccessful()) {
                        InitPagePopResp resp = response.body();
                        if (resp != null && resp.list != null) {
                            for (ListResp bean : resp.list) {
                                if (bean != null && !TextUtils.isEmpty(bean.dialogType)) {
                                    // Only the first entry of dialog type rapidRefundDepositDialog
                                    // is used; the break ends the scan, so at most one page is
                                    // opened per reply.
                                    if (bean.dialogType.equals("rapidRefundDepositDialog")) {
                                        // The whole entry is serialised with Gson and passed
                                        // through Uri.encode so that JSON characters such as
                                        // quotes and braces survive as a single dialogData query
                                        // value.
                                        String jumpUrl = "ymm://flutter.dynamic/dynamic-page?biz=trade&page=returnDeposit"
                                                + "&transparent=true&dialogData=" + Uri.encode(new Gson().toJson(bean));
                                        Ymmlog.i(TAG, "jump to =" + jumpUrl);
                                        jumpSchemeUrl(jumpUrl);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    AppMethodBeat.o(202602);
                }

                @Override
                public void onFailure(Call<InitPagePopResp> call, Throwable throwable) {
                    AppMethodBeat.i(202603);
                    // Failures are only logged and no pop-up is shown.
                    Ymmlog.i(TAG, "initPagePop failed" + throwable.toString());
                    AppMethodBeat.o(202603);
                }
            });
        }
        AppMethodBeat.o(202614);
    }

    /**
     * 根据url发起跳转
     */
    private void jumpSchemeUrl(String url) {
        AppMethodBeat.i(202615);
        Ymmlog.i(TAG, "jumpUrl=" + url);
        // Empty or null URLs are dropped after logging.
        if (TextUtils.isEmpty(url)) {
            AppMethodBeat.o(202615);
            return;
        }
        Intent intent = null;
        // http and https links are wrapped by UriFactory.web with an empty second argument before
        // routing; anything else, such as the scheme URL built in requestInitPagePop, is parsed
        // and routed directly.
        if (url.startsWith("http:") || url.startsWith("https:")) {
            intent = Router.route(this, UriFactory.web(url, ""));
        } else {
            intent = Router.route(this, Uri.parse(url));
        }
        // A null intent from Router.route opens nothing; otherwise the page is opened for result
        // under REQUEST_CODE_POPUP_CODE.
        if (intent != null) {
            startActivityForResult(intent, REQUEST_CODE_POPUP_CODE);
        }
        AppMethodBeat.o(202615);
    }

    @Override
    protected void onDestroy() {
        AppMethodBeat.i(202616);
        // The views are hidden here as well as in onPause, before super.onDestroy runs.
        hideNavView();
        super.onDestroy();
        AppMethodBeat.o(202616);
    }

    @Override
    protected void onPause() {
        AppMethodBeat.i(202617);
        super.onPause();
        hideNavView();
        AppMethodBeat.o(202617);
    }


    /**
     * 隐藏迷你地图导航
     */
    private void hideNavView() {
        // Mirror of showNavView: hides the mbmap view with empty params and, on the driver client
        // only, the short-distance thumbnail, logging that result.
        AppMethodBeat.i(202618);
        Map<String, Object> invokeMap = new HashMap<>();
        invokeMap.put("module", "mbmap");
        invokeMap.put("business", "bgNav");
        invokeMap.put("method", "hideNaviView");
        invokeMap.put("params", new HashMap<>());
        INativeInvokeBridgeService nativeInvokeBridgeService = ApiManager.getImpl(INativeInvokeBridgeService.class);
        nativeInvokeBridgeService.invoke(this, invokeMap, new OnInvokeListener() {
            @Override
            public void onResult(boolean success, Map<String, String> result) {
                // ignore
            }
        });

        if (ClientUtil.isDriverClient()) {
            Ymmlog.i(TAG, "hide short distance");
            Map<String, Object> hideMap = new HashMap<>();
            hideMap.put("module", "shortdistance");
            hideMap.put("business", "navi");
            hideMap.put("method", "hideNaviThumbnailView");
            INativeInvokeBridgeService bridgeService = ApiManager.getImpl(INativeInvokeBridgeService.class);
            bridgeService.invoke(this, hideMap, new OnInvokeListener() {
                @Override
                public void onResult(boolean success, Map<String, String> result) {
                    AppMethodBeat.i(202604);
                    Ymmlog.i(TAG, "hide result " + success + "/" + result.toString());
                    AppMethodBeat.o(202604);
                }
            });
        }

        AppMethodBeat.o(202618);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.i(202619);
        super.onActivityResult(requestCode, resultCode, data);
        if (mTabOrderListFragment != null) {
            // Only pop-up page results are forwarded, and the fragment receives them under request
            // code 275 instead of 1280; other request codes go to super alone.
            if (requestCode == REQUEST_CODE_POPUP_CODE) {
                mTabOrderListFragment.onActivityResult(275, resultCode, data);
            }
        }
        AppMethodBeat.o(202619);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public Resources getResources() {
        AppMethodBeat.i(202620);
        // Every resource lookup in this activity goes through the proxy that ScaleDisplayUtils
        // builds around the default resources.
        Resources pluginRes = ScaleDisplayUtils.getPluginResourceProxy(this, super.getResources());
        AppMethodBeat.o(202620);
        return pluginRes;
    }

    @Override
    public String getContentPageName() {
        AppMethodBeat.i(202621);
        // The page name comes from the fragment, so before the fragment is created this returns
        // null.
        if (mTabOrderListFragment != null) {
            String pageName = mTabOrderListFragment.getContentPageName();
            AppMethodBeat.o(202621);
            return pageName;
        }
        AppMethodBeat.o(202621);
        return null;
    }
}
