/*
 * Connects the history screen's view to CargoHistoryModel. loadCargoHistory runs the model's
 * blocking load on the network scheduler, drops the result if the activity is gone or finishing,
 * and otherwise reports it on the UI thread as empty or as data. getAdapter builds a
 * CargoHistoryAdapter that shares the same view.
 */
package com.lorvonix.biz.cargomatch.common.driver.history;

import android.content.Context;

import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.lorvonix.lib.schedulers.impl.Action;
import com.lorvonix.lib.schedulers.impl.MBSchedulers;
import com.lorvonix.lib.ui.recyclerview.adapter.DefaultRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CargoHistoryPresenter extends MyHistoryContract.Presenter {

    private MyHistoryContract.Model mModel;
    private MyHistoryContract.View mView;

    CargoHistoryPresenter(MyHistoryContract.View view) {
        this.mView = view;
        this.mModel = new CargoHistoryModel();
    }

    @Override
    public void loadCargoHistory() {
        MBSchedulers
                .network()
                .schedule(new Action() {

                    @Override
                    public void action() {
                        // Runs on a network scheduler thread because the model may make a blocking
                        // server request.
                        final List data = mModel.getCargoHistorys();

                        // Checked after the load, since the activity can finish while the request
                        // is running.
                        if (mView == null || mView.getMyActivity() == null ||
                                mView.getMyActivity().isFinishing()) {
                            return;
                        }

                        mView.getMyActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A null or empty list goes to onEmpty; any other list goes to
                                // onSuccess.
                                if (data == null || data.size() <= 0) {
                                    mView.onEmpty();
                                } else {
                                    mView.onSuccess(data);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * The adapter gets the same view so it can ask it for item layout IDs and tell it about
     * appended items.
     */
    @Override
    public DefaultRecyclerAdapter<ListElement> getAdapter(Context context, ArrayList<ListElement> dataSet) {
        return new CargoHistoryAdapter(dataSet, context, mView);
    }
}
