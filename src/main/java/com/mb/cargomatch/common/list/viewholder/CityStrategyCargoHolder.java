/*
 * Shows a city-strategy entry card whose content is a Davinci template loaded asynchronously into
 * a screen-wide container. setData stores the bean and copies it into the template's view model
 * when one exists. The load callback copies whichever bean is bound when the model arrives, so the
 * data reaches the template whether binding or loading finishes first. A click on the template's
 * item_container routes to the bean's jumpUrl, and onItemView reports exposure.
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
import com.mb.cargomatch.common.list.list.model.CityStrategyItemBean;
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

public class CityStrategyCargoHolder extends RecyclerViewHolder<CityStrategyItemBean> implements OnItemShowObserver, OnItemViewObserver {

    private ViewGroup mParentLayout;
    private IViewModel mViewModel;
    private CityStrategyItemBean mItemData;
    protected String pageName;
    protected String tabName;
    private OnItemClickListener onItemCloseListener;

    public final static String TAG = "CityStrategyCargoHolder";

    /**
     * Screen-width, wrap-height RelativeLayout that stays empty until the template loads.
     */
    public static View createEmptyContainer(Context context){
        RelativeLayout container = new RelativeLayout(context);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams containerLp =
                new RelativeLayout.LayoutParams(dm.widthPixels, RelativeLayout.LayoutParams.WRAP_CONTENT);
        container.setLayoutParams(containerLp);
        return container;
    }

    /**
     * itemView supplies only its context; the holder's item view is the new container.
     */
    public CityStrategyCargoHolder(View itemView) {
        super(createEmptyContainer(itemView.getContext()));
        mParentLayout = (ViewGroup) getView();
        initView(itemView.getContext());
    }

    private void initView(Context context) {
        DavinciService davinciService = ApiManager.getImpl(DavinciService.class);
        // The template is loaded with a scaled proxy of the context for the named plugin, while
        // the width below still comes from the unscaled context's display metrics.
        Context pluginContext = ScaleDisplayUtils.createScaledPluginContextProxy(context, "com.solnorix.phantom.plugin.ymm.cargo");
        davinciService.loadAsyncView(pluginContext, "cargo_match", "item_cargo_city_strategy", new DavinciLoadCallback() {
            @Override
            public void onLoadResult(ILoadResult result) {
                // On failure the container stays empty, and later binds only update mItemData.
                if(!result.isSuccess()){
                    return;
                }
                mViewModel = result.getViewModel();
                mParentLayout.removeAllViews();
                DisplayMetrics dm = context.getResources().getDisplayMetrics();
                ViewGroup.LayoutParams containerLp =
                        new ViewGroup.LayoutParams(dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
                mParentLayout.addView(result.getView(), containerLp);
                // The handler reads mItemData at click time and routes with the application
                // context rather than the holder's context.
                mViewModel.registerNativeActionEvent("item_container", ActionType.TYPE_CLICK, new IActionEventChainProxy() {
                    @Override
                    public void execute(View view, Map<String, Object> map, ExecutorChain executorChain) {
                        CMModuleHelper.getTracker().tap(pageName,"city_express_entrance").region("content").track();
                        XRouter.resolve(AppContext.getContext(), mItemData.jumpUrl).start(AppContext.getContext());
                    }
                });
                // Covers binds that happened before the load finished; unlike CargoPriorityHolder,
                // every bean is replayed with no status check.
                if (mItemData != null) {
                    try {
                        mViewModel.update((JsonObject) new JsonParser().parse(new Gson().toJson(mItemData)));
                    } catch (Exception e) {
                        Ymmlog.i(TAG, "lineGuide json is invalid");
                    }
                }
            }
        });
    }

    @Override
    public CityStrategyItemBean getData() {
        return mItemData;
    }

    @Override
    public void setData(CityStrategyItemBean data) {
        // super.setData runs first; the bean is then kept locally for the load callback and the
        // click handler.
        super.setData(data);
        this.mItemData = data;
        // Data reaches the template here once loaded, or when the load succeeds. The bean goes through a Gson
        // round trip into a JsonObject, and a parse failure is only logged.
        if(mViewModel != null) {
            if (mItemData != null) {
                String json = new Gson().toJson(mItemData);
                try {
                    JsonObject jsonObject = (JsonObject) new JsonParser().parse(json);
                    mViewModel.update(jsonObject);
                } catch (Exception e) {
                    Ymmlog.i(TAG, "lineGuide json is invalid");
                }
            }
        }
        // Visibility is reset on every bind, whether or not the template has loaded yet.
        mParentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Call before the card is shown or clicked, since the tap and exposure tracking read pageName.
     */
    public void bindPageNameAndTabName(String pageName, String tabName) {
        this.pageName = pageName;
        this.tabName = tabName;
    }

    public void setOnItemCloseListener(OnItemClickListener listener){
        onItemCloseListener = listener;
    }

    public interface OnItemClickListener {
        void onClose();
    }

    @Override
    public void onViewAttached() {

    }

    @Override
    public void onViewDettached() {

    }
    @Override
    public void onItemView() {
        // Reported on every call with no per-bean viewed flag, unlike CargoPriorityHolder, so
        // repeated item-view callbacks report repeatedly.
        CMModuleHelper.getTracker().exposure(pageName,"city_express_entrance").region("content").track();
    }
}
