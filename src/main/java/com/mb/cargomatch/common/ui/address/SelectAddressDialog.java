/*
 * Shows the place picker as an animated pop-up for one picker or several, for example loading and
 * unloading together. Each buildIntent overload turns its arguments into PlaceMultiPickerParams
 * through getPickerParams, embedding the starting selection inside each params object, and stores
 * the resulting list under EXTRA_PARAMS_list. Some overloads also add a scene and a source, or
 * guide text and a page title. getPickerParams applies scene-specific rules and, through the
 * static mGuideText and mPageTitle, a custom title. At runtime onCreate plays a pop-in animation,
 * and every finish() is routed through a pop-out animation that closes the dialog only when the
 * animation ends.
 */
package com.mb.cargomatch.common.ui.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.SubscribeAddOptimizeConfig;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.PlaceMultiPickerParams;
import com.mb.cargomatch.common.ui.components.citychooser.activity.view.PlaceMultiPickerIntegrateDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;

import java.util.ArrayList;

/**
 * 地址选择弹窗页面
 *
 */

public class SelectAddressDialog extends PlaceMultiPickerIntegrateDialog {
    private static final int MAX_COUNT = 30;
    public static final int ADD_SUBSCRIBE_ADDRESS_START = 1001;
    public static final int ADD_SUBSCRIBE_ADDRESS_END = 1002;
    /**
     * Request code for the combined start-and-end case, alongside the single-side codes above.
     */
    public static final int ADD_SUBSCRIBE_ADDRESS_START_END = 1003;

    /**
     * 起始地/目的地选择使用的历史地址position
     */
    private static final String CITY_PICKER_START_POSITION = "SelectAddressActivity_START";
    private static final String CITY_PICKER_END_POSITION = "SelectAddressActivity_END";

    /**
     * 智能搜索页面使用的历史地址position
     */
    private static final String CITY_PICKER_SMART_SEARCH_START_POSITION = "SmartSearchFragment_START";
    private static final String CITY_PICKER_SMART_SEARCH_END_POSITION = "SmartSearchFragment_END";
    private static final String EXTRA_PLACE_LIST = "extra_place_list";
    /**
     * Guide text and page title also travel as extras so that startEnterAnim can show the guide;
     * both must be non-empty for it to take effect.
     */
    private static final String EXTRA_GUIDE_TEXT = "extra_guide_text";
    private static final String EXTRA_PAGE_TITLE = "extra_page_title";
    /**
     * These are static. The guided buildIntent sets them only while it calls getPickerParams and
     * clears them right after; the dialog reads them from its intent.
     */
    private static String mGuideText, mPageTitle;
    private ArrayList<Place> mPlaceList;

    public static Intent buildIntent(Context context, boolean isLoad, ArrayList<Place> placeList) {
        // Single picker capped at three places.
        return buildIntent(context, isLoad, placeList, 3);
    }

    public static Intent buildIntent(Context context, boolean[] isLoad, ArrayList<Place>[] placeList) {
        // Two-slot defaults: the caps array has length 2 and the loop in the target overload runs
        // over isLoad.length, so this assumes two pickers.
        return buildIntent(context, isLoad, placeList, new int[] {3, 3});
    }

    public static Intent buildIntent(Context context, boolean[] isLoad,
            ArrayList<Place>[] placeList, int extraScene, String fromSource) {
        return buildIntent(context, isLoad, placeList, new int[] {3, 3}, extraScene, fromSource);
    }

    /**
     * An extraScene of -1 matches neither the scene 0 rule nor the scene 1 rule in
     * getPickerParams.
     */
    public static Intent buildIntent(Context context, boolean isLoad, ArrayList<Place> placeList, int maxPickedSize) {
        Intent intent = new Intent(context, SelectAddressDialog.class);
        PlaceMultiPickerParams pickerParams =
                getPickerParams(isLoad, placeList, maxPickedSize, 6, -1);
        ArrayList<PlaceMultiPickerParams> params = new ArrayList<>();
        params.add(pickerParams);
        intent.putParcelableArrayListExtra(EXTRA_PARAMS_list, params);
        return intent;
    }


