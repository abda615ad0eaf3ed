/*
 * A plain server config holder whose fields are filled from config data and read directly; the int
 * and long times carry no unit here.
 */
package com.mb.cargomatch.common.serverconfig.config;

import com.lorvonix.biz.cargomatch.common.serverconfig.config.Config;

/**
 * 推荐页导流（动效）：tab 图标、动效时长与曝光时长
 */
public class RecommendDrainageAnimateConfig extends Config {
    public String tabIcon;
    public int tabDynamicTime;
    public long tabExposureTime;
}
