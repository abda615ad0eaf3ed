/*
 * Shows a full-screen place picker for choosing an origin or destination and returns the chosen
 * place code, its search level and its straight name to the caller. Callers build the launch
 * intent through startIntent or endIntent, which set the place type, the preselected code and the
 * town flag. onCreate gives the PlacePicker a normal loader and a frequent-place loader, sets the
 * title by side, and wires a confirm button plus a search button that opens a search screen for a
 * result. Picker callbacks, the confirm button and the search result all end in returnData, which
 * sets the result when there is a place and then finishes.
 */
package com.mb.cargomatch.common.ui.components.citychooser.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.mb.cargomatch.R;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.PlacePicker;
import com.mb.cargomatch.old.CommonCargoActivity;
import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.CheckHelper.PublishStraightBean;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManagerFactory;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.Numbers;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.lib_simpcache.CacheEntry;
import com.lorvonix.lib.lib_simpcache.SimpCache;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.CommonPlaceLoader;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.NormalPlaceLoader;
import com.lorvonix.biz.cargo.impl.util.PlaceUtil;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.InterestedPlaceFetcher;

public class SelectPlaceActivity extends CommonCargoActivity implements PlacePicker.OnSelectCompleteListener {
    private static final String PAGE_NAME = "publish_common_region";

    /**
     * Extra key for the needTown flag, read into mForceTown in onCreate.
     */
    private static final String ARG_FORCE_TOWN = "arg_force_town";

    /**
     * Values stored under place_type; the origin type is also the default when the extra is
     * missing.
     */
    private static final int TYPE_START = 0;
    private static final int TYPE_END = 1;

    private int mPlaceType;
    private PublishStraightBean mStraightCityData;
    private PlacePicker mPlacePicker;
    private boolean mForceTown;

    private CargoCommonTitleBar mTitleBar;
    private View searchCityBtn;

    public static Intent startIntent(Context context, int place, boolean needTown) {
        return intent(context, TYPE_START, place, needTown);
    }

    public static Intent endIntent(Context context, int place, boolean needTown) {
        return intent(context, TYPE_END, place, needTown);
    }

    /**
     * Packs the side, the preselected place code and the town flag into an explicit intent for
     * this activity.
     */
    private static Intent intent(Context context, int type, int place, boolean needTown) {
        Intent intent = new Intent(context, SelectPlaceActivity.class);
        intent.putExtra("place_type", type);
        intent.putExtra("place_code", place);
        intent.putExtra(ARG_FORCE_TOWN, needTown);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cargo_activity_select_address);
        initData();
        Log.e("TAG", "KKKkkKKKKKKKK");
        mPlaceType = getIntent().getIntExtra("place_type", TYPE_START);
        int selectedPlace = getIntent().getIntExtra("place_code", -1);
        mForceTown = getIntent().getBooleanExtra(ARG_FORCE_TOWN, false);

        mPlacePicker = findViewById(R.id.place_picker);
        // The code is -1 when none was passed, and the picker receives it as the string "-1".
        mPlacePicker.setDefaultSelectedPlaceCode(String.valueOf(selectedPlace));

        mTitleBar = findViewById(R.id.title);
        searchCityBtn = findViewById(R.id.search_city_btn);
        searchCityBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YmmLogger.commonLog().page(PAGE_NAME)
                        .elementId("region_search")
                        .tap()
                        .param("type", mPlaceType).enqueue();
                // Request code 1000 is matched in onActivityResult to read the search screen's
                // answer.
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
        mTitleBar.addTextBtn(Gravity.CENTER_VERTICAL, "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One selected place is handled as a frequent-place pick and three as a full
                // picker selection; null or any other count leaves the screen open.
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
        mPlacePicker.setOnSelectCompleteListener(this);

        // The normal loader is told through hasCommon whether there are any frequent places for
        // this side.
        mPlacePicker.setPlaceLoader(new NormalPlaceLoader(this, isStart,
                        hasCommon()),
                new CommonPlaceLoader(this, isStart));
        mPlacePicker.showCities();
    }

    private void initData() {
        CacheEntry cache = SimpCache.getInstance().getCache(PublishStraightBean.TAG);
        if (cache != null && cache.data != null) {
            mStraightCityData = JsonUtil.fromJson(cache.data, PublishStraightBean.class);
        }
    }

    @Override
    public void onSelectPlace(PlacePicker.SelectablePlace... places) {
        // Takes the third place as the deepest choice, but uses the second when the third has code
        // -2. Example: codes [a, b, -2] return b's place, while [a, b, c] return c's. Fewer than
        // three places does nothing.
        if (places != null && places.length >= 3) {
            PlacePicker.SelectablePlace highestPlace = places[2];
            if (highestPlace != null && Integer.valueOf(highestPlace.getCode()) == -2) {
                highestPlace = places[1];
            }

            Place target = PlaceUtil.getRealPlace(highestPlace);
            String level;
            String straightName;
            if (highestPlace != null) {
                level = highestPlace.getSearchLevel();
                straightName = highestPlace.getStraightName();
            } else {
                level = "city";
                straightName = "";
            }
            logSelectPlace(target);
            returnData(target, level, straightName);
        }
    }

    @Override
    public void onSelectFrequentPlace(PlacePicker.SelectablePlace place) {
        YmmLogger.commonLog().page(PAGE_NAME)
                .elementId("region_used")
                .tap()
                .param("type", mPlaceType)
                .param("code", place.getCode()).enqueue();
        // Frequent picks skip the region_not_used log and return the place's own level and
        // straight name.
        returnData(PlaceUtil.getRealPlace(place), place.getSearchLevel(), place.getStraightName());
    }

    private void returnData(Place data, String level, String straightName) {
        // A null place leaves the result empty, so no result intent is set and finish hands the
        // caller the default cancelled result.
        String result = "";
        if (data != null) {
            result += data.getCode();
        }
        if (!TextUtils.isEmpty(result)) {
            Intent intent = new Intent();
            // The code goes back as an int extra under data_place, with the level and the straight
            // name as string extras.
            intent.putExtra("data_place", Numbers.parseIntegerSafely(result));
            intent.putExtra("searchLevel", level);
            intent.putExtra("township", straightName);
            setResult(RESULT_OK, intent);
        }

        finish();
    }

    private void logSelectPlace(Place data) {
        if (data != null) {
            YmmLogger.commonLog().page(PAGE_NAME)
                    .elementId("region_not_used")
                    .tap()
                    .param("type", mPlaceType)
                    .param("code", data.getCode()).enqueue();
        }
    }

    /**
     * Checks whether the interested-place fetcher holds a non-empty start or end city list,
     * depending on the side.
     */
    private boolean hasCommon() {
        if (mPlaceType == TYPE_START) {
            return CollectionUtil.isNotEmpty(InterestedPlaceFetcher.getInstance(this).get().getStartCityList());
        } else {
            return CollectionUtil.isNotEmpty(InterestedPlaceFetcher.getInstance(this).get().getEndCityList());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful answer to request 1000 that carries data is handled; its data_place is
        // read as a string code and resolved through the valid place manager before returning.
        if (requestCode == 1000 && resultCode == RESULT_OK && data != null) {
            String district = data.getStringExtra("data_place");
            String searchLevel = data.getStringExtra("searchLevel");
            String straightCityName = data.getStringExtra("township");

            // A missing or empty code leaves this activity open.
            if (!TextUtils.isEmpty(district)) {
                Place place = PlaceManagerFactory.getValid().getPlace(Numbers.parseIntegerSafely(district));
                returnData(place, searchLevel, straightCityName);
            }

        }
    }
}
