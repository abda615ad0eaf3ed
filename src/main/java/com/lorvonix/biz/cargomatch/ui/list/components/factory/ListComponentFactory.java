/*
 * Turns a reflectively created component into a ready Android View for a list.
 */
package com.lorvonix.biz.cargomatch.ui.list.components.factory;

import android.content.Context;
import android.view.View;

import com.lorvonix.biz.cargomatch.ui.list.components.ComponentInputParam;
import com.lorvonix.biz.cargomatch.ui.list.components.IComponent;

public abstract class ListComponentFactory extends BaseComponentFactory {

    @Override
    public View createComponentView(Context context, ComponentInputParam param) {
        // The view is initialised with the parameters before data is requested for rendering, and
        // only then is it returned.
        IComponent component = createComponent();
        component.initView(context, param);
        component.requestDataToRender(context);
        return component.getView();
    }
}
