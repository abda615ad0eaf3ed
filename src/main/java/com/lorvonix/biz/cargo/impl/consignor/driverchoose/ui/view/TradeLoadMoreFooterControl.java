/*
 * Wraps a TradeLoadMoreFooter view and an ILoadMoreFooter data source so that a list can page in
 * more rows. loadMore shows the footer's loading state and waits 300 ms on a Handler. It then asks
 * the source for more and calls loadFinish, which picks the footer's end state. Calls on a null
 * footer do nothing, but loadMore and loadFinish call the source directly, so it must be given
 * whenever a footer is. The other methods pass state changes or state queries straight to the
 * footer.
 */
package com.lorvonix.biz.cargo.impl.consignor.driverchoose.ui.view;

import android.os.Handler;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * @Description: 数据加载对外接口
 */
public class TradeLoadMoreFooterControl {


    /**
     * List whose upward scrollability decides, in loadFinish, whether the no-more text appears; it
     * may be null.
     */
    private ViewGroup targetView;

    private TradeLoadMoreFooter loadFooter;

    private ILoadMoreFooter iLoadMoreFooter;

    public TradeLoadMoreFooterControl(ViewGroup targetView, TradeLoadMoreFooter loadMoreFooter,
                                      ILoadMoreFooter iLoadMoreFooter) {
        this.targetView = targetView;
        this.loadFooter = loadMoreFooter;
        this.iLoadMoreFooter = iLoadMoreFooter;
    }

    public void loadMore() {
        AppMethodBeat.i(226341);
        // A load starts only when the footer is idle in its finished state and the source still
        // has data, so repeated triggers while loading or after the end are ignored.
        if (loadFooter != null && loadFooter.isStateFinish() && iLoadMoreFooter.hasMore()) {
            loadFooter.showLoading();

            // A Handler built with no arguments uses the calling thread's Looper, so this must run
            // on a thread that has one. The 300 ms delay keeps the loading footer visible before
            // the source loads and loadFinish resets it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppMethodBeat.i(226340);
                    iLoadMoreFooter.loadMore();
                    loadFinish();
                    AppMethodBeat.o(226340);
                }
            }, 300);
        }
        AppMethodBeat.o(226341);
    }

    public void showLoading() {
        AppMethodBeat.i(226342);
        if (loadFooter != null) {
            loadFooter.showLoading();
        }
        AppMethodBeat.o(226342);
    }

    public void loadFinish() {
        AppMethodBeat.i(226343);
        if (loadFooter != null) {
            // When the source still has data, the footer goes back to its finished state. When it
            // is exhausted, the no-more text shows only if the list can scroll up; a list resting
            // at its top just resets the footer.
            if(iLoadMoreFooter.hasMore()) {
                loadFooter.loadFinish();
            } else {
                if(isListScrollable())
                    loadFooter.showNoMore("没有更多数据");
                else
                    loadFooter.loadFinish();
            }
        }
        AppMethodBeat.o(226343);
    }

    public void loadFailed() {
        AppMethodBeat.i(226344);
        if (loadFooter != null) {
            loadFooter.showFailed();
        }
        AppMethodBeat.o(226344);
    }

    public void showNoMore(String message) {
        AppMethodBeat.i(226345);
        if (loadFooter != null) {
            loadFooter.showNoMore(message);
        }
        AppMethodBeat.o(226345);
    }

    public boolean isLoading() {
        AppMethodBeat.i(226346);
        boolean loading = (loadFooter != null) && loadFooter.isStateLoading();
        AppMethodBeat.o(226346);
        return loading;
    }

    public boolean isFinished() {
        AppMethodBeat.i(226347);
        boolean finished = (loadFooter != null) && loadFooter.isStateFinish();
        AppMethodBeat.o(226347);
        return finished;
    }

    /**
     * list是否可以滚动
     */
    private boolean isListScrollable() {
        AppMethodBeat.i(226348);
        // A direction of -1 asks about scrolling upward; a null targetView counts as not
        // scrollable.
        boolean scrollable = targetView != null && ViewCompat.canScrollVertically(targetView, -1);
        AppMethodBeat.o(226348);
        return scrollable;
    }

    /**
     * Data source the control drives: hasMore gates loadMore and chooses the end state, and
     * loadMore runs on the Handler's thread after the delay.
     */
    public interface ILoadMoreFooter {

        public void loadMore();

        public boolean hasMore();

    }

}
