/*
 * Adapts a list of ListElement rows to RecyclerView holders for cargo list screens.
 * getItemViewType passes most element types straight through as view types. Type 2 rows, which are
 * SubscribeMessage, are resolved from template render info, then from broadcast-list mode, then
 * from cargo-kind flags. onCreateViewHolder and onBindViewHolder turn those view types into
 * holders and hand them the page and tab names, the presenter, the reporter and a bitmap cache
 * that the background icon loader fills. Each data change restarts the ListAheadReleaseHelper
 * countdown with a copy of the rows. A CargoHolder refresh callback drives onRefreshItems, which
 * rewrites priority-countdown state in place and posts refresh events scoped to this page.
 */
package com.lorvonix.biz.cargomatch.common.list;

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
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargomatch.biz.market.MarketBannerHolder;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.SubscribePresenter;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.CargolistEntranceHolder;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.CargolistRecommendHolder;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.ColdChainRecommendTitleHolder;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.GuideHolder;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.NewCargoRecommendBannerHolder;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.RecommendControConsignorEmptyHolder;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.RecommendLineHolder;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.RecommendTitleHolder;
import com.lorvonix.biz.cargomatch.common.driver.broadcast.BroadcastHistoryFooterView;
import com.lorvonix.biz.cargomatch.common.driver.broadcast.BroadcastRecordHolder;
import com.lorvonix.biz.cargomatch.common.driver.broadcast.ICargoListExt;
import com.lorvonix.biz.cargomatch.common.driver.cargo.BackTrackHolder;
import com.lorvonix.biz.cargomatch.common.driver.cargo.CargoLineGuideHolder;
import com.lorvonix.biz.cargomatch.common.driver.cargo.CargoLineReportHolder;
import com.lorvonix.biz.cargomatch.common.driver.cargo.CargoPriorityHolder;
import com.lorvonix.biz.cargomatch.common.driver.cargo.CargoRecommendAroundHolder;
import com.lorvonix.biz.cargomatch.common.driver.cargo.CargoVehicleHolder;
import com.lorvonix.biz.cargomatch.common.driver.cargo.CargoVehicleMybHolder;
import com.lorvonix.biz.cargomatch.common.driver.cargo.CommonCargoHolder;
import com.lorvonix.biz.cargomatch.common.driver.cargo.CompanySuperiorCargoHolder;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ControlCargoHolder;
import com.lorvonix.biz.cargomatch.common.driver.cargo.DynamicTemplateHolder;
import com.lorvonix.biz.cargomatch.common.driver.cargo.PriorityEmptyHolder;
import com.lorvonix.biz.cargomatch.common.driver.cargo.PriorityNoMoreHolder;
import com.lorvonix.biz.cargomatch.common.driver.cargo.WanderCargoHolder;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.FontScaleConfigHolder;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ui.NewPriceCargoHolder;
import com.lorvonix.biz.cargomatch.common.driver.model.CargoDetailModel;
import com.lorvonix.biz.cargomatch.common.itemrefresh.ListItemRefreshEvent;
import com.lorvonix.biz.cargomatch.common.itemrefresh.util.ListAheadReleaseHelper;
import com.lorvonix.biz.cargomatch.common.list.list.AdHolder;
import com.lorvonix.biz.cargomatch.common.list.list.BlockEmptyHolder;
import com.lorvonix.biz.cargomatch.common.list.list.BlockTitleHolder;
import com.lorvonix.biz.cargomatch.common.list.list.CargoHolder;
import com.lorvonix.biz.cargomatch.common.list.list.FastFilterHolder;
import com.lorvonix.biz.cargomatch.common.list.list.LittleCountHeaderHolder;
import com.lorvonix.biz.cargomatch.common.list.list.NearbyShortDistanceHeaderHolder;
import com.lorvonix.biz.cargomatch.common.list.list.OnItemShowObserver;
import com.lorvonix.biz.cargomatch.common.list.list.RecommendCargoDetailFooterHolder;
import com.lorvonix.biz.cargomatch.common.list.list.StickHeaderItemDecoration;
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsPresenter;
import com.lorvonix.biz.cargomatch.common.list.list.model.AccuratePriorityGrabTimer;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesResponse;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargosGrayItem;
import com.lorvonix.biz.cargomatch.common.list.list.model.IconEntity;
import com.lorvonix.biz.cargomatch.common.list.list.model.ItemBlockTitle;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.biz.cargomatch.common.list.list.search.FindGoodsPresenter;
import com.lorvonix.biz.cargomatch.reporter.ItemReporter;
import com.lorvonix.biz.cargomatch.ui.list.presenter.SearchCargoPresenter;
import com.lorvonix.biz.cargomatch.ui.list.viewholder.AccuratePriorityViewHolder;
import com.lorvonix.biz.cargomatch.ui.list.viewholder.AccurateProorityNoMoreItemViewHolder;
import com.lorvonix.biz.cargomatch.ui.list.viewholder.AllNewFilterEmptyHolder;
import com.lorvonix.biz.cargomatch.ui.list.viewholder.CargoAttentionConsignorListHolder;
import com.lorvonix.biz.cargomatch.ui.list.viewholder.ColdCaptainEmptyHolder;
import com.lorvonix.biz.cargomatch.ui.list.viewholder.ColdCaptainHeaderHolder;
import com.lorvonix.biz.cargomatch.ui.list.viewholder.ColdCargoListEmptyHolder;
import com.lorvonix.biz.cargomatch.ui.list.viewholder.DaVinciCargoHolder;
import com.lorvonix.biz.cargomatch.ui.list.viewholder.DaVinciCargoShareTruckEntranceHolder;
import com.lorvonix.biz.cargomatch.ui.list.viewholder.LineGuideReportHolder;
import com.lorvonix.biz.cargomatch.ui.list.viewholder.ProjectCargoSignUpEntranceHolder;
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
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 货源列表数据适配器
 */
