/*
 * Builds tracking parameter maps for cargo list rows and sends them in two ways: item clicks go
 * straight to the tracker as high-priority tap events, while item views are handed to a
 * CargoListViewReportMerger that holds them until collect() is called. getReportParams builds a
 * similar map for callers without sending anything. Subclasses supply the adapter, the presenter
 * and the page name, and the presenter's concrete type decides which search-condition fields are
 * added. A remote config switch read on every event decides whether the detailed item fields are
 * added or only a small base set is sent.
 */
package com.lorvonix.biz.cargomatch.ui.list;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.driver.broadcast.BroadcastRecordAdapter;
import com.lorvonix.biz.cargomatch.common.driver.broadcast.BroadcastRecordHolder;
import com.lorvonix.biz.cargomatch.common.list.list.CargoHolder;
import com.lorvonix.biz.cargomatch.common.list.list.CargoListViewReportMerger;
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsContract;
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsPresenter;
import com.lorvonix.biz.cargomatch.common.list.list.model.IconEntity;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.biz.cargomatch.common.list.list.search.FindGoodsPresenter;
import com.lorvonix.biz.cargomatch.reporter.ItemReporter;
import com.mb.cargomatch.common.utils.ListItemTrackHelper;
import com.lorvonix.biz.configcenter.service.ConfigCenterService;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.location.service.LocationService;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.util.AdjustTime;

import java.util.List;
import java.util.Map;

public abstract class ListItemReporterImpl implements ItemReporter {
    /**
     * The merger is built while the object is being constructed, so getReportPageName runs before
     * any subclass field initializers or constructor body; an override that reads subclass fields
     * sees them still null or zero here.
     */
    protected CargoListViewReportMerger mCargoViewReportMerger = new CargoListViewReportMerger(getReportPageName());

    /**
     * A null merger makes updatePageName and reportItemViewEvent do nothing, but collect calls it
     * without a check, so a non-null merger must be in place before collect runs.
     */
    public void setCargoViewReportMerger(CargoListViewReportMerger cargoViewReportMerger) {
        mCargoViewReportMerger = cargoViewReportMerger;
    }

    public void updatePageName(String pageName) {
        if (mCargoViewReportMerger != null) {
            mCargoViewReportMerger.updatePageName(pageName);
        }
    }

