/*
 * Shows a share-truck entrance card in a RecyclerView list by hosting a view loaded from a DaVinci
 * template inside an inflated frame. The constructor loads the template and wires its close
 * button, four route checkboxes and go button to onClick by component id. setData resets every
 * checkbox to checked, pushes the model into the template's view model as JSON and records an
 * exposure. A click either hides the card and posts event 1, keeps at least one route checked, or
 * posts event 2 with start and end codes built from the checked routes. If the template fails to
 * load, mViewModel and the view fields stay null, and the later null checks rely on that.
 */
package com.mb.cargomatch.common.list.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.mb.cargomatch.R;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.ShareTruckEntranceEvent;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoShareTruckEntrance;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoShareTruckEntranceRouteItem;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.mb.cargomatch.common.utils.NewUserGuideUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.DeviceUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;

import io.manbang.davinci.service.DavinciService;
import io.manbang.davinci.service.engine.IViewModel;
import io.manbang.davinci.service.load.ILoadResult;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class DaVinciCargoShareTruckEntranceHolder extends RecyclerViewHolder<CargoShareTruckEntrance> implements View.OnClickListener {

    /**
     * Holds a project name and a template name joined by a path separator. The constructor splits
     * it on File.separator and expects exactly two parts, for example "cargo_match" and
     * "item_cargo_share_truck_entrance".
     */
    private final static String TEMPLATE = "cargo_match/item_cargo_share_truck_entrance";

    /**
     * Component ids looked up in the loaded template. Each one is also stored as the found view's
     * tag, which is how onClick tells the views apart.
     */
    private static final String COMPONENT_ID_IMG_CLOSE_SHARE_TRUCK_ENTRANCE = "img_close_share_truck_entrance";
    private static final String COMPONENT_ID_CHECKBOX0_SHARE_TRUCK_ENTRANCE = "checkbox0_share_truck_entrance";
    private static final String COMPONENT_ID_CHECKBOX1_SHARE_TRUCK_ENTRANCE = "checkbox1_share_truck_entrance";
    private static final String COMPONENT_ID_CHECKBOX2_SHARE_TRUCK_ENTRANCE = "checkbox2_share_truck_entrance";
    private static final String COMPONENT_ID_CHECKBOX3_SHARE_TRUCK_ENTRANCE = "checkbox3_share_truck_entrance";
    private static final String COMPONENT_ID_IMMEDIATELY_GOTO_SHARE_TRUCK = "immediately_goto_share_truck";
    private static final String TAG = DaVinciCargoShareTruckEntranceHolder.class.getSimpleName();

    /**
     * The last model bound by a successful setData. While it is null, generateSearchParam returns
     * null.
     */
    private CargoShareTruckEntrance mData;

    private Context mContext;

    private FrameLayout contentContainer;

    private IViewModel mViewModel;

    private View closeBtn;
    private CheckBox routeCheckbox0;
    private CheckBox routeCheckbox1;
    private CheckBox routeCheckbox2;
    private CheckBox routeCheckbox3;
    private View immediatelyGotoShare;

    public DaVinciCargoShareTruckEntranceHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_cargo_davinci_share_truck_entrance, parent, false));
        // 获取按插件缩放的 context
        mContext = ScaleDisplayUtils.createScaledPluginContextProxy(parent.getContext(), "com.solnorix.phantom.plugin.ymm.cargo");
        contentContainer = itemView.findViewById(R.id.share_truck_entrance_root_view);

        // If the split does not give exactly two parts, the template is never loaded. mViewModel
        // and every view field then stay null, and setData only reports that the guide should not
        // show.
        String[] split = TEMPLATE.split(File.separator);

        if (split.length != 2) {
            return;
        }

        // If loading fails, the holder returns with mViewModel null, the same state as a bad
        // template path.
        ILoadResult loadResult = ApiManager.getImpl(DavinciService.class)
                .loadView(mContext, split[0]/* Project */, split[1]/* template*/);

        if (!loadResult.isSuccess()) {
            return;
        }

        // The template view takes the full screen width in pixels and the height of its own
        // content.
        contentContainer.addView(loadResult.getView(), DeviceUtils.getScreenWidth
                (mContext), ViewGroup.LayoutParams.WRAP_CONTENT);

        // The views are looked up only after the view model is set, because initViewByComponentId
        // returns null while it is null. The casts expect the template to declare these ids as
        // CheckBox components.
        mViewModel = loadResult.getViewModel();
        closeBtn = initViewByComponentId(COMPONENT_ID_IMG_CLOSE_SHARE_TRUCK_ENTRANCE, true);
        routeCheckbox0 = (CheckBox) initViewByComponentId(COMPONENT_ID_CHECKBOX0_SHARE_TRUCK_ENTRANCE, true);
        routeCheckbox1 = (CheckBox) initViewByComponentId(COMPONENT_ID_CHECKBOX1_SHARE_TRUCK_ENTRANCE, true);
        routeCheckbox2 = (CheckBox) initViewByComponentId(COMPONENT_ID_CHECKBOX2_SHARE_TRUCK_ENTRANCE, true);
        routeCheckbox3 = (CheckBox) initViewByComponentId(COMPONENT_ID_CHECKBOX3_SHARE_TRUCK_ENTRANCE, true);
        immediatelyGotoShare = initViewByComponentId(COMPONENT_ID_IMMEDIATELY_GOTO_SHARE_TRUCK, true);
    }

    /**
     * Binds a model: it checks all route boxes, feeds the model to the template, tracks an
     * exposure that lists the routes, and shows the card. A null model or an unloaded template
     * skips all of this and tells NewUserGuideUtil that the guide should not show.
     */
    @Override
    public void setData(CargoShareTruckEntrance data) {
        super.setData(data);

        if (data == null || mViewModel == null) {
            // 当没有数据返回或者模板加载失败时候，都会走到这里
            NewUserGuideUtil.notifyShowShareTruckEntranceGuide("share_Truck_Cross_Entrance", false);
            return;
        }

        // Every bind starts with all routes selected, so a recycled holder does not keep boxes
        // that were unchecked for an earlier item.
        resetStatus(routeCheckbox0);
        resetStatus(routeCheckbox1);
        resetStatus(routeCheckbox2);
        resetStatus(routeCheckbox3);

        this.mData = data;
        // The model is turned into JSON and read back as a Gson JsonObject, which is the form the
        // view model's update takes.
        final String json = JsonUtil.toJson(data);
        mViewModel.update(JsonUtil.fromJson(json, JsonObject.class));

        // Builds "start_end" pairs separated by commas and skips null items. For example, routes A
        // to B and C to D give "A_B,C_D" once the trailing comma is dropped below. A null or empty
        // list gives an empty string.
        StringBuilder secondaryLine = new StringBuilder();
        if (CollectionUtil.isNotEmpty(mData.routeInfoList)) {
            for (CargoShareTruckEntranceRouteItem item : mData.routeInfoList) {
                if (item == null) {
                    continue;
                }
                secondaryLine.append(item.start);
                secondaryLine.append("_");
                secondaryLine.append(item.end);
                secondaryLine.append(",");
            }
        }

        String secondaryLineParam = secondaryLine.toString();
        if (!TextUtils.isEmpty(secondaryLineParam)) {
            secondaryLineParam = secondaryLineParam.substring(0, secondaryLineParam.length() - 1);
        }

        CMModuleHelper
                .getTracker()
                .exposure("cargolist", "onTheWayCarpool1_view")
                .param("secondary_line", secondaryLineParam)
                .param("intent_precid", JsonUtil.toJson(data.searchParam))
                .track();

        // Restores full size and visibility, since a close click on this holder earlier left it
        // collapsed and GONE.
        setVisibility(true);

        NewUserGuideUtil.notifyShowShareTruckEntranceGuide("share_Truck_Cross_Entrance", true);
    }

    @Override
    public View getView() {
        return super.getView();
    }

    @Override
    public CargoShareTruckEntrance getData() {
        return mData;
    }

    /**
     * Dispatches on the String tag set by initViewByComponentId and ignores views with no tag or a
     * non-String tag. A close click hides the card and posts ShareTruckEntranceEvent(1). A go
     * click reports each route's state and then posts event 2 with the search param.
     */
    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag == null || !(tag instanceof String)) {
            return;
        }

        String targetTag = (String) tag;
        if (COMPONENT_ID_IMG_CLOSE_SHARE_TRUCK_ENTRANCE.equals(targetTag)) {
            CMModuleHelper.getTracker().tap("cargolist", "onTheWayCarpool1_close").track();
            setVisibility(false);
            EventBus.getDefault().post(new ShareTruckEntranceEvent(1));
        } else if (COMPONENT_ID_CHECKBOX0_SHARE_TRUCK_ENTRANCE.equals(targetTag)) {
            // By the time onClick runs, the box has already toggled, so checkSelectStatus sees the
            // new state and re-checks the box if it was the last one selected.
            checkSelectStatus(routeCheckbox0);
        } else if (COMPONENT_ID_CHECKBOX1_SHARE_TRUCK_ENTRANCE.equals(targetTag)) {
            checkSelectStatus(routeCheckbox1);
        } else if (COMPONENT_ID_CHECKBOX2_SHARE_TRUCK_ENTRANCE.equals(targetTag)) {
            checkSelectStatus(routeCheckbox2);
        } else if (COMPONENT_ID_CHECKBOX3_SHARE_TRUCK_ENTRANCE.equals(targetTag)) {
            checkSelectStatus(routeCheckbox3);
        } else if (COMPONENT_ID_IMMEDIATELY_GOTO_SHARE_TRUCK.equals(targetTag)) {
            CMModuleHelper.getTracker().tap("cargolist", "onTheWayCarpool1_click").track();
            // Sends one check event for each visible route box before the event is posted.
            reportAllRouteCheckStatus();
            EventBus.getDefault().post(new ShareTruckEntranceEvent(2, generateSearchParam()));
        }
    }

    /**
     * Writes the comma-joined, de-duplicated start and end codes of the checked, visible routes
     * into mData.searchParam and returns that same object, so the bound model is changed in place.
     * Checkbox i maps to routeInfoList index i. When no route is checked, both codes become empty
     * strings.
     */
    private CargoesWithRecommendsResponse.TopBanner.BannerInfo.SearchParam generateSearchParam() {
        if (mData == null) {
            return null;
        }

        // result[0] collects the start codes and result[1] the end codes, each code followed by a
        // comma.
        String result[] = new String[]{"", ""};
        if (isChecked(routeCheckbox0)) {
            appendRouteCode(result, mData.routeInfoList.get(0));
        }
        if (isChecked(routeCheckbox1)) {
            appendRouteCode(result, mData.routeInfoList.get(1));
        }
        if (isChecked(routeCheckbox2)) {
            appendRouteCode(result, mData.routeInfoList.get(2));
        }
        if (isChecked(routeCheckbox3)) {
            appendRouteCode(result, mData.routeInfoList.get(3));
        }
        // Drops the trailing comma, so "11,22," becomes "11,22".
        if (TextUtils.isEmpty(result[0])) {
            mData.searchParam.startCodes = result[0];
        } else {
            mData.searchParam.startCodes = result[0].substring(0, result[0].length() - 1);
        }

        if (TextUtils.isEmpty(result[1])) {
            mData.searchParam.endCodes = result[1];
        } else {
            mData.searchParam.endCodes = result[1].substring(0, result[1].length() - 1);
        }
        return mData.searchParam;
    }

    /**
     * Appends startCode and endCode, each followed by a comma. A code is skipped when the string
     * already holds that same code, which keeps repeated codes from checked routes out.
     */
    private String[] appendRouteCode(String[] destArray, CargoShareTruckEntranceRouteItem item) {
        if (item == null) {
            return destArray;
        }

        // The first code goes in without a search. After that, adding commas on both sides makes
        // the match whole-code: with "110,1101," the search string ",110,1101," does not contain
        // ",11,", so 11 is appended.
        if (TextUtils.isEmpty(destArray[0])) {
            destArray[0] = item.startCode + ",";
        } else if (("," + destArray[0]).indexOf("," + item.startCode + ",") == -1) {
            destArray[0] = destArray[0] + item.startCode + ",";
        }

        if (TextUtils.isEmpty(destArray[1])) {
            destArray[1] = item.endCode + ",";
        } else if (("," + destArray[1]).indexOf("," + item.endCode + ",") == -1) {
            destArray[1] = destArray[1] + item.endCode + ",";
        }
        return destArray;
    }

    /**
     * Finds a template view by component id, tags it with that id for onClick and, if asked, makes
     * this holder its click listener. Returns null when the template did not load, the id is
     * empty, or the template has no such component.
     */
    private View initViewByComponentId(String id, boolean addClickListener) {
        if (mViewModel == null || TextUtils.isEmpty(id)) {
            return null;
        }
        View view = mViewModel.findViewByComponentId(id);

        if (view != null) {
            view.setTag(id);
            if (addClickListener) {
                view.setOnClickListener(this);
            }
        }
        return view;
    }

    /**
     * Runs after the box has toggled. If no visible box is left checked, it shows a toast and
     * checks v again, so the last selected visible route cannot be unchecked. Checking a box never
     * shows the toast.
     */
    private void checkSelectStatus(CheckBox v) {
        if (!canCancel() && v != null) {
            ToastUtil.showToast(mContext, "请至少保留一条线路");
            v.setChecked(true);
        }
    }

    /**
     * True when at least one visible box is checked; hidden boxes count as unchecked.
     */
    private boolean canCancel() {
        return isChecked(routeCheckbox0)
                || isChecked(routeCheckbox1)
                || isChecked(routeCheckbox2)
                || isChecked(routeCheckbox3);
    }

    /**
     * A box counts only while it is shown, so hidden boxes take no part in the at-least-one rule
     * or in building the codes.
     */
    private boolean isChecked(CheckBox v) {
        if (v == null) {
            return false;
        }
        return v.isShown() && v.isChecked();
    }

    /**
     * Hiding collapses the row to 1 pixel high and sets it GONE while it stays in the adapter;
     * showing restores wrap-content height. The cast needs the item to have been inflated against
     * a RecyclerView parent.
     */
    public void setVisibility(boolean isVisible) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (isVisible) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            itemView.setVisibility(View.VISIBLE);
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = 1;
            itemView.setVisibility(View.GONE);
        }
        itemView.setLayoutParams(params);
    }

    /**
     * Pairs box i with route i, from 0 to 3.
     */
    private void reportAllRouteCheckStatus() {
        reportRouteCheckStatus(routeCheckbox0, 0);
        reportRouteCheckStatus(routeCheckbox1, 1);
        reportRouteCheckStatus(routeCheckbox2, 2);
        reportRouteCheckStatus(routeCheckbox3, 3);
    }

    /**
     * Skips missing or hidden boxes and null route items. is_pick is 1 when the box is checked,
     * and secondary_line is the route's start and end names joined by an underscore.
     */
    private void reportRouteCheckStatus(CheckBox checkBox, int index) {
        if (checkBox == null || !checkBox.isShown()) {
            return;
        }
        CargoShareTruckEntranceRouteItem forData = mData.routeInfoList.get(index);
        if (forData == null) {
            return;
        }

        String startName = forData.start;
        String endName = forData.end;

        CMModuleHelper.getTracker()
                .tap("cargolist", "onTheWayCarpool1_check")
                .param("is_pick", isChecked(checkBox) ? 1 : 0)
                .param("secondary_line", startName + "_" + endName)
                .track();
    }

    /**
     * Checks the box; a null box, meaning the component was not found, is ignored.
     */
    private void resetStatus(CheckBox checkBox) {
        if (checkBox == null) {
            return;
        }
        checkBox.setChecked(true);
    }
}
