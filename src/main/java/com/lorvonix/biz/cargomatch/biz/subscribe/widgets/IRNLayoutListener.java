/*
 * Lets a layout take the listener that is told of its size changes.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.widgets;

import com.lorvonix.biz.cargo.api.ext.ISubscribeRNViewExtension;

public interface IRNLayoutListener {
    void setRNLayoutListener(ISubscribeRNViewExtension.OnRNViewLayoutListener listener);

}
