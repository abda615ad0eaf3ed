/*
 * Shows a list row whose content is a Davinci view loaded at run time and fed by turning the bound
 * RoamItemBean into JSON. The constructor uses a screen-wide empty RelativeLayout as the row and
 * starts an asynchronous load. When the load succeeds, the loaded view replaces the container's
 * children and two native click actions are registered. One action opens the roam section route.
 * The other sends a delete request and tells the close listener on success. setData may run before
 * or after the load ends, and either order pushes the data into the view model.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo;

import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mb.lib.network.core.BizCallback;
import com.mb.lib.network.core.Call;
import com.mb.lib.network.error.ErrorInfo;
import com.mb.lib.network.response.BaseResponse;
import com.mb.lib.network.response.BizObjResponse;
import com.solnorix.utils.AppContext;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.biz.backtrack.model.BackTrackingDelRequest;
import com.lorvonix.biz.cargomatch.common.list.list.OnItemShowObserver;
import com.lorvonix.biz.cargomatch.common.list.list.model.RoamItemBean;
import com.lorvonix.biz.cargomatch.restapi.CMApi;
import com.lorvonix.biz.cargomatch.util.listener.BackTrackListener;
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

public class  WanderCargoHolder extends RecyclerViewHolder<RoamItemBean> implements OnItemShowObserver, OnItemViewObserver {
    /**
     * Set through setOnItemCloseListener and may be null; a successful delete then still logs but
     * tells no one.
     */
    private OnItemClickListener onItemCloseListener;

    public static final String TAG = "WanderGeneralHolder";

    private ViewGroup mParentLayout;
    private RoamItemBean mItemData;
    private IViewModel mViewModel;

    protected String pageName, tabName;


    /**
     * The given view only supplies a Context; the row itself is the new container made by
     * createEmptyContainer.
     */
    public WanderCargoHolder(View itemView) {
        super(createEmptyContainer(itemView.getContext()));
        mParentLayout = (ViewGroup) getView();
        initView(itemView.getContext());
    }

    /**
     * Width is the full display width in pixels, for example 1080 on a 1080-pixel-wide screen;
     * height follows the content.
     */
    public static View createEmptyContainer(Context context) {
        RelativeLayout layout = new RelativeLayout(context);
        final DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        layout.setLayoutParams(new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private void initView(Context context) {
        // The load goes through a context proxy from ScaleDisplayUtils, bound to the cargo plugin
        // package name, not through the raw context.
        Context scaleContext = ScaleDisplayUtils.createScaledPluginContextProxy(context, "com.solnorix.phantom.plugin.ymm.cargo");
        DavinciService service = ApiManager.getImpl(DavinciService.class);
        service.loadAsyncView(scaleContext, "cargo_match", "cargomatch_roam_item", new DavinciLoadCallback() {
            @Override
            public void onLoadResult(ILoadResult result) {
                // On a failed load the container stays empty, mViewModel stays null, and setData
                // never pushes data to a view.
                if (!result.isSuccess()) {
                    return;
                }
                mViewModel = result.getViewModel();
                mParentLayout.removeAllViews();

                final DisplayMetrics dm = context.getResources().getDisplayMetrics();
                int width = dm.widthPixels;

                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                mParentLayout.addView(result.getView(), params);
                // On a click of the element with id id_submit, a tap is recorded and XRouter then
                // opens the roam section using the application context.
                mViewModel.registerNativeActionEvent("id_submit", ActionType.TYPE_CLICK, new IActionEventChainProxy() {
                    @Override
                    public void execute(View view, Map<String, Object> event, ExecutorChain chain) {
                        CMModuleHelper.getTracker().tap(pageName, "roam_insertentrance_click").region("content").track();
                        Uri uri = Uri.parse("ymm://cargomatch/roamsection").buildUpon().build();
                        XRouter.resolve(AppContext.getContext(), uri.toString()).start(AppContext.getContext());
                    }
                });

                // An id_close tap is tracked, then del sends the delete request; the listener
                // hears of it only after the server call succeeds.
                mViewModel.registerNativeActionEvent("id_close", ActionType.TYPE_CLICK, new IActionEventChainProxy() {
                    @Override
                    public void execute(View view, Map<String, Object> event, ExecutorChain chain) {
                        CMModuleHelper.getTracker().tap(pageName, "roam_insertentrance_close").region("content").track();
                        del();
                    }
                });
                // Handles the case where setData ran before the load ended: the stored item is now
                // pushed into the new view model.
                if (mItemData != null) {
                    setData(mItemData);
                }
            }
        });
    }

    @Override
    public RoamItemBean getData() {
        return mItemData;
    }


    @Override
    public void setData(RoamItemBean itemBean) {
        super.setData(itemBean);
        this.mItemData = itemBean;
        // Data reaches the view only if the load has already finished; otherwise the item is
        // kept in mItemData and pushed when the load finishes.
        if (mViewModel != null && mItemData != null) {
            // The bean goes through Gson and back to become a JsonObject for the view model; a
            // parse or cast failure is only logged, and no update is made.
            String lineGuideJson = new Gson().toJson(this.mItemData);
            try {
                JsonParser parser = new JsonParser();
                JsonObject jsonObj = (JsonObject) parser.parse(lineGuideJson);
                mViewModel.update(jsonObj);
            } catch (Exception e) {
                Ymmlog.i(TAG, "lineGuide json is invalid");
            }
        }
        // The container is made visible even when the view model is not ready or the item is null.
        mParentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * pageName feeds every tracker event in this class, so this should be called before the row is
     * seen or clicked; otherwise those events carry a null page name.
     */
    public void bindPageNameAndTabName(String pageName, String tabName) {
        this.pageName = pageName;
        this.tabName = tabName;
    }

    /**
     * 曝光埋点
     */
    @Override
    public void onItemView() {
        CMModuleHelper.getTracker().exposure(pageName, "roam_insertentrance_view").region("content").track();
    }

    /**
     * Asks the backend to delete the roamZoneCrossEntrance scene. On success it tells the close
     * listener and logs code 0; on failure it logs code 201 with the error text and does not tell
     * the listener.
     */
    private void del() {
        BackTrackingDelRequest request = new BackTrackingDelRequest();
        request.setScene("roamZoneCrossEntrance");
        CMModuleHelper.getNetwork().getService(CMApi.class).backTrackingDel(request).enqueue(new BizCallback<BizObjResponse<BaseResponse>>() {
            @Override
            public void onBizSuccess(BizObjResponse<BaseResponse> response) {
                if (onItemCloseListener != null) {
                    onItemCloseListener.onClose();
                }
                BackTrackListener.track(0, "cargomatch.backhome.searchcondition.closealert");
            }

            @Override
            public void onError(Call call, ErrorInfo e) {
                super.onError(call, e);
                BackTrackListener.trackError(201, "接口异常", e.toString(), "cargomatch.backhome.searchcondition.closealert");
            }

        });
    }

    @Override
    public void onViewAttached() {
    }

    @Override
    public void onViewDettached() {

    }

    public void setOnItemCloseListener(OnItemClickListener onItemCloseListener) {
        this.onItemCloseListener = onItemCloseListener;
    }

    /**
     * Callback for a confirmed close; onClose runs only when the delete succeeds.
     */
    public interface OnItemClickListener {
        void onClose();

    }
}
