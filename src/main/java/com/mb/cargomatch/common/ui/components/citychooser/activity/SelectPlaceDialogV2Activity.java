/*
 * Shows a bottom-anchored dialog activity where the user picks a loading or unloading place in one
 * of three ways: browsing the picker levels, choosing a frequently used place, or searching in a
 * fragment. It is launched through intent(). onCreate reads the extras, then wires the cancel,
 * confirm and search buttons, the picker loaders, the tap logging and the keyboard-driven voice
 * button. Every selection path ends in returnData, which puts the place code, a JSON PlaceInfo,
 * the source, the search level and the township into the result and then finishes. Cancel returns
 * only source -1. getCommonLogBuilder stamps each dialog event with the trace id, refer name,
 * editable flag and place type.
 */
package com.mb.cargomatch.common.ui.components.citychooser.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.PlacePicker;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.PlaceV2Picker;
import com.mb.cargomatch.old.CommonCargoActivity;
import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.CheckHelper.PublishStraightBean;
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
import com.lorvonix.lib.util.PackageUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.CommonPlaceLoader;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.NormalPlaceLoaderV2;
import com.lorvonix.biz.cargo.impl.util.PlaceUtil;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.InterestedPlaceFetcher;

/**
 * Acts as the search fragment's callback, the picker's completion callback and the ILogInfo
 * provider, so the fragment, the picker and the logging code all report back into this one
 * activity.
 */
public class SelectPlaceDialogV2Activity extends CommonCargoActivity implements SearchPlaceDialogFragment.OnCitySearchListener, PlacePicker.OnSelectCompleteListener, ILogInfo {

    /**
     * These are the values of the "source" result extra, which tell the caller which path produced
     * the place. Cancel sends -1 instead of any of them.
     */
    public static final int SOURCE_NORMAL = 0;
    public static final int SOURCE_USED = 1;
    public static final int SOURCE_SEARCH = 2;
    public static final String ARG_KEY_REFER_NAME = "referName";
    public static final String ARG_KEY_EDITABLE_CARGO = "isEditableCargo";
    public static final String ARG_KEY_TRACE_ID = "traceId";

    /**
     * Builds the launching intent. Its extra keys must match the ones onCreate reads. placeCode
     * becomes the picker's default selection as a string, isDisplayCountry picks LIGHT_ALL or
     * LIGHT_CITY, and isEditableCargo is an int flag that is only echoed into tracking.
     */
    public static Intent intent(Context context,
                                int placeType,
                                int placeCode,
                                boolean isDisplayCountry,
                                String traceId,
                                String referName,
                                int isEditableCargo) {
        Intent intent = new Intent(context, SelectPlaceDialogV2Activity.class);
        intent.putExtra("place_type", placeType);
        intent.putExtra("place_code", placeCode);
        intent.putExtra("place_with_country", isDisplayCountry);
        intent.putExtra(ARG_KEY_TRACE_ID, traceId);
        intent.putExtra(ARG_KEY_REFER_NAME, referName);
        intent.putExtra(ARG_KEY_EDITABLE_CARGO, isEditableCargo);
        return intent;
    }


    /**
     * PAGE_NAME tags the region_* events sent through the plain commonLog builder.
     * DIALOG_PAGE_NAME tags dialog events and is also returned by getPageAlias.
     */
    private static final String PAGE_NAME = "publish_common_region";
    public static final String DIALOG_PAGE_NAME = "page_prepose_location_city_dialog";
    /**
     * These are the values of the place_type extra.
     */
    private static final int TYPE_START = 0;
    /**
     * The code only ever compares mPlaceType with TYPE_START, so any place_type other than 0 is
     * handled as the unloading side.
     */
    private static final int TYPE_END = 1;
    private PlaceV2Picker mPlacePicker;
    private View searchCityBtn;
    /**
     * The callback from the voice button writes recognized text into whatever instance this field
     * holds at that moment. The search click handler reassigns it to the fragment found under tag
     * "search" or to a new one.
     */
    private SearchPlaceDialogFragment mSearchPlaceDialogFragment;

