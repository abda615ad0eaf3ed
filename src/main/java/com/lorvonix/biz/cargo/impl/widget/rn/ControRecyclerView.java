/*
 * Shows a pull-to-refresh list of cargo entries for one consignor, backed by a
 * ControDetailPresenter. Construction inflates the layout and creates the presenter and adapter.
 * It then wires pull-to-refresh to a first-page fetch and the auto-more helper to a next-page
 * fetch, both for mConsignorId. refresh() reads the consignor id from shared preferences and
 * starts a fetch. The presenter then calls back showRecommendCargoList, showError and
 * refreshComplete. Loaded pages build up in recommendCargoList, and the adapter always receives a
 * fresh copy, or a single empty-state element when nothing is loaded. Taps and impressions on
 * CargoHolder rows are logged under PAGE_NAME.
 */
package com.lorvonix.biz.cargo.impl.widget.rn;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.api.ext.IExtension;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.ControConsignorCargoInfo;
import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.company.AutoMoreHelper;
import com.lorvonix.biz.cargo.impl.mht.util.NumberUtil;
import com.lorvonix.biz.cargo.impl.widget.ColorDividerItemDecoration;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.RecommendControConsignorEmptyEmpty;
import com.lorvonix.biz.cargomatch.common.list.CargoListAdapter;
import com.lorvonix.biz.cargomatch.common.list.list.CargoHolder;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.biz.cargomatch.reporter.ItemReporter;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.YmmProgressDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonPtrHandler;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonSwipeRefreshLayout;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.ui.recyclerview.weight.XRecyclerView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ControRecyclerView extends LinearLayout implements IExtension, ItemReporter {

    /**
     * Used both as the adapter's page name and as the page of every logged event.
     */
    public static final String PAGE_NAME = "shipper_center_log";

    private Context mContext;
    private ControDetailPresenter mPresenter;
    private XRecyclerView controlList;
    private CargoListAdapter mAdapter;
    /**
     * Holds every loaded page in order; it is cleared only when a refresh result arrives.
     */
    private List<ListElement> recommendCargoList = new ArrayList<>();
    private AutoMoreHelper autoMoreHelper;

    private CommonSwipeRefreshLayout mRefreshLayout;
    /**
     * Set only in refresh(), and read by both list listeners when they start a fetch.
     */
    private long mConsignorId;
    private String mConsignor;
    private Callback mUpdateCallback;
    private Callback mCallBack;
    /**
     * Created on first use and reused afterwards.
     */
    private YmmProgressDialog ymmpd;

    public ControRecyclerView(Context context) {
        this(context, null);
    }

    public void setCallBack(Callback callBack) {
        this.mCallBack = callBack;
    }

    public void setConsignorId(String uid) {
        this.mConsignor = uid;
    }

    public ControRecyclerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ControRecyclerView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        AppMethodBeat.i(231083);
        mContext = context;
        this.setWillNotDraw(false);
        // The layout must be inflated before initView, because initView finds its children by id.
        inflate(getContext(), R.layout.layout_contro_recycler_view, this);
        initView(mContext);
        // Runs after initView because it uses mRefreshLayout, controlList and mAdapter, which
        // initView assigns.
        initList();
        AppMethodBeat.o(231083);
    }

    private void initView(Context context) {
        AppMethodBeat.i(231084);
        mPresenter = new ControDetailPresenter(this);
        controlList = findViewById(R.id.list_control);
        controlList.setLayoutManager(new LinearLayoutManager(context));
        controlList.addItemDecoration(new ColorDividerItemDecoration(Color.parseColor("#FFFFFFFF")));
        mAdapter = new CargoListAdapter(PAGE_NAME, null);
        mRefreshLayout = (CommonSwipeRefreshLayout) findViewById(R.id.refreshLayout);
        AppMethodBeat.o(231084);
    }

    private void initList() {
        AppMethodBeat.i(231085);
        mRefreshLayout.setPtrHandler(new CommonPtrHandler(mRefreshLayout) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                AppMethodBeat.i(231081);
                // Pull-to-refresh fetches the first page without the loading dialog.
                mPresenter.fetchControCargoList(false, true, mConsignorId);
                AppMethodBeat.o(231081);
            }
        });
        controlList.setAdapter(mAdapter);
        autoMoreHelper = AutoMoreHelper.with(controlList).setAdapter(mAdapter)
                .setOnLoadMoreListener(new AutoMoreHelper.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        AppMethodBeat.i(231082);
                        // Auto-load continues from the presenter's saved cursor, so new items are
                        // appended.
                        mPresenter.fetchControCargoList(false, false, mConsignorId);
                        AppMethodBeat.o(231082);
                    }
                });
        AppMethodBeat.o(231085);
    }

    /**
     * Shows the empty-state element only when nothing has been loaded yet, so rows already shown
     * stay visible after a failed load-more. Reports no more data to the auto-more helper.
     */
    public void showError() {
        AppMethodBeat.i(231086);
        if (CollectionUtil.isEmpty(recommendCargoList)) {
            List<ListElement> list = new ArrayList<>();
            list.add(new RecommendControConsignorEmptyEmpty());
            mAdapter.setData(list);
            mAdapter.notifyDataSetChanged();
        }
        autoMoreHelper.loadMoreFinished(false);
        AppMethodBeat.o(231086);
    }

    public void showRecommendCargoList(boolean isRefresh, boolean more, List<ControConsignorCargoInfo> infos, boolean isSubscribeCargo) {
        AppMethodBeat.i(231087);
        // On refresh the old rows are dropped before the new page is appended, so the list holds
        // only this first page.
        if (isRefresh) {
            recommendCargoList.clear();
        }
        if (CollectionUtil.isNotEmpty(infos)) {
            for (ControConsignorCargoInfo wrapper : infos) {
                if (wrapper instanceof ControConsignorCargoInfo) {
                    ControConsignorCargoInfo act = (ControConsignorCargoInfo) wrapper;
                    recommendCargoList.add(act);
                }
            }
        }
        updateListData();
        // Passes the presenter's has-more flag to the auto-more helper, which decides whether
        // scrolling triggers another load.
        autoMoreHelper.loadMoreFinished(more);
        AppMethodBeat.o(231087);
    }

    private void updateListData() {
        AppMethodBeat.i(231088);
        // A new list is built each time, so the adapter never holds recommendCargoList itself. An
        // empty result becomes a single placeholder element, so the adapter always has at least
        // one item.
        List<ListElement> list = new ArrayList<>();
        if (recommendCargoList == null) {
            recommendCargoList = new ArrayList<>();
        }
        if (CollectionUtil.isEmpty(recommendCargoList)) {
            list.add(new RecommendControConsignorEmptyEmpty());
        } else {
            list.addAll(recommendCargoList);
        }
        mAdapter.setData(list);
        mAdapter.notifyDataSetChanged();
        AppMethodBeat.o(231088);
    }

    public void refresh() {
        AppMethodBeat.i(231089);
        // The consignor id is stored as a string in the CONSIGNOR_CONTRO preferences and converted
        // with NumberUtil.getLong before use.
        String consignorUid = SharedPreferenceUtil.get(PluginCargoContextUtil.get(),"CONSIGNOR_CONTRO","CONSIGNOR_ID","");
        mConsignorId = NumberUtil.getLong(consignorUid);
        if (mPresenter != null) {
            mPresenter.fetchControCargoList(false, true, mConsignorId);
        }
        AppMethodBeat.o(231089);
    }

    public void setUpdateCallback(Callback callback) {
        this.mUpdateCallback = callback;
    }


    public void showLoading(boolean cancelable) {
        AppMethodBeat.i(231090);
        showLoading("", cancelable);
        AppMethodBeat.o(231090);
    }

    /**
     * Returns without showing anything if the context is not active. The message is applied only
     * when the dialog is first created, so a later call with different text keeps the first text.
     * Cancelability is updated on every call, and show() is skipped if the dialog is already
     * visible.
     */
    public void showLoading(String msg, boolean cancelable) {
        AppMethodBeat.i(231091);
        if (!LifecycleUtils.isActive(mContext)) {
            AppMethodBeat.o(231091);
            return;
        }
        if (ymmpd == null) {
            if (TextUtils.isEmpty(msg)) {
                ymmpd = new YmmProgressDialog(mContext);
            } else {
                ymmpd = new YmmProgressDialog(mContext, msg);
            }
        }
        ymmpd.setCancelable(cancelable);
        if (!ymmpd.isShowing()) {
            ymmpd.show();
        }
        AppMethodBeat.o(231091);
    }

    public void hideLoading() {
    }

    public void showLoading() {
    }

    /**
     * Called by the presenter when a request completes, to end the pull-to-refresh state.
     */
    public void refreshComplete() {
        AppMethodBeat.i(231092);
        mRefreshLayout.refreshComplete();
        AppMethodBeat.o(231092);
    }

    @Override
    public void reportItemClickEvent(RecyclerViewHolder holder, String blockId) {
        AppMethodBeat.i(231093);
        // The cast assumes a CargoHolder always carries a SubscribeMessage; the cargo id is logged
        // as its string form.
        if (holder instanceof CargoHolder) {
            SubscribeMessage data = (SubscribeMessage) holder.getData();
            String cargoId = String.valueOf(data.getId());
            YmmLogger.commonLog()
                    .page(PAGE_NAME)
                    .elementId(blockId)
                    .param("cargo_id",cargoId)
                    .tap()
                    .enqueue();
        }
        AppMethodBeat.o(231093);
    }

    @Override
    public void reportItemViewEvent(RecyclerViewHolder holder, String blockId) {
        AppMethodBeat.i(231094);
        if (holder instanceof CargoHolder) {
            SubscribeMessage data = (SubscribeMessage) holder.getData();
            String cargoId = String.valueOf(data.getId());
            YmmLogger.commonLog()
                    .page(PAGE_NAME)
                    .elementId(blockId)
                    .param("cargo_id",cargoId)
                    .view()
                    .enqueue();
        }
        AppMethodBeat.o(231094);
    }

    @Override
    public Map<String, Object> getReportParams(RecyclerViewHolder holder) {
        // No extra parameters are added to item reports.
        return null;
    }

}
