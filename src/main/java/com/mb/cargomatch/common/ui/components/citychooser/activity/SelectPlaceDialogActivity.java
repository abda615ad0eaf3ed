/*
 * Shows a bottom-anchored, dialog-style screen where the user picks a loading or unloading place,
 * and hands the pick back to the caller as an activity result. A caller builds the launch Intent
 * with intent(). onCreate reads those extras, sets up the PlacePicker with its loaders and theme,
 * and wires the cancel, confirm and search buttons. A pick arrives by one of three routes: the
 * picker's frequent-place callback, its three-level callback, or the search fragment's
 * onCitySelected. Each route ends in returnData, which packs the place into result extras, logs
 * the tap and finishes.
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
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.PlacePicker;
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
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.ui.util.PixelUtil;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.CommonPlaceLoader;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.NormalPlaceLoader;
import com.lorvonix.biz.cargo.impl.util.PlaceUtil;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.InterestedPlaceFetcher;

public class SelectPlaceDialogActivity extends CommonCargoActivity implements SearchPlaceDialogFragment.OnCitySearchListener, PlacePicker.OnSelectCompleteListener, ILogInfo {
    /**
     * Place type carried in the "place_type" extra. It chooses the title, the loaders' start or
     * end mode and which interested-city list hasCommon checks; any value other than TYPE_START is
     * treated as an end place.
     */
    private static final int TYPE_START = 0;
    private static final int TYPE_END = 1;

    /**
     * Values written to the "source" result extra and the confirm log: normal for a three-level
     * pick, used for a frequent pick, search for a pick from the search fragment.
     */
    public static final int SOURCE_NORMAL = 0;
    public static final int SOURCE_USED = 1;
    public static final int SOURCE_SEARCH = 2;

    private static final String PAGE_NAME = "publish_common_region";

    private int mPlaceType;
    private PlacePicker mPlacePicker;
    /**
     * Set in onCreate, so it is not null afterwards. Each press of the search button replaces it
     * with the fragment tagged "search", or with a new one, and voice results are sent to it.
     */
    private SearchPlaceDialogFragment mSearchPlaceDialogFragment;
    private View searchCityBtn;
    private String mReferName;
    private String mTraceId;
    private int isEditableCargo;
    /**
     * Created lazily on the first keyboard show, reused for the activity's life and closed in
     * onDestroy.
     */
    private VoiceButton mVoiceButton;

    /**
     * Builds the launch Intent; every extra key here must match the key onCreate reads. cityCode
     * becomes the picker's preselected code, and includeCountry chooses between the all-levels
     * theme and the city-only theme.
     */
    public static Intent intent(Context context, int placeType, int cityCode, boolean includeCountry, String traceId, String referName, int isEditableCargo) {
        Intent intent = new Intent(context, SelectPlaceDialogActivity.class);
        intent.putExtra("place_type", placeType);
        intent.putExtra("place_code", cityCode);
        intent.putExtra("place_with_country", includeCountry);
        intent.putExtra(ARG_KEY_TRACE_ID, traceId);
        intent.putExtra(ARG_KEY_REFER_NAME, referName);
        intent.putExtra(ARG_KEY_EDITABLE_CARGO, isEditableCargo);
        return intent;
    }

    public static final String ARG_KEY_TRACE_ID = "traceId";
    public static final String ARG_KEY_REFER_NAME = "referName";
    public static final String ARG_KEY_EDITABLE_CARGO = "isEditableCargo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_select_place);
        mSearchPlaceDialogFragment = new SearchPlaceDialogFragment();
        // A missing type defaults to TYPE_START.
        mPlaceType = getIntent().getIntExtra("place_type", TYPE_START);
        // With no code in the Intent, the picker receives the string "-1" as its default
        // selection.
        int currentCityCode = getIntent().getIntExtra("place_code", -1);
        mPlacePicker = findViewById(R.id.place_picker);
        mPlacePicker.setDefaultSelectedPlaceCode(String.valueOf(currentCityCode));

        mTraceId = getIntent().getStringExtra(ARG_KEY_TRACE_ID);
        mReferName = getIntent().getStringExtra(ARG_KEY_REFER_NAME);
        isEditableCargo = getIntent().getIntExtra(ARG_KEY_EDITABLE_CARGO, 0);

        findViewById(R.id.tvCancel).setOnClickListener(v -> {
            getCommonLogBuilder().page("page_prepose_location_city_dialog")
                    .elementId("page_prepose_location_city_btn_cancel")
                    .tap()
                    .enqueue();
            finish();
        });
        // Confirm dispatches on how many places the picker reports: one means a frequent place,
        // three means a full level chain. A null array or any other count leaves the screen open
        // with no result set.
        findViewById(R.id.tvConfirm).setOnClickListener(v -> {
            PlacePicker.SelectablePlace[] places = mPlacePicker.getSelectedPlaces();
            if (places != null) {
                if (places.length == 1) {
                    onSelectFrequentPlace(places[0]);
                } else if (places.length == 3) {
                    onSelectPlace(places);
                }
            }
        });
        boolean isStartPlace = mPlaceType == TYPE_START;
        ((TextView) findViewById(R.id.tvTitle)).setText("选择" + (isStartPlace ? "装货地" : "卸货地"));
        searchCityBtn = findViewById(R.id.search_city_btn);
        searchCityBtn.setOnClickListener(v -> {
            YmmLogger.commonLog()
                    .page(PAGE_NAME)
                    .elementId("region_search")
                    .tap()
                    .param("type", mPlaceType)
                    .enqueue();
            getCommonLogBuilder()
                    .page("page_prepose_location_city_dialog")
                    .elementId("page_prepose_location_city_btn_search")
                    .tap()
                    .enqueue();

            Bundle args = new Bundle();
            args.putInt("place_type", mPlaceType);

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Reuses a fragment already added under the tag "search", so repeated taps show it
            // again instead of stacking copies. Only a new fragment gets arguments and a
            // back-stack entry, and onCitySelected pops that entry. commitAllowingStateLoss lets
            // the commit run even after the activity state has been saved.
            mSearchPlaceDialogFragment = (SearchPlaceDialogFragment) fragmentManager.findFragmentByTag("search");

            if (mSearchPlaceDialogFragment != null) {
                transaction.show(mSearchPlaceDialogFragment);
            } else {
                mSearchPlaceDialogFragment = new SearchPlaceDialogFragment();
                mSearchPlaceDialogFragment.setArguments(args);
                transaction.add(R.id.fl_container, mSearchPlaceDialogFragment, "search").addToBackStack(null);
            }
            transaction.commitAllowingStateLoss();
        });
        mPlacePicker.setOnSelectCompleteListener(this);
        // The normal loader is told whether the interested-place list for this type is non-empty,
        // and both loaders get the start/end flag.
        mPlacePicker.setPlaceLoader(new NormalPlaceLoader(this, isStartPlace, hasCommon(), false),
                new CommonPlaceLoader(this, isStartPlace, false));
        boolean includeCountry = getIntent().getBooleanExtra("place_with_country", true);
        mPlacePicker.setTheme(includeCountry ? PlacePicker.Theme.LIGHT_ALL : PlacePicker.Theme.LIGHT_CITY);
        mPlacePicker.showCities();
        // A keyboard show places the voice button above the keyboard; a keyboard hide only makes
        // it gone.
        new KeyboardChangeListener(this).setSoftKeyBoardChangeListener(new KeyboardChangeListener.OnSoftKeyBoardChangeListener() {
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
    }

    private void initWindow() {
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Shrinks the window by 160dp and pins it to the bottom, so the area above stays
        // uncovered. For example, a 1920-pixel-high display at 3 pixels per dp gives 1920 - 480 =
        // 1440 pixels, if dip2px multiplies by the density.
        params.height = d.getHeight() - PixelUtil.dip2px(this, 160);
        params.width = d.getWidth();
        getWindow().setAttributes(params);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    private void showViewOverKeyBoard(int keyboardHeight) {
        if (mVoiceButton == null) {
            mVoiceButton = new VoiceButton(this);
            mVoiceButton.initVoice();
            mVoiceButton.setCallBack(new VoiceButton.OnVoiceSuccessCallBack() {
                @Override
                public void onSuccess(String content) {
                    // Recognition can finish after the activity is no longer active, and such
                    // results are dropped. Empty text never overwrites the search keyword.
                    if (!LifecycleUtils.isActive(SelectPlaceDialogActivity.this)) {
                        return;
                    }
                    if (!TextUtils.isEmpty(content)) {
                        mSearchPlaceDialogFragment.setSearchKeyword(content);
                    }
                }

                @Override
                public void onClick() {
                    getCommonLogBuilder().page("page_prepose_location_city_dialog")
                            .elementId("voice")
                            .tap()
                            .enqueue();
                }
            });
            RelativeLayout rlContainer = findViewById(R.id.container);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // A bottom margin equal to the keyboard height sets the button directly on top of the
            // keyboard. The margin is set only at creation; later shows only toggle visibility, so
            // a keyboard of a different height keeps the first margin.
            params.bottomMargin = keyboardHeight;
            rlContainer.addView(mVoiceButton, params);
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
        if (mVoiceButton != null) {
            mVoiceButton.closeVoice();
        }
    }

    @Override
    public void onSelectPlace(PlacePicker.SelectablePlace... places) {
        // Needs at least three levels; shorter or null arrays are ignored, with no result and no
        // finish.
        if (places != null && places.length >= 3) {
            PlacePicker.SelectablePlace townPlace;
            // A null third level is kept as it is, so townPlace is null and searchLevel and
            // straightName stay empty strings.
            PlacePicker.SelectablePlace cityPlace = places[2];
            // A code of -2 at the third level falls back to the second level
            if (cityPlace == null || Integer.valueOf(cityPlace.getCode()) != -2) {
                townPlace = cityPlace;
            } else {
                townPlace = places[1];
            }
            Place selectedPlace = PlaceUtil.getRealPlace(townPlace);
            // Logs the normal pick only when the resolved place is not null; returnData is called
            // either way.
            logSelectPlace(selectedPlace);
            String searchLevel = "";
            if (townPlace != null) {
                searchLevel = townPlace.getSearchLevel();
            }
            String straightName = "";
            if (townPlace != null) {
                straightName = townPlace.getStraightName();
            }
            returnData(selectedPlace, SOURCE_NORMAL, searchLevel, straightName);
        }
    }

    @Override
    public void onSelectFrequentPlace(PlacePicker.SelectablePlace place) {
        // Logs the frequent pick with the picker's raw code, then returns the resolved place as
        // SOURCE_USED. place must not be null, because its code and fields are read directly.
        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .elementId("region_used")
                .tap()
                .param("type", mPlaceType)
                .param("code", place.getCode())
                .enqueue();
        returnData(PlaceUtil.getRealPlace(place),SOURCE_USED,place.getSearchLevel(),place.getStraightName());
    }

    /**
     * Sets RESULT_OK only when cityPlace is not null, because only then is the code string
     * non-empty. With a null place it still logs and finishes, so the caller receives the default
     * cancelled result. For example, code 310000 becomes "310000" and is parsed back to 310000 for
     * "data_place", while "place" carries the full PlaceInfo as JSON.
     */
    private void returnData(Place cityPlace, int source, String searchLevel, String straightName) {
        String placeCode = "";
        if (cityPlace != null) {
            placeCode = cityPlace.getCode() + "";
        }
        if(!TextUtils.isEmpty(placeCode)){
            Intent data = new Intent();
            data.putExtra("data_place", Numbers.parseIntegerSafely(placeCode));
            data.putExtra("place", JsonUtil.toJson(PlaceInfo.create(SelectPlaceDialogActivity.this, cityPlace)));
            data.putExtra("source", source);
            data.putExtra("searchLevel",searchLevel);
            data.putExtra("township",straightName);
            setResult(RESULT_OK, data);
        }
        getCommonLogBuilder()
                .page("page_prepose_location_city_dialog")
                .elementId("page_prepose_location_city_btn_confirm")
                .tap()
                .param("source", source)
                .param("code", placeCode)
                .enqueue();
        finish();
    }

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
     * True when the interested-place data holds at least one city for this type. It is read once
     * in onCreate, for the normal loader.
     */
    private boolean hasCommon() {
        // Any type other than TYPE_START reads the end-city list.
        if (mPlaceType == TYPE_START) {
            return CollectionUtil.isNotEmpty(InterestedPlaceFetcher.getInstance(this).get().getStartCityList());
        }
        return CollectionUtil.isNotEmpty(InterestedPlaceFetcher.getInstance(this).get().getEndCityList());
    }

    @Override
    public void onCitySelected(int code, String searchLevel, String straightName) {
        // Pops the search fragment first, so it closes whether or not a code came back. A code of
        // 0 means no pick and leaves the dialog open. The int round-trips through a String
        // unchanged, and the place is looked up from the valid place manager before returnData.
        getSupportFragmentManager().popBackStack();
        if (code != 0) {
            returnData(PlaceManagerFactory.getValid().getPlace(Numbers.parseIntegerSafely(String.valueOf(code))), SOURCE_SEARCH, searchLevel,straightName);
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
     * Returns a new builder on every call, already holding the trace id, refer name, editable flag
     * and place type, so callers add only the page, the element and any extra params. The type is
     * the one onCreate set before any listener was wired.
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
     * Snapshot of a Place that is sent back to the caller. returnData serialises it to JSON, and
     * the Parcelable methods let it also travel in a Parcel.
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
        public String pyName;
        public String grandName;
        public String formatName;
        public String parentName;

        public PlaceInfo() {
        }

        /**
         * Reads fields in the same order that writeToParcel writes them, with grandName before
         * pyName, unlike the field declarations. Changing one order without the other shifts every
         * later field.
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

        /**
         * A null or invalid place yields an empty snapshot: code 0, zero numbers and null strings.
         * For a valid place, the grand name and parent name are looked up by code through
         * PlaceManager, and formatName is the full name chain joined with spaces.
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
                // grandId is stored as a string and parsed back to an int to look up the name.
                placeInfo.grandName = PlaceManager.getInstance(context).getPlace(Integer.parseInt(placeInfo.grandId)).getName();
                placeInfo.pyName = place.getPyName();
                placeInfo.formatName = PlaceManager.getInstance(context).getFullPlaceFullName(place, " ");
                placeInfo.parentName = PlaceManager.getInstance(context).getPlace(placeInfo.parentCode).getName();
            }
            return placeInfo;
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

        @Override
        public int describeContents() {
            // No file descriptors are written, so no special content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order is the contract with the Parcel constructor; both must change
            // together.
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
}
