/*
 * Deprecated, source-only annotation that holds int constants for filter behaviour kinds, with
 * distinct values from 0x0001 to 0x0006.
 */
package com.lorvonix.biz.cargomatch.ui.filter.contract.selector;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 筛选的常量
 */
@Retention(RetentionPolicy.SOURCE)
@Deprecated
public @interface ISelectorConstant {

    /**
     * 搜索行为的常量
     */
    int TYPE_STARTS = 0x0001;
    int TYPE_ENDS = 0x0002;
    int TYPE_SORT = 0x0003;
    int TYPE_EXTRA_FILTER = 0x0004;
    int TYPE_STARTS_AND_ENDS = 0x0005;
    int TYPE_VOICE = 0x0006;

}
