package com.lorvonix.biz.order.impl.common.utils;

import java.util.Map;

/**
 * A page whose views are tracked under its alias, with the extra values it gives.
 */
public interface ISimplePVTrack {

    String getPageAlias();

    default Map<String, ?> getTrackValues() {
        return null;
    }
}
