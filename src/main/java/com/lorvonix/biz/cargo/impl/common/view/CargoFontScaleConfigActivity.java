/*
 * Shows a preview screen where the user picks one of two font scales with a pair of radio buttons
 * and sees a sample cargo list item in the matching layout. Three scene layouts are inflated once
 * and filled with the same demo content. refreshRightTitle reads FontScaleConfig after every
 * change and swaps the matching scene into one container. A checked radio button passes 0 or 1 to
 * FontScaleConfig.configFontScale and then refreshes. The title bar's right action toggles
 * configUseUnit, but only when the remote option list enables replacement for the last scale type,
 * and every selection and toggle is logged as a tap under PAGE_NAME.
 */
package com.lorvonix.biz.cargo.impl.common.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.accessibility.FontScaleConfig;
import com.mb.cargomatch.old.CommonCargoActivity;
import com.lorvonix.biz.cargo.impl.consignor.profile.CommonTitleBar;
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;
import com.lorvonix.biz.host.api.cargo.dynamic.ConfigOptionBean;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;

import java.util.List;

public class CargoFontScaleConfigActivity extends CommonCargoActivity {

    private static final String PAGE_NAME = "cargo_fontchange";

    /**
     * Builds an explicit intent for this screen with no extras.
     */
    public static Intent buildIntent(Context context) {
        return new Intent(context, CargoFontScaleConfigActivity.class);
    }

    private CommonTitleBar titleBar;
    private ViewGroup sceneContainer;
    private View normalView;
    private View bigView;
    private View unitView;
    /**
     * Which scene is attached to sceneContainer: 0 normal, 1 big, 2 unit. The starting value -1
     * matches none, so the first show call always attaches a view.
     */
    private int currentConfig = -1;

