/*
 * Plain holder of start and end city ids and names plus a scene name, with no logic.
 */
package com.lorvonix.biz.cargomatch.model.model;

import java.util.List;

public class LineReportBean {
    //始发市
    public List<Integer> startcityid;

    //目的市
    public List<Integer> endcityid;

    //场景名
    public String sceneName;

    //始发市名
    public String startcityname;

    //目的市名
    public String endcityname;
}
