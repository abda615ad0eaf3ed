/*
 * Lets a view accept a listener that is told its laid-out size.
 */
package com.mb.cargomatch.biz.search.subscribe.widgets;

import com.lorvonix.biz.cargo.api.ext.ISubscribeRNViewExtension;

public interface IRNLayoutListener
{
    void setRNLayoutListener(ISubscribeRNViewExtension.OnRNViewLayoutListener listener);
}
