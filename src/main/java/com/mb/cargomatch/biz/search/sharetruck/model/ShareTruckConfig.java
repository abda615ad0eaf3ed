/*
 * Plain mutable holder for a single share-truck display style switch.
 */
package com.mb.cargomatch.biz.search.sharetruck.model;

public class ShareTruckConfig {

    /**
     * 是否开启顺车新样式，默认为false，显示老样式。
     */
    public boolean newStyleEnable = false;

}
