/*
 * Shows the place picker as an animated dialog for a load side, an unload side or both together.
 * Each buildIntent overload turns its arguments into one or more PlaceMultiPickerParams through
 * getPickerParams and stores them as a list extra. Some overloads also add scene, refer scene,
 * guide text or page title extras. The page title reaches getPickerParams through the static
 * mGuideText and mPageTitle, which the guide-text builder sets only around that call. onCreate
 * plays a popup-in animation, and finish is overridden so the dialog closes only after a popup-out
 * animation.
 */
package com.lorvonix.biz.cargo.impl.common.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.PlaceMultiPickerParams;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.view.PlaceMultiPickerIntegrateDialog;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.SubscribeAddOptimizeConfig;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;

import java.util.ArrayList;

public class SelectAddressDialog extends PlaceMultiPickerIntegrateDialog {

    public static final int ADD_SUBSCRIBE_ADDRESS_START = 1001;
    public static final int ADD_SUBSCRIBE_ADDRESS_END = 1002;
    public static final int ADD_SUBSCRIBE_ADDRESS_START_END = 1003;//同时选择始发地和目的地
    private static final int MAX_COUNT = 30;
    private static final String EXTRA_PLACE_LIST = "extra_place_list";
    private static final String EXTRA_GUIDE_TEXT = "extra_guide_text";
    private static final String EXTRA_PAGE_TITLE = "extra_page_title";
    private static final String CITY_PICKER_SMART_SEARCH_START_POSITION = "SmartSearchFragment_START";
    private static final String CITY_PICKER_SMART_SEARCH_END_POSITION = "SmartSearchFragment_END";
    private static final String CITY_PICKER_START_POSITION = "SelectAddressActivity_START";
    private static final String CITY_PICKER_END_POSITION = "SelectAddressActivity_END";
    private ArrayList<Place> mPlaceList;
    /**
     * Guide text and page title are static. They are set by one buildIntent overload only while
     * it calls getPickerParams, and cleared right after; the dialog reads them from its intent.
     */
    private static String mGuideText;
    private static String mPageTitle;

    /**
     * Single side, up to three places, no scene.
     */
    public static Intent buildIntent(
        Context packageContext,
        boolean isLoad,
        ArrayList<Place> place) {
        AppMethodBeat.i(221386);
        Intent intent = buildIntent(packageContext, isLoad, place, 3);
        AppMethodBeat.o(221386);
        return intent;
    }

    //始发地目的地同时选择
    public static Intent buildIntent(
        Context packageContext,
        boolean[] isLoadList,
        ArrayList<Place>[] placeLists) {
        AppMethodBeat.i(221387);
        // Start and end together, three places each. Entries are read by index up to the length of
        // isLoadList, which must therefore be at most two here.
        Intent intent = buildIntent(packageContext, isLoadList, placeLists, new int[]{3, 3});
        AppMethodBeat.o(221387);
        return intent;
    }

    public static Intent buildIntent(
        Context packageContext,
        boolean[] isLoadList,
        ArrayList<Place>[] placeLists,
        int scene,
        String referScene) {
        AppMethodBeat.i(221388);
        // As above, but scene goes into each params, and scene and referScene go onto the intent.
        Intent intent = buildIntent(packageContext, isLoadList, placeLists, new int[]{3, 3}, scene, referScene);
        AppMethodBeat.o(221388);
        return intent;
    }

    /**
     * Scene -1 matches neither special case in getPickerParams.
     */
    public static Intent buildIntent(
        Context packageContext,
        boolean isLoad,
        ArrayList<Place> place,
        int maxPicked) {
        AppMethodBeat.i(221389);
        Intent intent = new Intent(packageContext, SelectAddressDialog.class);
        PlaceMultiPickerParams params = getPickerParams(isLoad, place, maxPicked, 6, -1);
        ArrayList<PlaceMultiPickerParams> list = new ArrayList<>();
        list.add(params);
        intent.putParcelableArrayListExtra(PlaceMultiPickerIntegrateDialog.EXTRA_PARAMS_list, list);
        AppMethodBeat.o(221389);
        return intent;
    }

