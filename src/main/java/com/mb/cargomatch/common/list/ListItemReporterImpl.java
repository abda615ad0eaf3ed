/*
 * Builds tracking data for cargo list items. A click is sent at once through the module tracker as
 * a high-priority tap. An exposure is turned into a parameter map and handed to a
 * CargoListViewReportMerger, and collect() is called on that merger later. getReportParams builds
 * a per-item map from the holder's SubscribeMessage, the list adapter and the presenter's query
 * settings. Subclasses supply the page name, adapter and presenter. They may also override the
 * hooks for extra params, card type and per-item params, which default to null.
 */
package com.mb.cargomatch.common.list;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.driver.broadcast.BroadcastRecordAdapter;
import com.mb.cargomatch.common.list.list.CargoHolder;
import com.lorvonix.biz.cargomatch.common.list.list.CargoListViewReportMerger;
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsContract;
import com.mb.cargomatch.common.list.list.ViewGoodsPresenter;
import com.lorvonix.biz.cargomatch.common.list.list.model.IconEntity;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.mb.cargomatch.common.list.list.model.SubscribeMessage;
import com.mb.cargomatch.common.list.list.search.FindGoodsPresenter;
import com.lorvonix.biz.cargomatch.reporter.ItemReporter;
import com.mb.cargomatch.common.utils.ListItemTrackHelper;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.location.service.LocationService;
import com.lorvonix.lib.util.AdjustTime;

import java.util.List;
import java.util.Map;

public abstract class ListItemReporterImpl implements ItemReporter {

    /**
     * Created in the constructor for the current page name; setCargoViewReportMerger can replace
     * it, and updatePageName renames it.
     */
    protected CargoListViewReportMerger mCargoViewReportMerger;

    public ListItemReporterImpl() {
        // getReportPageName runs during superclass construction, before a subclass's own fields
        // are assigned, so an override must not depend on them.
        this.mCargoViewReportMerger = new CargoListViewReportMerger(getReportPageName());
    }

    public void setCargoViewReportMerger(CargoListViewReportMerger cargoViewReportMerger) {
        mCargoViewReportMerger = cargoViewReportMerger;
    }

    public void updatePageName(String pageName) {
        if (mCargoViewReportMerger != null) {
            mCargoViewReportMerger.updatePageName(pageName);
        }
    }

    abstract public String getReportPageName();

    public String getRegionName() {
        return "cargoList";
    }

    /**
     * Delegates to the merger, which holds every exposure map put by trueReportItemViewEvent.
     */
    public void collect() {
        mCargoViewReportMerger.collect();
    }

    @Override
    public void reportItemClickEvent(RecyclerViewHolder holder, String elementId) {
        // Only CargoHolder clicks are tracked. The holder's data is cast to SubscribeMessage, so a
        // CargoHolder carrying anything else throws ClassCastException.
        if (!(holder instanceof CargoHolder)) {
            return;
        }
        Map<String, Object> params = new ArrayMap<>();
        // trackInfo goes through appendJson2Map and is also stored unchanged under "filter".
        ListItemTrackHelper.INSTANCE.appendJson2Map(params, ((SubscribeMessage) holder.getData()).trackInfo);
        params.put("filter", ((SubscribeMessage) holder.getData()).trackInfo);
        params.put("is_seckill", 0);// 是否是秒杀货源
        params.put("card_style", getCardType());// 卡片样式
        LocationInfo locationInfo =
                ApiManager.getImpl(LocationService.class).getLastSuccessLocation(PluginCargoContextUtil.get());
        // Uses the literal "获取定位失败" when LocationService has no last successful location.
        params.put("location_city", locationInfo != null ? locationInfo.getCity() : "获取定位失败");// 定位城市
        CMModuleHelper.getTracker()
                .tap(getReportPageName(), elementId)
                .region(getRegionName())
                .param(params)
                .param(getExtraTrackParams())//额外跟踪数据
                .highPriority()
                .track();
    }

    @Override
    public void reportItemViewEvent(RecyclerViewHolder holder, String elementId) {
        trueReportItemViewEvent(holder, elementId, getExtraTrackParams());
    }