public class CargoListAdapter extends RecyclerViewAdapter<ListElement> implements ICargoListExt, StickHeaderItemDecoration.IStickerHeaderDecoration {

    /**
     * Used as the log tag when scheduling an icon load fails in loadBitmap.
     */
    public static final String TAG = "com.lorvonix.biz.cargo.impl.common.cargo.CargoListAdapter";
    public HashMap<Long, Integer> mPositionMap = new HashMap<>();

    protected String pageName;
    protected String tabName;
    /**
     * Checked with instanceof to reach session ids, the gray item of the last response and the
     * city chooser. The CargoPriorityHolder button calls it directly, so it must be set through
     * setPresenter before such a row is used.
     */
    protected BaseListContract.Presenter mPresenter;
    /**
     * Handed to every CargoHolder on bind. Rows already bound keep the reporter they were given.
     */
    protected ItemReporter mReporter;
    /**
     * When true, getShippingItemViewType picks the large-font variants 3 and 18 instead of 2 and
     * 17.
     */
    protected boolean bigFontSize;
    /**
     * In isGrayForDialWindow only its nullness matters: when it is set, the presenter responses
     * are not consulted.
     */
    protected SubscribePresenter mSubscribePresenter;

    /**
     * KEY_TEMPLATE
     * <p>
     * 自定义模板时，相应实体类中renderInfo字段，已定义的JsonObject中存储模板名称对应的键
     */
    protected static final String KEY_TEMPLATE = "template";
    /**
     * Key under which bindRequiredParameters output is stored inside a message's renderInfo. It is
     * added once and never rebuilt.
     */
    protected static final String KEY_DATA = "data";

    /**
     * Template view types are the template's index in templates plus this offset, so every fixed
     * view type used here (at most 105) must stay below it.
     */
    protected static final int VIEW_TYPE_OFFSET = 1000;

    /**
     * Scaled icon cache keyed by url_width*height and shared with every CargoHolder. It is
     * concurrent because the io thread writes it while the main thread binds rows.
     */
    protected ConcurrentHashMap<String, Bitmap> mMap = new ConcurrentHashMap<>();

    /**
     * Set through setBroadcastRecordList. When true, type 2 rows without template render info get
     * broadcast view types instead of shipping ones.
     */
    private boolean mBroadcastRecordList = false; //是否是接单广播列表

    private CargoDetailModel mCargoDetail;
    /**
     * When non-null, its gray item takes precedence over any presenter response in
     * isGrayForDialWindow.
     */
    private CargoesResponse mRecommendResponse;
    /**
     * Only grows, and entries never move, so a template's view type stays the same for the
     * adapter's lifetime and onCreateViewHolder can map it back by index.
     */
    protected List<String> templates = new ArrayList<>();
    // 是否需要记录 视图曝光埋点，默认为true
    protected boolean willLogViewExposed = true;

    // 需要刷新的货源id
    private long mNeedRefreshCargoid;

    /**
     * Only the page and tab names come in here; the presenter, reporter and other collaborators
     * arrive through setters.
     */
    public CargoListAdapter(String pageName, String tabName) {
        setPageNameAndTabName(pageName, tabName);
    }

    /**
     * The names are bound into holders on every bind, but a message's renderInfo data keeps the
     * names that were current when its view type was first computed.
     */
    public void setPageNameAndTabName(String pageName, String tabName) {
        this.pageName = pageName;
        this.tabName = tabName;
    }

    /**
     * 推荐货源设置
     */
    public void setRecommendResponse(CargoesResponse mRecommendResponse) {
        this.mRecommendResponse = mRecommendResponse;
    }

    @Override
    public int getItemViewType(int position) {
        // Rows of any type other than 2 use their own type number as the view type.
        ListElement data = getItem(position);
        if (data.getType() != 2) {
            return data.getType();
        }
        // Any element reporting type 2 must be a SubscribeMessage, or this cast throws.
        SubscribeMessage cargoData = (SubscribeMessage) data;

        // A template match wins over everything else. Template types are always at least 1000, so
        // the positive check separates them from the -1 miss.
        int viewType = getDaVinciViewType(cargoData);
        if (viewType > 0) {
            return viewType;
        } else if (mBroadcastRecordList) {
            return getBroadcastTemplate(cargoData);
        }

        // Falls back to the cargo-kind rules when there is no template and the list is not in
        // broadcast mode.
        return getShippingItemViewType(cargoData);
    }

    /**
     * Only view types computed after the change use it. Rows already on screen keep their layout
     * until they are rebound.
     */
    public void setBigFontSize(boolean bigFontSize) {
        this.bigFontSize = bigFontSize;
    }

