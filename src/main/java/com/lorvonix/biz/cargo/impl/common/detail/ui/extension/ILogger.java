package com.lorvonix.biz.cargo.impl.common.detail.ui.extension;

import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;

/**
 * Gives a log builder for the detail page, or for the named page.
 */
public interface ILogger {
    CommonLogBuilder getLogger();

    CommonLogBuilder getLogger(String pageName);
}
