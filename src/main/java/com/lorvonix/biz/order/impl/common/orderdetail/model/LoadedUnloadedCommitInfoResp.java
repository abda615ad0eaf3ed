/*
 * Wraps a response whose data part carries a tip title and tip text, on top of the common fields
 * from BaseResponse.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.model;

import com.mb.lib.network.response.IGsonBean;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

public class LoadedUnloadedCommitInfoResp extends BaseResponse {

    /**
     * Returns whatever was parsed or set into data, which is null when the response has no data
     * part, so callers must check before reading the tips.
     */
    public DataBean getData() {
        AppMethodBeat.i(201980);
        DataBean dataBean = data;
        AppMethodBeat.o(201980);
        return dataBean;
    }


    private DataBean data;

    public void setData(DataBean data) {
        this.data = data;
    }



    /**
     * Plain holder for the data part; each field stays null when its key is absent.
     */
    public static class DataBean implements IGsonBean{
        private String tipsTitle;
        private String tipsInfo;



        public String getTipsTitle() {
            return tipsTitle;
        }

        public void setTipsTitle(String tipsTitle) {
            this.tipsTitle = tipsTitle;
        }

        public String getTipsInfo() {
            return tipsInfo;
        }

        public void setTipsInfo(String tipsInfo) {
            this.tipsInfo = tipsInfo;
        }
    }
}
