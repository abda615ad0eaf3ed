/*
 * Shows the user's cancel-deduct orders in a pull-to-refresh list, using the MVP pattern: the
 * presenter loads pages and reports back through setData, addData and the showContentView,
 * showErrorView and showEmptyView callbacks. The isFistLoading flag, set in initView and cleared
 * at the end of onResume, splits the first resume from later ones. The first resume only logs a
 * startup performance sample. Each later resume throws away the adapter, builds a new one and asks
 * the presenter to refresh. The adapter's agree callback likewise swaps in a fresh adapter and
 * refreshes.
 */
package com.lorvonix.biz.order.impl.common.deduct;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.logistics.common.uis.widgets.ptr.PtrLayout;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.PerformParamsTool;
import com.lorvonix.biz.order.impl.common.PerformanceManager;
import com.lorvonix.biz.order.impl.common.deduct.model.CommonOrderInfo;
import com.lorvonix.biz.order.impl.common.deduct.presenter.CancelDeductBasePresenter;
import com.lorvonix.biz.order.impl.common.deduct.view.ICancelDeductBaseView;
import com.lorvonix.biz.order.impl.common.mvpBase.MvpBaseActivity;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.biz.order.impl.common.view.CommonTitleBar;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.XwEmptyLayout;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;

import java.util.List;

import org.json.JSONObject;

public class CancelDeductBaseActivity extends MvpBaseActivity<CancelDeductBasePresenter, ICancelDeductBaseView> implements PtrLayout.PtrListener, ICancelDeductBaseView {

    /**
     * 标题
     */
    private CommonTitleBar mTitleBar;
    /**
     * 下拉刷新上啦加载更多控件
     */
    private PtrLayout ptrLayout;
    /**
     * 适配器
     */
    private CancelDeductOrderAdapter mAdapter;
    private XwEmptyLayout emptyLayout;
    /**
     * Builds an explicit intent for this activity with no extras, so the screen needs no input
     * from its caller.
     */
    public static Intent buildIntent(Context context) {
        AppMethodBeat.i(201369);
        Intent intent = new Intent(context, CancelDeductBaseActivity.class);
        AppMethodBeat.o(201369);
        return intent;
    }

    /**
     * True from initView until the end of the first onResume, so only that first resume takes the
     * performance-logging branch.
     */
    private boolean isFistLoading;

