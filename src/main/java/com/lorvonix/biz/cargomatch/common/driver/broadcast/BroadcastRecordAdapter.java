/*
 * Renders subscribed cargo messages in a RecyclerView using DaVinci templates named in each
 * message's renderInfo JSON. getItemViewType gives every distinct template a view type of 1000 or
 * more and records it in a shared list. onCreateViewHolder reads that list back to load the
 * matching template into a DaVinciViewHolder. On bind, the holder updates its template view model
 * with the item's renderInfo. It may also fetch one similar cargo for the item and show it in a
 * second container, which has its own template and click handlers. Grab-style clicks go to the
 * inherited native click path, and a view tag tells the main card from the similar one.
 */
package com.lorvonix.biz.cargomatch.common.driver.broadcast;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mb.lib.network.core.BizSafeCallback;
import com.mb.lib.network.response.BaseResponse;
import com.mb.lib.swipmenu.SwipeMenuLayout;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.list.CargoListAdapter;
import com.lorvonix.biz.cargomatch.common.list.list.CargoHolder;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.biz.cargomatch.model.CloseAlertReq;
import com.lorvonix.biz.cargomatch.restapi.CMApi;
import com.lorvonix.biz.cargomatch.ui.list.viewholder.DaVinciCargoHolder;
import com.lorvonix.biz.cargomatch.util.InterspersedHelper;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.tracker.service.tracker.ErrorTracker;

