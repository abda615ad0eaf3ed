/*
 * A bottom-anchored dialog activity lets the user pick a departure or destination place for a
 * special line and returns the choice to its caller as an activity result. onCreate reads the
 * place type from the launching intent and fills a SpecialLinePlacePicker with loaders built from
 * the interested-city lists held by SpecialLineInterestedPlaceFetcher. A choice arrives by one of
 * three paths: the confirm button reading the picker, a frequent place, or the search fragment
 * calling onCitySelected. All three paths end in returnData, which builds the result intent, logs
 * the confirm tap and finishes. For a departure, the picker, search and confirm paths reject
 * places outside the special line; a frequent place is not checked.
 */
package com.mb.cargomatch.common.ui.components.citychooser.activity;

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

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.PlacePicker;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.SpecialLinePlacePicker;
import com.mb.cargomatch.old.CommonCargoActivity;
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
import com.lorvonix.biz.cargo.impl.util.PlaceUtil;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.SpecialLinePlaceLoader;

/**
 * Implements the search fragment's callback, the picker's completion callback and ILogInfo, so the
 * picker, the search fragment and the shared log builder all call back into this activity.
 */
public class SelectPlaceSpecialLineDialogActivity extends CommonCargoActivity
        implements SearchPlaceDialogFragment.OnCitySearchListener, PlacePicker.OnSelectCompleteListener, ILogInfo {
    /**
     * Page name for the region_search, region_used and region_not_used events, which are separate
     * from the page_prepose_location_city_dialog events built by getCommonLogBuilder.
     */
    private static final String PAGE_NAME = "publish_common_region";
    public static final String ARG_KEY_TRACE_ID = "traceId";
    public static final String ARG_KEY_REFER_NAME = "referName";
    public static final String ARG_KEY_EDITABLE_CARGO = "isEditableCargo";
    public static final String ARG_KEY_COMMON_CITY = "commonCity";
    public static final String ARG_KEY_OPEN_CITY = "openCity";

    private static final int TYPE_START = 0;
    private static final int TYPE_END = 1;

    /**
     * Values written to the result's "source" extra so the caller knows which path produced the
     * place.
     */
    public static final int SOURCE_NORMAL = 0;
    public static final int SOURCE_USED = 1;
    public static final int SOURCE_SEARCH = 2;

    private VoiceButton mVoiceButton;
    private SpecialLineSearchPlaceDialogFragment mSearchPlaceDialogFragment;
    private View searchCityBtn;
    /**
     * 0 means departure and any other value means destination; it is also sent as the "type" log
     * parameter.
     */
    private int mPlaceType;
    private boolean isStart;

    private String mTraceId;
    private String mReferName;
    private int isEditableCargo;
    /**
     * Open cities, used only for a departure, to build the enable loader that the picker uses for
     * its special-line check.
     */
    private List<SpecialLineInterestedCityResponse.BaseCommonCityBean> mOpencity;
    private List<SpecialLineInterestedCityResponse.BaseCommonCityBean> mCommonCity;
    /**
     * Destination-side frequent cities, filled only when the place type is not departure.
     */
    private List<SpecialLineInterestedCityResponse.BaseCommonCityBean> mCommonEndCity;
    private SpecialLinePlacePicker mPlacePicker;
    /**
     * True only on the departure branch; when set, every non-frequent selection must pass
     * mPlacePicker.isSpecialLine before it is returned.
     */
    private boolean isCheckEnable = false;


    /**
     * Builds the launch intent; onCreate reads place_type, place_code, place_with_country,
     * traceId, referName and isEditableCargo back under the same keys.
     */
    public static Intent intent(Context context, int placeType, int placeCode, boolean placeWithCountry, String traceId, String referName, int isEditableCargo, String commonCity, String openCity) {
        final Intent intent = new Intent(context, SelectPlaceSpecialLineDialogActivity.class);
        intent.putExtra("place_type", placeType);
        intent.putExtra("place_code", placeCode);
        intent.putExtra("place_with_country", placeWithCountry);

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

        mPlaceType = getIntent().getIntExtra("place_type", 0);
        // A missing code gives -1, which the picker receives as the string "-1".
        int placeCode = getIntent().getIntExtra("place_code", -1);
        mPlacePicker = findViewById(R.id.place_picker);
        mPlacePicker.setDefaultSelectedPlaceCode(String.valueOf(placeCode));

        mTraceId = getIntent().getStringExtra(ARG_KEY_TRACE_ID);
        mReferName = getIntent().getStringExtra(ARG_KEY_REFER_NAME);
        isEditableCargo = getIntent().getIntExtra(ARG_KEY_EDITABLE_CARGO, 0);

        // Cancel logs the tap and finishes without calling setResult, so the caller receives
        // Android's default RESULT_CANCELED.
        findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCommonLogBuilder().page("page_prepose_location_city_dialog").elementId("page_prepose_location_city_btn_cancel").tap().enqueue();
                finish();
            }
        });

        findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker's selection length decides the path: one entry is a frequent place
                // and three entries are a province-city-county chain. Any other length, or null,
                // is ignored and the dialog stays open.
                PlacePicker.SelectablePlace[] selectedPlace = mPlacePicker.getSelectedPlaces();
                if (selectedPlace != null) {
                    // 普通收藏
                    if (selectedPlace.length == 1) {
                        onSelectFrequentPlace(selectedPlace[0]);
                    } else if (selectedPlace.length == 3) {
                        onSelectPlace(selectedPlace);
                    }
                }
            }
        });


        TextView tvTitle = findViewById(R.id.tvTitle);
        // Only type 0 counts as the departure; this flag chooses the title, the loaders and
        // whether the special-line check is on.
        isStart = (mPlaceType == 0);
        tvTitle.setText("选择" + (isStart ? "发货地" : "收货地"));

        searchCityBtn = findViewById(R.id.search_city_btn);
        // The search fragment is created once in onCreate and reused. Each tap refreshes its
        // place_type argument, and the fragment is added only when it is not already attached.
        // Putting it on the back stack lets onCitySelected remove it with popBackStack.
        searchCityBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YmmLogger.commonLog().page(PAGE_NAME).elementId("region_search").tap().param("type", mPlaceType).enqueue();
                getCommonLogBuilder().page("page_prepose_location_city_dialog").elementId("page_prepose_location_city_btn_search").tap().enqueue();
                Bundle bundle = new Bundle();
                bundle.putInt("place_type", mPlaceType);
                mSearchPlaceDialogFragment.setArguments(bundle);
                if (!mSearchPlaceDialogFragment.isAdded()) {
                    getSupportFragmentManager()
                            .beginTransaction()
                            .add(R.id.fl_container, mSearchPlaceDialogFragment)
                            .addToBackStack(null)
                            .commitAllowingStateLoss();
                }
            }
        });

        mPlacePicker.setOnSelectCompleteListener(SelectPlaceSpecialLineDialogActivity.this);

        // Departure setup. If the fetcher has no data yet, the lists stay null here and
        // updatePlaceList rebuilds the picker once the delay has passed.
        if (isStart){
            if (SpecialLineInterestedPlaceFetcher.getInstance(getApplicationContext()).get() == null) {
                updatePlaceList(true);
            } else {
                mCommonCity = SpecialLineInterestedPlaceFetcher.getInstance(getApplicationContext()).get().getInfo().getCommonCities();
                mOpencity = SpecialLineInterestedPlaceFetcher.getInstance(getApplicationContext()).get().getInfo().getOpenCities();
            }
            // Empty lists replace nulls so that the loaders always get a list and hasCommon
            // returns false rather than reading a null.
            if (mCommonCity == null) {
                mCommonCity = new ArrayList();
            }
            if (mOpencity == null) {
                mOpencity = new ArrayList();
            }
            isCheckEnable = true;
            // The enable loader is attached to the main loader and also passed to the picker as
            // its third loader, so both use the same open-city data.
            SpecialLinePlaceLoader loader = new SpecialLinePlaceLoader(SelectPlaceSpecialLineDialogActivity.this, isStart,
                    hasCommon(), false, isCheckEnable);
            loader.setmEnablePlaceLoader(new SpecialLineEnablePlaceLoader(SelectPlaceSpecialLineDialogActivity.this, mOpencity, false));
            mPlacePicker.setPlaceLoader(loader,
                    new SpecialLineCommonPlaceLoader(SelectPlaceSpecialLineDialogActivity.this, mCommonCity, false),
                    loader.getmEnablePlaceLoader(), isStart);
        } else {
            // Destination setup: no special-line check, and no enable loader is passed to the
            // picker.
            isCheckEnable = false;
            if (SpecialLineInterestedPlaceFetcher.getInstance(getApplicationContext()).get() != null) {
                mCommonEndCity = SpecialLineInterestedPlaceFetcher.getInstance(getApplicationContext()).get().getInfo().getCommonEndCities();
            }
            if (mCommonEndCity == null) {
                mCommonEndCity = new ArrayList();
            }
            mPlacePicker.setPlaceLoader(new SpecialLinePlaceLoader(SelectPlaceSpecialLineDialogActivity.this, isStart,
                            hasCommon(), false, isStart),
                    new SpecialLineCommonPlaceLoader(SelectPlaceSpecialLineDialogActivity.this, mCommonEndCity, false), null, false);
        }
        // A missing extra defaults to true, which selects the LIGHT_ALL theme.
        boolean placeWithAll = getIntent().getBooleanExtra("place_with_country", true);
        mPlacePicker.setTheme(placeWithAll ? PlacePicker.Theme.LIGHT_ALL : PlacePicker.Theme.LIGHT_CITY);
        mPlacePicker.showCities();

        // While the soft keyboard is up, a voice input button floats just above it; the button is
        // hidden again when the keyboard closes.
        new KeyboardChangeListener(this)
                .setSoftKeyBoardChangeListener(new KeyboardChangeListener.OnSoftKeyBoardChangeListener() {
                    @Override
                    public void keyBoardShow(int height) {
                        showViewOverKeyBoard(height);
                    }

                    @Override
                    public void keyBoardHide(int height) {
                        dismissVoiceView();
                    }
                });
        // Runs after the layout and picker are set up and resizes the activity window into a
        // bottom sheet.
        initWindow();
    }

    /**
     * Called only from the departure branch when the fetcher has no data. The runnable reads the
     * parameter isStart, not the field, and the fetcher is checked just once; if it is still empty
     * after 500 ms, a toast is shown and the picker keeps its empty lists.
     */
    private void updatePlaceList(boolean isStart) {
        // retry after a short delay, once the interested places may have been fetched
        mPlacePicker.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (SpecialLineInterestedPlaceFetcher.getInstance(getApplicationContext()).get() == null) {
                    ToastUtil.showToast(getApplicationContext(), "获取已开通城市失败");
                } else {
                    if (isStart) {
                        mCommonCity = SpecialLineInterestedPlaceFetcher.getInstance(getApplicationContext()).get().getInfo().getCommonCities();
                        mOpencity = SpecialLineInterestedPlaceFetcher.getInstance(getApplicationContext()).get().getInfo().getOpenCities();
                        SpecialLinePlaceLoader loader = new SpecialLinePlaceLoader(SelectPlaceSpecialLineDialogActivity.this, isStart,
                                hasCommon(), false, isCheckEnable);
                        loader.setmEnablePlaceLoader(new SpecialLineEnablePlaceLoader(SelectPlaceSpecialLineDialogActivity.this, mOpencity, false));
                        // Old data is cleared before the new loaders are set, and the theme is set
                        // again before showCities, repeating the onCreate sequence for the
                        // refreshed lists.
                        mPlacePicker.clearData();
                        mPlacePicker.setPlaceLoader(loader,
                                new SpecialLineCommonPlaceLoader(SelectPlaceSpecialLineDialogActivity.this, mCommonCity, false),
                                loader.getmEnablePlaceLoader(), isStart);
                        boolean placeWithAll = getIntent().getBooleanExtra("place_with_country", true);
                        mPlacePicker.setTheme(placeWithAll ? PlacePicker.Theme.LIGHT_ALL : PlacePicker.Theme.LIGHT_CITY);
                        mPlacePicker.showCities();
                    }
                }
            }
        }, 500);
    }

    /**
     * Makes the window full width and 160 dp shorter than the display, pinned to the bottom. For
     * example, a 1920 px display at density 3 gives 1920 − 480 = 1440 px.
     */
    private void initWindow() {
        Display mDisplay = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.height = mDisplay.getHeight() - PixelUtil.dip2px(this, 160);
        p.width = mDisplay.getWidth();
        getWindow().setAttributes(p);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * The voice button is created and added to the root layout once, with a bottom margin equal to
     * the keyboard height so it sits above the keyboard. Later keyboard events only toggle its
     * visibility, so the margin keeps the first height it received.
     */
    private void showViewOverKeyBoard(int height) {
        if (mVoiceButton == null) {
            mVoiceButton = new VoiceButton(this);
            mVoiceButton.initVoice();
            mVoiceButton.setCallBack(new VoiceButton.OnVoiceSuccessCallBack() {

                @Override
                public void onSuccess(String content) {
                    // A voice result can arrive after the activity has gone, so it is dropped
                    // unless the activity is still active. An empty transcript is dropped too; any
                    // other text becomes the search fragment's keyword.
                    if (!LifecycleUtils.isActive(SelectPlaceSpecialLineDialogActivity.this)) {
                        return;
                    }
                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    mSearchPlaceDialogFragment.setSearchKeyword(content);
                }

                @Override
                public void onClick() {
                }
            });
            RelativeLayout rootView = findViewById(R.id.container);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.bottomMargin = height;
            rootView.addView(mVoiceButton, params);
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
        // Releases the voice resources that VoiceButton.initVoice acquired, if the button was ever
        // created.
        if (mVoiceButton != null) {
            mVoiceButton.closeVoice();
        }
    }

    @Override
    public void onSelectPlace(PlacePicker.SelectablePlace... selectedPlaces) {
        if (selectedPlaces != null && selectedPlaces.length >= 3) {
            PlacePicker.SelectablePlace countyPlace = selectedPlaces[2];
            // -2 marks "no limit" at the township level; fall back to the parent place
            if (countyPlace != null && Integer.valueOf(countyPlace.getCode()) == -2) {
                countyPlace = selectedPlaces[1];
            }
            Place realPlace = PlaceUtil.getRealPlace(countyPlace);
            if (isCheckEnable && !mPlacePicker.isSpecialLine(realPlace)) {
                ToastUtil.showToast(PluginCargoContextUtil.get(),
                        R.string.special_line_not_open);
                return;
            }

            logSelectPlace(realPlace);
            String searchLevel = "";
            String township = "";
            // searchLevel and township come from the county entry, or from the city entry when the
            // county was -2, and default to empty strings.
            if (countyPlace != null) {
                searchLevel = countyPlace.getSearchLevel();
                township = countyPlace.getStraightName();
            }
            returnData(realPlace, SOURCE_NORMAL, searchLevel, township);
        }
    }

    @Override
    public void onSelectFrequentPlace(PlacePicker.SelectablePlace place) {
        YmmLogger.commonLog().page(PAGE_NAME).elementId("region_used").tap()
                .param("type", mPlaceType)
                .param("code", place.getCode()).enqueue();
        returnData(PlaceUtil.getRealPlace(place), SOURCE_USED, place.getSearchLevel(), place.getStraightName());
    }

    /**
     * Sets RESULT_OK only when place is non-null, since a non-null place always gives a non-empty
     * code string. The confirm event is logged and the activity finishes either way, so a null
     * place leaves the caller with a cancelled result. The "place" extra is a JSON form of
     * PlaceInfo, and data_place carries the same code as an integer.
     */
    private void returnData(Place place, int source, String searchLevel, String township) {
        String placeCode = "";
        if (place != null) {
            placeCode = place.getCode() + "";
        }

        if (!TextUtils.isEmpty(placeCode)) {
            Intent intent = new Intent();
            intent.putExtra("data_place", Numbers.parseIntegerSafely(placeCode));
            intent.putExtra("place", JsonUtil.toJson(PlaceInfo.create(this, place)));
            intent.putExtra("source", source);
            intent.putExtra("searchLevel", searchLevel);
            intent.putExtra("township", township);
            setResult(RESULT_OK, intent);
        }
        getCommonLogBuilder().page("page_prepose_location_city_dialog").elementId("page_prepose_location_city_btn_confirm").tap()
                .param("source", source)
                .param("code", placeCode).enqueue();
        finish();
    }

    private void logSelectPlace(Place p) {
        if (p == null) {
            return;
        }
        YmmLogger.commonLog().page(PAGE_NAME).elementId("region_not_used").tap()
                .param("type", mPlaceType)
                .param("code", p.getCode()).enqueue();
    }

    /**
     * Reports whether the frequent-city list for the current type has entries. The result is
     * passed to SpecialLinePlaceLoader, so it must be called after the lists are assigned.
     */
    private boolean hasCommon() {
        if (mPlaceType == 0) {
            return CollectionUtil.isNotEmpty(mCommonCity);
        }
        return CollectionUtil.isNotEmpty(mCommonEndCity);
    }

    @Override
    public void onCitySelected(int code, String searchLevel, String township) {
        if (code != 0) {
            Place place = PlaceManagerFactory.getValid().getPlace(Numbers.parseIntegerSafely(String.valueOf(code)));
            if (isCheckEnable && !mPlacePicker.isSpecialLine(place)) {
                ToastUtil.showToast(PluginCargoContextUtil.get(),
                        R.string.special_line_not_open);
                return;
            }
            returnData(place, SOURCE_SEARCH, searchLevel, township);
        }
        getSupportFragmentManager().popBackStack();
    }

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

    @Override
    public CommonLogBuilder getCommonLogBuilder() {
        return YmmLogger.commonLog().param(ARG_KEY_TRACE_ID, getTraceId())
                .param("refer_page_name", getReferName())
                .param("isEditableCargo", isEditableCargo())
                .param("type", mPlaceType);
    }

    /**
     * A flat copy of a Place that returnData serialises to JSON, so the caller gets names and
     * coordinates without looking the place up again.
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

        /**
         * Fields are filled only for a non-null, valid place; otherwise every field keeps its
         * default, so code is 0. grandId must parse as an int for the grand-place lookup.
         * formatName joins the full place names with single spaces.
         */
        public static PlaceInfo create(Context context, Place p) {
            PlaceInfo info = new PlaceInfo();
            if (p != null && p.isValid()) {
                info.code = p.getCode();
                info.parentCode = p.getParentCode();
                info.name = p.getName();
                info.shortName = p.getShortName();

                info.deep = p.getDepth();
                info.lon = p.getLon();
                info.lat = p.getLat();
                info.updateTime = p.getUpdateTime();
                info.status = p.getStatus();

                info.grandId = p.getGrandId();
                info.grandName = PlaceManager.getInstance(context).getPlace(Integer.parseInt(info.grandId)).getName();
                info.pyName = p.getPyName();

                info.formatName = PlaceManager.getInstance(context).getFullPlaceFullName(p, " ");
                info.parentName = PlaceManager.getInstance(context).getPlace(info.parentCode).getName();
            }
            return info;
        }

        public PlaceInfo() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order here must match the read order in the Parcel constructor below exactly.
         * Adding, removing or reordering a field on only one side shifts every later value.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.code);
            dest.writeInt(this.parentCode);
            dest.writeString(this.name);
            dest.writeString(this.shortName);

            dest.writeInt(this.deep);
            dest.writeDouble(this.lon);
            dest.writeDouble(this.lat);
            dest.writeString(this.updateTime);
            dest.writeString(this.status);

            dest.writeString(this.grandId);
            dest.writeString(this.grandName);
            dest.writeString(this.pyName);

            dest.writeString(this.formatName);
            dest.writeString(this.parentName);
        }

        protected PlaceInfo(Parcel in) {
            this.code = in.readInt();
            this.parentCode = in.readInt();
            this.name = in.readString();
            this.shortName = in.readString();

            this.deep = in.readInt();
            this.lon = in.readDouble();
            this.lat = in.readDouble();
            this.updateTime = in.readString();
            this.status = in.readString();

            this.grandId = in.readString();
            this.grandName = in.readString();
            this.pyName = in.readString();

            this.formatName = in.readString();
            this.parentName = in.readString();
        }

        /**
         * Lets Android rebuild PlaceInfo objects and arrays from a Parcel through the protected
         * constructor.
         */
        public static final Creator<PlaceInfo> CREATOR = new Creator<PlaceInfo>() {
            @Override
            public PlaceInfo createFromParcel(Parcel source) {
                return new PlaceInfo(source);
            }

            @Override
            public PlaceInfo[] newArray(int size) {
                return new PlaceInfo[size];
            }
        };
    }

}
