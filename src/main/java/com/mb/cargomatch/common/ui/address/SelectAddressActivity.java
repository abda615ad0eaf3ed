/*
 * Opens a place picker for choosing loading or unloading places and hands the chosen list back to
 * the caller. The static buildIntent overloads pack a PlaceMultiPickerParams under EXTRA_PARAMS
 * and put the starting selection under a separate extra. onCreate reads that selection back, seeds
 * the inherited picker view with it and installs a pick listener. On a confirmed pick the list is
 * capped, copied into mPlaceList, returned as the activity result and pushed as a React Native
 * event before the activity closes. Pressing back returns whatever mPlaceList holds at that moment
 * with RESULT_OK.
 */
package com.mb.cargomatch.common.ui.address;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.PlaceMultiPickerParams;
import com.mb.cargomatch.common.ui.components.citychooser.activity.view.PlaceMultiPickerIntegrateActivity;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.view.PlaceMultiPickerViewImpl;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.rnservice.IRNService;
import com.lorvonix.lib.rnservice.event.ReactNativeEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 订阅添加地址：地址选择页面
 *
 */
public class SelectAddressActivity extends PlaceMultiPickerIntegrateActivity {

    /**
     * Upper bound that onPick checks on the number of confirmed places. It is separate from the
     * maxPicked handed to the picker, so a caller that passes a maxPickedSize above 30 still gets
     * a toast and a refused pick beyond 30.
     */
    private static final int MAX_COUNT = 30;
    /**
     * Request codes exposed for callers; nothing in this class reads them.
     */
    public static final int ADD_SUBSCRIBE_ADDRESS_START = 1001;
    public static final int ADD_SUBSCRIBE_ADDRESS_END = 1002;

    /**
     * 起始地/目的地选择使用的历史地址position
     */
    private static final String CITY_PICKER_START_POSITION = "SelectAddressActivity_START";
    /**
     * These two keys are used only by the four-argument buildIntent; every other overload files
     * history under the smart-search keys below.
     */
    private static final String CITY_PICKER_END_POSITION = "SelectAddressActivity_END";

    /**
     * 智能搜索页面使用的历史地址position
     */
    private static final String CITY_PICKER_SMART_SEARCH_START_POSITION = "SmartSearchFragment_START";
    private static final String CITY_PICKER_SMART_SEARCH_END_POSITION = "SmartSearchFragment_END";

    /**
     * Key for the caller's current selection; onCreate reads it back as a Serializable ArrayList.
     */
    private static final String EXTRA_PLACE_LIST = "extra_place_list";
    /**
     * Selection shown in the picker. It starts as the list from the intent, or an empty list, and
     * is overwritten by each accepted pick; both the pick result and the back result carry it.
     */
    private ArrayList<Place> mPlaceList;

    public static Intent buildIntent(Context context, boolean isLoad, ArrayList<Place> placeList) {

        // Defaults the cap to three picked places.
        return buildIntent(context, isLoad, placeList, 3);
    }

    /**
     * 构建Intent
     *
     * @param isLoad        true：装货地，false:卸货地
     * @param placeList     当前选中城市列表
     * @param maxPickedSize 最大允许选择城市数量
     */
    public static Intent buildIntent(Context context, boolean isLoad, ArrayList<Place> placeList, int maxPickedSize) {
        // Fixed settings here: history is always shown with up to 6 entries, selecting nothing is
        // allowed and auto select-all is off. requiredStyle is fixed at 6, while the longer
        // overloads take it as an argument.
        Intent intent = new Intent(context, SelectAddressActivity.class);

        PlaceMultiPickerParams pickerParams = new PlaceMultiPickerParams();
        pickerParams.title = isLoad ? "装货地" : "卸货地";
        pickerParams.isLoad = isLoad;
        pickerParams.isShowHistory = true;
        pickerParams.maxPicked = maxPickedSize;
        pickerParams.maxHistoryCount = 6;
        // Load and unload pickers keep separate history lists, keyed by this activity's own
        // positions.
        pickerParams.historyPosition = isLoad ? CITY_PICKER_START_POSITION : CITY_PICKER_END_POSITION;
        pickerParams.requiredStyle = 6;
        pickerParams.mustSelect = false;
        pickerParams.allowAutoSelectAll = false;
        intent.putExtra(EXTRA_PARAMS, pickerParams);
        intent.putExtra(EXTRA_PLACE_LIST, placeList);
        return intent;
    }

