/*
 * Hosts the order tab: a header bar of controls above a container that switches between two child
 * fragments, the normal order list (index 0) and a financial-payment page built by a plugin
 * service (index 1). showFragment hides the current child and adds or shows the next one. It
 * records the shown index in mCurrentShowFragmentIndex, which showOperationButtons then reads to
 * decide which header controls to show. The server answer from checkSearchEntrance is kept in
 * mSearchEntranceResponse and drives the header. When it enables payment, the order counts are
 * checked, and if all are zero on the consignor client the payment page is opened. initView must
 * run before initViewData, because initViewData uses the views initView binds.
 */
package com.lorvonix.biz.order.impl.common.tab;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.solnorix.phantom.communication.CommunicationServiceManager;
import com.solnorix.phantom.communication.IService;
import com.lorvonix.biz.maintab.IMainTabFragment;
import com.lorvonix.biz.maintab.MaintabService;
import com.lorvonix.biz.order.impl.ClientUtil;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.OrderCountResp;
import com.lorvonix.biz.order.impl.common.orderlistwrapper.RnFragmentFetcher;
import com.lorvonix.biz.order.impl.common.tab.base.IOutContext;
import com.lorvonix.biz.order.impl.common.tab.common.OrderTabVisibleEvent;
import com.lorvonix.biz.order.impl.common.tab.model.OrderListBusinessBean;
import com.lorvonix.biz.order.impl.common.tab.model.SearchEntranceResponse;
import com.lorvonix.biz.order.impl.common.tab.search.OrderListSearchActivity;
import com.lorvonix.biz.order.impl.common.tab.search.mvp.OrderListSearchService;
import com.lorvonix.biz.order.impl.common.tab.view.OrderListBusinessPopWindow;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.common.widget.ErrorView;
import com.lorvonix.biz.order.impl.consignor.OrderService;
import com.lorvonix.biz.order.impl.driver.intent.DriverOrderIntentBuilder;
import com.lorvonix.biz.order.impl.driver.roamCar.workbench.RoamCarDriverInfoCheck;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.tracker.service.pub.IContainer;
import com.lorvonix.lib.tracker.service.pub.ReferUtil;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;
import com.lorvonix.lib.xavier.XResponse;
import com.lorvonix.lib.xavier.XRouter;
import com.lorvonix.pulgin.cargo.common.biz.lib.mvp.AbsMvpBaseFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单列表Fragment
 */
public class TabOrderListFragment extends AbsMvpBaseFragment implements View.OnClickListener, IMainTabFragment, IOutContext, IContainer {
    public static final String KEY_SHOW_BACK = "show_back";
    /**
     * Child index of the financial-payment page; the normal order list uses 0, so these two values
     * are the only ones showFragment is given.
     */
    private static final int INDEX_FINANCIAL_PAYMENT = 0x01;
    /**
     * Log tag taken from the class's simple name.
     */
    private final String TAG = TabOrderListFragment.class.getSimpleName();
    /**
     * Page name used in tracking logs and returned by getContentPageName.
     */
    public static final String PAGE_NAME = "taborders";

    /**
     * Name of the plugin that must be loaded before the financial-payment fragment can be fetched
     * from the RN communication service.
     */
    public static final String PLUGIN_YMM_RN = "com.solnorix.phantom.plugin.ymm.rn";

    private TextView mOrdertab;

    //搜索
    private EditText mEtSearchOrder;

    //筛选
    private TextView mTVScreen;
    /**
     * Normal order list child, created lazily in showNormalOrderFragment and then reused for every
     * switch back to index 0.
     */
    private TabLeftFragment mOrderListFragment;
    /**
     * Financial-payment child; while it is null the next showFinancialPaymentFragment call builds
     * it, and after that calls only post an event and show it again.
     */
    private Fragment mRNFragment;

    private boolean mShowBack;

    /**
     * Tracking source passed in through the "spm" argument or setReferSPM, and forwarded to the
     * order list child and to search intents.
     */
    private String referSPM;
    /**
     * Selected top tab; only 0 is ever set, by onTabChange.
     */
    private int currentPosition;
    /**
     * Context used for inflation and resources in place of the host activity; set through
     * setOutContext before views are created.
     */
    public Context mOuterContext;
    /**
     * Child currently shown in the container, hidden on the next switch and given forwarded
     * activity results.
     */
    private Fragment mCurrentFragment;

    /**
     * Static defaults that initViewData replaces with StyleUtil values before the first
     * onTabChange; being static, the values are shared by all instances.
     */
    private static int COLOR_FOCUSED = Color.parseColor("#ffffff");
    private static int COLOR_UNFOCUSED = Color.parseColor("#333333");

    private ImageView mTVMoreChoice;  //更多
    /**
     * Built on the first "more" click and then reused, so it keeps the entry list it was created
     * with.
     */
    private OrderListBusinessPopWindow mOrderListBusinessPopWindow;
    private LinearLayout llInvoiceEntrance; //开票入口
    private ImageView ivButtonRes;  //开票入口
    private TextView tvButtonName;  //开票入口标题
    /**
     * Route for the invoice entrance, filled from the server button element in
     * showOperationButtons or on a "more" click; both invoice click paths stop while it is empty.
     */
    private String mButtonEntranceRouter;  //开票跳转路由

