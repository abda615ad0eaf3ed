/*
 * Carries a component's class and preload count and is built only through the nested builder,
 * since the constructor is private; build copies the builder's values into a new instance.
 */
package com.lorvonix.biz.cargomatch.ui.list.components;

/**
 * 货源列表页组件定义信息
 */
public class ComponentDefInfo {
    public Class cls;
    public int preLoadCount;

    private ComponentDefInfo() {
    }

    public static class Buidler {
        private Class cls;
        private int preLoadCount;

        public Buidler() {
            // Preload count defaults to 1 when setPreLoadCount is never called, and cls stays null
            // until setClass.
            this.preLoadCount = 1;
        }

        public Buidler setClass(Class cls) {
            this.cls = cls;
            return this;
        }

        public Buidler setPreLoadCount(int preLoadCount) {
            this.preLoadCount = preLoadCount;
            return this;
        }

        public ComponentDefInfo build() {
            ComponentDefInfo componentDefinition = new ComponentDefInfo();
            componentDefinition.cls = cls;
            componentDefinition.preLoadCount = preLoadCount;
            return componentDefinition;
        }
    }
}
