package com.lorvonix.biz.biz_coldtruck.model;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * The cold-truck settings kept on the device: whether the picked destination resets after
 * resetEndCityMinutes, and when it was last picked.
 */
public class ColdConfigData implements IGsonBean {

    public boolean resetEndCityEnable;

    private int resetEndCityMinutes;

    private long endCityUpdateTimestamp;

    public boolean isResetEndCityEnable() {
        return resetEndCityEnable;
    }

    public void setResetEndCityEnable(boolean resetEndCityEnable) {
        this.resetEndCityEnable = resetEndCityEnable;
    }

    public int getResetEndCityMinutes() {
        return resetEndCityMinutes;
    }

    public void setResetEndCityMinutes(int resetEndCityMinutes) {
        this.resetEndCityMinutes = resetEndCityMinutes;
    }

    public long getEndCityUpdateTimestamp() {
        return endCityUpdateTimestamp;
    }

    public void setEndCityUpdateTimestamp(long endCityUpdateTimestamp) {
        this.endCityUpdateTimestamp = endCityUpdateTimestamp;
    }
}
