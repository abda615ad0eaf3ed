/*
 * Callback contract with a single method for showing the see-line guide.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.guide;

public interface SeeSubscribeLineGuide {

    void showSeeLineGuide();

}