    public static Intent buildIntent(Context context, boolean isLoad, ArrayList<Place> placeList, int maxPickedSize,
            String guideText, String pageTitle) {
        // The static fields must hold the values before getPickerParams runs so it applies
        // pageTitle as the title. They are reset right after, so later builds in the same process
        // get the default title.
        mGuideText = guideText;
        mPageTitle = pageTitle;
        Intent intent = new Intent(context, SelectAddressDialog.class);
        PlaceMultiPickerParams pickerParams =
                getPickerParams(isLoad, placeList, maxPickedSize, 6, -1);
        mGuideText = "";
        mPageTitle = "";
        ArrayList<PlaceMultiPickerParams> params = new ArrayList<>();
        params.add(pickerParams);
        intent.putParcelableArrayListExtra(EXTRA_PARAMS_list, params);
        intent.putExtra(EXTRA_GUIDE_TEXT, guideText);
        intent.putExtra(EXTRA_PAGE_TITLE, pageTitle);
        return intent;
    }

    /**
     * The scene and source shape the params and are also written as the extras "extra_scene" and
     * "referScene".
     */
    public static Intent buildIntent(Context context, int extraScene, boolean isLoad, ArrayList<Place> placeList, int maxPickedSize,
            String fromSource) {
        Intent intent = new Intent(context, SelectAddressDialog.class);
        PlaceMultiPickerParams pickerParams =
                getPickerParams(isLoad, placeList, maxPickedSize, 6, extraScene);
        ArrayList<PlaceMultiPickerParams> params = new ArrayList<>();
        params.add(pickerParams);
        intent.putParcelableArrayListExtra(EXTRA_PARAMS_list, params);
        intent.putExtra("extra_scene", extraScene);
        intent.putExtra("referScene", fromSource);
        return intent;
    }

