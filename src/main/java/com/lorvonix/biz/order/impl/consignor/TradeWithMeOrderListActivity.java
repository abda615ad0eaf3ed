/*
 * Shows a paged list of trade orders for the user id passed in the launching intent, fetching
 * pages of 20 from the order service. A trade-time cursor drives paging: it starts at
 * Long.MAX_VALUE, each successful page moves it to the last loaded item's trade time, and
 * load-more sends it again for the next page. After every response the list or an empty view is
 * shown. Tapping an item opens its order detail and sets a flag, so that onResume later resets the
 * cursor, clears the data and loads from the first page.
 */
package com.lorvonix.biz.order.impl.consignor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.fentadex.logistics.common.uis.widgets.XwTitlebar;
import com.fentadex.logistics.common.uis.widgets.swipexlistview.SwipeXListView;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.intent.OrderIntentAdapter;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.biz.order.impl.common.view.CommonOrderActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import java.util.List;

public class TradeWithMeOrderListActivity extends CommonOrderActivity implements View.OnClickListener {
    private View mEmptyView;
    private Long mUserId;
    private SwipeXListView mListView;
    /**
     * Paging cursor sent as the trade time of each request; it is replaced after each successful
     * page and reset to Long.MAX_VALUE on reload.
     */
    private Long mTradeTime = Long.MAX_VALUE;
    private XwTitlebar title;
    private TradeWithMeAdapter mListViewAdapter;

    /**
     * The user id is stored under "user_id", which onCreate reads back with 0 as the default when
     * it is absent.
     */
    public static Intent buildIntent(Context context, Long userId) {
        Intent intent = new Intent(context, TradeWithMeOrderListActivity.class);
        intent.putExtra("user_id", userId);
        return intent;
    }

    /**
     * Set when an order detail is opened and cleared in onResume once the reload has started, so
     * only a return from detail triggers a reload.
     */
    private boolean isGoOrderDetail = false;

    public static void startTradeWithMeOrderListActivity(Context context, Long shipperId) {
        context.startActivity(buildIntent(context, shipperId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        TrackMonitorUtil.monitorBusiness(this.getClass().getSimpleName());
        StyleUtil.setLightTheme(this);
        super.onCreate(savedInstanceState);

        //初始化布局
        setContentView(R.layout.activity_trade_with_me_order_list);
        //获取用户id
        mUserId = getIntent().getLongExtra("user_id", 0L);

        // Views and the adapter must exist before the first fetch, because its callbacks write to
        // mListViewAdapter and toggle mEmptyView.
        initView();

        getFamiliarOrderList();
    }

    private void initView() {
        //标题
        title = (XwTitlebar) findViewById(R.id.xwtitle);
        title.setTitle(getString(R.string.driver_trade_with_me));
        mEmptyView = findViewById(R.id.fl_empty);
        mListView = findViewById(R.id.listview);
        // Only load-more paging is active; pull-to-refresh is off, which is why onRefresh below
        // does nothing.
        mListView.setPullLoadEnable(true);
        mListView.setPullRefreshEnable(false);
        mListViewAdapter = new TradeWithMeAdapter(getActivity());
        mListView.setAdapter(mListViewAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps are skipped when there is no adapter or no item at that position, so the
                // cast below only sees non-null items.
                if (parent.getAdapter() != null && parent.getAdapter().getItem(position) != null) {
                    FamiliarOrderResp.InfoObj.TradeOrderItem tradeOrderItem = (FamiliarOrderResp.InfoObj.TradeOrderItem) parent.getAdapter().getItem(position);
                    long orderId = tradeOrderItem.getOrderId();
                    getActivity().startActivity(OrderIntentAdapter.get()
                            .order(getActivity(), orderId, "orderlist"));
                    isGoOrderDetail = true;

                    YmmLogger.commonLog()
                            .page("transaction_for_me")
                            .elementId("transport_order_detail")
                            .tap()
                            .param("orderId", orderId)
                            .enqueue();
                }
            }
        });
        mListView.setXListViewListener(new SwipeXListView.IXListViewListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                getFamiliarOrderList();
            }
        });
        title.setLeftBackListen(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    private void checkIfEmptyState() {
        // Called from both the error and success paths, so the load-more indicator always stops
        // before visibility is switched.
        mListView.stopLoadMoreNoLine();

        if (mListViewAdapter.getCount() > 0) { //列表非空状态
            mEmptyView.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            mListView.invalidate();
        } else { //列表空状态
            mListView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    private void getFamiliarOrderList() {
        FamiliarOrderRequest request = new FamiliarOrderRequest();
        request.setUserId(mUserId);
        // For example, with 45 matching orders and the cursor moving each time, three load-more
        // calls return 20, 20 and 5 items.
        request.setPageSize(20);
        request.setTradeTime(mTradeTime);

        OrderService service = ServiceManager.getService(OrderService.class);
        service.getFamiliarOrderList(request).enqueue(new YmmBizCallback<FamiliarOrderResp>(this) {
            @Override
            public void onError(Call<FamiliarOrderResp> call, ErrorInfo errorInfo) {
                // On failure nothing is appended, so an empty adapter shows the empty view and an
                // already filled list stays as it is.
                super.onError(call, errorInfo);
                checkIfEmptyState();
            }

            @Override
            public void onBizSuccess(FamiliarOrderResp resp) {
                FamiliarOrderResp.InfoObj infoObj = resp.getInfo();
                List<FamiliarOrderResp.InfoObj.TradeOrderItem> tradeList = infoObj.getTradeList();
                mListViewAdapter.appendData(tradeList);
                checkIfEmptyState();

                // Example: if the last appended item has trade time T, the next request sends T as
                // its cursor; with no items the cursor keeps its old value.
                if (mListViewAdapter.getCount() > 0) {
                    mTradeTime = ((FamiliarOrderResp.InfoObj.TradeOrderItem) mListViewAdapter.getItem(mListViewAdapter.getCount() - 1)).getTradeTime();
                }

                // An all value of 1 ends paging with the list's closing message.
                if (infoObj.getAll() == 1) {
                    mListView.stopLoadMoreWithMsgNoLine();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isGoOrderDetail) {
            //从订单详情返回时重新加载列表
            mTradeTime = Long.MAX_VALUE;
            // The cursor reset and clear must come before the fetch, otherwise the reload would
            // append to old rows from an old position; load-more is enabled again in case paging
            // had ended.
            mListViewAdapter.getDataList().clear();
            mListView.setPullLoadEnable(true);
            getFamiliarOrderList();
            isGoOrderDetail = false;
        }
    }
}
