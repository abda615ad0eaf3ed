/*
 * Server answer whose data_2 object holds the title and the hint for the dialog shown to a user
 * who may not record. getData_2 returns null when the answer has no such object.
 */
package com.lorvonix.biz.cargo.impl.record;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.mb.lib.network.response.IGsonBean;

/**
 * What to tell a user who may not record.
 */
public class RecordDialogNoPermissionDialogBean extends BaseResponse {
    private Data data_2;

    public Data getData_2() {
        return data_2;
    }

    public static class Data implements IGsonBean {
        private String title;
        private String hint;

        public String getTitle() {
            return title;
        }

        public String getHint() {
            return hint;
        }
    }
}
