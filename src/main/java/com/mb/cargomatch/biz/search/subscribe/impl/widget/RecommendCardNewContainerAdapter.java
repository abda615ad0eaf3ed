/*
 * Feeds subscription cargo messages into the shared cargo list adapter and reports a show counter
 * for each card it binds. setData widens the typed list to the element type the parent expects.
 * View types fall back to the parent only for cards that carry a JSON object render payload.
 */
package com.mb.cargomatch.biz.search.subscribe.impl.widget;

import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.mb.cargomatch.common.list.CargoListAdapter;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.mb.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.tracker.service.tracker.model.Metric;

import java.util.ArrayList;
import java.util.List;

public class RecommendCardNewContainerAdapter extends CargoListAdapter {

    public static final String TAG = "RecommendCardNewContainerAdapter";

    public RecommendCardNewContainerAdapter() {
        super("", "");
    }

    /**
     * A List<SubscribeMessage> is not a List<ListElement> in Java, so the items are copied into a
     * new list before being handed to the parent.
     */
    public synchronized void setData(List<SubscribeMessage> elementList, boolean isClearImpressions) {
        ArrayList<ListElement> listElements = new ArrayList<>();
        listElements.addAll(elementList);
        setData(listElements);
    }

    /**
     * This runs on every bind, so a card that is scrolled away and back is counted again.
     */
    @Override
    public void onBindViewHolder(RecyclerViewHolder recyclerViewHolder, int i) {
        super.onBindViewHolder(recyclerViewHolder, i);

        ListElement item = (ListElement) getData().get(i);
        if (item instanceof SubscribeMessage) {
            SubscribeMessage cargoItem = (SubscribeMessage) item;
            Metric metric = Metric.create("subscribe_hall_cargo_show", "Counter", 1.0);
            metric.appendTag("cargoId", cargoItem.cargoId);
            CMModuleHelper.getTracker()
                    .monitor(metric)
                    .param("cargoId", cargoItem.cargoId)
                    .track();
        }
    }

    /**
     * Every item is cast to SubscribeMessage. One with no renderInfo, or with renderInfo that is
     * not a JSON object, gets view type 37.
     */
    @Override
    public int getItemViewType(int i) {
        final SubscribeMessage model = (SubscribeMessage) getData().get(i);
        if (model.renderInfo != null && model.renderInfo.isJsonObject()) {
            return super.getItemViewType(i);
        } else {
            return 37;
        }
    }
}
