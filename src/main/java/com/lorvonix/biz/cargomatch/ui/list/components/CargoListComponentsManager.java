/*
 * Keeps one process-wide table from a component's simple class name to the factory that builds it,
 * and serves views and component instances from that table. The table is seeded in a static block
 * with three list components and changed at runtime by register and unRegister. Each lookup path,
 * whether given a tag, a class or a ComponentInputParam, reduces to a type string, finds the
 * factory and falls back to an empty factory on a miss. The singleton instance holds no state, and
 * all state is static.
 */
package com.lorvonix.biz.cargomatch.ui.list.components;

import android.content.Context;
import android.view.View;

import com.lorvonix.biz.cargomatch.ui.list.components.biz.AccuratePriorityComponent;
import com.lorvonix.biz.cargomatch.ui.list.components.common.BaseCargoListAndFilterComponent;
import com.lorvonix.biz.cargomatch.ui.list.components.common.BaseCargoListComponent;
import com.lorvonix.biz.cargomatch.ui.list.components.factory.BaseComponentFactory;
import com.lorvonix.biz.cargomatch.ui.list.components.factory.EmptyComponentFactory;
import com.lorvonix.biz.cargomatch.ui.list.components.factory.ListComponentFactory;
import com.lorvonix.lib.log.statistics.Ymmlog;

import java.util.HashMap;
import java.util.Map;

public class CargoListComponentsManager {

    private static final String TAG = "CargoListComponentManager";
    /**
     * Keys are Class.getSimpleName() values, and ComponentInputParam.type must equal one of them
     * for a lookup to hit.
     */
    private static Map<String, IComponentFactory> sComponents = new HashMap<>();
    private static CargoListComponentsManager sInstance = new CargoListComponentsManager();

    static {
        // Each seeded factory only overrides getComponentInfo, returning a ComponentDefInfo that
        // names its class and keeps the builder's default preload count of 1.
        sComponents.put(BaseCargoListAndFilterComponent.class.getSimpleName(), new ListComponentFactory() {
            @Override
            public ComponentDefInfo getComponentInfo() {
                return new ComponentDefInfo.Buidler()
                        .setClass(BaseCargoListAndFilterComponent.class)
                        .build();
            }
        });
        sComponents.put(BaseCargoListComponent.class.getSimpleName(), new ListComponentFactory() {
            @Override
            public ComponentDefInfo getComponentInfo() {
                return new ComponentDefInfo.Buidler()
                        .setClass(BaseCargoListComponent.class)
                        .build();
            }
        });
        sComponents.put(AccuratePriorityComponent.class.getSimpleName(), new ListComponentFactory() {
            @Override
            public ComponentDefInfo getComponentInfo() {
                return new ComponentDefInfo.Buidler()
                        .setClass(AccuratePriorityComponent.class)
                        .build();
            }
        });
    }

    /**
     * A name already present is ignored, so the first registration wins, even over a class in
     * another package that shares the simple name.
     */
    public static void register(Class cls) {
        if (sComponents.containsKey(cls.getSimpleName())) {
            return;
        }
        sComponents.put(cls.getSimpleName(), new ListComponentFactory() {
            @Override
            public ComponentDefInfo getComponentInfo() {
                return new ComponentDefInfo.Buidler()
                        .setClass(cls)
                        .build();
            }
        });
    }

    /**
     * Same first-wins rule as the one-argument form, and the given factory is stored as is.
     */
    public static void register(Class cls, IComponentFactory factory) {
        if (sComponents.containsKey(cls.getSimpleName())) {
            return;
        }
        sComponents.put(cls.getSimpleName(), factory);
    }

    public static void unRegister(Class cls) {
        if (sComponents.containsKey(cls.getSimpleName())) {
            sComponents.remove(cls.getSimpleName());
        }
    }

    private CargoListComponentsManager() {
    }

    public static CargoListComponentsManager getInstance() {
        return sInstance;
    }

    public View getRegisteredComponentView(Context context, String tag, String inputParamJson) {
        return getRegisteredComponentView(context, ComponentInputParam.build(tag, inputParamJson));
    }

    public View getRegisteredComponentView(Context context, Class cls, String inputParamJson) {
        return getRegisteredComponentView(context, ComponentInputParam.build(cls.getSimpleName(), inputParamJson));
    }

    public View getRegisteredComponentView(Context context, ComponentInputParam inputParam) {
        // The factory is never null here, since getIComponentFactory substitutes an empty one on a
        // miss.
        IComponentFactory iComponentFactory = getIComponentFactory(inputParam.type);
        return iComponentFactory.createComponentView(context, inputParam);
    }

    public <T> T getRegisteredComponent(Class<T> cls) {
        IComponentFactory iComponentFactory = getIComponentFactory(cls.getSimpleName());
        // Assumes the registered factory is a BaseComponentFactory, and the returned component is
        // cast to T without a runtime check.
        return (T) ((BaseComponentFactory)iComponentFactory).createComponent();
    }
    public IComponentFactory getIComponentFactory(String type) {
        IComponentFactory componentFactory = sComponents.get(type);
        // A miss is logged and answered with a new EmptyComponentFactory that is not stored, so
        // the next miss for the same type logs again.
        if (componentFactory == null) {
            componentFactory = new EmptyComponentFactory();
            Ymmlog.i(TAG, "get component miss and provider empty component from type=" + type);
        }
        return componentFactory;
    }

    public IComponentFactory getIComponentFactory(Class cls) {
        return getIComponentFactory(cls.getSimpleName());
    }
}
