package com.mb.cargomatch.common.deviceml.biz.resort.interfaces;

import android.content.Context;

import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.mb.cargomatch.common.deviceml.biz.resort.event.DeviceMLRefreshDataEvent;

import java.util.List;

/**
 * The on-device re-ranking of a cargo list: it learns from what the user sees, clicks and scrolls
 * past, and re-orders the rows not yet shown.
 */
public interface IDeviceMLBaseHelper {

    void refreshItem(DeviceMLRefreshDataEvent event);

    void reset();

    void addData(List<ListElement> data);

    void exposureItem(ListElement listElement);

    void clickItem(Context context, ListElement listElement);

    void onScroll(Context context, String page);

    void tarck(String pageName);
}
