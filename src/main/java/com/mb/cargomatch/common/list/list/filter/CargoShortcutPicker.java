/*
 * Shows the filter choices now in effect as a row of removable chips: cargo tags, loading mode,
 * loading time, truck length, truck type, cargo type, weight, volume and property. The host pushes
 * state in through the single-field change methods or pickResultChanged. Each of those stores the
 * value and calls refreshView, which throws away every chip and builds them all again, then hides
 * the whole view when no chip was made. A chip's delete button does not edit the local fields; it
 * writes that field's no-limit value into the TruckLengthAndTypePickerHelper and fires the
 * helper's callback. The row itself changes only when a change method or clear runs again.
 * setPicker must be called before any chip is built or the clear button is tapped, since mPicker
 * is used without a null check.
 */
package com.mb.cargomatch.common.list.list.filter;

import static com.mb.cargomatch.common.utils.TruckConfiguration.TRUCK_TYPE_NO_LIMIT;
import static com.mb.cargomatch.old.datasource.PluginCargoConfiguration.CARGO_PROPERTY_NO_LIMIT;
import static com.mb.cargomatch.old.datasource.PluginCargoConfiguration.CARGO_TAG_NO_LIMIT;
import static com.mb.cargomatch.old.datasource.PluginCargoConfiguration.CARGO_TYPE_NO_LIMIT;
import static com.mb.cargomatch.old.datasource.PluginCargoConfiguration.CARGO_VOLUME_NO_LIMIT;
import static com.mb.cargomatch.old.datasource.PluginCargoConfiguration.CARGO_WEIGHT_NO_LIMIT;
import static com.mb.cargomatch.old.datasource.PluginCargoConfiguration.LOADING_TIME_NO_LIMIT;
import static com.mb.cargomatch.old.datasource.PluginCargoConfiguration.TRUCK_USE_STYLE_NO_LIMIT;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mb.cargomatch.R;
import com.mb.cargomatch.biz.search.subscribe.impl.holder.GuideHolder;
import com.lorvonix.biz.cargomatch.common.list.list.model.GuideBlock;
import com.lorvonix.biz.host.api.cargo.TruckLengthOpt;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.lorvonix.biz.cargomatch.common.list.list.filter.PickResult;

public class CargoShortcutPicker extends RelativeLayout {

    /**
     * Holds the guide hint, apart from the chip row. setHint fills it and hideHint empties it.
     */
    private RelativeLayout rlContainer;
    /**
     * Holds the chips. refreshView empties and refills it on every change, so its child count is
     * exactly the number of active selections shown.
     */
    private LinearLayout mContainer;
    private LayoutInflater mInflater;
    private View mClearBtn;

    /**
     * Pairs of length option and label text. The change methods copy the elements into this list
     * rather than keeping the caller's list, so later edits to the caller's list do not show here.
     */
    private List<Pair<TruckLengthOpt, String>> truckLengths = new ArrayList<>();
    private List<Pair<Integer, String>> truckTypes = new ArrayList<>();
    private String loadingTimes;
    /**
     * Starts at the no-limit key, so no loading-mode chip shows until a real value arrives.
     */
    private int mLcl = (int) TRUCK_USE_STYLE_NO_LIMIT.key;
    /**
     * The string fields below start as null. The refresh methods treat null, empty and the string
     * form of the matching no-limit key all the same way: no chip.
     */
    private String cargoTags;
    private String cargoTypes;
    private String cargoWeights;
    private String cargoVolumes;
    private String cargoProperty;
    private String pageName;

    /**
     * Null until setPicker is called. Every delete listener, the clear button and refreshCargoTags
     * dereference it.
     */
    private TruckLengthAndTypePickerHelper mPicker;
    /**
     * When true, the loading-mode chip is never built, and the clear button tells the helper to
     * leave the loading mode alone.
     */
    private boolean ignoreLcl = false;

    public CargoShortcutPicker(Context context) {
        this(context, null);
    }

    public CargoShortcutPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so init runs exactly once whichever one the layout
     * inflater or code uses.
     */
    public CargoShortcutPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mInflater = LayoutInflater.from(getContext());
        // Passing this as root attaches the layout's views straight under this RelativeLayout,
        // which is why findViewById on this finds them next.
        mInflater.inflate(R.layout.view_find_goods_shortcut_picker, this);

