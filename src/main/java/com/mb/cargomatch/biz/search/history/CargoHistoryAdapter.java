/*
 * Feeds a RecyclerView of cargo history entries whose rows are drawn by DaVinci templates named in
 * each item's renderInfo. getItemViewType turns each template string into a view type: 100 plus
 * its index in the templates list, or 210 for items tagged fastGrab. getViewHolder later turns
 * that type back into the template and loads its view through DavinciService, so getItemViewType
 * must run for an item before its holder is built. bindData reports an exposure once per item and
 * pushes renderInfo into the holder's view model. Failures in either step go to the error tracker
 * and fall back to an empty placeholder view.
 */
package com.mb.cargomatch.biz.search.history;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.collection.ArrayMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.mb.cargomatch.common.list.list.model.SubscribeMessage;
import com.mb.cargomatch.common.ui.components.FastGrabCargoContainer;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.mb.cargomatch.common.utils.ListItemTrackHelper;
import com.mb.cargomatch.common.utils.PluginUtil;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.tracker.service.tracker.ErrorTracker;
import com.lorvonix.lib.tracker.service.tracker.ViewTracker;
import com.lorvonix.lib.ui.recyclerview.adapter.DefaultRecyclerAdapter;
import com.lorvonix.lib.ui.recyclerview.adapter.RecyclerViewHolder;
import com.lorvonix.lib.util.AdjustTime;

