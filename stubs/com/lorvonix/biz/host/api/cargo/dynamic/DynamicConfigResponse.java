/*
 * Stand-in for the host app's host API bean: the answer of the dynamic cargo config.
 */
package com.lorvonix.biz.host.api.cargo.dynamic;

import java.util.ArrayList;
import java.util.List;

public class DynamicConfigResponse {
    public List<ConfigBean> list;
    private boolean offlineData;

    public List<ConfigBean> getList() {
        return list;
    }

    public void setList(List<ConfigBean> list) {
        this.list = list;
    }

    /** Whether this config is the offline copy that ships with the app rather than a server answer. */
    public boolean isOfflineData() {
        return offlineData;
    }

    public void setOfflineData(boolean offlineData) {
        this.offlineData = offlineData;
    }

    /** The latest update time of the service types, as the next request's "since" value. */
    public String getMaxUpdateTime() {
        long max = 0;
        if (list != null) {
            for (ConfigBean bean : list) {
                max = Math.max(max, bean.getUpdateTime());
            }
        }
        return String.valueOf(max);
    }

    /**
     * This config with the service types of newer replaced or added; a service type that newer
     * does not hold stays. Returns this, or newer when this holds nothing.
     */
    public DynamicConfigResponse merge(DynamicConfigResponse newer) {
        if (newer == null || newer.list == null) {
            return this;
        }
        if (list == null) {
            return newer;
        }
        List<ConfigBean> merged = new ArrayList<>(list);
        for (ConfigBean bean : newer.list) {
            boolean replaced = false;
            for (int i = 0; i < merged.size(); i++) {
                if (merged.get(i).getOptionsServiceType() == bean.getOptionsServiceType()) {
                    merged.set(i, bean);
                    replaced = true;
                    break;
                }
            }
            if (!replaced) {
                merged.add(bean);
            }
        }
        list = merged;
        return this;
    }
}
