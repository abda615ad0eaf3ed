/*
 * Shows a list row whose content is a dynamic template view, loaded asynchronously through
 * DavinciService into an empty FrameLayout. Item data can arrive before or after the load: setData
 * caches it in mItemData, and the load callback replays it once mViewModel exists. Data reaches
 * the template as a Gson JsonObject through the view model's update. The template's close image
 * calls the registered close listener and sends a close request to the server through CMApi.
 */
package com.mb.cargomatch.common.list.viewholder;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.mb.cargomatch.common.list.list.model.CargoShareTruckEntranceV3;
import com.lorvonix.biz.cargomatch.model.list.CloseCommonAlertReq;
import com.mb.cargomatch.common.network.CMApi;
import com.mb.lib.network.core.BizSafeCallback;
import com.mb.lib.network.response.BaseResponse;
import com.mb.lib.network.response.BizObjResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.log.statistics.Ymmlog;

import io.manbang.davinci.service.DavinciService;
import io.manbang.davinci.service.action.ActionType;
import io.manbang.davinci.service.action.ExecutorChain;
import io.manbang.davinci.service.action.IActionEventChainProxy;
import io.manbang.davinci.service.engine.IViewModel;
import io.manbang.davinci.service.load.DavinciLoadCallback;
import io.manbang.davinci.service.load.ILoadResult;

import java.util.Map;

public class DaVinciCargoShareTruckEntranceV3Holder extends RecyclerViewHolder<CargoShareTruckEntranceV3> {
    public final static String TAG = "DaVinciCargoShareTruckEntranceV3Holder";

    protected String pageName;
    protected String tabName;
    private ViewGroup mParentLayout;
    /**
     * Stays null until the async load succeeds, and stays null for good if it fails, so every use
     * must check it first.
     */
    private IViewModel mViewModel;
    /**
     * Kept so that the load callback can bind data that setData received before the template was
     * ready.
     */
    private CargoShareTruckEntranceV3 mItemData;
    private OnItemClickListener onItemCloseListener;

    public DaVinciCargoShareTruckEntranceV3Holder(ViewGroup parent) {
        // The holder is built synchronously but the template arrives later, so an empty container
        // stands in as the item view. The template is added into it once loaded.
        super(createEmptyContainer(parent.getContext()));
        mParentLayout = (ViewGroup) getView();
        initView(parent.getContext());
    }

    /**
     * The container matches the parent's width and wraps its height, so the row takes the
     * template's height once the template is added.
     */
    public static View createEmptyContainer(Context context) {
        FrameLayout layout = new FrameLayout(context);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private void initView(Context context) {
        DavinciService davinciService = ApiManager.getImpl(DavinciService.class);
        final Context pluginContext = ScaleDisplayUtils.createScaledPluginContextProxy(
                context,
                "com.solnorix.phantom.plugin.ymm.cargo");
        // When the load fails, the callback returns early, and the row keeps an empty container
        // with no view model.
        davinciService.loadAsyncView(pluginContext, "cargo_match", "item_cargo_share_truck_entrance_v3", new DavinciLoadCallback() {
            @Override
            public void onLoadResult(ILoadResult iLoadResult) {
                //加载不成功的 不添加到parentView上
                if (!iLoadResult.isSuccess()) {
                    return;
                }
                mViewModel = iLoadResult.getViewModel();
                // Clearing first keeps a single template view in the container.
                mParentLayout.removeAllViews();
                DisplayMetrics dm = context.getResources().getDisplayMetrics();
                // The width is the shorter screen side. For example, 1080x2340 gives 1080, and so
                // does 2340x1080 in landscape, so the template keeps its portrait width.
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(Math.min(dm.widthPixels, dm.heightPixels), ViewGroup.LayoutParams.WRAP_CONTENT);
                mParentLayout.addView(iLoadResult.getView(), params);
                // Clicks on this template component do nothing unless a close listener has been
                // set. When one is set, the listener runs first and then the close request is
                // sent.
                mViewModel.registerNativeActionEvent("img_close_share_truck_entrance", ActionType.TYPE_CLICK, new IActionEventChainProxy() {
                    @Override
                    public void execute(View view, Map<String, Object> map, ExecutorChain executorChain) {
                        //点击回调
                        if (onItemCloseListener != null) {
                            onItemCloseListener.onClose();
                            closeCommonAlert(context, new CloseCommonAlertReq("shareTruckCrossEntrance"));
                        }
                    }
                });
                // This replays data that was set while the load was still pending.
                if (mItemData != null) {
                    setData(mItemData);
                }
            }
        });
    }

    @Override
    public CargoShareTruckEntranceV3 getData() {
        return this.mItemData;
    }

    @Override
    public void setData(CargoShareTruckEntranceV3 data) {
        super.setData(data);
        this.mItemData = data;
        // Before the template has loaded, only the cache is updated. The callback applies the data
        // later.
        if (mViewModel != null && mItemData != null) {
            // The item is serialized to JSON and parsed back into a JsonObject, which is the form
            // the view model's update takes. If the parse or the cast fails, this is only logged,
            // and the template keeps its previous content.
            Gson gson = new Gson();
            String json = gson.toJson(this.mItemData);
            try {
                JsonObject jsLineGuide = (JsonObject) new JsonParser().parse(json);
                mViewModel.update(jsLineGuide);
            } catch (Exception e) {
                Ymmlog.i(TAG, "lineGuide json is invalid");
            }
        }
        // The container is made visible even when no update reached the template.
        mParentLayout.setVisibility(View.VISIBLE);
    }

    public void bindPageNameAndTabName(String pageName, String tabName) {
        this.pageName = pageName;
        this.tabName = tabName;
    }

    public void setOnItemCloseListener(OnItemClickListener onItemCloseListener) {
        this.onItemCloseListener = onItemCloseListener;
    }

    public interface OnItemClickListener {
        void onClose();
    }

    /**
     * This sends the close request asynchronously. The success handler is empty, so the response
     * has no effect on the row.
     */
    public void closeCommonAlert(Context context, CloseCommonAlertReq params) {
        CMApi cmApi = CMModuleHelper.getNetwork().getService(CMApi.class);
        cmApi.closeCommonAlert(params).enqueue(new BizSafeCallback<BizObjResponse<BaseResponse>>(context) {
            @Override
            public void onBizSuccess(BizObjResponse<BaseResponse> response) {

            }
        });
    }
}
