/*
 * Adapts a list of ListElement items to a RecyclerView of cargo cards, headers, empty states and
 * banners by giving each item a numeric view type and building and binding the holder that matches
 * it. For a SubscribeMessage, a special tag is tried first (type 210), then a renderInfo template
 * (types from 1000 up, indexed in an append-only templates list), then the broadcast-record type
 * or a type chosen from the cargo's flags. getItemViewType must run for an item before
 * onCreateViewHolder sees its type, because both read the shared templates list and
 * specialCargoTemplates map. Replacing or appending data also schedules background loads of the
 * item icons into the shared mMap cache, and each finished load redraws the whole list so
 * CargoHolder instances can read the scaled bitmaps. Attach and detach callbacks feed the exposure
 * helpers and holders, and the sticky-header methods build BlockTitleHolder views on demand.
 */
package com.mb.cargomatch.common.list;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.mb.cargomatch.biz.recommend.common.holder.TJListenCoverFinishedHeaderHolder.ListenCoverFinishedHeaderHolder;
import com.mb.cargomatch.biz.recommend.common.holder.TJListenCoverFinishedHeaderHolder.OnCoverFinishedHodlerCallBack;
import com.mb.cargomatch.biz.recommend.common.holder.TJListenEmptyHolder;
import com.mb.cargomatch.biz.recommend.common.holder.TJListenTransparentHolder;
import com.mb.cargomatch.biz.recommend.common.holder.TJRecommendListHolder;
import com.mb.cargomatch.biz.recommend.rss.component.floor.body.commondavinci.CommonDaVinciComponentHolder;
import com.mb.cargomatch.biz.recommend.rss.component.floor.body.scrollbar.ScrollBarComponentHolder;
import com.mb.cargomatch.biz.recommend.rss.component.floor.body.subscribe.RssSubscribeComponentHolder;
import com.mb.cargomatch.biz.recommend.rss.component.floor.body.twocargo.RssTwoCargoComponentHolder;
import com.mb.cargomatch.biz.recommend.rss.component.floor.common.RssComponentHolder;
import com.mb.cargomatch.biz.recommend.rss.ui.RssListFragment;
import com.mb.cargomatch.biz.search.subscribe.impl.SubscribePresenter;
import com.mb.cargomatch.biz.search.subscribe.impl.holder.CargolistEntranceHolder;
import com.mb.cargomatch.biz.search.subscribe.impl.holder.CargolistRecommendHolder;
import com.mb.cargomatch.biz.search.subscribe.impl.holder.ColdChainRecommendTitleHolder;
import com.mb.cargomatch.biz.search.subscribe.impl.holder.GuideHolder;
import com.mb.cargomatch.biz.search.subscribe.impl.holder.NewCargoRecommendBannerHolder;
import com.mb.cargomatch.biz.search.subscribe.impl.holder.RecommendLineHolder;
import com.mb.cargomatch.biz.search.subscribe.impl.holder.RecommendTitleHolder;
import com.mb.cargomatch.biz.search.unionmessage.pushlist.UnionMessageExtraCargoTitleHolder;
import com.mb.cargomatch.cold.ui.list.holder.cross.CCCrossDividerHolder;
import com.mb.cargomatch.cold.ui.list.holder.cross.CCCrossFilterHolder;
import com.mb.cargomatch.cold.ui.list.holder.focus.CCFocusTruckLengthHolder;
import com.mb.cargomatch.common.cargo.CargoVehicleHolder;
import com.mb.cargomatch.common.cargo.CargoVehicleMybHolder;
import com.mb.cargomatch.common.cargo.ColdFoldCardHolder;
import com.lorvonix.biz.cargomatch.common.driver.cargo.CompanySuperiorCargoHolder;
import com.lorvonix.biz.cargomatch.common.driver.cargo.PriorityEmptyHolder;
import com.lorvonix.biz.cargomatch.common.driver.cargo.PriorityNoMoreHolder;
import com.lorvonix.biz.cargomatch.common.driver.broadcast.BroadcastHistoryFooterView;
import com.mb.cargomatch.common.cargo.broadcast.ICargoListExt;
import com.mb.cargomatch.common.cargo.ui.NewPriceCargoHolder;
import com.mb.cargomatch.common.deviceml.biz.resort.interfaces.IDeviceMLBaseHelper;
import com.mb.cargomatch.common.interfaces.HolderActionListener;
import com.lorvonix.biz.cargomatch.common.itemrefresh.ListItemRefreshEvent;
import com.mb.cargomatch.common.list.itemrefresh.util.ListAheadReleaseHelper;
import com.lorvonix.biz.cargomatch.common.list.list.AdHolder;
import com.lorvonix.biz.cargomatch.common.list.list.BlockEmptyHolder;
import com.mb.cargomatch.common.list.list.BlockEmptyLineNoUpdateHolder;
import com.mb.cargomatch.common.list.list.BlockEmptyLineUpdatedHolder;
import com.lorvonix.biz.cargomatch.common.list.list.BlockTitleHolder;
import com.mb.cargomatch.common.list.list.CargoHolder;
import com.lorvonix.biz.cargomatch.common.list.list.FastFilterHolder;
import com.lorvonix.biz.cargomatch.common.list.list.LittleCountHeaderHolder;
import com.lorvonix.biz.cargomatch.common.list.list.NearbyShortDistanceHeaderHolder;
import com.lorvonix.biz.cargomatch.common.list.list.OnItemShowObserver;
import com.lorvonix.biz.cargomatch.common.list.list.RecommendCargoDetailFooterHolder;
import com.mb.cargomatch.common.list.list.SpreadImageCardHolder;
import com.lorvonix.biz.cargomatch.common.list.list.StickHeaderItemDecoration;
import com.mb.cargomatch.common.list.list.ViewGoodsPresenter;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesResponse;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargosGrayItem;
import com.lorvonix.biz.cargomatch.common.list.list.model.IconEntity;
import com.lorvonix.biz.cargomatch.common.list.list.model.ItemBlockEmpty;
import com.lorvonix.biz.cargomatch.common.list.list.model.ItemBlockTitle;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.mb.cargomatch.common.list.list.model.SubscribeMessage;
import com.mb.cargomatch.common.list.list.search.FindGoodsPresenter;
import com.mb.cargomatch.common.list.list.tj.common.CommonDaVinciHolder;
import com.mb.cargomatch.common.list.presenter.MBCargoStandardPresenter;
import com.mb.cargomatch.common.list.presenter.SearchCargoPresenter;
import com.lorvonix.biz.cargomatch.reporter.ItemReporter;
import com.mb.cargomatch.common.list.viewholder.AccurateProorityNoMoreItemViewHolder;
import com.lorvonix.biz.cargomatch.ui.list.viewholder.AllNewFilterEmptyHolder;
import com.mb.cargomatch.common.list.viewholder.CargoAttentionConsignorListHolder;
import com.mb.cargomatch.common.list.viewholder.CargoLineGuideHolder;
import com.mb.cargomatch.common.list.viewholder.CargoLineReportHolder;
import com.mb.cargomatch.common.list.viewholder.CargoPriorityHolder;
import com.lorvonix.biz.cargomatch.common.driver.cargo.CargoRecommendAroundHolder;
import com.mb.cargomatch.common.list.viewholder.CityStrategyCargoHolder;
import com.mb.cargomatch.common.list.viewholder.CityStrategyHeaderCargoHolder;
import com.mb.cargomatch.common.list.viewholder.CityStrategyHotLinesHolder;
import com.lorvonix.biz.cargomatch.ui.list.viewholder.ColdCargoListEmptyHolder;
import com.mb.cargomatch.common.list.viewholder.CommonCargoHolder;
import com.mb.cargomatch.common.list.viewholder.CrossFilterHolder;
import com.mb.cargomatch.common.list.viewholder.DaVinciCargoHolder;
import com.mb.cargomatch.common.list.viewholder.DaVinciCargoShareTruckEntranceHolder;
import com.mb.cargomatch.common.list.viewholder.DaVinciCargoShareTruckEntranceV2Holder;
import com.mb.cargomatch.common.list.viewholder.DaVinciCargoShareTruckEntranceV3Holder;
import com.mb.cargomatch.common.list.viewholder.DaVinciCommonEmptyHolder;
import com.mb.cargomatch.common.list.viewholder.DaVinciFastGrabCargoHolder;
import com.mb.cargomatch.common.list.viewholder.EmptyAuthHolder;
import com.mb.cargomatch.common.list.viewholder.FindAllHolder;
import com.mb.cargomatch.common.list.viewholder.FontScaleConfigHolder;
import com.mb.cargomatch.common.list.viewholder.NewStyleEmptyAuthHolder;
import com.mb.cargomatch.common.list.viewholder.OptimalActivityListCardHolder;
import com.lorvonix.biz.cargomatch.ui.list.viewholder.ProjectCargoSignUpEntranceHolder;
import com.mb.cargomatch.common.list.viewholder.ZeroGoodsHolder;
import com.lorvonix.biz.cargomatch.common.driver.model.CargoDetailModel;
import com.mb.cargomatch.common.utils.CargoViewDataHelper;
import com.mb.cargomatch.common.utils.MultiCargoExposureHelper;
import com.solnorix.utils.log.Logger;
import com.lorvonix.lib.common_service.AppInfoService;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.report.list.OnItemViewObserver;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ExceptionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.schedulers.impl.Action;
import com.lorvonix.lib.schedulers.impl.MBSchedulers;
import com.lorvonix.lib.util.DensityUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

