package com.lorvonix.biz.cargo.impl.record;

import com.mb.lib.network.response.IGsonBean;

/**
 * Hints the web page gives for the start and the end of a recording.
 */
public class RecordDialogAlertBean implements IGsonBean {
    private String startHint;
    private String endHint;

    public String getStartHint() {
        return startHint;
    }

    public String getEndHint() {
        return endHint;
    }
}