    /**
     * The statics are set before getPickerParams so that it can use pageTitle as the title. They
     * are reset to empty right after, so later builders keep their default titles. Both strings
     * must be non-empty for the title to change, while the extras are stored either way for
     * startEnterAnim.
     */
    public static Intent buildIntent(
            Context packageContext,
            boolean isLoad,
            ArrayList<Place> place,
            int maxPicked,
            String guideText,
            String pageTitle
    ) {
        AppMethodBeat.i(221390);
        SelectAddressDialog.mGuideText = guideText;
        SelectAddressDialog.mPageTitle = pageTitle;
        Intent intent = new Intent(packageContext, SelectAddressDialog.class);
        PlaceMultiPickerParams params = getPickerParams(isLoad, place, maxPicked, 6, -1);
        SelectAddressDialog.mGuideText = "";
        SelectAddressDialog.mPageTitle = "";
        ArrayList<PlaceMultiPickerParams> list = new ArrayList<>();
        list.add(params);
        intent.putParcelableArrayListExtra(PlaceMultiPickerIntegrateDialog.EXTRA_PARAMS_list, list);
        intent.putExtra(EXTRA_GUIDE_TEXT, guideText);
        intent.putExtra(EXTRA_PAGE_TITLE, pageTitle);
        AppMethodBeat.o(221390);
        return intent;
    }

    /**
     * Scene 0 with a load side can hide whole provinces, and scene 1 switches to the departure and
     * destination wording. Scene and referScene are also stored on the intent.
     */
    public static Intent buildIntent(
            Context packageContext,
            int scene,
            boolean isLoad,
            ArrayList<Place> place,
            int maxPicked,
            String referScene) {
        AppMethodBeat.i(221391);
        Intent intent = new Intent(packageContext, SelectAddressDialog.class);
        PlaceMultiPickerParams params = getPickerParams(isLoad, place, maxPicked, 6, scene);
        ArrayList<PlaceMultiPickerParams> list = new ArrayList<>();
        list.add(params);
        intent.putParcelableArrayListExtra(PlaceMultiPickerIntegrateDialog.EXTRA_PARAMS_list, list);
        intent.putExtra("extra_scene", scene);
        intent.putExtra("referScene", referScene);
        AppMethodBeat.o(221391);
        return intent;
    }

    //始发地目的地同时选择
    public static Intent buildIntent(
        Context packageContext,
        boolean[] isLoadList,
        ArrayList<Place>[] placeLists,
        int[] maxPickeds) {
        AppMethodBeat.i(221392);
        Intent intent = new Intent(packageContext, SelectAddressDialog.class);
        ArrayList<PlaceMultiPickerParams> list = new ArrayList<>();
        // One params entry per index, so placeLists and maxPickeds must be at least as long as
        // isLoadList.
        for (int i = 0; i < isLoadList.length; i++) {
            PlaceMultiPickerParams params = getPickerParams(isLoadList[i], placeLists[i], maxPickeds[i], 6, -1);
            list.add(params);
        }
        intent.putParcelableArrayListExtra(PlaceMultiPickerIntegrateDialog.EXTRA_PARAMS_list, list);
        AppMethodBeat.o(221392);
        return intent;
    }

    public static Intent buildIntent(
        Context packageContext,
        boolean[] isLoadList,
        ArrayList<Place>[] placeLists,
        int[] maxPickeds,
        int scene,
        String referScene) {
        AppMethodBeat.i(221393);
        Intent intent = new Intent(packageContext, SelectAddressDialog.class);
        ArrayList<PlaceMultiPickerParams> list = new ArrayList<>();
        for (int i = 0; i < isLoadList.length; i++) {
            PlaceMultiPickerParams params = getPickerParams(isLoadList[i], placeLists[i], maxPickeds[i], 6, scene);
            list.add(params);
        }
        intent.putParcelableArrayListExtra(PlaceMultiPickerIntegrateDialog.EXTRA_PARAMS_list, list);
        intent.putExtra("extra_scene", scene);
        intent.putExtra("referScene", referScene);
        AppMethodBeat.o(221393);
        return intent;
    }

    /**
     * Same as the four-argument builder, but with a requiredStyle chosen by the caller.
     */
    public static Intent buildIntent(
        Context packageContext,
        boolean isLoad,
        ArrayList<Place> place,
        int maxPicked,
        int requiredStyle) {
        AppMethodBeat.i(221394);
        Intent intent = new Intent(packageContext, SelectAddressDialog.class);
        PlaceMultiPickerParams params = getPickerParams(isLoad, place, maxPicked, requiredStyle, -1);
        ArrayList<PlaceMultiPickerParams> list = new ArrayList<>();
        list.add(params);
        intent.putParcelableArrayListExtra(PlaceMultiPickerIntegrateDialog.EXTRA_PARAMS_list, list);
        AppMethodBeat.o(221394);
        return intent;
    }

