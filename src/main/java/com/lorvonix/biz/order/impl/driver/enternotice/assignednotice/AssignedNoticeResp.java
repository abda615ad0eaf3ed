package com.lorvonix.biz.order.impl.driver.enternotice.assignednotice;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class AssignedNoticeResp implements IGsonBean {
    @SerializedName("dlgData")
    public DlgData dlgData;

    public static class DlgData implements IGsonBean {
    }
}
