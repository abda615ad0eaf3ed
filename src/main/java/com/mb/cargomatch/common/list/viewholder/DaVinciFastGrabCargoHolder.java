/*
 * A DaVinciCargoHolder under its own class. The constructor hands every argument on unchanged, and
 * nothing is added or overridden.
 */
package com.mb.cargomatch.common.list.viewholder;

import android.view.ViewGroup;

import com.mb.cargomatch.common.deviceml.biz.resort.interfaces.IDeviceMLBaseHelper;

/**
 * 秒抢货源卡片：与达芬奇货源卡片相同，使用列表下发的秒抢模板渲染
 */
public class DaVinciFastGrabCargoHolder extends DaVinciCargoHolder {

    public DaVinciFastGrabCargoHolder(ViewGroup parent, String davinciName, float radio, IDeviceMLBaseHelper warmStartHelper) {
        super(parent, davinciName, radio, warmStartHelper);
    }
}
