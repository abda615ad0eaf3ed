/*
 * Shows a bottom-sheet dialog for picking the start or end place of a cargo route, then hands the
 * chosen place back to the calling screen as an activity result. The static intent builder packs
 * the arguments, and onCreate reads them, wires the buttons and gives the picker its loaders. For
 * start places those loaders are built from the cached interested-city data, with an extra
 * open-city loader; if the cache is empty they are rebuilt after a delay. A place can come from
 * the picker's three levels, from the frequent list, or from the search fragment, and every path
 * ends in returnData, which sets the result and finishes. While the keyboard is open, a voice
 * button floats above it and feeds recognized words into the search fragment.
 */
package com.lorvonix.biz.cargo.impl.common.citychooser.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.util.PlaceUtil;
import com.mb.cargomatch.old.CommonCargoActivity;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.PlacePicker;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.SpecialLinePlacePicker;
import com.lorvonix.biz.cargo.impl.consignor.cargo.category.ILogInfo;
import com.lorvonix.biz.cargo.impl.consignor.cargo.category.voice.KeyboardChangeListener;
import com.lorvonix.biz.cargo.impl.consignor.cargo.category.voice.VoiceButton;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManagerFactory;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.Numbers;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.ui.util.PixelUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives search results through OnCitySearchListener and picker selections through
 * OnSelectCompleteListener, and supplies trace and refer values to tracking through ILogInfo.
 */
public class SelectPlaceSpecialLineDialogActivity extends CommonCargoActivity implements SearchPlaceDialogFragment.OnCitySearchListener, PlacePicker.OnSelectCompleteListener, ILogInfo {
    /**
     * These SOURCE values are sent back in the result's "source" extra, so the caller can tell how
     * the place was chosen.
     */
    public static final int SOURCE_NORMAL = 0; // 默认选择
    public static final int SOURCE_USED = 1; // 常用地
    public static final int SOURCE_SEARCH = 2; // 搜索
    private static final String PAGE_NAME = "publish_common_region";
    public static final String ARG_KEY_COMMON_CITY = "commonCity";
    public static final String ARG_KEY_OPEN_CITY = "openCity";
    public static final String ARG_KEY_TRACE_ID = "traceId";
    public static final String ARG_KEY_REFER_NAME = "referName";
    public static final String ARG_KEY_EDITABLE_CARGO = "isEditableCargo";
    /**
     * The "place_type" extra holds TYPE_START or TYPE_END, and onCreate treats any value other
     * than TYPE_START as an end place.
     */
    private static final int TYPE_START = 0; // 始发
    private static final int TYPE_END = 1; // 目的
    private SpecialLinePlacePicker mPlacePicker;
    private int mPlaceType;
    private SpecialLineSearchPlaceDialogFragment mSearchPlaceDialogFragment;
    private View searchCityBtn;
    private VoiceButton mVoiceButton;
    private String mTraceId;
    private String mReferName;
    private int isEditableCargo;
    /**
     * Start places use mCommonCity and mOpencity, and end places use mCommonEndCity. onCreate
     * swaps in an empty list whenever the cache has none.
     */
    private List<SpecialLineInterestedCityResponse.BaseCommonCityBean> mCommonCity;
    private List<SpecialLineInterestedCityResponse.BaseCommonCityBean> mOpencity;
    private List<SpecialLineInterestedCityResponse.BaseCommonCityBean> mCommonEndCity;
    private boolean isStart;
    /**
     * True only for start places. When set, onSelectPlace and onCitySelected refuse any place the
     * picker does not report as a special-line city.
     */
    private boolean isCheckEnable;