import io.manbang.davinci.service.DavinciService;
import io.manbang.davinci.service.action.ActionType;
import io.manbang.davinci.service.action.IActionEventProxy;
import io.manbang.davinci.service.engine.IViewModel;
import io.manbang.davinci.service.load.ILoadResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BroadcastRecordAdapter extends CargoListAdapter {
    private static final String TAG = BroadcastRecordAdapter.class.getSimpleName();

    /**
     * View types at or above this value are template types; the value minus this offset is the
     * template's index in templates.
     */
    private static final int VIEW_TYPE_OFFSET = 1000;
    private static final String KEY_TEMPLATE = "template";
    private static final String KEY_DATA = "data";

    /**
     * Registry of template paths seen so far, in first-seen order. Entries are only ever appended,
     * so a template's index and its view type stay stable for the adapter's lifetime.
     */
    private List<String> templates = new ArrayList<>();

    public BroadcastRecordAdapter(String pageName, String tabName) {
        super(pageName, tabName);
    }

    /**
     * Besides picking the view type, this registers new templates and fills in a missing "data"
     * node on the item's renderInfo. It must run before onCreateViewHolder for the same type.
     */
    @Override
    public int getItemViewType(int position) {
        ListElement item = (ListElement) getItem(position);
        if (item != null && item instanceof SubscribeMessage) {
            SubscribeMessage data = (SubscribeMessage) item;
            // Items that are not SubscribeMessage, or whose renderInfo is missing or not a JSON
            // object, fall through to the placeholder type.
            if (data.renderInfo != null && data.renderInfo.isJsonObject()) {
                JsonObject jsonObj = data.renderInfo.getAsJsonObject();
                JsonElement element = jsonObj.get(KEY_TEMPLATE);
                if (element != null) {
                    String template = element.getAsString();
                    // Each template is registered once. For example, if templates "a/x", "b/y" and
                    // then "a/x" arrive, they get types 1000, 1001 and 1000 again.
                    if (!templates.contains(template)) {
                        templates.add(template);
                    }
                    // The data node is built from the message only once; later calls see it and
                    // skip this, so existing data is never overwritten.
                    if (!jsonObj.has(KEY_DATA)) {
                        jsonObj.add(KEY_DATA, bindRequiredParameters(data));
                    }
                    return VIEW_TYPE_OFFSET + templates.indexOf(template);
                } else {
                    // A renderInfo without a template node is reported to the error tracker with
                    // the page name and then rendered as the placeholder type.
                    ErrorTracker errorTracker = CMModuleHelper.getTracker().error("daVinci.business.error", "check_error", " DaVinci Business check error ");
                    errorTracker.metricTag("daVinci_error_type", "check_error")
                            .param("type", "1")
                            .param("msg", " renderInfo don't have template node")
                            .param("page", pageName)
                            .track();
                }
            }
        }
        // Below VIEW_TYPE_OFFSET, so onCreateViewHolder builds a bare placeholder view for it.
        return 999;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // When the context is no longer active, no template is loaded: the holder wraps an empty
        // View and has no view model or containers.
        if (!LifecycleUtils.isActive(parent.getContext())) {
            return new DaVinciViewHolder(new View(parent.getContext()), null);
        }
        if (viewType < VIEW_TYPE_OFFSET) {
            return new DaVinciViewHolder(new View(parent.getContext()), null);
        }
        // The index is valid only because getItemViewType registered the template first. For
        // example, type 1001 reads templates.get(1).
        String template = templates.get(viewType - VIEW_TYPE_OFFSET);
        return new DaVinciViewHolder(parent, template);
    }

    public static class DaVinciViewHolder extends CargoHolder {
        private FrameLayout container;
        private FrameLayout ccContainer;
        ILoadResult result;
        private IViewModel viewModel;
        /**
         * Handler shared by the main template's btn_bottom and tv_bottom components. It parses
         * renderInfo's bottomBtns array with Gson and checks the first entry; a type of 0 or 1
         * sends the click to the native onClick. Otherwise, or when the array is missing or empty,
         * it returns false.
         */
        IActionEventProxy actionEvent = new IActionEventProxy() {
            @Override
            public boolean execute(View v, Map<String, Object> params) {
                // 首个底部按钮为抢单类型时，交给原生点击流程处理
                JsonObject jsonObject = mData.renderInfo.getAsJsonObject();
                JsonElement bottomBtns = jsonObject.get("bottomBtns");
                if (bottomBtns != null && bottomBtns.isJsonArray()) {
                    List<DaVinciCargoHolder.Button> bottomBtnsList = new Gson().fromJson(bottomBtns, new TypeToken<List<DaVinciCargoHolder.Button>>() {
                    }.getType());
                    if (CollectionUtil.isNotEmpty(bottomBtnsList)) {
                        DaVinciCargoHolder.Button button = bottomBtnsList.get(0);
                        if (button != null && (button.type == 1 || button.type == 0)) {
                            DaVinciViewHolder.this.onClick(v);
                            return true;
                        }
                    }
                }
                return false;
            }
        };

        public DaVinciViewHolder(ViewGroup parent, String template) {
            // Every template holder starts from the same inflated layout, with swiping turned off,
            // a container for the template view and a second container for the similar-cargo card.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cargo_davinci_common, parent, false));
            SwipeMenuLayout swipeMenuLayout = rootView.findViewById(R.id.swipe_layout);
            swipeMenuLayout.setSwipeEnable(false);
            container = rootView.findViewById(R.id.container);
            ccContainer = rootView.findViewById(R.id.container2);
            ccContainer.setOnClickListener(this);
            if (!TextUtils.isEmpty(template)) {
                // The template must split on the file separator into exactly two parts, which are
                // passed to loadView as its two arguments. Any other shape loads nothing, which
                // leaves the container empty and viewModel null.
                final String[] split = template.split(File.separator);
                if (split.length == 2) {
                    DavinciService davinciService = ApiManager.getImpl(DavinciService.class);
                    ILoadResult load = davinciService.loadView(parent.getContext(), split[0], split[1]);
                    if (load != null && load.isSuccess()) {
                        View view = load.getView();
                        // The padding of the loaded view's first child is cleared so the template
                        // content fills the item container.
                        if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0) {
                            View child = ((ViewGroup) view).getChildAt(0);
                            child.setPadding(0, 0, 0, 0);
                        }
                        container.addView(view);
                        container.setOnClickListener(this);
                        viewModel = load.getViewModel();
                    } else {
                        Ymmlog.w(TAG, String.format(" getDaVinciViewHolder（template: %s）error!", template));
                        CMModuleHelper.getTracker().error("daVinci.business.error", "load_error", " DaVinci Business load error ")
                                .metricTag("daVinci_error_type", "load_error")
                                .param("template", template)
                                .track();
                        // A failed load is logged and tracked. If the hosting context implements
                        // IErrorTrigger, it is also asked to show its error state.
                        if (parent.getContext() instanceof IErrorTrigger) {
                            ((IErrorTrigger) parent.getContext()).triggerError();
                        }
                    }
                }
            }

            // Click listeners and native action events are attached only when a template loaded.
            // The grab components go straight to onClick, and the bottom buttons go through
            // actionEvent.
            if (viewModel != null) {
                View grabView = viewModel.findViewByComponentId("img_grab");
                View priorityGrabView = viewModel.findViewByComponentId("priorityGrab");
                if (grabView != null) {
                    grabView.setOnClickListener(this);
                }
                if (priorityGrabView != null) {
                    priorityGrabView.setOnClickListener(this);
                }
                viewModel.registerNativeActionEvent("btn_bottom", ActionType.TYPE_CLICK, actionEvent);
                viewModel.registerNativeActionEvent("tv_bottom", ActionType.TYPE_CLICK, actionEvent);
            }
        }

        /**
         * Placeholder constructor. It leaves container and ccContainer null, which is why bindData
         * and the similar-card methods check ccContainer before using it.
         */
        public DaVinciViewHolder(View view, IViewModel viewModel) {
            super(view);
            this.viewModel = viewModel;
        }

        @Override
        protected void setItemRead() {

        }

        @Override
        protected void setItemUnread() {

        }

        @Override
        protected void initViews() {
        }

        @Override
        protected void bindData() {
            // A recycled holder is cleared first, so it never shows the similar card of the item
            // it was bound to before.
            if (ccContainer != null) {
                ccContainer.removeAllViews();
            }
            if (mData.renderInfo == null) {
                return;
            }
            if (viewModel != null) {
                viewModel.update(mData.renderInfo.getAsJsonObject());
            }
            getSimilarInfo();
        }

        /**
         * Nothing is requested unless there is a page name, a non-zero ccDuration and at least one
         * id in ccCargoIds.
         */
        private void getSimilarInfo() {
            if (pageName == null || mData.ccDuration == 0 || mData.ccCargoIds == null || mData.ccCargoIds.size() == 0) {
                return;
            }
            // The message is captured because the holder may be rebound before the response
            // arrives.
            final SubscribeMessage item = mData;
            new InterspersedHelper.InterspersedPresenter(pageName, mData.cargoId, mData.ccCargoIds, mData.ccDuration).requestData(getContext(), new InterspersedHelper.InterspersedPresenter.OnResponseCallBack() {
                @Override
                public void onGetResponse(List<ListElement> list) {
                    // The request inputs are cleared on any response, even an empty one, so
                    // rebinding the same message does not request again.
                    item.ccDuration = 0;
                    item.ccCargoIds = null;
                    if (list == null || list.size() == 0) {
                        return;
                    }
                    if (list.get(0) instanceof SubscribeMessage) {
                        // Only the first returned element is kept, and only if it is a
                        // SubscribeMessage. It is stored on the captured message even if the
                        // holder has moved on, so a later onItemView for that message can show it.
                        item.ccMessage = (SubscribeMessage) list.get(0);
                        // The card is drawn only if this holder still shows the captured message.
                        if (mData == item) {
                            addAnimator();
                            addSimilarItem();
                        }
                    }
                }
            });
        }

        private void addAnimator() {
            if (ccContainer == null) {
                return;
            }
            // The similar card slides down 200 px into place over 500 ms. The layout animation
            // runs on the container's next layout, which the addView in addSimilarItem triggers,
            // so this must be set up first.
            TranslateAnimation enterAnimation = new TranslateAnimation(0, 0, -200, 0);
            enterAnimation.setDuration(500);
            enterAnimation.setInterpolator(new DecelerateInterpolator());
            LayoutAnimationController ac = new LayoutAnimationController(enterAnimation, 1000);
            ac.setOrder(LayoutAnimationController.ORDER_NORMAL);
            ccContainer.setLayoutAnimation(ac);
        }

        @Override
        public void onClick(View view) {
            // The tag is set before super.onClick runs: 100 marks a click on the similar-cargo
            // container, after a tap on the similar cargo is tracked, and 0 marks any other view.
            if (view.getId() == R.id.container2) {
                CMModuleHelper.getTracker().tap(pageName, "similar_cargo_detail")
                        .param("cargo_id", mData.ccMessage.cargoId)
                        .param("partnerTraceCode", mData.cargoId)
                        .track();
                view.setTag(R.id.similar_cargo, 100);
            } else {
                view.setTag(R.id.similar_cargo, 0);
            }
            super.onClick(view);
        }

        /**
         * Used by the similar card's grab buttons. It always tracks a similar-cargo tap and tags
         * the view 100 before passing it to the inherited click handling.
         */
        public void onClick(View view, String tab) {
            CMModuleHelper.getTracker().tap(pageName, "similar_cargo_detail")
                    .param("cargo_id", mData.ccMessage.cargoId)
                    .param("partnerTraceCode", mData.cargoId)
                    .track();
            view.setTag(R.id.similar_cargo, 100);
            super.onClick(view);
        }

        @Override
        public void onItemView() {
            super.onItemView();
            // Rebuilds the similar card each time the item view is reported, using any ccMessage
            // already stored on the data.
            addSimilarItem();
        }

        public void addSimilarItem() {
            // Returns without drawing when there is no similar message or its renderInfo is null
            // or JSON null, and also for placeholder holders that have no ccContainer.
            if (mData.ccMessage == null || mData.ccMessage.renderInfo == null || mData.ccMessage.renderInfo.isJsonNull()) {
                return;
            }
            if (ccContainer == null) {
                return;
            }
            JsonObject jsonObject = mData.ccMessage.renderInfo.getAsJsonObject();
            if (!jsonObject.has("data")) {
                // As in getItemViewType, the data node is filled in only when it is missing.
                jsonObject.add("data", InterspersedHelper.bindRequiredParameters(mData.ccMessage, pageName, ""));
            }
            // The similar-card template is loaded once per holder and reused on later calls,
            // including for other items bound to this holder.
            if (result == null) {
                DavinciService davinciService = ApiManager.getImpl(DavinciService.class);
                result = davinciService.loadView(getContext(), "cargo_match", "item_cargo_common_ext");
            }

            // Old content is removed before the success check, so a failed load leaves the
            // container empty.
            ccContainer.removeAllViews();
            if (!result.isSuccess()) {
                return;
            }
            ccContainer.addView(result.getView());
            IViewModel ccViewModel = result.getViewModel();
            // The close button is tracked as "uninterested" and sends a closeAlert request. Only a
            // successful response clears the captured message's ccMessage. The view is emptied
            // only if this holder still shows that message.
            ccViewModel.registerNativeActionEvent("btn_close", ActionType.TYPE_CLICK, new IActionEventProxy() {
                @Override
                public boolean execute(View v, Map<String, Object> params) {
                    CMModuleHelper.getTracker().tap(pageName, "uninterested")
                            .param("cargo_id", mData.ccMessage.cargoId)
                            .param("partnerTraceCode", mData.cargoId)
                            .track();
                    final SubscribeMessage item = mData;
                    CMApi cmApi = CMModuleHelper.getNetwork().getService(CMApi.class);
                    cmApi.closeAlert(new CloseAlertReq("similarCargoEntrance"))
                            .enqueue(new BizSafeCallback<BaseResponse>(getContext()) {
                                @Override
                                public void onBizSuccess(BaseResponse data) {
                                    item.ccMessage = null;
                                    if (mData == item) {
                                        ccContainer.removeAllViews();
                                    }
                                }
                            });
                    return true;
                }
            });
            //抢单
            ccViewModel.registerNativeActionEvent("btn_bottom", ActionType.TYPE_CLICK, new IActionEventProxy() {
                @Override
                public boolean execute(View v, Map<String, Object> params) {
                    // 首个底部按钮为抢单类型时，交给原生点击流程处理
                    JsonObject jsonObject = mData.ccMessage.renderInfo.getAsJsonObject();
                    JsonElement bottomBtns = jsonObject.get("bottomBtns");
                    if (bottomBtns != null && bottomBtns.isJsonArray()) {
                        List<DaVinciCargoHolder.Button> bottomBtnsList = new Gson().fromJson(bottomBtns, new TypeToken<List<DaVinciCargoHolder.Button>>() {
                        }.getType());
                        if (CollectionUtil.isNotEmpty(bottomBtnsList)) {
                            DaVinciCargoHolder.Button button = bottomBtnsList.get(0);
                            // Unlike the main card, only type 1 is handled here; type 0 returns
                            // false.
                            if (button != null && button.type == 1) {
                                DaVinciViewHolder.this.onClick(v, "similar");
                                return true;
                            }
                        }
                    }
                    return false;
                }
            });
            ccViewModel.registerNativeActionEvent("img_grab", ActionType.TYPE_CLICK, new IActionEventProxy() {
                @Override
                public boolean execute(View v, Map<String, Object> params) {
                    DaVinciViewHolder.this.onClick(v, "similar");
                    return true;
                }
            });
            ccViewModel.registerNativeActionEvent("priorityGrab", ActionType.TYPE_CLICK, new IActionEventProxy() {
                @Override
                public boolean execute(View v, Map<String, Object> params) {
                    DaVinciViewHolder.this.onClick(v, "similar");
                    return true;
                }
            });
            View bottomspace = ccViewModel.findViewByComponentId("bottomspaceid");
            if (bottomspace != null) {
                // The bottom spacer component of the similar-card template is hidden.
                bottomspace.setVisibility(View.GONE);
            }
            ccViewModel.update(mData.ccMessage.renderInfo.getAsJsonObject());
            // The exposure is tracked once per similar message, because setAsViewed marks it right
            // after.
            if (!mData.ccMessage.isViewed()) {
                //小曝光埋点
                CMModuleHelper.getTracker().exposure(pageName, "similar_cargo_view")
                        .param("cargo_id", mData.ccMessage.cargoId)
                        .param("partnerTraceCode", mData.cargoId)
                        .track();
                mData.ccMessage.setAsViewed();
            }
        }
    }
}
