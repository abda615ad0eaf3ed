/*
 * Stand-in for the host app's host API: answers the images that were chosen and uploaded.
 */
package com.lorvonix.biz.host.api.order;

public interface GetChooseImgeListener {
    void getChooseImgeList(UplodImageObjResult result);
}
