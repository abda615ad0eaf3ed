/*
 * Loads the cargo history from CargoHistoryModel on the network scheduler and hands the result to
 * the view on its activity's UI thread, choosing onSuccess or onEmpty. It also creates the adapter
 * that shows the list, passing it the same view.
 */
package com.mb.cargomatch.biz.search.history;

import android.content.Context;

import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.lorvonix.lib.schedulers.impl.Action;
import com.lorvonix.lib.schedulers.impl.MBSchedulers;
import com.lorvonix.lib.ui.recyclerview.adapter.DefaultRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 货源历史presenter实现类
 */

public class CargoHistoryPresenter extends MyHistoryContract.Presenter {
    private  MyHistoryContract.View mView;
    private MyHistoryContract.Model mModel;


    CargoHistoryPresenter(MyHistoryContract.View pView) {
        this.mView = pView;
        this.mModel = new CargoHistoryModel();
    }

    @Override
    public void loadCargoHistory() {
        MBSchedulers.network().schedule(new Action() {
            @Override
            public void action() {
                final List<CargoHistoryInfo> data = mModel.getCargoHistorys();
                // Nothing is delivered when the view or its activity is gone or finishing, so
                // callbacks never reach a closed screen.
                if (mView != null && mView.getMyActivity() != null && !mView.getMyActivity().isFinishing()) {
                    mView.getMyActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null or empty list goes to onEmpty; any entries go to onSuccess.
                            if (data != null && data.size() > 0) {
                                mView.onSuccess(data);
                            } else {
                                mView.onEmpty();
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public DefaultRecyclerAdapter<ListElement> getAdapter(final Context context, final ArrayList<ListElement> list) {
        // The adapter gets the same view, which supplies the row layout ids and receives
        // onAddItems.
        return new CargoHistoryAdapter(list, context, mView);
    }
}
