/*
 * Shows a place picker as a bottom-anchored dialog where the user chooses a loading or unloading
 * place, then returns the choice to the caller through setResult. A choice can come from three
 * paths: the three-level picker's confirm button, a single frequent-place entry, or the search
 * fragment, whose onCitySelected callback comes back here. All three end in returnData, which
 * packs the code, a JSON snapshot of the place, the source constant, the search level and the
 * township into the result intent and then finishes. mPlaceType (start or end) is read once from
 * the intent and drives the title, the loaders, the frequent-place rule and every log parameter. A
 * voice button is shown over the soft keyboard, and its recognised text goes into the search
 * fragment.
 */
package com.lorvonix.biz.cargo.impl.common.citychooser.activity;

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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.util.PlaceUtil;
import com.mb.cargomatch.old.CommonCargoActivity;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.PlacePicker;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.PlaceV2Picker;
import com.lorvonix.biz.cargo.impl.consignor.cargo.category.ILogInfo;
import com.lorvonix.biz.cargo.impl.consignor.cargo.category.voice.KeyboardChangeListener;
import com.lorvonix.biz.cargo.impl.consignor.cargo.category.voice.VoiceButton;
import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.CheckHelper;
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

/**
 * Three kinds of callback arrive here: search results through onCitySelected, picker completion
 * through onSelectPlace and onSelectFrequentPlace, and logging context through the ILogInfo
 * getters.
 */
public class SelectPlaceDialogV2Activity extends CommonCargoActivity implements SearchPlaceDialogFragment.OnCitySearchListener, PlacePicker.OnSelectCompleteListener, ILogInfo {

    /**
     * 默认选择的地点
     */
    public static final int SOURCE_NORMAL = 0;

    /**
     * 常用地点
     */
    public static final int SOURCE_USED = 1;

    /**
     * 搜索的地点
     */
    public static final int SOURCE_SEARCH = 2;

    /**
     * Used as the page name for the dialog's own tap logs and also returned by getPageAlias.
     */
    public static final String DIALOG_PAGE_NAME = "page_prepose_location_city_dialog";
    /**
     * Page name for the older region_search, region_used and region_not_used logs, which are built
     * without the shared trace parameters.
     */
    private static final String PAGE_NAME = "publish_common_region";
    public static final String ARG_KEY_EDITABLE_CARGO = "isEditableCargo";

    public static final String ARG_KEY_TRACE_ID = "traceId";
    public static final String ARG_KEY_REFER_NAME = "referName";
    private PlaceV2Picker mPlacePicker;
    private VoiceButton mVoiceButton;
    /**
     * Holds TYPE_START (0) or TYPE_END (1), taken from the "place_type" extra, which defaults to
     * start.
     */
    private int mPlaceType;
    private static final int TYPE_START = 0;
    private static final int TYPE_END = 1;
    /**
     * The search click replaces this field with the fragment found by tag, or with a new one, and
     * the voice callback writes recognised text into whichever instance it holds.
     */
    private SearchPlaceDialogFragment mSearchPlaceDialogFragment;
    private String mTraceId, mReferName;
    /**
     * Int flag read from the intent with a default of 0, then reported in every shared log and in
     * getTrackValues.
     */
    private int isEditableCargo;
    private View searchCityBtn;

