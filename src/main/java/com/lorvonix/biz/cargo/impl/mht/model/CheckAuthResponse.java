/*
 * Holds the authorisation popup settings returned by the checkAuth endpoint: texts for the main
 * popup and the first-refusal popup, a rule popup for virtual lines, an education window and an
 * auth status.
 */
package com.lorvonix.biz.cargo.impl.mht.model;

import com.mb.lib.network.response.IGsonBean;

import java.io.Serializable;

/**
 * Description: 授权类弹框的配置信息
 */
public class CheckAuthResponse extends BaseAuthResponse implements IGsonBean, Serializable {

    public AuthPopWindow authPopWindow;
    public FirstRefuseAuthPopWindow firstRefuseAuthPopWindow;
    // 当前账号是虚线是否需要授权
    public VirtualContactRulePopWindow virtualContactRulePopWindow;
    public EducationWindow educationWindow;

    public int authStatus;

    /**
     * Only status 1 counts as authorised; 0, 2 or any other value returns false.
     */
    public boolean isAuthed() {
        return authStatus == 1;
    }


    /**
     * The nested classes are non-static, so each instance holds a reference to its enclosing
     * CheckAuthResponse, and Java serialisation writes that outer object too.
     */
    public class AuthPopWindow implements IGsonBean, Serializable {

        public String title;
        public String textTip;
    }

    public class FirstRefuseAuthPopWindow implements IGsonBean, Serializable {
        public String title;
        public String textTip;
    }

    public class EducationWindow implements IGsonBean, Serializable {
        public boolean show;
        /**
         * edutype starts at 0 when no other value is set.
         */
        public int edutype = 0;
        public String pictureUrl;
        public String audioUrl;
        public String detailUrl; // 弹窗协议无url
        public int countDownNumber;
        // 后端植入埋点数据
        public String fromPage;
        public String calledUserId;
        public long cargoId;
    }

    public class VirtualContactRulePopWindow implements IGsonBean, Serializable {

        public String title;
        public String textTip;
        /**
         * 0 虚线
         * 1 实线
         */
        public int lineStatus;

        /**
         * Only lineStatus 0 counts as virtual, and 1 or any other value returns false. An unset
         * lineStatus defaults to 0, so it reads as virtual.
         */
        public boolean isVirtualLine() {
            return lineStatus == 0;
        }

        /**
         * 此弹窗今日积累可提示次数
         */
        public int totalAlertCount;
        public int forceShowTime;
    }
}