    private ImageView ivContactCustomerService; // 企业客服
    private ImageView mBackIv; // 返回键

    /**
     * Last answer of the entrance check; null until a request succeeds, and then every header
     * visibility decision reads it.
     */
    private SearchEntranceResponse mSearchEntranceResponse; //搜索框是否显示
    private TextView mLittleTitle; // 切换标题
    private ErrorView mErrorView;

    /**
     * Set only by showFragment; default 0 means the normal list, and the title-click toggle and
     * header layout both branch on it.
     */
    private int mCurrentShowFragmentIndex;//当前栈中显示的 Fragment 的下标

    @Override
    public void setOutContext(Context context) {
        // Must be set before onCreateView, which inflates with this context.
        this.mOuterContext = context;
    }

    @Override
    public Context getOutContext(Context defaultContext) {
        // Falls back to the caller's context while no outer context has been set.
        return mOuterContext != null ? mOuterContext : defaultContext;
    }

    @Override
    public LayoutInflater getOuterInflater() {
        if (mOuterContext != null) {
            // Clones the inflater into the outer context so inflated views resolve themes and
            // resources against it, not the activity.
            return LayoutInflater.from(mOuterContext).cloneInContext(mOuterContext);
        }
        return LayoutInflater.from(getActivity());
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Ignores the supplied inflater and inflates with the outer context, so setOutContext has
        // to have been called before the view is created.
        LayoutInflater from = LayoutInflater.from(mOuterContext);
        return from.inflate(R.layout.tab_order_list, container, false);
    }

    @Override
    public void initData(Intent intent) {
        // Arguments are optional; without them no back button is shown and referSPM stays as set
        // elsewhere.
        if (getArguments() != null) {
            mShowBack = getArguments().getBoolean(KEY_SHOW_BACK, false);
            referSPM = getArguments().getString("spm", null);
        }
    }