    @Override
    public void reportItemClickEvent(RecyclerViewHolder holder, String event) {
        // Only CargoHolder rows produce a click event; any other holder returns with nothing
        // tracked. The holder's data is cast to SubscribeMessage without a check, so a CargoHolder
        // carrying any other data type throws ClassCastException here.
        if (!(holder instanceof CargoHolder)) {
            return;
        }
        String cargoId = String.valueOf(((SubscribeMessage) holder.getData()).getId());
        // The ternary already yields the text "1" or "0", so valueOf returns it unchanged.
        String bulk = String.valueOf(((SubscribeMessage) holder.getData()).isBulkCargo() ? "1" : "0");
        String carpool = String.valueOf(((SubscribeMessage) holder.getData()).isCarpoolCargo() ? "1" : "0");
        String pRec = ((SubscribeMessage) holder.getData()).getPRec();
        Map<String, Object> params = new ArrayMap<>();
        // trackInfo goes through the helper and is also stored whole under "filter"; any key
        // written later with the same name replaces the helper's entry, because put on the map
        // overwrites.
        ListItemTrackHelper.INSTANCE.appendJson2Map(params, ((SubscribeMessage) holder.getData()).trackInfo);
        params.put("filter", ((SubscribeMessage) holder.getData()).trackInfo);
        params.put("is_seckill", 0);
        params.put("card_style", getCardType());
        LocationInfo locationInfo = ApiManager.getImpl(LocationService.class).getLastSuccessLocation(PluginCargoContextUtil.get());
        // When no successful location is known, a fixed fallback text is sent in place of the city
        // name.
        params.put("location_city", locationInfo != null ? locationInfo.getCity() : "获取定位失败");

        // When the config switch is off, the event carries only the base keys written above (track
        // info, filter, is_seckill, card_style, location_city).
        boolean nativeData = useNativeData();
        if (nativeData) {
            params.put("oye", "客户端数据生效了");
            // call_dialog_type is 2 for a direct-call cargo and 1 otherwise.
            if (((SubscribeMessage) holder.getData()).isDirectCall()) {
                params.put("call_dialog_type", 2);
            } else {
                params.put("call_dialog_type", 1);
            }


            SubscribeMessage subscribeMessage = (SubscribeMessage) holder.getData();
            // The flag is inverted: allowGrab true sends 0 and false sends 1; the key is left out
            // when the cargo is not priority-grab or allowGrab is unknown.
            if (subscribeMessage.isPriorityGrab() && subscribeMessage.allowGrab != null) {
                params.put("is_takeFirst", subscribeMessage.allowGrab ? 0 : 1);
            }
            params.put("cargo_id", cargoId);
            if (getPresenter() instanceof ViewGoodsContract.Presenter) {
                params.put("tab_name", ((ViewGoodsContract.Presenter) getPresenter()).getReportTabName());
            }
            params.put("floor_name", getReportFloorName((CargoHolder) holder));
            // Sent as text, so a row whose adapter is missing or whose position is out of range
            // shows up as "-1".
            params.put("inner_index", String.valueOf(getInnerIndex((CargoHolder) holder)));
            params.put("bulk", bulk);
            params.put("pRec", pRec);
            params.put("carpool", carpool);


            // Each check guards the next dereference; featured_first is added only as "1" and is
            // simply absent, never "0", when the image entry is missing or empty.
            if (((SubscribeMessage) holder.getData()).isUseTemplateDynamicLayout()
                    && ((SubscribeMessage) holder.getData()).templateFillInfo != null
                    && ((SubscribeMessage) holder.getData()).templateFillInfo.fillInfo != null
                    && ((SubscribeMessage) holder.getData()).templateFillInfo.fillInfo.containsKey("recommendReasonImg")
                    && !TextUtils.isEmpty(((SubscribeMessage) holder.getData()).templateFillInfo.fillInfo.get("recommendReasonImg"))) {
                params.put("featured_first", "1");
            }
            // templateFillInfo and fillInfo are not null-checked in this branch; the catch lets
            // the click still be tracked, just without a label. The label is the number 2 here,
            // while the view event sends the text "2".
            if (holder instanceof BroadcastRecordHolder) {
                try {
                    if (((SubscribeMessage) holder.getData()).templateFillInfo.fillInfo.containsKey("goodCargoRecommend") && !TextUtils.isEmpty(((SubscribeMessage) holder.getData()).templateFillInfo.fillInfo.get("goodCargoRecommend"))) {
                        params.put("label", 2);
                        Ymmlog.i("goodCargoRecommendLabel" + ((SubscribeMessage) holder.getData()).getId(), "2");
                    } else {
                        Ymmlog.i("goodCargoRecommendLabel" + ((SubscribeMessage) holder.getData()).getId(), "non goodCargoRecommendLabel");

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            List<IconEntity> iconEntities = ((SubscribeMessage) holder.getData()).getExtendIcons();
            // Icon types are joined with no separator, so types 3 and 12 become "312"; null icons
            // are skipped and a null or empty list gives "".
            if (!CollectionUtil.isEmpty(iconEntities)) {
                StringBuilder sb = new StringBuilder();
                for (IconEntity icon : iconEntities) {
                    if (icon != null) {
                        sb.append("" + icon.getType());
                    }
                }
                params.put("recommend_type", sb.toString());
            } else {
                params.put("recommend_type", "");
            }
            String contacted = ((SubscribeMessage) holder.getData()).getNumOfCalledDriversStr();
            params.put("contacted", contacted != null ? contacted : "");
            params.put("virtualContactCargo", String.valueOf(((SubscribeMessage) holder.getData()).isVirtualContactCargo() ? 1 : 0));
            params.put("securedTran", String.valueOf(((SubscribeMessage) holder.getData()).getSecuredTran()));
            // distance, tradeInfoTag and praiseRate are stored as the getters return them, whereas
            // getReportParams converts them to text.
            params.put("distance", ((SubscribeMessage) holder.getData()).getDistanceFromLoadingPosition());
            params.put("tradeInfoTag", ((SubscribeMessage) holder.getData()).getTradeInfoTag());
            params.put("praiseRate", ((SubscribeMessage) holder.getData()).getPraiseRate());
            // FindGoodsPresenter is tested first, so a presenter of both types gets only its
            // fields; unlike view events, clicks from a FindGoodsPresenter carry no startList,
            // endList or orderBy.
            if (getPresenter() instanceof FindGoodsPresenter) {
                params.put("nearRange", ((FindGoodsPresenter) getPresenter()).getParamNearRange());
                params.put("transitRangeList", ((FindGoodsPresenter) getPresenter()).getParamTransitRangeList());
                params.put("voicesearch_index", ((FindGoodsPresenter) getPresenter()).isVoiceSearch());
            } else if (getPresenter() instanceof ViewGoodsPresenter) {
                params.put("startList", ((ViewGoodsPresenter) getPresenter()).getParamStart());
                params.put("endList", ((ViewGoodsPresenter) getPresenter()).getParamEnd());
                params.put("orderBy", ((ViewGoodsPresenter) getPresenter()).getParamOrderBy());
            }

            // Subclass extras are merged last, so they replace any key set above; null entries are
            // skipped.
            Map<String, Object> otherParams = getItemReportParams(holder);
            if (otherParams != null) {
                for (Map.Entry<String, Object> otherEntry : otherParams.entrySet()) {
                    if (otherEntry != null) {
                        params.put(otherEntry.getKey(), otherEntry.getValue());
                    }
                }
            }
        }
        // Each click is tracked at once under the page name returned now by getReportPageName,
        // which may differ from the name set through updatePageName on the merger.
        CMModuleHelper.getTracker()
                .tap(getReportPageName(), event)
                .region(getRegionName())
                .param(params)
                .highPriority()
                .track();
    }

    @Override
    public void reportItemViewEvent(RecyclerViewHolder holder, String event) {
        // View events also accept DaVinci view holders; either way the data must be a
        // SubscribeMessage or the cast below throws.
        if (!(holder instanceof CargoHolder) && !(holder instanceof BroadcastRecordAdapter.DaVinciViewHolder)) {
            return;
        }
        SubscribeMessage subscribeMessage = (SubscribeMessage) holder.getData();
        String cargoId = String.valueOf(subscribeMessage.getId());
        String bulk = String.valueOf(subscribeMessage.isBulkCargo() ? "1" : "0");
        String carpool = String.valueOf(subscribeMessage.isCarpoolCargo() ? "1" : "0");
        String pRec = subscribeMessage.getPRec();
        Map<String, Object> params = new ArrayMap<>();
        ListItemTrackHelper.INSTANCE.appendJson2Map(params, subscribeMessage.trackInfo);
        params.put("filter", subscribeMessage.trackInfo);
        LocationInfo locationInfo = ApiManager.getImpl(LocationService.class).getLastSuccessLocation(PluginCargoContextUtil.get());
        params.put("location_city", locationInfo != null ? locationInfo.getCity() : "获取定位失败");
        // adjust_time is sent only with view events, not with clicks or getReportParams.
        params.put("adjust_time", AdjustTime.get());

        params.put("is_seckill", 0);
        params.put("card_style", getCardType());
        boolean openNativeData = useNativeData();
        if (openNativeData) {
            params.put("oye", "客户端数据生效了");
            params.put("cargo_id", cargoId);
            if (getPresenter() instanceof ViewGoodsContract.Presenter) {
                params.put("tab_name", ((ViewGoodsContract.Presenter) getPresenter()).getReportTabName());
            }
            if (subscribeMessage.isPriorityGrab() && subscribeMessage.allowGrab != null) {
                params.put("is_takeFirst", subscribeMessage.allowGrab ? 0 : 1);
            }
            params.put("floor_name", getReportFloorName(holder));
            params.put("inner_index", String.valueOf(getInnerIndex(holder)));
            params.put("bulk", bulk);
            params.put("pRec", pRec);
            params.put("carpool", carpool);
            if (subscribeMessage.isUseTemplateDynamicLayout()
                    && subscribeMessage.templateFillInfo != null
                    && subscribeMessage.templateFillInfo.fillInfo != null
                    && subscribeMessage.templateFillInfo.fillInfo.containsKey("recommendReasonImg")
                    && !TextUtils.isEmpty(subscribeMessage.templateFillInfo.fillInfo.get("recommendReasonImg"))) {
                params.put("featured_first", "1");
            }
            List<IconEntity> iconEntities = subscribeMessage.getExtendIcons();
            if (!CollectionUtil.isEmpty(iconEntities)) {
                StringBuilder sb = new StringBuilder();
                for (IconEntity icon : iconEntities) {
                    if (icon != null) {
                        sb.append("" + icon.getType());
                    }
                }
                params.put("recommend_type", sb.toString());
            } else {
                params.put("recommend_type", "");
            }
            String contacted = subscribeMessage.getNumOfCalledDriversStr();
            params.put("contacted", contacted != null ? contacted : "");
            params.put("virtualContactCargo", String.valueOf(subscribeMessage.isVirtualContactCargo() ? 1 : 0));
            params.put("securedTran", String.valueOf(subscribeMessage.getSecuredTran()));
            params.put("distance", subscribeMessage.getDistanceFromLoadingPosition());
            params.put("tradeInfoTag", subscribeMessage.getTradeInfoTag());
            params.put("praiseRate", subscribeMessage.getPraiseRate());

            if (holder instanceof BroadcastRecordHolder) {
                try {
                    if (subscribeMessage.templateFillInfo.fillInfo.containsKey("goodCargoRecommend") && !TextUtils.isEmpty(subscribeMessage.templateFillInfo.fillInfo.get("goodCargoRecommend"))) {
                        // The label is text here, unlike the number used in the click event.
                        params.put("label", "2");
                        Ymmlog.i("goodCargoRecommendLabel" + subscribeMessage.getId(), "2");
                    } else {
                        Ymmlog.i("goodCargoRecommendLabel" + subscribeMessage.getId(), "non goodCargoRecommendLabel");

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // For view events both presenter types report start, end and order; FindGoodsPresenter
            // additionally reports range and voice-search fields.
            if (getPresenter() instanceof FindGoodsPresenter) {
                params.put("startList", ((FindGoodsPresenter) getPresenter()).getParamStart());
                params.put("endList", ((FindGoodsPresenter) getPresenter()).getParamEnd());
                params.put("orderBy", ((FindGoodsPresenter) getPresenter()).getParamOrderBy());
                params.put("nearRange", ((FindGoodsPresenter) getPresenter()).getParamNearRange());
                params.put("transitRangeList", ((FindGoodsPresenter) getPresenter()).getParamTransitRangeList());
                params.put("voicesearch_index", ((FindGoodsPresenter) getPresenter()).isVoiceSearch());
            } else if (getPresenter() instanceof ViewGoodsPresenter) {
                params.put("startList", ((ViewGoodsPresenter) getPresenter()).getParamStart());
                params.put("endList", ((ViewGoodsPresenter) getPresenter()).getParamEnd());
                params.put("orderBy", ((ViewGoodsPresenter) getPresenter()).getParamOrderBy());
            }

            Map<String, Object> otherParams = getItemReportParams(holder);
            if (otherParams != null) {
                for (Map.Entry<String, Object> otherEntry : otherParams.entrySet()) {
                    if (otherEntry != null) {
                        params.put(otherEntry.getKey(), otherEntry.getValue());
                    }
                }
            }
        }
        // View events are not sent here; they pile up in the merger until collect() is called, and
        // are dropped if no merger is set.
        if (mCargoViewReportMerger != null) {
            mCargoViewReportMerger.put(params);
        }
    }

    @Override
    public Map<String, Object> getReportParams(RecyclerViewHolder holder) {
        Map<String, Object> params = new ArrayMap<>();
        if (holder instanceof CargoHolder) {
            String cargoId = String.valueOf(((SubscribeMessage) holder.getData()).getId());
            String carpool = String.valueOf(((SubscribeMessage) holder.getData()).isCarpoolCargo() ? 1 : 0);
            String pRec = ((SubscribeMessage) holder.getData()).getPRec();

            params.put("cargo_id", cargoId);
            if (getPresenter() instanceof ViewGoodsContract.Presenter) {
                params.put("tab_name", ((ViewGoodsContract.Presenter) getPresenter()).getReportTabName());
            }
            params.put("floor_name", getReportFloorName((CargoHolder) holder));
            params.put("inner_index", String.valueOf(getInnerIndex((CargoHolder) holder)));
            params.put("pRec", pRec);
            params.put("carpool", carpool);
            List<IconEntity> iconEntities = ((SubscribeMessage) holder.getData()).getExtendIcons();
            if (!CollectionUtil.isEmpty(iconEntities)) {
                StringBuilder sb = new StringBuilder();
                for (IconEntity icon : iconEntities) {
                    if (icon != null) {
                        sb.append("" + icon.getType());
                    }
                }
                params.put("recommend_type", sb.toString());
            } else {
                params.put("recommend_type", "");
            }
            String contacted = ((SubscribeMessage) holder.getData()).getNumOfCalledDriversStr();
            params.put("contacted", contacted != null ? contacted : "");
            params.put("virtualContactCargo", String.valueOf(((SubscribeMessage) holder.getData()).isVirtualContactCargo() ? 1 : 0));
            params.put("securedTran", String.valueOf(((SubscribeMessage) holder.getData()).getSecuredTran()));
            // These three values are converted to text here; if a getter returns a null reference
            // the value becomes the text "null".
            params.put("distance", String.valueOf(((SubscribeMessage) holder.getData()).getDistanceFromLoadingPosition()));
            params.put("tradeInfoTag", String.valueOf(((SubscribeMessage) holder.getData()).getTradeInfoTag()));
            params.put("praiseRate", String.valueOf(((SubscribeMessage) holder.getData()).getPraiseRate()));

            if (getPresenter() instanceof FindGoodsPresenter) {
                params.put("startList", ((FindGoodsPresenter) getPresenter()).getParamStart());
                params.put("endList", ((FindGoodsPresenter) getPresenter()).getParamEnd());
                params.put("orderBy", ((FindGoodsPresenter) getPresenter()).getParamOrderBy());
                params.put("nearRange", ((FindGoodsPresenter) getPresenter()).getParamNearRange());
                params.put("transitRangeList", ((FindGoodsPresenter) getPresenter()).getParamTransitRangeList());
                params.put("voicesearch_index", ((FindGoodsPresenter) getPresenter()).isVoiceSearch());
            } else if (getPresenter() instanceof ViewGoodsPresenter) {
                params.put("startList", ((ViewGoodsPresenter) getPresenter()).getParamStart());
                params.put("endList", ((ViewGoodsPresenter) getPresenter()).getParamEnd());
                params.put("orderBy", ((ViewGoodsPresenter) getPresenter()).getParamOrderBy());
            }
            params.put("filter", ((SubscribeMessage) holder.getData()).trackInfo);

            // Subclass extras are applied after "filter", so a subclass can replace even that key.
            Map<String, Object> otherParams = getItemReportParams(holder);
            if (otherParams != null) {
                for (Map.Entry<String, Object> otherEntry : otherParams.entrySet()) {
                    if (otherEntry != null) {
                        params.put(otherEntry.getKey(), otherEntry.getValue());
                    }
                }
            }
        }
        return params;
    }

    /**
     * Reads the row from the adapter at the holder's current position, not from the holder's data.
     * It gives -1 when there is no adapter or the position is outside 0 to itemCount-1, 0 for an
     * in-range row that is not a type-2 SubscribeMessage, and otherwise that message's inner
     * index; for example position 4 of 10 holding a type-2 message with inner index 3 gives 3.
     */
    protected int getInnerIndex(RecyclerViewHolder holder) {
        int index = -1;
        RecyclerViewAdapter<ListElement> adapter = getListAdapter();
        if (adapter == null) {
            return index;
        }
        int position = holder.getAdapterPosition();
        if (position >= 0 && position < adapter.getItemCount()) {
            ListElement element = adapter.getItem(position);
            if (element.getType() == 2 && element instanceof SubscribeMessage) {
                index = ((SubscribeMessage) element).getInnerIndex();
            } else {
                index = 0;
            }
        }
        return index;
    }

    /**
     * Defaults to "nearby"; only a type-2 SubscribeMessage supplies its own floor name, which may
     * itself be null. Holders of other types keep the default without their data being cast.
     */
    private String getReportFloorName(RecyclerViewHolder holder) {
        String floorName = "nearby";
        if (holder instanceof CargoHolder || holder instanceof BroadcastRecordAdapter.DaVinciViewHolder) {
            ListElement element = (ListElement) holder.getData();
            if (element.getType() == 2 && element instanceof SubscribeMessage){
                floorName = ((SubscribeMessage) element).getFloorName();
            }
        }
        return floorName;
    }

    /**
     * 上报
     */
    public void collect() {
        // Hands the buffered view events to the merger to be reported; the merger must not be null
        // at this point.
        mCargoViewReportMerger.collect();
    }

    /**
     * 是否使用了客户端数据
     */
    private boolean useNativeData() {

        // The config entry defaults to 0, and only the exact value 1 turns on the detailed fields;
        // a missing config service counts as off.
        return ApiManager.getImpl(ConfigCenterService.class) != null && ApiManager.getImpl(ConfigCenterService.class)
                .getNjConfig("CargoListJournalOpenStatus_isUseNative", 0) == 1;
    }

    @Nullable
    public String getCardType() {
        return null;
    }

    @Nullable
    protected Map<String, Object> getItemReportParams(RecyclerViewHolder holder) {
        return null;
    }

    /**
     * May return null, in which case every inner_index is -1.
     */
    public abstract RecyclerViewAdapter<ListElement> getListAdapter();

    /**
     * Its concrete type selects which search-condition fields are added; any other type adds none.
     */
    public abstract BaseListContract.Presenter getPresenter();

    public abstract String getReportPageName();

    /**
     * Region attached to click events only; view events go through the merger instead.
     */
    public String getRegionName() {
        return "cargoList";
    }
}
