/*
 * Shows a bottom sheet half the screen tall that lists one transfer user's orders, five rows per
 * request, and hands the row whose send button is tapped to a listener before closing. onCreate
 * builds the views and starts a refresh. The pull-to-refresh layout then calls PtrCallback, which
 * runs query with reset for the first page and without it for each next page. query's callback
 * replaces or appends rows in Adapter, and TransferPayHolder draws each row. mPageIndex, mHasMore
 * and mIsLoading are shared across these steps, and setTransferUserId must be called before the
 * dialog is shown because every query parses that id.
 */
package com.lorvonix.biz.order.impl.pay.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.ymm.widget.dialog.BaseDialog;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.pay.PayService;
import com.lorvonix.biz.order.impl.pay.model.DataBaseResponse;
import com.lorvonix.biz.order.impl.pay.model.TransferOrderRequest;
import com.lorvonix.biz.order.impl.pay.model.TransferOrderResponse;
import com.lorvonix.biz.order.impl.pay.model.TransferOrderVOInfo;
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.YmmProgressDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.adapter.RecyclerAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.ui.ptr.PTRInterface;
import com.lorvonix.lib.ui.ptr.YmmPtrLayout;

public class TransferPayMoreRoutelineDialog extends BaseDialog {
    /**
     * Parsed to a long on every query; if it is null or not numeric, the parse error is printed
     * and the request goes out without the user id being set.
     */
    String transferUserId;
    private static final int PAGE_SIZE = 5;

    private YmmPtrLayout mPtr;
    private RecyclerView mList;
    private View mLoading;
    private View mEmptyPage;
    /**
     * 1-based page of the latest query. It is advanced before a load-more request is sent, so a
     * failed load-more has to move it back.
     */
    private int mPageIndex = 1;
    /**
     * Set from each successful page. onLoadMore only sends another query while it is true.
     */
    private boolean mHasMore;
    /**
     * True while the loading view covers the list. It makes repeated calls to showLoadingView or
     * hideLoadingView do nothing.
     */
    private boolean mIsLoading;

    private Context mContext;
    private Adapter mAdapter;
    private YmmProgressDialog mProgressDialog;

    public void setOnSendWayBillListener(OnSendWayBillListener onSendWayBillListener) {
        this.onSendWayBillListener = onSendWayBillListener;
    }

    /**
     * May stay null; a tapped send button still closes the dialog.
     */
    private OnSendWayBillListener onSendWayBillListener;

    public void setTransferUserId(String transferUserId) {
        this.transferUserId = transferUserId;
    }