        mClearBtn = findViewById(R.id.clear_btn);
        mContainer = findViewById(R.id.container);
        // The order is: reset the helper's selection, reset local fields and redraw (which hides
        // the view), notify through the callback and the clear hook, then log the tap.
        mClearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> clearConfig = new HashMap<>();
                // The flag goes in as the string "true" and is left out entirely when false, so
                // the helper sees an empty map in the normal case.
                if (ignoreLcl) {
                    clearConfig.put("ignoreLcl", "true");
                }
                mPicker.clearSelected(clearConfig);
                // Resets the local fields right away, so the chips disappear without waiting for
                // the host to call a change method.
                clear();
                mPicker.triggerCallback(false);
                mPicker.triggerClear();
                YmmLogger.commonLog().page(pageName).elementId("freight_property_shortcut_picker_clear_btn").tap().enqueue();
            }
        });
        rlContainer = findViewById(R.id.rl_hint_container);
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setPicker(TruckLengthAndTypePickerHelper picker) {
        this.mPicker = picker;
    }

    /**
     * Each single-field change method replaces only its own field and then redraws every chip, not
     * just the one affected.
     */
    public void loadingTimeChanged(String newLoadingTime) {
        this.loadingTimes = newLoadingTime;
        refreshView();
    }

    public void cargoWeightChanged(String newCargoWeight) {
        this.cargoWeights = newCargoWeight;
        refreshView();
    }

    public void cargoVolumeChanged(String newCargoVolume) {
        this.cargoVolumes = newCargoVolume;
        refreshView();
    }

    /**
     * A null list is treated as an empty selection, which gives no truck-length chip.
     */
    public void truckLengthChanged(List<Pair<TruckLengthOpt, String>> newTruckLengths) {
        truckLengths.clear();
        if (newTruckLengths != null) {
            truckLengths.addAll(newTruckLengths);
        }
        refreshView();
    }

    public void truckTypeChanged(List<Pair<Integer, String>> newTruckTypes) {
        truckTypes.clear();
        if (newTruckTypes != null) {
            truckTypes.addAll(newTruckTypes);
        }
        refreshView();
    }

    public void cargoTagChanged(String newCargoTag) {
        this.cargoTags = newCargoTag;
        refreshView();
    }

    public void cargoTypeChanged(String newCargoType) {
        this.cargoTypes = newCargoType;
        refreshView();
    }

    public void lclChanged(int newLcl) {
        this.mLcl = newLcl;
        refreshView();
    }

    public void propertyChanged(String newProperty) {
        this.cargoProperty = newProperty;
        refreshView();
    }

    /**
     * Replaces every field at once with a single redraw. pickResult must not be null, but its list
     * getters may return null, and those become empty lists.
     */
    public void pickResultChanged(PickResult pickResult) {
        truckLengths.clear();
        if (pickResult.getTruckLengths() != null) {
            truckLengths.addAll(pickResult.getTruckLengths());
        }
        truckTypes.clear();
        if (pickResult.getTruckTypes() != null) {
            truckTypes.addAll(pickResult.getTruckTypes());
        }
        loadingTimes = pickResult.getLoadingTime();
        mLcl = pickResult.getLcl();
        cargoTypes = pickResult.getCargoTypes();
        cargoTags = pickResult.getCargoTags();
        cargoWeights = pickResult.getCargoWeight();
        cargoVolumes = pickResult.getCargoVolume();
        cargoProperty = pickResult.getCargoProperty();
        refreshView();
    }

    /**
     * Chips are added in the call order below, so that order is the order they appear in the
     * container.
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
        refreshCargoProperty();
        // An empty row collapses the whole view, including the hint area and the clear button.
        if (mContainer.getChildCount() == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    private void refreshCargoTags() {
        // Unlike the other fields, tags make one chip per tag. getCargoTagInfo turns the stored
        // string into (id, label) pairs.
        if (!TextUtils.isEmpty(cargoTags) && !String.valueOf(CARGO_TAG_NO_LIMIT.key).equals(cargoTags)) {
            final List<Pair<Integer, String>> cargoTagInfo = mPicker.getCargoTagInfo(cargoTags);
            for (int i = 0; i < cargoTagInfo.size(); i++) {
                View cargoTagView = mInflater.inflate(R.layout.item_cargo_shortcut_picker, mContainer, false);
                TextView cargoTagText = cargoTagView.findViewById(R.id.tv_selected_options);
                View cargoTagDeleteBtn = cargoTagView.findViewById(R.id.btn_delete);
                final Pair<Integer, String> cargoTagPair = cargoTagInfo.get(i);
                cargoTagText.setText(cargoTagPair.second);
                cargoTagDeleteBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rebuild the tag list without the removed tag
                        StringBuilder newTags = new StringBuilder();
                        // Joins the ids of every other tag with commas. For example, ids 3, 5 and
                        // 8 with chip 5 removed give "3,8". Removing the only tag gives an empty
                        // string. Integer.equals compares by value, and any entries sharing the
                        // removed id are all dropped.
                        for (int i = 0; i < cargoTagInfo.size(); i++) {
                            if (!cargoTagInfo.get(i).first.equals(cargoTagPair.first)) {
                                if (!TextUtils.isEmpty(newTags)) {
                                    newTags.append(",");
                                }
                                newTags.append(cargoTagInfo.get(i).first);
                            }
                        }
                        // cargoTags here is not changed. The chip stays until cargoTagChanged or
                        // pickResultChanged brings the new value back.
                        mPicker.setCargoTags(newTags.toString());
                        mPicker.triggerCallback();
                        YmmLogger.commonLog().page(pageName).elementId("freight_property_shortcut_picker_tag_delete_btn").tap().enqueue();
                    }
                });

                mContainer.addView(cargoTagView);
            }
        }
    }

    private void refreshLcl() {
        // The loading mode shows only when it is not being ignored and differs from the no-limit
        // key.
        if (!ignoreLcl && mLcl != (int) TRUCK_USE_STYLE_NO_LIMIT.key) {
            View lclView = mInflater.inflate(R.layout.item_cargo_shortcut_picker, mContainer, false);
            TextView lclText = lclView.findViewById(R.id.tv_selected_options);
            View lclDeleteBtn = lclView.findViewById(R.id.btn_delete);
            lclText.setText(TruckLengthAndTypeUtils.getTruckLoadingModeTextForShortcut(mLcl));
            lclDeleteBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Like the clear button, this delete calls triggerCallback(false); the other
                    // chips use the no-argument form.
                    mPicker.setLcl((int) TRUCK_USE_STYLE_NO_LIMIT.key);
                    mPicker.triggerCallback(false);
                    YmmLogger.commonLog().page(pageName).elementId("freight_property_shortcut_picker_tag_delete_btn").tap().enqueue();
                }
            });

            mContainer.addView(lclView);
        }
    }


    private void refreshLoadingTime() {
        // Skipped when empty or equal to the loading-time no-limit value. The label comes from the
        // utility formatter rather than the raw string.
        if (!TextUtils.isEmpty(loadingTimes) && !String.valueOf(LOADING_TIME_NO_LIMIT.key).equals(loadingTimes)) {
            View loadingTimeView = mInflater.inflate(R.layout.item_cargo_shortcut_picker, mContainer, false);
            TextView loadingTimeText = loadingTimeView.findViewById(R.id.tv_selected_options);
            View loadingTimeDeleteBtn = loadingTimeView.findViewById(R.id.btn_delete);
            loadingTimeText.setText(TruckLengthAndTypeUtils.getLoadingTimeForShortcut(loadingTimes));
            loadingTimeDeleteBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPicker.setLoadingTime(String.valueOf(LOADING_TIME_NO_LIMIT.key));
                    mPicker.triggerCallback();
                    YmmLogger.commonLog().page(pageName).elementId("freight_property_shortcut_picker_tag_delete_btn").tap().enqueue();
                }
            });

            mContainer.addView(loadingTimeView);
        }
    }

    private void refreshCargoWeight() {
        // Same rule as loading time, against the weight no-limit value.
        if (!TextUtils.isEmpty(cargoWeights) && !String.valueOf(CARGO_WEIGHT_NO_LIMIT.key).equals(cargoWeights)) {
            View cargoWeightView = mInflater.inflate(R.layout.item_cargo_shortcut_picker, mContainer, false);
            TextView cargoWeightText = cargoWeightView.findViewById(R.id.tv_selected_options);
            View cargoWeightDeleteBtn = cargoWeightView.findViewById(R.id.btn_delete);
            cargoWeightText.setText(TruckLengthAndTypeUtils.getCargoWeightForShortcut(cargoWeights));
            cargoWeightDeleteBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPicker.setCargoWeight(String.valueOf(CARGO_WEIGHT_NO_LIMIT.key));
                    mPicker.triggerCallback();
                    YmmLogger.commonLog().page(pageName).elementId("freight_property_shortcut_picker_tag_delete_btn").tap().enqueue();
                }
            });

            mContainer.addView(cargoWeightView);
        }
    }


    private void refreshCargoVolume() {
        // Same rule, against the volume no-limit value.
        if (!TextUtils.isEmpty(cargoVolumes) && !String.valueOf(CARGO_VOLUME_NO_LIMIT.key).equals(cargoVolumes)) {
            View cargoVolumeView = mInflater.inflate(R.layout.item_cargo_shortcut_picker, mContainer, false);
            TextView cargoVolumeText = cargoVolumeView.findViewById(R.id.tv_selected_options);
            View cargoVolumeDeleteBtn = cargoVolumeView.findViewById(R.id.btn_delete);
            cargoVolumeText.setText(TruckLengthAndTypeUtils.getCargoVolumeForShortcut(cargoVolumes));
            cargoVolumeDeleteBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPicker.setCargoVolume(String.valueOf(CARGO_VOLUME_NO_LIMIT.key));
                    mPicker.triggerCallback();
                    YmmLogger.commonLog().page(pageName).elementId("freight_property_shortcut_picker_tag_delete_btn").tap().enqueue();
                }
            });

            mContainer.addView(cargoVolumeView);
        }
    }

    private void refreshTruckLength() {
        // An empty list gives no chip. One entry gives a chip only if it differs from
        // TruckLengthOptValue(-1). Two or more always give a chip. All chosen lengths share one
        // chip.
        if (truckLengths.size() > 1 || (truckLengths.size() == 1 && !truckLengths.get(0).first.equals(new TruckLengthOptValue(-1)))) {
            View truckLengthView = mInflater.inflate(R.layout.item_cargo_shortcut_picker, mContainer, false);
            TextView truckLengthText = truckLengthView.findViewById(R.id.tv_selected_options);
            View truckLengthDeleteBtn = truckLengthView.findViewById(R.id.btn_delete);
            truckLengthText.setText(TruckLengthAndTypeUtils.getTruckLengthTextForShortcut(truckLengths));
            truckLengthDeleteBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deleting clears every selected length at once by setting -1, not only one
                    // entry.
                    mPicker.setTruckLength(-1);
                    mPicker.triggerCallback();
                    YmmLogger.commonLog().page(pageName).elementId("freight_property_shortcut_picker_tag_delete_btn").tap().enqueue();
                }
            });

            mContainer.addView(truckLengthView);
        }
    }


    private void refreshTruckType() {
        // Same rule as truck length: a lone entry equal to the truck-type no-limit key makes no
        // chip. All types share one chip, and deleting it resets them together.
        if (truckTypes.size() > 1 || (truckTypes.size() == 1 && !truckTypes.get(0).first.equals(TRUCK_TYPE_NO_LIMIT.key))) {
            View truckTypeView = mInflater.inflate(R.layout.item_cargo_shortcut_picker, mContainer, false);
            TextView truckTypeText = truckTypeView.findViewById(R.id.tv_selected_options);
            View truckTypeDeleteBtn = truckTypeView.findViewById(R.id.btn_delete);
            truckTypeText.setText(TruckLengthAndTypeUtils.getTruckTypeTextForShortcut(truckTypes));
            truckTypeDeleteBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPicker.setTruckType((int) TRUCK_TYPE_NO_LIMIT.key);
                    mPicker.triggerCallback();
                    YmmLogger.commonLog().page(pageName).elementId("freight_property_shortcut_picker_tag_delete_btn").tap().enqueue();
                }
            });

            mContainer.addView(truckTypeView);
        }
    }

    private void refreshCargoTypes() {
        // Cargo types is one combined string, so it shows as a single chip, unlike tags.
        if (!TextUtils.isEmpty(cargoTypes) && !String.valueOf(CARGO_TYPE_NO_LIMIT.key).equals(cargoTypes)) {
            View cargoTypeView = mInflater.inflate(R.layout.item_cargo_shortcut_picker, mContainer, false);
            TextView cargoTypeText = cargoTypeView.findViewById(R.id.tv_selected_options);
            View cargoTypeDeleteBtn = cargoTypeView.findViewById(R.id.btn_delete);
            cargoTypeText.setText(TruckLengthAndTypeUtils.getCargoTypeTextForShortcut(cargoTypes));
            cargoTypeDeleteBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPicker.setCargoTypes(String.valueOf(CARGO_TYPE_NO_LIMIT.key));
                    mPicker.triggerCallback();
                    YmmLogger.commonLog().page(pageName).elementId("freight_property_shortcut_picker_tag_delete_btn").tap().enqueue();
                }
            });

            mContainer.addView(cargoTypeView);
        }
    }

    private void refreshCargoProperty() {
        // Same rule as the other string fields, against the property no-limit value.
        if (!TextUtils.isEmpty(cargoProperty) && !String.valueOf(CARGO_PROPERTY_NO_LIMIT.key).equals(cargoProperty)) {
            View cargoPropertyView = mInflater.inflate(R.layout.item_cargo_shortcut_picker, mContainer, false);
            TextView cargoPropertyText = cargoPropertyView.findViewById(R.id.tv_selected_options);
            View cargoPropertyDeleteBtn = cargoPropertyView.findViewById(R.id.btn_delete);
            cargoPropertyText.setText(TruckLengthAndTypeUtils.getCargoPropertyForShortcut(cargoProperty));
            cargoPropertyDeleteBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPicker.setCargoProperty(String.valueOf(CARGO_PROPERTY_NO_LIMIT.key));
                    mPicker.triggerCallback();
                    YmmLogger.commonLog().page(pageName).elementId("freight_property_shortcut_picker_tag_delete_btn").tap().enqueue();
                }
            });

            mContainer.addView(cargoPropertyView);
        }
    }

    /**
     * Sets the no-limit string forms rather than null. Both count as unselected, so the row
     * empties either way. The helper's state is not touched here.
     */
    public void clear() {
        truckLengths.clear();
        truckTypes.clear();
        mLcl = (int) TRUCK_USE_STYLE_NO_LIMIT.key;
        loadingTimes = String.valueOf(LOADING_TIME_NO_LIMIT.key);
        cargoTags = String.valueOf(CARGO_TAG_NO_LIMIT.key);
        cargoTypes = String.valueOf(CARGO_TYPE_NO_LIMIT.key);
        cargoWeights = String.valueOf(CARGO_WEIGHT_NO_LIMIT.key);
        cargoVolumes = String.valueOf(CARGO_VOLUME_NO_LIMIT.key);
        cargoProperty = String.valueOf(CARGO_PROPERTY_NO_LIMIT.key);
        refreshView();
    }

    /**
     * Each call adds another guide view to rlContainer without removing earlier ones. hideHint
     * removes every view added.
     */
    public void setHint(GuideBlock guideBlock) {
        GuideHolder guideHolder = new GuideHolder(rlContainer);
        guideHolder.setData(guideBlock);
        rlContainer.addView(guideHolder.getView());
        rlContainer.setVisibility(View.VISIBLE);
    }

    public void hideHint() {
        rlContainer.removeAllViews();
        rlContainer.setVisibility(View.GONE);
    }

    /**
     * Does not redraw. The new value takes effect on the next refreshView and the next clear tap.
     */
    public void setIgnoreLcl(boolean ignoreLcl) {
        this.ignoreLcl = ignoreLcl;
    }
}