import io.manbang.davinci.service.DavinciService;
import io.manbang.davinci.service.engine.IViewModel;
import io.manbang.davinci.service.load.ILoadResult;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CargoHistoryAdapter extends DefaultRecyclerAdapter<ListElement> {
    private static final String TAG = CargoHistoryAdapter.class.getSimpleName();
    private static final String KEY_TEMPLATE = "template";
    private static final int VIEW_TYPE_OFFSET = 100;
    // 抢单货源的viewType
    private static final int TYPE_FAST_GRAB_SPECIAL_CARGO = 210;
    /**
     * Set once in the constructor and true only when display scaling is on and the user is logged
     * in; getViewHolder uses it to choose the scaled plugin context.
     */
    private boolean mIsScaled = false;
    private MyHistoryContract.View mView;
    /**
     * getItemViewType fills this under the key "fastGrab" with the latest fast-grab template it
     * saw. getViewHolder reads it for type 210, so each fast-grab holder is built from the
     * template recorded most recently.
     */
    protected Map<String, String> specialCargoTemplates = new HashMap<>(); // 特殊货源的模板值
    /**
     * Distinct template strings in the order they were first seen; entries are only ever appended.
     * A template's index plus VIEW_TYPE_OFFSET is its view type, so removing or reordering entries
     * would map existing view types to the wrong template.
     */
    private List<String> templates = new ArrayList<>();

    public CargoHistoryAdapter(List<ListElement> data, Context context, MyHistoryContract.View view) {
        super(data, context);
        mView = view;
        // The login state is read only here, so logging in or out later does not change which
        // context new holders get.
        mIsScaled = ScaleDisplayUtils.isScaled() && ApiManager.getImpl(AccountService.class).isLogin(context);
    }

    @Override
    public int getItemLayoutId(int position) {
        // The layout choice is delegated to the view; rows are built by getViewHolder from DaVinci
        // templates.
        return mView.getItemLayoutId(position);
    }

    @Override
    public int getItemViewType(int position) {
        ListElement listElement = getItem(position);
        if (listElement != null && listElement instanceof SubscribeMessage) {
            SubscribeMessage subscribeMessage = (SubscribeMessage) listElement;
            if (subscribeMessage.renderInfo != null) {
                if (subscribeMessage.renderInfo.isJsonObject()) {
                    JsonElement jsonElement = subscribeMessage.renderInfo.getAsJsonObject().get(KEY_TEMPLATE);
                    if (jsonElement != null) {
                        String template = jsonElement.getAsString();
                        // Fast-grab items return 210 before the templates list is touched, so
                        // their template never gets an index-based type.
                        int pos = isSpecialCargoType(subscribeMessage, template);
                        if (pos > 0) return pos;
                        if (!templates.contains(template))
                            templates.add(template);
                        // Example: the first template seen is added at index 0 and gets type 100,
                        // a repeat of it gets 100 again, and the next new template gets 101.
                        return templates.indexOf(template) + VIEW_TYPE_OFFSET;
                    } else {
                        // Reached when renderInfo is an object with no "template" field; after
                        // reporting, the method returns 99.
                        CMModuleHelper
                                .getTracker()
                                .error("daVinci.business.error", "check_error", " DaVinci Business check error ")
                                .metricTag("daVinci_error_type", "check_error")
                                .param("type", "1")
                                .param("msg", " renderInfo don't have template node")
                                .param("page", "cargo-history")
                                .track();
                    }
                }
            }
        }
        // 这里返回不存在的type，避免异常数据错位
        return 99;
    }

    /**
     * 是否是特殊的货源类型
     */
    private int isSpecialCargoType(SubscribeMessage subscribeMessage, String template) {
        // 如果包含抢单label，返回抢单货源类型
        if (CollectionUtil.isNotEmpty(subscribeMessage.specialCargoTags) && subscribeMessage.specialCargoTags.contains("fastGrab") && !TextUtils.isEmpty(template)) {
            // Side effect: the template is stored for getViewHolder, which builds the type 210
            // holder from this map rather than from the item.
            specialCargoTemplates.put("fastGrab", template);
            return TYPE_FAST_GRAB_SPECIAL_CARGO;
        }
        // The caller checks for pos > 0, so -1 means the item takes the ordinary template path.
        return -1;
    }


    @Override
    public RecyclerViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // 如果插件被缩放，则使用scaledContext。否则使用插件的context
        Context context = mIsScaled ? ScaleDisplayUtils.createScaledPluginContextProxy(mContext, PluginUtil.getPackageName()) : mContext;
        // Fast-grab path: the stored template must split into exactly two parts for loadView, and
        // the loaded view is wrapped by createFastGrabContainer. If the split or the load fails,
        // the next block is skipped because it excludes 210, and the empty view at the end is
        // returned.
        if (viewType == TYPE_FAST_GRAB_SPECIAL_CARGO) {
            String[] templateArray = specialCargoTemplates.get("fastGrab").split(File.separator);
            if (templateArray.length == 2) {
                ILoadResult result = ApiManager.getImpl(DavinciService.class).loadView(context, templateArray[0], templateArray[1]);
                if (result.isSuccess()) {
                    return new FastGrabViewHolder(context, createFastGrabContainer(context, result.getView()), result.getViewModel());
                }
            }
        }
        // Type 99 from getItemViewType is below VIEW_TYPE_OFFSET, so such items skip this block
        // and get the empty view.
        if (LifecycleUtils.isActive(parent.getContext()) && viewType >= VIEW_TYPE_OFFSET && viewType != TYPE_FAST_GRAB_SPECIAL_CARGO) {

            // Reverses the mapping from getItemViewType: type 101 reads templates.get(1).
            String template = templates.get(viewType - VIEW_TYPE_OFFSET);
            if (!LifecycleUtils.isActive(parent.getContext())) {
                Ymmlog.w(TAG, " getDaVinciViewHolder isActive false");
                return new DaVinciViewHolder(context, new View(context), null);
            }
            if (TextUtils.isEmpty(template)) {
                Ymmlog.w(TAG, String.format(" getDaVinciViewHolder（template: %s）error, use dynamic item instead !", template));
                ((ErrorTracker) CMModuleHelper
                        .getTracker()
                        .error("daVinci.business.error", "check_error", " DaVinci Business check error ")
                        .metricTag("daVinci_error_type", "check_error")
                        .param("type", "2")
                        .param("msg", " The params of template incompletely"))
                        .param("template", template)
                        .track();
                return new DaVinciViewHolder(context, new View(context), null);
            }

            // This local array is separate from the templates field. It must hold exactly two
            // parts, which become the two loadView arguments: "a/b" gives "a" and "b", while "a"
            // or "a/b/c" is rejected.
            String[] templates = template.split(File.separator);
            if (templates.length != 2) {
                Ymmlog.w(TAG, String.format(" getDaVinciViewHolder（template: %s）error, use dynamic item instead !", template));

                ((ErrorTracker) CMModuleHelper
                        .getTracker()
                        .error("daVinci.business.error", "check_error", " DaVinci Business check error ")
                        .metricTag("daVinci_error_type", "check_error")
                        .param("type", "2")
                        .param("msg", " The params of template incompletely"))
                        .param("template", template)
                        .track();

                return new DaVinciViewHolder(context, new View(context), null);
            }
            // On success the holder keeps the view model, so bindData can update it later; on
            // failure a load_error is reported and the method falls through to the empty view.
            ILoadResult result = ApiManager.getImpl(DavinciService.class).loadView(context, templates[0], templates[1]);
            if (result.isSuccess()) {
                return new DaVinciViewHolder(context, result.getView(), result.getViewModel());
            }

            Ymmlog.w(TAG, String.format(" getDaVinciViewHolder（template: %s）error, use dynamic item instead !", template));

            ((ErrorTracker) CMModuleHelper
                    .getTracker()
                    .error("daVinci.business.error", "load_error", " DaVinci Business load error ")
                    .metricTag("daVinci_error_type", "load_error"))
                    .param("template", template)
                    .track();
        }
        // Placeholder holder with a null view model, so its bindData does nothing.
        return new DaVinciViewHolder(context, new View(context), null);
    }

    @Override
    public void bindData(RecyclerViewHolder viewHolder, int position, ListElement data) {
        if (data instanceof SubscribeMessage) {
            // Every getViewHolder return is a DaVinciViewHolder or its subclass, so this cast
            // holds for SubscribeMessage rows.
            DaVinciViewHolder holder = (DaVinciViewHolder) viewHolder;
            final SubscribeMessage subscribeMessage = (SubscribeMessage) data;
            // The viewed flag lives on the item, so scrolling a row back into view does not report
            // a second exposure.
            if (!subscribeMessage.isViewed()) {
                Map map = new ArrayMap();
                // The item's trackInfo JSON is flattened into the map and sent as extra exposure
                // parameters.
                ListItemTrackHelper.INSTANCE.appendJson2Map(map, subscribeMessage.trackInfo);
                CMModuleHelper
                        .getTracker()
                        .exposure("historylogs_cargolist", "cargo_view")
                        .param("pRec", subscribeMessage.getPRec())
                        .param("adjust_time", AdjustTime.get())
                        .param(map)
                        .track();
                subscribeMessage.setAsViewed();
            }
            if (subscribeMessage.renderInfo != null && subscribeMessage.renderInfo.isJsonObject()) {
                // Dispatches to FastGrabViewHolder's override when the holder is one.
                holder.bindData(subscribeMessage.renderInfo.getAsJsonObject());
            }
        }
    }

    @Override
    public void addItems(List<ListElement> data) {
        super.addItems(data);
        // The view is notified only after the base adapter has added the items.
        mView.onAddItems(data);
    }

    /**
     * Wraps a DaVinci-rendered row. viewModel is null for placeholder rows, and then bindData does
     * nothing.
     */
    private static class DaVinciViewHolder extends RecyclerViewHolder {

        private IViewModel viewModel;

        public DaVinciViewHolder(Context context, View itemView, IViewModel viewModel) {
            super(context, itemView);
            this.viewModel = viewModel;
        }

        public void bindData(JsonObject data) {
            if (viewModel != null) {
                viewModel.update(data);
                // Taps on the template's "container" component are forwarded to itemView, so the
                // click handling on the row also fires for taps that land on the card.
                View cardView = viewModel.findViewByComponentId("container");
                if (cardView != null) {
                    cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            itemView.performClick();
                        }
                    });
                }
            }
        }
    }


    /**
     * 抢单货源的Holder 用以更新货源的剩余信息（剩余车辆、 剩余货物量等信息动态更新）
     */
    private static class FastGrabViewHolder extends DaVinciViewHolder {

        public FastGrabViewHolder(Context context, View itemView, IViewModel viewModel) {
            super(context, itemView, viewModel);
        }

        @Override
        public void bindData(JsonObject data) {
            // Only works on the layout built by createFastGrabContainer, where child 0 is the
            // FastGrabCargoContainer. The surroundInfo object refreshes the container's
            // remaining-quantity display, then the base bind updates the template. When
            // surroundInfo is absent, neither the container nor the view model is updated.
            if (data != null && data.isJsonObject()) {
                JsonObject surroundData = data.getAsJsonObject("surroundInfo");
                if (itemView instanceof LinearLayout && surroundData != null && ((LinearLayout) itemView).getChildAt(0) instanceof FastGrabCargoContainer) {
                    ((FastGrabCargoContainer) ((LinearLayout) itemView).getChildAt(0)).refreshData(surroundData);
                    super.bindData(data);
                }

            }

        }
    }

    /**
     * 抢单货源外包一层货源操作条容器，底部加分隔线
     */
    private View createFastGrabContainer(Context context, View itemView) {
        // Builds a vertical LinearLayout holding the FastGrabCargoContainer first and a 6dp
        // divider second. The template view sits inside the container with a 39dp top margin and
        // 5dp bottom and side margins. The child order matters because FastGrabViewHolder looks
        // for the container at index 0.
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View dividerView = new View(context);
        dividerView.setBackgroundColor(Color.parseColor("#f2f2f2"));
        ViewGroup.LayoutParams dividerParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtil.dp2px(6.0F));
        FastGrabCargoContainer fastGrabContainer = new FastGrabCargoContainer(context);
        ViewGroup.MarginLayoutParams containerParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        containerParams.topMargin = CMUtil.INSTANCE.dip2px(39);
        containerParams.bottomMargin = CMUtil.INSTANCE.dip2px(5);
        containerParams.leftMargin = CMUtil.INSTANCE.dip2px(5);
        containerParams.rightMargin = CMUtil.INSTANCE.dip2px(5);
        fastGrabContainer.addView(itemView, containerParams);
        linearLayout.addView(fastGrabContainer, params);
        linearLayout.addView(dividerView, dividerParams);
        return linearLayout;
    }
}