    /**
     * Get viewType of DaVinci shipping cargo template.
     *
     * @return viewType
     */
    protected int getDaVinciViewType(SubscribeMessage data) {
        // A missing or non-object renderInfo, or one with no template key, yields -1.
        if (data.renderInfo != null && data.renderInfo.isJsonObject()) {
            JsonObject renderInfo = data.renderInfo.getAsJsonObject();
            JsonElement templateElement = renderInfo.get(KEY_TEMPLATE);
            if (templateElement != null) {
                // The template value must be a JSON primitive for getAsString to succeed.
                String templateName = templateElement.getAsString();
                // Registers a template name the first time it is seen, so indexOf below always
                // finds it.
                if (!templates.contains(templateName)) {
                    templates.add(templateName);
                }
                // Attaches the holder parameters lazily and mutates the message's renderInfo in
                // place, so later type lookups for the same row do not rebuild it.
                if (!renderInfo.has(KEY_DATA)) {
                    renderInfo.add(KEY_DATA, bindRequiredParameters(data));
                }
                // With templates ["a","b"], a row naming "b" gets index 1 plus 1000, which is view
                // type 1001.
                return templates.indexOf(templateName) + VIEW_TYPE_OFFSET;
            }
        }
        // Tells getItemViewType to try broadcast or shipping rules instead.
        return -1;
    }

    /**
     * Bind required parameters.
     *
     * @param data data model.
     * @return json object.
     */
    protected JsonObject bindRequiredParameters(SubscribeMessage data) {
        // Builds the flat parameter object a template holder reads. Gson stores a null value
        // passed to add or addProperty as JSON null, so absent fields still appear as keys.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("interruptableCargoType", data.interruptableCargoType);
        jsonObject.addProperty("virtualContactCargo", data.virtualContactCargo);
        jsonObject.addProperty("cargoUserId", data.cargoUserId);
        jsonObject.addProperty("cargoId", data.cargoId);
        jsonObject.addProperty("privilegeCheck", data.privilegeCheck);
        jsonObject.addProperty("securedTran", data.securedTran);
        // Collections and nested objects are round-tripped through JsonUtil so they sit in the
        // object as Gson trees rather than Java objects.
        JsonArray tags = (data.tags == null ? null : JsonUtil.fromJson(JsonUtil.toJson(data.tags), JsonArray.class));
        jsonObject.add("tags", tags);
        JsonObject blockWindow = (data.blockWindow == null ? null : JsonUtil.fromJson(JsonUtil.toJson(data.blockWindow), JsonObject.class));
        jsonObject.add("blockWindow", blockWindow);
        JsonObject hitScenes = (data.hitScenes == null ? null : JsonUtil.fromJson(JsonUtil.toJson(data.hitScenes), JsonObject.class));
        jsonObject.add("hitScenes", hitScenes);
        jsonObject.addProperty("pageName", this.pageName);
        jsonObject.addProperty("tabName", this.tabName);
        jsonObject.addProperty("floorName", data.floorName);
        // allowGrab is a boxed Boolean, and a null value stays JSON null instead of becoming
        // false.
        jsonObject.add("allowGrab", data.allowGrab == null ? null : new JsonPrimitive(data.allowGrab));
        jsonObject.addProperty("trackInfo", data.trackInfo);
        JsonArray telephoneList = data.telephoneList == null ? null : JsonUtil.fromJson(JsonUtil.toJson(data.telephoneList), JsonArray.class);
        jsonObject.add("telephoneList", telephoneList);
        return jsonObject;
    }

    /**
     * 接单广播子类型 模板
     */
    private int getBroadcastTemplate (SubscribeMessage data) {
        // Dynamic broadcast rows choose a holder variant by template name. Unknown names fall back
        // to the generic dynamic template, 46, and non-dynamic rows use the older native broadcast
        // holder, 37.
        if (data.isUseTemplateDynamicLayout()) {//动态布局中的接单广播
            if ("broadcastRecord".equals(data.templateFillInfo.useTemplateName) ||
                    "carpoolBroadcastTemplate".equals(data.templateFillInfo.useTemplateName)) {//拼车会用这个
                // Both the plain broadcast template and the carpool template share the
                // DYNAMIC_BROADCAST holder.
                return 51;
            } else if ("broadcastRecordShortDistance".equals(data.templateFillInfo.useTemplateName)) {//近途模板
                return 54;
            } else if ("nearbyShortDistance".equals(data.templateFillInfo.useTemplateName)) {//往返顺路近途模板
                return 66;
            } else {
                return 46;
            }
        } else {// 接单广播 老模板
            return 37;
        }
    }

