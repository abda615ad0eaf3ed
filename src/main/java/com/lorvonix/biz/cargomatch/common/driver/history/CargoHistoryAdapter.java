/*
 * Renders cargo history rows in a recycler list, turning each SubscribeMessage whose renderInfo
 * names a template into a view loaded through DavinciService. getItemViewType records each
 * distinct template string in the templates list and encodes its index as a view type of 100 or
 * more. getViewHolder decodes that index back to the template and builds the view and its view
 * model. bindData then pushes the row's renderInfo JSON into that view model. Rows whose view
 * cannot be loaded get an empty View whose holder ignores bound data.
 */
package com.lorvonix.biz.cargomatch.common.driver.history;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorvonix.biz.cargo.impl.PluginUtil;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.ui.recyclerview.adapter.DefaultRecyclerAdapter;
import com.lorvonix.lib.ui.recyclerview.adapter.RecyclerViewHolder;
import com.lorvonix.lib.util.AdjustTime;

import io.manbang.davinci.service.DavinciService;
import io.manbang.davinci.service.engine.IViewModel;
import io.manbang.davinci.service.load.ILoadResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CargoHistoryAdapter extends DefaultRecyclerAdapter<ListElement> {

    private final static String TAG = CargoHistoryAdapter.class.getSimpleName();

    /**
     * View types at or above this value are template indexes shifted by 100, so the fallback type
     * 99 can never collide with a template.
     */
    private static final int VIEW_TYPE_OFFSET = 100;
    private static final String KEY_TEMPLATE = "template";

    private MyHistoryContract.View mView;
    /**
     * Computed once in the constructor, so a later change of display scaling or login state does
     * not affect holders this adapter creates.
     */
    private boolean mIsScaled = false;
    /**
     * Grows only, and in first-seen order, so a template keeps the same index and view type for
     * the adapter's lifetime and getViewHolder can look it up by index.
     */
    private List<String> templates = new ArrayList<>();

    public CargoHistoryAdapter(List<ListElement> dataSet, Context context, MyHistoryContract.View view) {
        super(dataSet, context);
        mView = view;
        mIsScaled = ScaleDisplayUtils.isScaled() && ApiManager.getImpl(AccountService.class).isLogin(context);
    }

    @Override
    public int getItemLayoutId(int position) {
        return mView.getItemLayoutId(position);
    }

    /**
     * For example, the first distinct template seen gets index 0 and type 100, and the next
     * distinct one gets type 101. A repeat of either reuses its type. Rows that are not
     * SubscribeMessage, have no JSON-object renderInfo, or lack a template node all return 99.
     */
    @Override
    public int getItemViewType(int position) {
        ListElement listElement = (ListElement) getItem(position);
        if (listElement != null && listElement instanceof SubscribeMessage) {
            SubscribeMessage subscribeMessage = (SubscribeMessage) listElement;
            if (subscribeMessage.renderInfo != null
                    && subscribeMessage.renderInfo.isJsonObject()
            ) {
                JsonObject jsonObject = subscribeMessage.renderInfo.getAsJsonObject();
                JsonElement renderInfo = jsonObject.get(KEY_TEMPLATE);
                if (renderInfo != null) {
                    String template = renderInfo.getAsString();
                    if (!templates.contains(template)) {
                        templates.add(template);
                    }
                    return VIEW_TYPE_OFFSET + templates.indexOf(template);
                } else {
                    CMModuleHelper.getTracker().error("daVinci.business.error", "check_error", " DaVinci Business check error ")
                            .metricTag("daVinci_error_type", "check_error")
                            .param("type", "1") //renderInfo 为 true 但是没有 template 字段
                            .param("msg", " renderInfo don't have template node")
                            .param("page", "cargo-history")
                            .track();
                }
            }
        }
        return 99;
    }

    @Override
    public RecyclerViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // With display scaling on and a logged-in user, views are inflated from a scaled plugin
        // context instead of the adapter's own context.
        Context context = mIsScaled ? ScaleDisplayUtils.createScaledPluginContextProxy(mContext, PluginUtil.getPackageName()) : mContext;

        if (LifecycleUtils.isActive(parent.getContext())) {
            boolean isLoadError = false;
            // Only template types reach the loader; type 99 and an inactive parent skip straight
            // to the empty fallback holder at the end.
            if (viewType >= VIEW_TYPE_OFFSET) {
                String template = templates.get(viewType - VIEW_TYPE_OFFSET);

                if (!LifecycleUtils.isActive(parent.getContext())) {
                    Ymmlog.w(TAG, " getDaVinciViewHolder isActive false");
                    return new DaVinciViewHolder(context, new View(context), null);
                }

                if (!TextUtils.isEmpty(template)) {
                    // The template must split into exactly two segments, passed to loadView as its
                    // two string arguments; an empty template or any other segment count is never
                    // loaded.
                    String[] templateSegments = template.split(File.separator);
                    if (templateSegments.length == 2) {
                        ILoadResult iLoadResult = ApiManager.getImpl(DavinciService.class).loadView(context, templateSegments[0], templateSegments[1]);
                        if (iLoadResult.isSuccess()) {
                            return new DaVinciViewHolder(context, iLoadResult.getView(), iLoadResult.getViewModel());
                        }
                        // Reached only when a two-segment template failed to load, which selects
                        // the load_error report below instead of check_error.
                        isLoadError = true;
                    }
                }

                //加载 viewModel 异常报警埋点
                Ymmlog.w(TAG, String.format(" getDaVinciViewHolder（template: %s）error, use dynamic item instead !", template));
                if (!isLoadError) {
                    CMModuleHelper.getTracker().error("daVinci.business.error", "check_error", " DaVinci Business check error ")
                            .metricTag("daVinci_error_type", "check_error")
                            .param("type", "2") //template 参数为空或者不正确导致 viewModel load 异常
                            .param("msg", " The params of template incompletely")
                            .param("template", template)
                            .track();
                } else {
                    CMModuleHelper.getTracker().error("daVinci.business.error", "load_error", " DaVinci Business load error ")
                            .metricTag("daVinci_error_type", "load_error")
                            .param("template", template) //查看具体哪一个模板加载异常
                            .track();
                }
            }
        }

        // Fallback holder with an empty View and a null view model, so its bindData does nothing
        // for this row.
        return new DaVinciViewHolder(context, new View(context), null);
    }

    /**
     * Exposure is tracked only on the first bind of each message: setAsViewed marks it, so
     * rebinding the same item after scrolling does not report it again.
     */
    @Override
    public void bindData(RecyclerViewHolder holder, int position, ListElement item) {
        if (item instanceof SubscribeMessage) {
            DaVinciViewHolder viewHolder = (DaVinciViewHolder) holder;
            SubscribeMessage subscribeMessage = (SubscribeMessage) item;
            if (!subscribeMessage.isViewed()) {
                CMModuleHelper.getTracker().exposure("historylogs_cargolist", "cargo_view")
                        .param("pRec", subscribeMessage.getPRec())
                        .param("adjust_time", AdjustTime.get())
                        .track();
                subscribeMessage.setAsViewed();
            }
            // The cast above assumes every SubscribeMessage row got a DaVinciViewHolder, which
            // holds because getViewHolder returns only that holder type.
            if (subscribeMessage.renderInfo != null && subscribeMessage.renderInfo.isJsonObject()) {
                viewHolder.bindData(subscribeMessage.renderInfo.getAsJsonObject());
            }
        }
    }

    /**
     * Appends to the adapter's data first, then notifies the view with the same list.
     */
    @Override
    public void addItems(List addItems) {
        super.addItems(addItems);
        mView.onAddItems(addItems);
    }


    /**
     * Holds the view model returned with a loaded template view, or null for the empty fallback
     * view.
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
            }
        }
    }
}
