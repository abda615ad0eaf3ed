package com.lorvonix.biz.cargo.impl.common.detail.ui.extension;

import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;

/**
 * Gives a log builder for the detail page, or for the named page, and the refer of the page that
 * the logs carry.
 */
public interface ILogger {
    CommonLogBuilder getLogger();

    CommonLogBuilder getLogger(String pageName);

    String getReferPage();

    String getReferTab();

    String getReferFloor();

    String getReferPRec();
}
