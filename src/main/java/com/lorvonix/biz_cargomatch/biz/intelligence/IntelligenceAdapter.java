/*
 * Adapts a cargo recommendation list to RecyclerView by turning each element into a view type
 * taken from a growing list of template names. From that type it builds a title row, an empty
 * placeholder, a mini-card group or a template-driven card holder. Data enters through setData or
 * addData, which first run a filter helper; in big-card mode setData also expands the first
 * MiniCardTogetherBean into its child cards, while changeCardData in mini-card mode folds those
 * cards back into one bean. mCurrentShowIndex and mShowThreeTogetherSize record where the expanded
 * group sits and are shared by getItemViewType, changeData and removeUnlikeItem, so a removal
 * keeps that range in step. Card holders report removals, collection changes and animations back
 * through callbacks that reach the owning screen.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorvonix.biz.cargo.impl.common.detail.base.IBaseUI;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.RecommendTitleHolder;
import com.lorvonix.biz.cargomatch.common.driver.cargo.CommonCargoHolder;
import com.lorvonix.biz.cargomatch.common.list.CargoListAdapter;
import com.lorvonix.biz.cargomatch.common.list.list.BlockEmptyHolder;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.lorvonix.biz.cargomatch.common.list.list.model.MiniCardTogetherBean;
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.biz.cargomatch.ui.list.viewholder.delegate.SmartHostImpl;
import com.lorvonix.biz_cargomatch.biz.intelligence.utils.CargoShowDataHelper;
import com.lorvonix.biz_cargomatch.biz.intelligence.utils.IntelligenceDataFilterHelper;
import com.lorvonix.biz_cargomatch.ui.list.viewholder.DaVinciCommonHolder;
import com.lorvonix.biz_cargomatch.ui.list.viewholder.delegate.SmartHolderDelegator;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.util.AdjustTime;

import java.util.ArrayList;
import java.util.List;

public class IntelligenceAdapter extends CargoListAdapter {

    // 小卡片点击收藏代理
    private OnLittleCardCollectionAction mOnLittleCardCollectionAction;
    // 判断是否选择的是合并卡片数据
    private boolean hasShowThreeTogetherStatus = true;
    //  当前选择合并卡片数据位子
    private int mCurrentShowIndex = -1;
    //  合并卡片的大小
    private int mShowThreeTogetherSize = 0;
    //  是否是展示卡片
    private boolean isShowBigCard = true;
    //  当前需要移除的条目index
    private int currentShowRemoveIndex = -1;
    /**
     * Passed to each template-driven holder's delegator when that holder is created; set through
     * setForThreeScrollerHolder.
     */
    private boolean isForThreeScrollerHolder = false;
    // 已注册的模板名，viewType = 下标 + 1000
    protected List<String> templates = new ArrayList<>();

    /**
     * Implemented by the owning screen: loadMore and onDataEmpty are invoked after an item
     * removal, and onCollectionAnimation relays a card's collection animation.
     */
    public interface Callback {
        void onCollectionAnimation(int offsetX, int offsetY, Bitmap bitmap, boolean isCollection);

        void onDataEmpty();

        void loadMore();
    }

    /**
     * Handed to the host of every template-driven holder; callback may be null, and each use
     * checks it first.
     */
    IBaseUI fragment;
    Callback callback;

    public IntelligenceAdapter(String pageName, String tabName, IBaseUI fragment, Callback callback) {
        super(pageName, tabName);
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types below 1000, including the -1 returned for cards without a usable template, and
        // indexes past the registered list fall through to CommonCargoHolder.
        if (!CollectionUtil.isEmpty(templates) && viewType >= 1000) {
            int index = viewType - 1000;
            if (index < templates.size()) {
                String templateName = templates.get(index);
                if (templateName.equals("recommendTitle")) {
                    return new RecommendTitleHolder(parent);
                } else if (templateName.equals("miniCardTogether")) {
                    // Creating a group holder marks group mode as active, which removeUnlikeItem
                    // and changeData both check.
                    hasShowThreeTogetherStatus = true;
                    return new MiniCardTogetherViewHolder(parent, pageName);
                } else if (templateName.equals("emptyHolder")) {
                    return new BlockEmptyHolder(parent);
                }
                // Any other template name is rendered generically: a host carrying the template
                // name, page and UI is wrapped in a delegator whose flags are read once here, so
                // later changes to isShowBigCard or isForThreeScrollerHolder reach only holders
                // created afterwards.
                SmartHostImpl impl = new SmartHostImpl.Builder()
                        .setmContext(parent.getContext())
                        .setmTemplateName(templateName)
                        .setmPageName(pageName)
                        .setmIBaseUi(fragment)
                        .build();
                SmartHolderDelegator delegator = new SmartHolderDelegator(impl);
                delegator.setShowBigCard(isShowBigCard);
                delegator.setThreeScrollerViewHolderView(isForThreeScrollerHolder);
                delegator.setOnAction(new SmartHolderDelegator.OnAction() {
                    @Override
                    public void onSuccess(int type) {

                    }

                    @Override
                    public void onSetCurrentIndex(int type) {
                        // Only records the index; the item is removed when removeUnlikeItem is
                        // later called from outside.
                        currentShowRemoveIndex = type;
                    }

                    @Override
                    public void onCollectionAnimation(int offsetX, int offsetY, Bitmap bitmap, boolean isCollection) {
                        if (callback != null) {
                            callback.onCollectionAnimation(offsetX, offsetY, bitmap, isCollection);
                        }
                    }

                    @Override
                    public void onLittleCardSuccessCollection(boolean status) {
                        if (mOnLittleCardCollectionAction != null) {
                            mOnLittleCardCollectionAction.onSuccess(status);
                        }
                    }

                    @Override
                    public void hideOtherFloatViews() {
                        if (mOnLittleCardCollectionAction != null) {
                            mOnLittleCardCollectionAction.onDismissFloatViews();
                        }
                    }

                    @Override
                    public void removeSelfHolderFromAdapter(int index) {
                        // Records and removes at once, so the index the holder reports has to
                        // match its current position in the data list.
                        currentShowRemoveIndex = index;
                        removeUnlikeItem();
                    }
                });
                return new DaVinciCommonHolder(delegator);
            }
        }
        return new CommonCargoHolder(parent);
    }

    /**
     * 移除 currentShowRemoveIndex 对应的条目
     */
    public void removeUnlikeItem() {
        // Out-of-range indexes, including the initial -1, are ignored and fire no callback.
        if (currentShowRemoveIndex < getData().size() && currentShowRemoveIndex >= 0) {
            getData().remove(currentShowRemoveIndex);
            notifyItemRemoved(currentShowRemoveIndex);
            // 如果是显示大卡和已经有合并模式下，需要移除，则当前 当前模式不会出现，应该对合并小模型数据 进行减一次
            if (isShowBigCard && hasShowThreeTogetherStatus) {
                // Example: a group at index 1 with size 3 covers positions 1 to 3; removing 0
                // moves the group to index 0, removing 2 shrinks it to size 2, and removing 4
                // changes neither, so a later regroup in changeData picks up the right cards.
                if (currentShowRemoveIndex < mCurrentShowIndex) {
                    mCurrentShowIndex--;
                } else if (currentShowRemoveIndex < mCurrentShowIndex + mShowThreeTogetherSize) {
                    mShowThreeTogetherSize--;
                }
            }
            // loadMore is requested after every successful removal, before the empty check.
            if (null != this.callback) {
                this.callback.loadMore();
            }
            if (CollectionUtil.isEmpty(getData()) && callback != null) {
                callback.onDataEmpty();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 35 is a title row, type 100 a mini card group and type 0 an empty placeholder; each
        // registers its template name the first time it is seen.
        if (getData().get(position).getType() == 35) {
            if (!templates.contains("recommendTitle")) {
                templates.add("recommendTitle");
            }
            return templates.indexOf("recommendTitle") + 1000;
        } else if (getData().get(position).getType() == 100) {
            // 合并卡片数据 (有类型)
            // 当前展示的合并卡片数据的大小
            MiniCardTogetherBean miniCardTogetherBean = (MiniCardTogetherBean) getData().get(position);
            // Looking up a group's view type also refreshes the recorded group index and size, so
            // they follow the position the RecyclerView last asked about.
            mShowThreeTogetherSize = miniCardTogetherBean.miniCardList != null ? miniCardTogetherBean.miniCardList.size() : 0;
            mCurrentShowIndex = position;
            if (!templates.contains("miniCardTogether")) {
                templates.add("miniCardTogether");
            }
            return templates.indexOf("miniCardTogether") + 1000;
        } else if (getData().get(position).getType() == 0) {
            if (!templates.contains("emptyHolder")) {
                templates.add("emptyHolder");
            }
            return templates.indexOf("emptyHolder") + 1000;
        }
        // Any other element is cast to SubscribeMessage and resolved from its render JSON.
        return getDaVinciViewType((SubscribeMessage) getData().get(position));
    }

    @Override
    public void addData(List list) {
        // Appended pages are filtered but never expanded or regrouped, unlike setData in big-card
        // mode.
        List<ListElement> data = IntelligenceDataFilterHelper.Companion.filterDataHelper(list, pageName);
        super.addData(data);
    }

    @Override
    protected int getDaVinciViewType(SubscribeMessage item) {
        // A missing, null or non-object renderInfo yields -1, which onCreateViewHolder maps to
        // CommonCargoHolder.
        if (item.renderInfo == null || item.renderInfo.isJsonNull() || !item.renderInfo.isJsonObject()) {
            return -1;
        }
        JsonObject jsonObject;
        // In mini-card mode the mini render JSON is used when present; otherwise the full one is
        // used.
        if (!isShowBigCard && item.renderInfoMini != null && !item.renderInfoMini.isJsonNull()) {
            jsonObject = item.renderInfoMini.getAsJsonObject();
        } else {
            jsonObject = item.renderInfo.getAsJsonObject();
        }
        JsonElement templateElement = jsonObject.get("template");
        if (templateElement == null) {
            return -1;
        }
        String templateName = templateElement.getAsString();
        if (!templates.contains(templateName)) {
            templates.add(templateName);
        }
        // The JSON is changed in place: a data entry built from the item is added once, so later
        // lookups find it and skip the rebuild.
        if (!jsonObject.has("data")) {
            jsonObject.add("data", bindRequiredParameters(item));
        }
        return templates.indexOf(templateName) + 1000;
    }

    @Override
    public void setData(List list) {
        // Filtering runs first; expansion then applies only in big-card mode, so mini-card
        // regrouping happens only through changeCardData.
        List<ListElement> listElements = IntelligenceDataFilterHelper.Companion.filterDataHelper(list, pageName);
        super.setData(isShowBigCard ? changeData(hasShowThreeTogetherStatus, listElements) : listElements);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Forwarding the attach lets a group holder resume its preview state; the detach is
        // forwarded the same way.
        onResumeThreeTogether(holder, true);
        // 标题栏、空白占位、合并卡片不需要曝光，其他的都需要做曝光缓存
        if (holder instanceof RecommendTitleHolder
                || holder instanceof BlockEmptyHolder || holder instanceof MiniCardTogetherViewHolder
                || holder.getData() == null) {
            return;
        }
        // Each attach of an ordinary card builds a key from its cargo id and the adjusted time of
        // that attach.
        SubscribeMessage data = (SubscribeMessage) holder.getData();
        // 添加曝光缓存
        CargoShowDataHelper.Companion.getINSTANCE().addData(data.cargoId + "_" + AdjustTime.get());
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Runs after the base binding so the full-span layout is applied on every rebind,
        // including recycled holders.
        setStaggerLayout(holder);
    }

    /**
     * 设置标题模块和空白占位卡片样式
     *
     * @param holder
     */
    public void setStaggerLayout(RecyclerViewHolder holder) {
        boolean isEmpty = holder instanceof BlockEmptyHolder;
        // Only title and empty holders are changed; all others keep the default single-column
        // span.
        if (!(holder instanceof RecommendTitleHolder) && !isEmpty) {
            return;
        }
        if (isEmpty) {
            ((BlockEmptyHolder) holder).bindPageNameAndTabName(pageName, tabName);
        }
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Full span is set only under a staggered grid layout; with other layout managers the
        // params are left untouched.
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams staggeredLayoutParams = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
            staggeredLayoutParams.setFullSpan(true);
            holder.itemView.setLayoutParams(staggeredLayoutParams);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerViewHolder<ListElement> holder) {
        super.onViewDetachedFromWindow(holder);
        onResumeThreeTogether(holder, false);
    }

    /**
     * 小卡片预览状态生命周期管理
     *
     * @param isAttachedToWindow
     */
    public void onResumeThreeTogether(RecyclerViewHolder viewHolder, boolean isAttachedToWindow) {
        boolean isThreeTogether = viewHolder instanceof MiniCardTogetherViewHolder;
        if (isThreeTogether) {
            ((MiniCardTogetherViewHolder) viewHolder).onAttachOrDetachToWindow(isAttachedToWindow);
        }
    }

    //  小卡片类型
    public interface LittleCardModelString {
        String PRICE_LEFT = "miniCardModeA";
        String PRICE_RIGHT = "miniCardModeB";
        String DOUBLE_LINE = "miniCardModeC";
    }

    // 收藏接口回调通知
    public interface OnLittleCardCollectionAction {
        void onSuccess(boolean isFavorite);

        void onDismissFloatViews();
    }

    public void setOnLittleCardCollectionAction(OnLittleCardCollectionAction onLittleCardCollectionAction) {
        mOnLittleCardCollectionAction = onLittleCardCollectionAction;
    }

    public void setForThreeScrollerHolder(boolean forThreeScrollerHolder) {
        isForThreeScrollerHolder = forThreeScrollerHolder;
    }

    /**
     * 更新收藏状态
     *
     * @param cargoId
     */
    public void updateCollectionStatus(long cargoId) {
        if (CollectionUtil.isEmpty(getData())) {
            return;
        }
        List<ListElement> data = getData();
        // Stops at the first SubscribeMessage whose cargoId matches and whose renderInfo is a JSON
        // object with an extBottomBtns object; its collection status is set to false in the stored
        // JSON and only that row is redrawn, while a match without extBottomBtns is skipped and
        // the search goes on.
        for (int index = 0; index < data.size(); index++) {
            ListElement listElement = data.get(index);
            if (listElement instanceof SubscribeMessage) {
                SubscribeMessage bean = (SubscribeMessage) getData().get(index);
                if (bean.cargoId == cargoId && bean.renderInfo != null && bean.renderInfo instanceof JsonObject) {
                    JsonObject jsonObject = bean.renderInfo.getAsJsonObject();
                    JsonElement jsonElementBtns = jsonObject.get("extBottomBtns");
                    if (jsonElementBtns == null || !jsonElementBtns.isJsonObject()) {
                        continue;
                    }
                    JsonElement jsonElement = jsonElementBtns.getAsJsonObject().get("collection");
                    if (jsonElement != null && jsonElement.isJsonObject()) {
                        jsonElement.getAsJsonObject().addProperty("status", false);
                    }
                    // Reached even when there is no collection object, so the row is redrawn with
                    // nothing changed.
                    notifyItemChanged(index);
                    return;
                }
            }
        }
    }

    /**
     * Same effect as setShowBigCard; neither refreshes the list, so the new mode shows only after
     * the next setData, changeCardData or view type lookup.
     */
    public void setShowCardModel(boolean showBigCard) {
        isShowBigCard = showBigCard;
    }

    public boolean isShowBigCard() {
        return isShowBigCard;
    }

    public void setShowBigCard(boolean showBigCard) {
        isShowBigCard = showBigCard;
    }

    /**
     * Read by changeData to know how many cards to fold back into a group.
     */
    public int getShowThreeTogetherSize() {
        return mShowThreeTogetherSize;
    }

    /**
     * 供外部刷新调用 - 判断是否需要将数组集合组为同一类
     *
     * @param listElements
     */
    public void changeCardData(List<ListElement> listElements) {
        // The result passes through setData again, which filters it and, in big-card mode, runs
        // changeData once more.
        setData(changeData(hasShowThreeTogetherStatus, listElements));
    }

    public List<ListElement> changeData(boolean hasShowThreeTogetherStatus, List<ListElement> data) {
        // Returns the given list itself, not a copy, when grouping is off or the list is empty.
        if (!hasShowThreeTogetherStatus) {
            return data;
        }
        List<ListElement> changeData = new ArrayList<>(data);
        if (CollectionUtil.isEmpty(data)) {
            return data;
        }
        for (int i = 0; i < data.size(); i++) {
            // Only the first group bean is expanded, and its children replace it at the same
            // position; for example [A, M{x, y, z}, B] becomes [A, x, y, z, B] with index 1 and
            // size 3 recorded.
            if (isShowBigCard) {
                if (data.get(i) instanceof MiniCardTogetherBean) {
                    this.hasShowThreeTogetherStatus = true;
                    // 选择的是合并之后的卡片数据
                    mCurrentShowIndex = i;
                    MiniCardTogetherBean miniCardTogetherBean = (MiniCardTogetherBean) data.get(i);
                    mShowThreeTogetherSize = miniCardTogetherBean.miniCardList != null ? miniCardTogetherBean.miniCardList.size() : 0;
                    changeData.remove(i);
                    // A group with no children returns the original list with the bean still in
                    // place and size recorded as 0.
                    if (CollectionUtil.isEmpty(miniCardTogetherBean.getMiniCardList())) {
                        return data;
                    }
                    List<MiniCardTogetherBean.DataItem> miniCardList = miniCardTogetherBean.miniCardList;
                    // Inserting backwards at the same index keeps the children in their original
                    // order.
                    for (int y = miniCardList.size() - 1; y >= 0; y--) {
                        changeData.add(i, miniCardList.get(y).data);
                    }
                    break;
                }
            } else {
                // 已经是合并在里面的不再进行合并
                if (containsMiniCardData(data)) {
                    return data;
                }
                // Regroups the cards recorded by the last expansion. Example: with index 1 and
                // size 3, [A, x, y, z, B] becomes [A, M{x, y, z}, B]; grouping stops at the list end
                // or at the first card that is not a SubscribeMessage.
                if (i == mCurrentShowIndex) {
                    int size = getShowThreeTogetherSize();
                    List<MiniCardTogetherBean.DataItem> subscribeMessages = new ArrayList<>();
                    // Removing at i each time works because reads come from the unchanged data
                    // list while changeData shifts left after each removal.
                    for (int y = 0; y < size; y++) {
                        if (i + y < data.size() && data.get(i + y) instanceof SubscribeMessage) {
                            MiniCardTogetherBean.DataItem dataItem = new MiniCardTogetherBean.DataItem();
                            dataItem.data = (SubscribeMessage) data.get(i + y);
                            dataItem.type = 1;
                            subscribeMessages.add(dataItem);
                            changeData.remove(i);
                        } else {
                            break;
                        }
                    }
                    MiniCardTogetherBean miniCardTogetherBean = new MiniCardTogetherBean();
                    miniCardTogetherBean.miniCardList = subscribeMessages;
                    // A bean is inserted even when no card qualified, giving a group with an empty
                    // list.
                    changeData.add(i, miniCardTogetherBean);
                    break;
                }
            }
        }
        return changeData;
    }

    public boolean containsMiniCardData(List<ListElement> data) {
        // True as soon as any element is a MiniCardTogetherBean; empty input gives false.
        if (CollectionUtil.isEmpty(data)) {
            return false;
        }
        for (ListElement listElement : data) {
            if (listElement instanceof MiniCardTogetherBean) {
                return true;
            }
        }
        return false;
    }

}
