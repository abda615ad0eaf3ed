package com.lorvonix.biz.advertisement;

import java.util.List;

/**
 * Stores loaded ads.
 */
public interface Cache {

    void cache(List<Advertisement> list);

    /**
     * Makes the Cache of a cache policy.
     */
    abstract class Factory {
        abstract Cache createCache(int cachePolicy);
    }
}