    @Override
    public void initView() {
        // No root view means nothing can be bound, so every later view setup is skipped.
        if (getView() == null) {
            return;
        }

        // 更新主题颜色
        StyleUtil.setViewBackgroundColor(getOutContext(getActivity()), getView().findViewById(R.id.rl_tab_order_list_root),
                R.color.order_tab_bg_ymm, R.color.order_tab_bg_hcb);
        mOrdertab = (TextView) getView().findViewById(R.id.tv_tab_order);
        StyleUtil.setTextColor(getOutContext(getActivity()), mOrdertab,
                R.color.order_bar_title_focused_ymm, R.color.order_bar_title_focused_hcb);
        //企业客服
        ivContactCustomerService = (ImageView) getView().findViewById(R.id.iv_contact_customer_service);
        //返回
        mBackIv = (ImageView) getView().findViewById(R.id.iv_back);

        //搜索
        mEtSearchOrder = (EditText) getView().findViewById(R.id.et_search_order);
        // Installs the filter defined below, which strips line breaks so the search box stays
        // single-line.
        mEtSearchOrder.setFilters(new InputFilter[]{mInputFilter});
        //筛选
        mTVScreen = (TextView) getView().findViewById(R.id.tv_screen);
        StyleUtil.setTextColor(getOutContext(getActivity()), mTVScreen,
                R.color.order_bar_title_focused_ymm, R.color.order_bar_title_focused_hcb);
        //更多
        mTVMoreChoice = (ImageView) getView().findViewById(R.id.iv_more_choice);
        //网络异常
        mErrorView = (ErrorView) getView().findViewById(R.id.error_view);
        //切换标题
        mLittleTitle = (TextView) getView().findViewById(R.id.tv_little_title);
        StyleUtil.setTextColor(getOutContext(getActivity()), mLittleTitle,
                R.color.order_bar_title_focused_ymm, R.color.order_bar_title_focused_hcb);
        // Title, tab, back, customer-service, filter and more clicks all go to this fragment's
        // onClick, which branches on the view id.
        mLittleTitle.setOnClickListener(this);
        mOrdertab.setOnClickListener(this);
        mBackIv.setOnClickListener(this);
        ivContactCustomerService.setOnClickListener(this);
        // Retrying only repeats the entrance check; the child fragments are not reloaded.
        mErrorView.onButtonClickListener(new ErrorView.ErrorListener() {
            @Override
            public void onButtonClick() {
                ToastUtil.showToast(ContextUtil.get(), "正在重试");
                checkSearchEntrance();
            }
        });

        mTVScreen.setOnClickListener(this);
        mTVMoreChoice.setOnClickListener(this);

        // Each app variant gets its own "more" icon, search-box border and filter text color.
        if (AppClientUtil.isHCBApp()) {
            mTVMoreChoice.setImageResource(R.mipmap.icon_order_list_more_fun_hcb); //司机端更多
            mEtSearchOrder.setBackgroundResource(R.drawable.bg_order_list_header_fun_border_hcb);
            mTVScreen.setTextColor(Color.parseColor("#4FA0FB"));
        } else {
            mTVScreen.setTextColor(Color.parseColor("#FFFFFF"));
            mTVMoreChoice.setImageResource(R.mipmap.icon_order_list_more_fun); //货主端更多
            mEtSearchOrder.setBackgroundResource(R.drawable.bg_order_list_header_fun_border);
        }

        // The search box only opens the order-search route on tap; typing is not used here.
        mEtSearchOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Throttles repeated taps so one click opens the search page once.
                if (!FastClickUtil.isCanClick()) return;
                // 搜索栏点击
                YmmLogger.commonLog()
                        .page("tab_total")
                        .param("spm", SpmUtil.spm("tab_total", "topbar", "input_box"))
                        .elementId("input_box")
                        .tap()
                        .enqueue();
                // Routed through jumpSchemeUrl, which parses this non-network scheme directly.
                jumpSchemeUrl("ymm://trade/ordersearch");
            }
        });

        // 发票入口
        llInvoiceEntrance = (LinearLayout) getView().findViewById(R.id.ll_invoice_entrance);
        llInvoiceEntrance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!FastClickUtil.isCanClick()) return;
                // Nothing happens until the entrance check has supplied a route.
                if (TextUtils.isEmpty(mButtonEntranceRouter)) return;

                // 【我的订单】开票入口-点击
                YmmLogger.commonLog()
                        .page(PAGE_NAME)
                        .elementId("making_invoice")
                        .param("spm", SpmUtil.spm(PAGE_NAME, "navTopBar", "making_invoice"))
                        .tap()
                        .enqueue();
                // 【交易首页】-【顶部】开票-点击
                YmmLogger.commonLog()
                        .page("tab_total")
                        .param("spm", SpmUtil.spm("tab_total", "topbar", "Invoicing"))
                        .elementId("Invoicing")
                        .tap()
                        .enqueue();

                // Resolves and starts the route with the outer context, falling back to the
                // activity.
                XRouter.resolve(getOutContext(getActivity()), Uri.parse(mButtonEntranceRouter))
                        .start(getOutContext(getActivity()));
            }
        });
        ivButtonRes = (ImageView) getView().findViewById(R.id.iv_button_res);
        tvButtonName = (TextView) getView().findViewById(R.id.tv_button_name);
        // Themed per app variant like the other header texts; showOperationButtons later sets the
        // label and color from the server button.
        StyleUtil.setTextColor(getOutContext(getActivity()), tvButtonName,
                R.color.order_bar_title_focused_ymm, R.color.order_bar_title_focused_hcb);

    }

    @Override
    public void initViewData() {
        // Loads the focused and unfocused colors before onTabChange(0) paints the tab title with
        // them.
        COLOR_FOCUSED = StyleUtil.getOrderBarTitleFocused();
        COLOR_UNFOCUSED = StyleUtil.getOrderBarTitleUnfocused();
        // Shows the normal order list first; the payment page can replace it once the entrance
        // check and order counts allow it.
        onTabChange(0);
        // Async request whose answer decides the header controls; until it returns,
        // mSearchEntranceResponse stays null.
        checkSearchEntrance();

        // The back arrow appears only when the caller asked for it through KEY_SHOW_BACK.
        mBackIv.setVisibility(mShowBack ? View.VISIBLE : View.GONE);
        mBackIv.setImageResource(AppClientUtil.isYMMApp() ? R.drawable.icon_scan_back : R.drawable.hcb_nav_btn_back);
    }

    /**
     * 货主端检查订单数量，各类订单数量均为 0 时展示财务支付页面
     */
    private void checkOrderNums() {
        // Called only after the entrance check reports that payment is shown.
        OrderService orderService = ServiceManager.getService(OrderService.class);
        orderService.getOrderCount(new EmptyRequest()).enqueue(new YmmBizCallback<OrderCountResp>() {
            @Override
            public void onBizSuccess(OrderCountResp response) {
                // Skips null answers and any client other than the consignor, so drivers never
                // switch automatically.
                if (response == null || response.info == null || !ClientUtil.isConsignorClient()) {
                    return;
                }
                // All seven counts must be zero; one order of any kind, for example unPayCount 1,
                // keeps the normal list.
                if (response.info.totalOrderCount == 0 && response.info.unConfirmOrderCount == 0
                        && response.info.transportCount == 0 && response.info.unPayCount == 0
                        && response.info.notCommentCount == 0 && response.info.revokeOrderCount == 0
                        && response.info.distributionOrderCount == 0) {
                    showFinancialPaymentFragment();
                }
            }

            @Override
            public void onError(Call<OrderCountResp> call, ErrorInfo errorInfo) {
                // A failed count request only logs and leaves the current page in place.
                Ymmlog.d(TAG, "checkOrderNums error");
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // The throttle applies to every id handled below, including back and title switching.
        if (!FastClickUtil.isCanClick()) {
            return;
        }

        if (id == R.id.tv_tab_order) {
            // Tapping the already selected tab does nothing.
            if (currentPosition == 0) return;
            onTabChange(0);
        } else if (id == R.id.iv_search) {
            IPluginController controller = ApiManager.getImpl(IPluginController.class);
            Intent intent = new Intent(getActivity(), OrderListSearchActivity.class);
            ReferUtil.referPVSpm(intent, referSPM);
            // The search intent carries the tracking source and has its package replaced before
            // the plugin controller starts it.
            controller.startActivity(this, DriverOrderIntentBuilder.replacePackage(intent));
        } else if (id == R.id.iv_back) {
            getActivity().finish();
        } else if (id == R.id.tv_little_title) {
            // The small title toggles between the two children based on the index last set by
            // showFragment.
            if (mCurrentShowFragmentIndex == INDEX_FINANCIAL_PAYMENT) { //切换到普通的订单列表
                showNormalOrderFragment();
            } else {//切换到财务支付列表
                showFinancialPaymentFragment();
            }
        } else if (id == R.id.iv_contact_customer_service) {
            // The customer-service icon works only when the last entrance answer has a contact
            // element with a non-empty schema.
            if (mSearchEntranceResponse == null) return;
            SearchEntranceResponse.CheckResult checkResult = mSearchEntranceResponse.getData();
            if (checkResult == null) return;
            if (checkResult.contactButtonElement == null) return;
            if (TextUtils.isEmpty(checkResult.contactButtonElement.jumpSchema)) return;

            // 【财务支付】企业客服icon-点击
            YmmLogger.commonLog()
                    .page("finance_unpaid")
                    .elementId("enterprise_customer_service")
                    .param("spm", SpmUtil.spm("finance_unpaid", "navTopBar", "enterprise_customer_service"))
                    .tap()
                    .enqueue();

            // Router returns null for a schema it cannot route; nothing is started then.
            Intent intent = Router.route(getActivity(), Uri.parse(checkResult.contactButtonElement.jumpSchema));
            if (intent != null) {
                // A launch failure is caught and printed so the tap does not crash the tab.
                try {
                    IPluginController controller = ApiManager.getImpl(IPluginController.class);
                    controller.startActivity(this, intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (id == R.id.tv_screen) {
            // 【交易首页】-筛选-点击
            YmmLogger.commonLog()
                    .page("tab_total")
                    .param("spm", SpmUtil.spm("tab_total", "topbar", "screen"))
                    .elementId("screen")
                    .tap()
                    .enqueue();
            // Opens the order filter modal through its scheme route.
            jumpSchemeUrl("ymm://rn.global-business/bizpop?pagetype=orderfiltermodal&theme=2&hideview=false&offsetTo=48");
        } else if (id == R.id.iv_more_choice) {
            // 【交易首页】-更多-点击
            YmmLogger.commonLog()
                    .page("tab_total")
                    .param("spm", SpmUtil.spm("tab_total", "topbar", "more"))
                    .elementId("more")
                    .tap()
                    .enqueue();
            // Entries are rebuilt on each tap: "0" marks the invoice entry and "1" the
            // financial-payment entry.
            List<OrderListBusinessBean> businessBeanList = new ArrayList<OrderListBusinessBean>();
            SearchEntranceResponse.CheckResult checkResult = mSearchEntranceResponse.getData();
            if (checkResult != null) {
                if (checkResult.buttonElement != null && !TextUtils.isEmpty(checkResult.buttonElement.title)) {
                    // Stores the route here as well so onOpenInvoice has a target even when the
                    // inline invoice entrance was never shown.
                    mButtonEntranceRouter = checkResult.buttonElement.jumpSchema;
                    OrderListBusinessBean bean = new OrderListBusinessBean(checkResult.buttonElement.title, "0");
                    businessBeanList.add(bean);
                }
                if (checkResult.isShowPayment) { //财务支付
                    OrderListBusinessBean bean = new OrderListBusinessBean("财务支付", "1");
                    businessBeanList.add(bean);
                }
            }
            // With neither entry available there is nothing to show, so no popup is opened.
            if (businessBeanList.isEmpty()) return;
            if (mOrderListBusinessPopWindow == null) {
                // Created with the list from this first tap; later taps reuse the window and only
                // toggle it.
                mOrderListBusinessPopWindow = new OrderListBusinessPopWindow(getOutContext(getContext()), businessBeanList);
                mOrderListBusinessPopWindow.setIOrderListBusinessChoice(new IOrderListBusinessChoice() {
                    @Override
                    public void onOpenInvoice() {
                        // Same guard and tracking as the inline invoice entrance; it needs the
                        // route stored from the entrance check.
                        if (TextUtils.isEmpty(mButtonEntranceRouter)) return;
                        // 【我的订单】开票入口-点击
                        YmmLogger.commonLog()
                                .page(PAGE_NAME)
                                .elementId("making_invoice")
                                .param("spm", SpmUtil.spm(PAGE_NAME, "navTopBar", "making_invoice"))
                                .tap()
                                .enqueue();
                        // 【交易首页】-【顶部】开票-点击
                        YmmLogger.commonLog()
                                .page("tab_total")
                                .param("spm", SpmUtil.spm("tab_total", "topbar", "Invoicing"))
                                .elementId("Invoicing")
                                .tap()
                                .enqueue();

                        XRouter.resolve(getOutContext(getActivity()), Uri.parse(mButtonEntranceRouter))
                                .start(getOutContext(getActivity()));
                    }

                    @Override
                    public void onFinancialPay() {
                        // 【交易首页】-【顶部】财务支付-点击
                        YmmLogger.commonLog()
                                .page("tab_total")
                                .param("spm", SpmUtil.spm("tab_total", "topbar", "Financial_payment"))
                                .elementId("Financial_payment")
                                .tap()
                                .enqueue();
                        // Opens the payment page without tab parameters.
                        showFinancialPaymentFragment();
                    }
                });
            }
            // A tap while the popup is open closes it, so the button toggles the popup.
            if (mOrderListBusinessPopWindow.isShowing()) {
                mOrderListBusinessPopWindow.dismiss();
            } else {
                mOrderListBusinessPopWindow.show(mTVMoreChoice);
            }

        }
    }

    private void showFinancialPaymentFragment() {
        // No tab parameters, so the payment page gets no "extras".
        showFinancialPaymentFragment(null);
    }

    /**
     * @param param tab 参数 JSON，作为 extras 传给财务支付 RN 页面，可为空
     */
    private void showFinancialPaymentFragment(String param) {
        // On first use the fragment is created; later calls only notify the existing page and show
        // it again.
        if (mRNFragment == null) {
            Bundle params = new Bundle();
            params.putString("bundleName", "ymm-transaction");
            params.putString("moduleName", "paymentlist");
            // The raw tab JSON is passed as the "extras" entry of a serializable map under "data";
            // an empty param sends no data.
            if (!TextUtils.isEmpty(param)) {
                Map<String, String> rnParams = new HashMap<>();
                rnParams.put("extras", param);
                params.putSerializable("data", (Serializable) rnParams);
            }
            IPluginController pluginController = ApiManager.getImpl(IPluginController.class);
            // Without a plugin controller the page cannot be created, and the call returns
            // silently.
            if (pluginController == null) {
                return;
            }
            // A loaded plugin lets the fragment be fetched and shown right away; otherwise it is
            // loaded first.
            if (pluginController.hasLoadedPlugin(PLUGIN_YMM_RN)) {
                try {
                    // The RN service is found by name, and its "getXRayRNFragment" call returns
                    // the fragment built from the bundle; any failure is caught and leaves
                    // mRNFragment null.
                    IService rnCommunicationService = CommunicationServiceManager.getService("com.lorvonix.biz.cargo.rn.service/RNService");
                    mRNFragment = (Fragment) rnCommunicationService.call("getXRayRNFragment", new Object[]{params});
                    showFragment(mRNFragment, INDEX_FINANCIAL_PAYMENT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // The async load can finish after the user has left; showFragment then drops the
                // switch when this fragment is no longer active.
                pluginController.loadPluginAsync(PLUGIN_YMM_RN, new IPluginController.OnPluginLoadListener() {
                    @Override
                    public void onLoadFinish(String pluginName) {
                        // The listener can be told about other plugins, so only this plugin's
                        // completion creates the page.
                        if (PLUGIN_YMM_RN.equals(pluginName)) {
                            try {
                                IService rnCommunicationService = CommunicationServiceManager.getService("com.lorvonix.biz.cargo.rn.service/RNService");
                                mRNFragment = (Fragment) rnCommunicationService.call("getXRayRNFragment", new Object[]{params});
                                showFragment(mRNFragment, INDEX_FINANCIAL_PAYMENT);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onLoadFail(String pluginName, String errorMsg) {
                        if (PLUGIN_YMM_RN.equals(pluginName)) {
                            // A failed load only logs, and the next call tries to load again
                            // because mRNFragment is still null.
                            Ymmlog.d("loadRNPlugin", "failed=" + errorMsg);
                        }
                    }
                });
            }
        } else {
            // The page already exists, so new parameters are delivered as an event with eventName,
            // containerType "rn" and data.extras instead of recreating it.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("eventName", "order_list_finance_pay");
                jsonObject.put("containerType", "rn");
                JSONObject dataObject = new JSONObject();
                dataObject.put("extras", param);
                jsonObject.put("data", dataObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EventBus.getDefault().post(jsonObject);
            // Shows the existing fragment again after the event is posted.
            showFragment(mRNFragment, INDEX_FINANCIAL_PAYMENT);
        }
    }

    /**
     * Builds the same bundle as the first-use path in showFinancialPaymentFragment, with no
     * extras, and fetches the fragment through RnFragmentFetcher.
     */
    private Fragment getFinancialPaymentFragment() {
        Bundle params = new Bundle();
        params.putString("bundleName", "ymm-transaction");
        params.putString("moduleName", "paymentlist");
        return RnFragmentFetcher.getXRayRNFragment(params);
    }

    /**
     * Only position 0 switches the container, to the normal list; any other value only changes the
     * title color.
     */
    private void onTabChange(int position) {
        currentPosition = position;
        mOrdertab.setTextColor(currentPosition == 0 ? COLOR_FOCUSED : COLOR_UNFOCUSED);
        if(currentPosition == 0)
        showNormalOrderFragment();
    }

    private void showFragment(Fragment fragment, int index) {
        // A null fragment, for example after a failed RN fetch, leaves the current child in place.
        if (fragment == null) {
            return;
        }
        // No transaction is started once the fragment is no longer active, so late async callbacks
        // do nothing.
        if (!LifecycleUtils.isActive(this)) {
            return;
        }
        FragmentTransaction mCurrentTransaction = getChildFragmentManager().beginTransaction();
        if (!fragment.isAdded()) {
            // Tag combines index and class name, for example "0_" followed by the list class's
            // full name.
            String tag = index + "_" + fragment.getClass().getName();
            // The previous child is hidden, not removed, so its state survives switching back.
            if (mCurrentFragment != null) {
                mCurrentTransaction.hide(mCurrentFragment);
            }
            mCurrentTransaction.add(R.id.fl_container, fragment, tag);
        } else {
            if (mCurrentFragment != null) {
                mCurrentTransaction.hide(mCurrentFragment);
            }
            mCurrentTransaction.show(fragment);
        }
        // Index and current fragment are updated before the commit so showOperationButtons below
        // already sees the new page.
        mCurrentShowFragmentIndex = index;
        mCurrentFragment = fragment;
        if (LifecycleUtils.isActive(this)) {
            // Allows state loss so a switch triggered by an async callback does not throw after
            // state has been saved.
            mCurrentTransaction.commitAllowingStateLoss();
        }
        // Header controls are redrawn for the new page using the last entrance answer.
        showOperationButtons(false);
    }

    /**
     * Keeps the search box single-line: input without a newline is accepted unchanged by returning
     * null, and any other input has its newlines removed, so pasting "ab\ncd" inserts "abcd".
     */
    InputFilter mInputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            CharSequence sub = source.subSequence(start, end);
            if (TextUtils.indexOf(sub, '\n') < 0) {
                return null;
            }
            String str = sub.toString().replace("\n", "");
            return str;
        }
    };

    /**
     * Stores the answer, redraws the header and, when payment is enabled, starts the order-count
     * check that may switch to the payment page.
     */
    private void checkSearchEntrance() {
        OrderListSearchService orderService = ServiceManager.getService(OrderListSearchService.class);
        orderService.checkSearchEntrance().enqueue(new YmmBizCallback<SearchEntranceResponse>() {
            @Override
            public void onBizSuccess(SearchEntranceResponse response) {
                mSearchEntranceResponse = response;
                showOperationButtons(false);
                if (response != null && response.getData() != null) {
                    // Only a usable answer hides the network error view; a failed request leaves
                    // it as it was.
                    mErrorView.setVisibility(View.GONE);
                    //检测账期
                    boolean isShowPayment = response.getData().isShowPayment;
                    if (isShowPayment) {
                        checkOrderNums();
                    }
                }
            }

            @Override
            public void onError(Call<SearchEntranceResponse> call, ErrorInfo errorInfo) {
                Ymmlog.i(TAG, "checkSearchEntrance():  error.getMessage() = " + errorInfo.getMessage());
                //请求失败时隐藏操作按钮
                showOperationButtons(true);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean hined) {
        super.setUserVisibleHint(hined);
        // Forwards the tracking source and visibility to the order list child, if it has been
        // created.
        if (mOrderListFragment != null) {
            mOrderListFragment.setReferSPM(referSPM);
            mOrderListFragment.setUserVisibleHint(hined);
        }
        // A page-view log with the source spm is sent each time the tab becomes visible.
        if (hined) {
            YmmLogger.commonLog()
                    .page(PAGE_NAME)
                    .view()
                    .param("spm", SpmUtil.pvSpm(PAGE_NAME))
                    .param("refer_spm", referSPM)
                    .elementPageView()
                    .enqueue();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Ymmlog.i(TAG, "onActivityResult() >>> requestCode = " + requestCode + "; resultCode = " + resultCode + "; intent = " + data);
        // Results are forwarded only to the child currently shown.
        if (null != mCurrentFragment) {
            mCurrentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void showNormalOrderFragment() {
        // Created once with the outer context and an initial hint of false, and then reused.
        if (mOrderListFragment == null) {
            mOrderListFragment = new TabLeftFragment();
            mOrderListFragment.setOutContext(getOutContext(getActivity()));
            mOrderListFragment.setUserVisibleHint(false);
        }
        if (getArguments() != null) {
            // Writes the current source into this fragment's own arguments and hands that same
            // Bundle to the child.
            getArguments().putString("spm", referSPM);
            mOrderListFragment.setArguments(getArguments());
            // The child is told it is a second-level page when a back button was requested.
            mOrderListFragment.setSecondPage(getArguments().getBoolean(KEY_SHOW_BACK, false));
        }
        showFragment(mOrderListFragment, 0);
    }

    /**
     * Opens the payment page when the JSON's "page" is "financewaitpay"; for example
     * {"page":"financewaitpay"} passes the whole string on as extras. Other pages, empty input or
     * invalid JSON change nothing.
     */
    public void setTabParam(String param) {
        Ymmlog.i(TAG, "get tab param = " + param);
        if (TextUtils.isEmpty(param)) return;
        try {
            JSONObject jsonObject = new JSONObject(param);
            if (!jsonObject.isNull("page")) {
                String pageIdentify = jsonObject.getString("page");
                if (!TextUtils.isEmpty(pageIdentify) && pageIdentify.equals("financewaitpay")) { //展示财务支付
                    showFinancialPaymentFragment(param);
                    Ymmlog.i(TAG, "showFinancialPaymentFragment");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false so key events are never consumed by this fragment.
        return false;
    }

    /**
     * 订单页签可见性变化回调
     */
    public void onTabVisible(boolean visible) {
        // Hiding the tab does nothing; showing it clears the tab's red dot under the driver or
        // shipper service, depending on the client.
        if (visible) {
            if (ClientUtil.isDriverClient()) {
                ApiManager.getImpl(MaintabService.class).showOrHideRedDot("com.solnorix.phantom.plugin.ymm.cargo/DriverFindCargoService",
                        "tabOrderFragment", 0, false);
            } else {
                ApiManager.getImpl(MaintabService.class).showOrHideRedDot("com.solnorix.phantom.plugin.ymm.cargo/ShipperFindCargoService",
                        "tabOrderFragment", 0, false);
            }
            //校验漫游车司机认证信息
            if (ClientUtil.isDriverClient()) {
                MaintabService maintabService = ApiManager.getImpl(MaintabService.class);
                // The roam-car driver check runs only on the driver client and only when the
                // roam-car workbench tab is in the main tab bar.
                boolean showInMainTab = maintabService.isShowInMainTab("com.solnorix.phantom.plugin.ymm.cargo/DriverFindCargoService",
                        "tabRoamCarWorkbenchFragment");
                if (showInMainTab) {
                    RoamCarDriverInfoCheck.INSTANCE.checkDriverAuthInfo(mOuterContext, PAGE_NAME);
                }
            }
            // Tells other subscribers that the order tab has become visible.
            EventBus.getDefault().post(new OrderTabVisibleEvent());
        }
    }

    public void setTabSwitchStatus(boolean isActive) {
        if (isActive) {
            // Becoming active refreshes the header; going inactive only closes an open "more"
            // popup.
            checkSearchEntranceAgain();
        } else {
            if (mOrderListBusinessPopWindow != null) {
                mOrderListBusinessPopWindow.dismiss();
            }
        }
    }

    /**
     * Refreshes the stored answer and redraws the header, but does not hide the error view, start
     * the order-count check or hide the buttons on failure.
     */
    private void checkSearchEntranceAgain() {
        OrderListSearchService orderService = ServiceManager.getService(OrderListSearchService.class);
        orderService.checkSearchEntrance().enqueue(new YmmBizCallback<SearchEntranceResponse>() {
            @Override
            public void onBizSuccess(SearchEntranceResponse response) {
                mSearchEntranceResponse = response;
                showOperationButtons(false);
            }

            @Override
            public void onError(Call<SearchEntranceResponse> call, ErrorInfo errorInfo) {
                // Failure only logs, so the header keeps its state from the previous answer.
                if (errorInfo != null) {
                    Ymmlog.i(TAG, "checkSearchEntranceAgain():  error.getMessage() = " + errorInfo.getMessage());
                }
            }
        });

    }

    private void showOperationButtons(boolean isErrorOccurred) {
        //根据当前页签展示不同的按钮控件
        if (mCurrentShowFragmentIndex == INDEX_FINANCIAL_PAYMENT) {//显示财务支付切换标题
            mOrdertab.setText("财务支付");
            mLittleTitle.setText("我的订单");
        } else {//显示我的订单切换标题
            mOrdertab.setText("我的订单");
            mLittleTitle.setText("财务支付");
        }
        // Without a usable answer every optional control is hidden, and the invoice entrance keeps
        // its last state.
        if (isErrorOccurred || mSearchEntranceResponse == null || mSearchEntranceResponse.getData() == null) {//未获取账期和搜索权限
            mEtSearchOrder.setVisibility(View.GONE);
            mTVScreen.setVisibility(View.GONE);
            mTVMoreChoice.setVisibility(View.GONE);
            ivContactCustomerService.setVisibility(View.GONE);
            mLittleTitle.setVisibility(View.GONE);
            return;
        }
        SearchEntranceResponse.CheckResult checkResult = mSearchEntranceResponse.getData();
        if (checkResult == null) {
            mLittleTitle.setVisibility(View.GONE);
        } else {
            // Payment availability sets the small title first; both branches below then set it
            // again for the current page.
            mLittleTitle.setVisibility(checkResult.isShowPayment ? View.VISIBLE : View.GONE);
        }
        // On the payment page only the titles and, when present, the customer-service icon are
        // shown.
        if (mCurrentShowFragmentIndex == INDEX_FINANCIAL_PAYMENT) {//财务支付页签：隐藏搜索框、筛选、更多及开票入口，按需展示企业客服 icon
            mOrdertab.setVisibility(View.VISIBLE);
            mLittleTitle.setVisibility(View.VISIBLE);
            mTVMoreChoice.setVisibility(View.GONE);
            mTVScreen.setVisibility(View.GONE);
            mEtSearchOrder.setVisibility(View.GONE);
            llInvoiceEntrance.setVisibility(View.GONE);
            if (checkResult == null || checkResult.contactButtonElement == null) {
                ivContactCustomerService.setVisibility(View.GONE);
                return;
            }
            SearchEntranceResponse.ButtonElement contactButtonElement = checkResult.contactButtonElement;
            // The icon needs both an image URL and a schema; missing either hides it.
            if (TextUtils.isEmpty(contactButtonElement.iconUrl) || TextUtils.isEmpty(contactButtonElement.jumpSchema)) {
                ivContactCustomerService.setVisibility(View.GONE);

            } else {
                ivContactCustomerService.setVisibility(View.VISIBLE);
                //加载企业客服 icon
                ImageLoader.with(getActivity())
                        .load(contactButtonElement.iconUrl)
                        .into(ivContactCustomerService);
            }
        } else { //订单分组页签 显示账期 and 展示更多
            // On the normal list the titles and customer-service icon are hidden, and the filter
            // shows whenever an answer exists.
            mOrdertab.setVisibility(View.GONE);
            mLittleTitle.setVisibility(View.GONE);
            ivContactCustomerService.setVisibility(View.GONE);
            if (checkResult == null) {
                mTVMoreChoice.setVisibility(View.GONE);
            } else {
                mTVScreen.setVisibility(View.VISIBLE);
                if (checkResult.isShow) {
                    mEtSearchOrder.setVisibility(View.VISIBLE);
                } else {
                    mEtSearchOrder.setVisibility(View.GONE);
                }
                // An invoice button with payment disabled is shown inline; otherwise it moves into
                // "more". For example, isShowPayment true with a titled button shows "more" with
                // both entries, and isShowPayment false with no button hides "more".
                if (checkResult.isShowPayment || checkResult.buttonElement == null) {
                    llInvoiceEntrance.setVisibility(View.GONE);
                    if (checkResult.buttonElement == null || TextUtils.isEmpty(checkResult.buttonElement.title)) {
                        if (!checkResult.isShowPayment) {//既无开票按钮，又无账单按钮，隐藏更多按钮
                            mTVMoreChoice.setVisibility(View.GONE);
                        } else {
                            mTVMoreChoice.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mTVMoreChoice.setVisibility(View.VISIBLE);
                    }
                } else {
                    mTVMoreChoice.setVisibility(View.GONE);
                    llInvoiceEntrance.setVisibility(View.VISIBLE);
                    // Stores the route the inline invoice entrance opens on tap.
                    mButtonEntranceRouter = checkResult.buttonElement.jumpSchema;
                    tvButtonName.setText(checkResult.buttonElement.title);
                    // Label color depends on the app variant, white for the variant that
                    // isShowYMMApp reports and blue for the other.
                    tvButtonName.setTextColor(Color.parseColor(AppClientUtil.isYMMApp() ? "#ffffff" : "#4998F7"));
                    // Without an icon URL the image view keeps whatever it showed before.
                    if (!TextUtils.isEmpty(checkResult.buttonElement.iconUrl)) {
                        //加载开票信息
                        ImageLoader.with(getActivity())
                                .load(checkResult.buttonElement.iconUrl)
                                .into(ivButtonRes);
                    }
                }
            }
        }
    }

    /**
     * Web URLs are wrapped into the app's web-page scheme through UriFactory.web, and other
     * strings are parsed as scheme URIs; nothing starts when the URL is empty or the router finds
     * no target.
     */
    public void jumpSchemeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri;
        if (URLUtil.isNetworkUrl(url)) {
            uri = UriFactory.web(url, "");
        } else {
            uri = Uri.parse(url);
        }
        Intent intent =
                Router.route(getActivity(), uri);
        if (intent != null) {
            getActivity().startActivity(intent);
        }
    }

    /**
     * Gives access to the order list child, which stays null until the normal list has been shown
     * once.
     */
    public TabLeftFragment getmOrderListFragment() {
        return mOrderListFragment;
    }

    public void setmOrderListFragment(TabLeftFragment mOrderListFragment) {
        this.mOrderListFragment = mOrderListFragment;
    }

    /**
     * Replaces the tracking source forwarded to the child and to search intents.
     */
    public void setReferSPM(String referSPM) {
        this.referSPM = referSPM;
    }

    /**
     * Returns PAGE_NAME for the container interface.
     */
    public String getContentPageName() {
        return PAGE_NAME;
    }
}
