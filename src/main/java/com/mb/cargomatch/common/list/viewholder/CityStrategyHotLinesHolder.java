/*
 * Renders a list row for a city's hot routes. It combines an inflated layout holding a title
 * TextView and a container with a view loaded asynchronously into that container. When the load
 * succeeds, the callback replaces the container's children with the loaded view. It also registers
 * click handlers for the actions "line1", "line2" and "line3", which map to routes at indexes 0, 1
 * and 2. Each click is gated by a fast-click check, records a tap with its index and opens the
 * route's jumpUrl through XRouter. setData pushes renderInfo JSON into the view model, shows or
 * hides the container and sets the title. Click handlers read mData when the tap happens, so they
 * follow whichever bean was bound last.
 */
package com.mb.cargomatch.common.list.viewholder;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mb.cargomatch.R;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.list.list.OnItemShowObserver;
import com.mb.cargomatch.common.list.list.model.CityStrategyHotLinesBean;
import com.lorvonix.biz.cargo.impl.util.ConfigableFastClickUtil;
import com.solnorix.utils.AppContext;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.report.list.OnItemViewObserver;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.xavier.XRouter;

import io.manbang.davinci.service.DavinciService;
import io.manbang.davinci.service.action.ActionType;
import io.manbang.davinci.service.action.ExecutorChain;
import io.manbang.davinci.service.action.IActionEventChainProxy;
import io.manbang.davinci.service.engine.IViewModel;
import io.manbang.davinci.service.load.DavinciLoadCallback;
import io.manbang.davinci.service.load.ILoadResult;

import java.util.Map;

