/*
 * Lets the user choose a start or end place and returns it to the caller as an activity result.
 * Callers build the launch intent with startIntent or endIntent, and onCreate reads those extras
 * back to set the title, the preselected code and the picker's two loaders. A place reaches
 * returnData in one of three ways: a single frequent place, a three-level selection, or a place
 * sent back by SearchPlaceActivity under request code 1000. returnData sets RESULT_OK only when it
 * has a place, and it always finishes the screen.
 */
package com.lorvonix.biz.cargo.impl.common.citychooser.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.util.PlaceUtil;
import com.mb.cargomatch.old.CommonCargoActivity;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.PlacePicker;
import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.CheckHelper;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManagerFactory;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.Numbers;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.lib_simpcache.CacheEntry;
import com.lorvonix.lib.lib_simpcache.SimpCache;

public class SelectPlaceActivity extends CommonCargoActivity implements PlacePicker.OnSelectCompleteListener {

    public static Intent startIntent(Context context, int placeCode, boolean forceTown) {
        return intent(context, TYPE_START, placeCode, forceTown);
    }

    public static Intent endIntent(Context context, int placeCode, boolean forceTown) {
        return intent(context, TYPE_END, placeCode, forceTown);
    }

    /**
     * The extra keys written here must match the ones onCreate reads, or the type, default code
     * and force-town flag fall back to their defaults.
     */
    private static Intent intent(Context context, int type, int placeCode, boolean forceTown) {
        Intent intent = new Intent(context, SelectPlaceActivity.class);
        intent.putExtra("place_type", type);
        intent.putExtra("place_code", placeCode);
        intent.putExtra(ARG_FORCE_TOWN, forceTown);
        return intent;
    }

    /**
     * Passed back to SearchPlaceActivity and logged as the "type" parameter, so these values also
     * reach the search screen and the logs.
     */
    private static final int TYPE_START = 0;
    private static final int TYPE_END = 1;

    private static final String ARG_FORCE_TOWN = "arg_force_town";

    private PlacePicker mPlacePicker;
    private CargoCommonTitleBar mTitleBar;
    private View searchCityBtn;
    private int mPlaceType;
    private boolean mForceTown;

