/*
 * Runs a driver workbench tab that embeds an order-list child fragment, a header button that opens
 * take-order settings, and a deposit card that can start a payment. initView binds the header and
 * the card. initViewData adds the child fragment and calls syncData, which fetches the
 * reserved-order settings into takeOrderSettingsInfo, posts a header refresh event and reloads the
 * deposit card. The card also reloads on resume and each time the tab becomes visible. Its button
 * asks for payment parameters and opens a cashier route for a result, which onActivityResult
 * passes on to the child list. When set, mOuterContext is used for inflation, every network call,
 * toasts and routing.
 */
package com.lorvonix.biz.order.impl.driver.roamCar.workbench;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.JsonObject;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.solnorix.phantom.communication.CommunicationServiceManager;
import com.lorvonix.biz.maintab.IMainTabFragment;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.tab.base.IOutContext;
import com.lorvonix.biz.order.impl.common.tab.common.OrderTabVisibleEvent;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.driver.roamCar.driverSettings.RoamService;
import com.lorvonix.biz.order.impl.driver.roamCar.driverSettings.bean.LaunchPayRequest;
import com.lorvonix.biz.order.impl.driver.roamCar.driverSettings.bean.LaunchPayResp;
import com.lorvonix.biz.order.impl.driver.roamCar.driverSettings.bean.QueryDepositPayItemResp;
import com.lorvonix.biz.order.impl.driver.roamCar.driverSettings.bean.QueryReservedOrderResp;
import com.lorvonix.biz.order.impl.pay.model.DataBaseResponse;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.network.IResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.pulgin.cargo.common.biz.lib.mvp.AbsMvpBaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TabWorkbenchOldFragment extends AbsMvpBaseFragment
        implements View.OnClickListener, IMainTabFragment, IOutContext {

    /**
     * Used as the page name for tap and view logs, for the child list fragment and for the driver
     * auth check.
     */
    public static final String PAGE_NAME = "roamCarTab";
    /**
     * Passed as the first argument when the child list fragment is created.
     */
    public static final int KEY_ORDER_FILTER_TYPE = 6;

    private TextView tvRightBtn;
    /**
     * Set only through setOutContext; when null, getOuterInflater falls back to the hosting
     * activity.
     */
    private Context mOuterContext;
    private WorkbenchOrderListFragmentDriver fragmentDriver;
    /**
     * Holds the last successful reserved-order response, or null before any response arrives or
     * when the server returns no data; onClick uses it to choose the settings route.
     */
    private @Nullable
    QueryReservedOrderResp takeOrderSettingsInfo;
    /**
     * Request code for the cashier screen started in gotoPay; the result reaches onActivityResult
     * and is passed to the child list.
     */
    public static final int REQUEST_CODE_PAY_DEPOSIT = 1;

    /**
     * Stays null until initView finds it, which is why showDepositCardView and hideDepositCardView
     * check for null.
     */
    private DepositCardView depositCardView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(206574);
        // Inflates through the outer inflater, so layout resources resolve against the outer
        // context when one is set.
        View view = getOuterInflater().inflate(R.layout.roam_car_workbench_old, container, false);
        AppMethodBeat.o(206574);
        return view;
    }

    @Override
    public void initView() {
        AppMethodBeat.i(206575);
        View view = getView();
        // With no view, tvRightBtn and depositCardView stay null; only the card is guarded against
        // that later.
        if (view == null) {
            AppMethodBeat.o(206575);
            return;
        }
        boolean isYMM = AppClientUtil.isYMMApp();
        StyleUtil.setViewBackgroundColor(getContext(), view.findViewById(R.id.title_layout), R.color.order_tab_bg_ymm, R.color.order_tab_bg_hcb);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        // The title and the button share one text colour: white for one app client, black for the
        // other.
        tvTitle.setTextColor(Color.parseColor(isYMM ? "#FFFFFF" : "#000000"));
        tvRightBtn = view.findViewById(R.id.tv_right_btn);
        tvRightBtn.setTextColor(Color.parseColor(isYMM ? "#FFFFFF" : "#000000"));
        tvRightBtn.setText("接单设置");
        // onClick tells this button apart from other views by comparing view ids.
        tvRightBtn.setOnClickListener(this);
        depositCardView = view.findViewById(R.id.deposit_card_view);
        AppMethodBeat.o(206575);
    }

    @Override
    public void initViewData() {
        AppMethodBeat.i(206576);
        /* 订单列表 */
        fragmentDriver = WorkbenchOrderListFragmentDriver.getInstance(KEY_ORDER_FILTER_TYPE, 1, 1, PAGE_NAME);
        // Lazy loading is switched off, and the outer context is handed over before showFragment
        // adds the child.
        fragmentDriver.setLazyLoad(false);
        fragmentDriver.setOutterContext(mOuterContext);
        showFragment(fragmentDriver);
        // The settings and deposit data are requested after the child list has been scheduled to
        // show.
        syncData();
        AppMethodBeat.o(206576);
    }

    private void showFragment(Fragment fragment) {
        AppMethodBeat.i(206577);
        // If this fragment is no longer active, the transaction and the driver auth check are both
        // skipped.
        if (!LifecycleUtils.isActive(this)) {
            AppMethodBeat.o(206577);
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // The first call adds the child, tagged with its class name; later calls only show the
        // existing instance, so no duplicate child is added.
        if (!fragment.isAdded()) {
            transaction.add(com.lorvonix.biz.order.impl.R.id.fl_container, fragment, fragment.getClass().getName());
        } else {
            transaction.show(fragment);
        }
        // Activity is checked again before commit; commitAllowingStateLoss avoids the exception a
        // plain commit throws after state has been saved.
        if (LifecycleUtils.isActive(this)) {
            transaction.commitAllowingStateLoss();
        }
        // The driver auth check runs on every successful show as well as in onTabVisible.
        RoamCarDriverInfoCheck.INSTANCE.checkDriverAuthInfo(mOuterContext, PAGE_NAME);
        AppMethodBeat.o(206577);
    }

    @Override
    public void initData(@Nullable Intent arguments) {

    }

    @Override
    public void setOutContext(Context context) {
        mOuterContext = context;
    }

    @Override
    public Context getOutContext(Context context) {
        return mOuterContext;
    }

    @Override
    public LayoutInflater getOuterInflater() {
        AppMethodBeat.i(206578);
        if (mOuterContext != null) {
            // cloneInContext makes inflated views take their theme and resources from the outer
            // context.
            LayoutInflater layoutInflater = LayoutInflater.from(mOuterContext).cloneInContext(mOuterContext);
            AppMethodBeat.o(206578);
            return layoutInflater;
        } else {
            LayoutInflater layoutInflater = LayoutInflater.from(this.getActivity());
            AppMethodBeat.o(206578);
            return layoutInflater;
        }
    }

    public void setTabParam(String tabParam) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.i(206579);
        super.onActivityResult(requestCode, resultCode, data);
        // Results, including the cashier result under REQUEST_CODE_PAY_DEPOSIT, are passed on only
        // once the child list is attached.
        if (fragmentDriver != null && fragmentDriver.isAdded()) {
            fragmentDriver.onActivityResult(requestCode, resultCode, data);
        }
        AppMethodBeat.o(206579);
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(206580);

        if (v.getId() == R.id.tv_right_btn) {
            YmmLogger.commonLog().page(PAGE_NAME).elementId("table_setting").tap().enqueue();
            // A settings URL from the server wins; an empty URL or a null response falls back to
            // the fixed route.
            if (takeOrderSettingsInfo != null && !TextUtils.isEmpty(takeOrderSettingsInfo.urlJumpToWorkSetting)) {
                startActivityBySchema(takeOrderSettingsInfo.urlJumpToWorkSetting);
            } else {
                startActivityBySchema("ymm://trade/roamtakeorder");
            }
        }
        AppMethodBeat.o(206580);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(206581);
        super.onViewCreated(view, savedInstanceState);
        // Registration here is paired with unregistering in onDestroyView, so triggerSync only
        // receives events while the view exists and the bus never sees a second registration.
        EventBus.getDefault().register(this);
        showNoticeWhenEnter();
        AppMethodBeat.o(206581);
    }

    @Override
    public void onDestroyView() {
        AppMethodBeat.i(206582);
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        AppMethodBeat.o(206582);
    }

    /**
     * Every WorkbenchRefreshEvent posted on the default bus reruns syncData.
     */
    @Subscribe
    public void triggerSync(WorkbenchRefreshEvent event) {
        AppMethodBeat.i(206583);
        syncData();
        AppMethodBeat.o(206583);
    }

    /**
     * Nothing is requested while the user is logged out; otherwise it sends the settings request
     * and a deposit card load.
     */
    private void syncData() {
        AppMethodBeat.i(206584);
        AccountService accountService = ApiManager.getImpl(AccountService.class);
        if (accountService.isLogin(mOuterContext)) {
            ServiceManager.getService(RoamService.class)
                    .queryReservedOrder(new EmptyRequest())
                    .enqueue(mOuterContext, new YmmBizCallback<DataBaseResponse<QueryReservedOrderResp>>(mOuterContext) {
                        @Override
                        public void onBizSuccess(DataBaseResponse<QueryReservedOrderResp> result) {
                            AppMethodBeat.i(206564);
                            // Any successful response replaces takeOrderSettingsInfo, so a success
                            // with null data resets it to null and the settings button goes back
                            // to the fixed route.
                            if (result != null && result.isSuccess()) {
                                takeOrderSettingsInfo = result.data;
                                if (result.data != null) {
                                    // 有网络请求成功，并且处理完成数据才上报这个日志
                                    YmmLogger.commonLog().page(PAGE_NAME).elementId("booking_order").view().enqueue();
                                    // The header gets the icon URL, reserve text and
                                    // reserve-settings URL; an empty event is posted when there is
                                    // no data.
                                    EventBus.getDefault().post(new WorkbenchHeaderRefreshEvent(
                                            result.data.urlIcon, result.data.reserveTxt, result.data.urlJumpToReserveSetting));
                                } else {
                                    EventBus.getDefault().post(new WorkbenchHeaderRefreshEvent());
                                }
                            }
                            AppMethodBeat.o(206564);
                        }

                        @Override
                        public void onError(Call call, ErrorInfo error) {
                            AppMethodBeat.i(206565);
                            // A failure still posts an empty header event but leaves
                            // takeOrderSettingsInfo from the last success untouched.
                            EventBus.getDefault().post(new WorkbenchHeaderRefreshEvent());
                            if (error != null) {
                                IResponse bizResponse = error.bizResponse();
                                // The business error message is preferred; the error's own message
                                // is used when that is missing or empty.
                                if (bizResponse != null && !TextUtils.isEmpty(bizResponse.getErrorMsg())) {
                                    ToastUtil.showToast(mOuterContext, bizResponse.getErrorMsg());
                                } else {
                                    ToastUtil.showToast(mOuterContext, error.getMessage());
                                }
                            }
                            AppMethodBeat.o(206565);
                        }
                    });
            // The deposit load starts right away and does not wait for the settings response.
            loadDepositCard();
        }
        AppMethodBeat.o(206584);
    }

    private void startActivityBySchema(String schema) {
        AppMethodBeat.i(206585);
        try {
            // An empty schema is ignored. The resolved intent is started only when both the route
            // and the plugin controller return non-null, and ActivityNotFoundException is printed
            // rather than thrown.
            if (!TextUtils.isEmpty(schema)) {
                Intent intent = Router.route(mOuterContext, Uri.parse(schema));
                if (intent != null
                        && ApiManager.getImpl(IPluginController.class) != null) {
                    ApiManager.getImpl(IPluginController.class).startActivity(mOuterContext, intent);
                }
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(206585);
    }

    /**
     * Returning false leaves every key event unconsumed.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void onTabVisible(boolean visible) {
        AppMethodBeat.i(206586);
        // Only becoming visible triggers the auth check, the deposit reload and
        // OrderTabVisibleEvent; hiding the tab does nothing.
        if (visible) {
            RoamCarDriverInfoCheck.INSTANCE.checkDriverAuthInfo(mOuterContext, PAGE_NAME);
            loadDepositCard();
            EventBus.getDefault().post(new OrderTabVisibleEvent());
        }
        AppMethodBeat.o(206586);
    }

    private void showNoticeWhenEnter() {
        AppMethodBeat.i(206587);
        try {
            // Calls a service looked up by name, passing the activity; any exception, including a
            // failed lookup, is printed and swallowed.
            CommunicationServiceManager.getService("com.solnorix.phantom.plugin.ymm.cargo/ShipperPublishCargoService")
                    .call("showNoticeWhenEnter", new Object[]{getActivity()});
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(206587);
    }

    public void loadDepositCard() {
        AppMethodBeat.i(206588);
        // The card is hidden first, so old content stays off screen while the request is pending;
        // it is shown again only when the response lists at least one item.
        hideDepositCardView();
        ServiceManager.getService(RoamService.class)
                .queryDepositPayItem(new EmptyRequest())
                .enqueue(mOuterContext, new YmmBizCallback<DataBaseResponse<QueryDepositPayItemResp>>(mOuterContext) {
                    @Override
                    public void onBizSuccess(DataBaseResponse<QueryDepositPayItemResp> result) {
                        AppMethodBeat.i(206568);
                        if (result != null && result.isSuccess() && result.data != null) {
                            if (CollectionUtil.isNotEmpty(result.data.list)) {
                                // Only the first list item is shown; the other entries are
                                // ignored.
                                QueryDepositPayItemResp.DepositPayItemBean depositPayItemBean = result.data.list.get(0);
                                showDepositCardView();
                                depositCardView.setDataAndListeners(depositPayItemBean, new DepositCardView.OnButtonClickedListener() {
                                    @Override
                                    public void onClicked() {
                                        AppMethodBeat.i(206567);
                                        // The click requests payment parameters for that item's
                                        // orderId, captured when the card was bound.
                                        getPayParams(depositPayItemBean.orderId);
                                        AppMethodBeat.o(206567);
                                    }
                                });
                            } else {
                                hideDepositCardView();
                            }
                        } else {
                            hideDepositCardView();
                        }
                        AppMethodBeat.o(206568);
                    }

                    @Override
                    public void onError(Call call, ErrorInfo error) {
                        AppMethodBeat.i(206569);
                        // On failure the card stays hidden and a toast explains why, using the
                        // same message choice as syncData.
                        hideDepositCardView();
                        if (error != null) {
                            IResponse bizResponse = error.bizResponse();
                            if (bizResponse != null && !TextUtils.isEmpty(bizResponse.getErrorMsg())) {
                                ToastUtil.showToast(mOuterContext, bizResponse.getErrorMsg());
                            } else {
                                ToastUtil.showToast(mOuterContext, error.getMessage());
                            }
                        }
                        AppMethodBeat.o(206569);
                    }
                });
        AppMethodBeat.o(206588);
    }

    private void showDepositCardView() {
        AppMethodBeat.i(206589);
        if (depositCardView != null) {
            depositCardView.setVisibility(View.VISIBLE);
        }
        AppMethodBeat.o(206589);
    }

    private void hideDepositCardView() {
        AppMethodBeat.i(206590);
        if (depositCardView != null) {
            depositCardView.setVisibility(View.GONE);
        }
        AppMethodBeat.o(206590);
    }

    /**
     * 获取支付参数
     */
    private void getPayParams(long orderId) {
        AppMethodBeat.i(206591);
        LaunchPayRequest request = new LaunchPayRequest(orderId);
        ServiceManager.getService(RoamService.class)
                .launchPay(request)
                .enqueue(mOuterContext, new YmmBizCallback<DataBaseResponse<LaunchPayResp>>(mOuterContext) {
                    @Override
                    public void onBizSuccess(DataBaseResponse<LaunchPayResp> result) {
                        AppMethodBeat.i(206571);
                        if (result != null && result.isSuccess() && result.data != null) {
                            gotoPay(result.data.outOrderNo, result.data.source);
                        }
                        AppMethodBeat.o(206571);
                    }

                    @Override
                    public void onError(Call call, ErrorInfo error) {
                        AppMethodBeat.i(206572);
                        if (error != null) {
                            IResponse bizResponse = error.bizResponse();
                            if (bizResponse != null && !TextUtils.isEmpty(bizResponse.getErrorMsg())) {
                                ToastUtil.showToast(mOuterContext, bizResponse.getErrorMsg());
                            } else {
                                ToastUtil.showToast(mOuterContext, error.getMessage());
                            }
                        }
                        AppMethodBeat.o(206572);
                    }
                });
        AppMethodBeat.o(206591);
    }

    private void gotoPay(String outOrderNo, String source) {
        AppMethodBeat.i(206592);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("outOrderNo", outOrderNo);
        jsonObject.addProperty("source", source);
        // The two fields become compact JSON that is then URL-encoded; outOrderNo "A1" with source
        // "x" gives pay_params=%7B%22outOrderNo%22%3A%22A1%22%2C%22source%22%3A%22x%22%7D.
        String urlSchema = "ymm://wallet/wallet_cashier_console?pay_params=" + Uri.encode(jsonObject.toString());

        // Routes with the fragment's own context, and starts the cashier for a result on this
        // fragment, so the result comes back to onActivityResult.
        Intent intent = Router.route(getContext(), Uri.parse(urlSchema));
        if (intent != null) {
            ApiManager.getImpl(IPluginController.class).startActivityForResult(this, intent, REQUEST_CODE_PAY_DEPOSIT);
        }
        AppMethodBeat.o(206592);
    }

    @Override
    public void onResume() {
        AppMethodBeat.i(206593);
        super.onResume();
        // The deposit card reloads on every resume, for example after returning from the cashier.
        loadDepositCard();
        AppMethodBeat.o(206593);
    }
}
