package com.lorvonix.biz.cargo.impl.common.detail.ui.helper.check;

import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.check.param.Param;

/**
 * One link of the check chain. A checker that passes hands on to its successor; the last one runs
 * the param's callback.
 */
public abstract class Checker<P> {
    protected final P param;
    protected final Param base;
    private Checker successor;

    public Checker(P param) {
        this.param = param;
        this.base = (Param) param;
    }

    public void setSuccessor(Checker successor) {
        this.successor = successor;
    }

    public abstract void check();

    protected void pass() {
        if (successor != null) {
            successor.check();
        } else if (base.callback != null) {
            base.callback.call();
        }
    }
}
