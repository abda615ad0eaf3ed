/*
 * Shared static slot for the selected departure province or city number.
 */
package com.lorvonix.biz.cargomatch.common.list.list;

/**
 * 找货供记录临时数据类
 */

public class FindGoodsMenuCookies {
    public static int startCity;//当前选中的出发省市编号
}