    /**
     * Builds the launch intent, with each argument under its own extra key. Because the result is
     * delivered through setResult, the caller should start this activity for a result.
     */
    public static Intent intent(Context context, int placeType, int defaultCode, boolean withCountry, String traceId,
                                String referName, int isEditableCargo, String commonCity, String openCity) {
        Intent intent = new Intent(context, SelectPlaceSpecialLineDialogActivity.class);
        intent.putExtra("place_type", placeType);
        intent.putExtra("place_code", defaultCode);
        intent.putExtra("place_with_country", withCountry);
        intent.putExtra(ARG_KEY_TRACE_ID, traceId);
        intent.putExtra(ARG_KEY_REFER_NAME, referName);
        intent.putExtra(ARG_KEY_EDITABLE_CARGO, isEditableCargo);
        intent.putExtra(ARG_KEY_COMMON_CITY, commonCity);
        intent.putExtra(ARG_KEY_OPEN_CITY, openCity);
        return intent;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_line_dialog_select_place);
        mSearchPlaceDialogFragment = new SpecialLineSearchPlaceDialogFragment();
        // If the extra is missing, the dialog opens as a start-place picker.
        mPlaceType = getIntent().getIntExtra("place_type", TYPE_START);
        // If no default code was passed, the picker gets the string "-1".
        int defaultCode = getIntent().getIntExtra("place_code", -1);
        mPlacePicker = (SpecialLinePlacePicker) findViewById(R.id.place_picker);
        // 默认选中的位置
        mPlacePicker.setDefaultSelectedPlaceCode(String.valueOf(defaultCode));
        mTraceId = getIntent().getStringExtra(ARG_KEY_TRACE_ID);
        mReferName = getIntent().getStringExtra(ARG_KEY_REFER_NAME);
        isEditableCargo = getIntent().getIntExtra(ARG_KEY_EDITABLE_CARGO, 0);
        findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击埋点
                getCommonLogBuilder()
                        .page("page_prepose_location_city_dialog")
                        .elementId("page_prepose_location_city_btn_cancel")
                        .tap().enqueue();
                finish();
            }
        });
        // 确定按钮点击
        findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One selected entry is a frequent place, and three entries are a full picker
                // path. A null array or any other length does nothing, so the dialog stays open.
                PlacePicker.SelectablePlace[] selectedPlaces = mPlacePicker.getSelectedPlaces();
                if (selectedPlaces != null) {
                    if (selectedPlaces.length == 1) {
                        // For frequent place
                        onSelectFrequentPlace(selectedPlaces[0]);
                    } else if (selectedPlaces.length == 3) {
                        onSelectPlace(selectedPlaces);
                    }
                }
            }
        });
        TextView tvTitle = findViewById(R.id.tvTitle);
        // isStart is computed once here and decides the title, the loaders and isCheckEnable.
        isStart = mPlaceType == TYPE_START;
        tvTitle.setText("选择" + (isStart ? "发货地" : "收货地"));
        searchCityBtn = findViewById(R.id.search_city_btn);
        searchCityBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YmmLogger.commonLog()
                        .page(PAGE_NAME)
                        .elementId("region_search")
                        .tap()
                        .param("type", mPlaceType)
                        .enqueue();
                // 点击埋点
                getCommonLogBuilder()
                        .page("page_prepose_location_city_dialog")
                        .elementId("page_prepose_location_city_btn_search")
                        .tap().enqueue();

                // The arguments are set again on each click so the fragment knows the current
                // place type. The fragment goes on the back stack so that onCitySelected can
                // remove it with popBackStack, and the isAdded check stops a second add on
                // repeated taps.
                Bundle args = new Bundle();
                args.putInt("place_type", mPlaceType);
                mSearchPlaceDialogFragment.setArguments(args);
                if (!mSearchPlaceDialogFragment.isAdded()) {
                    getSupportFragmentManager()
                            .beginTransaction()
                            .add(R.id.fl_container, mSearchPlaceDialogFragment)
                            .addToBackStack(null).commitAllowingStateLoss();
                }
            }
        });
        // 选择城市
        mPlacePicker.setOnSelectCompleteListener(this);

        // Start places need both the common cities and the open cities. The open-city list drives
        // the enable loader that the picker uses for its special-line check.
        if (isStart) {
            // 缓存为空时延迟重新读取
            if (SpecialLineInterestedPlaceFetcher.getInstance(getApplicationContext()).get_2() == null) {
                updatePlaceList(true);
            } else {
                mCommonCity = SpecialLineInterestedPlaceFetcher.getInstance(getApplicationContext()).get_2().getInfo().getCommonCities();
                mOpencity = SpecialLineInterestedPlaceFetcher.getInstance(getApplicationContext()).get_2().getInfo().getOpenCities();
            }
            if (mCommonCity == null) {
                mCommonCity = new ArrayList<>();
            }
            if (mOpencity == null) {
                mOpencity = new ArrayList<>();
            }
            isCheckEnable = true;
            // The same enable loader is attached to the main loader and also passed to the picker
            // on its own. The last argument, true, is used only on this start path.
            SpecialLinePlaceLoader specialLinePlaceLoader = new SpecialLinePlaceLoader(this, true, hasCommon(), false, isCheckEnable);
            SpecialLineEnablePlaceLoader specialLineEnabledPlaceLoader = new SpecialLineEnablePlaceLoader(this, mOpencity, false);
            specialLinePlaceLoader.setmEnablePlaceLoader(specialLineEnabledPlaceLoader);
            mPlacePicker.setPlaceLoader(specialLinePlaceLoader, new SpecialLineCommonPlaceLoader(this, mCommonCity, false), specialLinePlaceLoader.getmEnablePlaceLoader(), true);
        } else {
            // End places skip the open-city check. They pass no enable loader, and isStart, which
            // is false here, is passed in both flag positions.
            isCheckEnable = false;
            if (SpecialLineInterestedPlaceFetcher.getInstance(getApplicationContext()).get_2() != null)
                mCommonEndCity = SpecialLineInterestedPlaceFetcher.getInstance(getApplicationContext()).get_2().getInfo().getCommonEndCities();
            if (mCommonEndCity == null) {
                mCommonEndCity = new ArrayList<>();
            }
            mPlacePicker.setPlaceLoader(new SpecialLinePlaceLoader(this, isStart, hasCommon(), false, isStart), new SpecialLineCommonPlaceLoader(this, mCommonEndCity, false) , null, false);
        }

        // withCountry defaults to true, which selects the LIGHT_ALL theme. If it is false, the
        // picker uses LIGHT_CITY.
        boolean withCountry = getIntent().getBooleanExtra("place_with_country", true);
        mPlacePicker.setTheme(withCountry ? PlacePicker.Theme.LIGHT_ALL : PlacePicker.Theme.LIGHT_CITY);
        // Cities are shown only after the loaders and theme are set, so the first render uses
        // them.
        mPlacePicker.showCities();

        // The voice button is shown when the soft keyboard opens and hidden when it closes.
        KeyboardChangeListener keyboardChangeListener = new KeyboardChangeListener(this);
        keyboardChangeListener.setSoftKeyBoardChangeListener(
                new KeyboardChangeListener.OnSoftKeyBoardChangeListener() {

                    @Override
                    public void keyBoardShow(int height) {
                        showViewOverKeyBoard(height);
                    }

                    @Override
                    public void keyBoardHide(int height) {
                        dismissVoiceView();
                    }
                });
        // The window is sized last, after the content view has been set.
        initWindow();
    }


    // 延迟后重新读取缓存中的开通城市，并刷新选择列表
    private void updatePlaceList(boolean isStart) {
        // Runs 500 ms later on the picker view's message queue. If the cache is still empty, it
        // only shows a toast, and the picker keeps its empty start-up data.
        mPlacePicker.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (SpecialLineInterestedPlaceFetcher.getInstance(getApplicationContext()).get_2() == null) {
                    ToastUtil.showToast(getApplicationContext(), "获取已开通城市失败");
                } else {
                    // This isStart is the parameter, not the field. When it is false the runnable
                    // does nothing, and onCreate calls this method only with true.
                    if (isStart) {
                        mCommonCity = SpecialLineInterestedPlaceFetcher.getInstance(getApplicationContext()).get_2().getInfo().getCommonCities();
                        mOpencity = SpecialLineInterestedPlaceFetcher.getInstance(getApplicationContext()).get_2().getInfo().getOpenCities();
                        // hasCommon() reads mCommonCity, which was just refreshed one line above,
                        // so the common flag matches the new data.
                        SpecialLinePlaceLoader specialLinePlaceLoader = new SpecialLinePlaceLoader(SelectPlaceSpecialLineDialogActivity.this, isStart, hasCommon(), false, isCheckEnable);
                        SpecialLineEnablePlaceLoader specialLineEnabledPlaceLoader = new SpecialLineEnablePlaceLoader(SelectPlaceSpecialLineDialogActivity.this, mOpencity, false);
                        specialLinePlaceLoader.setmEnablePlaceLoader(specialLineEnabledPlaceLoader);
                        // The picker is cleared before the new loaders are installed. The theme
                        // and showCities then repeat the start-up steps from onCreate.
                        mPlacePicker.clearData();
                        mPlacePicker.setPlaceLoader(specialLinePlaceLoader, new SpecialLineCommonPlaceLoader(SelectPlaceSpecialLineDialogActivity.this, mCommonCity, false), specialLinePlaceLoader.getmEnablePlaceLoader(), true);
                        boolean withCountry = getIntent().getBooleanExtra("place_with_country", true);
                        mPlacePicker.setTheme(withCountry ? PlacePicker.Theme.LIGHT_ALL : PlacePicker.Theme.LIGHT_CITY);
                        mPlacePicker.showCities();
                    }
                }
            }
        },500);

    }

    /**
     * The window takes the full display width and the display height minus 160 dp, and it sits at
     * the bottom. For example, on a 1920 px tall display at density 3, 160 dp is 480 px, so the
     * dialog is 1440 px high.
     */
    private void initWindow() {

        Display display = getWindowManager()
                .getDefaultDisplay();
        WindowManager.LayoutParams attributes = getWindow()
                .getAttributes();
        attributes.height = display.getHeight()
                - PixelUtil.dip2px(this, 160);
        attributes.width = display.getWidth();

        getWindow().setAttributes(attributes);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    private void showViewOverKeyBoard(int height) {
        // The button is created only once, and its bottom margin is set to the keyboard height at
        // that first show. Later shows only make it visible again, so the margin is never updated.
        if (mVoiceButton == null) {
            mVoiceButton = new VoiceButton(this);
            mVoiceButton.initVoice();
            mVoiceButton.setCallBack(new VoiceButton.OnVoiceSuccessCallBack() {
                @Override
                public void onSuccess(String words) {
                    // Recognized words go to the search fragment only while the activity is still
                    // active and the words are not empty.
                    if (LifecycleUtils.isActive(SelectPlaceSpecialLineDialogActivity.this) && !TextUtils.isEmpty(words)) {
                        mSearchPlaceDialogFragment.setSearchKeyword(words);
                    }
                }

                @Override
                public void onClick() {

                }
            });
            RelativeLayout topRy = (RelativeLayout) findViewById(R.id.container);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.bottomMargin = height;
            // The button is aligned to the bottom of R.id.container and lifted above the keyboard
            // by the bottom margin.
            topRy.addView(mVoiceButton, layoutParams);
        } else {
            mVoiceButton.setVisibility(View.VISIBLE);
        }
    }

    private void dismissVoiceView() {
        if (mVoiceButton != null) {
            mVoiceButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the voice recognizer, but only if the keyboard ever opened and created the button.
        if (mVoiceButton != null) {
            mVoiceButton.closeVoice();
        }
    }

    @Override
    public void onSelectPlace(PlacePicker.SelectablePlace... selectablePlaces) {
        // Needs at least three levels, and index 2 is the deepest. If that entry's code parses to
        // -2, the second-level entry is used instead. The code must be an integer string for
        // Integer.valueOf to succeed.
        if (selectablePlaces != null && selectablePlaces.length >= 3) {
            PlacePicker.SelectablePlace selectablePlace = selectablePlaces[2];
            if (selectablePlace != null && Integer.valueOf(selectablePlace.getCode()) == -2)
                selectablePlace = selectablePlaces[1];
            Place realPlace = PlaceUtil.getRealPlace(selectablePlace);
            // 开城校验
            if (isCheckEnable && !mPlacePicker.isSpecialLine(realPlace)) {
                ToastUtil.showToast(PluginCargoContextUtil.get(), R.string.special_line_not_open);
            } else {
                logSelectPlace(realPlace);
                // If the chosen entry is null, both values stay as empty strings in the result.
                String searchLevel = "";
                String township = "";
                if (selectablePlace != null) {
                    searchLevel = selectablePlace.getSearchLevel();
                    township = selectablePlace.getStraightName();
                }
                returnData(realPlace, SOURCE_NORMAL, searchLevel, township);
            }
        }
    }


    @Override
    public void onSelectFrequentPlace(PlacePicker.SelectablePlace selectablePlace) {
        // Frequent places are logged as region_used and returned as SOURCE_USED, with no open-city
        // check.
        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .elementId("region_used")
                .tap()
                .param("type", mPlaceType)
                .param("code", selectablePlace.getCode())
                .enqueue();

        returnData(PlaceUtil.getRealPlace(selectablePlace), SOURCE_USED, selectablePlace.getSearchLevel(), selectablePlace.getStraightName());
    }

    /**
     * Every selection path comes here, and the method always finishes the activity.
     */
    private void returnData(Place realPlace, int source, String searchLevel, String township) {
        String code = "";
        // Because the code is built from an int, it is empty only when realPlace is null. In that
        // case no result is set and the caller gets the activity's default result.
        if (null != realPlace) {
            code = "" + realPlace.getCode();
        }
        if (!TextUtils.isEmpty(code)) {
            Intent data = new Intent();
            // The result carries the code as an int under "data_place" and a JSON snapshot of the
            // place under "place".
            data.putExtra("data_place", Numbers.parseIntegerSafely(code));
            data.putExtra("place", JsonUtil.toJson(PlaceInfo.create(this, realPlace)));
            data.putExtra("source", source);//0:常规选择 1：常用地 2: 搜索
            data.putExtra("searchLevel", searchLevel);
            data.putExtra("township", township);
            setResult(RESULT_OK, data);
        }
        // 点击埋点
        getCommonLogBuilder()
                .page("page_prepose_location_city_dialog")
                .elementId("page_prepose_location_city_btn_confirm")
                .tap()
                .param("source", source)
                .param("code", code)
                .enqueue();
        finish();
    }

    /**
     * Holds a snapshot of a Place, plus the display names looked up for it, so it can be turned
     * into JSON for the result intent.
     */
    private static class PlaceInfo implements Parcelable {
        public int code = 0;
        public int parentCode;
        public String name;
        public String shortName;
        public int deep;
        public double lon;
        public double lat;
        public String updateTime;
        public String status;
        public String grandId;
        public String grandName;
        public String pyName;
        public String formatName;
        public String parentName;
        public static final Creator<PlaceInfo> CREATOR = new Creator<PlaceInfo>() {
            @Override
            public PlaceInfo createFromParcel(Parcel in) {
                return new PlaceInfo(in);
            }

            @Override
            public PlaceInfo[] newArray(int size) {
                return new PlaceInfo[size];
            }
        };

        /**
         * Fields are read in exactly the order writeToParcel writes them. Changing either method
         * means changing both.
         */
        protected PlaceInfo(Parcel in) {
            code = in.readInt();
            parentCode = in.readInt();
            name = in.readString();
            shortName = in.readString();
            deep = in.readInt();
            lon = in.readDouble();
            lat = in.readDouble();
            updateTime = in.readString();
            status = in.readString();
            grandId = in.readString();
            grandName = in.readString();
            pyName = in.readString();
            formatName = in.readString();
            parentName = in.readString();
        }

        public PlaceInfo() {

        }

        /**
         * A null or invalid place gives an empty PlaceInfo with code 0. Otherwise the copied codes
         * are used to look up the grand and parent names.
         */
        public static PlaceInfo create(Context context, Place place) {
            PlaceInfo placeInfo = new PlaceInfo();
            if (place != null && place.isValid()) {
                placeInfo.code = place.getCode();
                placeInfo.parentCode = place.getParentCode();
                placeInfo.name = place.getName();
                placeInfo.shortName = place.getShortName();
                placeInfo.deep = place.getDepth();
                placeInfo.lon = place.getLon();
                placeInfo.lat = place.getLat();
                placeInfo.updateTime = place.getUpdateTime();
                placeInfo.status = place.getStatus();
                placeInfo.grandId = place.getGrandId();
                // grandId must be an integer string, and PlaceManager must find a place for that
                // code, so that getName() has an object to call.
                placeInfo.grandName = PlaceManager.getInstance(context).getPlace(Integer.parseInt(placeInfo.grandId)).getName();
                placeInfo.pyName = place.getPyName();
                // The full name joins the place's levels with single spaces.
                placeInfo.formatName = PlaceManager.getInstance(context).getFullPlaceFullName(place, " ");
                placeInfo.parentName = PlaceManager.getInstance(context).getPlace(placeInfo.parentCode).getName();
            }
            return placeInfo;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is the contract shared with the Parcel constructor.
            dest.writeInt(code);
            dest.writeInt(parentCode);
            dest.writeString(name);
            dest.writeString(shortName);
            dest.writeInt(deep);
            dest.writeDouble(lon);
            dest.writeDouble(lat);
            dest.writeString(updateTime);
            dest.writeString(status);
            dest.writeString(grandId);
            dest.writeString(grandName);
            dest.writeString(pyName);
            dest.writeString(formatName);
            dest.writeString(parentName);
        }
    }

    /**
     * Logs a normal picker choice as region_not_used, and skips the log when the place could not
     * be resolved.
     */
    private void logSelectPlace(Place placeInfo) {
        if (null != placeInfo) {
            YmmLogger.commonLog()
                    .page(PAGE_NAME)
                    .elementId("region_not_used")
                    .tap()
                    .param("type", mPlaceType)
                    .param("code", placeInfo.getCode())
                    .enqueue();
        }
    }

    /**
     * The common list is picked by mPlaceType, so this result depends on which of the lists
     * onCreate filled in.
     */
    private boolean hasCommon() {
        if (mPlaceType == TYPE_START) {
            return CollectionUtil.isNotEmpty(mCommonCity);
        }
        return CollectionUtil.isNotEmpty(mCommonEndCity);
    }

    /**
     * A city of 0 means nothing was chosen, so the search fragment is simply popped. If a start
     * city fails the open-city check, the method returns early and the search stays on screen. On
     * success, returnData finishes the activity before the pop runs.
     */
    @Override
    public void onCitySelected(int city, String searchLevel, String township) {
        if (city != 0) {
            // The city is turned into a string and parsed back to an int before the lookup in the
            // valid place manager.
            Place place = PlaceManagerFactory.getValid().getPlace(Numbers.parseIntegerSafely(String.valueOf(city)));
            if (isCheckEnable && !mPlacePicker.isSpecialLine(place)) {
                ToastUtil.showToast(PluginCargoContextUtil.get(), R.string.special_line_not_open);
                return;
            }
            returnData(place, SOURCE_SEARCH, searchLevel, township);
        }
        getSupportFragmentManager().popBackStack();
    }

    /**
     * These ILogInfo getters return the launch extras stored in onCreate.
     */
    @Override
    public String getTraceId() {
        return mTraceId;
    }

    @Override
    public String getReferName() {
        return mReferName;
    }

    @Override
    public int isEditableCargo() {
        return isEditableCargo;
    }

    /**
     * Gives each tracking event the shared trace, refer page, editable flag and place type.
     * Callers then add the page, the element and the action.
     */
    @Override
    public CommonLogBuilder getCommonLogBuilder() {
        return YmmLogger.commonLog()
                .param("traceId", getTraceId())
                .param("refer_page_name", getReferName())
                .param("isEditableCargo", isEditableCargo())
                .param("type", mPlaceType);
    }
}
