/*
 * Carries the paging and sort state for one page request: a page size, an offset and a base time
 * held as strings, a sort order, a floor mark, and two counts taken from the previous page.
 */
package com.lorvonix.biz.cargomatch.model.list.commonsearch;

/**
 * 分页排序类dto
 */
public class PageAndSortDto {

    /**
     * 分页大小
     */
    private int size;

    /**
     * 分页偏移量
     */
    private String offset;

    /**
     * 基准时间
     */
    private String baseTime;

    /**
     * 排序方式
     */
    private String orderBy;

    /**
     * 楼层标记
     */
    private String floorMark;

    /**
     * 上一页架上货源数量
     */
    private Integer onShelfCount;

    /**
     * 上一页查询到的总数
     */
    private Integer queriedTotal;

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Boxed Integer, unlike the int size, so this stays null until set, while size falls back to
     * 0.
     */
    public void setOnShelfCount(Integer onShelfCount) {
        this.onShelfCount = onShelfCount;
    }

    public void setQueriedTotal(Integer queriedTotal) {
        this.queriedTotal = queriedTotal;
    }

    public String getOffset() {
        return offset;
    }

    /**
     * The offset is kept as an opaque string; this class does no arithmetic on it.
     */
    public void setOffset(String offset) {
        this.offset = offset;
    }

    public String getBaseTime() {
        return baseTime;
    }

    public void setBaseTime(String baseTime) {
        this.baseTime = baseTime;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public String getFloorMark() {
        return floorMark;
    }

    public void setFloorMark(String floorMark) {
        this.floorMark = floorMark;
    }
}
