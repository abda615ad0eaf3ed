/*
 * Shows an upload banner in the cargo list: a layout loaded through DavinciService is filled with
 * every field of a CargoLineReport, and its arrow click opens the report's url. setData stores the
 * item and binds it only when the view model exists; the load callback binds again after adding
 * the view, so either order of the two calls ends with the data shown. Width is the screen width
 * and height is a third of it, both for the placeholder and for the loaded view.
 */
package com.mb.cargomatch.common.list;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoLineReport;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.scheme.Router;

import io.manbang.davinci.service.DavinciService;
import io.manbang.davinci.service.action.ActionType;
import io.manbang.davinci.service.action.ExecutorChain;
import io.manbang.davinci.service.action.IActionEventChainProxy;
import io.manbang.davinci.service.engine.IViewModel;
import io.manbang.davinci.service.load.DavinciLoadCallback;
import io.manbang.davinci.service.load.ILoadResult;

import java.util.Map;

/**
 * 页面元素业务逻辑模块类
 *
 */
public class CargoLineReportBizHelper {
    private static final String TAG = "CargoLineReportBizHelper";
    private Context mContext;
    private CargoLineReport mItemData;
    private IViewModel mViewModel;

    public CargoLineReportBizHelper(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(CargoLineReport data) {
        mItemData = data;
        setViewData(data);
    }

    private void setViewData(CargoLineReport data) {

        if (mViewModel != null && data != null) {
            // The whole model is serialized with Gson, so every serialized field name becomes a
            // binding key for the layout.
            String strData = new Gson().toJson(data);
            try {
                //需要对封装好的json对象和布局的json进行绑定（相互对应并赋予数据）

                JsonObject jsonObject = (JsonObject) new JsonParser().parse(strData);
                mViewModel.update(jsonObject);

            } catch (Exception e) {
                Ymmlog.i(TAG, "lineGuide json is invalid");
            }
        }
    }

    public static View createEmptyContainer(Context context) {
        RelativeLayout rlEmptyContent = new RelativeLayout(context);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Integer division: a screen 1080 pixels wide gives a height of 1080 / 3 = 360 pixels.
        rlEmptyContent.setLayoutParams(new RelativeLayout.LayoutParams(dm.widthPixels, dm.widthPixels / percent));
        return rlEmptyContent;
    }

    public static final int percent = 3;

    public void initViewDataAsync(final Context context, final ViewGroup viewContainer, final View itemView) {

        DavinciService davinciService = ApiManager.getImpl(DavinciService.class);
        davinciService.loadAsyncView(context, "cargo_match", "cargo_item_good_banner_upload", new DavinciLoadCallback() {
            @Override
            public void onLoadResult(ILoadResult loadResult) {

                mViewModel = loadResult.getViewModel();
                // Removes the placeholder even when the load fails, which leaves the container
                // empty.
                viewContainer.removeAllViews();
                if (!loadResult.isSuccess()) {
                    return;
                }
                DisplayMetrics dm = context.getResources().getDisplayMetrics();
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(dm.widthPixels, dm.widthPixels / percent);
                viewContainer.addView(loadResult.getView(), params);
                mViewModel.registerNativeActionEvent("right_arrow_upload", ActionType.TYPE_CLICK, new IActionEventChainProxy() {
                    @Override
                    public void execute(View view, Map<String, Object> map, ExecutorChain executorChain) {
                        // Nothing happens without data or with an empty url; when the router
                        // returns no Intent, nothing starts but the tap is still tracked.
                        if (mItemData != null && !TextUtils.isEmpty(mItemData.url)) {
                            Intent targetIntent = Router.route(context, Uri.parse(mItemData.url));
                            if (targetIntent != null) {
                                // The activity is started through the plugin controller rather
                                // than directly by the context.
                                ApiManager.getImpl(IPluginController.class).startActivity(context, targetIntent);
                            }
                            CMModuleHelper.getTracker().tap("cargolist", "recommadB_click").track();
                        }
                    }
                });
                // Runs after the click handler is registered, binding data that setData stored
                // before the load finished.
                setViewData(mItemData);
            }
        });
    }
}
