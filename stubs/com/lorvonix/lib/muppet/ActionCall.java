package com.lorvonix.lib.muppet;

import android.content.Context;
import com.lorvonix.lib.muppet.contract.IParam;
import com.lorvonix.lib.muppet.rest.Action;

/** Stand-in for the dynamic-action library's native handler of one action. */
public interface ActionCall<T extends com.lorvonix.lib.muppet.contract.IParam> {
    void call(Context context, Action action, T param);
}
