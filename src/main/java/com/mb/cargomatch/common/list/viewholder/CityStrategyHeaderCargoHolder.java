/*
 * Renders a list row that shows a route header card built from a dynamically loaded view. The
 * constructor swaps the given view for an empty container as wide as the screen, then asks
 * DavinciService to load the card layout asynchronously. When the load succeeds, the callback puts
 * the loaded view into the container and keeps its view model. setData turns the bean's renderInfo
 * into a Gson JsonObject and pushes it into that view model. Data can be bound before or after the
 * load completes, and both orders end in the same update. onItemView reports an exposure event
 * under the page name set through bindPageNameAndTabName.
 */
package com.mb.cargomatch.common.list.viewholder;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.list.list.OnItemShowObserver;
import com.mb.cargomatch.common.list.list.model.CityStrategyRouteHeaderBean;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.report.list.OnItemViewObserver;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.log.statistics.Ymmlog;

import io.manbang.davinci.service.DavinciService;
import io.manbang.davinci.service.engine.IViewModel;
import io.manbang.davinci.service.load.DavinciLoadCallback;
import io.manbang.davinci.service.load.ILoadResult;

public class CityStrategyHeaderCargoHolder extends RecyclerViewHolder<CityStrategyRouteHeaderBean>
        implements OnItemShowObserver, OnItemViewObserver {
    public static final String TAG = "CityStrategyHeaderCargoHolder";
    private OnItemClickListener onItemCloseListener;
    private ViewGroup mParentLayout;
    private CityStrategyRouteHeaderBean mItemData;
    private IViewModel mViewModel;
    protected String tabName;
    protected String pageName;

    public CityStrategyHeaderCargoHolder(View view) {
        // The passed view is used only for its context; the holder's root is always a new empty
        // container.
        super(createEmptyContainer(view.getContext()));
        mParentLayout = (ViewGroup) getView();
        initView(view.getContext());
    }

    /**
     * Width is the display width in pixels and height wraps its content, so on a 1080-pixel-wide
     * screen the container is 1080 px wide.
     */
    public static View createEmptyContainer(Context context) {
        RelativeLayout parent = new RelativeLayout(context);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        RelativeLayout.LayoutParams parentParams = new RelativeLayout.LayoutParams(metrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        parent.setLayoutParams(parentParams);
        return parent;
    }

    private void initView(Context context) {
        DavinciService davinciService =
                ApiManager.getImpl(DavinciService.class);
        // The loaded view is inflated through this scaled proxy context rather than the raw one.
        Context proxyContext = ScaleDisplayUtils.createScaledPluginContextProxy(context,
                "com.solnorix.phantom.plugin.ymm.cargo");

        davinciService.loadAsyncView(proxyContext, "cargo_match", "item_cargo_city_strategy_line_ext",
                new DavinciLoadCallback() {
                    @Override
                    public void onLoadResult(ILoadResult loadResult) {
                        // On a failed load the container stays empty and mViewModel stays null, so
                        // later setData calls push nothing.
                        if (!loadResult.isSuccess()) {
                            return;
                        }
                        mViewModel = loadResult.getViewModel();
                        // Clears the container so the loaded view is its only child.
                        mParentLayout.removeAllViews();
                        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                        ViewGroup.LayoutParams parentParams = new ViewGroup.LayoutParams(metrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
                        mParentLayout.addView(loadResult.getView(), parentParams);
                        if (mItemData != null) {
                            setData(mItemData);
                        }
                    }
                });
    }

    @Override
    public CityStrategyRouteHeaderBean getData() {
        return mItemData;
    }

    @Override
    public void setData(CityStrategyRouteHeaderBean data) {
        super.setData(data);
        CityStrategyRouteHeaderBean item = (CityStrategyRouteHeaderBean) data;
        mItemData = item;
        // The load callback applies mItemData once the view model is ready, so data set before
        // the load finishes also shows.
        if (mViewModel != null && item != null && item.renderInfo != null) {
            Gson gson = new Gson();
            // renderInfo is serialized and parsed back because the view model takes a JsonObject;
            // if the cast or parse throws, the message is logged and the view model keeps its
            // previous content.
            String jsonRoutes = gson.toJson(mItemData.renderInfo);
            try {
                JsonObject jsonObject = (JsonObject) new JsonParser().parse(jsonRoutes);
                mViewModel.update((JsonObject) jsonObject);
            } catch (Exception e) {
                Ymmlog.i(TAG, "lineGuide json is invalid");
            }
        }
        // The container is made visible for every bind, including null data or a view model that
        // has not loaded yet.
        mParentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Until this is called, pageName is null and onItemView tracks with a null page.
     */
    public void bindPageNameAndTabName(String pageName, String tabName) {
        this.pageName = pageName;
        this.tabName = tabName;
    }

    @Override
    public void onItemView() {
        // Each call sends one exposure event; this method does not suppress repeats.
        CMModuleHelper.getTracker().exposure(pageName, "exposure_list")
                .region("Navigation")
                .track();
    }

    @Override
    public void onViewAttached() {

    }

    @Override
    public void onViewDettached() {

    }

    public interface OnItemClickListener {

        void onClose();
    }
}