    /**
     * Stays null unless initData finds a cached entry with data.
     */
    private CheckHelper.PublishStraightBean mStraightCityData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cargo_activity_select_address);
        // Runs before the extras are read, so the cached data is loaded no matter which type is
        // requested.
        initData();
        Log.e("TAG", "KKKkkKKKKKKKK");
        mPlaceType = getIntent().getIntExtra("place_type", TYPE_START);
        // A missing code falls back to -1, which reaches the picker as the string "-1".
        int defaultPlaceCode = getIntent().getIntExtra("place_code", -1);
        mForceTown = getIntent().getBooleanExtra(ARG_FORCE_TOWN, false);
        mPlacePicker = findViewById(R.id.place_picker);
        mPlacePicker.setDefaultSelectedPlaceCode(String.valueOf(defaultPlaceCode));
        mTitleBar = (CargoCommonTitleBar) findViewById(R.id.title);
        searchCityBtn = findViewById(R.id.search_city_btn);

        searchCityBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YmmLogger.commonLog()
                        .page(PAGE_NAME)
                        .elementId("region_search")
                        .tap()
                        .param("type", mPlaceType)
                        .enqueue();
                // The request code 1000 must match the check in onActivityResult, or the search
                // result is ignored.
                SearchPlaceActivity.enterForResult(SelectPlaceActivity.this, mPlaceType, 1000);
            }
        });

        boolean isStart = mPlaceType == TYPE_START;
        if (isStart) {
            mTitleBar.setTitle("始发地");
        } else {
            mTitleBar.setTitle("目的地");
        }
        mTitleBar.setLeftBack(this);
        mTitleBar.addTextBtn(16, "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // One selected place is treated as a frequent pick and three as a full level
                // chain; any other count, or null, does nothing and the screen stays open.
                PlacePicker.SelectablePlace[] selectablePlaces = mPlacePicker.getSelectedPlaces();
                if (selectablePlaces != null) {
                    if (selectablePlaces.length == 1) {
                        onSelectFrequentPlace(selectablePlaces[0]);
                    } else if (selectablePlaces.length == 3) {
                        onSelectPlace(selectablePlaces);
                    }
                }

            }
        });

        mPlacePicker.setOnSelectCompleteListener(this);

        // hasCommon must be computed after mPlaceType is set, because it picks the start or end
        // list from that field.
        mPlacePicker.setPlaceLoader(new NormalPlaceLoader(this, isStart, hasCommon()), new CommonPlaceLoader(this, isStart));
        mPlacePicker.showCities();
    }

    private void initData() {
        CacheEntry cache = SimpCache.getInstance().getCache(CheckHelper.PublishStraightBean.TAG);
        if (cache != null && cache.data != null) {
            mStraightCityData = JsonUtil.fromJson(cache.data, CheckHelper.PublishStraightBean.class);
        }
    }


    @Override
    public void onSelectPlace(PlacePicker.SelectablePlace... places) {
        if (places == null || places.length < 3) {
            return;
        }

        // A code of -2 on the third level falls back to the second level
        PlacePicker.SelectablePlace place = places[2] == null ? null : (Integer.valueOf(places[2].getCode()) == -2 ? places[1] : places[2]);
        String searchLevel = "city";
        String straightName = "";
        if (place != null) {
            searchLevel = place.getSearchLevel();
            straightName = place.getStraightName();
        }
        Place selectPlace = PlaceUtil.getRealPlace(place);
        logSelectPlace(selectPlace);
        returnData(selectPlace, searchLevel, straightName);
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
        returnData(PlaceUtil.getRealPlace(place), place.getSearchLevel(), place.getStraightName());
    }

    /**
     * The code is turned into a string and then parsed back to an int for the "data_place" extra.
     * placeCode is empty only when data is null; in that case no result is set and the caller gets
     * the default canceled result.
     */
    private void returnData(Place data, String searchLevel, String straightName) {
        String placeCode = "";
        if (data != null) {
            placeCode = data.getCode() + "";
        }
        if (!TextUtils.isEmpty(placeCode)) {
            Intent intent = new Intent();
            intent.putExtra("data_place", Numbers.parseIntegerSafely(placeCode));
            intent.putExtra("searchLevel", searchLevel);
            intent.putExtra("township", straightName);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    private static final String PAGE_NAME = "publish_common_region";

    /**
     * Uses element id "region_not_used" so a three-level pick is logged apart from a frequent pick
     * ("region_used"). Nothing is logged when the place is null.
     */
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
     * Reports whether the fetched interested places hold any entries for this screen's direction;
     * NormalPlaceLoader gets this flag.
     */
    private boolean hasCommon() {
        if (mPlaceType == TYPE_START) {
            return CollectionUtil.isNotEmpty(InterestedPlaceFetcher.getInstance(this).get_2().getStartCityList());
        } else {
            return CollectionUtil.isNotEmpty(InterestedPlaceFetcher.getInstance(this).get_2().getEndCityList());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == RESULT_OK && data != null) {
            // The search screen sends the code back as a string, unlike the int extra this
            // activity returns. It is parsed, looked up through PlaceManagerFactory, and then sent
            // on through returnData.
            String placeId = data.getStringExtra("data_place");
            String searchLevel = data.getStringExtra("searchLevel");
            String township = data.getStringExtra("township");
            // An empty code leaves this screen open so the user can keep choosing.
            if (!TextUtils.isEmpty(placeId)) {
                Place place = PlaceManagerFactory.getValid().getPlace(Numbers.parseIntegerSafely(placeId));
                returnData(place, searchLevel, township);
            }
        }
    }

}
