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
    public List<Integer> cargoTags;
    public Integer cargoVersion;
    /**
     * Runs the action once every check has passed.
     */
    public Callback callback;
}
