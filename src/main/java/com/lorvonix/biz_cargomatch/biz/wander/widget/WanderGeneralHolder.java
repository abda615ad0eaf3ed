/*
 * Renders one recommended route line in a list by loading a Davinci template asynchronously into
 * an empty full-width container and feeding it the item's renderInfo JSON. setData stores the item
 * and, once the view model exists, pushes the data, sets read or unread text colors and tracks an
 * exposure. A load that finishes after setData replays the stored item, so load and bind may
 * happen in either order. Read state lives in the default MMKV store: a click on the template's
 * container writes it, and later binds read it back.
 */
package com.lorvonix.biz_cargomatch.biz.wander.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mmkv.MMKV;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.util.ConfigableFastClickUtil;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.driver.intent.DriverCargoIntentBuilder;
import com.lorvonix.biz.cargomatch.common.list.list.OnItemShowObserver;
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.biz_cargomatch.biz.wander.activity.WanderSingleListActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.report.list.OnItemViewObserver;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.plugin.service.IPluginController;

import io.manbang.davinci.service.DavinciService;
import io.manbang.davinci.service.action.ActionType;
import io.manbang.davinci.service.action.ExecutorChain;
import io.manbang.davinci.service.action.IActionEventChainProxy;
import io.manbang.davinci.service.engine.IViewModel;
import io.manbang.davinci.service.load.DavinciLoadCallback;
import io.manbang.davinci.service.load.ILoadResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WanderGeneralHolder extends RecyclerViewHolder<SubscribeMessage> implements OnItemShowObserver, OnItemViewObserver {
    public static final String TAG = "WanderGeneralHolder";

    protected String pageName, tabName;
    private SubscribeMessage mItemData;
    /**
     * Component ids looked up in the loaded template; only matches that are TextViews take part in
     * read-state coloring.
     */
    private final String[] textViewIds = new String[]{"start", "distance", "competitive"};
    /**
     * Filled in the load callback with those TextViews, each tagged under R.id.tag_first with its
     * template default ColorStateList so setReadStatus can restore it for unread lines.
     */
    private final List<TextView> textViewArrays = new ArrayList<>();
    private ViewGroup mParentLayout;
    private IViewModel mViewModel;
    /**
     * Truck type, length and distance values from the constructor, passed unchanged to
     * WanderSingleListActivity.buildIntent when a line is opened.
     */
    private int mTruckType;
    private double mTruckLength;
    private int mKm;

    public WanderGeneralHolder(View itemView, int truckType, double truckLength, int km) {
        // Only the context of itemView is used, wrapped in a scaled plugin context for the given
        // package; a second wrapper of the same kind is made for the template load.
        super(createEmptyContainer(ScaleDisplayUtils.createScaledPluginContextProxy(itemView.getContext(), "com.solnorix.phantom.plugin.ymm.cargo")));
        mParentLayout = (ViewGroup) getView();
        mTruckType = truckType;
        mTruckLength = truckLength;
        mKm = km;

        initView(ScaleDisplayUtils.createScaledPluginContextProxy(itemView.getContext(), "com.solnorix.phantom.plugin.ymm.cargo"));
    }

    /**
     * Returns a RelativeLayout as wide as the display in pixels and wrap-content tall; it stays
     * empty until the template load succeeds.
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
        // Asynchronous load of the roam_section_item template from the cargo_match module; on
        // failure the callback returns early and the container stays empty.
        davinciService.loadAsyncView(context, "cargo_match", "roam_section_item", new DavinciLoadCallback() {
            @Override
            public void onLoadResult(ILoadResult result) {
                if (!result.isSuccess()) {
                    return;
                }
                mViewModel = result.getViewModel();
                mParentLayout.removeAllViews();
                DisplayMetrics dm = context.getResources().getDisplayMetrics();
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
                mParentLayout.addView(result.getView(), params);
                if (mViewModel != null) {
                    for (String textViewIdItem : textViewIds) {
                        View view = mViewModel.findViewByComponentId(textViewIdItem);
                        if (view != null && view instanceof TextView) {
                            TextView textView = (TextView) view;
                            ColorStateList colorStateList = textView.getTextColors();
                            textView.setTag(R.id.tag_first, colorStateList);
                            textViewArrays.add(textView);
                        }
                    }
                }
                mViewModel.registerNativeActionEvent("container", ActionType.TYPE_CLICK, new IActionEventChainProxy() {
                    @Override
                    public void execute(View view, Map<String, Object> map, ExecutorChain executorChain) {
                        // Reads mItemData at click time, so the click acts on whichever item is
                        // bound now, not the one bound when the handler was registered.
                        SubscribeMessage data = mItemData;
                        if (data != null && data.renderInfo != null &&
                                data.renderInfo.getAsJsonObject() != null &&
                                data.renderInfo.getAsJsonObject().get("address") != null) {
                            // The line is greyed and recorded as read before the throttle check,
                            // so a click rejected by ConfigableFastClickUtil.isCanClick(1000)
                            // still marks it read.
                            setReadStatus(true);
                            // Remember the line as read so it stays greyed out on later binds
                            MMKV.defaultMMKV().encode("" + (data.startCityCode + data.endCityCode), data.startCityCode + data.endCityCode);
                            if (ConfigableFastClickUtil.isCanClick(1000)) {
                                // The intent from buildIntent carries both city codes, the three
                                // filter values and the address from renderInfo, and passes
                                // through DriverCargoIntentBuilder.replacePackage before the
                                // plugin controller starts it.
                                ApiManager.getImpl(IPluginController.class).startActivity(context,
                                        DriverCargoIntentBuilder
                                                .replacePackage(WanderSingleListActivity.buildIntent(context, data.startCityCode, data.endCityCode, mTruckType, mTruckLength, mKm, data.renderInfo.getAsJsonObject().get("address").getAsString())));
                                CMModuleHelper.getTracker().tap("roam_line_list", "click_recommendline").region("content").param("line", data.routeCode).track();
                            }
                        }
                    }
                });
                // Covers setData having run before the load finished: the stored item is now
                // pushed into the view model.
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
        // If this runs before the template has loaded, only mItemData is stored. The view model
        // gets the data once the load completes.
        super.setData(data);
        mItemData = data;
        SubscribeMessage subscribeMessage = mItemData;
        if (subscribeMessage != null && mViewModel != null && subscribeMessage.renderInfo != null) {
            // renderInfo is serialised to a string and parsed back into a fresh JsonObject; if it
            // is not a JSON object the cast throws and the catch logs instead of updating.
            String json = new Gson().toJson(subscribeMessage.renderInfo);
            try {
                JsonObject jsonObject = (JsonObject) new JsonParser().parse(json);
                mViewModel.update(jsonObject);

                // Start 110000 and end 310000 give the key "420000", and the line counts as read
                // only if the stored int equals that same sum; a missing key gives MMKV's default
                // 0.
                int anInt = MMKV.defaultMMKV().decodeInt("" + (mItemData.startCityCode + mItemData.endCityCode));
                setReadStatus(anInt == mItemData.startCityCode + mItemData.endCityCode);
                JsonElement jsonElement = subscribeMessage.renderInfo;
                if (jsonElement != null) {
                    JsonObject jsonObject1 = jsonElement.getAsJsonObject();
                    JsonElement priceElement = jsonObject1.get("freight");
                    JsonElement dstPriceElement = jsonObject1.get("distanceTip");
                    // Tracked only when renderInfo has both freight and distanceTip, and on every
                    // such call, so rebinding the same item tracks it again.
                    if (priceElement != null && dstPriceElement != null) {
                        CMModuleHelper.getTracker().exposure("roam_line_list", "exposure_recommendline").
                                region("content").
                                param("line", mItemData.routeCode).
                                param("price_lable", priceElement.getAsString()).
                                param("gps_lable", dstPriceElement.getAsString()).
                                track();
                    }
                }
            } catch (Exception e) {
                Ymmlog.i(TAG, "lineGuide json is invalid");
            }
        }
        // Shown even for a null item or a template not yet loaded, when the container is still
        // empty.
        mParentLayout.setVisibility(View.VISIBLE);
    }

    public void bindPageNameAndTabName(String pageName, String tabName) {
        this.pageName = pageName;
        this.tabName = tabName;
    }

    /**
     * Uses grey 0xff999999 when read or when no color was saved; otherwise restores the tagged
     * ColorStateList. Before the template loads the list is empty and nothing changes.
     */
    private void setReadStatus(boolean isRead) {
        for (TextView textView : textViewArrays) {
            if (textView == null) continue;
            ColorStateList color = (ColorStateList) textView.getTag(R.id.tag_first);
            if (isRead || color == null) {
                textView.setTextColor(0xff999999);
            } else {
                textView.setTextColor(color);
            }
        }
    }

    /**
     * Attach and detach need no work; binding happens in the load callback and setData.
     */
    @Override
    public void onViewAttached() {

    }

    @Override
    public void onViewDettached() {

    }
}