    /**
     * View type of viewholder
     *
     * @return 具体的类型
     */
    @SuppressWarnings("all")
    protected int getShippingItemViewType(SubscribeMessage data) {
        // Branches are checked in order and the first match wins. The driver-only branches query
        // AppInfoService through isDriver each time they are reached.
        int viewType;
        if (data.isUseTemplateDynamicLayout() && data.isDynamicTemplateAvailable()) {//动态布局展示货源
            viewType = 46;
        } else if (data.isVehicleCargo() && isDriver()) {//车源货源
            viewType = 43;
        } else if (data.isPriceCargo() && isDriver()) {//一口价列表货源
            // For example, a driver viewing an enterprise price cargo gets 49
            // (CargoVehicleMybHolder), and any other price cargo gets 44.
            viewType = data.isEnterpriseMYB() ? 49 : 44;
        } else if (data.isDealRateCargo() && isDriver()) {//议价货源
            // The grab-order mode selects the NewPriceCargoHolder variant built with true (47);
            // otherwise the variant built with false (45) is used.
            viewType = data.isDealRateGrabOrderMode() ? 47 : 45;
        } else if (data.isGoodCargoFastTruck() && isDriver()) {//好货速提货源
            viewType = data.isGoodCargoFastTruckGrabOrderMode() ? 47 : 45;
        } else if (data.isManbangGoodCargo()) {
            viewType = bigFontSize ? 3 : 2;
        } else if ((data.isCompanySuperiorCargo() || data.isCommonBuyoutPriceCargo() || data.isSameCityCargo()) && !data.isManbangGoodCargo()) {//1，众包货源 2，一键买断货源 3，同城货源
            if (data.isLongRangeCargo() || data.isVehicleCargo() || data.isPriceCargo()) {
                viewType = bigFontSize ? 3 : 2;
            } else {
                viewType = (bigFontSize ? 18 : 17);
            }
        } else {
            // Any cargo matching no rule gets the common card: 2, or 3 for big font.
            viewType = bigFontSize ? 3 : 2;
        }

        return viewType;
    }