    /**
     * The extra keys written here must match the reads in onCreate: place_code becomes the
     * picker's default selection, and place_with_country picks the LIGHT_ALL or LIGHT_CITY theme.
     */
    public static Intent intent(Context context, int placeType, int code, boolean isWithCountry, String traceId, String referName, int isEditableCargo) {
        Intent intent = new Intent(context, SelectPlaceDialogV2Activity.class);
        intent.putExtra("place_type", placeType);
        intent.putExtra("place_code", code);
        intent.putExtra("place_with_country", isWithCountry);
        intent.putExtra(ARG_KEY_TRACE_ID, traceId);
        intent.putExtra(ARG_KEY_REFER_NAME, referName);
        intent.putExtra(ARG_KEY_EDITABLE_CARGO, isEditableCargo);

        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_select_place_v2);
        // Creating an instance here keeps the field non-null before the search view is ever
        // opened, because the voice callback dereferences it without a check.
        mSearchPlaceDialogFragment = new SearchPlaceDialogFragment();
        mPlaceType = getIntent().getIntExtra("place_type", TYPE_START);
        // A missing code falls back to -1, which reaches the picker as the string "-1".
        int default_place = getIntent().getIntExtra("place_code", -1);
        mPlacePicker = findViewById(R.id.place_picker);
        mPlacePicker.setDefaultSelectedPlaceCode(String.valueOf(default_place));
        mTraceId = getIntent().getStringExtra(ARG_KEY_TRACE_ID);
        mReferName = getIntent().getStringExtra(ARG_KEY_REFER_NAME);
        isEditableCargo = getIntent().getIntExtra(ARG_KEY_EDITABLE_CARGO, 0);
        findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel still reports RESULT_OK, with source -1, so callers must tell a cancel
                // from a choice by the source extra, not by the result code.
                Intent intent = new Intent();
                intent.putExtra("source", -1);
                setResult(Activity.RESULT_OK, intent);
                getCommonLogBuilder().page(DIALOG_PAGE_NAME).elementId("page_prepose_location_city_btn_cancel").tap().enqueue();
                finish();
            }
        });
        findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A one-element selection is treated as a frequent place and a three-element one
                // as province, city and district. A null array or any other length does nothing,
                // and the dialog stays open.
                PlacePicker.SelectablePlace[] places = mPlacePicker.getSelectedPlaces();
                if (places != null) {
                    if (places.length == 1) {
                        onSelectFrequentPlace(places[0]);
                    } else if (places.length == 3) {
                        onSelectPlace(places);
                    }
                }
            }
        });
        ((TextView) findViewById(R.id.tvTitle)).setText("选择" + (mPlaceType == TYPE_START ? "装货地" : "卸货地"));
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
                Bundle bundle = new Bundle();
                bundle.putInt("place_type", mPlaceType);
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                String TAG = "search";
                // The search fragment is reused by the tag "search": if it already exists it is
                // only shown, otherwise it is added into fl_container with a back-stack entry, so
                // popBackStack in onCitySelected or the back key removes it.
                mSearchPlaceDialogFragment = (SearchPlaceDialogFragment) fragmentManager.findFragmentByTag(TAG);
                if (mSearchPlaceDialogFragment != null) {
                    transaction.show(mSearchPlaceDialogFragment);
                } else {
                    mSearchPlaceDialogFragment = new SearchPlaceDialogFragment();
                    mSearchPlaceDialogFragment.setArguments(bundle);
                    transaction.add(R.id.fl_container, mSearchPlaceDialogFragment, TAG)
                            .addToBackStack(null);
                }
                // commitAllowingStateLoss commits even after the activity state has been saved,
                // accepting that the transaction may be lost on restore rather than throwing.
                transaction.commitAllowingStateLoss();
            }
        });
        mPlacePicker.setOnSelectCompleteListener(this);
        boolean isStart = mPlaceType == TYPE_START;
        // The normal loader receives the direction and whether frequent places exist for it, and
        // the common loader receives the direction alone. Both, plus isStart, go to the picker
        // together.
        mPlacePicker.setPlaceLoader(new NormalPlaceLoaderV2(this, isStart, hasCommon(), false),
                new CommonPlaceLoader(this, isStart, false), isStart);
        // With no extra the theme defaults to LIGHT_ALL.
        boolean isLoadAllCity = getIntent().getBooleanExtra("place_with_country", true);
        mPlacePicker.setTheme(isLoadAllCity ? PlacePicker.Theme.LIGHT_ALL : PlacePicker.Theme.LIGHT_CITY);
        mPlacePicker.showCities();
        // Showing the keyboard brings up the voice button with its height as the bottom margin,
        // and hiding it removes the button from the layout.
        KeyboardChangeListener keyboardListener = new KeyboardChangeListener(this);
        keyboardListener.setSoftKeyBoardChangeListener(new KeyboardChangeListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                showViewOverKeyBoard(height);
            }

            @Override
            public void keyBoardHide(int height) {
                dismissVoiceView();
            }
        });
        // Runs after setContentView, so the window attributes apply to the inflated layout.
        initWindow();
        mPlacePicker.setPickItemClickListener(new PlacePicker.PickItemClickListener() {
            @Override
            public void clickPlace(PlacePicker.SelectablePlace place) {
                // Type 0 covers both provinces and the "常用" entry, which is told apart by its
                // name. Types 1 and 2 are city and district. Each type logs its own elementId with
                // the referrer, direction and trace id.
                switch (place.getType()) {
                    case 0:
                        //省级常用
                        if ("常用".equals(place.getName())) {
                            YmmLogger.commonLog()
                                    .page(DIALOG_PAGE_NAME)
                                    .elementId("page_prepose_location_city_btn_used_address")
                                    .tap()
                                    .refer(mReferName)
                                    .param("type", mPlaceType)
                                    .param("traceId", getTraceId())
                                    .enqueue();

                        } else {

                            YmmLogger.commonLog()
                                    .page(DIALOG_PAGE_NAME)
                                    .elementId("page_prepose_location_city_btn_province")
                                    .tap()
                                    .refer(mReferName)
                                    .param("type", mPlaceType)
                                    .param("traceId", getTraceId())
                                    .enqueue();
                        }
                        break;
                    case 1:
                        // 市级
                        YmmLogger.commonLog()
                                .page(DIALOG_PAGE_NAME)
                                .elementId("page_prepose_location_city_btn_city")
                                .tap()
                                .refer(mReferName)
                                .param("type", mPlaceType)
                                .param("traceId", getTraceId())
                                .enqueue();

                        break;
                    case 2:
                        //区县级
                        YmmLogger.commonLog()
                                .page(DIALOG_PAGE_NAME)
                                .elementId("page_prepose_location_city_btn_district")
                                .tap()
                                .refer(mReferName)
                                .param("type", mPlaceType)
                                .param("traceId", getTraceId())
                                .enqueue();

                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 设置窗口大小并固定在屏幕底部
     */
    private void initWindow() {
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Height is the screen height minus 160dp. For example, a 2340px screen at 3x density
        // loses 480px, which gives a 1860px window, while the width fills the screen.
        layoutParams.height = display.getHeight() - PixelUtil.dip2px(this, 160f);
        layoutParams.width = display.getWidth();
        getWindow().setAttributes(layoutParams);
        // Gravity BOTTOM pins the shortened window to the bottom edge, leaving the top strip
        // uncovered.
        getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * 展示覆盖在键盘上方的语音按钮
     *
     * @param bottomHeight 键盘高度，用作底部边距
     */
    private void showViewOverKeyBoard(int bottomHeight) {
        // The button is built lazily on the first keyboard show and added to the container aligned
        // to the bottom, with a margin equal to the keyboard height. Later shows only make it
        // visible again and keep the margin from that first call.
        if (mVoiceButton == null) {
            mVoiceButton = new VoiceButton(this);
            mVoiceButton.initVoice();
            mVoiceButton.setCallBack(new VoiceButton.OnVoiceSuccessCallBack() {
                @Override
                public void onSuccess(String result) {
                    // Results that arrive after the activity is no longer active, or that are
                    // empty, are dropped before they reach the search fragment.
                    if (LifecycleUtils.isActive(SelectPlaceDialogV2Activity.this)) {
                        if (!TextUtils.isEmpty(result)) {
                            mSearchPlaceDialogFragment.setSearchKeyword(result);
                        }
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
            RelativeLayout mContainer = findViewById(R.id.container);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.bottomMargin = bottomHeight;
            mContainer.addView(mVoiceButton, layoutParams);
        } else {
            mVoiceButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏覆盖在键盘上方的语音按钮
     */
    private void dismissVoiceView() {
        if (mVoiceButton != null) {
            mVoiceButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the voice recogniser only if the button was ever created, which happens only on
        // a keyboard show.
        if (mVoiceButton != null) {
            mVoiceButton.closeVoice();
        }
    }

    @Override
    public void onSelectPlace(PlacePicker.SelectablePlace... selectablePlaces) {
        // Fewer than three levels returns without a result and leaves the dialog open. Index 2 is
        // the district, and a district code of -2 falls back to the city at index 1. For example,
        // [province, city, district -2] returns the city.
        if (selectablePlaces == null || selectablePlaces.length < 3) return;
        PlacePicker.SelectablePlace place = selectablePlaces[2];
        if (place != null && Integer.valueOf(place.getCode()) == -2) {//不限
            place = selectablePlaces[1];
        }
        // The picker entry is mapped to a Place, which is logged and then returned with
        // SOURCE_NORMAL.
        Place realPlace = PlaceUtil.getRealPlace(place);

        logSelectPlace(realPlace);
        String searchLevel = "";
        String townShip = "";
        // When the chosen entry is null, the search level and township stay empty strings.
        if (place != null) {
            searchLevel = place.getSearchLevel();
            townShip = place.getStraightName();
        }
        returnData(realPlace, SOURCE_NORMAL, searchLevel, townShip);
    }

    @Override
    public void onSelectFrequentPlace(PlacePicker.SelectablePlace frequentPlace) {
        YmmLogger.commonLog().page(PAGE_NAME)
                .elementId("region_used")
                .tap()
                .param("type", mPlaceType)
                .param("code", frequentPlace.getCode())
                .enqueue();
        // A frequent place is refused with a toast when it still has children, is shallower than
        // depth 3, and is a straight city, is in the three-level list, or is a code the helper
        // does not allow at city level for this direction. For example, a depth-2 city with
        // districts that appears in the straight list stays open.
        Place realPlace = PlaceUtil.getRealPlace(frequentPlace);
        //是否是直辖市 or 辖区
        boolean isSHiXiaQu = false;
        boolean isStraight = false;
        if (mPlacePicker != null && mPlacePicker.mStraightCityData != null) {
            CheckHelper.PublishStraightBean.CitySearchData threeLevelCitySearch = mPlacePicker.mStraightCityData.getThreeLevelCitySearch();
            // Both lists hold codes as strings, so the int code is turned into text by appending
            // an empty string before the lookup.
            isSHiXiaQu = threeLevelCitySearch != null && threeLevelCitySearch.getCityList() != null && threeLevelCitySearch.getCityList().contains(realPlace.getCode() + "");
            List<String> straightCityList = mPlacePicker.mStraightCityData.getStraightCityList();
            if (straightCityList != null && straightCityList.contains(realPlace.getCode() + "")){
                isStraight = true;
            }
        }
        // Children come from PlaceManager, so a place without loaded children is never forced down
        // a level.
        List<Place> places = PlaceManager.getInstance(this).getChildren(realPlace.getCode());
        boolean mustSelectChild = places != null && !places.isEmpty() && realPlace.getDepth() < 3
                && (isStraight || isSHiXiaQu || (mPlaceType == TYPE_START ? !SelectPlaceHelper.getInstance().startPlaceIsShowAllCity(realPlace.getCode() + "") : !SelectPlaceHelper.getInstance().endPlaceIsShowAllCity(realPlace.getCode() + "")));
        if (!mustSelectChild) {
            returnData(PlaceUtil.getRealPlace(frequentPlace), SOURCE_USED, frequentPlace.getSearchLevel(), frequentPlace.getStraightName());
        } else {
            ToastUtil.showToast(this, "请精确到区/县后提交");
        }
    }

    /**
     * setResult is skipped only when place is null, because a non-null place always yields a
     * non-empty code. Either way the confirm tap is logged and the activity finishes. In that case
     * the caller gets whatever result was set before, or none.
     */
    private void returnData(Place place, int source, String selectSearchLever, String selectedSelectTownShip) {
        String code = "";
        if (place != null) {
            code = place.getCode() + "";
        }
        if (!TextUtils.isEmpty(code)) {
            Intent intent = new Intent();
            // The code is sent as an int under data_place and again inside the PlaceInfo JSON
            // under "place", so receivers can read either form.
            intent.putExtra("data_place", Numbers.parseIntegerSafely(code));
            intent.putExtra("place", JsonUtil.toJson(PlaceInfo.create(this, place)));
            intent.putExtra("source", source);
            intent.putExtra("searchLevel", selectSearchLever);
            intent.putExtra("township", selectedSelectTownShip);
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

    /**
     * Logs the region_not_used tap only for a non-null place, and is called just from the picker's
     * three-level path.
     */
    private void logSelectPlace(Place place) {
        if (place != null) {
            YmmLogger.commonLog().page(PAGE_NAME)
                    .elementId("region_not_used")
                    .tap()
                    .param("type", mPlaceType)
                    .param("code", place.getCode())
                    .enqueue();
        }
    }

    /**
     * Checks whether the frequent list for the current direction is non-empty, using the start
     * list for TYPE_START and the end list otherwise. The result is passed to NormalPlaceLoaderV2
     * in onCreate.
     */
    private boolean hasCommon() {
        return mPlaceType == TYPE_START
                ? CollectionUtil.isNotEmpty(InterestedPlaceFetcher.getInstance(this).get_2().getStartCityList())
                : CollectionUtil.isNotEmpty(InterestedPlaceFetcher.getInstance(this).get_2().getEndCityList());
    }

    /**
     * The search fragment is popped first, so a code of 0 only closes the search view and leaves
     * the dialog open for another choice. Any other code is looked up through the valid place
     * manager and returned with SOURCE_SEARCH.
     */
    @Override
    public void onCitySelected(int placeCode, String searchLevel, String townShip) {
        getSupportFragmentManager().popBackStack();
        if (placeCode != 0) {
            returnData(PlaceManagerFactory.getValid().getPlace(Numbers.parseIntegerSafely(String.valueOf(placeCode))), SOURCE_SEARCH, searchLevel, townShip);
        }
    }

    /**
     * Returns the dialog page name, the same one used for the dialog's tap logs.
     */
    public String getPageAlias() {
        return DIALOG_PAGE_NAME;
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
     * Each call starts a fresh builder preset with trace id, referrer, editable flag and
     * direction, and callers add the page and element before they enqueue.
     */
    @Override
    public CommonLogBuilder getCommonLogBuilder() {
        return YmmLogger.commonLog()
                .param("traceId", getTraceId())
                .param("refer_page_name", getReferName())
                .param("isEditableCargo", isEditableCargo())
                .param("type", mPlaceType);
    }

    /**
     * A flat snapshot of a Place that returnData serialises to JSON for the "place" extra. It is
     * also Parcelable, and the field order in its Parcel constructor and in writeToParcel must
     * stay identical.
     */
    private static class PlaceInfo implements Parcelable {
        public int code;
        public int parentCode = 0;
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
        public String formatName;//格式化名字
        public String parentName;

        public PlaceInfo() {
        }

        public static PlaceInfo create(Context context, Place place) {
            PlaceInfo placeInfo = new PlaceInfo();
            // A null or invalid place yields an instance with all defaults: code and parentCode 0,
            // null strings, and zero coordinates.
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
                // grandId is parsed as an int to look up the grand place's name, and parentName is
                // looked up the same way from parentCode.
                placeInfo.grandName = PlaceManager.getInstance(context).getPlace(Integer.parseInt(placeInfo.grandId)).getName();
                placeInfo.pyName = place.getPyName();
                // formatName is the place's full name with its levels joined by single spaces.
                placeInfo.formatName = PlaceManager.getInstance(context).getFullPlaceFullName(place, " ");
                placeInfo.parentName = PlaceManager.getInstance(context).getPlace(placeInfo.parentCode).getName();
            }
            return placeInfo;
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them, so any new field must be
         * added at the same position in both methods.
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
        public int describeContents() {
            return 0;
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

    }

    /**
     * Joins the module name resource directly to the app's version name, with no separator between
     * them.
     */
    public String getModule() {
        String module = getResources().getString(R.string.module_name);
        module = module + PackageUtils.getVersionName(this);
        return module;
    }

    /**
     * Holds the same four values that getCommonLogBuilder presets. ARG_KEY_TRACE_ID and
     * ARG_KEY_EDITABLE_CARGO equal "traceId" and "isEditableCargo", so the keys match there too.
     */
    public @Nullable
    Map<String, ?> getTrackValues() {
        Map<String, Object> values = new HashMap<>();
        values.put(ARG_KEY_TRACE_ID, getTraceId());
        values.put("refer_page_name", getReferName());
        values.put(ARG_KEY_EDITABLE_CARGO, isEditableCargo());
        values.put("type", mPlaceType);
        return values;
    }
}
