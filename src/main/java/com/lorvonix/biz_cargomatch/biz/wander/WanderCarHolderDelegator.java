/*
 * Binds a cargo list item that is drawn from a named template, greys its text when the item is
 * read or expired, and routes its clicks. onAfterLoaded runs after the template is loaded. It
 * finds the listed text views, stores each one's original colours in a view tag, and hooks up the
 * container and bottom-button clicks. bindData, setRead and setUnread then call setReadStatus,
 * which recolours those text views from the stored colours. A bottom-button click reads the item's
 * first bottom button type: 1 forwards to the holder's click, and 2 sends a "call" request through
 * the native bridge, with tracking when the render info carries addressInfo.
 */
package com.lorvonix.biz_cargomatch.biz.wander;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.google.gson.JsonObject;
import com.mb.lib.bridge.service.INativeInvokeBridgeService;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.base.IBaseUI;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.ui.list.view.DaVinciWrapperView;
import com.lorvonix.biz.cargomatch.ui.list.viewholder.delegate.SmartHost;
import com.mb.cargomatch.common.utils.ListItemTrackHelper;
import com.lorvonix.biz.order.impl.calllog.beans.RenderInfo;
import com.lorvonix.biz_cargomatch.ui.list.viewholder.delegate.DaVinciHolderDelegator;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class WanderCarHolderDelegator extends DaVinciHolderDelegator<DaVinciWrapperView> {

    public interface OnAction {
        void onSuccess(int position);

        void onSetCurrentIndex(int index);

        void onCollectionAnimation(Bitmap bitmap, boolean isCollected);
    }

    private OnAction onAction;

    public void setOnAction(OnAction onAction) {
        this.onAction = onAction;
    }

    /**
     * The host supplies the context and template name for the superclass. The page name is kept
     * for the call request and its tracking.
     */
    public WanderCarHolderDelegator(SmartHost host) {
        super(host.getContext(), host.getTemplateName());
        pageName = host.getPageName();
        iBaseUI = host.getBaseUi();
    }

    @Override
    public DaVinciWrapperView createView() {

        // The placeholder is a plain light-gray view at least 100 pixels tall.
        return new DaVinciWrapperView(context) {
            @Override
            protected View placeHolderView() {
                View view = new View(context);
                view.setMinimumHeight(100);
                view.setBackgroundColor(Color.LTGRAY);

                return view;
            }
        };
    }

    @Override
    public void bindData(JsonObject data) {
        super.bindData(data);
        // Visibility follows the data's isShow flag and is skipped while no holder is set.
        if (holder != null) {
            holder.setVisibility(getData().isShow);
        }
        //已读 or 货源过期变灰
        setReadStatus(getData().isRead() || getData().isExpired);
    }

    /**
     * setRead and setUnread both recolour right away, so the text matches the new state without
     * waiting for the next bind.
     */
    @Override
    public void setRead() {
        super.setRead();
        setReadStatus(true);
    }

    @Override
    public void setUnread() {
        super.setUnread();
        setReadStatus(false);
    }

    /**
     * Colours come from the ColorStateList saved under tag_first in onAfterLoaded, so before
     * loading the list is empty and nothing changes. Example: when read and not expired, the
     * remark keeps its own colour at 0.7 alpha and every other view turns gray; when unread, all
     * views get their saved colours back.
     */
    private void setReadStatus(boolean isRead) {
        for (TextView textView : textViewArrays) {
            ColorStateList textColor = (ColorStateList) textView.getTag(R.id.tag_first);
            if (textView == tvRemark) {
                //过期字为灰色
                if (getData().isExpired) textColor = ColorStateList.valueOf(Color.GRAY);
                textView.setTextColor(textColor);
                // An expired remark stays at full alpha even if read, because the gray colour
                // already marks it.
                textView.setAlpha((isRead && !getData().isExpired) ? 0.7f : 1f);
            } else {
                // Gray is also the fallback when no original colour was stored for the view.
                if (isRead || textColor == null) textColor = ColorStateList.valueOf(Color.GRAY);
                textView.setTextColor(textColor);
            }
        }
    }

    private ImageView btnBottom; //交互按钮
    private TextView tvRemark; //备注
    private CheckBox checkBox;
    private boolean hasAdjustLayout = false;
    //支持置灰的View
    private final List<TextView> textViewArrays = new ArrayList<>();
    /**
     * Ids are looked up in the loaded template; an id that is missing or not a TextView is
     * skipped.
     */
    private final String[] textViewIds = new String[]{"tv_start_end", "tv_start", "tv_end", "tv_cargo_info", "tv_truck_info", "tv_remark"};
    private String pageName;
    private IBaseUI iBaseUI;

    @Override
    protected void onAfterLoaded() {
        super.onAfterLoaded();
        // A tap on the container goes to the holder's own click handling, the same as bottom
        // button type 1.
        if (daVinciWrapperView.findView("container") != null) {
            daVinciWrapperView.findView("container").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.onClick(view);
                }
            });
        }

        if (daVinciWrapperView.findView("btn_bottom") != null) {
            daVinciWrapperView.findView("btn_bottom").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The render info goes through a JSON round trip to become a typed RenderInfo.
                    // Only the first bottom button decides the action, and an empty list does
                    // nothing.
                    String renderInfoJson = JsonUtils.toJson(getData().renderInfo);
                    RenderInfo renderInfo = JsonUtils.fromJson(renderInfoJson, RenderInfo.class);
                    if (CollectionUtil.isNotEmpty(renderInfo.bottomBtns)) {
                        RenderInfo.BottomBtns bottomBtns = renderInfo.bottomBtns.get(0);
                        setClick(bottomBtns.type, v);
                    }
                }
            });
        }

        //关联TextView支持置灰
        for (String id : this.textViewIds) {
            View view = daVinciWrapperView.findView(id);
            if (view != null && view instanceof TextView) {
                TextView textView = (TextView) view;
                ColorStateList textColor = textView.getTextColors();
                // The original colours are saved so that greying can be undone later by
                // setReadStatus(false).
                textView.setTag(R.id.tag_first, textColor);
                textViewArrays.add(textView);

                //备注特殊处理
                if (TextUtils.equals("tv_remark", id)) {
                    tvRemark = textView;
                }
            }
        }
    }

    /**
     * Type 1 forwards to the holder and type 2 starts a call; any other type is ignored.
     */
    private void setClick(int id, View v) {
        if (id == 1) {
            holder.onClick(v);
        } else if (id == 2) {
            Map params = new HashMap(4);
            params.put("module", CMModuleHelper.getModuleName());
            params.put("method", "call");
            params.put("business", "cargo-item");
            // The page name is set before serialising, so the bridge receives it inside "params".
            getData().setPageName(this.pageName);
            params.put("params", JsonUtils.fromJson(JsonUtils.toJson(getData()), JsonObject.class));
            ApiManager.getImpl(INativeInvokeBridgeService.class).invoke(this.context, params, null);
            // Tracking is sent only after the call request, and only when renderInfo has an
            // addressInfo entry.
            if (getData() != null && getData().renderInfo != null && getData().renderInfo.getAsJsonObject().get("addressInfo") != null) {
                Map trackParams = new ArrayMap();
                // The item's trackInfo is flattened into a map that feeds the parameters below.
                ListItemTrackHelper.INSTANCE.appendJson2Map(trackParams, getData().trackInfo);
                try {
                    // On "roam_region" the region is "cargo_content" and assembly_type is cast to
                    // int; other pages use "content" with an empty key and 0. On "roam_cargolist",
                    // line_list joins startList and endList with "_", for example "A_B". A missing
                    // or mistyped map value makes a cast throw, and the catch below only logs it.
                    CMModuleHelper.getTracker().tap(this.pageName, "track_call").region(this.pageName.equals("roam_region") ? "cargo_content" : "content").param("cargo_id", getData().cargoId).param(this.pageName.equals("roam_region") ? "assembly_type" : "", this.pageName.equals("roam_region") ? (int) trackParams.get("assembly_type") : 0).param("truckLength", (String) trackParams.get("truckLength")).param("truckType", (String) trackParams.get("truckType")).param("startList", (String) trackParams.get("startList")).param("vehicleKm", (String) trackParams.get("vehicleKm")).param("renderTags", (JSONArray) trackParams.get("renderTags")).param(this.pageName.equals("roam_cargolist") ? "line_list" : "", this.pageName.equals("roam_cargolist") ? (trackParams.get("startList") + "_" + trackParams.get("endList")) : "").track();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
