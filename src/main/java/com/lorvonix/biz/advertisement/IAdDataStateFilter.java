package com.lorvonix.biz.advertisement;

import java.util.List;

/**
 * Returns true to swallow loaded ads before they are shown.
 */
public interface IAdDataStateFilter {

    boolean filter(List<Advertisement> data);
}
