package com.lorvonix.biz.order.impl.consignor.trace.view;

import com.lorvonix.biz.order.impl.common.view.OrderBaseDialogFragment;

/**
 * Base of the dialogs of the driver track page: frameless, shown with show(activity).
 */
public abstract class TraceBaseDialogFragment extends OrderBaseDialogFragment {

    @Override
    public boolean haveFrame() {
        return false;
    }
}
