/*
 * Adapts subscription recommendation cards on top of CargoListAdapter. setData widens a
 * SubscribeMessage list to ListElement for the parent. getItemViewType picks a layout type for
 * each position. onBindViewHolder styles DaVinci and broadcast holders before the parent binds,
 * then reports an exposure metric for each SubscribeMessage bound. getItemViewType and the
 * broadcast branch cast the item at the position to SubscribeMessage, so every element must be
 * one.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.widget;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.driver.broadcast.BroadcastRecordHolder;
import com.lorvonix.biz.cargomatch.common.list.CargoListAdapter;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.biz.cargomatch.ui.list.viewholder.DaVinciCargoHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.tracker.service.tracker.MonitorTracker;
import com.lorvonix.lib.tracker.service.tracker.model.Metric;

import io.manbang.davinci.service.engine.IViewModel;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("rawtypes")
public class RecommendCardNewContainerAdapter extends CargoListAdapter {

    public static final String TAG = "RecommendCardNewContainerAdapter";

    public RecommendCardNewContainerAdapter() {
        super("", "");
    }

    /**
     * Copies into a new list, since List<SubscribeMessage> cannot be passed where
     * List<ListElement> is expected.
     */
    public synchronized void setData(List<SubscribeMessage> data, boolean merged) {
        AppMethodBeat.i(232629);
        List<ListElement> temp = new ArrayList<>();
        temp.addAll(data);
        setData(temp);
        AppMethodBeat.o(232629);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        AppMethodBeat.i(232630);
        // DaVinci cards get their "content_container" component clipped to an 8dp rounded
        // rectangle. If there is no view model or no such component, the card is left unclipped.
        if (holder instanceof DaVinciCargoHolder) {
            IViewModel viewModel = ((DaVinciCargoHolder) holder).getViewModel();
            if (viewModel != null) {
                View view = viewModel.findViewByComponentId("content_container");
                if (view != null) {
                    view.setClipToOutline(true);
                    view.setOutlineProvider(new ViewOutlineProvider() {
                        @Override
                        public void getOutline(View view, Outline outline) {
                            AppMethodBeat.i(232628);
                            // The outline is built from the view's current size each time it is
                            // queried, so the corners stay correct after a resize.
                            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ConvertUtil.dp2px(8f));
                            AppMethodBeat.o(232628);
                        }
                    });
                }
            }
        } else if (holder instanceof BroadcastRecordHolder) {
            // 绑定view之前，设置cargoType
            SubscribeMessage message = (SubscribeMessage) getData().get(position);
            BroadcastRecordHolder broadcastRecordHolder = (BroadcastRecordHolder) holder;
            broadcastRecordHolder.setOrder(position);

            // Precedence is freeCharge (4), then two-cargo recommend (3), then priority grab (2),
            // else 1. Example: a message that is both two-cargo and freeCharge gets 3 first, then
            // 4 overwrites it.
            int cargoType;
            if (message.isTwoCargosRecommend) {
                cargoType = 3;
            } else if (message.isPriorityGrab()) {
                //优先抢
                cargoType = 2;
            } else {
                cargoType = 1;
            }

            if (message.freeCharge) {
                //0元方案
                cargoType = 4;
            }

            broadcastRecordHolder.setCargoType(cargoType);
            //设置背景阴影
            broadcastRecordHolder.showBackgroundShadow();

            View view = holder.getView();
            RecyclerView.LayoutParams layoutParams = ((RecyclerView.LayoutParams) view.getLayoutParams());
            layoutParams.setMargins(0, 0, 0, 0);
            // Tagging the view with its holder lets code that only has the view get back to the
            // holder.
            view.setTag(holder);
            ((BroadcastRecordHolder) holder).onItemView();
        }
        // Runs after the holder-specific setup, so order, cargo type and shadow are already set
        // when the parent binds.
        super.onBindViewHolder(holder, position);

        // The metric fires on every bind, so a position that scrolls back into view and rebinds is
        // counted again. Each count is a Counter increment of 1 tagged with cargoId.
        ListElement mData = (ListElement) getData().get(position);
        //曝光埋点
        if (mData instanceof SubscribeMessage) {
            SubscribeMessage data = (SubscribeMessage) mData;
            Metric metric = Metric.create("subscribe_hall_cargo_show", "Counter", 1.0);
            metric.appendTag("cargoId", data.cargoId);
            ((MonitorTracker) (Object) CMModuleHelper
                    .getTracker()
                    .monitor(metric)
                    .param("cargoId", data.cargoId))
                    .track();
        }
        AppMethodBeat.o(232630);
    }

    @Override
    public int getItemViewType(int position) {
        AppMethodBeat.i(232631);
        SubscribeMessage message = (SubscribeMessage) getData().get(position);

        // A renderInfo JSON object leaves the type to the parent. Otherwise template layouts get
        // 51, or 54 for short-distance cards, and everything else gets 37.
        if (message.renderInfo != null && message.renderInfo.isJsonObject()) {
            int itemViewType = super.getItemViewType(position);
            AppMethodBeat.o(232631);
            return itemViewType;
        }


        if (message.isUseTemplateDynamicLayout()) {
            //动态化模板UI
            int viewType = 51;
            if (message.isShortDistanceBroadcastCard()) {
                //短途货源补充
                viewType = 54;
            }
            AppMethodBeat.o(232631);
            return viewType;
        }

        AppMethodBeat.o(232631);
        return 37;
    }
}
