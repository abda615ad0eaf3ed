package com.lorvonix.biz.cargo.impl.consignor.cargo.category;

import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;

/**
 * A page that gives its fragments the log builder carrying its own log parameters: the trace id,
 * the refer page and whether the cargo is editable.
 */
public interface ILogInfo {
    String getTraceId();

    String getReferName();

    int isEditableCargo();

    CommonLogBuilder getCommonLogBuilder();
}