    public static Intent buildIntent(Context context, boolean isLoad, ArrayList<Place> placeList, int maxPickedSize,
            int requiredStyle) {
        // Defaults isSingleSelectReplace to false.
        return buildIntent(context, isLoad, placeList, maxPickedSize, requiredStyle, false);

    }

    /**
     * @param isSingleSelectReplace 如果到市或者场的话点击了,单选是否直接替换
     */
    public static Intent buildIntent(Context context, boolean isLoad, ArrayList<Place> placeList, int maxPickedSize,
            int requiredStyle, boolean isSingleSelectReplace) {
        Intent intent = new Intent(context, SelectAddressActivity.class);

        PlaceMultiPickerParams pickerParams = new PlaceMultiPickerParams();
        pickerParams.title = isLoad ? "装货地" : "卸货地";
        pickerParams.isLoad = isLoad;
        pickerParams.isShowHistory = true;
        pickerParams.maxPicked = maxPickedSize;
        pickerParams.maxHistoryCount = 6;
        // Unlike the four-argument overload, this one shares history with the smart-search screen.
        pickerParams.historyPosition =
                isLoad ? CITY_PICKER_SMART_SEARCH_START_POSITION : CITY_PICKER_SMART_SEARCH_END_POSITION;
        pickerParams.requiredStyle = requiredStyle;
        pickerParams.mustSelect = false;
        pickerParams.allowAutoSelectAll = false;
        // isAutoSelect is switched off explicitly here, while the four-argument overload leaves it
        // at the params default.
        pickerParams.isAutoSelect = false;
        pickerParams.isSingleSelectReplace = isSingleSelectReplace;
        intent.putExtra(EXTRA_PARAMS, pickerParams);
        intent.putExtra(EXTRA_PLACE_LIST, placeList);
        return intent;
    }


    /**
     * @param isSingleSelectReplace 如果到市或者场的话点击了,单选是否直接替换
     * @param isShowHistory         是否展现历史城市
     * @see #buildIntent(Context, boolean, ArrayList, int, int, boolean, boolean, int, boolean)
     */
    public static Intent buildIntent(Context context, boolean isLoad, ArrayList<Place> placeList, int maxPickedSize,
            int requiredStyle, boolean isSingleSelectReplace, boolean isShowHistory) {
        // Defaults to picking down to level 3 without forcing that depth.
        return buildIntent(context, isLoad, placeList, maxPickedSize, requiredStyle, isSingleSelectReplace,
                isShowHistory, 3, false);
    }

