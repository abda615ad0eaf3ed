/*
 * Maps a resort name to a list re-ranking helper bound to the given adapter: two names give a
 * DeviceMLHomeHelper, two give a DeviceMLHelper, and any other name gives null.
 */
package com.mb.cargomatch.common.deviceml.biz.resort.biz;

import com.mb.cargomatch.common.deviceml.biz.resort.biz.homeresort.DeviceMLHomeHelper;
import com.mb.cargomatch.common.deviceml.biz.resort.biz.searchresort.DeviceMLHelper;
import com.mb.cargomatch.common.deviceml.biz.resort.interfaces.IDeviceMLBaseHelper;
import com.mb.cargomatch.common.list.CargoListAdapter;

public class DeviceMLResortFactory {
    //获取实现类
    public static IDeviceMLBaseHelper getDeviceMLHelper(String resortName, CargoListAdapter mAdapter) {
        // A null resortName makes this switch throw NullPointerException, and an unknown name
        // returns null, so callers must check the result before using it.
        switch (resortName) {
            case "trucora_listen_second_cargolist":
            case "recommend_cargolist":
                return new DeviceMLHomeHelper((mAdapter), resortName);
            case "subscribe_cargolist":
            case "cargolist":
                return new DeviceMLHelper((mAdapter), resortName);
            default:
                return null;
        }
    }
}
