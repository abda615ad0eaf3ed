/*
 * Hosts a single driver order-list fragment that shows transiting orders on a page with its own
 * title bar. The base activity calls initView, which sets the title, wires the back button and
 * logs a page view. initViewData then places the list fragment into the container. The fragment is
 * looked up by its class-name tag first, so a copy restored by the FragmentManager is reused
 * instead of a second one being added. onDestroy logs a stay-duration event under the same page
 * name as the page-view event.
 */
package com.lorvonix.biz.order.impl.driver.orderlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.logistics.common.uis.widgets.XwTitlebar;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.tab.driver.OrderListFragmentDriver;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.biz.order.impl.common.mvp.AbsMvpBaseActivity;

public class TransitingOrderListActivity extends AbsMvpBaseActivity implements DefaultHardwareBackBtnHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(206261);
        // Android applies a theme only to views created after it is set, so it comes before
        // super.onCreate.
        StyleUtil.setLightTheme(this);
        super.onCreate(savedInstanceState);
        TrackMonitorUtil.monitorBusiness(getClass().getSimpleName());
        AppMethodBeat.o(206261);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_transiting_order_list;
    }

    public static Intent buildIntent(Context context) {
        AppMethodBeat.i(206262);
        Intent intent = new Intent(context, TransitingOrderListActivity.class);
        AppMethodBeat.o(206262);
        return intent;
    }

    @Override
    public void initView() {
        AppMethodBeat.i(206263);
        XwTitlebar titlebar = findViewById(R.id.title_bar);
        titlebar.setTitle("装货送优惠");
        // The back icon depends on which app client is running, and tapping it closes the
        // activity.
        titlebar.setLeftImage(AppClientUtil.isYMMApp() ? R.drawable.nav_btn_back : R.drawable.hcb_nav_btn_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppMethodBeat.i(206260);
                finish();
                AppMethodBeat.o(206260);
            }
        });
        YmmLogger.commonLog().page("yizhuanghuo_coupon_luodiye")
                .elementId("pageview")
                .view()
                .enqueue();
        AppMethodBeat.o(206263);
    }

    @Override
    public void initData(Intent intent) {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initViewData() {
        AppMethodBeat.i(206264);
        showOrderListFragment();
        AppMethodBeat.o(206264);
    }

    private OrderListFragmentDriver orderListFragmentDriver;

    private void showOrderListFragment() {
        AppMethodBeat.i(206265);
        // After the activity is recreated, the FragmentManager may already hold the fragment under
        // its class-name tag, so that instance is taken first.
        if (orderListFragmentDriver == null
                && getSupportFragmentManager().findFragmentByTag(OrderListFragmentDriver.class.getName()) instanceof OrderListFragmentDriver) {
            orderListFragmentDriver = (OrderListFragmentDriver) getSupportFragmentManager().findFragmentByTag(OrderListFragmentDriver.class.getName());
        }
        if (orderListFragmentDriver == null) {
            // A new fragment is built only when none was found, using the transiting order type
            // and this page's tracking name.
            orderListFragmentDriver = OrderListFragmentDriver.getInstance(Constants.TRANSITINGORDERTYPE, 0, true, "yizhuanghuo_coupon_luodiye", true, "", 0, System.currentTimeMillis(), 0, null);
        }
        // Both flags are set on every call, whether the fragment is new or reused.
        orderListFragmentDriver.setLazyLoad(false);
        orderListFragmentDriver.setUserVisibleHint(true);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The tag added here is the class name looked up above, so later calls find this instance;
        // an already-added fragment is only shown.
        if (!orderListFragmentDriver.isAdded()) {
            transaction.add(R.id.fl_container, orderListFragmentDriver, orderListFragmentDriver.getClass().getName());
        } else {
            transaction.show(orderListFragmentDriver);
        }
        // The commit is skipped when the activity is not active. commitAllowingStateLoss avoids
        // the exception a plain commit throws after state has been saved.
        if (LifecycleUtils.isActive(this)) {
            transaction.commitAllowingStateLoss();
        }
        AppMethodBeat.o(206265);
    }

    @Override
    public void showLoading() {

    }

    @Override
    protected void onDestroy() {
        AppMethodBeat.i(206266);
        super.onDestroy();
        YmmLogger.commonLog().page("yizhuanghuo_coupon_luodiye")
                .elementId("pageview_stay_duration")
                .view()
                .enqueue();
        AppMethodBeat.o(206266);
    }

    @Override
    public void invokeDefaultOnBackPressed() {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
