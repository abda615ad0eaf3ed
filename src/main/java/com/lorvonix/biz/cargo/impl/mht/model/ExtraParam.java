/*
 * Holds display texts and picture urls used by the pre-binding and real-call data: call tips for
 * virtual and real numbers, dispute and banner images, and the button label for switching to a
 * real number.
 */
package com.lorvonix.biz.cargo.impl.mht.model;

import com.mb.lib.network.response.IGsonBean;

import java.io.Serializable;

public class ExtraParam implements IGsonBean, Serializable {
    /**
     * 通话提示
     */
    public String calloutTips;

    /**
     * 虚拟小号通话提示
     */
    public String virtualNumberCallTips;

    /**
     * 实号通话提示
     */
    public String realNumberCallTips;

    /**
     * 纠纷保障图片
     */
    public String disputeProtectionPicUrl;

    /**
     * banner图片
     */
    public String bannerPicUrl;

    /**
     * 切换号码按钮(换为实号)
     */
    public String alterNumberBtnName;
}
