/*
 * Extends the shared goods list fragment for the cashback page. A scroll listener records the
 * first and last visible adapter positions in fields, and getVisibleItem uses the last one to pick
 * up to 20 SubscribeMessage ids. After the superclass updates content or switches between content
 * and empty views, each override reports the adapter's item count to a single registered Listener.
 */
package com.lorvonix.biz_cargomatch.biz.specialist.cashback;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargomatch.common.driver.cargo.CargoPriorityHolder;
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsFragment;
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage;

import java.util.ArrayList;
import java.util.List;

public class CashbackViewGoodsFragment extends ViewGoodsFragment {

    /**
     * Both positions stay 0 until the first scroll callback that finds a LinearLayoutManager.
     */
    int lastItemPosition, firstItemPosition;

    /**
     * sourceTabName may be null, as the cashback activity passes it; Bundle.putString accepts null
     * values.
     */
    public static CashbackViewGoodsFragment newInstance(String pageName, String sourceTabName) {
        AppMethodBeat.i(218450);
        CashbackViewGoodsFragment fragment = new CashbackViewGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("GOODS_LIST_PAGE_NAME", pageName);
        bundle.putString("GOODS_LIST_TAB_NAME", sourceTabName);
        fragment.setArguments(bundle);
        AppMethodBeat.o(218450);
        return fragment;

    }

    protected void initListView(View view) {
        AppMethodBeat.i(218451);
        super.initListView(view);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int myPosition = -1;
            boolean isAdd = false;
            CargoPriorityHolder cpHolder;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                AppMethodBeat.i(218449);
                super.onScrolled(recyclerView, dx, dy);
                // The layout manager is read on every scroll. With a non-linear manager the stored
                // positions are left unchanged.
                RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

                    // When no item is visible, findLastVisibleItemPosition returns
                    // RecyclerView.NO_POSITION (-1). getVisibleItem's Math.max then clamps the
                    // start to 0.
                    lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                }

                AppMethodBeat.o(218449);
            }
        });
        AppMethodBeat.o(218451);
    }

    /**
     * Starts 20 positions before the last visible one and walks forward until 20 ids are collected
     * or the data ends. For example, lastItemPosition 35 starts at 15, while 12 starts at 0; with
     * 30 items and a start at 15, at most 15 ids come back.
     */
    public List<Long> getVisibleItem() {
        AppMethodBeat.i(218452);
        List objects = mAdapter.getDataCopy();
        List<Long> ids = new ArrayList<>();
        int ref = 0;
        int position = Math.max(lastItemPosition - 20, 0);
        while (ref < 20) {
            if (position >= objects.size()) {
                AppMethodBeat.o(218452);
                return ids;
            }
            // Rows that are not SubscribeMessage are skipped without counting toward the 20.
            if (objects.get(position) instanceof SubscribeMessage) {
                ids.add(((SubscribeMessage) objects.get(position)).getId());
                ref++;
            }
            position++;
        }
        AppMethodBeat.o(218452);
        return ids;
    }

    private Listener listener;

    /**
     * Holds one listener only: a later call replaces the previous one, and null turns
     * notifications off.
     */
    public void addSizeListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void setContent(List content) {
        AppMethodBeat.i(218453);
        super.setContent(content);

        // Called after super so that the reported count reflects the content just applied.
        if (listener != null) {
            listener.onChange(mAdapter.getItemCount());
        }
        AppMethodBeat.o(218453);
    }

    @Override
    public void addContent(List content) {
        AppMethodBeat.i(218454);
        super.addContent(content);
        if (listener != null) {
            listener.onChange(mAdapter.getItemCount());
        }
        AppMethodBeat.o(218454);
    }

    @Override
    public void showContentView() {
        AppMethodBeat.i(218455);
        super.showContentView();
        if (listener != null) {
            listener.onChange(mAdapter.getItemCount());
        }
        AppMethodBeat.o(218455);
    }

    @Override
    public void showEmptyView() {
        AppMethodBeat.i(218456);
        super.showEmptyView();
        if (listener != null) {
            listener.onChange(mAdapter.getItemCount());
        }
        AppMethodBeat.o(218456);
    }

    public interface Listener {
        /**
         * size is the adapter's whole item count, so it may include rows that are not cargo.
         */
        void onChange(int size);
    }
}
