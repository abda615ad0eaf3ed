/*
 * Shows the active cargo filter selections as a row of removable chips, plus an optional guide
 * hint. Callers push values in through the single-filter change methods or pickResultChanged. Each
 * of these stores the value and calls refreshView, which empties the chip container and rebuilds
 * one chip per active filter, hiding the whole view when none is active. A chip's delete button
 * writes a no-limit value into the shared TruckLengthAndTypePickerHelper and fires its callback
 * without touching this view's stored state, so those chips change only when new values are pushed
 * back in. setPicker must be called before any tag chip is built or any button is tapped, since
 * both read from the picker.
 */
package com.lorvonix.biz.cargomatch.common.list.list.filter;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.metadata.TruckConfiguration;
import com.lorvonix.biz.cargo.impl.datasource.PluginCargoConfiguration;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.GuideHolder;
import com.lorvonix.biz.cargomatch.common.list.list.model.GuideBlock;
import com.lorvonix.biz.host.api.cargo.TruckLengthOpt;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends RelativeLayout so the inflated layout, which holds the chip container, clear button and
 * hint container, is attached directly to this view.
 */
public class CargoShortcutPicker extends RelativeLayout {
    private LinearLayout mContainer;
    private LayoutInflater mInflater;

    /**
     * These are owned copies: the change methods clear them and addAll the caller's entries, so
     * later edits to the caller's list do not reach the chips, and a null argument leaves them
     * empty.
     */
    private List<Pair<TruckLengthOpt, String>> truckLengths = new ArrayList<>();
    private List<Pair<Integer, String>> truckTypes = new ArrayList<>();
    private String loadingTimes;
    /**
     * Starts at the no-limit loading mode, so no loading-mode chip appears until lclChanged or
     * pickResultChanged sets another value.
     */
    private int mLcl = (int) PluginCargoConfiguration.TRUCK_USE_STYLE_NO_LIMIT.key;
    /**
     * These string filters count as inactive when null, empty or equal to their no-limit key
     * written as a string; clear() stores the string form.
     */
    private String cargoTypes;
    private String cargoTags;
    private String cargoWeights;
    private String cargoVolumes;

    private TruckLengthAndTypePickerHelper mPicker;
    private View mClearBtn;

    /**
     * When true, refreshLcl adds no loading-mode chip and the clear button passes ignoreLcl=true
     * to the picker. Changing it does not rebuild the chips; it takes effect at the next
     * refreshView.
     */
    private boolean ignoreLcl = false;
    private RelativeLayout rlContainer;

    private String pageName;

    public CargoShortcutPicker(Context context) {
        this(context, null);
    }

    public CargoShortcutPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CargoShortcutPicker(
            Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating here, right after super, makes the clear button, chip container and hint
        // container exist before any setter can run.
        init();
    }

