/*
 * Describes one dialog button. type selects the action from the ACTION_ codes, text is the label,
 * url is used by jump actions and ext is used by driver-rights buttons.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck;

import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.req.DriverRightsReq;

public class PreOrderButtonsBean implements IGsonBean {
    /**
     * 弹窗一级加载数据时按钮对应的动作
     */
    public static final Integer ACTION_CLOSE_DIALOG = 0;
    /**
     * These constants are boxed Integer while type is int, so type == ACTION_JUMP_URL unboxes and
     * compares the values.
     */
    public static final Integer ACTION_JUMP_URL = 1;
    public static final Integer ACTION_CONTINUE_RUN = 2;
    public static final Integer ACTION_RESEND = 4;//重新发布动作按钮
    public static final Integer ACTION_DRIVER_RIGTHS = 7;
    public static final Integer ACTION_UPDATE_AUTHORITY = 15;//更新authority内字段，获取下个按钮
    /**
     * 按钮动作，取值见 ACTION_*
     */
    public int type;
    public String text;
    public String url;
    // 用于 type == ACTION_DRIVER_RIGTHS 时使用
    public DriverRightsReq ext;
}
