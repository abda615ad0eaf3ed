/*
 * Stand-in for the host app's host API: the host's copy of the dynamic cargo config.
 */
package com.lorvonix.biz.host.api.cargo.dynamic;

import java.util.Collections;
import java.util.List;

public class DynamicConfigDataSource {
    private static final DynamicConfigDataSource INSTANCE = new DynamicConfigDataSource();

    private volatile DynamicConfigResponse config;

    public static DynamicConfigDataSource getInstance() {
        return INSTANCE;
    }

    /** The plug-in hands the host the config that it fetched. */
    public void updateDynamicConfig(DynamicConfigResponse config) {
        this.config = config;
    }

    /** The options of a service type, or an empty list. */
    public List<ConfigOptionBean> getOptions(ServiceType type) {
        DynamicConfigResponse current = config;
        if (current != null && current.getList() != null) {
            for (ConfigBean bean : current.getList()) {
                if (bean.getOptionsServiceType() == type.getType() && bean.getOptions() != null) {
                    return bean.getOptions();
                }
            }
        }
        return Collections.emptyList();
    }

    public enum ServiceType {
        OPTION_SERVICE_TYPE_CAR_TYPE(2001);

        private final int type;

        ServiceType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}