    private int mPlaceType;
    private String mTraceId;
    private String mReferName;
    private int isEditableCargo;
    /**
     * Created lazily on the first keyboard show. After that it is only shown or hidden.
     */
    private VoiceButton mVoiceButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_select_place_v2);
        mSearchPlaceDialogFragment = new SearchPlaceDialogFragment();
        // When the extras are missing, the type defaults to the start side and the code defaults
        // to -1, which reaches the picker as the string "-1".
        mPlaceType = getIntent().getIntExtra("place_type", TYPE_START);
        int placeCode = getIntent().getIntExtra("place_code", -1);
        mPlacePicker = findViewById(R.id.place_picker);
        mPlacePicker.setDefaultSelectedPlaceCode(String.valueOf(placeCode));

        mTraceId = getIntent().getStringExtra(ARG_KEY_TRACE_ID);
        mReferName = getIntent().getStringExtra(ARG_KEY_REFER_NAME);
        isEditableCargo = getIntent().getIntExtra(ARG_KEY_EDITABLE_CARGO, 0);

        //取消按钮
        findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel still reports RESULT_OK. Callers tell a cancel apart by the source extra
                // being -1, not by the result code.
                Intent intent = new Intent();
                intent.putExtra("source", -1);
                setResult(Activity.RESULT_OK, intent);
                getCommonLogBuilder()
                        .page(DIALOG_PAGE_NAME)
                        .elementId("page_prepose_location_city_btn_cancel")
                        .tap()
                        .enqueue();
                finish();
            }
        });

        //确定按钮
        findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a one-element array, handled as a frequent place, or a three-element array,
                // handled as the level path, is acted on. Null or any other length does nothing
                // and leaves the dialog open.
                PlacePicker.SelectablePlace[] placeArray = mPlacePicker.getSelectedPlaces();
                if (placeArray != null) {
                    if (placeArray.length == 1) {
                        onSelectFrequentPlace(placeArray[0]);
                    } else if (placeArray.length == 3) {
                        onSelectPlace(placeArray);
                    }
                }
            }
        });

        TextView tvTitle = findViewById(R.id.tvTitle);
        // isStart decides the title label, the side passed to both loaders, and the last argument
        // of setPlaceLoader.
        final boolean isStart = mPlaceType == TYPE_START;
        tvTitle.setText("选择" + (isStart ? "装货地" : "卸货地"));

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

                getCommonLogBuilder()
                        .page(DIALOG_PAGE_NAME)
                        .elementId("page_prepose_location_city_btn_search")
                        .tap()
                        .enqueue();

                Bundle mBundle = new Bundle();
                mBundle.putInt("place_type", mPlaceType);

                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // An existing search fragment is shown again. Otherwise a new one receives the
                // place type argument and is added to the container and the back stack, so the
                // popBackStack in onCitySelected removes it. commitAllowingStateLoss lets the
                // commit go through even after the activity state has been saved.
                mSearchPlaceDialogFragment = (SearchPlaceDialogFragment) fragmentManager.findFragmentByTag("search");
                if (mSearchPlaceDialogFragment != null) {
                    //若已经加载过搜索Fragment
                    transaction.show(mSearchPlaceDialogFragment);
                } else {
                    mSearchPlaceDialogFragment = new SearchPlaceDialogFragment();
                    mSearchPlaceDialogFragment.setArguments(mBundle);
                    //增加到容器中
                    transaction.add(R.id.fl_container, mSearchPlaceDialogFragment, "search")
                            .addToBackStack(null);
                }
                transaction.commitAllowingStateLoss();
            }
        });

        mPlacePicker.setOnSelectCompleteListener(this);
        // The normal loader is told through hasCommon() whether this side has any frequent places.
        // The common loader serves those frequent places.
        mPlacePicker.setPlaceLoader(new NormalPlaceLoaderV2(this, isStart, hasCommon(), false),
                new CommonPlaceLoader(this, isStart, false), isStart);
        boolean isDisplayCountry = getIntent().getBooleanExtra("place_with_country", true);
        mPlacePicker.setTheme(isDisplayCountry ? PlacePicker.Theme.LIGHT_ALL : PlacePicker.Theme.LIGHT_CITY);
        mPlacePicker.showCities();
        // When the keyboard appears, the voice button is placed above it using the reported
        // height. When the keyboard hides, the button is hidden.
        new KeyboardChangeListener(SelectPlaceDialogV2Activity.this)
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
        initWindow();
        mPlacePicker.setPickItemClickListener(new PlacePicker.PickItemClickListener() {
            @Override
            public void clickPlace(PlacePicker.SelectablePlace place) {
                // Each picker tap is logged according to its level type: 0 for the top level, 1
                // for city, 2 for district. Any other type is not logged.
                switch (place.getType()) {
                    case 0:
                        // A type-0 entry whose name equals this fixed label is logged as the
                        // used-address entry rather than as a province.
                        if ("常用".equals(place.getName())) {
                            YmmLogger.commonLog()
                                    .page(DIALOG_PAGE_NAME)
                                    .elementId("page_prepose_location_city_btn_used_address")
                                    .tap()
                                    .refer(mReferName)
                                    .param("type", mPlaceType)
                                    .param("traceId", SelectPlaceDialogV2Activity.this.getTraceId())
                                    .enqueue();
                        } else {
                            YmmLogger.commonLog()
                                    .page(DIALOG_PAGE_NAME)
                                    .elementId("page_prepose_location_city_btn_province")
                                    .tap()
                                    .refer(mReferName)
                                    .param("type", mPlaceType)
                                    .param("traceId", SelectPlaceDialogV2Activity.this.getTraceId())
                                    .enqueue();
                        }
                        break;
                    case 1:
                        YmmLogger.commonLog()
                                .page(DIALOG_PAGE_NAME)
                                .elementId("page_prepose_location_city_btn_city")
                                .tap()
                                .refer(mReferName)
                                .param("type", mPlaceType)
                                .param("traceId", SelectPlaceDialogV2Activity.this.getTraceId())
                                .enqueue();
                        break;
                    case 2:
                        YmmLogger.commonLog()
                                .page(DIALOG_PAGE_NAME)
                                .elementId("page_prepose_location_city_btn_district")
                                .tap()
                                .refer(mReferName)
                                .param("type", mPlaceType)
                                .param("traceId", SelectPlaceDialogV2Activity.this.getTraceId())
                                .enqueue();
                        break;
                }
            }
        });
    }

    /**
     * Sizes the window to the full display width and the display height minus 160dp, anchored to
     * the bottom. For example, a 2000px-high display at density 3 gives a height of 2000 − 480 =
     * 1520px, leaving a strip of the screen underneath visible.
     */
    private void initWindow() {
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = defaultDisplay.getHeight() - PixelUtil.dip2px(this, 160);
        params.width = defaultDisplay.getWidth();
        getWindow().setAttributes(params);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * On the first keyboard show, this creates the voice button, initializes it, registers its
     * callback and adds it to the root RelativeLayout, aligned to the bottom with a bottom margin
     * equal to the keyboard height. Later shows only make it visible again, so the margin keeps
     * the first height.
     */
    private void showViewOverKeyBoard(int height) {
        if (mVoiceButton == null) {
            mVoiceButton = new VoiceButton(this);
            mVoiceButton.initVoice();
            mVoiceButton.setCallBack(new VoiceButton.OnVoiceSuccessCallBack() {
                @Override
                public void onSuccess(String result) {
                    // Recognized text is pushed into the search fragment only while the activity
                    // is still active and the result is non-empty.
                    if (LifecycleUtils.isActive(SelectPlaceDialogV2Activity.this) && !TextUtils.isEmpty(result)) {
                        mSearchPlaceDialogFragment.setSearchKeyword(result);
                    }
                }

                @Override
                public void onClick() {
                    getCommonLogBuilder()
                            .page("page_prepose_location_city_search_dialog")
                            .elementId("voice")
                            .tap()
                            .enqueue();
                }
            });
            RelativeLayout rl = findViewById(R.id.container);
            RelativeLayout.LayoutParams rl2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rl2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rl2.bottomMargin = height;
            rl.addView(mVoiceButton, rl2);
        } else {
            mVoiceButton.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The button is hidden rather than removed, so the next keyboard show can reuse the same
     * instance.
     */
    private void dismissVoiceView() {
        if (mVoiceButton != null) {
            mVoiceButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the voice resources, but only if the button was ever created, which requires
        // the keyboard to have been shown at least once.
        if (mVoiceButton != null) {
            mVoiceButton.closeVoice();
        }
    }

    @Override
    public void onSelectPlace(PlacePicker.SelectablePlace... placeArray) {
        // Arrays shorter than three are ignored, so nothing is returned and the dialog stays open.
        // For example, with province, city and a district coded -2, the city is returned. The
        // search level and township are read from whichever element was chosen.
        if (placeArray != null && placeArray.length >= 3) {
            // 第三级编码为 -2 时改用第二级
            PlacePicker.SelectablePlace place = placeArray[2];
            if (place != null && Integer.valueOf(place.getCode()) == -2) {
                place = placeArray[1];
            }
            // The chosen picker item is converted to a Place. That Place is both logged and
            // returned.
            Place realPlace = PlaceUtil.getRealPlace(place);
            logSelectPlace(realPlace);
            String searchLevel = "";
            String township = "";
            if (place != null) {
                searchLevel = place.getSearchLevel();
                township = place.getStraightName();
            }
            returnData(realPlace, SOURCE_NORMAL, searchLevel, township);
        }
    }

    @Override
    public void onSelectFrequentPlace(PlacePicker.SelectablePlace place) {
        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .elementId("region_used")
                .tap()
                .param("type", mPlaceType)
                .param("code", place.getCode())
                .enqueue();

        // A frequent place is rejected with a toast, and the dialog stays open, when all of the
        // following hold: it has children, its depth is below 3, and it either appears in the
        // picker's two-level or three-level straight city lists or the helper says this side may
        // not show the whole city. A depth-3 place, or one without children, is always returned.
        Place place1 = PlaceUtil.getRealPlace(place);
        boolean isTwoStraightCity = false;
        boolean isThreeStraightCity = false;
        if (mPlacePicker != null && mPlacePicker.mStraightCityData != null) {
            PublishStraightBean.CitySearchData citySearchData = mPlacePicker.mStraightCityData.getThreeLevelCitySearch();
            isThreeStraightCity = citySearchData != null && citySearchData.getCityList() != null && citySearchData.getCityList().contains("" + place1.getCode());
            List<String> straightList = mPlacePicker.mStraightCityData.getStraightCityList();
            isTwoStraightCity = straightList != null && straightList.contains("" + place1.getCode());
        }
        // Children are looked up by code through the PlaceManager singleton. An empty or null list
        // means the place is already specific enough.
        List<Place> list = PlaceManager.getInstance(this).getChildren(place1.getCode());
        if (list != null && !list.isEmpty() && place1.getDepth() < 3 && (isTwoStraightCity || isThreeStraightCity || (mPlaceType == TYPE_START ?
                !SelectPlaceHelper.getInstance().startPlaceIsShowAllCity("" + place1.getCode())
                : !SelectPlaceHelper.getInstance().endPlaceIsShowAllCity("" + place1.getCode())))) {
            ToastUtil.showToast(this, "请精确到区/县后提交");
            return;
        }
        // The Place is rebuilt from the same picker item. The search level and township come from
        // that item, as in onSelectPlace.
        returnData(PlaceUtil.getRealPlace(place), SOURCE_USED, place.getSearchLevel(), place.getStraightName());
    }

    /**
     * Parcelable snapshot of a Place. returnData serializes it to JSON for the "place" result
     * extra, so its field names form the JSON keys the caller reads.
     */
    private static class PlaceInfo implements Parcelable {

        public int code = 0;//places 码
        public int parentCode;//父级 code
        public String name;//中文名称
        public String shortName;//短名称
        public int deep;//层级
        public double lon;//坐标 经纬度
        public double lat;
        public String updateTime;
        public String status;
        public String grandId;
        public String grandName;
        public String pyName;
        public String formatName;
        public String parentName;

        /**
         * Fields are read in the same order writeToParcel writes them. Changing one order without
         * the other shifts every later field.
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

        @Override
        public void writeToParcel(Parcel dest, int flags) {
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

        @Override
        public int describeContents() {
            return 0;
        }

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

        public PlaceInfo() {
        }

        /**
         * A null or invalid place yields defaults: code 0, zero numbers and null strings. A valid
         * place copies its fields and resolves three more through PlaceManager: the grand name
         * from the parsed grandId, the parent name from parentCode, and formatName as the full
         * name joined with spaces.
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
                placeInfo.grandName = PlaceManager.getInstance(context).getPlace(Integer.parseInt(placeInfo.grandId)).getName();
                placeInfo.pyName = place.getPyName();
                placeInfo.formatName = PlaceManager.getInstance(context).getFullPlaceFullName(place, " ");
                placeInfo.parentName = PlaceManager.getInstance(context).getPlace(placeInfo.parentCode).getName();
            }
            return placeInfo;
        }
    }

    /**
     * The result is set only when the place is non-null. With a null place the activity still logs
     * the confirm event with an empty code and finishes without setting a new result. "data_place"
     * carries the code parsed back to an int next to the JSON.
     */
    private void returnData(Place place, int source, String searchLevel, String township) {
        String code = "";
        if (place != null) {
            code = "" + place.getCode();
        }

        if (!TextUtils.isEmpty(code)) {
            Intent intent = new Intent();
            intent.putExtra("data_place", Numbers.parseIntegerSafely(code));
            PlaceInfo placeInfo = PlaceInfo.create(this, place);
            String placeInfoJson = JsonUtil.toJson(placeInfo);
            intent.putExtra("place", placeInfoJson);
            intent.putExtra("source", source);
            intent.putExtra("searchLevel", searchLevel);
            intent.putExtra("township", township);
            setResult(Activity.RESULT_OK, intent);
        }
        getCommonLogBuilder()
                .page(DIALOG_PAGE_NAME)
                .elementId("page_prepose_location_city_btn_confirm")
                .tap()
                .param("source", source)
                .param("code", code)
                .enqueue();
        finish();
    }

    private void logSelectPlace(Place place) {
        if (place != null) {
            YmmLogger.commonLog()
                    .page(PAGE_NAME)
                    .elementId("region_not_used")
                    .tap()
                    .param("type", mPlaceType)
                    .param("code", place.getCode())
                    .enqueue();
        }
    }

    /**
     * Checks whether InterestedPlaceFetcher's list for this side, start or end, is non-empty. It
     * is evaluated once, when the loaders are built in onCreate.
     */
    private boolean hasCommon() {
        return mPlaceType == TYPE_START ? CollectionUtil.isNotEmpty(InterestedPlaceFetcher.getInstance(this).get().getStartCityList())
                : CollectionUtil.isNotEmpty(InterestedPlaceFetcher.getInstance(this).get().getEndCityList());
    }

    @Override
    public void onCitySelected(int cityId, String searchLevel, String township) {
        // The search fragment is popped first. A cityId of 0 leaves the dialog open on the picker.
        // Any other id is looked up through PlaceManagerFactory.getValid() and returned with
        // SOURCE_SEARCH.
        getSupportFragmentManager().popBackStack();
        if (cityId != 0) {
            // 查询城市选择
            returnData(PlaceManagerFactory.getValid().getPlace(Numbers.parseIntegerSafely(String.valueOf(cityId))), SOURCE_SEARCH, searchLevel, township);
        }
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


    /**
     * Each call starts a fresh builder carrying the trace id, refer page name, editable flag and
     * place type. These are the same four keys getTrackValues returns, so both should change
     * together.
     */
    @Override
    public CommonLogBuilder getCommonLogBuilder() {
        return ((CommonLogBuilder) YmmLogger.commonLog()
                .param("traceId", getTraceId()))
                .param("refer_page_name", getReferName())
                .param("isEditableCargo", isEditableCargo())
                .param("type", mPlaceType);
    }

    /**
     * Concatenates the module name resource with the app version name, with no separator.
     */
    public String getModule() {
        return getResources().getString(R.string.module_name) + PackageUtils.getVersionName(this);
    }

    /**
     * Returns a new map of the same four tracking values that getCommonLogBuilder attaches to
     * events.
     */
    public Map<String, ?> getTrackValues() {
        Map<String, Object> map = new HashMap<>();
        map.put("traceId", getTraceId());
        map.put("refer_page_name", getReferName());
        map.put("isEditableCargo", isEditableCargo());
        map.put("type", mPlaceType);
        return map;
    }

    /**
     * Uses the dialog page name as the alias, the same name used for the dialog's tap events.
     */
    public String getPageAlias() {
        return DIALOG_PAGE_NAME;
    }
}
