/*
 * Guide popup settings from key 62000: a show count, a show mode, ordered step texts and a skip
 * label; getConfig never returns null.
 */
package com.lorvonix.biz.cargomatch.common.serverconfig.config;

import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.biz.cargomatch.CMModuleHelper;

import java.util.List;

public class IntelligenceGuideConfig extends Config {
    public int showCount; //弹窗次数
    public int isNeedShowGuide;//0：不展示；1：展示，不记次数；2：展示，记次数
    public List<SubscribeNewDriverGuideConfigItem> list;
    public String skipText ;
    
    public static IntelligenceGuideConfig getConfig() {
        IntelligenceGuideConfig config = CMModuleHelper.getConfigHelper().getConfig(62000);
        if (config != null) {
            return config;
        } else {
            return new IntelligenceGuideConfig();
        }
    }

    /**
     * One guide step with its position and text; it implements IGsonBean itself, while the outer
     * class gets it through Config.
     */
    public static class SubscribeNewDriverGuideConfigItem implements IGsonBean {
        public int index;
        public String text;
    }

    public String getSkipText() {
        return skipText;
    }
}
