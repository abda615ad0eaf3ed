/*
 * Gson-mapped response carrying a prompt text, a button with a label and a target url, and a
 * cancel label, on top of BaseResponse's fields.
 */
package com.lorvonix.biz.cargomatch.common.driver.enternotice;

import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

import java.io.Serializable;

public class GuaranteeDepositResponse extends BaseResponse implements IGsonBean, Serializable {

    /**
     * 提示文案
     */
    public String content;

    public Button button;

    public String cancelText;

    public static class Button implements IGsonBean {
        public String text;
        public String url;
    }
}
