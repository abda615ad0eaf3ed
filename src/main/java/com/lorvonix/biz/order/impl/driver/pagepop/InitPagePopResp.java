/*
 * Gson response holding ListResp entries under the JSON key list; the list is null when the key is
 * absent.
 */
package com.lorvonix.biz.order.impl.driver.pagepop;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;
import java.util.List;

public class InitPagePopResp implements IGsonBean {
    @SerializedName("list")
    public List<ListResp> list;
}
