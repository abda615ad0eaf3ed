/*
 * An event built around one ShortDistanceFloatingBar.CertificateBarInfo, which is held in the
 * public extra field; everything else comes from BaseEvent.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.event;

import com.lorvonix.biz.cargo.impl.bean.BaseEvent;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.widget.ShortDistanceFloatingBar;

/**
 * 刷新证件悬浮条的Event
 */

public class RefreshCertificateBarEvent extends BaseEvent {

    public ShortDistanceFloatingBar.CertificateBarInfo extra;

    public RefreshCertificateBarEvent(ShortDistanceFloatingBar.CertificateBarInfo extra) {
        this.extra = extra;
    }
}
