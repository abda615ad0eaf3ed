/*
 * A response wrapper that answers one question: should the real-name verification prompt be shown.
 * needCheckName is null-safe through both levels. It returns false when data or data.checkRealName
 * is missing; otherwise it delegates to DataBean, which requires both the server flag and the
 * usable dialog fields.
 */
package com.lorvonix.biz.order.impl.driver.freightcollect.network.response;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

public class CheckRealNameResponse extends BaseResponse {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public boolean needCheckName() {
        AppMethodBeat.i(205716);
        boolean result = null != data && data.needCheckName();
        AppMethodBeat.o(205716);
        return result;
    }

    public static class DataBean implements IGsonBean {
        @SerializedName("checkRealName")
        public CheckRealNameInfo checkRealName;

        public boolean needCheckName() {
            AppMethodBeat.i(205715);
            if (null == checkRealName) {
                AppMethodBeat.o(205715);
                return false;
            }
            boolean needCheckRealName = checkRealName.needCheckRealName;
            // The prompt counts as usable only if all three fields are non-empty. For example,
            // needCheckRealName true with tip "" gives checkRealInfoValid false, so needCheck is
            // false and no dialog should be offered.
            boolean checkRealInfoValid = !TextUtils.isEmpty(checkRealName.jumpUrl)
                    && !TextUtils.isEmpty(checkRealName.popActionTitle)
                    && !TextUtils.isEmpty(checkRealName.tip);
            boolean needCheck = needCheckRealName && checkRealInfoValid;
            AppMethodBeat.o(205715);
            return needCheck;
        }
    }
}
