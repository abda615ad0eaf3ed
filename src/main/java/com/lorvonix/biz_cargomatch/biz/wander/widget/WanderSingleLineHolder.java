/*
 * Displays one route line by loading the roam_section_item Davinci template asynchronously into an
 * empty full-width container built from the item view's context. setData stores the item and, once
 * the view model exists, pushes its renderInfo JSON into it; a load that finishes later replays
 * the stored item, so load and bind may happen in either order. Unlike WanderGeneralHolder, it
 * keeps no read state, tracking or filter values.
 */
package com.lorvonix.biz_cargomatch.biz.wander.widget;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvonix.biz.cargomatch.common.list.list.OnItemShowObserver;
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.report.list.OnItemViewObserver;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;

import io.manbang.davinci.service.DavinciService;
import io.manbang.davinci.service.action.ActionType;
import io.manbang.davinci.service.action.ExecutorChain;
import io.manbang.davinci.service.action.IActionEventChainProxy;
import io.manbang.davinci.service.engine.IViewModel;
import io.manbang.davinci.service.load.DavinciLoadCallback;
import io.manbang.davinci.service.load.ILoadResult;

import java.util.Map;

public class WanderSingleLineHolder extends RecyclerViewHolder<SubscribeMessage> implements OnItemShowObserver, OnItemViewObserver {
    public static final String TAG = "WanderSingleLineHolder";

    protected String pageName, tabName;
    private SubscribeMessage mItemData;
    private ViewGroup mParentLayout;
    private IViewModel mViewModel;

    public WanderSingleLineHolder(View itemView) {
        // Unlike WanderGeneralHolder, the plain itemView context is used without a scaled plugin
        // wrapper, both for the container and for the template load.
        super(createEmptyContainer(itemView.getContext()));
        mParentLayout = (ViewGroup) getView();

        initView(itemView.getContext());
    }

    /**
     * Display-width, wrap-content RelativeLayout that stays empty until the template load
     * succeeds.
     */
    public static View createEmptyContainer(Context context) {
        RelativeLayout mirrorLayout = new RelativeLayout(context);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        mirrorLayout.setLayoutParams(params);
        return mirrorLayout;
    }

    private void initView(Context context) {
        DavinciService davinciService = ApiManager.getImpl(DavinciService.class);
        davinciService.loadAsyncView(context, "cargo_match", "roam_section_item", new DavinciLoadCallback() {
            @Override
            public void onLoadResult(ILoadResult result) {
                // A failed load leaves the container empty and mViewModel null, so setData keeps
                // storing the item without updating any view.
                if (!result.isSuccess()) {
                    return;
                }
                mViewModel = result.getViewModel();
                // Clearing before adding keeps a single template view in the container.
                mParentLayout.removeAllViews();
                DisplayMetrics dm = context.getResources().getDisplayMetrics();
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
                mParentLayout.addView(result.getView(), params);
                mViewModel.registerNativeActionEvent("id_submit", ActionType.TYPE_CLICK, new IActionEventChainProxy() {
                    @Override
                    public void execute(View view, Map<String, Object> map, ExecutorChain executorChain) {

                    }
                });
                // If setData ran before the load finished, the stored item is pushed now.
                if (mItemData != null) {
                    setData(mItemData);
                }
            }
        });
    }

    @Override
    public SubscribeMessage getData() {
        return mItemData;
    }

    @Override
    public void onItemView() {

    }

    @Override
    public void setData(SubscribeMessage data) {
        // Before the template loads, only mItemData is stored. The view model is updated once the
        // load completes.
        super.setData(data);
        mItemData = data;
        SubscribeMessage subscribeMessage = mItemData;
        if (subscribeMessage != null && mViewModel != null && subscribeMessage.renderInfo != null) {
            String json = new Gson().toJson(subscribeMessage.renderInfo);
            try {
                // The round trip through a JSON string yields a fresh JsonObject; renderInfo that
                // is not an object makes the cast throw, which is caught and logged.
                JsonObject jsonObject = (JsonObject) new JsonParser().parse(json);
                mViewModel.update(jsonObject);

            } catch (Exception e) {
                Ymmlog.i(TAG, "lineGuide json is invalid");
            }
        }
        // Made visible on every call, including a null item or a not-yet-loaded template.
        mParentLayout.setVisibility(View.VISIBLE);
    }

    public void bindPageNameAndTabName(String pageName, String tabName) {
        this.pageName = pageName;
        this.tabName = tabName;
    }

    /**
     * Nothing to do on attach or detach; binding lives in the load callback and setData.
     */
    @Override
    public void onViewAttached() {

    }

    @Override
    public void onViewDettached() {

    }
}
