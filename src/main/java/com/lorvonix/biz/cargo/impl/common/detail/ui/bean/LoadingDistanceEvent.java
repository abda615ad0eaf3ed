package com.lorvonix.biz.cargo.impl.common.detail.ui.bean;

import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.resp.QueryDistanceInfo;

/**
 * Posted when the distance to the loading place is known; pageId is the detail page's unique id.
 */
public class LoadingDistanceEvent {
    public String pageId;
    public QueryDistanceInfo info;

    public LoadingDistanceEvent(String pageId, QueryDistanceInfo info) {
        this.pageId = pageId;
        this.info = info;
    }
}
