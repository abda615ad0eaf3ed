/*
 * Describes one row of a server-driven layout: its widgets, a type code, an optional separator
 * widget, marker info and nested sub-rows, so rows can form a tree. The is*Row predicates compare
 * rowType with the constants. HORIZONTAL and NORMAL are both 0, so a default row counts as
 * horizontal. VIRTUAL works out to 10, FOREGROUND to 11 and BACKGROUND to 12.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;
import com.lorvonix.lib.commonbusiness.ymmbase.stat.auto.Loggable;

import java.io.Serializable;
import java.util.List;

public class DynamicRow implements IGsonBean, Loggable, Serializable {

    public List<DynamicWidget> data;

    /**
     * Defaults to 0, which matches both ROW_TYPE_HORIZONTAL and ROW_TYPE_NORMAL.
     */
    public int rowType;//正常类型

    /**
     * 水平并排的行，子rowType=0
     */
    public static final int ROW_TYPE_HORIZONTAL = 0;

    /**
     * 普通cell
     */
    public static final int ROW_TYPE_NORMAL = 0;

    /**
     * 两边排列，区别于水平并排
     */
    public static final int ROW_TYPE_TWO_SIDE_WITH_SEPARATOR = 1;

    /**
     * 子View为CellView
     */
    public static final int ROW_TYPE_NESTED = 2;

    /**
     * 虚拟(子View非CellView，仅指其子View是DynamicHorizontalFrameLayout) 一般而言为背景View (但需要置于最上)
     */
    public static final int ROW_TYPE_VIRTUAL = ROW_TYPE_NESTED + 8;


    /**
     * 前景 (需要放置在内容的最上层)
     */
    public static final int ROW_TYPE_FOREGROUND = ROW_TYPE_VIRTUAL + 1;
    /**
     * 背景 (放置于内容的最下层，内底层)
     */
    public static final int ROW_TYPE_BACKGROUND = ROW_TYPE_VIRTUAL + 2;


    public String key;

    /**
     * 本行下方的分割线
     */
    public DynamicWidget rowSeparator;

    public MarkerInfo markerInfo;

    public List<DynamicRow> subRows;

    public RowStyle rowStyle;

    public boolean isVirtualRow() {
        return rowType == ROW_TYPE_VIRTUAL;
    }

    /**
     * True for 0 or 1. Because NORMAL is also 0, a normal row answers true here as well as a
     * two-side row.
     */
    public boolean isHorizontalRow() {
        return rowType == ROW_TYPE_HORIZONTAL || rowType == ROW_TYPE_TWO_SIDE_WITH_SEPARATOR;
    }

    public boolean isTwoSideRow() {
        return rowType == ROW_TYPE_TWO_SIDE_WITH_SEPARATOR;
    }

    public boolean isForegroundRow() {
        return rowType == ROW_TYPE_FOREGROUND;
    }

    public boolean isBackgroundRow() {
        return rowType == ROW_TYPE_BACKGROUND;
    }

    public boolean isNestedRow() {
        return rowType == ROW_TYPE_NESTED;
    }

    /**
     * Returns null, so a row supplies no composed value.
     */
    @Override
    public Object getComposed() {
        return null;
    }

    /**
     * Inner, non-static class that holds the template version string carried with the row.
     */
    public class MarkerInfo implements IGsonBean {

        //模板版本号
        public String templateVersion;
    }
}