    private boolean isShowNew = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cargo_activity_font_scale_config);
        titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(getString(R.string.title_activity_cargo_font_size_config));
        titleBar.setLeftBack(this);

        sceneContainer = findViewById(R.id.scene_container);
        // Inflated with attachToRoot false so nothing is attached until a show method adds it; the
        // three views are kept and reused on every switch.
        normalView = getLayoutInflater().inflate(R.layout.scene_cargo_font_scale_normal, sceneContainer, false);
        bigView = getLayoutInflater().inflate(R.layout.scene_cargo_font_scale_big, sceneContainer, false);
        unitView = getLayoutInflater().inflate(R.layout.scene_cargo_font_scale_unit, sceneContainer, false);
        initData(normalView);
        initData(bigView);
        initData(unitView);

        // Runs before the listeners exist so a scene is shown from the stored config even if
        // checking a button below does not fire a listener.
        refreshRightTitle();

        RadioButton rbNormal = findViewById(R.id.normal);
        RadioButton rbBig = findViewById(R.id.big);
        rbNormal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The listener also runs when this button is unchecked; returning there means only
                // the newly checked button writes the config.
                if (!isChecked) {
                    return;
                }
                FontScaleConfig.configFontScale(0);
                refreshRightTitle();
                YmmLogger.commonLog()
                        .page(PAGE_NAME)
                        .elementId("font_change")
                        .tap()
                        .param("font", "normal")
                        .enqueue();
            }
        });

        rbBig.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    return;
                }
                FontScaleConfig.configFontScale(1);
                refreshRightTitle();
                YmmLogger.commonLog()
                        .page(PAGE_NAME)
                        .elementId("font_change")
                        .tap()
                        .param("font", "bold")
                        .enqueue();
            }
        });
        // Any stored value other than 1 selects normal. setChecked fires the listener only if it
        // changes the button's state, and that listener then writes the type back and refreshes
        // again.
        int lastScaleType = FontScaleConfig.getLastScaleType();
        if (lastScaleType != 1) {
            rbNormal.setChecked(true);
        } else {
            rbBig.setChecked(true);
        }
    }

    private void initData(View view){
        // Each scene layout must hold these three containers, and each container must hold every
        // view id setData looks up, or setData throws a NullPointerException.
        setData(view.findViewById(R.id.demo_container_0));
        setData(view.findViewById(R.id.demo_container_1));
        setData(view.findViewById(R.id.demo_container_2));
    }

    private void refreshRightTitle() {
        int fontType  = FontScaleConfig.getFontType();
        // Type 2 always counts as the unit layout, and for other types FontScaleConfig decides;
        // for example type 1 with isUseFontUnit(1) true shows the unit scene.
        boolean useUnit = fontType == 2 || FontScaleConfig.isUseFontUnit(fontType);
        // When the toggle is not allowed the text is empty but a listener is still installed,
        // which is why the click handler checks canShowRightTitle again.
        titleBar.setRightText(canShowRightTitle() ? useUnit ? "切回旧版" : "切回新版" : "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!canShowRightTitle()) {
                    return;
                }
                // useUnit is the value captured when this listener was created; each refresh
                // installs a new listener with the current value, so successive clicks alternate.
                FontScaleConfig.configUseUnit(!useUnit);
                refreshRightTitle();
                // to_old is logged when leaving the unit layout, and any last scale type other
                // than 0 is reported as bold.
                YmmLogger.commonLog()
                        .page(PAGE_NAME)
                        .elementId(useUnit ? "to_old" : "to_new")
                        .param("font", FontScaleConfig.getLastScaleType() == 0 ? "normal" : "bold")
                        .tap()
                        .enqueue();
            }
        });
        if(useUnit){
            showUnitDemo();
        }else {
            // A type outside 0 to 2 leaves the currently attached scene in place.
            switch (fontType) {
                case 0:
                    showNormalDemo();
                    break;
                case 1:
                    showBigDemo();
                    break;
                case 2:
                    showUnitDemo();
                    break;
            }
        }
    }

    /** 是否显示切新旧版本按钮 **/
    private boolean canShowRightTitle() {
        int lastScaleType = FontScaleConfig.getLastScaleType();
        List<ConfigOptionBean> newList = CargoDynamicConfigDataSource.getInstance().getNewListConfigInfo();
        // An empty option list hides the toggle for every scale type.
        if (CollectionUtil.isEmpty(newList)) {
            return false;
        }
        boolean canShowBigFontReplace = false;
        boolean canShowStandardFontReplace = false;
        // A matching entry with value "1" sets its flag and no later entry clears it, so one
        // enabling entry among duplicates is enough.
        for (ConfigOptionBean bean : newList) {
            if ("bigFontReplace".equals(bean.getOptionName()) && "1".equals(bean.getOptionValue())) {
                canShowBigFontReplace = true;
            }
            if ("standardFontReplace".equals(bean.getOptionName()) && "1".equals(bean.getOptionValue())) {
                canShowStandardFontReplace = true;
            }
        }
        // Only last scale types 0 and 1 can show the toggle; for example a list enabling only
        // bigFontReplace gives true for type 1 and false for type 0.
        return lastScaleType == 0?canShowStandardFontReplace:lastScaleType == 1 && canShowBigFontReplace;
    }



    /**
     * Fills one demo item with fixed resource strings and the demo avatar, shows the comment and
     * trade line and hides both tags, so the three scenes differ only in their layouts.
     */
    private void setData(View view){
        TextView tvStartEnd = view.findViewById(R.id.tv_start_end);
        TextView tvTruckInfo = view.findViewById(R.id.tv_truck_info);
        TextView tvCargoInfo = view.findViewById(R.id.tv_cargo_info);
        TextView tvPublishTime = view.findViewById(R.id.tv_publish_time);
        TextView tvDistance = view.findViewById(R.id.tv_distance);
        TextView tvCommentTradeInfo = view.findViewById(R.id.tv_comment_trade_info);
        TextView tvContact = view.findViewById(R.id.tv_contact);
        ImageView imgAvatar = view.findViewById(R.id.img_avatar);
        TextView tvShipperInfo = view.findViewById(R.id.tv_shipper_info);
        View guaranteeTag = view.findViewById(R.id.guarantee_tag);
        View consignorTag = view.findViewById(R.id.consignor_tag);

        tvStartEnd.setText(String.format("%1$s → %2$s", getString(R.string.demo_item_cargo_start), getString(R.string.demo_item_cargo_end)));
        tvTruckInfo.setText(R.string.demo_item_truck_info);
        tvCargoInfo.setText(R.string.demo_item_cargo_info);
        tvPublishTime.setText(R.string.demo_item_cargo_publish_time);
        tvShipperInfo.setText(R.string.demo_item_cargo_shipper_info);
        tvDistance.setText(R.string.demo_item_cargo_distance);
        tvCommentTradeInfo.setVisibility(View.VISIBLE);
        tvCommentTradeInfo.setText(R.string.demo_item_cargo_comment_trade_info);
        tvContact.setText(R.string.demo_item_cargo_contact);
        guaranteeTag.setVisibility(View.GONE);
        consignorTag.setVisibility(View.GONE);
        imgAvatar.setImageResource(R.mipmap.avatar_demo_item_cargo);
    }

    private void showNormalDemo(){
        // Skips the container rebuild when this scene is already attached.
        if(currentConfig == 0){
            return;
        }
        // The previous scene must be detached first: a view that still has a parent cannot be
        // added again, and the container holds one scene at a time.
        sceneContainer.removeAllViews();
        sceneContainer.addView(normalView);
        currentConfig = 0;
    }

    private void showBigDemo(){
        if(currentConfig == 1){
            return;
        }
        sceneContainer.removeAllViews();
        sceneContainer.addView(bigView);
        currentConfig = 1;
    }

    private void showUnitDemo(){
        if(currentConfig == 2){
            return;
        }
        sceneContainer.removeAllViews();
        sceneContainer.addView(unitView);
        currentConfig = 2;
    }
}
