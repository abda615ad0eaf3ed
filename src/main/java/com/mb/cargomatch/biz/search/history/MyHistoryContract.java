/*
 * Ties the cargo history screen, its presenter and its data source together. The model supplies
 * the history records, the presenter loads them and builds the list adapter, and the view receives
 * the records, added list rows or the empty state.
 */
package com.mb.cargomatch.biz.search.history;

import android.app.Activity;
import android.content.Context;

import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.lorvonix.lib.ui.recyclerview.adapter.DefaultRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Contract between the cargo history list screen, its presenter and its data source.
 */
public interface MyHistoryContract {

    interface View {
        void onSuccess(List<CargoHistoryInfo> recordList);

        Activity getMyActivity();

        void onAddItems(List<ListElement> items);

        int getItemLayoutId(int element);

        void onEmpty();
    }

    /**
     * An abstract class rather than an interface, so implementations must extend it.
     */
    abstract static class Presenter {

        public abstract void loadCargoHistory();

        public abstract DefaultRecyclerAdapter<ListElement> getAdapter(Context context, ArrayList<ListElement> list);
    }

    interface Model {
        List<CargoHistoryInfo> getCargoHistorys();
    }
}
