/*
 * Describes a filter group that a picker drives: it validates and exports the selection, loads a
 * saved result, resets or clears the selection, and exchanges exclusive data so that one group can
 * grey out tags in another.
 */
package com.lorvonix.biz.cargomatch.common.list.list.filter;

import com.lorvonix.biz.cargomatch.common.list.list.model.ShortFilterExclusiveModel;
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortFilterResultInfo;

import java.util.List;

public interface ITruckLengthExt {

    boolean checkParams();

    String getGroupId();

    // 拿到当前选中tag的互斥数据
    List<ShortFilterExclusiveModel> getNeedExclusive();

    void clearSelected();

    void reset();

    //通知被调用的车型需要刷新
    void notifyRefreshExclusive();

    ShortFilterResultInfo getResult();

    // 通知车型
    void notifyExclusive(List<ShortFilterExclusiveModel> list);

    void setDynamicData(ShortFilterResultInfo tag);
}
