/*
 * Holds back a loading dialog for a short delay so that a brief wait can end before the dialog
 * appears. showDialog records when the wait began, then either shows the dialog at once if the
 * delay has passed or hands the dialog the time still remaining. hideDialog dismisses the dialog
 * and drops the instance. hideDialogAndClearTime also resets the start time, so the next wait is
 * timed afresh.
 */
package com.lorvonix.biz.cargo.impl.mht.state.call;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.ymm.widget.loading.YmmLoadingDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.log.statistics.Ymmlog;

/**
 * 虚拟号等待Dialog帮助类
 *  showDialog 如果延迟一定时间后还没有hide则显示Dialog
 *
 */
public class VirtualNumberLoaddingDialogHelper {
    private static final String TAG = "VirtualNumberLoaddingDi";
    /**
     * Start of the current wait in epoch ms, where 0 means no wait is being timed. Only
     * clearDialogInitTime resets it, so hideDialog on its own keeps the old start time.
     */
    private long initTime;
    private YmmLoadingDialog ymmLoadingDialog;
    private long dialogDelayShowTime = 300;



    public void showDialog(Context context) {
        AppMethodBeat.i(229625);
        // An inactive context resets the timer, drops the old dialog and shows nothing.
        if (!LifecycleUtils.isActivate(context)){
            hideDialogAndClearTime();
            AppMethodBeat.o(229625);
            return;
        }
        if (ymmLoadingDialog == null){
            ymmLoadingDialog = new YmmLoadingDialog(context);
            Ymmlog.d(TAG, "showDialog: ymmLoadingDialog==null");
        }
        if (initTime ==0){
            initTime = System.currentTimeMillis();
        }
        if (ymmLoadingDialog.isShowing()){
            AppMethodBeat.o(229625);
            return;
        }
        // Example with the default 300 ms: a first call at t=0 gives deltaTime 0, so show(300)
        // gets the remaining 300 ms. A later call at t=450, when the dialog is not showing, shows
        // it at once.
        long endTime = System.currentTimeMillis();
        long deltaTime = endTime - initTime;
        Ymmlog.d(TAG, "showDialog: "+ deltaTime);
        if (deltaTime > dialogDelayShowTime){
            ymmLoadingDialog.show();
        }else {
            //先进行dismiss 然后进行 show
            ymmLoadingDialog.dismiss();
            ymmLoadingDialog.show(dialogDelayShowTime-deltaTime);
        }
        AppMethodBeat.o(229625);
    }

    public void hideDialog() {
        AppMethodBeat.i(229626);
        Ymmlog.d(TAG, "hideDialog: ");
        if (ymmLoadingDialog != null){
            ymmLoadingDialog.dismiss();
            // Nulling the field makes the next showDialog build a new dialog for that call's
            // context.
            ymmLoadingDialog = null;
        }

        AppMethodBeat.o(229626);
    }



    public void hideDialogAndClearTime() {
        AppMethodBeat.i(229627);
        clearDialogInitTime();
        hideDialog();
        AppMethodBeat.o(229627);
    }



    public void clearDialogInitTime() {
        initTime = 0;
    }

    public void setDelayTime(long delayTime){
        dialogDelayShowTime = delayTime;
    }
}