public class CityStrategyHotLinesHolder extends RecyclerViewHolder<CityStrategyHotLinesBean>
        implements OnItemShowObserver, OnItemViewObserver {
    public static final String TAG = "CityStrategyHotLinesHolder";
    private OnItemClickListener onItemCloseListener;
    private ViewGroup mParentLayout;
    private CityStrategyHotLinesBean mData;
    private IViewModel mViewModel;
    protected String tabName;
    /**
     * Used as the tap page name until bindPageNameAndTabName replaces it.
     */
    protected String pageName = "City_strategy_list";
    private final TextView mCityTitleTv;


    public CityStrategyHotLinesHolder(ViewGroup parent) {
        // Inflates without attaching to the parent, leaving attachment to the RecyclerView.
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city_strategy_hot_lines, parent, false));
    }

    public CityStrategyHotLinesHolder(View view) {
        super(view);
        // The loaded view is placed inside this container, and setData toggles its visibility.
        mParentLayout = view.findViewById(R.id.city_strategy_line);
        mCityTitleTv = (TextView) view.findViewById(R.id.tv_recommend_cargo);
        initView(view.getContext());
    }

    private void initView(Context context) {
        DavinciService davinciService =
                ApiManager.getImpl(DavinciService.class);
        Context proxyContext = ScaleDisplayUtils.createScaledPluginContextProxy(context,
                "com.solnorix.phantom.plugin.ymm.cargo");

        davinciService.loadAsyncView(proxyContext, "cargo_match", "item_cargo_city_strategy_hot_line",
                new DavinciLoadCallback() {
                    @Override
                    public void onLoadResult(ILoadResult loadResult) {
                        // On failure mViewModel stays null, so no click handlers are registered
                        // and setData keeps the container GONE.
                        if (!loadResult.isSuccess()) {
                            return;
                        }
                        mViewModel = loadResult.getViewModel();
                        // Drops any children the layout file placed in the container before adding
                        // the loaded view.
                        mParentLayout.removeAllViews();
                        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                        ViewGroup.LayoutParams parentParams = new ViewGroup.LayoutParams(metrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
                        mParentLayout.addView(loadResult.getView(), parentParams);

                        // Handlers are registered on the view model, once per successful load;
                        // "line1" handles routes.get(0) and needs at least one route.
                        mViewModel.registerNativeActionEvent("line1", ActionType.TYPE_CLICK, new IActionEventChainProxy() {
                            @Override
                            public void execute(View view, Map<String, Object> map, ExecutorChain chain) {
                                // mData and its renderInfo are read at tap time, not captured when
                                // the handler is registered.
                                if (mData.renderInfo.routes != null && mData.renderInfo.routes.size() > 0) {
                                    CityStrategyHotLinesBean.HotLines cityLines = mData.renderInfo.routes.get(0);

                                    // When isCanClick(1000) returns false, the tap is neither
                                    // tracked nor routed.
                                    if (ConfigableFastClickUtil.isCanClick(1000)) {
                                        CMModuleHelper.getTracker().tap(pageName, "click_cargo_list")
                                                .region("Contents")
                                                .param("location", 0)
                                                .track();
                                        // The tap is tracked before this check, so a route with an
                                        // empty jumpUrl is still recorded but opens nothing.
                                        if (TextUtils.isEmpty(cityLines.jumpUrl)) {
                                            return;
                                        }
                                        // Navigation resolves and starts with the application
                                        // context from AppContext, not the clicked view's context.
                                        XRouter.resolve(AppContext.getContext(), Uri.parse(cityLines.jumpUrl))
                                                .start(AppContext.getContext());
                                    }
                                }
                            }
                        });
                        mViewModel.registerNativeActionEvent("line2", ActionType.TYPE_CLICK, new IActionEventChainProxy() {
                            @Override
                            public void execute(View view, Map<String, Object> map, ExecutorChain chain) {
                                // Same flow for the second slot: index 1, taken only when the list
                                // has at least two routes, tracked with location 1.
                                if (mData.renderInfo.routes != null && mData.renderInfo.routes.size() > 1) {
                                    CityStrategyHotLinesBean.HotLines cityLines = mData.renderInfo.routes.get(1);

                                    if (ConfigableFastClickUtil.isCanClick(1000)) {
                                        CMModuleHelper.getTracker().tap(pageName, "click_cargo_list")
                                                .region("Contents")
                                                .param("location", 1)
                                                .track();
                                        if (TextUtils.isEmpty(cityLines.jumpUrl)) {
                                            return;
                                        }
                                        XRouter.resolve(AppContext.getContext(), Uri.parse(cityLines.jumpUrl))
                                                .start(AppContext.getContext());
                                    }
                                }
                            }
                        });
                        mViewModel.registerNativeActionEvent("line3", ActionType.TYPE_CLICK, new IActionEventChainProxy() {
                            @Override
                            public void execute(View view, Map<String, Object> map, ExecutorChain chain) {
                                // Same flow for the third slot: index 2, needing at least three
                                // routes; a list of two leaves this tap doing nothing.
                                if (mData.renderInfo.routes != null && mData.renderInfo.routes.size() > 2) {
                                    CityStrategyHotLinesBean.HotLines cityLines = mData.renderInfo.routes.get(2);

                                    if (ConfigableFastClickUtil.isCanClick(1000)) {
                                        CMModuleHelper.getTracker().tap(pageName, "click_cargo_list")
                                                .region("Contents")
                                                .param("location", 2)
                                                .track();
                                        if (TextUtils.isEmpty(cityLines.jumpUrl)) {
                                            return;
                                        }
                                        XRouter.resolve(AppContext.getContext(), Uri.parse(cityLines.jumpUrl))
                                                .start(AppContext.getContext());
                                    }
                                }
                            }
                        });
                        if (mData != null) {
                            setData(mData);
                        }
                    }
                });
    }

    @Override
    public CityStrategyHotLinesBean getData() {
        return mData;
    }

    @Override
    public void setData(CityStrategyHotLinesBean data) {
        super.setData(data);
        mData = data;
        // If the view model is not loaded yet, or there is no data or renderInfo, the container is
        // hidden. The load callback rebinds mData once the view model is ready, so a row bound
        // before the load finishes is shown when it completes.
        if (mViewModel != null && mData != null && mData.renderInfo != null) {
            Gson gson = new Gson();
            // renderInfo goes to a JSON string and back to a JsonObject for update; if the cast or
            // parse throws, the message is logged and the container is still shown with the view
            // model's previous content.
            String jsonCityLines = gson.toJson(mData.renderInfo);
            try {
                JsonObject jsonObject = (JsonObject) new JsonParser().parse(jsonCityLines);
                mViewModel.update((JsonObject) jsonObject);
            } catch (Exception e) {
                Ymmlog.i(TAG, "lineGuide json is invalid");
            }
            mParentLayout.setVisibility(View.VISIBLE);
        } else {
            mParentLayout.setVisibility(View.GONE);
        }
        // A null bean or an empty cityTitle leaves the TextView's current text in place, so a
        // reused row keeps its earlier title.
        if (mData != null && !TextUtils.isEmpty(mData.cityTitle)) {
            mCityTitleTv.setText(mData.cityTitle);
        }
    }

    /**
     * Replaces the default page name, even with null, for every later tap event.
     */
    public void bindPageNameAndTabName(String pageName, String tabName) {
        this.pageName = pageName;
        this.tabName = tabName;
    }

    /**
     * No exposure event is reported for this row.
     */
    @Override
    public void onItemView() {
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
