package com.lorvonix.biz.cargo.impl.bean;

import com.mb.lib.network.response.IGsonBean;

import java.io.Serializable;

/**
 * Data of the push-switch guide: whether the user is in the gray group, whether to guide, and the
 * texts of the guide page (NotifySwitchActivityDialog).
 */
public class OpenNoticeTipModel implements IGsonBean, Serializable {
    public boolean gray;
    public boolean showGuide;
    public WindowConfig windowConfig;

    public boolean isGray() {
        return gray;
    }

    public boolean showGuide() {
        return showGuide;
    }

    public static class WindowConfig implements IGsonBean, Serializable {
        public String title;
        public String content;
        public String backGroundImg;
        public String buttonContent;
    }
}
