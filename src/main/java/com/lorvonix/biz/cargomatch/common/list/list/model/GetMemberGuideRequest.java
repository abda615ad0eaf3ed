/*
 * Request holding one private scene code. The four SCENE_ constants, 1 to 4, are the values
 * defined for it, although the constructor accepts any int.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.mb.lib.network.response.IGsonBean;

/**
 * 查询一键入会引导信息
 */
public class GetMemberGuideRequest implements IGsonBean {

    /**
     * 场景-发抢单页
     */
    public static final int SCENE_BLACKBOARD = 1;
    /**
     * 场景-筛选找货源
     */
    public static final int SCENE_FIND_GOODS = 2;
    /**
     * 场景-抢货订阅管理
     */
    public static final int SCENE_SUBSCRIBE = 3;
    /**
     * 场景-个人中心
     */
    public static final int SCENE_USER_CENTER = 4;
    //触达场景
    private int sceneCode;

    public GetMemberGuideRequest(int sceneCode) {
        this.sceneCode = sceneCode;
    }
}
