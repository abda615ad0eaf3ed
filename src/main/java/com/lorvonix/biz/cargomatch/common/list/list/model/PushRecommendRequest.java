/*
 * Request body for recommended cargo. The constructor copies the query type, tag, routes, flag and
 * ext, while count keeps its default of 20 and fontType is read once from FontScaleConfig.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.lorvonix.biz.cargo.impl.common.accessibility.FontScaleConfig;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.util.List;

public class PushRecommendRequest implements IGsonBean {

    private String queryType;
    private String queryTag;
    private List<String> routes;
    /**
     * The constructor does not set this and the class has no setter, so requests built here carry
     * 20.
     */
    private int count = 20;
    private String recommendCargoFlag;
    private String ext;

    /**
     * 字号大小适老程度
     */
    protected int fontType;

    public PushRecommendRequest(String queryType, String queryTag, List<String> routes, String recommendCargoFlag, String ext) {
        this.queryType = queryType;
        this.queryTag = queryTag;
        this.routes = routes;
        this.recommendCargoFlag = recommendCargoFlag;
        this.ext = ext;
        // Read at construction, so a later font-scale change does not reach a request that is
        // already built.
        fontType = FontScaleConfig.getFontType();
    }
}
