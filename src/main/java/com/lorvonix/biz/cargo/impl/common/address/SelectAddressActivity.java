/*
 * Opens the multi-place picker for a load or unload side and returns the chosen places. The
 * buildIntent overloads fill a PlaceMultiPickerParams and put it, together with the starting place
 * list, into the intent. onCreate reads that list back, shows it in the picker and installs a pick
 * listener. On an accepted pick the listener logs a tap, replaces the list, returns it under
 * "result_select_place_list", sends the joined names and codes to the React Native container and
 * finishes. Pressing back returns the current list in the same extra.
 */
package com.lorvonix.biz.cargo.impl.common.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.PlaceMultiPickerParams;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.view.PlaceMultiPickerIntegrateActivity;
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

public class SelectAddressActivity extends PlaceMultiPickerIntegrateActivity {

    public static final int ADD_SUBSCRIBE_ADDRESS_START = 1001;
    public static final int ADD_SUBSCRIBE_ADDRESS_END = 1002;
    /**
     * Upper bound on places per pick, checked in onPick; a larger pick is rejected with a toast.
     */
    private static final int MAX_COUNT = 30;
    private static final String EXTRA_PLACE_LIST = "extra_place_list";
    /**
     * History position keys. The three- and four-argument builders use the SelectAddressActivity
     * pair, and every longer overload uses the SmartSearchFragment pair.
     */
    private static final String CITY_PICKER_SMART_SEARCH_START_POSITION = "SmartSearchFragment_START";
    private static final String CITY_PICKER_SMART_SEARCH_END_POSITION = "SmartSearchFragment_END";
    private static final String CITY_PICKER_START_POSITION = "SelectAddressActivity_START";
    private static final String CITY_PICKER_END_POSITION = "SelectAddressActivity_END";
    /**
     * Working list of places. It is filled from the intent in onCreate, is never null after that,
     * and each accepted pick replaces its contents in place rather than reassigning it.
     */
    private ArrayList<Place> mPlaceList;

    /**
     * Shortcut that allows up to three places.
     */
    public static Intent buildIntent(
        Context packageContext,
        boolean isLoad,
        ArrayList<Place> place) {
        AppMethodBeat.i(221376);
        Intent intent = buildIntent(packageContext, isLoad, place, 3);
        AppMethodBeat.o(221376);
        return intent;
    }

    /**
     * Uses requiredStyle 6 and always shows history. It leaves isAutoSelect and
     * isSingleSelectReplace at the params' own defaults.
     */
    public static Intent buildIntent(
        Context packageContext,
        boolean isLoad,
        ArrayList<Place> place,
        int maxPicked) {
        AppMethodBeat.i(221377);
        Intent intent = new Intent(packageContext, SelectAddressActivity.class);
        PlaceMultiPickerParams params = new PlaceMultiPickerParams();
        //标题
        params.title = isLoad ? "装货地" : "卸货地";
        //选择的类型
        params.isLoad = isLoad;
        //是否显示历史地址
        params.isShowHistory = true;
        //最多选几个
        params.maxPicked = maxPicked;
        //最大历史个数
        params.maxHistoryCount = 6;
        //历史地址放置的位置
        params.historyPosition = isLoad ? CITY_PICKER_START_POSITION : CITY_PICKER_END_POSITION;
        params.requiredStyle = 6;
        //是否必须要选择
        params.mustSelect = false;
        //是否允许全选
        params.allowAutoSelectAll = false;
        intent.putExtra(EXTRA_PARAMS, params);
        intent.putExtra(EXTRA_PLACE_LIST, place);
        AppMethodBeat.o(221377);
        return intent;
    }

    /**
     * Same as the six-argument overload with isSingleSelectReplace set to false.
     */
    public static Intent buildIntent(
        Context packageContext,
        boolean isLoad,
        ArrayList<Place> place,
        int maxPicked,
        int requiredStyle) {
        AppMethodBeat.i(221378);
        Intent intent = buildIntent(packageContext, isLoad, place, maxPicked, requiredStyle, false);
        AppMethodBeat.o(221378);
        return intent;
    }

