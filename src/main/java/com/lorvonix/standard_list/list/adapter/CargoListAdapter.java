/*
 * Backs a RecyclerView of ListElement items: each item is mapped to a view type, a holder is built
 * for that type, and the adapter's page names, config and reporter are pushed into cargo holders
 * on every bind. Messages carrying a renderInfo template get view types from VIEW_TYPE_OFFSET
 * upward, assigned in order of first sight in getItemViewType and looked up again in
 * onCreateViewHolder, while types at or above the CardMapUtil offset get holders from the
 * registered card. Every setData, insert and change restarts the ListAheadReleaseHelper countdown
 * on a copy of the data, and attach and detach drive exposure callbacks for a fixed set of view
 * types. Sticky block titles and countdown refreshes through EventBus are served here as well.
 */
package com.lorvonix.standard_list.list.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.report.list.OnItemViewObserver;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.standard_list.list.MBCMCCommonListConfig;
import com.lorvonix.standard_list.list.interfaces.CardMapUtil;
import com.lorvonix.standard_list.list.interfaces.ICardConnect;
import com.lorvonix.biz.cargomatch.common.list.list.OnItemShowObserver;
import com.lorvonix.biz.cargomatch.common.list.list.model.ItemBlockEmpty;
import com.lorvonix.biz.cargomatch.common.list.list.model.ItemBlockTitle;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.mb.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.biz.cargomatch.common.list.list.StickHeaderItemDecoration;
import com.lorvonix.standard_list.list.viewholder.BlockTitleHolder;
import com.lorvonix.standard_list.list.viewholder.CargoHolder;
import com.lorvonix.standard_list.list.viewholder.DaVinciCargoHolder;
import com.lorvonix.biz.cargomatch.common.itemrefresh.ListItemRefreshEvent;
import com.mb.cargomatch.common.list.itemrefresh.util.ListAheadReleaseHelper;
import com.lorvonix.biz.cargomatch.reporter.ItemReporter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CargoListAdapter extends RecyclerViewAdapter<ListElement> implements StickHeaderItemDecoration.IStickerHeaderDecoration {
    public static final String TAG = "com.lorvonix.biz.cargo.impl.common.cargo.CargoListAdapter";
    /**
     * Base for template view types: the first distinct template gets 1000, the next 1001, and so
     * on.
     */
    protected static final int VIEW_TYPE_OFFSET = 1000;
    protected static final String KEY_TEMPLATE = "template";
    protected static final String KEY_DATA = "data";
    /**
     * Passed as is to each CargoHolder on bind; stays -1 until setSwipeDelete is called.
     */
    private int mIsSwipeDeleteEnable = -1;
    /**
     * Width ratio handed to every new DaVinciCargoHolder; stays -1 until setWidthRatio is called.
     */
    private float mWidthRatio = -1f;
    /**
     * Last position reported by a holder click, or -1 before any click.
     */
    private int mPosition = -1;
    protected ItemReporter mReporter;
    /**
     * Template names in order of first appearance; a name's index plus VIEW_TYPE_OFFSET is its
     * view type. Entries are only appended here, so a template keeps the same view type for the
     * adapter's life.
     */
    protected List<String> templates = new ArrayList<>();
    protected String pageName;
    protected String tabName;
    protected MBCMCCommonListConfig mConfig;
    /**
     * Selects the page name put on refresh events: "zeroPosition" when true, otherwise pageName.
     */
    protected boolean isZeroGoodsHolderUse = false;

    //货源访问的溯源入口double check,DataSync字段
    public String accessBusinessParty = null;

    //点击明货时不需要做挂起效果
    public boolean clickIgnoreGray = false;

    public boolean isZeroGoodsHolderUse() {
        return isZeroGoodsHolderUse;
    }

    public void setZeroGoodsHolderUse(boolean zeroGoodsHolderUse) {
        isZeroGoodsHolderUse = zeroGoodsHolderUse;
    }

    public CargoListAdapter(String pageName, String tabName) {
        setPageNameAndTabName(pageName, tabName);
    }

    public void setPageNameAndTabName(String pageName, String tabName) {
        this.pageName = pageName;
        this.tabName = tabName;
    }

    public int getmPosition() {
        return mPosition;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    @Override
    public int getItemViewType(int position) {
        ListElement listElement = getItem(position);
        // Types 0 and 2 may be remapped: a message with a template returns its template view type,
        // otherwise the item is checked for the two empty-item variants 109 and 110; every other
        // type passes through unchanged.
        switch (listElement.getType()) {
            case 2:
                SubscribeMessage subscribeMessage = ((SubscribeMessage) listElement);
                int davinciType = getDaVinciViewType(subscribeMessage);
                if (davinciType > 0) {
                    return davinciType;
                }
                // no DaVinci template: handled like an empty item
            case 0:
                ItemBlockEmpty itemEmpty = ((ItemBlockEmpty) listElement);
                if (itemEmpty.isNewEmptyNoUpdateItem()) {
                    return 109;
                } else if (itemEmpty.isNewEmptyUpdatedItem()) {
                    return 110;
                } else {
                    return listElement.getType();
                }
            // 这后面的类型就是LIst_type，不需要经转换了。
            default:
                return listElement.getType();
        }
    }

    /**
     * Registers the template on first sight and returns its view type, e.g. templates "a" and "b"
     * seen in that order give 1000 and 1001, and "a" again gives 1000. Returns -1 when renderInfo
     * is absent, not an object or has no template key. RecyclerView asks for a view type before
     * creating a holder, so this registration happens before onCreateViewHolder looks the template
     * up.
     */
    protected int getDaVinciViewType(SubscribeMessage subscribeMessage) {
        if (subscribeMessage.renderInfo != null && subscribeMessage.renderInfo.isJsonObject()) {
            JsonObject info = subscribeMessage.renderInfo.getAsJsonObject();
            JsonElement templateElement = info.get(KEY_TEMPLATE);
            if (templateElement != null) {
                // A template value that is not a JSON primitive makes getAsString throw.
                String template = templateElement.getAsString();
                if (!templates.contains(template)) {
                    templates.add(template);
                }
                // The data block is built from the message fields only once; renderInfo is changed
                // in place, so later calls find it already present.
                if (!info.has(KEY_DATA)) {
                    info.add(KEY_DATA, bindRequiredParameters(subscribeMessage));
                }
                return VIEW_TYPE_OFFSET + templates.indexOf(template);
            }
        }
        return -1;
    }

    /**
     * Collects the message fields and the adapter's page and tab names into one object for the
     * template. Null values are stored as JsonNull, and lists and objects become JSON trees by
     * serializing and parsing them through JsonUtil.
     */
    protected JsonObject bindRequiredParameters(SubscribeMessage subscribeMessage) {
        JsonObject result = new JsonObject();
        result.addProperty("interruptableCargoType", subscribeMessage.interruptableCargoType);
        result.addProperty("virtualContactCargo", subscribeMessage.virtualContactCargo);
        result.addProperty("cargoUserId", subscribeMessage.cargoUserId);
        result.addProperty("cargoId", subscribeMessage.cargoId);
        result.addProperty("privilegeCheck", subscribeMessage.privilegeCheck);
        result.addProperty("securedTran", subscribeMessage.securedTran);
        result.add("tags", subscribeMessage.tags == null ? null : JsonUtil.fromJson(JsonUtil.toJson(subscribeMessage.tags), JsonArray.class));
        result.add("blockWindow", subscribeMessage.blockWindow == null ? null : JsonUtil.fromJson(JsonUtil.toJson(subscribeMessage.blockWindow), JsonObject.class));
        result.add("hitScenes", subscribeMessage.hitScenes == null ? null : JsonUtil.fromJson(JsonUtil.toJson(subscribeMessage.hitScenes), JsonObject.class));
        result.addProperty("pageName", pageName);
        result.addProperty("tabName", tabName);
        result.addProperty("floorName", subscribeMessage.floorName);

        // allowGrab is wrapped in a JsonPrimitive only when set, so an unset value appears as
        // JsonNull rather than as a default.
        result.add("allowGrab", subscribeMessage.allowGrab == null ? null : new JsonPrimitive(subscribeMessage.allowGrab));
        result.addProperty("trackInfo", subscribeMessage.trackInfo);

        result.add("telephoneList", subscribeMessage.telephoneList == null ? null : JsonUtil.fromJson(JsonUtil.toJson(subscribeMessage.telephoneList), JsonArray.class));
        return result;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Card types are tested first, so any view type at or above the card offset is read as an
        // index into the card key list, reversing the offset the deserializer adds; a template
        // type reaching that offset would also be routed here.
        if (viewType >= CardMapUtil.INSTANCE.getOffset()) {
            String type = CardMapUtil.INSTANCE.getListMapKey().get(viewType - CardMapUtil.INSTANCE.getOffset());
            ICardConnect card = (ICardConnect) CardMapUtil.INSTANCE.getMap().get(type);
            // The key's map entry must exist and implement ICardConnect, or the lookup or the cast
            // fails.
            return card.createHolder().getHolder(parent);
        }

        if (viewType >= VIEW_TYPE_OFFSET) {
            String template = templates.get(viewType - VIEW_TYPE_OFFSET);
            if (parent instanceof RecyclerView) {
                RecyclerView rv = (RecyclerView) parent;
                // Each template type gets its own recycled pool of up to 10 holders, more than the
                // RecyclerView default of 5, so more template views are reused before new ones are
                // created.
                rv.getRecycledViewPool().setMaxRecycledViews(viewType, 10);
            }
            return new DaVinciCargoHolder(parent, template, mWidthRatio);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // Cargo holders receive the swipe setting, reporter, page names, config and a fresh
        // listener on every bind, so values set on the adapter after creation reach holders when
        // they are next bound.
        if (holder instanceof CargoHolder) {
            CargoHolder newHolder = (CargoHolder) holder;
            newHolder.setSwipeDelete(mIsSwipeDeleteEnable);
            newHolder.setItemReporter(mReporter);
            newHolder.bindPageNameAndTabName(pageName, tabName);
            newHolder.setConfig(mConfig);
            newHolder.setItemListener(new CargoHolder.OnItemListener() {
                @Override
                public void onItemRefresh() {
                    // A holder's refresh request rescans every item in the adapter, not only the
                    // holder's own.
                    CargoListAdapter.this.onRefreshItems();
                }

                @Override
                public void setItemClick(int postion) {
                    // Stores the clicked position so getmPosition can report it later.
                    CargoListAdapter.this.setmPosition(postion);
                }
            });

            if (holder instanceof DaVinciCargoHolder) {
                DaVinciCargoHolder newHolder2 = (DaVinciCargoHolder) holder;
                newHolder2.setNoInterestListener(new DaVinciCargoHolder.NoInterestListener() {
                    @Override
                    public void onListRemoveGroup(String groupId) {
                    }
                });
                // The adapter-wide clickIgnoreGray flag is copied onto the holder at each bind, so
                // a change applies as items are rebound.
                newHolder2.clickShouldIgnoreGray = clickIgnoreGray;
            }
        }
        // Data is set for every holder type, after the cargo-specific setup above.
        holder.setData(getItem(position));
    }

    public void setItemReporter(ItemReporter reporter) {
        mReporter = reporter;
    }

    public void setConfig(MBCMCCommonListConfig config){
        mConfig = config;
    }

    @Override
    public void setData(List<ListElement> data) {
        super.setData(data);
        // Each data change restarts the countdown for this page with a fresh copy of the list.
        ListAheadReleaseHelper.INSTANCE.startCountDown(pageName, getDataCopy());
    }

    @Override
    public void insert(int position, List<? extends ListElement> list) {
        super.insert(position, list);
        ListAheadReleaseHelper.INSTANCE.startCountDown(pageName, getDataCopy());
    }

    @Override
    public void insert(int position, ListElement element) {
        super.insert(position, element);
        ListAheadReleaseHelper.INSTANCE.startCountDown(pageName, getDataCopy());
    }

    @Override
    public void change(int position, ListElement element) {
        super.change(position, element);
        ListAheadReleaseHelper.INSTANCE.startCountDown(pageName, getDataCopy());
    }

    @Override
    public void addData(List<ListElement> data) {
        // A null list is ignored rather than passed on.
        if (data == null) {
            return;
        }
        appendData(data);
    }

    /**
     * Inserts the items at the top in their given order: for [a, b] it calls insert(0, a) then
     * insert(1, b), giving [a, b, old items...]. Each call goes through the insert override, so
     * the countdown restarts once per item.
     */
    public void addDataItem(List<ListElement> data) {
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            insert(i, data.get(i));
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerViewHolder<ListElement> holder) {
        // Item-view observers are notified on every attach, before and regardless of the exposure
        // flag.
        if (holder instanceof OnItemViewObserver) {
            ((OnItemViewObserver) holder).onItemView();
        }

        if (!isWillLogViewExposed()) {
            return;
        }

        int viewType = holder.getItemViewType();
        // Only these view types, plus every template type, report exposure; onDetached checks the
        // same set, and the two lists must change together so each attach has a matching detach.
        if (viewType == 2
                || viewType == 3
                || viewType == 4
                || viewType == 17
                || viewType == 18
                || viewType == 37
                || viewType == 78
                || viewType >= VIEW_TYPE_OFFSET
                || viewType == 125
                || viewType == 150
        ) {
            if (holder instanceof OnItemShowObserver) {
                ((OnItemShowObserver) holder).onViewAttached();
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerViewHolder<ListElement> holder) {
        // Base detach handling runs first, then the exposure callback.
        super.onViewDetachedFromWindow(holder);
        onDetached(holder);
    }

    /**
     * Also callable directly; it ends exposure for the same view types that attach starts it for,
     * and does nothing while exposure logging is off.
     */
    public void onDetached(RecyclerViewHolder holder) {
        if (!isWillLogViewExposed()) {
            return;
        }

        int viewType = holder.getItemViewType();
        if (viewType == 2
                || viewType == 3
                || viewType == 4
                || viewType == 17
                || viewType == 18
                || viewType == 37
                || viewType == 78
                || viewType >= VIEW_TYPE_OFFSET
                || viewType == 125
                || viewType == 150) {
            if (holder instanceof OnItemShowObserver) {
                ((OnItemShowObserver) holder).onViewDettached();
            }
        }
    }

    /**
     * Unlike attach, this skips the flag and view-type checks and casts directly, so the holder
     * must implement OnItemShowObserver.
     */
    public void onAttached(RecyclerViewHolder holder) {
        ((OnItemShowObserver) holder).onViewAttached();
    }

    @Override
    public boolean isHeaderPosition(int position) {
        // Out-of-range positions are never headers; in range, only view type 1 counts.
        if (position < 0 || position >= getData().size()) {
            return false;
        } else {
            if (getItemViewType(position) == 1) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public boolean isBeenDecorated(int recyclerViewTopItemPos, int currentPos) {
        // todo 这里没想好应该如何处理
        // 可能需要考虑recyclerview的viewtype什么的。
        return false;
    }

    @Override
    public boolean hasStickHeader(int position) {
        // A position has a sticky header when its element carries a non-empty block title.
        if (position < 0 || position >= getData().size()) {
            return false;
        } else {
            ListElement header = getData().get(position);
            if (StringUtil.isEmpty(header.getBlockTitle())) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int getHeaderViewTag(int top, RecyclerView parent) {
        if (top < 0 || top >= getData().size()) {
            return -1;
        } else {
            ListElement header = getData().get(top);
            // The block title index serves as the tag for the decoration; -1 marks a position
            // outside the list.
            return header.getBlockTitleIndex();
        }
    }

    @Override
    public View getHeaderView(int top, int tag, RecyclerView parent) {
        // A new holder is built on each call; its data is filled only when the top element is a
        // title item, otherwise the view is returned without data.
        BlockTitleHolder holder = new BlockTitleHolder(parent, pageName);
        if (top >= 0 && top < getData().size() && getData().get(top) instanceof ItemBlockTitle) {
            holder.setData((ItemBlockTitle) getData().get(top));
        }
        return holder.getView();
    }

    @Override
    public void setHeaderView(int top, int tag, RecyclerView parent, View stickerView) {
        if (top < 0 || top >= getData().size()) {
            return;
        } else {
            // Reuses the existing sticky view and changes only its title text, whatever the
            // element type at that position.
            BlockTitleHolder holder = new BlockTitleHolder(stickerView, pageName);
            ListElement header = getData().get(top);
            holder.setTitle(header.getBlockTitle());

        }
    }

    /**
     * On by default; when off, the exposure callbacks on attach and detach are skipped.
     */
    protected boolean willLogViewExposed = true;

    public boolean isWillLogViewExposed() {
        return willLogViewExposed;
    }

    public void setWillLogViewExposed(boolean willLog) {
        this.willLogViewExposed = willLog;
    }

    /**
     * Walks all items and, for each message whose renderInfo has a countDown object, hides its
     * priorityCargo block by setting show to false, posts a refresh event for the cargo and
     * redraws that position. A message with countDown but no priorityCargo object is still
     * refreshed and redrawn.
     */
    public void onRefreshItems() {
        List<ListElement> items = getData();
        if (CollectionUtil.isEmpty(items)) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            ListElement element = items.get(i);
            if (element instanceof SubscribeMessage) {
                SubscribeMessage subscribeMessage = (SubscribeMessage) element;

                JsonElement renderInfo = subscribeMessage.renderInfo;
                if (renderInfo instanceof JsonObject) {
                    JsonObject jsonInfo = ((JsonObject) renderInfo).getAsJsonObject();
                    JsonElement countDownJson = jsonInfo.get("countDown");
                    if (countDownJson == null || !countDownJson.isJsonObject()) {
                        continue;
                    }
                    JsonObject countDownInfo = countDownJson.getAsJsonObject();
                    JsonElement priorityCons = countDownInfo.get("priorityCargo");
                    if (priorityCons != null && priorityCons.isJsonObject()) {
                        priorityCons.getAsJsonObject().addProperty("show", false);
                    }
                    // The id goes out as a string and is parsed back to a long in updateCargo, so
                    // it stays numeric on this path.
                    updateCargo(Long.toString(subscribeMessage.cargoId));
                    notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * Posts one refresh event for the cargo on the default EventBus, limited to one page name; a
     * non-numeric id would make parseLong throw.
     */
    private void updateCargo(String cargoId) {
        if (TextUtils.isEmpty(cargoId)) {
            return;
        }
        ListItemRefreshEvent event = new ListItemRefreshEvent();
        event.setCargoId(Long.parseLong(cargoId));
        if (isZeroGoodsHolderUse()) {
            event.setOnlyRefreshPagename("zeroPosition");
        } else {
            event.setOnlyRefreshPagename(pageName);
        }
        EventBus.getDefault().post(event);
    }

    public void setSwipeDelete(int isSwipeDeleteEnable) {
        this.mIsSwipeDeleteEnable = isSwipeDeleteEnable;
    }

    public void setWidthRatio(float mWidthRatio) {
        this.mWidthRatio = mWidthRatio;
    }

    /**
     * Removes only the first message whose id, as a string, equals the given value, and notifies
     * the removal at that index; with no match the index stays -1 and nothing changes.
     */
    public void removeCurrentNeedDeleteItem(String emptyCargoId) {
        int targetIndex = -1;

        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i) instanceof SubscribeMessage && TextUtils.equals(String.valueOf(((SubscribeMessage) getData().get(i)).getId()), emptyCargoId)) {
                targetIndex = i;
                break;
            }
        }

        // 找到一个就删一个
        if (targetIndex < getData().size() && targetIndex >= 0) {
            getData().remove(targetIndex);
            notifyItemRemoved(targetIndex);
        }
    }

}