public class CargoListAdapter extends RecyclerViewAdapter<ListElement> implements ICargoListExt, StickHeaderItemDecoration.IStickerHeaderDecoration {

    /**
     * Key in renderInfo whose string value names a template; each distinct name seen gets its own
     * view type.
     */
    protected static final String KEY_TEMPLATE = "template";

    /**
     * Key under which the parameters from bindRequiredParameters are stored in renderInfo; it is
     * written only when renderInfo does not have it yet.
     */
    protected static final String KEY_DATA = "data";

    /**
     * Template view types are the template's index in templates plus this offset, so the second
     * template seen gets 1001; onCreateViewHolder treats every type at or above 1000 as a
     * template, so fixed view types must stay below it.
     */
    protected static final int VIEW_TYPE_OFFSET = 1000;

    /**
     * Tag passed to Logger.e when scheduling a bitmap load throws.
     */
    public static final String TAG = "com.lorvonix.biz.cargo.impl.common.cargo.CargoListAdapter";

    /**
     * Passed to ScrollBarComponentHolder and RssTwoCargoComponentHolder only when they are
     * created, so it must be set before types 132 and 134 first appear.
     */
    public RssListFragment mFragment;

    /**
     * Handed to each ListenCoverFinishedHeaderHolder on bind; that holder gets this callback and
     * no data.
     */
    public OnCoverFinishedHodlerCallBack mFoldCallBack;

    protected String pageName;

    protected String tabName;

    public HashMap<Long,Integer> mPositionMap = new HashMap<>();

    /**
     * When set, its gray item decides isGrayForDialWindow ahead of any presenter response.
     */
    private CargoesResponse mRecommendResponse;

    /**
     * Given to every CargoHolder and ZeroGoodsHolder on bind.
     */
    protected ItemReporter mReporter;

    /**
     * Several features check its runtime type (SearchCargoPresenter, FindGoodsPresenter,
     * ViewGoodsPresenter, MBCargoStandardPresenter) and apply only when it matches.
     */
    protected BaseListContract.Presenter mPresenter;

    /**
     * When non-null, isGrayForDialWindow skips the responses held by mPresenter.
     */
    protected SubscribePresenter mSubscribePresenter;

    private CargoDetailModel mCargoDetail;

    /**
     * Makes getShippingItemViewType return the large-font types 3 and 18 in place of 2 and 17.
     */
    protected boolean bigFontSize = false;

    /**
     * Scaled icon bitmaps keyed "url_width*height"; background loads write to it while bind reads
     * it on the main thread, and the same map is given to every CargoHolder through
     * setCachedBitmap.
     */
    protected ConcurrentHashMap<String, Bitmap> mMap = new ConcurrentHashMap<>();

    /**
     * When true, a SubscribeMessage that has neither a special type nor a template gets view type
     * 37 in place of its shipping type.
     */
    private boolean mBroadcastRecordList = false;

    /**
     * Append-only registry of template names; a template's view type is its index plus
     * VIEW_TYPE_OFFSET, and since entries are never removed, a type keeps meaning the same
     * template for the adapter's lifetime.
     */
    protected List<String> templates = new ArrayList<>();

    /**
     * Template name per special tag; every fastGrab item shares view type 210, so a newly created
     * holder uses the template stored by the most recent fastGrab item.
     */
    protected Map<String, String> specialCargoTemplates = new HashMap<>();

    /**
     * Passed to each CargoHolder through setSwipeDelete; -1 until setSwipeDelete is called.
     */
    private int mIsSwipeDeleteEnable = -1;

    /**
     * Given to DaVinci holders only when they are created, so a new ratio reaches newly created
     * holders but not recycled ones; -1 until setWidthRatio is called.
     */
    private float mWidthRatio = -1f;
    /**
     * Cargo id recorded by saveRefreshId and given to each CargoHolder on bind; setData and
     * addData reset it to 0.
     */
    private long mNeedRefreshCargoid;
    /**
     * Last position reported through CargoHolder's setItemClick; -1 before any click.
     */
    private int mPosition = -1;
    /**
     * When true, updateCargo addresses refresh events to "zeroPosition" instead of the page name.
     */
    protected boolean isZeroGoodsHolderUse = false;

    public String accessBusinessParty = null;

    /**
     * Copied onto every DaVinciCargoHolder at bind time.
     */
    public boolean clickIgnoreGray = false;

    /**
     * Given to DaVinci holders at creation and told about every attached item's data for exposure.
     */
    public IDeviceMLBaseHelper mlHelper = null;

