package com.lorvonix.lib.advert.data;

/** Stand-in for the advert library's advert as a tracked item. */
public interface IAdvertisement {
}