    private void init() {
        mInflater = LayoutInflater.from(getContext());
        mInflater.inflate(R.layout.view_find_goods_shortcut_picker, this);
        mClearBtn = this.findViewById(R.id.clear_btn);
        mContainer = this.findViewById(R.id.container);
        mClearBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> extras = new HashMap<>();
                // The extra is only added when the loading-mode filter is ignored; otherwise the
                // picker receives an empty map.
                if (ignoreLcl) {
                    extras.put("ignoreLcl", "true");
                }
                // Order matters here: the picker's selection is cleared first, then the local
                // chips are reset, which hides this view, and only then are the picker's callback
                // and clear notification fired.
                mPicker.clearSelected(extras);
                CargoShortcutPicker.this.clear();
                mPicker.triggerCallback(false);
                mPicker.triggerClear();

                // The clear tap is logged under its own element id, while every chip delete button
                // shares one id.
                YmmLogger.commonLog()
                        .page(pageName)
                        .elementId("freight_property_shortcut_picker_clear_btn")
                        .tap()
                        .enqueue();
            }
        });

        rlContainer = findViewById(R.id.rl_hint_container);
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setPicker(TruckLengthAndTypePickerHelper picker) {
        mPicker = picker;
    }

    /**
     * Each single-filter setter stores its value and then rebuilds every chip, not only the one
     * that changed.
     */
    public void loadingTimeChanged(String loadingTime) {
        this.loadingTimes = loadingTime;
        refreshView();
    }

    public void cargoWeightChanged(String cargoWeight) {
        this.cargoWeights = cargoWeight;
        refreshView();
    }

    public void cargoVolumeChanged(String cargoVolume) {
        this.cargoVolumes = cargoVolume;
        refreshView();
    }

    public void truckLengthChanged(List<Pair<TruckLengthOpt, String>> truckLengthList) {
        truckLengths.clear();
        if (truckLengthList != null) {
            truckLengths.addAll(truckLengthList);
        }
        refreshView();
    }

    public void truckTypeChanged(List<Pair<Integer, String>> truckTypeList) {
        truckTypes.clear();
        if (truckTypeList != null) {
            truckTypes.addAll(truckTypeList);
        }
        refreshView();
    }

    public void cargoTagChanged(String cargoTag) {
        this.cargoTags = cargoTag;
        refreshView();
    }

    public void cargoTypeChanged(String cargoType) {
        this.cargoTypes = cargoType;
        refreshView();
    }

    public void lclChanged(int lcl) {
        mLcl = lcl;
        refreshView();
    }

    /**
     * Replaces every filter at once with a single rebuild instead of one rebuild per value. result
     * must not be null, and null lists from it become empty.
     */
    public void pickResultChanged(PickResult result) {
        truckLengths.clear();
        if (result.getTruckLengths() != null) {
            truckLengths.addAll(result.getTruckLengths());
        }
        truckTypes.clear();
        if (result.getTruckTypes() != null) {
            truckTypes.addAll(result.getTruckTypes());
        }
        loadingTimes = result.getLoadingTime();
        mLcl = result.getLcl();
        cargoTypes = result.getCargoTypes();
        cargoTags = result.getCargoTags();
        cargoWeights = result.getCargoWeight();
        cargoVolumes = result.getCargoVolume();
        refreshView();
    }

    /**
     * Chips appear in the call order below, not the field order: tags, loading mode, loading time,
     * truck length, truck type, cargo type, weight, volume. Removing all views first keeps chips
     * from piling up across refreshes.
     */
    private void refreshView() {
        mContainer.removeAllViews();
        refreshCargoTags();
        refreshLcl();
        refreshLoadingTime();
        refreshTruckLength();
        refreshTruckType();
        refreshCargoTypes();
        refreshCargoWeight();
        refreshCargoVolume();
        // Visibility follows the chip count, so a state where every filter is no-limit hides the
        // whole view, the hint container inside it included.
        if (mContainer.getChildCount() == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    private void refreshCargoTags() {
        // Unlike the other filters, tags yield one chip per entry returned by getCargoTagInfo, so
        // this is the only refresh that reads from mPicker.
        if (!TextUtils.isEmpty(cargoTags) && !String.valueOf(PluginCargoConfiguration.CARGO_TAG_NO_LIMIT.key).equals(cargoTags)) {
            final List<Pair<Integer, String>> cargoTagInfo = mPicker.getCargoTagInfo(cargoTags);
            for (int i = 0; i < cargoTagInfo.size(); i++) {
                View item = mInflater.inflate(R.layout.item_cargo_shortcut_picker, mContainer, false);
                TextView tvText = item.findViewById(R.id.tv_selected_options);
                View ivDel = item.findViewById(R.id.btn_delete);
                final Pair<Integer, String> cargoTagPair = cargoTagInfo.get(i);
                tvText.setText(cargoTagPair.second);
                ivDel.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rebuild the comma-separated tag ids without the removed tag
                        StringBuilder builder = new StringBuilder();
                        // For tag ids 3, 5 and 8 and a tap on 5, the loop builds "3,8"; removing
                        // the last remaining tag yields an empty string. Every entry that shares
                        // the tapped id is dropped.
                        for (int j = 0; j < cargoTagInfo.size(); j++) {
                            if (!cargoTagInfo.get(j).first.equals(cargoTagPair.first)) {
                                if (!TextUtils.isEmpty(builder)) {
                                    builder.append(",");
                                }
                                builder.append(cargoTagInfo.get(j).first);
                            }
                        }
                        // Only the picker is updated here; the chip row changes once new tags come
                        // back through cargoTagChanged or pickResultChanged.
                        mPicker.setCargoTags(builder.toString());
                        mPicker.triggerCallback();

                        YmmLogger.commonLog()
                                .page(pageName)
                                .elementId("freight_property_shortcut_picker_tag_delete_btn")
                                .tap()
                                .enqueue();
                    }
                });
                mContainer.addView(item);
            }
        }
    }

    private void refreshLcl() {
        // No chip is built when the mode is ignored or still at its no-limit key.
        if (!ignoreLcl && mLcl != (int) PluginCargoConfiguration.TRUCK_USE_STYLE_NO_LIMIT.key) {
            View item = mInflater.inflate(R.layout.item_cargo_shortcut_picker, mContainer, false);
            TextView tvText = item.findViewById(R.id.tv_selected_options);
            View ivDel = item.findViewById(R.id.btn_delete);
            tvText.setText(TruckLengthAndTypeUtils.getTruckLoadingModeTextForShortcut(mLcl));
            ivDel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPicker.setLcl((int) PluginCargoConfiguration.TRUCK_USE_STYLE_NO_LIMIT.key);
                    // Like the clear button, this passes false to triggerCallback, while the other
                    // delete buttons use the no-argument form.
                    mPicker.triggerCallback(false);

                    YmmLogger.commonLog()
                            .page(pageName)
                            .elementId("freight_property_shortcut_picker_tag_delete_btn")
                            .tap()
                            .enqueue();
                }
            });
            mContainer.addView(item);
        }
    }

    private void refreshLoadingTime() {
        if (!TextUtils.isEmpty(loadingTimes) && !String.valueOf(PluginCargoConfiguration.LOADING_TIME_NO_LIMIT.key).equals(loadingTimes)) {
            View item = mInflater.inflate(R.layout.item_cargo_shortcut_picker, mContainer, false);
            TextView tvText = item.findViewById(R.id.tv_selected_options);
            View ivDel = item.findViewById(R.id.btn_delete);
            tvText.setText(TruckLengthAndTypeUtils.getLoadingTimeForShortcut(loadingTimes));
            ivDel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Writes the no-limit key in the same string form that refreshLoadingTime
                    // compares against.
                    mPicker.setLoadingTime(String.valueOf(PluginCargoConfiguration.LOADING_TIME_NO_LIMIT.key));
                    mPicker.triggerCallback();

                    YmmLogger.commonLog()
                            .page(pageName)
                            .elementId("freight_property_shortcut_picker_tag_delete_btn")
                            .tap()
                            .enqueue();
                }
            });
            mContainer.addView(item);
        }
    }

    private void refreshCargoWeight() {
        if (!TextUtils.isEmpty(cargoWeights) && !String.valueOf(PluginCargoConfiguration.CARGO_WEIGHT_NO_LIMIT.key).equals(cargoWeights)) {
            View item = mInflater.inflate(R.layout.item_cargo_shortcut_picker, mContainer, false);
            TextView tvText = item.findViewById(R.id.tv_selected_options);
            View ivDel = item.findViewById(R.id.btn_delete);
            tvText.setText(TruckLengthAndTypeUtils.getCargoWeightForShortcut(cargoWeights));
            ivDel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPicker.setCargoWeight(String.valueOf(PluginCargoConfiguration.CARGO_WEIGHT_NO_LIMIT.key));
                    mPicker.triggerCallback();

                    YmmLogger.commonLog()
                            .page(pageName)
                            .elementId("freight_property_shortcut_picker_tag_delete_btn")
                            .tap()
                            .enqueue();
                }
            });
            mContainer.addView(item);
        }
    }

    private void refreshCargoVolume() {
        if (!TextUtils.isEmpty(cargoVolumes) && !String.valueOf(PluginCargoConfiguration.CARGO_VOLUME_NO_LIMIT.key).equals(cargoVolumes)) {
            View item = mInflater.inflate(R.layout.item_cargo_shortcut_picker, mContainer, false);
            TextView tvText = item.findViewById(R.id.tv_selected_options);
            View ivDel = item.findViewById(R.id.btn_delete);
            tvText.setText(TruckLengthAndTypeUtils.getCargoVolumeForShortcut(cargoVolumes));
            ivDel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPicker.setCargoVolume(String.valueOf(PluginCargoConfiguration.CARGO_VOLUME_NO_LIMIT.key));
                    mPicker.triggerCallback();

                    YmmLogger.commonLog()
                            .page(pageName)
                            .elementId("freight_property_shortcut_picker_tag_delete_btn")
                            .tap()
                            .enqueue();
                }
            });
            mContainer.addView(item);
        }
    }

    private void refreshTruckLength() {
        // A chip appears for two or more lengths, or for a single one that is not the -1f value
        // written by the delete handler; an empty list shows nothing. Example: a list holding only
        // -1f gives no chip, while -1f plus 9.6f gives one chip built from both entries.
        if (truckLengths.size() > 1 || (truckLengths.size() == 1 && !truckLengths.get(0).first.equals(new TruckLengthOptValue(-1f)))) {
            View item = mInflater.inflate(R.layout.item_cargo_shortcut_picker, mContainer, false);
            TextView tvText = item.findViewById(R.id.tv_selected_options);
            View ivDel = item.findViewById(R.id.btn_delete);
            // The whole list becomes one chip, so deleting it resets every selected length at
            // once.
            tvText.setText(TruckLengthAndTypeUtils.getTruckLengthTextForShortcut(truckLengths));
            ivDel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPicker.setTruckLength(-1f);
                    mPicker.triggerCallback();

                    YmmLogger.commonLog()
                            .page(pageName)
                            .elementId("freight_property_shortcut_picker_tag_delete_btn")
                            .tap()
                            .enqueue();
                }
            });
            mContainer.addView(item);
        }
    }

    private void refreshTruckType() {
        // The rule matches truck lengths: several types, or one that is not the no-limit key,
        // produce a single combined chip.
        if (truckTypes.size() > 1 || (truckTypes.size() == 1 && !truckTypes.get(0).first.equals(
                TruckConfiguration.TRUCK_TYPE_NO_LIMIT.key))) {
            View item = mInflater.inflate(R.layout.item_cargo_shortcut_picker, mContainer, false);
            TextView tvText = item.findViewById(R.id.tv_selected_options);
            View ivDel = item.findViewById(R.id.btn_delete);
            tvText.setText(TruckLengthAndTypeUtils.getTruckTypeTextForShortcut(truckTypes));
            ivDel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole type selection resets to the no-limit key at once, since all types
                    // share one chip.
                    mPicker.setTruckType((int) TruckConfiguration.TRUCK_TYPE_NO_LIMIT.key);
                    mPicker.triggerCallback();

                    YmmLogger.commonLog()
                            .page(pageName)
                            .elementId("freight_property_shortcut_picker_tag_delete_btn")
                            .tap()
                            .enqueue();
                }
            });
            mContainer.addView(item);
        }
    }

    private void refreshCargoTypes() {
        if (!TextUtils.isEmpty(cargoTypes) && !String.valueOf(PluginCargoConfiguration.CARGO_TYPE_NO_LIMIT.key).equals(cargoTypes)) {
            View item = mInflater.inflate(R.layout.item_cargo_shortcut_picker, mContainer, false);
            TextView tvText = item.findViewById(R.id.tv_selected_options);
            View ivDel = item.findViewById(R.id.btn_delete);
            tvText.setText(TruckLengthAndTypeUtils.getCargoTypeTextForShortcut(cargoTypes));
            ivDel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPicker.setCargoTypes(String.valueOf(PluginCargoConfiguration.CARGO_TYPE_NO_LIMIT.key));
                    mPicker.triggerCallback();

                    YmmLogger.commonLog()
                            .page(pageName)
                            .elementId("freight_property_shortcut_picker_tag_delete_btn")
                            .tap()
                            .enqueue();
                }
            });
            mContainer.addView(item);
        }
    }

    /**
     * Resets local state only and does not touch the picker. The string filters get their no-limit
     * keys rather than null, which refreshView treats the same way, so the result is an empty,
     * hidden view.
     */
    public void clear() {
        truckLengths.clear();
        truckTypes.clear();
        mLcl = (int) PluginCargoConfiguration.TRUCK_USE_STYLE_NO_LIMIT.key;
        loadingTimes = String.valueOf(PluginCargoConfiguration.LOADING_TIME_NO_LIMIT.key);
        cargoTags = String.valueOf(PluginCargoConfiguration.CARGO_TAG_NO_LIMIT.key);
        cargoTypes = String.valueOf(PluginCargoConfiguration.CARGO_TYPE_NO_LIMIT.key);
        cargoWeights = String.valueOf(PluginCargoConfiguration.CARGO_WEIGHT_NO_LIMIT.key);
        cargoVolumes = String.valueOf(PluginCargoConfiguration.CARGO_VOLUME_NO_LIMIT.key);
        refreshView();
    }

    public void setHint(GuideBlock guideBlock) {
        // Each call adds another guide view to the hint container without removing earlier ones;
        // hideHint removes all of them.
        GuideHolder guideHolder = new GuideHolder(rlContainer);
        guideHolder.setData(guideBlock);
        rlContainer.addView(guideHolder.getView());
        rlContainer.setVisibility(VISIBLE);
    }

    public void hideHint() {
        rlContainer.removeAllViews();
        rlContainer.setVisibility(GONE);
    }

    public void setIgnoreLcl(boolean ignoreLcl) {
        this.ignoreLcl = ignoreLcl;
    }
}
