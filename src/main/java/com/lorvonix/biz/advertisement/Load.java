package com.lorvonix.biz.advertisement;

/**
 * Loads the ads of positions and hands them to a callback.
 */
public interface Load {

    void load(IAdDataCallback callback, int... positionCodes);

    void load(IAdDataCallback callback, AdvertisementNetModel.Param param);

    /**
     * Makes the Load of a load policy.
     */
    abstract class Factory {
        abstract Load createLoad(int loadPolicy);
    }
}
