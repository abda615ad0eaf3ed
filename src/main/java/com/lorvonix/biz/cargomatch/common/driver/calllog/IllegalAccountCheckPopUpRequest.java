/*
 * Plain request bean for the illegal-account check popup, holding a scene type, a protected-day
 * count and a user id.
 */
package com.lorvonix.biz.cargomatch.common.driver.calllog;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

public class IllegalAccountCheckPopUpRequest implements IGsonBean {

    /**
     * 页面场景
     */
    private String sceneType;

    /**
     * 保护期天数
     */
    private Integer protectedDays;

    /**
     * Unlike protectedDays, which is a boxed Integer and stays null until set, userId is a
     * primitive and defaults to 0.
     */
    private long userId;



    public String getSceneType() {
        return sceneType;
    }

    public void setSceneType(String sceneType) {
        this.sceneType = sceneType;
    }

    public Integer getProtectedDays() {
        return protectedDays;
    }

    public void setProtectedDays(Integer protectedDays) {
        this.protectedDays = protectedDays;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
