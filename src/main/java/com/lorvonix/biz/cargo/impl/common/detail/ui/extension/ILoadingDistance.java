package com.lorvonix.biz.cargo.impl.common.detail.ui.extension;

import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.resp.QueryDistanceInfo;

/**
 * Gives the distance from the driver to the loading place, once the page has fetched it.
 */
public interface ILoadingDistance {
    QueryDistanceInfo getLoadingDistance();
}
