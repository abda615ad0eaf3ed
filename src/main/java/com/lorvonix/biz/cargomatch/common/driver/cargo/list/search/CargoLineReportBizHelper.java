/*
 * Drives a dynamically loaded upload banner card in the cargo list. initViewDataAsync loads its
 * template into the container and keeps the view model, setData stores a CargoLineReport and
 * pushes it in, and whichever finishes last makes the data show. A click on the arrow opens the
 * report's url through the router and the plugin controller. Both the placeholder and the loaded
 * view are full screen width and a third of it tall.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.list.search;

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
import com.tencent.matrix.trace.core.AppMethodBeat;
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

public class CargoLineReportBizHelper {

    private static final String TAG = "CargoLineReportBizHelper";

    /**
     * Divisor for card height: height is width / percent with integer division, so a screen 1080
     * px wide gives 360 px.
     */
    public static final int percent=3;

    private IViewModel mViewModel;

    private Context mContext;

    private CargoLineReport mItemData;


    /**
     * Placeholder with the same size as the loaded card, for use before the template arrives.
     */
    public static View createEmptyContainer(Context context){
        AppMethodBeat.i(233947);
        RelativeLayout relativeLayout = new RelativeLayout(context);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(displayMetrics.widthPixels,
                displayMetrics.widthPixels/percent);
        relativeLayout.setLayoutParams(layoutParams);
        AppMethodBeat.o(233947);
        return relativeLayout;
    }

    public CargoLineReportBizHelper(Context context) {
        mContext = context;
    }


    /**
     * Unlike the guide helper, this does not resize any item view.
     */
    public void setData(CargoLineReport data) {
        AppMethodBeat.i(233948);
        mItemData = data;
        setViewData(mItemData);
        AppMethodBeat.o(233948);
    }

    private void setViewData(CargoLineReport data) {
        AppMethodBeat.i(233949);
        // Nothing is pushed before the async load sets mViewModel; the load callback then
        // replays mItemData.
        if(mViewModel == null || data == null){
            AppMethodBeat.o(233949);
            return;
        }
        // Serializes the whole CargoLineReport with Gson and parses it back as a JsonObject, so
        // the template gets every serialized field under its Gson name rather than a chosen set;
        // failures are only logged.
        Gson gson = new Gson();
        String json = gson.toJson(data);
        try {
            JsonObject jsonObject = (JsonObject) new JsonParser().parse(json);
            mViewModel.update(jsonObject);
        } catch (Exception exception) {
            Ymmlog.i(TAG, "lineGuide json is invalid");
        }
        AppMethodBeat.o(233949);
    }

    /**
     * 使用异步方式加载view数据
     */
    public void initViewDataAsync(final Context context, final ViewGroup container, final View itemView) {
        AppMethodBeat.i(233950);
        DavinciService davinciService = ApiManager.getImpl(DavinciService.class);
        // Everything that needs mViewModel happens inside this callback.
        davinciService.loadAsyncView(context, "cargo_match", "cargo_item_good_banner_upload", new DavinciLoadCallback() {
            @Override
            public void onLoadResult(ILoadResult result) {
                AppMethodBeat.i(233946);
                // Assigned before the success check, so a failed load still replaces the model and
                // leaves the container empty.
                mViewModel = result.getViewModel();
                container.removeAllViews();
                if (!result.isSuccess()) {
                    AppMethodBeat.o(233946);
                    return;
                }

                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(displayMetrics.widthPixels,
                        displayMetrics.widthPixels/percent);

                container.addView(result.getView(), layoutParams);
                mViewModel.registerNativeActionEvent("right_arrow_upload", ActionType.TYPE_CLICK, new IActionEventChainProxy() {
                    @Override
                    public void execute(View view, Map<String, Object> map, ExecutorChain executorChain) {
                        AppMethodBeat.i(233945);
                        // Nothing happens without data or with an empty url. The tap is tracked
                        // whenever a url is present, even if Router.route returns no intent and
                        // nothing opens.
                        if (mItemData != null && !TextUtils.isEmpty(mItemData.url)) {
                            Uri uri = Uri.parse(mItemData.url);
                            Intent intent = Router.route(context, uri);
                            if (intent != null) {
                                IPluginController pluginController = ApiManager.getImpl(IPluginController.class);
                                pluginController.startActivity(context, intent);
                            }
                            // 埋点
                            CMModuleHelper.getTracker().tap("cargolist", "recommadB_click").track();
                        }
                        AppMethodBeat.o(233945);
                    }
                });
                // Replays data stored before the load finished, after the click handler is
                // registered.
                setViewData(mItemData);
                AppMethodBeat.o(233946);
            }
        });
        AppMethodBeat.o(233950);
    }

}
