/*
 * Event carrying a guide type string, set by its only constructor.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.model;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

public class NewGuideNotifyEvent implements IGsonBean {
    public String guideType;//引导类型
    public NewGuideNotifyEvent(String guideType){
        this.guideType = guideType;
    }
}
