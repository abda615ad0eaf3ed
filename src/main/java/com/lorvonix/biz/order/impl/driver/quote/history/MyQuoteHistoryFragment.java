/*
 * Shows the driver's past quotes in a pull-to-refresh paged list and opens an entry's cargo detail
 * route when it is tapped. The paging base class calls onRequest for each page, which fetches
 * synchronously from QuoteRepository using a creation-time cursor. The list adapter is built here
 * with this fragment as its button listener. Row taps and the adapter's view-detail button both
 * route through XRouter and log the same tap event, and becoming visible logs a tab event.
 */
package com.lorvonix.biz.order.impl.driver.quote.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.fentadex.logistics.common.uis.widgets.SimpleListAdapter;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.driver.model.net.response.QuoteHistoryItem;
import com.lorvonix.biz.order.impl.driver.model.net.response.QuoteHistoryResponse;
import com.lorvonix.biz.order.impl.driver.quote.QuoteRepository;
import com.lorvonix.lib.commonbusiness.merge.ui.PtrPagerFragment;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.XwEmptyLayout;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.xavier.XRouter;

/**
 * 历史报价单页面
 */
public class MyQuoteHistoryFragment extends PtrPagerFragment<QuoteHistoryItem> implements AdapterView.OnItemClickListener, SimpleListAdapter.ItemBtnClickListener<QuoteHistoryItem> {
    /**
     * Repository used only for the synchronous page fetch in onRequest.
     */
    private QuoteRepository mQuoteRepository = new QuoteRepository();
    /**
     * Last item whose button was clicked; it is set on every button callback, even when the action
     * is not the detail button.
     */
    private QuoteHistoryItem mQuoteHistoryItem;

    @Override
    public void beforeViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    }

    @Override
    protected MyQuoteHistoryListAdapter onCreateDataAdapter() {
        MyQuoteHistoryListAdapter adapter = new MyQuoteHistoryListAdapter(getActivity());
        // Registering this fragment here is what makes onItemBtnClick receive the adapter's
        // view-detail clicks.
        adapter.setItemBtnClickListener(this);
        return adapter;
    }

    @Override
    public void afterViewCreated(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getRefreshView().setOnItemClickListener(this);
        setLazyLoad(false);
    }


    @Override
    protected QuoteHistoryResponse onRequest(int ptrfrom, QuoteHistoryItem firstItem, QuoteHistoryItem lastItem) {
        // Refresh and first load start from the current time; a load-more (ptrfrom 2) after a last
        // item created at T asks for the page starting at T, so pages chain by creation time.
        long createTime = System.currentTimeMillis();
        // 加载更多时从最后一条的创建时间继续
        if (ptrfrom == 2 && lastItem != null) {
            createTime = lastItem.createTime;
        }

        // The second cursor argument stays 0L for every page.
        return mQuoteRepository.getQuoteHistorySync(createTime, 0L);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions outside the adapter range are ignored before the cast below.
        if (position < 0 || position >= parent.getCount()) {
            return;
        }
        QuoteHistoryItem item = (QuoteHistoryItem) parent.getItemAtPosition(position);
        if (item != null) {
            XRouter.resolve(getActivity(), item.cargoDetailRoute).start(getActivity());
            YmmLogger.commonLog().page("my_offer").elementId("view_quote_history_details").tap().enqueue();

        }
    }

    @Override
    public void onItemBtnClick(long action, int position, QuoteHistoryItem item) {
        mQuoteHistoryItem = item;
        // Only the view-detail button acts; any other action id just records the item.
        if (action == R.id.tv_view_detail && mQuoteHistoryItem != null) {
            XRouter.resolve(getActivity(), mQuoteHistoryItem.cargoDetailRoute).start(getActivity());
            YmmLogger.commonLog().page("my_offer").elementId("view_quote_history_details").tap().enqueue();
        }
    }

    @Override
    protected void onFindEmptyLayout(XwEmptyLayout emptyLayout) {
        super.onFindEmptyLayout(emptyLayout);
        if (emptyLayout != null) {
            emptyLayout.setImageResource(R.drawable.icon_empty_for_roamcar);
            emptyLayout.setLabel("暂无报价订单");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Logs a tab event each time the page becomes visible, not only on first display.
        if (isVisibleToUser) {
            YmmLogger.commonLog().page("my_offer").elementId("quotation_history").tap().enqueue();

        }
    }
}