    /**
     * Builds the params used by every builder. Later steps overwrite earlier ones, so the title is
     * set by side first, then by the scene 1 wording, then by the static page title.
     */
    private static PlaceMultiPickerParams getPickerParams(boolean isLoad,
                                                          ArrayList<Place> place,
                                                          int maxPicked,
                                                          int requiredStyle,
                                                          int scene) {
        AppMethodBeat.i(221395);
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
        // Here the initial places travel inside the params rather than as a separate extra.
        // hideWholeProvince below is true only for scene 0 with a load side when
        // SubscribeAddOptimizeConfig reports isHitGray; scene -1 or an unload side leaves it
        // false.
        params.placeList = place;
        //订阅的城市-隐藏省/地区
        params.hideWholeProvince = scene == 0 && isLoad && SubscribeAddOptimizeConfig.getConfig().isHitGray();

        // Scene 1 limits picking depth to 2, hides select-all, filters history at depth 2, and
        // sets its own title, history title and notice title.
        if (scene == 1) {
            params.title = isLoad ? "出发地" : "目的地";
            params.pickDeep = 2;
            params.isShowSelectAll = false;
            //历史地址title
            params.historyTitle = isLoad ? "历史出发地" : "历史目的地";
            params.noticeTitle = isLoad ? "选择出发地" : "选择目的地";
            params.historyFilterDeep = 2;
        }

        // Both statics are non-empty only during the guide-text builder's call, and in that case
        // the page title wins over both earlier titles.
        if (!TextUtils.isEmpty(mGuideText) && !TextUtils.isEmpty(mPageTitle)) {
            params.title = mPageTitle;
        }
        AppMethodBeat.o(221395);
        return params;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(221396);
        super.onCreate(savedInstanceState);
        // startEnterAnim uses views held by the parent class, so it runs after super.onCreate.
        startEnterAnim();
        AppMethodBeat.o(221396);
    }

    @Override
    public void onBackPressed() {
        AppMethodBeat.i(221397);
        // The finish call below, and any finish triggered by the parent's back handling, goes
        // through the animated close.
        super.onBackPressed();
        finish();
        AppMethodBeat.o(221397);
    }

    /**
     * Every finish request starts the popup-out animation; the activity actually closes in that
     * animation's end callback.
     */
    @Override
    public void finish() {
        AppMethodBeat.i(221398);
        finishWithAnim();
        AppMethodBeat.o(221398);
    }

    private void startEnterAnim() {
        AppMethodBeat.i(221399);
        // Both strings must be non-empty. Intents built without them leave the guide line off.
        String guideText = getIntent().getStringExtra(EXTRA_GUIDE_TEXT);
        String pageTitle = getIntent().getStringExtra(EXTRA_PAGE_TITLE);
        if (!TextUtils.isEmpty(guideText) && !TextUtils.isEmpty(pageTitle)) {
            mTvInteredDistance.setVisibility(View.VISIBLE);
            mTvInteredDistance.setText(guideText);
            mTvTitlePre.setVisibility(View.GONE);
        }
        // The layout stays hidden until the animation's start callback, so the dialog does not
        // flash at its final position first.
        mRootLayout.setVisibility(View.INVISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_dialog_popup_in);
        // 250 ms replaces whatever duration the animation resource declares.
        animation.setDuration(250);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                AppMethodBeat.i(221384);
                mRootLayout.setVisibility(View.VISIBLE);
                AppMethodBeat.o(221384);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mRootLayout.startAnimation(animation);
        AppMethodBeat.o(221399);
    }

    private void finishWithAnim() {
        AppMethodBeat.i(221400);
        // Clears the static guide text and title so that a dialog built later without them keeps
        // its normal title.
        mGuideText = "";
        mPageTitle = "";
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_dialog_popup_out);
        // setFillAfter keeps the hidden end state while the activity finishes, so the layout does
        // not jump back into view.
        animation.setFillAfter(true);
        animation.setDuration(200);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                AppMethodBeat.i(221385);
                // Calls the parent's finish directly, because calling finish here would loop back
                // into finishWithAnim.
                SelectAddressDialog.super.finish();
                AppMethodBeat.o(221385);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mRootLayout.startAnimation(animation);
        AppMethodBeat.o(221400);
    }
}
