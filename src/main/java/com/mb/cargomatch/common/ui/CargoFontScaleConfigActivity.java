/*
 * Lets the user pick normal or big text and previews a sample cargo list item in one of three
 * scenes: normal, big or unit. onCreate inflates all three scenes up front, fills each with the
 * same demo data, and wires two radio buttons that store the choice in FontScaleConfig and call
 * refreshRightTitle. refreshRightTitle reads the font type back from FontScaleConfig, sets the
 * title bar's right-hand toggle between the old and new styles, and swaps the matching scene into
 * sceneContainer. currentConfig records which scene is shown so that repeated refreshes don't
 * rebuild the container. Each pick and each toggle is logged under PAGE_NAME.
 */
package com.mb.cargomatch.common.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.mb.cargomatch.R;
import com.mb.cargomatch.common.ui.components.CommonTitleBar;
import com.lorvonix.biz.cargo.impl.common.accessibility.FontScaleConfig;
import com.lorvonix.biz.cargomatch.util.OnlineMonitorHelper;
import com.mb.cargomatch.old.CommonCargoActivity;
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;
import com.lorvonix.biz.host.api.cargo.dynamic.ConfigOptionBean;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;

import java.util.List;

public class CargoFontScaleConfigActivity extends CommonCargoActivity {

    private static final String PAGE_NAME = "cargo_fontchange";

    private CommonTitleBar titleBar;
    private ViewGroup sceneContainer;

    private View normalView;
    private View bigView;
    private View unitView;

