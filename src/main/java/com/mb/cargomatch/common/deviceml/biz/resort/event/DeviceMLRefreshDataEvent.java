/*
 * Carries one row replacement from a list refresh to the re-ranking helper, which receives it
 * through refreshItem. All three fields are final and are set only by the constructor.
 */
package com.mb.cargomatch.common.deviceml.biz.resort.event;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;

// A row of adapter was refreshed: newListElement takes the place of oldListElement.
public class DeviceMLRefreshDataEvent {

    public final RecyclerView.Adapter adapter;

    public final ListElement oldListElement;

    public final ListElement newListElement;

    public DeviceMLRefreshDataEvent(RecyclerView.Adapter adapter, ListElement oldListElement, ListElement newListElement) {
        this.adapter = adapter;
        this.oldListElement = oldListElement;
        this.newListElement = newListElement;
    }
}