    /**
     * Receives onClose(position) from EmptyAuthHolder.
     */
    public HolderActionListener mHolderActionListener = null;



    public boolean isZeroGoodsHolderUse() {
        return isZeroGoodsHolderUse;
    }

    public void setZeroGoodsHolderUse(boolean zeroGoodsHolderUse) {
        isZeroGoodsHolderUse = zeroGoodsHolderUse;
    }

    public void setPageNameAndTabName(String pageName, String tabName) {
        this.pageName = pageName;
        this.tabName = tabName;
    }

    /**
     * Sets only the page and tab names; presenter, reporter, fragment and callbacks are set
     * separately and must be in place before the holders that read them are bound.
     */
    public CargoListAdapter(String pageName, String tabName) {
        setPageNameAndTabName(pageName, tabName);
    }

    public void setMlHelper(IDeviceMLBaseHelper mlHelper) {
        this.mlHelper = mlHelper;
    }

    public int getmPosition() {
        return mPosition;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    public void setOnHolderActionListener(HolderActionListener holderActionListener) {
        this.mHolderActionListener = holderActionListener;
    }

    public void setRecommendResponse(CargoesResponse response) {
        mRecommendResponse = response;
    }

    /**
     * Picks the view type from the element's own type, refining only types 2 and 0; any other
     * element type is returned unchanged and used directly as the key in the onCreateViewHolder
     * switch.
     */
    @Override
    public int getItemViewType(int position) {
        ListElement item = getItem(position);
        switch (item.getType()) {
            case 2: {
                // Elements of type 2 are assumed to be SubscribeMessage; the cast fails for
                // anything else.
                SubscribeMessage message = (SubscribeMessage) item;
                // The special check runs before the template check, so a fastGrab item with a
                // template gets 210 and never a 1000-range type.
                int specialCode = isSpecialCargoType(message);
                if (specialCode > 0) {
                    return specialCode;
                }
                int code = getDaVinciViewType(message);
                if (code > 0) {
                    return code;
                }
                // A broadcast record list puts all remaining cargo on type 37; otherwise the cargo
                // flags decide.
                return mBroadcastRecordList ? 37 : getShippingItemViewType(message);
            }
            case 0: {
                // Type 0 elements are assumed to be ItemBlockEmpty; the two new empty styles map
                // to 109 and 110, and other empty items keep type 0.
                ItemBlockEmpty emptyElement = (ItemBlockEmpty) item;
                if (emptyElement.isNewEmptyNoUpdateItem()) {
                    return 109;
                }
                if (emptyElement.isNewEmptyUpdatedItem()) {
                    return 110;
                }
                return item.getType();
            }
        }
        return item.getType();
    }

    /**
     * Returns a template view type and has side effects: it registers a new template name and adds
     * the binding data once. For example, items with templates A, B, A in that order get 1000,
     * 1001, 1000; with no object renderInfo or no template key it returns -1 so the caller falls
     * through.
     */
    protected int getDaVinciViewType(SubscribeMessage item) {
        if (item.renderInfo != null && item.renderInfo.isJsonObject()) {
            // getAsJsonObject returns the item's own object, so the data added below changes the
            // item's renderInfo in place.
            JsonObject renderInfo = item.renderInfo.getAsJsonObject();
            JsonElement element = renderInfo.get(KEY_TEMPLATE);
            if (element != null) {
                String template = element.getAsString();
                if (!templates.contains(template)) {
                    templates.add(template);
                }
                // Data is added only once, so item fields that change later are not copied into an
                // existing data entry.
                if (!renderInfo.has(KEY_DATA)) {
                    JsonObject data = bindRequiredParameters(item);
                    renderInfo.add(KEY_DATA, data);
                }
                return templates.indexOf(template) + VIEW_TYPE_OFFSET;
            }
        }

        return -1;
    }

    /**
     * 特殊货源的viewType
     */
    private int isSpecialCargoType(SubscribeMessage item) {
        // Only items that have special tags and an object renderInfo qualify, and only the
        // fastGrab tag with a template is recognised; everything else returns -1.
        if (CollectionUtil.isNotEmpty(item.specialCargoTags) && item.renderInfo != null && item.renderInfo.isJsonObject()) {
            JsonObject renderInfo = item.renderInfo.getAsJsonObject();
            JsonElement templateJsonElement = renderInfo.get("template");
            //闪抢货源
            if (item.specialCargoTags.contains("fastGrab") && templateJsonElement != null) {
                // Overwrites the shared fastGrab template, so the latest fastGrab item decides the
                // template used by holders created for type 210.
                specialCargoTemplates.put("fastGrab", templateJsonElement.getAsString());
                return 210;
            }
        }
        return -1;
    }


    /**
     * Builds the data object a template needs from the item's fields; nested objects and lists are
     * serialised and parsed back so they become Gson trees, and null values are stored as JSON
     * null entries, not left out.
     */
    protected JsonObject bindRequiredParameters(SubscribeMessage item) {
        JsonObject data = new JsonObject();
        data.addProperty("interruptableCargoType", item.interruptableCargoType);
        data.addProperty("virtualContactCargo", item.virtualContactCargo);
        data.addProperty("cargoUserId", item.cargoUserId);
        data.addProperty("cargoId", item.cargoId);
        data.addProperty("privilegeCheck", item.privilegeCheck);
        data.addProperty("securedTran", item.securedTran);
        data.add("tags", item.tags == null ? null : JsonUtil.fromJson(JsonUtil.toJson(item.tags), JsonArray.class));
        data.add("blockWindow", item.blockWindow == null ? null : JsonUtil.fromJson(JsonUtil.toJson(item.blockWindow), JsonObject.class));
        data.add("hitScenes", item.hitScenes == null ? null : JsonUtil.fromJson(JsonUtil.toJson(item.hitScenes), JsonObject.class));
        // Page, tab and floor names let the template tell which list and floor it was rendered in;
        // page and tab are the same for every item in this adapter.
        data.addProperty("pageName",pageName);
        data.addProperty("tabName",tabName);
        data.addProperty("floorName",item.floorName);
        // allowGrab is a boxed value, so it is wrapped only when present.
        data.add("allowGrab", item.allowGrab == null ? null : new JsonPrimitive(item.allowGrab));
        data.addProperty("trackInfo", item.trackInfo);
        data.add("telephoneList", item.telephoneList == null ? null : JsonUtil.fromJson(JsonUtil.toJson(item.telephoneList), JsonArray.class));
        return data;
    }

    /**
     * Returns the first matching branch, so the order of checks decides the type. Example: on a
     * driver client, a price cargo with isEnterpriseMYB gives 49 and without it gives 44; on
     * another client the same cargo skips the driver branches and lands on 2 or 3 unless it is
     * company-superior, buyout or same-city.
     */
    protected int getShippingItemViewType(SubscribeMessage item) {
        if (item.isVehicleCargo() && isDriver()) {
            return 43;
        } else if (item.isPriceCargo() && isDriver()) {
            if (item.isEnterpriseMYB()) {
                return 49;
            } else {
                return 44;
            }
        } else if (item.isDealRateCargo() && isDriver()) {
            // Deal-rate cargo and good-cargo-fast-truck cargo share the two NewPriceCargoHolder
            // types: 47 in grab-order mode, 45 otherwise.
            if (item.isDealRateGrabOrderMode()) {
                return 47;
            } else {
                return 45;
            }
        } else if (item.isGoodCargoFastTruck() && isDriver()) {
            if (item.isGoodCargoFastTruckGrabOrderMode()) {
                return 47;
            } else {
                return 45;
            }
        } else if (item.isManbangGoodCargo()) {
            return bigFontSize ? 3 : 2;
        } else if ((item.isCompanySuperiorCargo() || item.isCommonBuyoutPriceCargo() || item.isSameCityCargo())
            && !item.isManbangGoodCargo()) {
            // Company-superior, buyout-price and same-city cargo use CompanySuperiorCargoHolder
            // (17 or 18) unless it is also long-range, vehicle or price cargo, in which case it
            // goes back to the common holder.
            if (item.isLongRangeCargo() || item.isVehicleCargo() || item.isPriceCargo()) {
                return bigFontSize ? 3 : 2;
            } else {
                return bigFontSize ? 18 : 17;
            }
        } else {
            return bigFontSize ? 3 : 2;
        }
    }

    /**
     * Template types create a DaVinciCargoHolder for the template registered at that index; fixed
     * types go through the switch, and an unknown type falls back to CommonCargoHolder.
     */
    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= VIEW_TYPE_OFFSET) {
            // The template must already be in templates, which getItemViewType guarantees for any
            // type it returned.
            final String templateName = templates.get(viewType - VIEW_TYPE_OFFSET);
            // The pool is set only when the parent is the RecyclerView, allowing up to 10 recycled
            // holders for each template type.
            if (parent instanceof RecyclerView) {
                ((RecyclerView) parent).getRecycledViewPool().setMaxRecycledViews(viewType, 10); //设置DaVinci组件的viewType缓存池10个
            }
            return new DaVinciCargoHolder(parent, templateName,mWidthRatio, mlHelper);
        }
        // Several types share a holder class with different arguments: 2 and 3 differ by the
        // large-font flag, 43 and 44 build the same CargoVehicleHolder, and 45 and 47 differ by
        // grab-order mode.
        switch (viewType) {
            case 0:
                return new BlockEmptyHolder(parent);
            //新版司机通用标题
            case 1:
                return new BlockTitleHolder(parent, pageName);
            case 2:
                return new CommonCargoHolder(parent);
            case 3:
                return new CommonCargoHolder(parent, true);
            case 4:
                return new AdHolder(parent, pageName);
            case 5:
                return new FontScaleConfigHolder(parent);
            case 17:
                return new CompanySuperiorCargoHolder(parent);
            case 18:
                return new CompanySuperiorCargoHolder(parent, true);
            case 21:
                return new CargoLineGuideHolder(parent);
            case 25:
                return new GuideHolder(parent);
            case 26:
                return new CargolistRecommendHolder(parent);
            case 27:
                return new CargolistEntranceHolder(parent);
            case 31:
                return new BroadcastHistoryFooterView(parent);
            case 34:
                return new RecommendLineHolder(parent);
            case 35:
                return new RecommendTitleHolder(parent);
            case 36:
                return new RecommendCargoDetailFooterHolder(parent);
            case 43:
                return new CargoVehicleHolder(parent, 1);
            case 44:
                return new CargoVehicleHolder(parent, 1);
            case 45:
                return new NewPriceCargoHolder(parent, false);
            case 47:
                return new NewPriceCargoHolder(parent, true);
            case 49:
                return new CargoVehicleMybHolder(parent);
            case 53:
                return new FastFilterHolder(parent);
            case 65:
                return new NearbyShortDistanceHeaderHolder(parent);
            case 68:
                return new LittleCountHeaderHolder(parent);
            case 74:
                return new PriorityEmptyHolder(parent);
            case 75:
                return new PriorityNoMoreHolder(parent);
            case 76:
                return new CargoLineReportHolder(parent);
            case 77:
                return CargoAttentionConsignorListHolder.build(parent);
            case 78:
                return new CargoPriorityHolder(parent);
            case 85:
                return new CargoRecommendAroundHolder(parent);
            case 86:
                return new AccurateProorityNoMoreItemViewHolder(parent);
            case 87:
                return new ProjectCargoSignUpEntranceHolder(parent);
            case 91:
                return new AllNewFilterEmptyHolder(parent);
            case 97:
                return new DaVinciCargoShareTruckEntranceHolder(parent);
            case 98:
                return new DaVinciCargoShareTruckEntranceV2Holder(parent);
            case 99:
                return new ColdChainRecommendTitleHolder(parent);
            case 101:
                return new ColdCargoListEmptyHolder(parent, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The presenter is checked at click time, so a presenter set after the
                        // holder was created is still used.
                        if (mPresenter instanceof SearchCargoPresenter) {
                            ((SearchCargoPresenter) mPresenter).startCityChooserAction(v);
                        }
                    }
                });
            case 105:
                return new NewCargoRecommendBannerHolder(parent);
            //新版普通空状态 没有按钮引导更新
            case 109:
                return new BlockEmptyLineNoUpdateHolder(parent);
            //新版普通空状态 有按钮引导更新
            case 110:
                return new BlockEmptyLineUpdatedHolder(parent);
            case 111:
                return new SpreadImageCardHolder(parent, pageName);
            case 112:
                return new CityStrategyCargoHolder(parent);
            case 113:
                return new CityStrategyHeaderCargoHolder(parent);
            case 114:
                return new CityStrategyHotLinesHolder(parent);
            case 115:
                return new EmptyAuthHolder(parent, pageName);
            case 121:
                return new CrossFilterHolder(parent, pageName);
            case 122:
                return new UnionMessageExtraCargoTitleHolder(parent, pageName);
            case 130:
                return new ListenCoverFinishedHeaderHolder(parent, pageName);
            case 131:
                return new CommonDaVinciComponentHolder(parent);
            case 132:
                return new ScrollBarComponentHolder(parent, mFragment, null);
            case 133:
                return new RssSubscribeComponentHolder(parent);
            case 134:
                return new RssTwoCargoComponentHolder(parent, mFragment, null);
            case 135:
                return new TJRecommendListHolder(parent, pageName);
            case 136:
                return new TJListenEmptyHolder(parent, pageName);
            case 137:
                return new TJListenTransparentHolder(parent);
            case 138:
                return new NewStyleEmptyAuthHolder(parent, pageName);
            case 139:
                return new DaVinciCommonEmptyHolder(parent, pageName);
            case 140:
                return new DaVinciCargoShareTruckEntranceV3Holder(parent);
            case 147:
                return new ColdFoldCardHolder(parent);
            case 148:
                return new OptimalActivityListCardHolder(parent);
            case 150:
                return new ZeroGoodsHolder(parent, pageName);
            case 153:
                return new FindAllHolder(parent, pageName);
            case 200:
                return new CCCrossFilterHolder(parent, pageName);
            case 201:
                return new CCCrossDividerHolder(parent, pageName);
            case 202:
                return new CCFocusTruckLengthHolder(parent, pageName);
            case 210:
                // Uses whichever fastGrab template was stored last by isSpecialCargoType.
                return new DaVinciFastGrabCargoHolder(parent, specialCargoTemplates.get("fastGrab"), mWidthRatio, mlHelper);
            case 999:
                return new CommonDaVinciHolder(parent);
            default:
                return new CommonCargoHolder(parent);
        }
    }

    /**
     * Chooses the gray item source in order: mRecommendResponse if set; otherwise, with no
     * subscribe presenter, the response of a ViewGoodsPresenter or FindGoodsPresenter; if none
     * gives a gray item, the result is false.
     */
    private boolean isGrayForDialWindow() {
        CargosGrayItem cargosGrayItem = null;
        if (mRecommendResponse != null) {
            cargosGrayItem = mRecommendResponse.getGrayItem();
        }else if (mSubscribePresenter == null && mPresenter instanceof ViewGoodsPresenter) {
            CargoesWithRecommendsResponse response = ((ViewGoodsPresenter) mPresenter).getResponse();
            if (response != null) {
                cargosGrayItem = response.getGrayItem();
            }
        }else if (mSubscribePresenter == null && mPresenter instanceof FindGoodsPresenter){
            CargoesWithRecommendsResponse response = ((FindGoodsPresenter) mPresenter).getResponse();
            if (response != null) {
                cargosGrayItem = response.getGrayItem();
            }
        }
        if (cargosGrayItem != null) {
            return cargosGrayItem.isGrayForDialWindow();
        }
        return false;
    }

    /**
     * The instanceof chain is order-sensitive, because a holder is set up only by the first branch
     * it matches; a ListenCoverFinishedHeaderHolder receives only mFoldCallBack and no data, and
     * holders with no branch of their own just get their item.
     */
    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // Cargo holders get the shared bitmap cache, swipe setting, refresh id, position,
        // reporter, names and gray flag before setData, so the values are in place when setData
        // renders the card.
        if (holder instanceof CargoHolder) {
            ((CargoHolder) holder).setCachedBitmap(mMap);
            ((CargoHolder) holder).setSwipeDelete(mIsSwipeDeleteEnable);
            ((CargoHolder) holder).setRefreshId(mNeedRefreshCargoid);
            ((CargoHolder) holder).setItemPosition(position);
            ((CargoHolder) holder).setItemReporter(mReporter);
            ((CargoHolder) holder).bindPageNameAndTabName(pageName, tabName);
            ((CargoHolder) holder).bindGrayForDialWindow(isGrayForDialWindow());
            ((CargoHolder) holder).setItemListener(new CargoHolder.OnItemListener() {
                @Override
                public void onItemRefresh() {
                    // A refresh from one card runs onRefreshItems over the whole list.
                    onRefreshItems();
                }

                @Override
                public void setItemClick(int pos) {
                    setmPosition(pos);
                }
            });
            // DaVinciCargoHolder is handled inside the cargo branch, so it gets the common cargo
            // setup as well as its own listener and gray-click flag.
            if (holder instanceof DaVinciCargoHolder) {
                ((DaVinciCargoHolder) holder).setNoInterestListener(new DaVinciCargoHolder.NoInterestListener() {
                    @Override
                    public void onListRemoveGroup(String packageCargoId) {
                        // Removes every item in the same package as the dismissed card, not just
                        // the card itself.
                        removePackageDataAndRefresh(packageCargoId);
                    }
                });
                ((DaVinciCargoHolder)holder).clickShouldIgnoreGray = clickIgnoreGray;
            }
            holder.setData(getItem(position));
            return;
        } else if (holder instanceof BlockEmptyHolder) {
            ((BlockEmptyHolder) holder).bindPageNameAndTabName(pageName, tabName);
            holder.setData(getItem(position));
        } else if (holder instanceof BlockEmptyLineNoUpdateHolder) {
            ((BlockEmptyLineNoUpdateHolder) holder).bindPageNameAndTabName(pageName, tabName);
            ((BlockEmptyLineNoUpdateHolder) holder).setPresenter(mPresenter);
            holder.setData(getItem(position));
        } else if (holder instanceof BlockEmptyLineUpdatedHolder) {
            ((BlockEmptyLineUpdatedHolder) holder).bindPageNameAndTabName(pageName, tabName);
            holder.setData(getItem(position));
        } else if (holder instanceof GuideHolder) {
            ((GuideHolder) holder).bindPageNameAndTabName(pageName, tabName);
            holder.setData(getItem(position));
        } else if (holder instanceof CargolistRecommendHolder) {
            ((CargolistRecommendHolder) holder).bindPageNameAndTabName(pageName, tabName);
            ((CargolistRecommendHolder) holder).setPresenter(mPresenter);
            holder.setData(getItem(position));
        } else if (holder instanceof CargolistEntranceHolder) {
            ((CargolistEntranceHolder) holder).bindPageNameAndTabName(pageName, tabName);
            holder.setData(getItem(position));
        } else if (holder instanceof RecommendLineHolder) {
            ((RecommendLineHolder) holder).bindPageNameAndTabName(pageName, tabName);
            if (mPresenter != null) {
                // The session id comes from whichever presenter type is present; with any other
                // presenter no id is set.
                if (mPresenter instanceof FindGoodsPresenter) {
                    ((RecommendLineHolder) holder).setSessionId(((FindGoodsPresenter) mPresenter).getSessionId());
                } else if (mPresenter instanceof ViewGoodsPresenter) {
                    ((RecommendLineHolder) holder).setSessionId(((ViewGoodsPresenter) mPresenter).getSessionId());
                }
            }
            holder.setData(getItem(position));
        } else if (holder instanceof RecommendTitleHolder) {
            ((RecommendTitleHolder) holder).bindPageNameAndTabName(pageName, tabName);
            holder.setData(getItem(position));
        } else if (holder instanceof CargoPriorityHolder) {
            ((CargoPriorityHolder) holder).bindPageNameAndTabName(pageName, tabName);
            holder.setData(getItem(position));
            ((CargoPriorityHolder) holder).setOnItemCloseListener(new CargoPriorityHolder.OnItemClickListener() {
                @Override
                public void onItemButtonClick() {
                    // The priority card's button reloads the whole list through the presenter's
                    // refresher.
                    mPresenter.getRefresher().refresh();
                }

                @Override
                public void onClose() {
                    // Removes the element at the position this bind received and redraws the whole
                    // list.
                    remove(position);
                    notifyDataSetChanged();
                }
            });
        } else if (holder instanceof DaVinciCargoShareTruckEntranceV3Holder) {
            ((DaVinciCargoShareTruckEntranceV3Holder) holder).bindPageNameAndTabName(pageName, tabName);
            holder.setData(getItem(position));
            ((DaVinciCargoShareTruckEntranceV3Holder) holder).setOnItemCloseListener(new DaVinciCargoShareTruckEntranceV3Holder.OnItemClickListener() {
                @Override
                public void onClose() {
                    remove(position);
                    notifyDataSetChanged();
                }
            });
        } else if (holder instanceof CityStrategyCargoHolder) {
            ((CityStrategyCargoHolder) holder).bindPageNameAndTabName(pageName, tabName);
            holder.setData(getItem(position));
        }else if (holder instanceof  CityStrategyHeaderCargoHolder){
            ((CityStrategyHeaderCargoHolder) holder).bindPageNameAndTabName(pageName, tabName);
            holder.setData(getItem(position));
        }else if (holder instanceof  CityStrategyHotLinesHolder){
            ((CityStrategyHotLinesHolder) holder).bindPageNameAndTabName(pageName, tabName);
            holder.setData(getItem(position));
        } else if(holder instanceof ColdFoldCardHolder){
            ((ColdFoldCardHolder) holder).bindPageNameAndTabName(pageName, tabName);
            holder.setData(getItem(position));
        } else if (holder instanceof CommonDaVinciHolder) {
            ((CommonDaVinciHolder)holder).setPageName(pageName);
            holder.setData(getItem(position));
            ((CommonDaVinciHolder)holder).setActionListener(new CommonDaVinciHolder.ActionListener() {
                @Override
                public void onRemoved() {
                    // Reads the holder's current position when the callback fires and stops if the
                    // holder has left the adapter, so only the element now shown by this holder is
                    // removed, with a single-item removal notice.
                    int currentPosition = holder.getAdapterPosition();
                    if (currentPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    remove(currentPosition);
                    notifyItemRemoved(currentPosition);
                }
            });
        } else if (holder instanceof ZeroGoodsHolder){
            ((ZeroGoodsHolder)holder).setItemReporter(mReporter);
            holder.setData(getItem(position));
        } else if (holder instanceof FindAllHolder) {
            holder.setData(getItem(position));
            ((FindAllHolder) holder).setListRefreshListener(new FindAllHolder.OnListRefreshListener() {
                @Override
                public void onListRefresh() {
                    // A full refresh is requested only when the presenter is an
                    // MBCargoStandardPresenter.
                    if (mPresenter instanceof MBCargoStandardPresenter) {
                        ((MBCargoStandardPresenter) mPresenter).findAllRefresh();
                    }
                }

                @Override
                public void onItemRemove(int pos) {
                    // Removes the element at the position this bind received, then redraws the
                    // whole list.
                    remove(position);
                    notifyDataSetChanged();
                }
            });
        } else if (holder instanceof CCCrossFilterHolder) {
            ((CCCrossFilterHolder) holder).setPresenter(mPresenter);
            holder.setData(getItem(position));
        } else if (holder instanceof CCFocusTruckLengthHolder) {
            ((CCFocusTruckLengthHolder) holder).setPresenter(mPresenter);
            holder.setData(getItem(position));
        } else if (holder instanceof ListenCoverFinishedHeaderHolder) {
            ((ListenCoverFinishedHeaderHolder) holder).setCallBack(mFoldCallBack);
        } else if (holder instanceof EmptyAuthHolder) {
            holder.setData(getItem(position));
            ((EmptyAuthHolder) holder).setOnItemCloseListener(new EmptyAuthHolder.OnItemClickListener() {
                @Override
                public void onClose() {
                    if (mHolderActionListener != null) {
                        // Forwards the position this bind received to the page's listener.
                        mHolderActionListener.onClose(position);
                    }
                }
            });
        }else {
            // Any other holder only receives its item.
            holder.setData(getItem(position));
        }
    }

    public void setItemReporter(ItemReporter mReporter) {
        this.mReporter = mReporter;
    }

    public void setPresenter(BaseListContract.Presenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    public void setSubscribePresenter(SubscribePresenter presenter) {
        this.mSubscribePresenter = presenter;
    }

    /**
     * Replacing the data also schedules icon loads for the new items, clears the pending refresh
     * id, and restarts the ahead-release countdown with the result of getDataCopy.
     */
    @Override
    public void setData(List<ListElement> list) {
        super.setData(list);
        loadBitmapTask(list);
        mNeedRefreshCargoid = 0;
        ListAheadReleaseHelper.INSTANCE.startCountDown(pageName, getDataCopy());
    }

    @Override
    public void insert(int index, List<? extends ListElement> items) {
        // Each single or batch insert and each change restarts the countdown with the current
        // data.
        super.insert(index, items);
        ListAheadReleaseHelper.INSTANCE.startCountDown(pageName, getDataCopy());
    }

    @Override
    public void insert(int index, ListElement item) {
        super.insert(index, item);
        ListAheadReleaseHelper.INSTANCE.startCountDown(pageName, getDataCopy());
    }

    @Override
    public void change(int index, ListElement element) {
        super.change(index, element);
        ListAheadReleaseHelper.INSTANCE.startCountDown(pageName, getDataCopy());
    }

    /**
     * A null list is ignored; bitmap loading is scheduled before the items are appended, and the
     * pending refresh id is cleared.
     */
    @Override
    public void addData(List<ListElement> list) {
        if (list == null) {
            return;
        }
        loadBitmapTask(list);
        appendData(list);
        mNeedRefreshCargoid = 0;
    }

    /**
     * Inserts each element at its own index, so the batch lands at the front in its own order:
     * inserting [a, b] into [x] gives [a, b, x]. Each insert also restarts the countdown, and the
     * refresh id is cleared even when the list is null.
     */
    public void addDataItem(List<ListElement> list) {
        mNeedRefreshCargoid = 0;
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            insert(i, list.get(i));
        }
    }

    /**
     * Record keeping for the page and the ML helper runs on every attach; only the per-holder
     * exposure calls at the end depend on willLogViewExposed.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerViewHolder<ListElement> holder) {
        if (holder instanceof OnItemViewObserver) {
            ((OnItemViewObserver) holder).onItemView();
        }

        // Cargo shown on the cargolist page is recorded as a multi-search exposure, and on
        // subscribe_cargolist as a view-goods exposure.
        if (TextUtils.equals("cargolist", pageName) && (holder.getData() instanceof SubscribeMessage)) {
            MultiCargoExposureHelper.INSTANCE.saveMultiSearchExposureCargoId((SubscribeMessage) holder.getData());
        }

        if (TextUtils.equals("subscribe_cargolist", pageName) && (holder.getData() instanceof SubscribeMessage)) {
            MultiCargoExposureHelper.INSTANCE.saveViewGoodsExposureCargoId((SubscribeMessage) holder.getData());
        }

        //功能：货源页曝光后续转换率统计
        if (holder.getData() instanceof SubscribeMessage) {
            CargoViewDataHelper.INSTANCE.saveListenCargoViewData(pageName, (SubscribeMessage) holder.getData());
        }
        // On the dispatch page, listen-recommend cargo also gets its own view record.
        if (TextUtils.equals("dispatch", pageName) && (holder.getData() instanceof SubscribeMessage)) {
            if(((SubscribeMessage) holder.getData()).isListenRecommendCargo()){
                CargoViewDataHelper.INSTANCE.saveListenRecommendCargoViewData((SubscribeMessage) holder.getData());
            }
        }

        //机器智能重排曝光
        if(mlHelper != null){
            mlHelper.exposureItem(holder.getData());
        }

        // Past this point, logging can be switched off with setWillLogViewExposed(false) without
        // affecting the records above.
        if (!isWillLogViewExposed()) {
            return;
        }
        int type = holder.getItemViewType();
        // Holders get onViewAttached only for card types counted for exposure; RSS component
        // holders get their attach call for any view type.
        if (isExposureViewType(type) && holder instanceof OnItemShowObserver) {
            ((OnItemShowObserver) holder).onViewAttached();
        }
        //rss 组件化懒曝光
        if(holder instanceof RssComponentHolder) {
            ((RssComponentHolder) holder).onViewAttachedToWindow();
        }
    }

    // 需要统计曝光的货源卡片类型
    private boolean isExposureViewType(int type) {
        // Every template type (1000 and up) counts, along with the listed fixed types.
        return type == 2 || type == 3 || type == 4 || type == 17 || type == 18
                || type == 37 || type == 78 || type >= VIEW_TYPE_OFFSET || type == 125
                || type == 150;
    }

    /**
     * Calls super first, then onDetached, which is public so the same exposure-end logic can also
     * be called directly.
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerViewHolder<ListElement> holder) {
        super.onViewDetachedFromWindow(holder);
        onDetached(holder);
    }

    public void onDetached(RecyclerViewHolder holder) {
        if (!isWillLogViewExposed()) {
            return;
        }
        // Unlike attach, the RSS detach call also depends on the type being an exposure type.
        int type = holder.getItemViewType();
        if (isExposureViewType(type)) {
            if (holder instanceof OnItemShowObserver) {
                ((OnItemShowObserver) holder).onViewDettached();
            }
            //rss 组件化懒曝光
            if(holder instanceof RssComponentHolder) {
                ((RssComponentHolder) holder).onViewDetachedFromWindow();
            }
        }
    }

    public void onAttached(RecyclerViewHolder holder) {
        // Only ZeroGoodsHolder gets the attach call here, and it does not depend on
        // willLogViewExposed.
        if (holder instanceof ZeroGoodsHolder){
            ((OnItemShowObserver) holder).onViewAttached();
        }
    }

    @Override
    public boolean isHeaderPosition(int position) {
        // A position is a header only when it is in range and its view type is 1; out-of-range
        // positions give false.
        return position >= 0 && position < getData().size() && getItemViewType(position) == 1;
    }

    @Override
    public boolean hasStickHeader(int position) {
        // Any in-range element with a non-empty block title has a sticky header, whatever its own
        // view type.
        return position >= 0 && position < getData().size() && !StringUtil.isEmpty(getData().get(position).getBlockTitle());
    }

    @Override
    public int getHeaderViewTag(int figurePosition, RecyclerView parent) {
        // The tag is the element's block title index; out-of-range positions give -1.
        return figurePosition >= 0 && figurePosition < getData().size() ? getData().get(figurePosition).getBlockTitleIndex() : -1;
    }

    @Override
    public View getHeaderView(int figurePosition, int tag, RecyclerView parent) {
        // Builds a new title holder on every call; it is filled only when the element at that
        // position is an ItemBlockTitle, otherwise the view is returned unfilled.
        RecyclerViewHolder holder = new BlockTitleHolder(parent, pageName);
        if (figurePosition >= 0 && figurePosition < getData().size() && getData().get(figurePosition) instanceof ItemBlockTitle) {
            holder.setData((ItemBlockTitle) getData().get(figurePosition));
        }
        return holder.getView();
    }

    @Override
    public void setHeaderView(int figurePosition, int tag, RecyclerView parent, View headerView) {
        if (figurePosition >= 0 && figurePosition < getData().size()) {
            // Wraps the existing header view in a new BlockTitleHolder only to set its title text
            // from the element's block title.
            RecyclerViewHolder holder = new BlockTitleHolder(headerView, pageName);
            ((BlockTitleHolder) holder).setTitle(getData().get(figurePosition).getBlockTitle());
        }
    }

    public void setBigFontSize(boolean bigFontSize) {
        this.bigFontSize = bigFontSize;
    }

    public boolean isWillLogViewExposed() {
        return willLogViewExposed;
    }

    public void setWillLogViewExposed(boolean willLogViewExposed) {
        this.willLogViewExposed = willLogViewExposed;
    }

    /**
     * Exposure logging is on by default.
     */
    protected boolean willLogViewExposed = true;

    public void setCargoInfoData(CargoDetailModel model) {
        this.mCargoDetail = model;
    }

    /**
     * Only schedules loads; the bitmaps arrive later through loadBitmap. For every
     * SubscribeMessage it queues the extended icons, brand logo, buyout price icon, cargo logos,
     * countdown logo and cold-cargo logo when each is present.
     */
    private synchronized void loadBitmapTask(List<ListElement> list) {
        if (list == null || CollectionUtil.isEmpty(list)) {
            return;
        }
        for (ListElement li : list) {
            if (li != null && li instanceof SubscribeMessage) {
                SubscribeMessage element = (SubscribeMessage) li;
                if (!CollectionUtil.isEmpty(element.getExtendIcons())) {
                    for (IconEntity icon : element.getExtendIcons()) {
                        loadBitmap(icon);
                    }
                }
                if (element.getBrandLogo() != null) {
                    loadBitmap(element.getBrandLogo());
                }
                if (element.getDealRateBuyoutPrice() != null) {
                    loadBitmap(element.getDealRateBuyoutPrice());
                }
                if (CollectionUtil.isNotEmpty(element.cargoLogos)) {
                    for (IconEntity logo : element.cargoLogos) {
                        loadBitmap(logo);
                    }
                }
                if (element.countdownInfo != null && element.countdownInfo.countdownLogo != null) {
                    loadBitmap(element.countdownInfo.countdownLogo);
                }

                if (element.coldCargo != null && element.coldCargo.cargoLogo != null) {
                    loadBitmap(element.coldCargo.cargoLogo);
                }
            }
        }
    }

    /**
     * Null icons and keys already in the cache are skipped; otherwise loading runs off the main
     * thread and ends with a full redraw.
     */
    private void loadBitmap(final IconEntity info) {
        if (info == null) {
            return;
        }
        // The key includes the requested size, so the same image at two sizes is cached twice: an
        // icon with url U, width 16 and height 12 uses "U_16*12".
        final String key = info.getImgUrl() + "_" + info.getWidth() + "*" + info.getHeight();
        if (mMap.get(key) == null) {
            try {
                // The background action only sets up the stream; the actual load runs on the io
                // scheduler because of subscribeOn.
                MBSchedulers.background().schedule(new Action() {
                    @Override
                    public void action() {
                        // The emitted key is observed on the main thread, and each loaded icon
                        // triggers one notifyDataSetChanged so bound holders read the new cache
                        // entry.
                        Observable.create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(ObservableEmitter<String> emitter) {
                                try {
                                    Bitmap bitmap = ImageLoader
                                            .with(PluginCargoContextUtil.get())
                                            .load(info.getImgUrl())
                                            .loadBitmapSync();
                                    if (bitmap != null) {
                                        int width = bitmap.getWidth();
                                        int height = bitmap.getHeight();
                                        // Scales the bitmap to the requested size in dp. If 1 dp
                                        // is 3 px and the icon asks for width 16, the target is 48
                                        // px; a 96 px wide source gives a ratio of 48 / 96 = 0.5.
                                        float ratioWidth = (float) DensityUtil.dip2px(PluginCargoContextUtil.get(), 1.0f) * info.getWidth() / width;
                                        float ratioHeight = (float) DensityUtil.dip2px(PluginCargoContextUtil.get(), 1.0f) * info.getHeight() / height;
                                        Matrix localMatrix = new Matrix();
                                        localMatrix.postScale(ratioWidth, ratioHeight);
                                        // A bitmap is cached only when both sides are positive.
                                        if (width > 0 && height > 0) {
                                            Bitmap localMap = Bitmap.createBitmap(bitmap, 0, 0, width, height, localMatrix, true);
                                            mMap.put(key, localMap);
                                        }
                                    }
                                    // The key is emitted even when no bitmap was cached, so the
                                    // list is still redrawn.
                                    emitter.onNext(key);
                                } catch (Exception e) {
                                    // A failed load is printed and emits nothing, so no redraw
                                    // follows and the key stays uncached.
                                    e.printStackTrace();
                                }
                            }
                        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) {
                                notifyDataSetChanged();
                            }
                        });
                    }
                });

            } catch (Exception e) {
                // Catches only failures while scheduling; load errors are handled inside the
                // stream.
                Logger.e(
                        TAG,
                        ExceptionUtil.getStackTrace(e)
                );
            }
        }
    }


    /**
     * True when the client type reported by AppInfoService is 7; getShippingItemViewType calls
     * this for each cargo item it classifies.
     */
    protected boolean isDriver() {
        return ApiManager.getImpl(AppInfoService.class).getAppClientType() == 7;
    }

    @Override
    public void setBroadcastRecordList(boolean isBroadcastRecordList) {
        mBroadcastRecordList = isBroadcastRecordList;
    }

    @Override
    public void saveRefreshId(long id) {
        // Kept until the next setData or addData and given to each CargoHolder bound in the
        // meantime.
        mNeedRefreshCargoid = id;
    }

    /**
     * Replaces the element only when the position is in range, holds a SubscribeMessage and the
     * ids match; it does not notify the adapter, and any exception, such as a null update, is only
     * printed.
     */
    @Override
    public void saveRefreshIdData(int position, SubscribeMessage update) {
        try {
            if (position >= 0 && position < getItemCount() && getData().get(position) != null && getData().get(position) instanceof SubscribeMessage) {
                SubscribeMessage src = (SubscribeMessage) getItem(position);
                if (src.getId() == update.getId()) {
                    getData().set(position, update);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For every SubscribeMessage whose object renderInfo has a countDown object, this sets
     * priorityCargo.show to false when that entry exists, posts a refresh event for the cargo and
     * redraws that row; items without a countDown object are left alone.
     */
    public void onRefreshItems() {
        List<ListElement> items = getData();

        if (CollectionUtil.isEmpty(items)) {
            return;
        }

        for (int i = 0; i < items.size(); i++) {
            ListElement item = items.get(i);
            if (!(item instanceof SubscribeMessage)) {
                continue;
            }
            SubscribeMessage itemSub = (SubscribeMessage) item;
            if (itemSub.renderInfo instanceof JsonObject) {
                JsonObject info = itemSub.renderInfo.getAsJsonObject();
                JsonElement countDown = info.get("countDown");
                if (countDown == null || !countDown.isJsonObject()) {
                    continue;
                }
                JsonElement priority = countDown.getAsJsonObject().get("priorityCargo");
                if (priority != null && priority.isJsonObject()) {
                    priority.getAsJsonObject().addProperty("show", false);
                }

                //通知该货源刷新
                updateCargo(Long.toString(itemSub.cargoId));
                notifyItemChanged(i);
            }
        }
    }

    /**
     * 发送单个货源的刷新事件
     *
     * @param cargoId 货源id
     */
    private void updateCargo(String cargoId) {
        // The event is scoped by page so only that page's list reacts, or "zeroPosition" when the
        // zero-goods holder is in use.
        if (TextUtils.isEmpty(cargoId)) {
            return;
        }
        ListItemRefreshEvent event = new ListItemRefreshEvent();
        event.setCargoId(Long.parseLong(cargoId));
        if(isZeroGoodsHolderUse()){
            event.setOnlyRefreshPagename("zeroPosition");
        }else{
            event.setOnlyRefreshPagename(pageName);
        }
        EventBus.getDefault().post(event);
    }

    public void setSwipeDelete(int swipeDelete) {
        mIsSwipeDeleteEnable = swipeDelete;
    }

    public void setWidthRatio(float ratio) {
        mWidthRatio = ratio;
    }

    /**
     * Out-of-range positions are ignored; removal edits the backing list directly and animates a
     * single item.
     */
    public void removeUnlikeItem(int position) {
        if (position >= getData().size() || position < 0) {
            return;
        }
        getData().remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Finds the first SubscribeMessage whose id, as a string, equals the given id; if none
     * matches, position stays -1 and nothing is removed.
     */
    public void removeCurrentNeedDeleteItem(String id) {
        int position = -1;
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i) instanceof SubscribeMessage && TextUtils.equals(String.valueOf(((SubscribeMessage) getData().get(i)).getId()), id)) {
                position = i;
                break;
            }
        }
        if (position >= getData().size() || position < 0) {
            return;
        }
        getData().remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Removes every cargo in the given package through the iterator, so the list can be changed
     * while walking it; the removed rows may be scattered, so the whole list is redrawn.
     */
    private void removePackageDataAndRefresh(String packageCargoId){
        Iterator<ListElement> iterator = getData().listIterator();
        while (iterator.hasNext()){
            ListElement item = iterator.next();
            if (item instanceof SubscribeMessage){
                SubscribeMessage message = (SubscribeMessage) item;
                if (message.ext != null
                        && message.ext.getCommon() != null
                        && message.ext.getCommon().getPackageCargoId() != null
                        && message.ext.getCommon().getPackageCargoId().equals(packageCargoId)){
                    iterator.remove();
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * No position is reported as decorated by its header.
     */
    @Override
    public boolean isBeenDecorated(int position, int headerPosition) {
        return false;
    }
}
