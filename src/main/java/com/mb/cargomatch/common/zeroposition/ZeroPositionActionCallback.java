package com.mb.cargomatch.common.zeroposition;

import com.mb.cargomatch.common.list.list.model.SubscribeMessage;
import com.mb.cargomatch.common.model.ZeroPositionEvent;

// Gets the cargo of a zero-position event, to put at the top of the list.
public interface ZeroPositionActionCallback {
    void insertZeroPosition(SubscribeMessage futureMessage, ZeroPositionEvent event);
}