    /**
     * The context is kept for network enqueueing and for the LifecycleUtils checks made before
     * callbacks touch views.
     */
    public TransferPayMoreRoutelineDialog (Context context){
        super(context, R.style.NobackDialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(207115);
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.transfer_pay_more_route_dialog);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Half the display height, truncated to an int; for example, 1921 pixels gives (int)
            // 960.5 = 960.
            layoutParams.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.5);
            window.setAttributes(layoutParams);
            window.setGravity(Gravity.BOTTOM);
            // With the decor padding cleared, the MATCH_PARENT width and bottom gravity place the
            // sheet flush with the screen edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setWindowAnimations(R.style.transfer_pay_dialog_bottom_animation);
        }

        mEmptyPage = findViewById(R.id.empty);
        mList = findViewById(R.id.list);
        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        mList.addItemDecoration(new DividerItemDecorationExcludeLast(
                getContext(),
                LinearLayoutManager.VERTICAL
        ));
        mList.setAdapter((mAdapter = new Adapter()));
        mLoading = findViewById(R.id.loading);
        mPtr = findViewById(R.id.ptr);
        PtrCallback ptrCallback = new PtrCallback();

        mPtr.setOnLoadMoreListener(ptrCallback);
        mPtr.setOnRefreshListener(ptrCallback);
        // Hides the list behind the loading view until the first query completes; onComplete
        // reverses this through hideLoadingView.
        showLoadingView();
        // The first page goes through the layout's refresh path, where PtrCallback.onRefresh calls
        // query(true).
        mPtr.refresh();
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(207100);
                dismiss();
                AppMethodBeat.o(207100);
            }
        });
        AppMethodBeat.o(207115);
    }

    private void showLoadingView() {
        AppMethodBeat.i(207116);
        if (mIsLoading) {
            AppMethodBeat.o(207116);
            return;
        }

        mIsLoading = true;
        mLoading.setVisibility(View.VISIBLE);
        mPtr.setVisibility(View.GONE);
        AppMethodBeat.o(207116);
    }

    private void hideLoadingView() {
        AppMethodBeat.i(207117);
        if (!mIsLoading) {
            AppMethodBeat.o(207117);
            return;
        }
        mIsLoading = false;
        mLoading.setVisibility(View.GONE);
        mPtr.setVisibility(View.VISIBLE);
        AppMethodBeat.o(207117);
    }

    /**
     * Sends one page request. With reset, it asks for page 1 and replaces the rows; otherwise it
     * asks for the next page and appends. Results only touch views while the context is still
     * active.
     */
    private void query(boolean reset) {
        AppMethodBeat.i(207118);
        if (reset) {
            mPageIndex = 1;
        } else {
            // Incremented before the request is built, so onError must undo it for a load-more.
            mPageIndex += 1;
        }

        TransferOrderRequest request = new TransferOrderRequest();
        request.pageNo = mPageIndex;
        request.pageSize = PAGE_SIZE;
        try {
            request.transferUserId = Long.parseLong(transferUserId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        ServiceManager.getService(PayService.class)
                .queryTransferOrders(request)
                .enqueue(mContext, new YmmBizCallback<DataBaseResponse<TransferOrderResponse>>(mContext) {
                    @Override
                    public void onBizSuccess(DataBaseResponse<TransferOrderResponse> response) {
                        AppMethodBeat.i(207101);
                        // A missing page returns before mHasMore, the rows or the
                        // pull-to-refresh state are touched.
                        if (response == null || response.data == null
                                || response.data.transferOrderVOList == null) {
                            AppMethodBeat.o(207101);
                            return;
                        }

                        mHasMore = response.data.hasMore();
                        if (reset) {
                            if (!LifecycleUtils.isActive(mContext)) {
                                AppMethodBeat.o(207101);
                                return;
                            }
                            // Closes the refresh with the new mHasMore so the layout knows whether
                            // more pages can be loaded.
                            mPtr.onRefreshComplete(mHasMore);
                            mAdapter.loadData(response.data.transferOrderVOList);

                            // A page 1 with zero rows shows the empty page in place of the list.
                            if (CollectionUtil.isEmpty(response.data.transferOrderVOList)) {
                                mEmptyPage.setVisibility(View.VISIBLE);
                                mList.setVisibility(View.GONE);
                            } else {
                                mEmptyPage.setVisibility(View.GONE);
                                mList.setVisibility(View.VISIBLE);
                            }

                        } else {
                            if (!LifecycleUtils.isActive(mContext)) {
                                AppMethodBeat.o(207101);
                                return;
                            }
                            // Appended pages always report completion with true; a later
                            // onLoadMore with mHasMore false closes loading with false.
                            mPtr.onLoadMoreComplete(true);
                            mAdapter.appendData(response.data.transferOrderVOList);
                        }
                        AppMethodBeat.o(207101);
                    }

                    @Override
                    public void onComplete(Call<DataBaseResponse<TransferOrderResponse>> call) {
                        AppMethodBeat.i(207102);
                        super.onComplete(call);
                        // Clearing the first-load view here rather than in onBizSuccess also
                        // covers the early return for a missing page.
                        if (!LifecycleUtils.isActive(mContext)) {
                            AppMethodBeat.o(207102);
                            return;
                        }
                        hideLoadingView();
                        AppMethodBeat.o(207102);
                    }

                    @Override
                    public void onError(Call<DataBaseResponse<TransferOrderResponse>> call, ErrorInfo error) {
                        AppMethodBeat.i(207103);
                        super.onError(call, error);
                        // A failed refresh keeps the current rows and passes the previous mHasMore
                        // back.
                        if (reset) {
                            if (!LifecycleUtils.isActive(mContext)) {
                                AppMethodBeat.o(207103);
                                return;
                            }
                            mPtr.onRefreshComplete(mHasMore);
                        } else {
                            // Undoes the increment made in query. If page 3 fails, the index
                            // returns to 2, so the next load-more asks for page 3 again.
                            mPageIndex -= 1;
                            if (!LifecycleUtils.isActive(mContext)) {
                                AppMethodBeat.o(207103);
                                return;
                            }
                            mPtr.onLoadMoreError();
                        }
                        AppMethodBeat.o(207103);
                    }
                });
        AppMethodBeat.o(207118);
    }

    /**
     * Each row is built with the dialog's context and bound through DataBindHolder.bindData.
     */
    private class Adapter extends RecyclerAdapter<TransferOrderVOInfo, DataBindHolder<TransferOrderVOInfo>> {
        @Override
        public DataBindHolder<TransferOrderVOInfo> onCreateViewHolder(ViewGroup parent, int viewType) {
            AppMethodBeat.i(207105);
            DataBindHolder<TransferOrderVOInfo> viewHolder = new TransferPayHolder(
                    LayoutInflater.from(TransferPayMoreRoutelineDialog.this.getContext()).inflate(R.layout.item_transfer_pay_more_route,
                    parent, false));
            AppMethodBeat.o(207105);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(DataBindHolder<TransferOrderVOInfo> holder, int position) {
            AppMethodBeat.i(207106);
            final TransferOrderVOInfo info = getItem(position);
            holder.bindData(info);
            AppMethodBeat.o(207106);
        }
    }

    private abstract class DataBindHolder<T> extends RecyclerView.ViewHolder {

        public DataBindHolder(View itemView) {
            super(itemView);
        }

        public abstract void bindData(T data);
    }

    /**
     * Holds the views of one row, looked up once when the holder is created.
     */
    private class TransferPayHolder extends DataBindHolder<TransferOrderVOInfo> {

        TextView tvLocation;
        TextView tvStatus;
        TextView tvTruck;
        TextView tvTime;
        View btnSend;

        public TransferPayHolder(View itemView) {
            super(itemView);
            AppMethodBeat.i(207112);
            tvLocation = itemView.findViewById(R.id.location);
            tvStatus = itemView.findViewById(R.id.status);
            tvTruck = itemView.findViewById(R.id.truck);
            tvTime = itemView.findViewById(R.id.time);
            btnSend = itemView.findViewById(R.id.send);
            AppMethodBeat.o(207112);
        }

        @Override
        public void bindData(TransferOrderVOInfo data) {
            AppMethodBeat.i(207113);
            tvLocation.setText(data.location);
            tvStatus.setText(data.orderStatus);
            tvTruck.setText(data.truck);
            tvTime.setText(data.getDealTime());

            // A new listener is set on every bind because holders are reused. It captures this
            // bind's data, so a tap always sends the row currently shown.
            btnSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(207111);
                    // Repeated taps that FastClickUtil rejects are ignored, so one quick double
                    // tap does not send twice.
                    if(!FastClickUtil.isCanClick()){
                        AppMethodBeat.o(207111);
                        return;
                    }
                    if (onSendWayBillListener != null) {
                        onSendWayBillListener.onSend(data);
                    }
                    // Dismisses after the listener returns, whether or not a listener was set.
                    dismiss();

                    AppMethodBeat.o(207111);
                }
            });
            AppMethodBeat.o(207113);
        }
    }

    private class PtrCallback implements PTRInterface.OnLoadMoreListener, PTRInterface
            .OnRefreshListener {

        @Override
        public void onLoadMore() {
            AppMethodBeat.i(207109);
            // Only asks for the next page when the last successful page said more exist.
            if (mHasMore) {
                query(false);
            } else {
                // With no more pages, the load-more is closed with false and no request is sent.
                mPtr.onLoadMoreComplete(false);
            }
            AppMethodBeat.o(207109);
        }

        @Override
        public void onRefresh() {
            AppMethodBeat.i(207110);
            query(true);
            AppMethodBeat.o(207110);
        }
    }

    /**
     * Receives the order chosen with a row's send button, called just before the dialog closes.
     */
    public interface OnSendWayBillListener {
        void onSend(TransferOrderVOInfo infoVO);
    }
}