    /**
     * Set in initView and read by the first onResume to get the load time. For example, 1200 at
     * init and 1950 at resume gives 750 ms.
     */
    private long mStartTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(201370);
        // Applied before super.onCreate so the theme is already in place for anything the
        // superclass does during creation.
        StyleUtil.setLightTheme(this);
        super.onCreate(savedInstanceState);
        // Uses the runtime class name, so a subclass reports under its own name rather than this
        // one.
        TrackMonitorUtil.monitorBusiness(getClass().getSimpleName());
        AppMethodBeat.o(201370);
    }

    @Override
    public CancelDeductBasePresenter createPresenter() {
        AppMethodBeat.i(201371);
        CancelDeductBasePresenter cancelDeductBasePresenter = new CancelDeductBasePresenter(this);
        AppMethodBeat.o(201371);
        return cancelDeductBasePresenter;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_cancel_deduct_layout;
    }

    @Override
    public void initView() {
        AppMethodBeat.i(201372);
        isFistLoading = true;
        mStartTime = System.currentTimeMillis();
        mTitleBar = (CommonTitleBar) findViewById(R.id.title_bar_order_common);

        //刷新控件
        ptrLayout = findViewById(R.id.ptrl_order);
        // The header is added before the adapter is set, and the adapter is later replaced on the
        // same ptrLayout.
        ptrLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.wechatGreen));
        //开启下拉刷新，关闭上拉加载更多
        ptrLayout.setPullRefreshEnable(true);
        // Load-more starts off. showContentView turns it on only while the presenter reports
        // hasMore.
        ptrLayout.setPullLoadEnable(false);
        ptrLayout.setPtrListener(this);
        View headerView = View.inflate(this, R.layout.item_deduct_order_top_line, null);
        ptrLayout.addHeaderView(headerView);

        mAdapter = new CancelDeductOrderAdapter(this);
        ptrLayout.setAdapter(mAdapter);
        // The first agree click clears this adapter and installs a fresh one. The new adapter's
        // agree handler only refreshes, so a second agree does not swap the adapter again.
        mAdapter.setOnAgreeButtonClickListener(new CancelDeductOrderAdapter.OnAgreeButtonClickListener() {
            @Override
            public void onAgreeClick() {
                AppMethodBeat.i(201364);
                // Emptied before the swap so the outgoing adapter holds no stale rows.
                mAdapter.clear();
                mAdapter = new CancelDeductOrderAdapter(CancelDeductBaseActivity.this);
                ptrLayout.setAdapter(mAdapter);
                mAdapter.setOnAgreeButtonClickListener(new CancelDeductOrderAdapter.OnAgreeButtonClickListener() {
                    @Override
                    public void onAgreeClick() {
                        AppMethodBeat.i(201363);
                        mPresenter.refresh();
                        AppMethodBeat.o(201363);
                    }
                });
                mPresenter.refresh();
                AppMethodBeat.o(201364);
            }
        });
        emptyLayout = findViewById(R.id.empty_order);
        AppMethodBeat.o(201372);
    }

    @Override
    protected void onResume() {
        AppMethodBeat.i(201373);
        super.onResume();
        // A return to the screen rebuilds the adapter and reloads from the first page, so the list
        // picks up changes made elsewhere.
        if (!isFistLoading){
            mAdapter.clear();
            mAdapter = new CancelDeductOrderAdapter(this);
            ptrLayout.setAdapter(mAdapter);
            mAdapter.setOnAgreeButtonClickListener(new CancelDeductOrderAdapter.OnAgreeButtonClickListener() {
                @Override
                public void onAgreeClick() {
                    AppMethodBeat.i(201366);
                    // Unlike the initView handler, this one swaps the adapter without clearing the
                    // old one first.
                    mAdapter = new CancelDeductOrderAdapter(CancelDeductBaseActivity.this);
                    ptrLayout.setAdapter(mAdapter);
                    mAdapter.setOnAgreeButtonClickListener(new CancelDeductOrderAdapter.OnAgreeButtonClickListener() {
                        @Override
                        public void onAgreeClick() {
                            AppMethodBeat.i(201365);
                            mPresenter.refresh();
                            AppMethodBeat.o(201365);
                        }
                    });
                    mPresenter.refresh();
                    AppMethodBeat.o(201366);
                }
            });
            mPresenter.refresh();
        }else {
            // The memory and RAM probes run on a background thread, keeping them off the main
            // thread during the first resume.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    AppMethodBeat.i(201367);
                    // Reports memory growth since the start value held by PerformanceManager, not
                    // the absolute process memory.
                    double memory =  PerformParamsTool.getProcessMemory(ContextUtil.get()) - PerformanceManager.getInstance().getStartMemory();
                    long usedTime = System.currentTimeMillis() - mStartTime;
                    JSONObject object = new JSONObject();
                    // JSONObject.put throws the checked JSONException. If it does, the object is
                    // logged with whatever keys were already added.
                    try {
                        object.put("totalRam", PerformParamsTool.getTotalRam(ContextUtil.get()));
                        object.put("cosumeTime", usedTime);
                        object.put("consumeMemory", memory);
                        object.put("apiVersion", Build.VERSION.SDK_INT);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    YmmLogger.monitorLog().info().model("CancelDeductBaseActivity").scenario("native_performance").param(object).enqueue();
                    AppMethodBeat.o(201367);
                }
            }).start();
        }

        // Cleared after both branches, so every resume after the first goes down the reload
        // branch.
        isFistLoading = false;
        AppMethodBeat.o(201373);
    }

    @Override
    public void initViewData() {
        AppMethodBeat.i(201374);
        // Starts the first page load, then records a page exposure event for the list.
        mPresenter.startListFirstLoad();
        //以控件形式曝光
        YmmLogger.commonLog()
                .page("transport_cancelRefund_list")
                .elementPageView()
                .view()
                .enqueue();
        AppMethodBeat.o(201374);
    }

    @Override
    public void showOrderDeductOrderView(List<CommonOrderInfo> orderInfoBeans) {
        AppMethodBeat.i(201375);
        hideLoading();
        AppMethodBeat.o(201375);
    }

    @Override
    public void onRefresh(View view) {
        AppMethodBeat.i(201376);
        mPresenter.refresh();
        AppMethodBeat.o(201376);
    }

    @Override
    public void onLoadMore(View view) {
        AppMethodBeat.i(201377);
        mPresenter.requestMore();
        AppMethodBeat.o(201377);
    }

    @Override
    public void setData(List data) {
        AppMethodBeat.i(201378);
        mAdapter.loadData(data);
        AppMethodBeat.o(201378);
    }

    @Override
    public void addData(List data) {
        AppMethodBeat.i(201379);
        mAdapter.appendData(data);
        AppMethodBeat.o(201379);
    }

    @Override
    public void bindView() {
        AppMethodBeat.i(201380);
        mTitleBar.setTitle(getResources().getString(R.string.order_cancel_ded_title));
        // Logs the back-button tap before finishing, so the event is queued while the activity is
        // still alive.
        mTitleBar.setLeftBackListen(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppMethodBeat.i(201368);
                YmmLogger.commonLog()
                        .page("transport_cancelRefund_list")
                        .elementId("btn_back")
                        .tap()
                        .enqueue();
                finish();
                AppMethodBeat.o(201368);
            }
        });
        AppMethodBeat.o(201380);
    }

    @Override
    public void onBackPressed() {
        AppMethodBeat.i(201381);
        super.onBackPressed();
        AppMethodBeat.o(201381);
    }

    @Override
    public void showEnterViewLoading() {
        AppMethodBeat.i(201382);
        showLoading();
        AppMethodBeat.o(201382);
    }

    @Override
    public void hideEmptyView() {

    }

    /**
     * Called after a successful load. It stops the refresh spinner and then syncs the load-more
     * footer with hasMore. For example, hasMore false stops the footer and disables pull-load.
     */
    @Override
    public void showContentView() {
        AppMethodBeat.i(201383);
        hideLoading();
        // The null check covers a callback that arrives before initView has assigned ptrLayout.
        if (ptrLayout != null) {
            ptrLayout.refreshComplete();
            if (!mPresenter.hasMore()) {
                ptrLayout.getXListView().stopLoadMore();
            }
            ptrLayout.setPullLoadEnable(mPresenter.hasMore());
        }
        AppMethodBeat.o(201383);
    }

    @Override
    public void showErrorView(boolean isAppend) {
        AppMethodBeat.i(201384);
        hideLoading();
        if (ptrLayout != null) {
            ptrLayout.refreshComplete();
            setEmptyView(getString(R.string.order_cancel_ded_err));
        }
        AppMethodBeat.o(201384);
    }

    @Override
    public void showEmptyView() {
        AppMethodBeat.i(201385);
        hideLoading();
        if (ptrLayout != null) {
            ptrLayout.refreshComplete();
            setEmptyView(getString(R.string.order_cancel_ded_empty));
        }
        AppMethodBeat.o(201385);
    }

    /**
     * Relabels the shared emptyLayout and hands it to ptrLayout. Error and empty states reuse one
     * view and differ only in text.
     */
    private void setEmptyView(String message) {
        AppMethodBeat.i(201386);
        emptyLayout.setLabel(message);
        ptrLayout.setEmptyView(emptyLayout);
        AppMethodBeat.o(201386);
    }

    @Override
    public void showEmptyView(CharSequence charSequence) {
        AppMethodBeat.i(201387);
        hideLoading();
        if (ptrLayout != null) {
            ptrLayout.refreshComplete();
            setEmptyView(getString(R.string.order_cancel_ded_empty));
        }
        AppMethodBeat.o(201387);
    }
}
