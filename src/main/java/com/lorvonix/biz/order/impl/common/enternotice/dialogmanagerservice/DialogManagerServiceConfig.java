/*
 * Static helpers that send popup events (tap, page view, close, not shown) to the
 * DialogManagerService got from ApiManager on every call. String popup codes are parsed to int and
 * passed to the int overloads, and empty or non-numeric codes are logged and dropped. Each int
 * method looks up the service, logs and returns when it is null, and otherwise calls its tracker.
 * closeDialog and notShowDialog then also call finish with the same code. A static flag is set
 * from outside, read back by the getter and written into the close log.
 */
package com.lorvonix.biz.order.impl.common.enternotice.dialogmanagerservice;

import android.text.TextUtils;

import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;

public class DialogManagerServiceConfig {

    public static final String INTENT_KEY_POPUP_CODE = "intent_key_popup_code";
    private static final String TAG = "DialogManagerServiceConfig";
    /**
     * Static for the whole process and false until setNewDialogService is called; in the shown
     * code it is read only by the getter and the close log line.
     */
    private static boolean newDialogService;

    public static void setNewDialogService(boolean dialogService) {
        newDialogService = dialogService;
    }

    public static boolean isNewDialogService() {
        return newDialogService;
    }

    public static void tapTrack(String popupCode) {
        if (TextUtils.isEmpty(popupCode)) {
            return;
        }
        // The broad catch logs both a NumberFormatException from parseInt and anything the int
        // overload throws, so a code such as "12a" is logged and nothing is tracked.
        try {
            tapTrack(Integer.parseInt(popupCode));
        } catch (Exception e) {
            Ymmlog.e(TAG, "tracker tap fail " + e.toString());
        }
    }

    public static void tapTrack(int popupCode) {
        DialogManagerService dialogManagerService = ApiManager.getImpl(DialogManagerService.class);
        if (dialogManagerService == null) {
            Ymmlog.e(TAG, "tracker tap fail:dialogManagerService is null ");
            return;
        }
        dialogManagerService.tracker().tap(popupCode);
    }

    public static void pvTrack(int popupCode) {
        DialogManagerService dialogManagerService = ApiManager.getImpl(DialogManagerService.class);
        if (dialogManagerService == null) {
            Ymmlog.e(TAG, "tracker tap fail:dialogManagerService is null ");
            return;
        }
        dialogManagerService.tracker().pv(popupCode);
    }

    /**
     * The close type defaults to 1; AssignedNoticeDialogInfo passes 2 after it routes to a URL
     * instead.
     */
    public static void closeDialog(String popupCode) {
        closeDialog(popupCode, 1);
    }

    public static void closeDialog(String popupCode, int type) {
        // Only NumberFormatException is caught here, so other exceptions from the int overload
        // reach the caller, unlike in tapTrack.
        try {
            if (TextUtils.isEmpty(popupCode)) {
                Ymmlog.e(TAG, "popUpCode is empty ");
                return;
            }
            closeDialog(Integer.parseInt(popupCode), type);
        } catch (NumberFormatException e) {
            Ymmlog.e(TAG, "popUpCode is no number" + popupCode);
        }
    }

    public static void closeDialog(int popupCode) {
        closeDialog(popupCode, 1);
    }

    public static void closeDialog(int popupCode, int type) {
        DialogManagerService dialogManagerService = ApiManager.getImpl(DialogManagerService.class);
        if (dialogManagerService == null) {
            Ymmlog.e(TAG, "dialogManagerService is null :");
            return;
        }
        Ymmlog.i(TAG, "start close dialog :" + popupCode + "/" + newDialogService);
        // The close event is recorded before finish, and both use the same code.
        dialogManagerService.tracker().close(popupCode, type);
        dialogManagerService.finish(popupCode);
    }

    /**
     * Records a not-shown event and then finishes the popup, so no close event is tracked for it.
     */
    public static void notShowDialog(int popCode) {
        DialogManagerService dialogManagerService = ApiManager.getImpl(DialogManagerService.class);
        if (dialogManagerService == null) {
            Ymmlog.e(TAG, "tracker tap fail:dialogManagerService is null ");
            return;
        }
        dialogManagerService.tracker().notShow(popCode);
        dialogManagerService.finish(popCode);
    }
}
