/*
 * Loads the driver list returned by queryDriversForCollector page by page and shows it with
 * QuoteCollectDriverListAdapter inside the PtrPagerFragment base. The base calls onRequest with
 * the first and last loaded items, and the typed overload builds a PageRequest and runs the call
 * synchronously. The adapter made in onCreateDataAdapter is kept so the dialog can pass the switch
 * state down and read the selected driver back.
 */
package com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.driver.collectdriver.fragment;

import android.os.Bundle;

import com.lorvonix.lib.commonbusiness.merge.request.PageRequest;
import com.lorvonix.lib.commonbusiness.merge.ui.ILoadingView;
import com.lorvonix.lib.commonbusiness.merge.ui.PtrPagerFragment;
import com.lorvonix.lib.network.core.Response;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.QuoteRestApi;
import com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.driver.collectdriver.model.CollectDriverResponse;
import com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.driver.collectdriver.model.QuoteDriverInfo;

import java.io.IOException;

/**
 * @describe 设置常用司机列表
 */
public class QuoteCollectDriverListFragment extends PtrPagerFragment implements ILoadingView {

    private QuoteCollectDriverListAdapter mAdapter;

    // 请求参数默认值
    private long mStart = 0;
    /**
     * mStart and mEnd are not changed in this class, so every request begins with before 0 and
     * after this bound, unless a later page replaces after.
     */
    private long mEnd = Long.MAX_VALUE - 10;

    public static QuoteCollectDriverListFragment getInstance() {
        QuoteCollectDriverListFragment fragment = new QuoteCollectDriverListFragment();
        Bundle bundle = new Bundle();
        // The fragment carries an empty argument bundle.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showLoading() {
        showLoading(true);
    }

    @Override
    protected PtrPagerFragment.ListBaseResponse onRequest(int start, Object first, Object last) {
        // Casts the base class's items, so they must be QuoteDriverInfo objects.
        return onRequest(start, (QuoteDriverInfo) first, (QuoteDriverInfo) last);
    }

    protected CollectDriverResponse onRequest(int start, QuoteDriverInfo first, QuoteDriverInfo last) {
        QuoteRestApi quoteService = ServiceManager.getService(QuoteRestApi.class);
        PageRequest pageRequest = new PageRequest();
        pageRequest.before = mStart;
        pageRequest.after = mEnd;
        // When start is 2 and a last item exists, the upper bound becomes its createTime; for
        // example, a last createTime of 1000 sends before 0 and after 1000.
        if (start == 2 && last != null){
            pageRequest.after = last.createTime;
        }
        pageRequest.count = 10;
        try {
            // execute() blocks the calling thread; a null response or an IOException makes this
            // return null.
            Response<CollectDriverResponse> response = quoteService.queryDriversForCollector(pageRequest).execute();
            if (response != null) {
                return response.body();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected QuoteCollectDriverListAdapter onCreateDataAdapter() {
        // Removes the list dividers before the adapter is made.
        getXListView().setDividerHeight(0);
        // Kept so getSelectedQuoteDriverInfo and setChecked can reach the adapter.
        mAdapter = new QuoteCollectDriverListAdapter(getActivity());
        return mAdapter;
    }

    /**
     * 获取选中司机信息
     *
     * @return
     */
    public QuoteDriverInfo getSelectedQuoteDriverInfo() {
        // Before the adapter exists this returns null, so the dialog's confirm shows its
        // pick-a-driver toast.
        if (mAdapter == null) {
            return null;
        }
        return mAdapter.getSelectedQuoteDriverInfo();
    }

    public void setChecked(boolean isChecked) {
        // If the adapter doesn't exist yet, the call does nothing and the adapter later starts
        // with selection off.
        if (mAdapter != null) {
            mAdapter.setChecked(isChecked);
        }
    }

}
