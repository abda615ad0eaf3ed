package com.lorvonix.biz.cargo.impl.common.detail.ui.helper.check.param;

import android.content.Context;

import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.check.Callback;

import java.util.List;

/**
 * What the check chain of a bottom-bar action needs; the action view fills the common part and
 * each subclass adds its own.
 */
public abstract class Param {
    public Context context;
    public List<String> cargoTags;
    public Integer cargoVersion;
    /**
     * When the action view was attached to the page.
     */
    public long attachTime;
    /**
     * Whether the cargo's status is checked before the order.
     */
    public boolean isCheckPreOrder;
    /**
     * Runs the action once every check has passed.
     */
    public Callback callback;
}
