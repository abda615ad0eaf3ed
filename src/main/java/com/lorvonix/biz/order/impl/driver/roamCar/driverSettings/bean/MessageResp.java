/*
 * Workbench messages as nested Gson beans. The list holds MessageBean entries, each with content
 * text and a list of ButtonsBean, and each button has a text and a link. The nested classes are
 * static, so Gson can create them without an outer instance.
 */
package com.lorvonix.biz.order.impl.driver.roamCar.driverSettings.bean;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;
import java.util.List;

public class MessageResp implements IGsonBean {
    @SerializedName("list")
    public List<MessageBean> list;


    public static class MessageBean implements IGsonBean {
        @SerializedName("content")
        public String content;
        @SerializedName("buttons")
        public List<MessageResp.MessageBean.ButtonsBean> buttons;

        public static class ButtonsBean implements IGsonBean {
            @SerializedName("text")
            public String text;
            @SerializedName("link")
            public String link;
        }
    }
}
