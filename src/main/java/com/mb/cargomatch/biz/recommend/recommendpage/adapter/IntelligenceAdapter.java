/*
 * Adapts recommendation list elements to view holders by giving each template name an index in the
 * templates list, with view type equal to that index plus 1000. getItemViewType maps known element
 * types to fixed template names and sends all other elements to getDaVinciViewType, which reads
 * the template from the message's render JSON. onCreateViewHolder reverses the mapping to pick a
 * holder, and builds a DaVinciCommonHolder for any template it doesn't name. setData and addData
 * pass data through IntelligenceDataFilterHelper first. Swipe removal goes through
 * currentShowRemoveIndex: delegator callbacks set it, and removeUnlikeItem consumes and resets it.
 */
package com.mb.cargomatch.biz.recommend.recommendpage.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorvonix.biz_cargomatch.biz.intelligence.utils.CargoShowDataHelper;
import com.mb.cargomatch.biz.recommend.recommendpage.helper.IntelligenceDataFilterHelper;
import com.mb.cargomatch.biz.search.subscribe.impl.holder.RecommendTitleHolder;
import com.mb.cargomatch.common.list.CargoListAdapter;
import com.lorvonix.biz.cargomatch.common.list.list.BlockEmptyHolder;
import com.mb.cargomatch.common.list.list.holder.TJFloatAdHolder;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.mb.cargomatch.common.list.list.model.SubscribeMessage;
import com.mb.cargomatch.common.list.list.tj.common.CommonDaVinciHolder;
import com.mb.cargomatch.common.list.view.SmartDaVinciView;
import com.mb.cargomatch.common.list.viewholder.CommonCargoHolder;
import com.mb.cargomatch.common.list.viewholder.DaVinciCommonEmptyHolder;
import com.mb.cargomatch.common.list.viewholder.EmptyAuthHolder;
import com.mb.cargomatch.common.list.viewholder.NewStyleEmptyAuthHolder;
import com.mb.cargomatch.common.list.viewholder.ZeroGoodsHolder;
import com.lorvonix.biz.cargomatch.ui.list.viewholder.delegate.SmartHostImpl;
import com.mb.cargomatch.common.ui.components.list.viewholder.DaVinciCommonHolder;
import com.mb.cargomatch.common.ui.components.list.viewholder.delegate.SmartHolderDelegator;
import com.lorvonix.biz.cargo.impl.common.detail.base.IBaseUI;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.util.AdjustTime;

import java.util.ArrayList;
import java.util.List;

public class IntelligenceAdapter extends CargoListAdapter {

    /**
     * Index of the item waiting to be removed; -1 means none is pending.
     */
    private int currentShowRemoveIndex = -1;
    Callback callback;
    /**
     * Decides between renderInfo and renderInfoMini in getDaVinciViewType and is handed to each
     * new delegator. A change only affects view types computed and holders created after it.
     */
    private boolean isShowBigCard = true;
    IBaseUI fragment;
    private int mCurrentShowIndex = -1;
    private OnLittleCardCollectionAction mOnLittleCardCollectionAction;

    public void setOnLittleCardCollectionAction(OnLittleCardCollectionAction listener) {
        mOnLittleCardCollectionAction = listener;
    }

    public IntelligenceAdapter(String uploadPageName, String tabName, IBaseUI fragment, Callback callback) {
        super(uploadPageName, tabName);
        this.fragment = fragment;
        this.callback = callback;

    }

    /**
     * Template names whose list index plus 1000 is the view type. Names are only ever appended
     * here, so a template keeps the same view type for the adapter's lifetime.
     */
    protected List<String> templates = new ArrayList<>();


    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type below 1000 or past the end of the list, such as the -1 from
        // getDaVinciViewType when no template exists, falls back to a CommonCargoHolder.
        if (CollectionUtil.isEmpty(templates) || viewType < 1000 || viewType - 1000 >= templates.size()) {
            return new CommonCargoHolder(parent);
        }
        // For example, with templates ["recommendTitle", "emptyHolder"], view type 1001 resolves
        // to "emptyHolder".
        String template = templates.get(viewType - 1000);

