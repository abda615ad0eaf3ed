/*
 * Follow-up dialog nested in PreOrderExtra. keyList, type and extras are typed Object, so readers
 * must inspect or cast them before use.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck;

import com.mb.lib.network.response.IGsonBean;

import java.util.List;

public class PreOrderSecondDialog implements IGsonBean {
    public String title;
    public String content;
    public List<PreOrderButtonsBean> buttons;
    public Object keyList;
    public Object type;
    public Object extras;
}
