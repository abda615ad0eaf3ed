/*
 * Shows a share-truck entrance card as a list item by loading a DaVinci template into a frame and
 * binding data through the template's view model. The constructor loads the template, looks up the
 * close button, up to four route checkboxes and a go button by component ID, and registers this
 * holder as their click listener. setData re-checks every route checkbox, pushes the model into
 * the view model as JSON and reports an exposure with the joined route names. Checkbox index n
 * maps to entry n of mData.routeInfoList. Clicking the go button reports each shown route's check
 * state and posts an event carrying start and end codes built from the checked routes.
 */
package com.lorvonix.biz.cargomatch.ui.list.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.util.NewUserGuideUtil;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.ShareTruckEntranceEvent;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoShareTruckEntrance;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoShareTruckEntranceRouteItem;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.DeviceUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.tracker.service.tracker.ViewTracker;

import io.manbang.davinci.service.DavinciService;
import io.manbang.davinci.service.engine.IViewModel;
import io.manbang.davinci.service.load.ILoadResult;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class DaVinciCargoShareTruckEntranceHolder extends RecyclerViewHolder implements View.OnClickListener {

    /**
     * Scaled plugin context proxy; used to load the template, to measure screen width and to show
     * toasts.
     */
    private Context mContext;
    /**
     * Stays null when the template is not loaded; every component lookup then returns null and
     * setData returns early.
     */
    private IViewModel mViewModel;
    /**
     * Assigned by setData only when both the data and the view model are non-null; read when
     * building the search parameters and reporting route taps.
     */
    private CargoShareTruckEntrance mData;//数据、统计参数
    /**
     * Split on File.separator into two parts, which become the two arguments passed to loadView.
     */
    private static final String TEMPLATE = "cargo_match/item_cargo_share_truck_entrance";
    private static final String TAG = DaVinciCargoShareTruckEntranceHolder.class.getSimpleName();

    /**
     * Each component ID is also set as its view's tag, and onClick compares the tag against these
     * constants to route the click.
     */
    private static final String COMPONENT_ID_CHECKBOX0_SHARE_TRUCK_ENTRANCE = "checkbox0_share_truck_entrance";
    private static final String COMPONENT_ID_IMMEDIATELY_GOTO_SHARE_TRUCK = "immediately_goto_share_truck";
    private static final String COMPONENT_ID_CHECKBOX1_SHARE_TRUCK_ENTRANCE = "checkbox1_share_truck_entrance";
    private static final String COMPONENT_ID_CHECKBOX2_SHARE_TRUCK_ENTRANCE = "checkbox2_share_truck_entrance";
    private static final String COMPONENT_ID_CHECKBOX3_SHARE_TRUCK_ENTRANCE = "checkbox3_share_truck_entrance";
    private static final String COMPONENT_ID_IMG_CLOSE_SHARE_TRUCK_ENTRANCE = "img_close_share_truck_entrance";

    private FrameLayout contentContainer;//拼车入口 布局
    /**
     * Any of these stays null if the template has no component with the matching ID; every helper
     * below checks for null.
     */
    private CheckBox routeCheckbox0, routeCheckbox1, routeCheckbox2, routeCheckbox3;
    private View immediatelyGotoShare, closeBtn;

    public DaVinciCargoShareTruckEntranceHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cargo_davinci_share_truck_entrance, parent, false));
        // Built from the parent's context before the template is loaded, because loadView and the
        // screen-width lookup use this context.
        mContext = ScaleDisplayUtils.createScaledPluginContextProxy(parent.getContext(), "com.solnorix.phantom.plugin.ymm.cargo");
        contentContainer = itemView.findViewById(R.id.share_truck_entrance_root_view);
        String path = TEMPLATE;
        String[] params = path.split(File.separator);
        // If the split does not give exactly two parts, nothing is loaded and mViewModel stays
        // null.
        if (params.length == 2) {
            ILoadResult jsonViewInter = ApiManager.getImpl(DavinciService.class).loadView(mContext, params[0], params[1]);
            if (jsonViewInter.isSuccess()) {
                // Width is fixed to the full screen width in pixels; height wraps the template
                // content.
                contentContainer.addView(jsonViewInter.getView(), DeviceUtils.getScreenWidth(mContext), ViewGroup.LayoutParams.WRAP_CONTENT);
                mViewModel = jsonViewInter.getViewModel();
            } else {
                // Skips all component lookups, so every view field stays null.
                return;
            }
        }
        //mViewModel为空，不处理逻辑
        closeBtn = initViewByComponentId(COMPONENT_ID_IMG_CLOSE_SHARE_TRUCK_ENTRANCE, true);
        routeCheckbox0 = (CheckBox) initViewByComponentId(COMPONENT_ID_CHECKBOX0_SHARE_TRUCK_ENTRANCE, true);
        routeCheckbox1 = (CheckBox) initViewByComponentId(COMPONENT_ID_CHECKBOX1_SHARE_TRUCK_ENTRANCE, true);
        routeCheckbox2 = (CheckBox) initViewByComponentId(COMPONENT_ID_CHECKBOX2_SHARE_TRUCK_ENTRANCE, true);
        routeCheckbox3 = (CheckBox) initViewByComponentId(COMPONENT_ID_CHECKBOX3_SHARE_TRUCK_ENTRANCE, true);
        immediatelyGotoShare = initViewByComponentId(COMPONENT_ID_IMMEDIATELY_GOTO_SHARE_TRUCK, true);
    }

    @Override
    public void setData(Object o) {
        // A null argument passes the cast and is handled by the null check in the typed overload.
        setData((CargoShareTruckEntrance) o);
    }

    public void setData(CargoShareTruckEntrance data) {
        // The base holder records the data before the null check, so even null data is stored
        // there.
        super.setData(data);
        if (data == null || mViewModel == null) {
            //不显示
            NewUserGuideUtil.notifyShowShareTruckEntranceGuide("share_Truck_Cross_Entrance", false);
            return;
        }
        //数据变化，重置按钮状态：
        resetStatus(routeCheckbox0);
        resetStatus(routeCheckbox1);
        resetStatus(routeCheckbox2);
        resetStatus(routeCheckbox3);

        mData = data;
        // Round-trips the model through JSON to get the JsonObject that the view model's update
        // takes.
        JsonObject jsonObject = JsonUtil.fromJson(JsonUtil.toJson(data), JsonObject.class);
        mViewModel.update(jsonObject);
        StringBuilder builder = new StringBuilder();
        // Builds "start_end," per non-null route; routes A→B and C→D give "A_B,C_D,", trimmed
        // below to "A_B,C_D".
        if (CollectionUtil.isNotEmpty(mData.routeInfoList)) {
            for (CargoShareTruckEntranceRouteItem routeInfo : mData.routeInfoList) {
                if (routeInfo == null) {
                    continue;
                }
                builder.append(routeInfo.start);
                builder.append("_");
                builder.append(routeInfo.end);
                builder.append(",");
            }
        }

        String lineInfo = builder.toString();
        if (!TextUtils.isEmpty(lineInfo)) {
            lineInfo = lineInfo.substring(0, lineInfo.length() - 1);//去掉最后一个","
        }
        // The exposure carries the route names and the search parameters serialized as JSON.
        CMModuleHelper.getTracker().exposure("cargolist", "onTheWayCarpool1_view")
                .param("secondary_line", lineInfo)
                .param("intent_precid", JsonUtil.toJson(mData.searchParam)).track();
        NewUserGuideUtil.notifyShowShareTruckEntranceGuide("share_Truck_Cross_Entrance", true);
    }

    @Override
    public Object getData() {
        return getEntrance();
    }

    @Override
    public View getView() {
        return super.getView();
    }

    public CargoShareTruckEntrance getEntrance() {
        return mData;
    }

    @Override
    public void onClick(View v) {
        // Tags come from initViewByComponentId; any other tag value is ignored.
        Object tagId = v.getTag();
        if (tagId == null || !(tagId instanceof String)) {
            return;
        }
        String tag = (String) tagId;
        if (COMPONENT_ID_IMG_CLOSE_SHARE_TRUCK_ENTRANCE.equals(tag)) {
            CMModuleHelper.getTracker().tap("cargolist", "onTheWayCarpool1_close").track();
            // Collapses the item before posting event type 1.
            setVisibility(false);
            EventBus.getDefault().post(new ShareTruckEntranceEvent(1));
            return;
        }
        //勾选框点击事件不可取消，需要至少一条线路被选中
        if (COMPONENT_ID_CHECKBOX0_SHARE_TRUCK_ENTRANCE.equals(tag)) {
            checkSelectStatus(routeCheckbox0);
            return;
        }
        if (COMPONENT_ID_CHECKBOX1_SHARE_TRUCK_ENTRANCE.equals(tag)) {
            checkSelectStatus(routeCheckbox1);
            return;
        }
        if (COMPONENT_ID_CHECKBOX2_SHARE_TRUCK_ENTRANCE.equals(tag)) {
            checkSelectStatus(routeCheckbox2);
            return;
        }
        if (COMPONENT_ID_CHECKBOX3_SHARE_TRUCK_ENTRANCE.equals(tag)) {
            checkSelectStatus(routeCheckbox3);
            return;
        }
        if (COMPONENT_ID_IMMEDIATELY_GOTO_SHARE_TRUCK.equals(tag)) {
            CMModuleHelper.getTracker().tap("cargolist", "onTheWayCarpool1_click").track();
            // Route states are reported before the event that leaves the card is posted.
            reportAllRouteCheckStatus();
            // Event type 2 carries the built search parameters, which are null when no data has
            // been bound.
            EventBus.getDefault().post(new ShareTruckEntranceEvent(2, generateSearchParam()));
        }
    }

    private CargoesWithRecommendsResponse.TopBanner.BannerInfo.SearchParam generateSearchParam() {
        if (mData == null) {
            return null;
        }
        //跳转货源页传参数
        String[] codes = {"", ""};
        // isChecked also requires the box to be shown, so hidden boxes add no codes.
        if (isChecked(routeCheckbox0)) {
            codes = appendRouteCode(codes, mData.routeInfoList.get(0));
        }
        if (isChecked(routeCheckbox1)) {
            codes = appendRouteCode(codes, mData.routeInfoList.get(1));
        }
        if (isChecked(routeCheckbox2)) {
            codes = appendRouteCode(codes, mData.routeInfoList.get(2));
        }
        if (isChecked(routeCheckbox3)) {
            codes = appendRouteCode(codes, mData.routeInfoList.get(3));
        }
        // Trims the trailing comma; an empty list stays empty. Routes 1→2 and 1→3 give start "1,"
        // and end "2,3,", which become "1" and "2,3".
        if (TextUtils.isEmpty(codes[0])) {
            // Writes into mData.searchParam itself, so the bound model is changed and that same
            // object is returned.
            mData.searchParam.startCodes = codes[0];
        } else {
            mData.searchParam.startCodes = codes[0].substring(0, codes[0].length() - 1);
        }
        if (TextUtils.isEmpty(codes[1])) {
            mData.searchParam.endCodes = codes[1];
        } else {
            mData.searchParam.endCodes = codes[1].substring(0, codes[1].length() - 1);
        }

        return mData.searchParam;
    }

    /**
     * Mutates and returns the same array; a null route leaves it unchanged.
     */
    private String[] appendRouteCode(String[] codes, CargoShareTruckEntranceRouteItem routeInfo) {
        if (routeInfo == null) {
            return codes;
        }
        if (TextUtils.isEmpty(codes[0])) {
            codes[0] = routeInfo.startCode + ",";
        } else if (("," + codes[0]).indexOf("," + routeInfo.startCode + ",") == -1) {
            codes[0] = codes[0] + routeInfo.startCode + ",";
        }
        if (TextUtils.isEmpty(codes[1])) {
            codes[1] = routeInfo.endCode + ",";
        } else if (("," + codes[1]).indexOf("," + routeInfo.endCode + ",") == -1) {
            codes[1] = codes[1] + routeInfo.endCode + ",";
        }

        return codes;
    }

    /**
     * Returns null when there is no view model, the key is empty or the template has no such
     * component.
     */
    private View initViewByComponentId(String key, boolean useListener) {
        if (mViewModel == null || TextUtils.isEmpty(key)) {
            return null;
        }
        View view = mViewModel.findViewByComponentId(key);
        if (view != null) {
            view.setTag(key);
            if (useListener) {
                view.setOnClickListener(this);
            }
        }
        return view;
    }

    private void checkSelectStatus(CheckBox checkBox) {
        // Any shown box still checked allows the uncheck; otherwise a toast appears and the
        // clicked box is checked again.
        if (canCancel() || checkBox == null) {
            return;
        }
        ToastUtil.showToast(mContext, "请至少保留一条线路");
        checkBox.setChecked(true);
    }

    private boolean canCancel() {
        // True when at least one shown route box is checked; hidden boxes do not count.
        return isChecked(routeCheckbox0) || isChecked(routeCheckbox1) || isChecked(routeCheckbox2) || isChecked(routeCheckbox3);
    }

    private boolean isChecked(CheckBox checkBox) {
        if (checkBox == null) {
            return false;
        }
        // isShown is false when the box or any of its ancestors is not visible.
        return checkBox.isShown() && checkBox.isChecked();//当checkBox.VISIBLE时才参与统计
    }

    public void setVisibility(boolean visible) {
        // The cast requires itemView to carry RecyclerView layout params, which the RecyclerView
        // assigns.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (visible) {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            itemView.setVisibility(View.VISIBLE);
        } else {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The collapsed item keeps a height of 1 pixel and is also set to GONE.
            lp.height = 1;
            itemView.setVisibility(View.GONE);
        }
        itemView.setLayoutParams(lp);
    }

    private void reportAllRouteCheckStatus() {
        // Each checkbox index matches its position in routeInfoList.
        reportRouteCheckStatus(routeCheckbox0, 0);
        reportRouteCheckStatus(routeCheckbox1, 1);
        reportRouteCheckStatus(routeCheckbox2, 2);
        reportRouteCheckStatus(routeCheckbox3, 3);
    }

    /**
     * 该按钮为Visibility状态才会上报
     */
    private void reportRouteCheckStatus(CheckBox checkBox, int position) {
        if (checkBox == null || !checkBox.isShown()) {
            return;
        }
        // Reached only from the go-button click, after setData has bound mData.
        CargoShareTruckEntranceRouteItem routeItem = mData.routeInfoList.get(position);
        if (routeItem == null) {
            return;
        }
        String startPlace = routeItem.start;
        String destination = routeItem.end;
        CMModuleHelper.getTracker().tap("cargolist", "onTheWayCarpool1_check")
                .param("is_pick", isChecked(checkBox) ? 1 : 0)
                .param("secondary_line", startPlace + "_" + destination).track();
    }

    private void resetStatus(CheckBox checkBox) {
        if (checkBox == null) {
            return;
        }
        // Sets checked without checking visibility; hidden boxes are left out later by isChecked.
        checkBox.setChecked(true);
    }
}