        if (template.equals("recommendTitle")) {
            return new RecommendTitleHolder(parent);
        }else if(template.equals("emptyHolder")){
            return new BlockEmptyHolder(parent);
        }else if(template.equals("verifyHolder")) {
            //货源匹配认证卡片
            return new EmptyAuthHolder(parent, pageName);
        }else if (template.equals("newStyleVerifyHolder")) {
            //货源匹配优化认证卡片
            return new NewStyleEmptyAuthHolder(parent, pageName);
        }else if (template.equals("commonEmptyHolder")) {
            //货源泛推列表为空
            return new DaVinciCommonEmptyHolder(parent, pageName);
        }else if (TextUtils.equals(template, "floatAdHolder")) {
            return new TJFloatAdHolder(parent, pageName);
        }else if (TextUtils.equals(template, "ZeroGoodsHolder")) {
            return new ZeroGoodsHolder(parent, pageName);
        }else if (TextUtils.equals(template, "commonDavinciComponent")) {
            return new CommonDaVinciHolder(parent);
        } else {
            // Keeps up to 10 recycled holders of this dynamic template type in the shared pool.
            // This only happens when the parent really is a RecyclerView.
            if (parent instanceof RecyclerView) {
                RecyclerView recyclerView = (RecyclerView) parent;
                recyclerView.getRecycledViewPool().setMaxRecycledViews(
                        viewType,
                        10);
            }
            // The host carries the context, template name, page name and fragment that the dynamic
            // holder renders with.
            SmartHostImpl smartHost = new SmartHostImpl.Builder()
                    .setmContext(parent.getContext())
                    .setmTemplateName(template)
                    .setmPageName(pageName)
                    .setmIBaseUi(fragment)
                    .build();
            SmartHolderDelegator delegator = new SmartHolderDelegator(smartHost);
            delegator.setShowBigCard(isShowBigCard);
            delegator.setOnAction(new SmartHolderDelegator.OnAction() {
                @Override
                public void onSuccess(int position) {
                }

                @Override
                public void onSetCurrentIndex(int index) {
                    // Records which item a later removeUnlikeItem call should drop.
                    currentShowRemoveIndex = index;
                }

                @Override
                public void onUpdateSlideCard(int position, SmartDaVinciView view) {
                    // Rebinds the row, then resets the card's swipe state.
                    notifyItemChanged(position);
                    view.setResetSwipe("swipe");
                }

                @Override
                public void onCollectionAnimation(int opCode, int position, Bitmap bit, boolean status) {
                    if (callback != null) {
                        callback.onCollectionAnimation(opCode, position, bit, status);
                    }
                }

                @Override
                public void onLittleCardSuccessCollection(boolean isCollection) {
                    if (mOnLittleCardCollectionAction != null) {
                        mOnLittleCardCollectionAction.onSuccess(isCollection);
                    }
                }

                @Override
                public void hideOtherFloatViews() {
                    if (mOnLittleCardCollectionAction != null) {
                        mOnLittleCardCollectionAction.onDismissFloatViews();
                    }
                }

                @Override
                public void removeSelfHolderFromAdapter(int removePosition) {
                    // Sets the pending index and removes it at once, which also triggers loadMore
                    // and, if needed, onDataEmpty.
                    currentShowRemoveIndex = removePosition;
                    removeUnlikeItem();
                }
            });
            DaVinciCommonHolder viewholder = new DaVinciCommonHolder(delegator);
            // mlHelper comes from the parent adapter and is shared by every dynamic holder.
            viewholder.setMlHelper(mlHelper);
            return viewholder;
        }


    }

    @Override
    public int getItemViewType(int position) {
        // Each branch maps a fixed element type to a fixed template name and registers the name
        // the first time it is seen. For example, the first type-35 element, with templates empty,
        // gets index 0 and view type 1000.
        if (getData().get(position).getType() == 35) {
            if(!templates.contains("recommendTitle")){
                templates.add("recommendTitle");
            }
            return templates.indexOf("recommendTitle")+1000;

        }else if (getData().get(position).getType() == 0){
            if(!templates.contains("emptyHolder")){
                templates.add("emptyHolder");
            }
            return templates.indexOf("emptyHolder")+1000;
        }else if (getData().get(position).getType() == 115){
            if(!templates.contains("verifyHolder")){
                templates.add("verifyHolder");
            }
            return templates.indexOf("verifyHolder")+1000;
        }else if (getData().get(position).getType() == 138){
            //货源匹配优化认证卡片
            if(!templates.contains("newStyleVerifyHolder")){
                templates.add("newStyleVerifyHolder");
            }
            return templates.indexOf("newStyleVerifyHolder")+1000;
        }else if (getData().get(position).getType() == 139){
            //货源泛推列表为空卡片
            if(!templates.contains("commonEmptyHolder")){
                templates.add("commonEmptyHolder");
            }
            return templates.indexOf("commonEmptyHolder")+1000;
        } else if (getData().get(position).getType() == 149){
            if(!templates.contains("floatAdHolder")){
                templates.add("floatAdHolder");
            }
            return templates.indexOf("floatAdHolder")+1000;
        } else if (getData().get(position).getType() == 150){
            if(!templates.contains("ZeroGoodsHolder")){
                templates.add("ZeroGoodsHolder");
            }
            return templates.indexOf("ZeroGoodsHolder")+1000;
        }  else if (getData().get(position).getType() == 999){
            if(!templates.contains("commonDavinciComponent")){
                templates.add("commonDavinciComponent");
            }
            return templates.indexOf("commonDavinciComponent")+1000;
        }
        else {
            // Every element whose type isn't listed above must be a SubscribeMessage, or this cast
            // throws.
            return getDaVinciViewType((SubscribeMessage) getData().get(position));
        }
    }

    @Override
    public void addData(List<ListElement> data) {
        // Filtering happens before the parent adds the rows, so filtered-out elements never get a
        // position.
        List<ListElement> data1 = IntelligenceDataFilterHelper.Companion.filterDataHelper(data, pageName);
        super.addData(data1);
    }

    @Override
    protected int getDaVinciViewType(SubscribeMessage subscribeMessage) {
        // Returns -1 when renderInfo is missing, JSON null or not an object, or when it has no
        // "template" field.
        if (subscribeMessage.renderInfo != null && !subscribeMessage.renderInfo.isJsonNull() && subscribeMessage.renderInfo.isJsonObject()) {
            // The mini render object is used only when big cards are off and renderInfoMini is
            // present and non-null; otherwise renderInfo is used.
            JsonObject jsonObject = (!isShowBigCard && subscribeMessage.renderInfoMini != null && !subscribeMessage.renderInfoMini.isJsonNull()) ? subscribeMessage.renderInfoMini.getAsJsonObject() : subscribeMessage.renderInfo.getAsJsonObject();
            JsonElement jsonTemplate = jsonObject.get("template");
            if (jsonTemplate != null) {
                String template = jsonTemplate.getAsString();
                if (!templates.contains(template)) {
                    templates.add(template);
                }
                // Fills a missing "data" field in place on the message's own JSON object, so later
                // calls find it already set.
                if (!jsonObject.has("data")) {
                    jsonObject.add("data", bindRequiredParameters(subscribeMessage));
                }
                return templates.indexOf(template) + 1000;
            } else {
                return -1;
            }
        } else {
            return -1;
        }
    }

    /**
     * onCollectionAnimation is forwarded from dynamic holders; loadMore and onDataEmpty are raised
     * by removeUnlikeItem.
     */
    public interface Callback {
        void onCollectionAnimation(int opCode, int position, Bitmap bit, boolean status);
        void loadMore();
        void onDataEmpty();
    }

    //模板UI Model字段
    public interface LittleCardModelString {
        //缩小词模板
        String PRICE_LEFT = "miniCardModeA";//左价格
        String PRICE_RIGHT = "miniCardModeB";//右价格
        String DOUBLE_LINE = "miniCardModeC";//上下两行
    }

    /**
     * Receives little-card collection results and requests to dismiss float views, both forwarded
     * from the delegator.
     */
    public interface OnLittleCardCollectionAction {
        void onSuccess(boolean isCollection);

        void onDismissFloatViews();
    }

    @Override
    public void setData(List<ListElement> data) {
        List<ListElement> list = data;
        // A null list becomes an empty one, so the filter and the parent always receive a list.
        if (list == null) {
            list = new ArrayList<>();
        }
        List<ListElement> data1 = IntelligenceDataFilterHelper.Companion.filterDataHelper(list, pageName);
        super.setData(data1);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerViewHolder<ListElement> holder) {
        super.onViewAttachedToWindow(holder);
        // 记录货源曝光
        if (!(((Object) holder) instanceof RecommendTitleHolder) && !(holder instanceof BlockEmptyHolder) &&
                !(((Object) holder) instanceof NewStyleEmptyAuthHolder) && !(((Object) holder) instanceof EmptyAuthHolder)) {
            if(holder.getData() instanceof SubscribeMessage) {
                SubscribeMessage subscribeMessage = (SubscribeMessage) holder.getData();
                CargoShowDataHelper.Companion.getINSTANCE().addData(subscribeMessage.cargoId + "_" + AdjustTime.get());
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // After the normal bind, BlockEmptyHolder also needs the page and tab names.
        if (holder instanceof BlockEmptyHolder) {
            ((BlockEmptyHolder)holder).bindPageNameAndTabName(pageName, tabName);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerViewHolder<ListElement> holder) {
        super.onViewDetachedFromWindow(holder);
    }

    public void removeUnlikeItem() {
        // The bounds check ignores the -1 "none" value and any index made stale by a data change.
        if (currentShowRemoveIndex < getData().size() && currentShowRemoveIndex >= 0) {
            // Removing from the backing list before notifyItemRemoved keeps positions consistent
            // for the removal animation.
            getData().remove(currentShowRemoveIndex);
            notifyItemRemoved(currentShowRemoveIndex);
            if (callback != null) {
                // loadMore is requested after every successful removal; onDataEmpty is added only
                // when the list becomes empty.
                callback.loadMore();
            }
            if(CollectionUtil.isEmpty(getData())){
                if (callback != null) {
                    callback.onDataEmpty();
                }
            }
            // Reset so a repeated call removes nothing.
            currentShowRemoveIndex = -1;
        }
    }

    /**
     * Finds the first SubscribeMessage with this cargoId whose renderInfo holds an extBottomBtns
     * object. It sets collection.status to false when collection is an object, refreshes that row
     * and stops. A match without extBottomBtns is skipped and scanning continues.
     */
    public void updateCollectionStatus(long cargoIdLong) {
        if (CollectionUtil.isEmpty(getData())) return;
        List<ListElement> data = getData();
        for (int i = 0; i < data.size(); i++) {
            ListElement listElement = data.get(i);
            if (listElement instanceof SubscribeMessage) {
                SubscribeMessage subscribeMessage = (SubscribeMessage) listElement;
                if (subscribeMessage.cargoId == cargoIdLong) {
                    if (subscribeMessage.renderInfo instanceof JsonObject) {
                        JsonObject renderInfo = subscribeMessage.renderInfo.getAsJsonObject();
                        JsonElement extBottomBtns = renderInfo.get("extBottomBtns");
                        if (extBottomBtns != null && extBottomBtns.isJsonObject()) {
                            JsonElement collection = extBottomBtns.getAsJsonObject().get("collection");
                            if (collection != null && collection.isJsonObject()) {
                                JsonObject jsonObject = collection.getAsJsonObject();
                                jsonObject.addProperty("status", false);
                            }
                            notifyItemChanged(i);
                            return;
                        }
                    }
                }
            }
        }
    }

    public void setShowBigCard(boolean showBigCard) {
        isShowBigCard = showBigCard;
    }

    /**
     * 更新返回的数据
     */
    public void changeCardData(List<ListElement> data) {
        // Goes through setData, so the new cards are filtered and a null list becomes empty.
        setData(data);
    }

}