    /**
     * Unlike the four-argument overload, this sets isAutoSelect to false, passes
     * isSingleSelectReplace through and stores history under the smart-search keys.
     */
    public static Intent buildIntent(
        Context packageContext,
        boolean isLoad,
        ArrayList<Place> place,
        int maxPicked,
        int requiredStyle,
        boolean isSingleSelectReplace
    ) {
        AppMethodBeat.i(221379);
        Intent intent = new Intent(packageContext, SelectAddressActivity.class);
        PlaceMultiPickerParams params = new PlaceMultiPickerParams();
        //标题
        params.title = isLoad ? "装货地" : "卸货地";
        //选择的类型
        params.isLoad = isLoad;
        //是否显示历史地址
        params.isShowHistory = true;
        //最多选几个
        params.maxPicked = maxPicked;
        //最大历史个数
        params.maxHistoryCount = 6;
        //历史地址放置的位置
        params.historyPosition = isLoad ? CITY_PICKER_SMART_SEARCH_START_POSITION : CITY_PICKER_SMART_SEARCH_END_POSITION;
        params.requiredStyle = requiredStyle;
        //是否必须要选择
        params.mustSelect = false;
        //是否允许全选
        params.allowAutoSelectAll = false;
        //自动根据gps选中
        params.isAutoSelect = false;
        //是否单选直接替换
        params.isSingleSelectReplace = isSingleSelectReplace;
        intent.putExtra(EXTRA_PARAMS, params);
        intent.putExtra(EXTRA_PLACE_LIST, place);
        AppMethodBeat.o(221379);
        return intent;
    }

    /**
     * Delegates with pickDeep 3 and forceDeep false.
     */
    public static Intent buildIntent(
            Context packageContext,
            boolean isLoad,
            ArrayList<Place> place,
            int maxPicked,
            int requiredStyle,
            boolean isSingleSelectReplace,
            boolean isShowHistory) {
        AppMethodBeat.i(221380);
        Intent intent = buildIntent(packageContext, isLoad, place, maxPicked, requiredStyle, isSingleSelectReplace, isShowHistory, 3, false);
        AppMethodBeat.o(221380);
        return intent;
    }

