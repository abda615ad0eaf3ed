/*
 * Contract the manager looks up by simple class name: it yields a definition, a built view or a
 * bare component.
 */
package com.lorvonix.biz.cargomatch.ui.list.components;

import android.content.Context;
import android.view.View;

/**
 * 货源列表组件工厂接口
 */
public interface IComponentFactory {
    public ComponentDefInfo getComponentInfo();

    public View createComponentView(Context context, ComponentInputParam inputParam);

    public IComponent createComponent();
}
