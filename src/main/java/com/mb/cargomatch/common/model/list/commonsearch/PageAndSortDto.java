/*
 * Carries paging and sort state for a list query: a floor mark, offset, base time and order key,
 * all strings, plus a total count. totalCount is an Integer, so it reads null rather than 0 when
 * unset. offset and baseTime are not parsed here.
 */
package com.mb.cargomatch.common.model.list.commonsearch;

public class PageAndSortDto {
    //分页唯一标识
    private String floorMark;
    private String offset;
    private String baseTime;

    private String orderBy;
    private Integer totalCount;

    public String getOffset() {
        return offset;
    }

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

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }
}