    /**
     * Overload that lets a caller pass its own extra params instead of getExtraTrackParams().
     */
    public void reportItemViewEvent(RecyclerViewHolder holder, String elementId, Map<String, Object> extraTrackParams) {
        trueReportItemViewEvent(holder, elementId, extraTrackParams);
    }

    private void trueReportItemViewEvent(RecyclerViewHolder holder, String elementId,
                                         Map<String, Object> extraTrackParams) {
        // Accepts DaVinciViewHolder as well as CargoHolder; both must carry a SubscribeMessage.
        if (!(holder instanceof CargoHolder) && !(holder instanceof BroadcastRecordAdapter.DaVinciViewHolder)) {
            return;
        }

        SubscribeMessage message = (SubscribeMessage) holder.getData();
        String cargoId = String.valueOf(message.getId());
        String carpoolStr = String.valueOf(message.isCarpoolCargo() ? 1 : 0);
        String isBulkStr = String.valueOf(message.isBulkCargo() ? 1 : 0);
        String pRec = message.getPRec();

        // Order matters: trackInfo fields go in first, then extras, then the fixed keys below.
        // Because put replaces values, filter, location_city, adjust_time, is_seckill and
        // card_style win over any same-named key from trackInfo or the extras.
        Map<String, Object> params = new ArrayMap<>();
        ListItemTrackHelper.INSTANCE.appendJson2Map(params, message.trackInfo);
        ListItemTrackHelper.INSTANCE.appendMap2Map(params, extraTrackParams);
        params.put("filter", message.trackInfo);
        LocationInfo locationInfo =
                ApiManager.getImpl(LocationService.class).getLastSuccessLocation(PluginCargoContextUtil.get());
        params.put("location_city", locationInfo != null ? locationInfo.getCity() : "获取定位失败");// 定位城市
        params.put("adjust_time", AdjustTime.get());
        params.put("is_seckill", 0);// 是否是秒杀货源
        params.put("card_style", getCardType());// 卡片样式
        // No tracker call happens here; the map only goes into the merger and is skipped if the
        // merger is null.
        if (mCargoViewReportMerger != null) {
            mCargoViewReportMerger.put(params);
        }
    }

    public Map<String, Object> getExtraTrackParams() {
        return null;
    }

    public String getCardType() {
        return null;
    }

