/*
 * Creates a list component by reflection from the definition a subclass returns. It calls that
 * class's public constructor taking the ComponentDefInfo, and falls back to an EmptyComponent when
 * creation fails.
 */
package com.lorvonix.biz.cargomatch.ui.list.components.factory;

import com.lorvonix.biz.cargomatch.ui.list.components.ComponentDefInfo;
import com.lorvonix.biz.cargomatch.ui.list.components.IComponent;
import com.lorvonix.biz.cargomatch.ui.list.components.IComponentFactory;
import com.lorvonix.biz.cargomatch.ui.list.components.common.EmptyComponent;

import java.lang.reflect.Constructor;

public abstract class BaseComponentFactory implements IComponentFactory {
    @Override
    public IComponent createComponent() {
        // Must not return null: info is read before the try, so a null would throw instead of
        // falling back.
        ComponentDefInfo info = getComponentInfo();
        Class cls = info.cls;
        try {
            Constructor constructor = cls.getConstructor(ComponentDefInfo.class);
            constructor.setAccessible(true);
            return (IComponent) constructor.newInstance(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new EmptyComponent();
    }
}
