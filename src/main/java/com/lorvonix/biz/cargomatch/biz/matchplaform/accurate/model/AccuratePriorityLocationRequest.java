/*
 * Builds the body sent to getReportInfo and fetchAccuratePriorityList. It has a cargo part whose
 * start list holds only the city id from SubscribeCookies.getLastCityId as text, a paging part
 * holding the caller's base time, and a fixed source value.
 */
package com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.model;

import com.mb.lib.network.response.IGsonBean;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies;

import java.util.Collections;
import java.util.List;

/**
 * 精准推荐列表请求
 */
public class AccuratePriorityLocationRequest implements IGsonBean {

    public CargoDto cargoDto;
    public PageAndSortDto pageAndSortDto;
    public String source;
    public String trackInfo;

    public AccuratePriorityLocationRequest(Long baseTime) {
        AppMethodBeat.i(231280);
        this.cargoDto = new CargoDto();
        this.pageAndSortDto = new PageAndSortDto();
        // The city id goes into a one-element list that cannot be grown later.
        cargoDto.startList = Collections.singletonList(String.valueOf(SubscribeCookies.getLastCityId()));
        pageAndSortDto.baseTime = baseTime;
        source = "driverMember";

        AppMethodBeat.o(231280);
    }

    static class CargoDto {
        public List<String> startList;
    }

    static class PageAndSortDto {

        public Long baseTime;
    }
}