    public static Intent buildIntent(Context context, boolean[] isLoad, ArrayList<Place>[] placeList, int[] maxPickedSize) {
        Intent intent = new Intent(context, SelectAddressDialog.class);
        ArrayList<PlaceMultiPickerParams> params = new ArrayList<>();
        // Builds one params object per entry of isLoad, keeping the order, so index 0 is the first
        // picker. placeList and maxPickedSize must be at least as long as isLoad, or the indexing
        // throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < isLoad.length; i++) {
            PlaceMultiPickerParams pickerParams =
                    getPickerParams(isLoad[i], placeList[i], maxPickedSize[i], 6, -1);
            params.add(pickerParams);
        }
        intent.putParcelableArrayListExtra(EXTRA_PARAMS_list, params);
        return intent;
    }

    public static Intent buildIntent(Context context, boolean[] isLoad, ArrayList<Place>[] placeList, int[] maxPickedSize, int extraScene, String fromSource) {
        Intent intent = new Intent(context, SelectAddressDialog.class);
        ArrayList<PlaceMultiPickerParams> params = new ArrayList<>();
        for (int i = 0; i < isLoad.length; i++) {
            PlaceMultiPickerParams pickerParams =
                    getPickerParams(isLoad[i], placeList[i], maxPickedSize[i], 6, extraScene);
            params.add(pickerParams);
        }
        intent.putParcelableArrayListExtra(EXTRA_PARAMS_list, params);
        intent.putExtra("extra_scene", extraScene);
        intent.putExtra("referScene", fromSource);
        return intent;
    }

    public static Intent buildIntent(Context context, boolean isLoad, ArrayList<Place> placeList, int maxPickedSize,
            int requiredStyle) {
        Intent intent = new Intent(context, SelectAddressDialog.class);
        // This overload takes requiredStyle from the caller instead of using the fixed 6 of the
        // others.
        PlaceMultiPickerParams pickerParams = getPickerParams(isLoad, placeList, maxPickedSize, requiredStyle, -1);
        ArrayList<PlaceMultiPickerParams> params = new ArrayList<>();
        params.add(pickerParams);
        intent.putParcelableArrayListExtra(EXTRA_PARAMS_list, params);
        return intent;
    }

    /**
     * Builds the shared defaults first, then layers the scene rules and the guide title on top.
     * Each later step can override the title set by an earlier one.
     */
    private static PlaceMultiPickerParams getPickerParams(boolean isLoad, ArrayList<Place> placeList, int maxPickedSize,
                                                          int requiredStyle, int extraScene) {
        PlaceMultiPickerParams pickerParams = new PlaceMultiPickerParams();
        pickerParams.title = isLoad ? "装货地" : "卸货地";
        pickerParams.isLoad = isLoad;
        pickerParams.isShowHistory = true;
        pickerParams.maxPicked = maxPickedSize;
        pickerParams.maxHistoryCount = 6;
        pickerParams.historyPosition =
                isLoad ? CITY_PICKER_SMART_SEARCH_START_POSITION : CITY_PICKER_SMART_SEARCH_END_POSITION;
        pickerParams.requiredStyle = requiredStyle;
        pickerParams.mustSelect = false;
        pickerParams.allowAutoSelectAll = false;
        pickerParams.isAutoSelect = false;
        // The starting selection rides inside the params, so each picker in a multi-picker intent
        // carries its own list.
        pickerParams.placeList = placeList;

        // 场景0的出发地在灰度命中时隐藏全省
        pickerParams.hideWholeProvince = extraScene == 0 && isLoad && SubscribeAddOptimizeConfig.getConfig().isHitGray();
        // 场景1：出发地/目的地只选到第2级
        if (extraScene == 1) {
            // For example, extraScene 1 with isLoad false gives the destination wording and a pick
            // depth of 2, hides select-all and filters history to depth 2.
            pickerParams.title = isLoad ? "出发地" : "目的地";
            pickerParams.pickDeep = 2;
            pickerParams.isShowSelectAll = false;
            pickerParams.historyTitle = isLoad ? "历史出发地" : "历史目的地";
            pickerParams.noticeTitle = isLoad ? "选择出发地" : "选择目的地";
            pickerParams.historyFilterDeep = 2;
        }
        // 有引导文案时使用自定义标题
        if (!TextUtils.isEmpty(mGuideText) && !TextUtils.isEmpty(mPageTitle)) {
            pickerParams.title = mPageTitle;
        }
        return pickerParams;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after the parent has built the views, because the animation uses mRootLayout and
        // mTvInteredDistance.
        startEnterAnim();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void finish() {
        // Every finish request, including those from the parent class, goes through the exit
        // animation; the real finish happens in the animation's end callback.
        finishWithAnim();
    }

    private void startEnterAnim() {
        String guideText = getIntent().getStringExtra(EXTRA_GUIDE_TEXT);
        String pageTitle = getIntent().getStringExtra(EXTRA_PAGE_TITLE);
        // Both extras must be non-empty; otherwise the default title prefix stays visible and the
        // guide view is left untouched.
        if (!TextUtils.isEmpty(guideText) && !TextUtils.isEmpty(pageTitle)) {
            mTvInteredDistance.setVisibility(View.VISIBLE);
            mTvInteredDistance.setText(guideText);
            mTvTitlePre.setVisibility(View.GONE);
        }
        // Kept hidden until the animation actually starts, so the dialog does not flash in its
        // final position first.
        mRootLayout.setVisibility(View.INVISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_dialog_popup_in);
        // A duration of 250 ms overrides whatever duration the animation resource declares.
        animation.setDuration(250);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mRootLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mRootLayout.startAnimation(animation);
    }

    private void finishWithAnim() {
        // Clears the static guide state on exit so a later dialog does not inherit this title.
        mGuideText = "";
        mPageTitle = "";
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_dialog_popup_out);
        // fillAfter holds the dialog at its end position until super.finish() runs, so it does not
        // jump back for a frame.
        animation.setFillAfter(true);
        animation.setDuration(200);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Calls the parent's finish directly, skipping this class's override, which would
                // otherwise start the exit animation again.
                SelectAddressDialog.super.finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mRootLayout.startAnimation(animation);
    }
}
