/*
 * Forwards popup tracking events (close, page view and tap) to the tracker of a
 * DialogManagerService looked up once, when the class loads. Each method logs its start and
 * returns early when the service is missing or the code is empty. Otherwise it parses the code to
 * an int and calls the tracker, logging an error and skipping the call when parsing fails.
 */
package com.lorvonix.biz.order.impl.common.orderlist;

import android.text.TextUtils;

import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;

public class DialogEventTrackUtils {
    private static final String TAG = "DialogEventTrackUtils";
    
    /**
     * Resolved once; if no implementation is found, every call below logs and returns without
     * tracking.
     */
    private static final DialogManagerService dialogManagerService = ApiManager.getImpl(DialogManagerService.class);



    public static void close(String popUpCode,int closeType){
        Ymmlog.i(TAG, "start close");
        if (dialogManagerService == null || TextUtils.isEmpty(popUpCode)) {
            Ymmlog.i(TAG, "dialogManagerService is null" + popUpCode);
            return;
        }
        try {
            // Accepts strings like "12" or "-3"; text such as "12a", or a number outside int
            // range, throws NumberFormatException. Only that exception is caught, so anything the
            // tracker throws propagates.
            int popUpInt = Integer.valueOf(popUpCode);

            dialogManagerService.tracker().close(popUpInt,closeType);


            Ymmlog.i(TAG, "close success");
        } catch (NumberFormatException e) {
            Ymmlog.e(TAG,"the popUppCode is not int : " + popUpCode);
        }
    }

    public static void pv(String popUpCode){
        Ymmlog.i(TAG, "start pv");
        if (dialogManagerService == null || TextUtils.isEmpty(popUpCode)) {
            Ymmlog.i(TAG, "dialogManagerService is null" + popUpCode);
            return;
        }

        try {
            int popUpInt = Integer.valueOf(popUpCode);

            dialogManagerService.tracker().pv(popUpInt);
            Ymmlog.i(TAG, "pv success");
        } catch (NumberFormatException e) {
            Ymmlog.e(TAG,"the popUppCode is not int : " + popUpCode);
        }

    }

    public static void tap(String popUpCode){
        Ymmlog.i(TAG, "start tap");
        if (dialogManagerService == null || TextUtils.isEmpty(popUpCode)) {
            Ymmlog.i(TAG, "dialogManagerService is null" + popUpCode);
            return;
        }
        try {
            int  popUppInt = Integer.valueOf(popUpCode);

            dialogManagerService.tracker().tap(popUppInt);
            Ymmlog.i(TAG, "tap success");
        } catch (NumberFormatException e) {
            Ymmlog.e(TAG,"the popUppCode is not int : " + popUpCode);
        }

    }

    /**
     * Button style 1 reports a close with type 2, style 4 a close with type 1, and every other
     * style a tap.
     */
    public static void  dialogButtonClickEventUpload(int buttonStyle, String popUpCode){
        switch (buttonStyle) {
            case 1:
                close(popUpCode, 2);
                break;
            case 4:
                close(popUpCode, 1);
                break;
            default:
                tap(popUpCode);
                break;
        }
    }
}
