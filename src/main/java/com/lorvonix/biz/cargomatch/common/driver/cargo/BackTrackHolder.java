/*
 * List item holder that shows a return-trip recommendation card rendered by the Davinci view
 * engine. The constructor builds an empty screen-wide container and starts an asynchronous load.
 * When the load succeeds, the loaded view replaces the container's children, the stored item is
 * pushed into the view model, and two click handlers are wired. One handler opens the return-trip
 * page for the item's start and end cities; the other asks the server to drop the entry and then
 * notifies the close listener. setData may run before or after the load finishes, since it always
 * stores the item and pushes it only once a view model exists.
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
import com.lorvonix.biz.cargomatch.common.list.list.model.BackTrackItemBean;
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

public class BackTrackHolder extends RecyclerViewHolder implements
        OnItemShowObserver , OnItemViewObserver {
    public final static String TAG = "BackTrackHolder";

    public static boolean NEED_RRSFRESH = false;

    protected String pageName;
    protected String tabName;

    private ViewGroup mParentLayout;
    private BackTrackItemBean mItemData;
    private OnItemClickListener onItemCloseListener;

    private IViewModel mViewModel;

    public interface OnItemClickListener {

        void onClose();
    }

    public BackTrackItemBean getData() {
        return mItemData;
    }

    /**
     * Casts the list's untyped data to BackTrackItemBean, so data of any other type throws
     * ClassCastException.
     */
    @Override
    public void setData(Object data) {
        setData((BackTrackItemBean) data);
    }

    /**
     * The passed itemView only supplies a context; the holder's real root is a fresh container
     * that initView fills later.
     */
    public BackTrackHolder(View itemView) {
        super(createEmptyContainer(itemView.getContext()));
        mParentLayout = (ViewGroup) this.getView();
        initView(itemView.getContext());
    }

    /**
     * Width is the full display width in pixels and height wraps content, so the card spans the
     * screen both before and after the async view arrives.
     */
    public static View createEmptyContainer(Context context) {
        RelativeLayout box = new RelativeLayout(context);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(displayMetrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        box.setLayoutParams(layoutParams);
        return box;
    }


    /**
     * Loads through a scaled context proxy for the cargo plugin package. On a failed load the
     * callback returns early, leaving the container empty, mViewModel null and no click handlers
     * registered, so later setData calls only store the item.
     */
    private void initView(Context context) {
        DavinciService davinciService = ApiManager.getImpl(DavinciService.class);
        Context proxy = ScaleDisplayUtils.createScaledPluginContextProxy(context, "com.solnorix.phantom.plugin.ymm.cargo");
        davinciService.loadAsyncView(proxy, "cargo_match", "cargomatch_backhome_new_item", new DavinciLoadCallback() {

            @Override
            public void onLoadResult(ILoadResult result) {
                if (!result.isSuccess()) {
                    return;
                }
                // Data bound before this point is pushed once the loaded view is in place.
                mViewModel = result.getViewModel();

                // Earlier children are removed so that the container holds only the loaded view,
                // added at full display width.
                mParentLayout.removeAllViews();
                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(displayMetrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
                mParentLayout.addView(result.getView(), layoutParams);
                BackTrackHolder.this.setData(mItemData);
                mViewModel.registerNativeActionEvent("id_submit", ActionType.TYPE_CLICK, new IActionEventChainProxy() {
                    @Override
                    public void execute(View view, Map<String, Object> map, ExecutorChain executorChain) {
                        CMModuleHelper.getTracker().tap(pageName, "return_line").track();
                        // The handler reads mItemData at click time, so it uses whichever item was
                        // bound last; for example, start code 11 and end code 22 give
                        // startcityid=11, from=2 and endcityid=22.
                        Uri uri = Uri.parse("ymm://cargomatch/backhome").buildUpon()
                                .appendQueryParameter("startcityid", String.valueOf(mItemData.startCode))
                                .appendQueryParameter("from", "2")
                                .appendQueryParameter("endcityid", String.valueOf(mItemData.endCode)).build();
                        XRouter.resolve(AppContext.getContext(), uri.toString()).start(AppContext.getContext());
                    }
                });

                mViewModel.registerNativeActionEvent("id_close", ActionType.TYPE_CLICK, new IActionEventChainProxy() {
                    @Override
                    public void execute(View view, Map<String, Object> map, ExecutorChain executorChain) {
                        CMModuleHelper.getTracker().tap(pageName, "return_line_close").track();
                        // Removal happens on the server first, and the close listener fires only
                        // after the delete request succeeds.
                        del();
                    }
                });
            }
        });
    }

    /**
     * Sends a delete with the fixed scene returnRecommendationEntrance. Success notifies the close
     * listener, if one is set, and logs a tracking event. Failure runs the default error handling
     * and then reports code 201 with the error text.
     */
    private void del() {
        BackTrackingDelRequest request = new BackTrackingDelRequest();
        request.setScene("returnRecommendationEntrance");
        CMModuleHelper.getNetwork().getService(CMApi.class)
                .backTrackingDel(request).enqueue(new BizCallback<BizObjResponse<BaseResponse>>() {
            @Override
            public void onBizSuccess(BizObjResponse<BaseResponse> response) {
                if (null != onItemCloseListener) {
                    onItemCloseListener.onClose();
                }

                BackTrackListener.track(0,
                        "cargomatch.backhome.searchcondition.closealert"
                );
            }

            @Override
            public void onError(Call<BizObjResponse<BaseResponse>> call, ErrorInfo error) {
                super.onError(call, error);
                BackTrackListener.trackError(
                        201,
                        "接口异常",
                        error.toString(),
                        "cargomatch.backhome.searchcondition.closealert"
                );
            }
        });
    }

    /**
     * Stores the item even when the view model is not ready. When both exist, the bean is
     * serialized by Gson, parsed back into a JsonObject and handed to update, and any failure in
     * that round trip is only logged. The container is made visible on every call, including a
     * call with a null item.
     */
    public void setData(BackTrackItemBean itemData) {
        this.mItemData = itemData;
        if (mViewModel != null  && itemData != null) {
            String json = new Gson().toJson(mItemData);
            try {
                JsonParser parser = new JsonParser();
                JsonObject jsonObject = (JsonObject) parser.parse(json);
                mViewModel.update(jsonObject);
            } catch (Exception e) {
                Ymmlog.i(TAG, "lineGuide json is invalid");
            }
        }
        mParentLayout.setVisibility(View.VISIBLE);
    }

    public void bindPageNameAndTabName(String pageName, String tabName) {
        this.pageName = pageName;
        this.tabName = tabName;
    }


    public void setOnItemCloseListener(OnItemClickListener onItemCloseListener) {
        this.onItemCloseListener = onItemCloseListener;
    }


    public void onViewAttached() {

    }

    public void onViewDettached() {

    }

    @Override
    public void onItemView() {
        // Exposure is reported with the page name given through bindPageNameAndTabName, so that
        // method must be called first for the event to carry it.
        CMModuleHelper.getTracker().exposure(pageName, "return_line_view").region("cargoList").track();
    }
}