    /**
     * @param isSingleSelectReplace 如果到市或者场的话点击了,单选是否直接替换
     * @param isShowHistory         是否展现历史城市
     * @param pickDeep              选择到第几级
     * @param forceDeep             是否强制选择层级
     */
    public static Intent buildIntent(Context context, boolean isLoad, ArrayList<Place> placeList, int maxPickedSize,
            int requiredStyle, boolean isSingleSelectReplace, boolean isShowHistory, int pickDeep, boolean forceDeep) {
        Intent intent = new Intent(context, SelectAddressActivity.class);

        PlaceMultiPickerParams pickerParams = new PlaceMultiPickerParams();
        pickerParams.title = isLoad ? "装货地" : "卸货地";
        pickerParams.isLoad = isLoad;
        // This is the only overload that lets the caller turn the history display off.
        pickerParams.isShowHistory = isShowHistory;
        pickerParams.maxPicked = maxPickedSize;
        pickerParams.maxHistoryCount = 6;
        pickerParams.historyPosition =
                isLoad ? CITY_PICKER_SMART_SEARCH_START_POSITION : CITY_PICKER_SMART_SEARCH_END_POSITION;
        pickerParams.requiredStyle = requiredStyle;
        pickerParams.mustSelect = false;
        pickerParams.allowAutoSelectAll = false;
        pickerParams.isAutoSelect = false;
        pickerParams.isSingleSelectReplace = isSingleSelectReplace;
        pickerParams.pickDeep = pickDeep;
        pickerParams.forceDeep = forceDeep;
        intent.putExtra(EXTRA_PARAMS, pickerParams);
        intent.putExtra(EXTRA_PLACE_LIST, placeList);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化已经选择的地点
        mPlaceList = (ArrayList<Place>) getIntent().getSerializableExtra(EXTRA_PLACE_LIST);
        if (mPlaceList == null) {
            mPlaceList = new ArrayList<Place>();
        }
        // Seeds the picker with the incoming selection before the listener is attached.
        mViewImpl.setPlacesToPicker(mPlaceList);
        mViewImpl.setOnPickListener(new PlaceMultiPickerViewImpl.OnPickListener() {
            @Override
            public boolean onPick(List<Place> places) {
                // mExtraParams comes from the parent class; when it is absent, only the tap log is
                // skipped.
                if (null != mExtraParams) {
                    if (mExtraParams.isLoad) {
                        YmmLogger.commonLog().page("add_subscribe").elementId("startcity_ok_button").tap().enqueue();
                    } else {
                        YmmLogger.commonLog().page("add_subscribe").elementId("endcity_ok_button").tap().enqueue();
                    }
                }

                // Returning false refuses the pick without changing mPlaceList or finishing. For
                // example, 31 places show the limit toast, while exactly 30 pass.
                if (CollectionUtil.isNotEmpty(places) && places.size() > MAX_COUNT) {
                    UiTools.showToast(SelectAddressActivity.this,
                            getString(R.string.alert_routine_place_max, MAX_COUNT));
                    return false;
                }
                // The list is cleared and refilled in place, so a null or empty pick returns an
                // empty list.
                mPlaceList.clear();
                if (CollectionUtil.isNotEmpty(places)) {
                    mPlaceList.addAll(places);
                }

                Intent intent = new Intent();
                intent.putExtra("result_select_place_list", mPlaceList);
                // Failures in the React Native notification are only printed, so the result is
                // still set and the activity still finishes.
                try {
                    IRNService service = ApiManager.getImpl(IRNService.class);
                    if (null != service) {
                        //回调，通知rn端已选地址
                        JSONObject jsonObject = new JSONObject();
                        // With no places the JSON object stays empty, and "{}" is still sent.
                        if (CollectionUtil.isNotEmpty(mPlaceList)) {
                            StringBuilder arbitrateBuilder = new StringBuilder("");
                            StringBuilder arbitrateIdBuilder = new StringBuilder("");
                            for (int i = 0, len = mPlaceList.size(); i < len; i++) {
                                Place place = mPlaceList.get(i);
                                if (place != null) {
                                    // The id builder decides whether a separator is needed, so
                                    // null entries that were skipped never add one. For example,
                                    // places A (code 1), null, B (code 2) give citylist "A B" and
                                    // cityidlist "1,2".
                                    if (arbitrateIdBuilder.length() == 0) {
                                        arbitrateBuilder.append(place.getName());
                                        arbitrateIdBuilder.append(place.getCode());
                                    } else {
                                        arbitrateBuilder.append(" ").append(place.getName());
                                        arbitrateIdBuilder.append(",").append(place.getCode());
                                    }
                                }
                            }

                            jsonObject.put("citylist", arbitrateBuilder.toString());
                            jsonObject.put("cityidlist", arbitrateIdBuilder.toString());

                        }
                        // The event goes to the fragment container under module cargomatch with
                        // the name onselectdest.
                        service.sendEventToContainer(new ReactNativeEvent(ReactNativeEvent.Container.FRAGMENT,
                                "cargomatch", "onselectdest", jsonObject.toString()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The result is set before finish() so the caller receives the copied list.
                setResult(Activity.RESULT_OK, intent);
                finish();
                return true;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back also reports RESULT_OK. Because an accepted pick finishes the activity itself and a
        // refused one leaves the list alone, this carries the selection that onCreate loaded.
        Intent intent = new Intent();
        intent.putExtra("result_select_place_list", mPlaceList);
        setResult(Activity.RESULT_OK, intent);
        super.onBackPressed();
        finish();
    }
}