    public static Intent buildIntent(Context context) {
        return new Intent(context, CargoFontScaleConfigActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cargo_activity_font_scale_config);
        OnlineMonitorHelper.INSTANCE.monitorDropedBusiness("CargoFontScaleConfigActivity");
        titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(getString(R.string.title_activity_cargo_font_size_config));
        titleBar.setLeftBack(this);
        sceneContainer = findViewById(R.id.scene_container);
        // Inflated with attachToRoot false, so only the show methods put a scene into the
        // container, one at a time.
        normalView = getLayoutInflater().inflate(R.layout.scene_cargo_font_scale_normal, sceneContainer, false);
        bigView = getLayoutInflater().inflate(R.layout.scene_cargo_font_scale_big, sceneContainer, false);
        unitView = getLayoutInflater().inflate(R.layout.scene_cargo_font_scale_unit, sceneContainer, false);
        initData(normalView);
        initData(bigView);
        initData(unitView);
        // Shows a scene before the radio state is set, so the screen has a preview even if setting
        // a button's checked state below fires no callback.
        refreshRightTitle();
        RadioButton rbNormal = findViewById(R.id.normal);
        RadioButton rbBig = findViewById(R.id.big);
        rbNormal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The callback for a button being unchecked returns early, so each switch is
                // handled only by the button that became checked.
                if (!isChecked) {
                    return;
                }
                // 0 selects the normal scale and 1 the big one, matching the cases in
                // refreshRightTitle's switch.
                FontScaleConfig.configFontScale(0);
                refreshRightTitle();
                YmmLogger.commonLog().page(PAGE_NAME)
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
                YmmLogger.commonLog().page(PAGE_NAME)
                        .elementId("font_change")
                        .tap()
                        .param("font", "bold")
                        .enqueue();
            }
        });
        // Any last scale type other than 1 selects normal. If this check changes a button's state,
        // its listener fires, stores the same scale again and logs a tap.
        if (FontScaleConfig.getLastScaleType() != 1) {
            rbNormal.setChecked(true);
        } else {
            rbBig.setChecked(true);
        }
    }

    private void initData(View parent) {
        setData(parent.findViewById(R.id.demo_container_0));
        setData(parent.findViewById(R.id.demo_container_1));
        setData(parent.findViewById(R.id.demo_container_2));
    }

    private void refreshRightTitle() {
        int fontType = FontScaleConfig.getFontType();
        // The unit scene wins when the type is 2 or when FontScaleConfig marks the type as using
        // the unit font. The listener below captures this value, and every refresh installs a new
        // listener with a fresh one.
        boolean useFontUnit = fontType == 2
                || FontScaleConfig.isUseFontUnit(fontType);
        // The text is empty when canShowRightTitle is false; the listener is still set, but it
        // checks again and returns early.
        titleBar.setRightText(!canShowRightTitle() ? "" : (useFontUnit ? "切回旧版" : "切回新版"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!canShowRightTitle()) {
                    return;
                }
                // Flips the unit setting, then refreshes so that the label, the listener and the
                // scene all follow the new value.
                FontScaleConfig.configUseUnit(!useFontUnit);
                refreshRightTitle();
                YmmLogger.commonLog().page(PAGE_NAME)
                        .elementId(useFontUnit ? "to_old" : "to_new")
                        .param("font",
                                FontScaleConfig.getLastScaleType() == 0 ?
                                        "normal" : "bold")
                        .tap()
                        .enqueue();
            }
        });
        if (useFontUnit) {
            showUnitDemo();
            return;
        }
        // Reached only when the unit font is off; any type other than these leaves the current
        // scene in place.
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

    /**
     * -1 means no scene is shown yet, so the first show call always adds a view.
     */
    private int currentConfig = -1;
    private boolean isShowNew = true;

    /**
     * True only when the dynamic config list has the replace option for the last chosen scale set
     * to "1": standardFontReplace for 0, bigFontReplace for 1. For example, scale 1 with
     * bigFontReplace "1" gives true. A null or empty list, or any other scale type, gives false.
     */
    private boolean canShowRightTitle() {
        int lastScaleType = FontScaleConfig.getLastScaleType();
        List<ConfigOptionBean> oldConfig = CargoDynamicConfigDataSource.getInstance().getNewListConfigInfo();
        if (CollectionUtil.isEmpty(oldConfig)) {
            return false;
        }
        boolean hasBig = false;
        boolean hasNormal = false;
        for (ConfigOptionBean item : oldConfig) {
            if ("bigFontReplace".equals(item.getOptionName()) && "1".equals(item.getOptionValue())) {
                hasBig = true;
            }
            if ("standardFontReplace".equals(item.getOptionName()) && "1".equals(item.getOptionValue())) {
                hasNormal = true;
            }
        }
        boolean result = false;
        if (lastScaleType == 0) {
            result = hasNormal;
        } else if (lastScaleType == 1) {
            result = hasBig;
        }
        return result;
    }

    /**
     * Fills one demo item with fixed resource strings, shows the trade-info line, and hides the
     * two tag views. It runs three times per scene, nine times in all.
     */
    private void setData(View view) {
        TextView tvStartEnd = view.findViewById(R.id.tv_start_end);
        TextView tvTruckInfo = view.findViewById(R.id.tv_truck_info);
        TextView tvCargoInfo = view.findViewById(R.id.tv_cargo_info);
        TextView tvPublishTime = view.findViewById(R.id.tv_publish_time);
        TextView tvDistance = view.findViewById(R.id.tv_distance);
        TextView tvTradeInfo = view.findViewById(R.id.tv_comment_trade_info);
        TextView tvContact = view.findViewById(R.id.tv_contact);
        ImageView imgAvatar = view.findViewById(R.id.img_avatar);
        TextView tvShipperInfo = view.findViewById(R.id.tv_shipper_info);
        View hir = view.findViewById(R.id.guarantee_tag);
        View consignor = view.findViewById(R.id.consignor_tag);
        String start = getString(R.string.demo_item_cargo_start);
        String end = getString(R.string.demo_item_cargo_end);
        // Joins the start and end strings as "start → end".
        tvStartEnd.setText(String.format("%1$s → %2$s", start, end));
        tvTruckInfo.setText(R.string.demo_item_truck_info);
        tvCargoInfo.setText(R.string.demo_item_cargo_info);
        tvPublishTime.setText(R.string.demo_item_cargo_publish_time);
        tvShipperInfo.setText(R.string.demo_item_cargo_shipper_info);
        tvDistance.setText(R.string.demo_item_cargo_distance);
        tvTradeInfo.setVisibility(View.VISIBLE);
        tvTradeInfo.setText(R.string.demo_item_cargo_comment_trade_info);
        tvContact.setText(R.string.demo_item_cargo_contact);
        hir.setVisibility(View.GONE);
        consignor.setVisibility(View.GONE);
        imgAvatar.setImageResource(R.mipmap.avatar_demo_item_cargo);
    }

    private void showNormalDemo() {
        // Skips the work when this scene is already shown. Otherwise it clears the container
        // first, which keeps exactly one scene inside it.
        if (currentConfig == 0) {
            return;
        }
        sceneContainer.removeAllViews();
        sceneContainer.addView(normalView);
        currentConfig = 0;
    }

    private void showBigDemo() {
        // Same pattern as showNormalDemo: it skips when already shown and clears before adding, so
        // only one scene is ever in the container.
        if (currentConfig == 1) {
            return;
        }
        sceneContainer.removeAllViews();
        sceneContainer.addView(bigView);
        currentConfig = 1;
    }

    private void showUnitDemo() {
        // The same guard and swap for the unit scene; currentConfig 2 marks it as shown.
        if (currentConfig == 2) {
            return;
        }
        sceneContainer.removeAllViews();
        sceneContainer.addView(unitView);
        currentConfig = 2;
    }
}
