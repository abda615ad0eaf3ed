/*
 * Defines the fallback component: its definition names EmptyComponent, so the inherited reflective
 * creation builds one through EmptyComponent's ComponentDefInfo constructor.
 */
package com.lorvonix.biz.cargomatch.ui.list.components.factory;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargomatch.ui.list.components.ComponentDefInfo;
import com.lorvonix.biz.cargomatch.ui.list.components.common.EmptyComponent;

public class EmptyComponentFactory extends ListComponentFactory {
    @Override
    public ComponentDefInfo getComponentInfo() {
        AppMethodBeat.i(238073);
        // A new definition is built on every call.
        ComponentDefInfo build = new ComponentDefInfo.Buidler().setClass(EmptyComponent.class).build();
        AppMethodBeat.o(238073);
        return build;
    }
}
