package com.lorvonix.biz.cargo.impl.common.detail.ui.bean;

import com.mb.lib.network.response.IGsonBean;

/**
 * A newcomer task of the driver (for example: open N cargo details, make a call); status 0 is
 * unfinished.
 */
public class UserTaskBean implements IGsonBean {
    public int taskCode;
    public int status;
    public UserTaskDetail userTaskDetail;

    public static class UserTaskDetail implements IGsonBean {
        public int taskFinishCount;
        public String taskFinishTip;
    }
}