    @Override
    public Map<String, Object> getReportParams(RecyclerViewHolder holder) {
        Map<String, Object> map = new ArrayMap<>();
        if (holder instanceof CargoHolder) {
            String cargoId = String.valueOf(((SubscribeMessage) holder.getData()).getId());
            String carpoolStr = String.valueOf(((SubscribeMessage) holder.getData()).isCarpoolCargo() ? 1 : 0);
            String pRec = ((SubscribeMessage) holder.getData()).getPRec();
            map.put("cargo_id", cargoId);
            // tab_name is added only when the presenter implements ViewGoodsContract.Presenter.
            if (getPresenter() instanceof ViewGoodsContract.Presenter) {
                map.put("tab_name", ((ViewGoodsContract.Presenter) getPresenter()).getReportTabName());
            }

            map.put("floor_name", getReportFloorName((CargoHolder) holder));
            // This is -1 when there is no adapter or the holder's position is out of range, and 0
            // for non-type-2 items.
            map.put("inner_index", String.valueOf(getInnerIndex((CargoHolder) holder)));
            map.put("pRec", pRec);
            map.put("carpool", carpoolStr);
            List<IconEntity> recommendIconEntity = ((SubscribeMessage) holder.getData()).getExtendIcons();
            // Icon types are joined with no separator, so types 3 and 12 give "312". Null entries
            // are skipped, and a null or empty list gives "".
            if (!CollectionUtil.isEmpty(recommendIconEntity)) {
                StringBuilder builder = new StringBuilder();
                for (IconEntity iconEntity : recommendIconEntity) {
                    if (iconEntity != null) {
                        builder.append("" + iconEntity.getType());
                    }
                }
                map.put("recommend_type", builder.toString());
            } else {
                map.put("recommend_type", "");
            }

            String numOfCalledDriversStr = ((SubscribeMessage) holder.getData()).getNumOfCalledDriversStr();
            map.put("contacted", numOfCalledDriversStr != null ? numOfCalledDriversStr : "");
            map.put("virtualContactCargo", String.valueOf(((SubscribeMessage) holder.getData()).isVirtualContactCargo() ? 1 : 0));
            map.put("securedTran", String.valueOf(((SubscribeMessage) holder.getData()).getSecuredTran()));
            map.put("distance", String.valueOf(((SubscribeMessage) holder.getData()).getDistanceFromLoadingPosition()));
            map.put("tradeInfoTag", String.valueOf(((SubscribeMessage) holder.getData()).getTradeInfoTag()));
            map.put("praiseRate", String.valueOf(((SubscribeMessage) holder.getData()).getPraiseRate()));

            // FindGoodsPresenter is tested first and also adds nearRange, transitRangeList and
            // voicesearch_index; ViewGoodsPresenter adds only start, end and orderBy.
            if (getPresenter() instanceof FindGoodsPresenter) {
                map.put("startList", ((FindGoodsPresenter) getPresenter()).getParamStart());
                map.put("endList", ((FindGoodsPresenter) getPresenter()).getParamEnd());
                map.put("orderBy", ((FindGoodsPresenter) getPresenter()).getParamOrderBy());
                map.put("nearRange", ((FindGoodsPresenter) getPresenter()).getParamNearRange());
                map.put("transitRangeList", ((FindGoodsPresenter) getPresenter()).getParamTransitRangeList());
                map.put("voicesearch_index", ((FindGoodsPresenter) getPresenter()).isVoiceSearch());
            } else if (getPresenter() instanceof ViewGoodsPresenter) {
                map.put("startList", ((ViewGoodsPresenter) getPresenter()).getParamStart());
                map.put("endList", ((ViewGoodsPresenter) getPresenter()).getParamEnd());
                map.put("orderBy", ((ViewGoodsPresenter) getPresenter()).getParamOrderBy());
            }
            map.put("filter", ((SubscribeMessage) holder.getData()).trackInfo);


            // Subclass entries are copied last, so they overwrite any key set above.
            Map<String, Object> iMap = getItemReportParams(holder);
            if (iMap != null) {
                for (Map.Entry<String, Object> entry : iMap.entrySet()) {
                    if (entry != null) {
                        map.put(entry.getKey(), entry.getValue());
                    }
                }
            }
        }
        return map;
    }

    /**
     * Reads the element from the adapter at the holder's current position rather than from the
     * holder's data. The range check covers a negative position and one left stale by a shrunk
     * list.
     */
    protected int getInnerIndex(@NonNull RecyclerViewHolder holder) {
        RecyclerViewAdapter<ListElement> adapter = this.getListAdapter();
        if (adapter == null) {
            return -1;
        }
        int position = holder.getAdapterPosition();
        if (position < 0 || position >= adapter.getItemCount()) {
            return -1;
        }
        ListElement item = adapter.getItem(position);
        if (item.getType() == 2 && item instanceof SubscribeMessage) {
            return ((SubscribeMessage) item).getInnerIndex();
        }
        return 0;
    }

    /**
     * Returns "nearby" unless the holder's data is a type-2 SubscribeMessage, in which case its
     * own floor name is used.
     */
    private String getReportFloorName(@NonNull RecyclerViewHolder holder) {
        if (holder instanceof CargoHolder || holder instanceof BroadcastRecordAdapter.DaVinciViewHolder) {
            ListElement o = (ListElement) holder.getData();
            if (o.getType() == 2 && o instanceof SubscribeMessage) {
                return ((SubscribeMessage) o).getFloorName();
            }
        }
        return "nearby";
    }

    protected Map<String, Object> getItemReportParams(RecyclerViewHolder holder) {
        return null;
    }

    public abstract RecyclerViewAdapter<ListElement> getListAdapter();

    public abstract BaseListContract.Presenter getPresenter();
}
