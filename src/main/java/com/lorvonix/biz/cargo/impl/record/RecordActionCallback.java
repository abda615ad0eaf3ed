/*
 * Static holder for one ActionCallback, set by RecordHelper and read by RecordAlertActivity when
 * its dialog resolves; each set replaces the previous one.
 */
package com.lorvonix.biz.cargo.impl.record;

import com.mb.lib.recording.upload.service.ActionCallback;

public class RecordActionCallback {
    private static ActionCallback actionCallback;

    public static ActionCallback getActionCallback() {
        return actionCallback;
    }

    public static void setActionCallback(ActionCallback actionCallback) {
        RecordActionCallback.actionCallback = actionCallback;
    }
}
