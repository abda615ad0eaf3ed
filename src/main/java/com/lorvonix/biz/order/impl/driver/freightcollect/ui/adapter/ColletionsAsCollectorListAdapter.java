/*
 * Binds each freight-collection collector item to a CollectorInfoDiv and turns taps on its action
 * into presenter calls. An action code of 0 cancels the collection, and 2 removes the unbound
 * collection; both use the item's collectionId and log a tap under the collectionsAsCollector
 * page. Any other code, or a null action, does nothing. The holder keeps the bound item so getData
 * can return it.
 */
package com.lorvonix.biz.order.impl.driver.freightcollect.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.driver.freightcollect.network.response.model.CollectorInfoItem;
import com.lorvonix.biz.order.impl.driver.freightcollect.presenter.CollectionsAsCollectorListPresenter;
import com.lorvonix.biz.order.impl.driver.freightcollect.ui.view.CollectorInfoDiv;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;

/**
 * 运费代收收款方列表
 */
public class ColletionsAsCollectorListAdapter extends RecyclerViewAdapter<CollectorInfoItem> {
    /**
     * Compared against collectorInfoItem.action.code when the action is tapped.
     */
    private static final int TYPE_ACTION_CANCEL = 0;
    private static final int TYPE_ACTION_SET_AGAIN = 1;
    private static final int TYPE_ACTION_DELETE = 2;
    /**
     * Matches the page name the list fragment logs with, so taps and page views are grouped under
     * one page.
     */
    private static final String PAGE_NAME = "collectionsAsCollector";
    /**
     * Provided by the owning fragment; every action tap goes through it.
     */
    private CollectionsAsCollectorListPresenter mPresenter;

    public ColletionsAsCollectorListAdapter(CollectionsAsCollectorListPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public RecyclerViewHolder<CollectorInfoItem> onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        CollectorListViewHodler viewHolder = new CollectorListViewHodler(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.fragment_collector_list_item, viewGroup, false));
        return viewHolder;
    }

    class CollectorListViewHodler extends RecyclerViewHolder<CollectorInfoItem> {
        private CollectorInfoDiv mCollectorInfoDiv;
        /**
         * Kept here and returned by getData, apart from whatever the base class stores in
         * super.setData.
         */
        private CollectorInfoItem mData;

        public CollectorListViewHodler(View itemView) {
            super(itemView);
            mCollectorInfoDiv = itemView.findViewById(R.id.div_freight_collector);
        }

        @Override
        public CollectorInfoItem getData() {
            return mData;
        }

        @Override
        public void setData(final CollectorInfoItem collectorInfoItem) {
            super.setData(collectorInfoItem);
            mData = collectorInfoItem;
            mCollectorInfoDiv.setCollectorInfo(collectorInfoItem);
            // Replaced on every bind, so a recycled holder always acts on the item it currently
            // shows.
            mCollectorInfoDiv.setActionListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An item without an action ignores taps rather than failing on the code
                    // lookup.
                    if (collectorInfoItem.action == null) return;
                    if (collectorInfoItem.action.code == TYPE_ACTION_CANCEL) {
                        mPresenter.cancelCollection(collectorInfoItem.collectionId);
                        YmmLogger.commonLog()
                                .page(PAGE_NAME)
                                .elementId("remove_collector")
                                .tap().enqueue();
                    } else if (collectorInfoItem.action.code == TYPE_ACTION_DELETE) {
                        // Code 2 uses the delete element id in the log, while code 0 uses the
                        // remove one.
                        mPresenter.removeUnboundCollection(collectorInfoItem.collectionId);
                        YmmLogger.commonLog()
                                .page(PAGE_NAME)
                                .elementId("delete_collector")
                                .tap().enqueue();
                    }
                }

            });
        }
    }
}
