/*
 * Texts, picture URLs and links for the ride-along filter pages: guide, highlight, broadcast and
 * advert, read from key 53020.
 */
package com.lorvonix.biz.cargomatch.common.serverconfig.config;

import com.lorvonix.biz.cargomatch.CMModuleHelper;

public class RideCarFilterConfig extends Config {

    // The ride page's title
    public String title;

    public String guidePicUrl;
    public String reportPageGuideComment;
    public String listPageGuideComment;

    public String  highlightPicUrl;

    public String brocastTitle;
    public String broadcastComment;
    public String broadcastUrl;

    public String  advertCopyWriting;
    public String  advertUrl;
    /**
     * Never returns null; with nothing stored, every field of the new instance is null.
     */
    public static RideCarFilterConfig getConfig() {
        RideCarFilterConfig config = CMModuleHelper.getConfigHelper().getConfig(53020);
        if (config != null) {
            return config;
        } else {
            return new RideCarFilterConfig();
        }
    }
}