    /**
     * The only builder that lets the caller hide history and choose pickDeep and forceDeep.
     */
    public static Intent buildIntent(
            Context packageContext,
            boolean isLoad,
            ArrayList<Place> place,
            int maxPicked,
            int requiredStyle,
            boolean isSingleSelectReplace,
            boolean isShowHistory,
            int pickDeep,
            boolean forceDeep) {
        AppMethodBeat.i(221381);
        Intent intent = new Intent(packageContext, SelectAddressActivity.class);
        PlaceMultiPickerParams params = new PlaceMultiPickerParams();
        //标题
        params.title = isLoad ? "装货地" : "卸货地";
        //选择的类型
        params.isLoad = isLoad;
        //是否显示历史地址
        params.isShowHistory = isShowHistory;
        //最多选几个
        params.maxPicked = maxPicked;
        //最大历史个数
        params.maxHistoryCount = 6;
        //历史地址放置的位置
        params.historyPosition = isLoad ? CITY_PICKER_SMART_SEARCH_START_POSITION : CITY_PICKER_SMART_SEARCH_END_POSITION;
        params.requiredStyle = requiredStyle;
        //是否必须要选择
        params.mustSelect = false;
        //是否允许全选
        params.allowAutoSelectAll = false;
        //自动根据gps选中
        params.isAutoSelect = false;
        //是否单选直接替换
        params.isSingleSelectReplace = isSingleSelectReplace;
        params.pickDeep = pickDeep;
        params.forceDeep = forceDeep;
        intent.putExtra(EXTRA_PARAMS, params);
        intent.putExtra(EXTRA_PLACE_LIST, place);
        AppMethodBeat.o(221381);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(221382);
        super.onCreate(savedInstanceState);
        // The extra is absent when the caller passed null or used some other intent. An empty list
        // is used instead, so the listener and onBackPressed never see null.
        mPlaceList = (ArrayList<Place>) getIntent().getSerializableExtra(EXTRA_PLACE_LIST);
        if (mPlaceList == null) {
            mPlaceList = new ArrayList<>();
        }
        // The picker starts out showing the places the caller passed in.
        mViewImpl.setPlacesToPicker(mPlaceList);
        mViewImpl.setOnPickListener(new PlaceMultiPickerViewImpl.OnPickListener() {
            @Override
            public boolean onPick(List<Place> places) {
                AppMethodBeat.i(221375);
                // mExtraParams comes from the parent activity; when it is null, the tap is not
                // logged and the pick still proceeds.
                if (mExtraParams != null) {
                    if (mExtraParams.isLoad) {
                        YmmLogger.commonLog().page("add_subscribe")
                            .elementId("startcity_ok_button")
                            .tap()
                            .enqueue();
                    } else {
                        YmmLogger.commonLog().page("add_subscribe")
                            .elementId("endcity_ok_button")
                            .tap()
                            .enqueue();
                    }
                }
                // 起点和终点最多都是30个城市
                if (CollectionUtil.isNotEmpty(places) && places.size() > MAX_COUNT) {
                    // A pick of 31 places shows the toast with 30 and returns false. mPlaceList is
                    // left untouched and the activity stays open.
                    UiTools.showToast(SelectAddressActivity.this,
                        getString(R.string.alert_routine_place_max, MAX_COUNT));
                    AppMethodBeat.o(221375);
                    return false;
                }
                // The list is cleared before copying, so a null or empty pick returns an empty
                // list rather than the old one.
                mPlaceList.clear();

                if (CollectionUtil.isNotEmpty(places)) {
                    mPlaceList.addAll(places);
                }
                //订阅页面传递参数
                Intent intent = new Intent();
                intent.putExtra("result_select_place_list", mPlaceList);
                //同步订阅页面参数到rn组件
                try {
                    // Any exception while building or sending the event is only printed, so the
                    // result set below is still delivered.
                    IRNService irnService = ApiManager.getImpl(IRNService.class);
                    if (irnService != null) {
                        JSONObject jsonObject = new JSONObject();
                        // With no places, the event carries an empty JSON object, "{}".
                        if (CollectionUtil.isNotEmpty(mPlaceList)) {
                            StringBuilder nameBuilder = new StringBuilder("");
                            StringBuilder idBuilder = new StringBuilder("");

                            // Names are joined by spaces and codes by commas. For example, [A code
                            // 1, B code 2] gives "A B" and "1,2". Null entries are skipped.
                            for (int i = 0, size = mPlaceList.size(); i < size; i++) {
                                Place place = mPlaceList.get(i);
                                if (place != null) {
                                    if (idBuilder.length() == 0) {
                                        nameBuilder.append(place.getName());
                                        idBuilder.append(place.getCode());
                                    } else {
                                        nameBuilder.append(" ").append(place.getName());
                                        idBuilder.append(",").append(place.getCode());
                                    }
                                }
                            }
                            jsonObject.put("citylist", nameBuilder.toString());
                            jsonObject.put("cityidlist", idBuilder.toString());
                        }

                        ReactNativeEvent reactNativeEvent = new ReactNativeEvent(
                            ReactNativeEvent.Container.FRAGMENT,
                            "cargomatch",
                            "onselectdest",
                            jsonObject.toString());
                        irnService.sendEventToContainer(reactNativeEvent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The result intent is set before finish so that the calling screen receives it.
                setResult(RESULT_OK, intent);
                finish();
                AppMethodBeat.o(221375);
                return true;
            }
        });
        AppMethodBeat.o(221382);
    }

    /**
     * Back also returns RESULT_OK. An accepted pick already finishes the activity, so here the
     * list is still the one from the intent.
     */
    @Override
    public void onBackPressed() {
        AppMethodBeat.i(221383);
        //订阅页面传递参数
        Intent intent = new Intent();
        intent.putExtra("result_select_place_list", mPlaceList);
        // setResult has to come before super.onBackPressed, which may already finish the activity.
        setResult(RESULT_OK, intent);
        super.onBackPressed();
        finish();
        AppMethodBeat.o(221383);
    }
}
