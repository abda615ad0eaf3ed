/*
 * Entries report an int kind through itemType; 1 marks a header, 2 a line.
 */
package com.mb.cargomatch.biz.search.subscribe.impl.bean.rarelyuse;

public interface SubscribeRarelyUseLineItem {
    int TYPE_SUBSCRIBE_RARELY_USE_LINE_HEADER = 1;
    int TYPE_SUBSCRIBE_RARELY_USE_LINE = 2;

    int itemType();
}