    @SuppressWarnings("all")
    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Template view types are mapped back to their name through the templates list. The name
        // must have been registered by getItemViewType for the same adapter.
        if (viewType >= VIEW_TYPE_OFFSET) {
            String templateName = templates.get(viewType - VIEW_TYPE_OFFSET);
            return new DaVinciCargoHolder(parent, templateName);
        }
        // Unknown view types fall through to a plain CommonCargoHolder. Types 43 and 44 build the
        // same CargoVehicleHolder.
        switch (viewType) {
            case 0:
                return new BlockEmptyHolder(parent);
            case 1:
                return new BlockTitleHolder(parent);
            case 2:
                return new CommonCargoHolder(parent);
            case 3:
                return new CommonCargoHolder(parent, true);
            case 17:
                return new CompanySuperiorCargoHolder(parent);
            case 18:
                return new CompanySuperiorCargoHolder(parent, true);
            case 4:
                return new AdHolder(parent, pageName);
            case 5:
                return new FontScaleConfigHolder(parent);
            case 60:
                return new ControlCargoHolder(parent);
            case 68:
                return new LittleCountHeaderHolder(parent);
            case 53:
                return new FastFilterHolder(parent);
            case 49:
                return new CargoVehicleMybHolder(parent);
            case 46:
                return new DynamicTemplateHolder(parent);
            case 37:
                return new BroadcastRecordHolder(parent, "NATIVE_BROADCAST");
            case 31:
                return new BroadcastHistoryFooterView(parent);
            case 103:
                return new WanderCargoHolder(parent);
            case 51:
                return new BroadcastRecordHolder(parent, "DYNAMIC_BROADCAST");
            case 54:
                return new BroadcastRecordHolder(parent, "DYNAMIC_BROADCAST_SHORT_DISTANCE");
            case 66:
                return new BroadcastRecordHolder(parent, "DYNAMIC_BROADCAST_NEARBY_SHORT_DISTANCE");
            case 65:
                return new NearbyShortDistanceHeaderHolder(parent);
            case 45:
                return new NewPriceCargoHolder(parent, false);
            case 47:
                return new NewPriceCargoHolder(parent, true);
            case 44:
                return new CargoVehicleHolder(parent, 1);
            case 43:
                return new CargoVehicleHolder(parent, 1);
            case 105:
                return new NewCargoRecommendBannerHolder(parent);
            case 99:
                return new ColdChainRecommendTitleHolder(parent);
            case 26:
                return new CargolistRecommendHolder(parent);
            case 76:
                return new CargoLineReportHolder(parent);
            case 27:
                return new CargolistEntranceHolder(parent);
            case 21:
                return new CargoLineGuideHolder(parent);
            case 82:
                return new LineGuideReportHolder(parent, pageName);
            case 34:
                return new RecommendLineHolder(parent);
            case 35:
                return new RecommendTitleHolder(parent);
            case 61:
                return new RecommendControConsignorEmptyHolder(parent);
            case 36:
                return new RecommendCargoDetailFooterHolder(parent);
            case 78:
                return new CargoPriorityHolder(parent);
            case 25:
                return new GuideHolder(parent);
            case 95:
                return new MarketBannerHolder(parent);
            case 87:
                return new ProjectCargoSignUpEntranceHolder(parent);
            case 97:
                return new DaVinciCargoShareTruckEntranceHolder(parent);
            case 101:
                // The empty cold-cargo view's click opens the city chooser only when the presenter
                // is a SearchCargoPresenter; otherwise the click does nothing.
                return new ColdCargoListEmptyHolder(parent, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mPresenter instanceof SearchCargoPresenter) {
                            ((SearchCargoPresenter) mPresenter).startCityChooserAction(v);
                        }
                    }
                });
            case 88:
                return new ColdCaptainHeaderHolder(parent);
            case 89:
                return new ColdCaptainEmptyHolder(parent);
            case 74:
                return new PriorityEmptyHolder(parent);
            case 75:
                return new PriorityNoMoreHolder(parent);
            case 90:
                return new BackTrackHolder(parent);
            case 91:
                return new AllNewFilterEmptyHolder(parent);
            case 77:
                return CargoAttentionConsignorListHolder.build(parent);
            case 79:
                return new AccuratePriorityViewHolder(parent);
            case 86:
                return new AccurateProorityNoMoreItemViewHolder(parent);
            case 85:
                return new CargoRecommendAroundHolder(parent);
            default:
                return new CommonCargoHolder(parent);
        }
    }

    /**
     * 判断是否是灰度-拨打后挂断
     */
    private boolean isGrayForDialWindow() {
        // Resolution order: the recommend response's gray item first; if that response is absent
        // and no subscribe presenter is set, the current response of a ViewGoodsPresenter or
        // FindGoodsPresenter.
        CargosGrayItem grayItem = null;
        if (mRecommendResponse == null) {
            if (mSubscribePresenter == null
                    && mPresenter instanceof ViewGoodsPresenter) {
                CargoesWithRecommendsResponse cargoesWithRecommendsResponse = ((ViewGoodsPresenter) mPresenter).getResponse();
                if (null != cargoesWithRecommendsResponse) {
                    grayItem = cargoesWithRecommendsResponse.getGrayItem();
                }
            } else if (mSubscribePresenter == null
                    && mPresenter instanceof FindGoodsPresenter) {
                CargoesWithRecommendsResponse cargoesWithRecommendsResponse = ((FindGoodsPresenter) mPresenter).getResponse();
                if (null != cargoesWithRecommendsResponse) {
                    grayItem = cargoesWithRecommendsResponse.getGrayItem();
                }
            }
        } else {
            grayItem = mRecommendResponse.getGrayItem();
        }
        // Without any gray item the dial-window flag is false.
        if (grayItem != null) {
            return grayItem.isGrayForDialWindow();
        } else {
            return false;
        }
    }

    @Override
    @SuppressWarnings("all")
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
        // CargoHolder receives the shared cache, the pending refresh id, its position, the
        // reporter and the names before setData; the gray flag is bound after it.
        if (holder instanceof CargoHolder) {
            CargoHolder cargoHolder = (CargoHolder) holder;
            cargoHolder.setCachedBitmap(mMap);
            cargoHolder.setRefreshId(mNeedRefreshCargoid);
            cargoHolder.setItemPosition(position);
            cargoHolder.setItemReporter(mReporter);
            cargoHolder.bindPageNameAndTabName(pageName, tabName);
            holder.setData(getItem(position));
            cargoHolder.bindGrayForDialWindow(isGrayForDialWindow());
            // A new listener is installed on every bind. Any cargo row's refresh request walks the
            // whole list through onRefreshItems.
            cargoHolder.setItemListener(new CargoHolder.OnItemListener() {
                @Override
                public void onItemRefresh() {
                    onRefreshItems();
                }
            });
        } else if (holder instanceof BlockEmptyHolder) {
            ((BlockEmptyHolder) holder).bindPageNameAndTabName(pageName, tabName);
            holder.setData(getItem(position));
        } else if (holder instanceof GuideHolder) {
            ((GuideHolder) holder).bindPageNameAndTabName(pageName, tabName);
            holder.setData(getItem(position));
        } else if (holder instanceof CargolistRecommendHolder) {
            CargolistRecommendHolder cargoHolder = (CargolistRecommendHolder) holder;
            cargoHolder.bindPageNameAndTabName(pageName, tabName);
            cargoHolder.setPresenter(mPresenter);
            holder.setData(getItem(position));
        } else if (holder instanceof CargolistEntranceHolder) {
            CargolistEntranceHolder cargoHolder = (CargolistEntranceHolder) holder;
            cargoHolder.bindPageNameAndTabName(pageName, tabName);
            holder.setData(getItem(position));
        } else if(holder instanceof RecommendLineHolder) {
            RecommendLineHolder cargoHolder = (RecommendLineHolder) holder;
            cargoHolder.bindPageNameAndTabName(pageName, tabName);
            if (mPresenter != null) {
                if (mPresenter instanceof FindGoodsPresenter) {
                    cargoHolder.setSessionId(((FindGoodsPresenter) mPresenter).getSessionId());
                } else if(mPresenter instanceof ViewGoodsPresenter) {
                    cargoHolder.setSessionId(((ViewGoodsPresenter) mPresenter).getSessionId());
                }
            }
            holder.setData(getItem(position));
        } else if(holder instanceof RecommendTitleHolder) {
            ((RecommendTitleHolder) holder).bindPageNameAndTabName(pageName, tabName);
            holder.setData(getItem(position));
        } else if (holder instanceof CargoPriorityHolder) {
            CargoPriorityHolder cargoHolder = (CargoPriorityHolder) holder;
            cargoHolder.bindPageNameAndTabName(pageName, tabName);
            holder.setData(getItem(position));
            // Uses the position captured at bind time. Closing removes that index and redraws the
            // whole list.
            cargoHolder.setOnItemCloseListener(new CargoPriorityHolder.OnItemClickListener() {
                @Override
                public void onItemButtonClick() {
                    // The action button asks the presenter's refresher to reload the list.
                    mPresenter.getRefresher().refresh();
                }

                @Override
                public void onClose() {
                    remove(position);
                    notifyDataSetChanged();
                }
            });
        } else if(holder instanceof BackTrackHolder) {
            BackTrackHolder backTrackHolder = (BackTrackHolder) holder;
            backTrackHolder.bindPageNameAndTabName(pageName, tabName);
            holder.setData(getItem(position));
            backTrackHolder.setOnItemCloseListener(new BackTrackHolder.OnItemClickListener() {
                @Override
                public void onClose() {
                    remove(position);
                    notifyDataSetChanged();
                }
            });
        } else if(holder instanceof WanderCargoHolder) {
            WanderCargoHolder backTrackHolder = (WanderCargoHolder) holder;
            backTrackHolder.bindPageNameAndTabName(pageName, tabName);
            holder.setData(getItem(position));
            backTrackHolder.setOnItemCloseListener(new WanderCargoHolder.OnItemClickListener() {
                @Override
                public void onClose() {
                    remove(position);
                    notifyDataSetChanged();
                }
            });
        } else {
            // Holders without special wiring only receive their row.
            holder.setData(getItem(position));
        }
    }

    public void setItemReporter(ItemReporter itemReporter) {
        this.mReporter = itemReporter;
    }

    public void setPresenter(BaseListContract.Presenter presenter) {
        mPresenter = presenter;
    }

    public void setSubscribePresenter(SubscribePresenter presenter) {
        mSubscribePresenter = presenter;
    }

    /**
     * Replaces all rows, starts icon prefetching for them and clears the pending refresh id, then
     * restarts the release countdown on a copy of the new rows.
     */
    @Override
    public void setData(List data) {
        super.setData(data);
        loadBitmapTask(data);
        mNeedRefreshCargoid = 0;
        ListAheadReleaseHelper.INSTANCE.startCountDown(pageName, getDataCopy());
    }

    /**
     * Every single or batch insert restarts the release countdown with the updated rows.
     */
    @Override
    public void insert(int position, List<? extends ListElement> items) {
        super.insert(position, items);
        ListAheadReleaseHelper.INSTANCE.startCountDown(pageName, getDataCopy());
    }

    @Override
    public void insert(int position, ListElement e) {
        super.insert(position, e);
        ListAheadReleaseHelper.INSTANCE.startCountDown(pageName, getDataCopy());
    }

    @Override
    public void change(int position, ListElement t) {
        super.change(position, t);
        ListAheadReleaseHelper.INSTANCE.startCountDown(pageName, getDataCopy());
    }

    /**
     * A null batch is ignored entirely, and the refresh id is kept in that case. Icons are
     * requested before the rows are appended.
     */
    @Override
    public void addData(List data) {
        if (data == null) {
            return;
        }
        loadBitmapTask(data);
        appendData(data);
        mNeedRefreshCargoid = 0;
    }

    /**
     * Inserts each row at its own index, so the batch lands at the top in order: [a, b] puts a at
     * 0 and b at 1, ahead of the existing rows. The refresh id is cleared even for a null batch,
     * and each insert restarts the countdown.
     */
    public void addDataItem(List<ListElement> data) {
        mNeedRefreshCargoid = 0;
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            insert(i, data.get(i));
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerViewHolder<ListElement> holder) {
        // OnItemViewObserver holders are notified on every attach, whatever the exposure flag
        // says.
        if (holder instanceof OnItemViewObserver) {
            ((OnItemViewObserver) holder).onItemView();
        }
        if (!isWillLogViewExposed()) {
            return;
        }
        // Exposure tracking covers the cargo cards 2, 3, 17 and 18, ads (4), native broadcast
        // (37), priority cards (78) and every template type.
        int type = holder.getItemViewType();
        if ((type == 2
                || type == 3
                || type == 4
                || type == 17
                || type == 18
                || type == 37
                || type == 78
                || type >= VIEW_TYPE_OFFSET)
                && holder instanceof OnItemShowObserver) {
            ((OnItemShowObserver) holder).onViewAttached();
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerViewHolder<ListElement> holder) {
        // The base detach runs first, then the exposure hook.
        super.onViewDetachedFromWindow(holder);
        onDettached(holder);
    }

    /**
     * Uses the same type set as attach, so every tracked attach gets a matching detach.
     */
    public void onDettached(RecyclerViewHolder holder) {
        if (!isWillLogViewExposed()) {
            return;
        }
        int type = holder.getItemViewType();
        if ((type == 2
                || type == 3
                || type == 4
                || type == 17
                || type == 18
                || type == 37
                || type == 78
                || type >= VIEW_TYPE_OFFSET)
                && holder instanceof OnItemShowObserver) {
            ((OnItemShowObserver) holder).onViewDettached();
        }
    }

    @Override
    public boolean isHeaderPosition(int position) {
        // Out-of-range positions are never headers. Only block-title rows, type 1, are.
        if (position >= 0 && position < getData().size()) {
            return getItemViewType(position) == 1;
        }
        return false;
    }

    @Override
    public boolean hasStickHeader(int position) {
        // Any row with a non-empty block title counts, not only the title rows themselves.
        if (position >= 0 && position < getData().size()) {
            return !StringUtil.isEmpty(getData().get(position).getBlockTitle());
        }
        return false;
    }

    @Override
    public int getHeaderViewTag(int position, RecyclerView recyclerView) {
        if (position >= 0 && position < getData().size()) {
            // Rows in the same block share this index as their header tag; -1 marks an
            // out-of-range position.
            return getData().get(position).getBlockTitleIndex();
        }
        return -1;
    }

    @Override
    public View getHeaderView(int position, int tag, RecyclerView recyclerView) {
        // Creates a fresh title holder on each call. It is filled only when the row is an
        // ItemBlockTitle, otherwise the view is returned without data.
        BlockTitleHolder holder = new BlockTitleHolder(recyclerView);
        if (position >= 0 && position < getData().size() && getData().get(position) instanceof ItemBlockTitle) {
            holder.setData((ItemBlockTitle) getData().get(position));
        }
        return holder.getView();
    }

    @Override
    public void setHeaderView(int position, int tag, RecyclerView recyclerView, View view) {
        if (position >= 0 && position < getData().size()) {
            // Reuses the decoration's existing header view and only replaces its title text.
            BlockTitleHolder holder = new BlockTitleHolder(view);
            holder.setTitle(getData().get(position).getBlockTitle());
        }
    }

    @Override
    public boolean isBeenDecorated(int position, int firstVisiblePosition) {
        // Always false for every position.
        return false;
    }

    public boolean isWillLogViewExposed() {
        return willLogViewExposed;
    }

    public void setWillLogViewExposed(boolean willLogViewExposed) {
        this.willLogViewExposed = willLogViewExposed;
    }

    public void setCargoInfoData(CargoDetailModel data) {
        mCargoDetail = data;
    }

    /**
     * Synchronized, so concurrent setData and addData calls scan their batches one at a time. Null
     * and non-SubscribeMessage rows are skipped.
     */
    private synchronized void loadBitmapTask(List<ListElement> data) {
        if (data == null) {
            return;
        }
        if (CollectionUtil.isEmpty(data)) {
            return;
        }
        for (ListElement listElement : data) {
            if (listElement == null || !(listElement instanceof SubscribeMessage)) {
                continue;
            }
            SubscribeMessage d = (SubscribeMessage) listElement;
            // The icon sources checked are extend icons, brand logo, deal-rate buyout price, cargo
            // logos, countdown logo and cold-cargo logo.
            if (!CollectionUtil.isEmpty(d.getExtendIcons())) {
                for (IconEntity icon : d.getExtendIcons()) {
                    loadBitmap(icon);
                }
            }

            if (d.getBrandLogo() != null) {
                loadBitmap(d.getBrandLogo());
            }

            if (d.getDealRateBuyoutPrice() != null) {
                loadBitmap(d.getDealRateBuyoutPrice());
            }

            if (CollectionUtil.isNotEmpty(d.cargoLogos)) {
                for (IconEntity iconEntity : d.cargoLogos) {
                    loadBitmap(iconEntity);
                }
            }

            if (d.countdownInfo != null && d.countdownInfo.countdownLogo != null) {
                loadBitmap(d.countdownInfo.countdownLogo);
            }

            if (d.coldCargo != null && d.coldCargo.cargoLogo != null) {
                loadBitmap(d.coldCargo.cargoLogo);
            }
        }
    }

    private void loadBitmap(final IconEntity icon) {
        if (icon == null) {
            return;
        }
        // The key folds in the target size, so one url at two sizes is cached twice. For example
        // url u at 20 by 16 gives "u_20*16".
        final String key = icon.getImgUrl() + "_" + icon.getWidth() + "*" + icon.getHeight();
        // An icon that is already cached is not requested again.
        if (mMap.get(key) == null) {
            try {
                // The background action builds an observable that loads on the io scheduler and
                // delivers its result on the main thread.
                MBSchedulers.background().schedule(new Action() {
                    @Override
                    public void action() {
                        Observable.create(new ObservableOnSubscribe<String>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<String> emitter) {
                                        try {
                                            // Loads the image synchronously, which is why this
                                            // runs off the main thread.
                                            Bitmap result = ImageLoader.with(PluginCargoContextUtil.get())
                                                    .load(icon.getImgUrl())
                                                    .loadBitmapSync();
                                            if (result != null) {
                                                int width = result.getWidth();
                                                int height = result.getHeight();
                                                // The scale is pixels for one dp times the target dp
                                                // size, divided by the source pixels. At 3 px per
                                                // dp, a 20 dp width and a 30 px source, the scale is
                                                // 3*20/30 = 2.0, giving 60 px.
                                                float scaleWidth = (float) DensityUtil.dip2px(PluginCargoContextUtil.get(), 1F) * icon.getWidth() / width;
                                                float scaleHeight = (float) DensityUtil.dip2px(PluginCargoContextUtil.get(), 1F) * icon.getHeight() / height;
                                                Matrix matrix = new Matrix();
                                                matrix.postScale(scaleWidth, scaleHeight);
                                                // Zero-sized sources are not scaled or cached.
                                                if (width > 0 && height > 0) {
                                                    Bitmap dstBmp = Bitmap.createBitmap(result, 0, 0, width, height, matrix, true);
                                                    mMap.put(key, dstBmp);
                                                }
                                            }
                                            // Emits even when nothing was cached, so the list
                                            // still refreshes. An exception is printed instead and
                                            // nothing is emitted.
                                            emitter.onNext(key);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<String>() {
                                    @Override
                                    public void accept(String key) {
                                        // Redraws every row so holders can pick up the new bitmap
                                        // from the shared cache.
                                        notifyDataSetChanged();
                                    }
                                });
                    }
                });

            } catch (Exception e) {
                // Only a failure while scheduling lands here; load failures are handled inside the
                // observable.
                Logger.e(TAG, ExceptionUtil.getStackTrace(e));
            }
        }
    }

    protected boolean isDriver() {
        // Looked up on every call. It gates the vehicle, price, deal-rate and fast-truck branches
        // of getShippingItemViewType.
        AppInfoService appInfoService = ApiManager.getImpl(AppInfoService.class);
        return appInfoService.getAppClientType() == 7;
    }


    @Override
    public void setBroadcastRecordList(boolean appBroadcastRecordList) {
        // Affects only type 2 rows that have no template render info.
        this.mBroadcastRecordList = appBroadcastRecordList;
    }


    @Override
    public void saveRefreshId(long cargoId) {
        // Kept until the next setData, addData or addDataItem clears it, and handed to each
        // CargoHolder on bind.
        this.mNeedRefreshCargoid = cargoId;
    }

    @Override
    public void saveRefreshIdData(int positon, SubscribeMessage data) {
        // Replaces the row only when the stored message has the same id. No notify is sent, so the
        // change shows on the next bind, and any exception is printed and swallowed.
        try {
            if (positon >= 0
                    && positon < this.getItemCount()
                    && getData().get(positon) != null
                    && getData().get(positon) instanceof SubscribeMessage) {
                SubscribeMessage mSubscibe = (SubscribeMessage) getItem(positon);
                if (mSubscibe.getId() == data.getId()) {
                    getData().set(positon, data);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void onRefreshItems() {
        List<ListElement> list = getData();
        if (null == list || CollectionUtil.isEmpty(list)) {
            return;
        }
        // A row is handled by at most one of two paths: a countDown object in renderInfo, or
        // otherwise a priorityGrabInfo entry in the template fill info.
        for (int i = 0; i < list.size(); i++) {
            ListElement listElement = list.get(i);
            if (null == listElement || !(listElement instanceof SubscribeMessage)) {
                continue;
            }
            SubscribeMessage subscribeMessage = (SubscribeMessage) listElement;
            if (null != subscribeMessage.renderInfo && subscribeMessage.renderInfo instanceof JsonObject) {
                JsonObject renderInfo = subscribeMessage.renderInfo.getAsJsonObject();
                JsonElement countDown = renderInfo.get("countDown");
                if (null != countDown && countDown.isJsonObject()) {
                    JsonElement priorityCargo = countDown.getAsJsonObject().get("priorityCargo");
                    if (null != priorityCargo && priorityCargo.isJsonObject()) {
                        // Hides the priority badge by editing the render info in place.
                        priorityCargo.getAsJsonObject().addProperty("show", false);
                    }
                    // The refresh event is posted even when priorityCargo is absent, as long as
                    // countDown is an object.
                    updateCargo(Long.toString(subscribeMessage.cargoId));
                    notifyItemChanged(i);
                    // Skips the fill-info path for rows already handled through render info.
                    continue;
                }
            }

            if (subscribeMessage.allowGrab != null &&
                    subscribeMessage.templateFillInfo != null &&
                    subscribeMessage.templateFillInfo.fillInfo != null) {
                Map<String, String> fillInfo = subscribeMessage.templateFillInfo.fillInfo;
                String priorityGrabInfo = fillInfo.get("priorityGrabInfo");
                if (!TextUtils.isEmpty(priorityGrabInfo)) {
                    // The stored JSON string is parsed, marked allowGrab, and written back through
                    // the parsed object's toString. An empty or unparseable value leaves the row
                    // untouched.
                    AccuratePriorityGrabTimer object = JsonUtil.fromJson(priorityGrabInfo, AccuratePriorityGrabTimer.class);
                    if (object != null) {
                        object.allowGrab = true;
                        fillInfo.put("priorityGrabInfo", object.toString());
                        notifyItemChanged(i);
                    }
                }
            }
        }
    }

    private void updateCargo(String cargoId) {
        // cargoId comes from Long.toString, so the parseLong below receives a decimal number.
        if (TextUtils.isEmpty(cargoId)) {
            return;
        }
        ListItemRefreshEvent listItemRefreshEvent = new ListItemRefreshEvent();
        listItemRefreshEvent.setCargoId(Long.parseLong(cargoId));
        // Limits the refresh to listeners for this adapter's page.
        listItemRefreshEvent.setOnlyRefreshPagename(pageName);
        EventBus.getDefault().post(listItemRefreshEvent);
    }
}
