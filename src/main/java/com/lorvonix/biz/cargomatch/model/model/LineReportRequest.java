/*
 * Body for CMApi.reportLine. The three-argument constructor fills one of two shapes: with a scene
 * name it keeps both city lists and the scene; without one it wraps only the first start and first
 * end city into a single RenderingRoute in routeCityList.
 */
package com.lorvonix.biz.cargomatch.model.model;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class LineReportRequest {
    //出发城市 id
    public List<Integer> startCityList;
    //	目的城市 id
    public List<Integer> endCityList;
    //	渲染场景名
    public String sceneName;
    //	路线城市信息
    public List<RenderingRoute> routeCityList;

    public LineReportRequest() {
    }

    public LineReportRequest(String sceneName, List<Integer> startCityList, List<Integer> endCityList) {
        super();
        AppMethodBeat.i(236892);
        // If either list is empty the constructor returns early, leaving all four fields null.
        if (CollectionUtil.isEmpty(startCityList) || CollectionUtil.isEmpty(endCityList)) {
            AppMethodBeat.o(236892);
            return;
        }
        // E.g. empty scene, starts [5, 7], ends [9]: routeCityList gets one route from 5 to 9, and
        // 7 is dropped.
        if (TextUtils.isEmpty(sceneName)) {
            RenderingRoute renderingRoute = new RenderingRoute();
            renderingRoute.startCity = startCityList.get(0);
            renderingRoute.endCity = endCityList.get(0);
            routeCityList = new ArrayList<>();
            routeCityList.add(renderingRoute);
        } else {
            this.startCityList = startCityList;
            this.endCityList = endCityList;
            this.sceneName = sceneName;
        }
        AppMethodBeat.o(236892);
    }
}
