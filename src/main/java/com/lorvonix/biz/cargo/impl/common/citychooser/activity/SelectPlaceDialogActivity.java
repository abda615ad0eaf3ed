/*
 * Shows a bottom-anchored dialog where the user picks a loading or unloading place in one of three
 * ways: a three-level picker, a single frequent place, or a search fragment. The launcher builds
 * the start intent with intent(), and onCreate reads those extras back. Confirm routes the
 * picker's selection to onSelectPlace or onSelectFrequentPlace, and the search fragment reports
 * back through onCitySelected. All three paths end in returnData, which fills the result intent
 * and finishes. A voice button shown above the soft keyboard feeds recognised words into the
 * search fragment, and every log goes through getCommonLogBuilder.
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
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.util.PlaceUtil;
import com.mb.cargomatch.old.CommonCargoActivity;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.PlacePicker;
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

/**
 * 选择常发货源地或者目的地的Dialog
 *
 */

public class SelectPlaceDialogActivity extends CommonCargoActivity
        implements SearchPlaceDialogFragment.OnCitySearchListener, PlacePicker.OnSelectCompleteListener, ILogInfo {
    /**
     * Values of the "place_type" extra. Only TYPE_START is ever compared, so any other value is
     * handled as an unloading place: in the title, the loaders' isStart flag and hasCommon.
     */
    private static final int TYPE_START = 0;

    private static final int TYPE_END = 1;
    /**
     * Values written to the result's "source" extra. They record which path produced the place:
     * the full picker selection, a frequent place, or search.
     */
    public static final int SOURCE_NORMAL = 0;
    public static final int SOURCE_USED = 1;
    public static final int SOURCE_SEARCH = 2;

    /**
     * onCreate reads the trace id and refer name with the literal strings "traceId" and
     * "referName", so these constants and those literals must stay equal.
     */
    public static final String ARG_KEY_REFER_NAME = "referName";
    public static final String ARG_KEY_TRACE_ID = "traceId";
    public static final String ARG_KEY_EDITABLE_CARGO = "isEditableCargo";
    private VoiceButton mVoiceButton;
    private PlacePicker mPlacePicker;
    /**
     * Created in onCreate but attached only when the search button is tapped. The voice callback
     * writes its keyword into whichever instance this field holds at that moment.
     */
    private SearchPlaceDialogFragment mSearchPlaceDialogFragment;
    private View searchCityBtn;
    /**
     * Set once in onCreate. It drives the title, the loaders, hasCommon and the "type" parameter
     * of every log.
     */
    private int mPlaceType;
    private static final String PAGE_NAME = "publish_common_region";
    private String mTraceId;
    private String mReferName;
    /**
     * Opaque int flag that is only passed through to logs, via isEditableCargo() and
     * getCommonLogBuilder.
     */
    private int isEditableCargo;

    /**
     * placeCode becomes the picker's preselected code. placeWithCountry picks the picker theme,
     * and onCreate treats a missing value as true.
     */
    public static Intent intent(Context context, int placeType,
                                int placeCode, boolean placeWithCountry, String traceId, String referName, int isEditableCargo) {
        Intent intent = new Intent(context, SelectPlaceDialogActivity.class);
        intent.putExtra("place_type", placeType);
        intent.putExtra("place_code", placeCode);
        intent.putExtra("place_with_country", placeWithCountry);
        intent.putExtra(ARG_KEY_TRACE_ID, traceId);
        intent.putExtra(ARG_KEY_REFER_NAME, referName);
        intent.putExtra(ARG_KEY_EDITABLE_CARGO, isEditableCargo);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_select_place);
        mSearchPlaceDialogFragment = new SearchPlaceDialogFragment();
        // A missing extra falls back to TYPE_START, so the dialog defaults to choosing a loading
        // place.
        mPlaceType = getIntent().getIntExtra("place_type", TYPE_START);
        // A missing code becomes -1 and is handed to the picker as the string "-1".
        int placeCode = getIntent().getIntExtra("place_code", -1);
        mPlacePicker = (PlacePicker) findViewById(R.id.place_picker);
        mPlacePicker.setDefaultSelectedPlaceCode(String.valueOf(placeCode));
        mTraceId = getIntent().getStringExtra("traceId");
        mReferName = getIntent().getStringExtra("referName");
        isEditableCargo = getIntent().getIntExtra(ARG_KEY_EDITABLE_CARGO, 0);

        findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCommonLogBuilder().page("page_prepose_location_city_dialog")
                        .elementId("page_prepose_location_city_btn_cancel")
                        .tap().enqueue();
                finish();
            }
        });
        findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One entry is a frequent place, and three entries are the picker's full
                // selection. A null array or any other length leaves the dialog open and returns
                // nothing.
                PlacePicker.SelectablePlace[] selectedPlaces = mPlacePicker.getSelectedPlaces();
                if (selectedPlaces != null) {
                    if (selectedPlaces.length == 1) { // 取自常发城市
                        onSelectFrequentPlace(selectedPlaces[0]);
                    } else if (selectedPlaces.length == 3) {
                        onSelectPlace(selectedPlaces);
                    }
                }
            }
        });
        ((TextView) findViewById(R.id.tvTitle)).
                setText("选择" + (mPlaceType == TYPE_START ? "装货地" : "卸货地"));
        searchCityBtn = findViewById(R.id.search_city_btn);
        searchCityBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap emits two events: a page-level one and one built on the shared builder
                // that carries trace and refer data.
                YmmLogger.commonLog().page(PAGE_NAME).elementId("region_search").tap().param("type", mPlaceType).enqueue();
                getCommonLogBuilder().page("page_prepose_location_city_dialog")
                        .elementId("page_prepose_location_city_btn_search")
                        .tap().enqueue();
                Bundle args = new Bundle();
                args.putInt("place_type", mPlaceType);
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                // The fragment is looked up by its "search" tag so that repeated taps show the
                // existing instance instead of adding another. Only the first add goes on the back
                // stack, which is what onCitySelected pops.
                mSearchPlaceDialogFragment =
                        (SearchPlaceDialogFragment) fm.findFragmentByTag("search");
                if (mSearchPlaceDialogFragment != null) {
                    ft.show(mSearchPlaceDialogFragment);
                } else {
                    // The arguments carry the place type so the search fragment knows whether it
                    // searches loading or unloading places.
                    mSearchPlaceDialogFragment = new SearchPlaceDialogFragment();
                    mSearchPlaceDialogFragment.setArguments(args);
                    ft.add(R.id.fl_container, mSearchPlaceDialogFragment, "search")
                            .addToBackStack(null);
                }
                // commitAllowingStateLoss does not throw if the activity's state is already saved,
                // but the transaction can be lost on restore.
                ft.commitAllowingStateLoss();
            }
        });

        mPlacePicker.setOnSelectCompleteListener(this);
        boolean isStart = (mPlaceType == TYPE_START);
        // hasCommon() reads the frequent-city list for the current type, so this call must come
        // after mPlaceType is assigned.
        mPlacePicker.setPlaceLoader(new NormalPlaceLoader(this, isStart, hasCommon(), false), new CommonPlaceLoader(this, isStart, false));

        boolean placeWithCountry = getIntent().getBooleanExtra("place_with_country", true);
        // LIGHT_ALL is used when the extra is absent or true, and LIGHT_CITY only when the caller
        // passes false.
        mPlacePicker.setTheme(placeWithCountry ? PlacePicker.Theme.LIGHT_ALL : PlacePicker.Theme.LIGHT_CITY);
        mPlacePicker.showCities();
        // Showing the keyboard places the voice button above it, and hiding the keyboard only
        // hides the button.
        KeyboardChangeListener mKeyboardChangeListener = new KeyboardChangeListener(this);
        mKeyboardChangeListener.setSoftKeyBoardChangeListener(new KeyboardChangeListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int keyboardHeight) {
                showViewOverKeyBoard(keyboardHeight);
            }

            @Override
            public void keyBoardHide(int keyboardHeight) {
                dismissVoiceView();
            }
        });
        // Runs after the content view is set, so the window attributes apply to the dialog as laid
        // out.
        initWindow();
    }

    private void initWindow() {
        // 设置dialog的宽和高
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // The height leaves 160dp uncovered at the top. For example, if 160dp converts to 480px on
        // a 1920px-tall display, the window is 1440px tall and the bottom gravity pins it to the
        // bottom edge.
        p.height = d.getHeight() - PixelUtil.dip2px(this, 160);
        p.width = d.getWidth(); // 宽度填满
        getWindow().setAttributes(p);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * The button is built and added only on the first keyboard show; later shows just make it
     * visible again. Its bottom margin therefore stays at the keyboard height seen the first time.
     */
    private void showViewOverKeyBoard(int keyboardHeight) {
        if (mVoiceButton == null) {
            mVoiceButton = new VoiceButton(this);
            mVoiceButton.initVoice();
            mVoiceButton.setCallBack(new VoiceButton.OnVoiceSuccessCallBack() {
                @Override
                public void onSuccess(String word) {
                    // The guard skips the keyword after the activity is no longer active, and it
                    // also skips an empty result.
                    if (LifecycleUtils.isActive(SelectPlaceDialogActivity.this) &&
                            !TextUtils.isEmpty(word)) {
                        mSearchPlaceDialogFragment.setSearchKeyword(word);
                    }
                }

                @Override
                public void onClick() {
                    getCommonLogBuilder().page("page_prepose_location_city_dialog")
                            .elementId("voice")
                            .tap().enqueue();
                }
            });
            RelativeLayout mainContainer = (RelativeLayout) findViewById(R.id.container);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.bottomMargin = keyboardHeight;
            mainContainer.addView(mVoiceButton, params);
        } else {
            mVoiceButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The button is hidden rather than removed, so showViewOverKeyBoard can reuse it.
     */
    private void dismissVoiceView() {
        if (mVoiceButton != null) {
            mVoiceButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // closeVoice runs only if the keyboard was ever shown, because the button is created
        // lazily.
        if (mVoiceButton != null) {
            mVoiceButton.closeVoice();
        }
    }

    @Override
    public void onSelectPlace(PlacePicker.SelectablePlace... selectablePlaces) {
        // Fewer than three entries, or a null array, returns nothing and keeps the dialog open.
        if (selectablePlaces != null && selectablePlaces.length >= 3) {
            PlacePicker.SelectablePlace selectablePlace = selectablePlaces[2];
            // A third-level code of -2 means the deepest real choice is the second level. For
            // example, codes [p, c, -2] return c. The code must be numeric text, because
            // Integer.valueOf throws otherwise.
            if (selectablePlace != null && Integer.valueOf(selectablePlace.getCode()) == -2) {
                selectablePlace = selectablePlaces[1];
            }
            Place place = PlaceUtil.getRealPlace(selectablePlace);
            logSelectPlace(place);
            String searchLevel = "";
            String streetName = "";
            // If the chosen entry is null, the search level and street name are returned as empty
            // strings.
            if (selectablePlace != null) {
                searchLevel = selectablePlace.getSearchLevel();
                streetName = selectablePlace.getStraightName();
            }
            returnData(place, SOURCE_NORMAL, searchLevel, streetName);
        }
    }

    @Override
    public void onSelectFrequentPlace(PlacePicker.SelectablePlace selectablePlace) {
        // This event is logged as "region_used", while picker selections are logged as
        // "region_not_used" by logSelectPlace.
        YmmLogger.commonLog().page(PAGE_NAME)
                .elementId("region_used")
                .tap()
                .param("type", mPlaceType)
                .param("code", selectablePlace.getCode())
                .enqueue();
        Place place = PlaceUtil.getRealPlace(selectablePlace);
        returnData(place, SOURCE_USED, selectablePlace.getSearchLevel(), selectablePlace.getStraightName());
    }

    /**
     * The code is empty only when place is null, because a non-null place always yields its int
     * code as text. In that case no result is set, but the confirm event is still logged and the
     * activity still finishes.
     */
    private void returnData(Place place, int source, String searchLevel, String streetName) {
        String code = "";
        if (place != null) {
            code = place.getCode() + "";
        }
        if (!TextUtils.isEmpty(code)) {
            Intent intent = new Intent();
            intent.putExtra("data_place", Numbers.parseIntegerSafely(code));
            // The full place travels as JSON of PlaceInfo, next to the bare int code in
            // "data_place".
            intent.putExtra("place", JsonUtil.toJson(PlaceInfo.create(this, place)));
            intent.putExtra("source", source);
            intent.putExtra("searchLevel", searchLevel);
            intent.putExtra("township", streetName);
            setResult(RESULT_OK, intent);
        }
        getCommonLogBuilder().page("page_prepose_location_city_dialog")
                .elementId("page_prepose_location_city_btn_confirm")
                .tap()
                .param("source", source)
                .param("code", code)
                .enqueue();
        finish();
    }

    /**
     * A null place is skipped so the event always carries a code.
     */
    private void logSelectPlace(Place place) {
        if (place == null) {
            return;
        }
        YmmLogger.commonLog().page(PAGE_NAME)
                .elementId("region_not_used")
                .tap()
                .param("type", mPlaceType)
                .param("code", place.getCode())
                .enqueue();
    }


    /**
     * Tells NormalPlaceLoader whether the user has frequent places of the current type, taken from
     * the start or end city list of InterestedPlaceFetcher's get_2() result.
     */
    private boolean hasCommon() {
        return mPlaceType == TYPE_START ?
                CollectionUtil.isNotEmpty(InterestedPlaceFetcher.getInstance(this).get_2().getStartCityList())
                :
                CollectionUtil.isNotEmpty(InterestedPlaceFetcher.getInstance(this).get_2().getEndCityList());

    }

    @Override
    public void onCitySelected(int cityCode, String searchLevel, String streetName) {
        // The search fragment is popped first, so on a zero code the user is returned to the
        // picker and the dialog stays open.
        getSupportFragmentManager().popBackStack();
        if (cityCode != 0) {
            // The city code is resolved through PlaceManagerFactory.getValid() before it goes
            // through the same returnData path as the picker.
            Place place = PlaceManagerFactory.getValid().getPlace(Numbers.parseIntegerSafely(String.valueOf(cityCode)));
            returnData(place, SOURCE_SEARCH, searchLevel, streetName);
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
     * Every event built from this carries the trace id, refer page name, editable flag and place
     * type, so callers add only page, element and action.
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
     * Flat copy of a Place plus looked-up names. It is serialized to JSON for the "place" result
     * extra and can also be parcelled.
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

        public PlaceInfo() {
        }

        public static PlaceInfo create(Context context, Place place) {
            PlaceInfo shortPlace = new PlaceInfo();
            // Only valid places are copied. Otherwise every field keeps its default (code 0, other
            // numbers 0, strings null), and that default object is still returned.
            if (place != null && place.isValid()) {
                shortPlace.code = place.getCode();
                shortPlace.parentCode = place.getParentCode();
                shortPlace.name = place.getName();
                shortPlace.shortName = place.getShortName();
                shortPlace.deep = place.getDepth();
                shortPlace.lon = place.getLon();
                shortPlace.lat = place.getLat();
                shortPlace.updateTime = place.getUpdateTime();
                shortPlace.status = place.getStatus();
                shortPlace.grandId = place.getGrandId();
                // grandId must be numeric text here, because Integer.parseInt throws
                // NumberFormatException otherwise. The grand and parent names are fetched from
                // PlaceManager by code.
                shortPlace.grandName = PlaceManager.getInstance(context).getPlace(Integer.parseInt(shortPlace.grandId)).getName();
                shortPlace.pyName = place.getPyName();
                // formatName is the place's full name from PlaceManager, joined with single
                // spaces.
                shortPlace.formatName = PlaceManager.getInstance(context).getFullPlaceFullName(place, " ");
                shortPlace.parentName = PlaceManager.getInstance(context).getPlace(shortPlace.parentCode).getName();
            }
            return shortPlace;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fields are written in a fixed order, and the Parcel constructor must read them in
            // exactly the same order and types.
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

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Mirrors writeToParcel field for field; changing one order without the other misreads
         * every following value.
         */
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
         * Parcelable requires this static CREATOR field to rebuild instances and arrays from a
         * Parcel.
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
