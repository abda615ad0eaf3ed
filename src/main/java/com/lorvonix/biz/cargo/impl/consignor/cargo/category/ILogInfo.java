package com.lorvonix.biz.cargo.impl.consignor.cargo.category;

import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;

/**
 * A page that gives its fragments the log builder carrying its own log parameters.
 */
public interface ILogInfo {
    CommonLogBuilder getCommonLogBuilder();
}
