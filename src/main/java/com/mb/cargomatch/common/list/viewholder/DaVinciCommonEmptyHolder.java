/*
 * Shows an empty-state list row built from a dynamic template named in the bound data as
 * "group/name". Each setData first reports exposure tracking, then loads the template
 * synchronously when it changes, binds the data as JSON, and finds the title and content
 * components. Those components are tagged and wired to onClick. A title click routes to
 * titleClickUrl. A content click either opens the app's settings page, when trackInfo has type
 * "1", or routes to contentClickUrl. The fields mTemplate, mTemplateView and mViewModel carry the
 * current template across rebinds so that an unchanged template is not reloaded.
 */
package com.mb.cargomatch.common.list.viewholder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mb.cargomatch.R;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.mb.cargomatch.common.list.list.model.CommonEmptyHolderBean;
import com.mb.cargomatch.common.utils.ListItemTrackHelper;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.DeviceUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.xavier.XRouter;

import io.manbang.davinci.service.DavinciService;
import io.manbang.davinci.service.engine.IViewModel;
import io.manbang.davinci.service.load.ILoadResult;

import java.io.File;
import java.util.Map;

public class DaVinciCommonEmptyHolder extends RecyclerViewHolder<CommonEmptyHolderBean>
        implements View.OnClickListener {

    /**
     * These are component ids looked up in the template. They also serve as the view tags that
     * onClick compares against.
     */
    public static String TITLE_ID = "title";
    public static String CONTENT_ID = "content";

    private CommonEmptyHolderBean mData;
    /**
     * Holds the template string of the last successful load. Binding the same string again reuses
     * the existing view and view model.
     */
    private String mTemplate;
    private IViewModel mViewModel;
    private TextView mTitle;
    private TextView mContent;
    private Context mContext;
    private FrameLayout contentContainer;
    private View mTemplateView;

    private String pageName;

    public DaVinciCommonEmptyHolder(ViewGroup parent, String pageName) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cargo_davinci_common_empty_holder, parent, false));
        // This scaled context is used both to load templates and to start routes and activities on
        // click.
        mContext = ScaleDisplayUtils.createScaledPluginContextProxy(
                parent.getContext(),
                "com.solnorix.phantom.plugin.ymm.cargo");
        contentContainer = itemView.findViewById(R.id.root_container);
        this.pageName = pageName;
    }

    @Override
    public void setData(CommonEmptyHolderBean data) {
        super.setData(data);
        // For null data, only super runs. The previous data, template and click wiring stay in
        // place.
        if (data == null) {
            return;
        }
        this.mData = data;

        // Exposure is tracked on every bind when pageName is set. The two listed pages report the
        // content text under region "cargoList". Other pages use the "cardTrackData" entry of
        // monitorInfo when present, and otherwise trackInfo under region "Contents".
        if(pageName != null) {
            if(TextUtils.equals(pageName, "recommend_cargolist") ||
                    TextUtils.equals(pageName, "countdown_cargolist")) {
                CMModuleHelper.getTracker().exposure(pageName, getElementId())
                                .region("cargoList")
                        .param("text", data.content).track();
            } else {
                if (this.mData.monitorInfo != null && !this.mData.monitorInfo.isJsonNull()) {
                    track("cardTrackData", false);
                } else {
                    CMModuleHelper.getTracker().exposure(pageName, getElementId())
                            .region("Contents")
                            .param(ListItemTrackHelper.INSTANCE.buildMapFromString(mData.trackInfo)).track();
                }
            }
        }

        if (data.template != null && !TextUtils.equals(data.template, mTemplate)) {
            // For example, "cargo_match/empty_view" splits into a group and a name. An input such
            // as "abc" or "a/b/c" returns here, which skips the data update and the component
            // lookup for this bind.
            String[] templates = data.template.split(File.separator);
            //格式不合法
            if (templates.length != 2) {
                return;
            }
            DavinciService davinciService = ApiManager.getImpl(DavinciService.class);
            ILoadResult iLoadResult = davinciService.loadView(mContext, templates[0], templates[1]);
            // mTemplate is set only after success, so a later bind with the same template tries
            // the load again.
            if (!iLoadResult.isSuccess()) {
                return;
            }
            mTemplate = data.template;
            // The old template view is removed first so that the container holds only the current
            // template.
            if (mTemplateView != null) {
                contentContainer.removeView(mTemplateView);
            }
            mTemplateView = iLoadResult.getView();
            // The template is laid out at the full screen width, with its height wrapped.
            contentContainer.addView(mTemplateView, DeviceUtils.getScreenWidth(mContext), ViewGroup.LayoutParams.WRAP_CONTENT);
            mViewModel = iLoadResult.getViewModel();
        }

        // Data is converted to a JsonObject through a JSON round trip. This happens even when the
        // template did not change, so a rebind refreshes the content.
        if (mViewModel != null) {
            mViewModel.update(JsonUtil.fromJson(JsonUtil.toJson(data), JsonObject.class));
        }

        // The lookups run on every bind because the view model may have been replaced, and the new
        // views need their tags and click listener.
        mTitle = (TextView) initViewByComponentId(TITLE_ID, true);
        mContent = (TextView) initViewByComponentId(CONTENT_ID, true);
    }

    @Override
    public View getView() {
        return super.getView();
    }

    @Override
    public CommonEmptyHolderBean getData() {
        return this.mData;
    }

    @Override
    public void onClick(View v) {
        // Only views that initViewByComponentId tagged carry a String tag, so other clicks are
        // ignored.
        if(v.getTag() instanceof String) {
            String tagStr = (String) v.getTag();
            if (TITLE_ID.equals(tagStr) && mData != null
                    && !TextUtils.isEmpty(mData.titleClickUrl)) {
                XRouter.resolve(mContext, mData.titleClickUrl).start(mContext);
                return;
            }
            if (CONTENT_ID.equals(tagStr)) {
                // When trackInfo asks for the location guide, this opens the app-details settings
                // page for this package. If starting that page throws, the general settings screen
                // opens instead.
                if(toSettingsLocation()) {
                    //需跳转系统设置开启网络定位
                    if(pageName != null) {
                        CMModuleHelper.getTracker().tap(pageName, "click_open_positioning")
                                .region("Contents")
                                .param(ListItemTrackHelper.INSTANCE.buildMapFromString(mData.trackInfo)).track();
                    }
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
                    try {
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mContext.startActivity(new Intent(Settings.ACTION_SETTINGS));
                    }
                } else if (mData != null && !TextUtils.isEmpty(mData.contentClickUrl)){
                    track("cardTrackData", true);
                    XRouter.resolve(mContext, mData.contentClickUrl).start(mContext);
                }
            }
        }
    }

    //根据组件id锁定组件控件
    private View initViewByComponentId(String componentId, boolean hasClickListener) {
        // Returns null when no template has loaded or the id is empty. Callers then keep a null
        // title or content reference.
        if (null == mViewModel || TextUtils.isEmpty(componentId)) {
            return null;
        }
        View targetView = mViewModel.findViewByComponentId(componentId);
        if (null != targetView) {
            targetView.setTag(componentId);
            if (hasClickListener) {
                targetView.setOnClickListener(this);
            }
        }
        return targetView;
    }

    /**
     * Picks the exposure element id, so that rows showing the location guide are counted
     * separately from plain empty rows.
     */
    private String getElementId() {
        if(toSettingsLocation()) {
            return "exposure_no_positioning";
        } else {
            return "exposure_empty";
        }
    }

    /**
     * 如果trackInfo参数type=1 设置引导步骤下，展示需手动开启定位引导
     */
    private boolean toSettingsLocation() {
        // trackInfo is parsed into a map, and the "type" value is compared by its string form. For
        // example, type=1 gives true, while type=2, a missing type or null trackInfo gives false.
        if(mData != null && mData.trackInfo != null) {
            Map map = ListItemTrackHelper.INSTANCE.buildMapFromString(mData.trackInfo);
            if(!map.isEmpty()
                    && map.containsKey("type")
                    && map.get("type") != null) {
                return "1".equals(map.get("type").toString());
            }
        }
        return false;
    }

    /**
     * @param tag   trackData标识
     * @param isTap 是否是点击事件
     */
    private void track(String tag, boolean isTap) {
        // Reads monitorInfo[tag] as an object with elementId, region and trackInfo, turning
        // missing or JSON-null fields into "". The event is sent only when both elementId and
        // region are non-empty. If monitorInfo lacks the tag, the lookup throws, and the empty
        // catch drops the event.
        if (TextUtils.isEmpty(pageName)) return;
        try {
            if (this.mData != null && this.mData.monitorInfo != null &&
                    this.mData.monitorInfo.isJsonObject() &&
                    this.mData.monitorInfo.getAsJsonObject().get(tag).isJsonObject()) {
                JsonObject jsonObject = this.mData.monitorInfo.getAsJsonObject().get(tag).getAsJsonObject();
                String elementId = jsonObject.get("elementId") != null && !jsonObject.get("elementId").isJsonNull() ? jsonObject.get("elementId").getAsString() : "";
                String region = jsonObject.get("region") != null && !jsonObject.get("region").isJsonNull() ? jsonObject.get("region").getAsString() : "";
                String param = jsonObject.get("trackInfo") != null && !jsonObject.get("trackInfo").isJsonNull() ? jsonObject.get("trackInfo").getAsString() : "";
                if (!TextUtils.isEmpty(elementId) && !TextUtils.isEmpty(region)) {
                    if (isTap) {
                        CMModuleHelper.getTracker().tap(TextUtils.isEmpty(pageName) ? "" : pageName, elementId)
                                .region(region).param(ListItemTrackHelper.INSTANCE.buildMapFromString(param)).track();
                    } else {
                        CMModuleHelper.getTracker().exposure(TextUtils.isEmpty(pageName) ? "" : pageName, elementId)
                                .region(region).param(ListItemTrackHelper.INSTANCE.buildMapFromString(param)).track();
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
