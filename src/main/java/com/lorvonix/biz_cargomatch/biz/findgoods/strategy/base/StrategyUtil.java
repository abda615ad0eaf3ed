/*
 * Holds an ordered list of BaseStrategy instances and fans each page callback out to them, so the
 * host page makes one call per lifecycle step or data event. Strategies are called in the order
 * they were added, each to completion before the next, and an exception from one stops the rest of
 * that loop. Every method but onGetRespWithStandardDS is wrapped in AppMethodBeat.i/o, the Matrix
 * tracing markers for method entry and exit.
 */
package com.lorvonix.biz_cargomatch.biz.findgoods.strategy.base;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.mb.cargomatch.common.list.list.model.MBCargoStandardResponse;

import java.util.ArrayList;
import java.util.List;

public class StrategyUtil {

    /**
     * Registration order is call order. A strategy added twice receives each callback twice, and
     * this class has no removal method, so strategies stay for the life of this object.
     */
    private List<BaseStrategy> helpers;

    public StrategyUtil() {
        AppMethodBeat.i(218001);
        helpers = new ArrayList<>();
        helpers.clear();
        AppMethodBeat.o(218001);
    }

    /**
     * Earlier callbacks such as onCreate or onViewCreated are not replayed, so a strategy added
     * late misses them. A null entry is accepted here and fails at the first dispatch.
     */
    public void addStrategy(BaseStrategy strategy) {
        AppMethodBeat.i(218002);
        helpers.add(strategy);
        AppMethodBeat.o(218002);
    }

    public void onViewCreated(View view) {
        AppMethodBeat.i(218003);
        for (BaseStrategy helper : helpers) {
            helper.onViewCreated(view);
        }
        AppMethodBeat.o(218003);
    }

    public void onGetResponse(boolean succ, CargoesWithRecommendsResponse response) {
        AppMethodBeat.i(218004);
        for (BaseStrategy helper : helpers) {
            helper.onGetResponse(succ, response);
        }
        AppMethodBeat.o(218004);
    }

    /**
     * Separate channel from onGetResponse for the standard response type; each strategy receives
     * whichever one the caller invokes, with the success flag passed through unchanged.
     */
    public void onGetRespWithStandardDS(boolean succ, MBCargoStandardResponse response) {
        for (BaseStrategy helper : helpers) {
            helper.onGetRespWithStandardDS(succ, response);
        }
    }

    public void onCreate() {
        AppMethodBeat.i(218005);
        for (BaseStrategy helper : helpers) {
            helper.onCreate();
        }
        AppMethodBeat.o(218005);
    }

    public void onStart() {
        AppMethodBeat.i(218006);
        for (BaseStrategy helper : helpers) {
            helper.onStart();
        }
        AppMethodBeat.o(218006);
    }

    public void onResume() {
        AppMethodBeat.i(218007);
        for (BaseStrategy helper : helpers) {
            helper.onResume();
        }
        AppMethodBeat.o(218007);
    }

    public void onEvent(Object event) {
        AppMethodBeat.i(218008);
        for (BaseStrategy helper : helpers) {
            helper.onEvent(event);
        }
        AppMethodBeat.o(218008);
    }

    public void onPause() {
        AppMethodBeat.i(218009);
        for (BaseStrategy helper : helpers) {
            helper.onPause();
        }
        AppMethodBeat.o(218009);
    }

    public void onStop() {
        AppMethodBeat.i(218010);
        for (BaseStrategy helper : helpers) {
            helper.onStop();
        }
        AppMethodBeat.o(218010);
    }

    public void onDestroy() {
        AppMethodBeat.i(218011);
        for (BaseStrategy helper : helpers) {
            helper.onDestroy();
        }
        AppMethodBeat.o(218011);
    }

    public void onDestroyView() {
        AppMethodBeat.i(218012);
        for (BaseStrategy helper : helpers) {
            helper.onDestroyView();
        }
        AppMethodBeat.o(218012);
    }

    public void onStatusChange(boolean visible, String preName) {
        AppMethodBeat.i(218013);
        for (BaseStrategy helper : helpers) {
            helper.onStatusChange(visible, preName);
        }
        AppMethodBeat.o(218013);
    }

    /**
     * Reuses onStatusChange with preName set to null, so strategies cannot tell this entry point
     * from a status change without a previous name.
     */
    public void onTabVisible(boolean visible) {
        AppMethodBeat.i(218014);
        for (BaseStrategy helper : helpers) {
            helper.onStatusChange(visible, null);
        }
        AppMethodBeat.o(218014);
    }

    public void refreshReceiver(Context context, Intent intent) {
        AppMethodBeat.i(218015);
        for (BaseStrategy helper : helpers) {
            helper.refreshReceiver(context, intent);
        }
        AppMethodBeat.o(218015);
    }

    public void onTabClicked(String tabName) {
        AppMethodBeat.i(218016);
        for (BaseStrategy helper : helpers) {
            helper.onTabClicked(tabName);
        }
        AppMethodBeat.o(218016);
    }
}
