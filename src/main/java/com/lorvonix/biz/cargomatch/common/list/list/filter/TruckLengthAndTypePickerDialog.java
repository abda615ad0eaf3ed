/*
 * A full-screen Android activity that lets the user choose truck lengths and truck types, and
 * optionally LCL, cargo tags, loading time, cargo type and cargo weight, then returns those
 * choices to the caller. A caller builds the launch Intent with the nested Builder or with
 * buildIntent and starts it for a result. onCreate copies every extra into fields and then calls
 * initView, which passes them to the embedded NewTruckLengthAndTypePicker. When the picker reports
 * a pick, the listener copies only the shown sections into a result Intent, sets RESULT_OK and
 * finishes.
 */
package com.lorvonix.biz.cargomatch.common.list.list.filter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.datasource.PluginCargoConfiguration;
import com.lorvonix.biz.host.api.cargo.TruckLengthOpt;
import com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;

import java.util.ArrayList;

public class TruckLengthAndTypePickerDialog extends YmmCompatActivity {
    public static final int REQUEST_CODE = 1000;
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_TRUCK_LENGTH = "extra_truck_length";
    public static final String EXTRA_TRUCK_LENGTH_FIRST_ITEM = "extra_truck_length_first_item";
    public static final String EXTRA_TRUCK_TYPE = "extra_truck_type";
    public static final String EXTRA_TRUCK_LENGTH_REQUIRED = "extra_truck_length_required";
    public static final String EXTRA_TRUCK_TYPE_REQUIRED = "extra_truck_type_required";
    public static final String EXTRA_TRUCK_LENGTH_CHOICE_MODE = "extra_truck_length_choice_mode";
    public static final String EXTRA_TRUCK_TYPE_CHOICE_MODE = "extra_truck_type_choice_mode";
    public static final String EXTRA_TRUCK_LENGTH_MAX_COUNT = "extra_truck_length_max_count";
    public static final String EXTRA_TRUCK_TYPE_MAX_COUNT = "extra_truck_type_max_count";
    public static final String EXTRA_TRUCK_LENGTH_SUPPORT_RANGE_FILTER = "extra_truck_length_support_range_filter";
    public static final String EXTRA_LCL = "extra_lcl";
    public static final String EXTRA_CARGO_TAG = "extra_cargo_tag";
    public static final String EXTRA_TRUCK_LENGTH_EDITABLE = "extra_truck_length_editable";
    public static final String EXTRA_LOADING_TIME = "extra_loading_time";
    public static final String EXTRA_CARGO_TYPE = "extra_cargo_type";
    public static final String EXTRA_CARGO_WEIGHT = "extra_cargo_weight";

    /**
     * These EXTRA_FILTER_* keys carry booleans that decide which sections the picker shows and
     * which results come back; the keys above carry the values themselves, in both directions.
     */
    public static final String EXTRA_FILTER_LCL = "extra_filter_lcl";
    public static final String EXTRA_FILTER_CARGO_TAG = "extra_filter_cargo_tag";
    public static final String EXTRA_FILTER_TRUCK_LENGTH = "extra_filter_truck_length";
    public static final String EXTRA_FILTER_TRUCK_TYPE = "extra_filter_truck_type";
    public static final String EXTRA_FILTER_LOADING_TIME = "extra_filter_loading_time";
    public static final String EXTRA_FILTER_CARGO_TYPE = "extra_filter_cargo_type";
    public static final String EXTRA_FILTER_CARGO_WEIGHT = "extra_filter_cargo_weight";

    private TextView mTvCancle;
    private TextView mTvConfirm;
    private NewTruckLengthAndTypePicker mTruckLengthAndTypePicker;
    private String title;
    private ArrayList<TruckLengthOpt> truckLengths;
    private ArrayList<Integer> truckTypes;
    private boolean isTruckLengthRequired;
    private boolean isTruckTypeRequired;
    private int truckLengthChoiceMode;
    private int truckTypeChoiceMode;
    private int maxTruckLengthCount;
    private int maxTruckTypeCount;
    private boolean truckLengthSupportRangeFilter;

    private boolean filterLcl;
    private int mLcl;
    private boolean filterCargoTag;
    private String mCargoTags;
    private boolean isTruckLengthEditable;

    private boolean filterTruckLength;
    private boolean filterTruckType;
    private boolean filterLoadingTime;
    private String mLoadingTime;
    private boolean filterCargoType;
    private String mCargoTypes;
    private boolean filterCargoWeight;
    private String mCargoWeight;

    /**
     * Read from the literal "FROM_HOST" extra, which has no constant and no Builder setter, so a
     * caller must put it on the Intent directly.
     */
    private boolean isFromHost = false;

    /**
     * Shortcut for a picker preselected with the given lengths and types; every other option keeps
     * the default that onCreate applies.
     */
    public static Intent buildIntent(Context context,
                                     ArrayList<TruckLengthOpt> truckLengths,
                                     ArrayList<Integer> truckType) {
        return new Builder(context)
                .withTruckLength(truckLengths)
                .withTruckType(truckType)
                .build();
    }

    /**
     * Same as the three-argument form, but also marks whether a length and a type must be chosen.
     */
    public static Intent buildIntent(Context context,
                                     ArrayList<TruckLengthOpt> truckLengths,
                                     ArrayList<Integer> truckType,
                                     boolean truckLengthRequired,
                                     boolean truckTypeRequired) {
        return new Builder(context)
                .withTruckLength(truckLengths)
                .withTruckType(truckType)
                .setTruckLengthRequired(truckLengthRequired)
                .setTruckTypeRequired(truckTypeRequired)
                .build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_truck_lenght_type_picker);

        truckLengths = getIntent().getParcelableArrayListExtra(EXTRA_TRUCK_LENGTH);
        // getSerializableExtra returns a Serializable, so the ArrayList<Integer> that the Builder
        // stores has to be cast back; this cast is unchecked.
        truckTypes = (ArrayList<Integer>) getIntent().getSerializableExtra(EXTRA_TRUCK_TYPE);
        isTruckLengthRequired = getIntent().getBooleanExtra(EXTRA_TRUCK_LENGTH_REQUIRED, false);
        isTruckTypeRequired = getIntent().getBooleanExtra(EXTRA_TRUCK_TYPE_REQUIRED, false);
        // Choice modes default to 1. A value of -1 makes initView skip the setter, so the picker
        // keeps its own mode.
        truckLengthChoiceMode = getIntent().getIntExtra(EXTRA_TRUCK_LENGTH_CHOICE_MODE, 1);
        truckTypeChoiceMode = getIntent().getIntExtra(EXTRA_TRUCK_TYPE_CHOICE_MODE, 1);
        // 0 means no limit was given; initView passes a count on only when it is greater than 0.
        maxTruckLengthCount = getIntent().getIntExtra(EXTRA_TRUCK_LENGTH_MAX_COUNT, 0);
        maxTruckTypeCount = getIntent().getIntExtra(EXTRA_TRUCK_TYPE_MAX_COUNT, 0);
        truckLengthSupportRangeFilter = getIntent().getBooleanExtra(EXTRA_TRUCK_LENGTH_SUPPORT_RANGE_FILTER, false);
        filterLcl = getIntent().getBooleanExtra(EXTRA_FILTER_LCL, false);
        // When no LCL value was passed, the key of TRUCK_USE_STYLE_NO_LIMIT is used, unboxed from
        // Integer to int.
        mLcl = getIntent().getIntExtra(EXTRA_LCL, (Integer) PluginCargoConfiguration.TRUCK_USE_STYLE_NO_LIMIT.key);
        filterCargoTag = getIntent().getBooleanExtra(EXTRA_FILTER_CARGO_TAG, false);
        mCargoTags = getIntent().getStringExtra(EXTRA_CARGO_TAG);
        isTruckLengthEditable = getIntent().getBooleanExtra(EXTRA_TRUCK_LENGTH_EDITABLE, true);

        // Only the length and type sections are shown unless the caller turns them off; every
        // other section is off by default.
        filterTruckLength = getIntent().getBooleanExtra(EXTRA_FILTER_TRUCK_LENGTH, true);
        filterTruckType = getIntent().getBooleanExtra(EXTRA_FILTER_TRUCK_TYPE, true);
        filterLoadingTime = getIntent().getBooleanExtra(EXTRA_FILTER_LOADING_TIME, false);
        mLoadingTime = getIntent().getStringExtra(EXTRA_LOADING_TIME);
        filterCargoType = getIntent().getBooleanExtra(EXTRA_FILTER_CARGO_TYPE, false);
        mCargoTypes = getIntent().getStringExtra(EXTRA_CARGO_TYPE);
        filterCargoWeight = getIntent().getBooleanExtra(EXTRA_FILTER_CARGO_WEIGHT, false);
        mCargoWeight = getIntent().getStringExtra(EXTRA_CARGO_WEIGHT);

        isFromHost = getIntent().getBooleanExtra("FROM_HOST", false);

        // Must run after setContentView, so findViewById can find the views, and after every field
        // has been read, because it passes the fields to the picker.
        initView();
    }

    private void initView() {
        mTvCancle = findViewById(R.id.tv_cancle);
        mTvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No setResult is called on cancel, so the caller receives RESULT_CANCELED with no
                // data. The tap is still logged, because finish does not end this method.
                finish();
                YmmLogger.commonLog()
                        .page("add_subscribe")
                        .elementId("cancel_button")
                        .tap()
                        .enqueue();
            }
        });

        mTvConfirm = findViewById(R.id.tv_confirm);
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm only asks the picker to produce its result. The caller sees data only
                // when the onPick listener below calls setResult.
                mTruckLengthAndTypePicker.returnResult();
                YmmLogger.commonLog()
                        .page("add_subscribe")
                        .elementId("ok_button")
                        .tap()
                        .enqueue();
            }
        });


        mTruckLengthAndTypePicker = findViewById(R.id.truckLengthAndTypePicker);
        // Uses the same page name as the tap logs on this screen.
        mTruckLengthAndTypePicker.setPageName("add_subscribe");
        mTruckLengthAndTypePicker.setTruckLengthRequired(isTruckLengthRequired);
        mTruckLengthAndTypePicker.setTruckTypeRequired(isTruckTypeRequired);

        // When AppClientUtil.isHCBApp() is true, range filtering is always turned off, whatever
        // the caller asked for.
        if (AppClientUtil.isHCBApp()) {
            truckLengthSupportRangeFilter = false;
        }
        mTruckLengthAndTypePicker.setTruckLengthSupportRangeFilter(truckLengthSupportRangeFilter);

        // The -1 check comes first, so even when isHCBApp() is true a -1 mode is never sent to the
        // picker. Any other value is forced to 1 in that app.
        if (truckLengthChoiceMode != -1) {
            if (AppClientUtil.isHCBApp()) {
                truckLengthChoiceMode = 1;
            }
            mTruckLengthAndTypePicker.setTruckLengthChoiceMode(truckLengthChoiceMode);
        }
        if (maxTruckLengthCount > 0) {
            mTruckLengthAndTypePicker.setMaxTruckLengthCount(maxTruckLengthCount);
        }
        if (truckTypeChoiceMode != -1) {
            if (AppClientUtil.isHCBApp()) {
                truckTypeChoiceMode = 1;
            }
            mTruckLengthAndTypePicker.setTruckTypeChoiceMode(truckTypeChoiceMode);
        }
        if (maxTruckTypeCount > 0) {
            mTruckLengthAndTypePicker.setMaxTruckTypeCount(maxTruckTypeCount);
        }
        // A null or empty list leaves the picker without a preselection instead of passing an
        // empty one.
        if (CollectionUtil.isNotEmpty(truckTypes)) {
            mTruckLengthAndTypePicker.setTruckType(truckTypes);
        }

        if (CollectionUtil.isNotEmpty(truckLengths)) {
            mTruckLengthAndTypePicker.setTruckLength(truckLengths);
        }

        // Each section flag is set next to its value. The values are passed even when the flag is
        // false, and the listener below returns them only for enabled sections.
        mTruckLengthAndTypePicker.setFilterCargoTag(filterCargoTag);
        mTruckLengthAndTypePicker.setCargoTags(mCargoTags);
        mTruckLengthAndTypePicker.setFilterLcl(filterLcl);
        mTruckLengthAndTypePicker.setLcl(mLcl);
        mTruckLengthAndTypePicker.setTruckLengthEditable(isTruckLengthEditable);

        mTruckLengthAndTypePicker.setFilterTruckLength(filterTruckLength);
        mTruckLengthAndTypePicker.setFilterTruckType(filterTruckType);
        mTruckLengthAndTypePicker.setFilterLoadingTime(filterLoadingTime);
        mTruckLengthAndTypePicker.setLoadingTime(mLoadingTime);
        mTruckLengthAndTypePicker.setFilterCargoType(filterCargoType);
        mTruckLengthAndTypePicker.setCargoTypes(mCargoTypes);
        mTruckLengthAndTypePicker.setFilterCargoWeight(filterCargoWeight);
        mTruckLengthAndTypePicker.setCargoWeight(mCargoWeight);

        // The result holds lists of Pair for lengths and types. Only each Pair's first element is
        // kept: a TruckLengthOpt for lengths and an Integer for types.
        mTruckLengthAndTypePicker.setOnPickListener(new TruckLengthAndTypePicker.OnPickListener() {
            @Override
            public void onPick(PickResult result) {
                Intent intent = new Intent();
                // Example: two picked lengths give a result list of two Pairs, which become a
                // two-element ArrayList of their first elements in the same order.
                if (filterTruckLength) {
                    ArrayList<TruckLengthOpt> truckLengthList = new ArrayList<>();
                    for (int i = 0; i < result.getTruckLengths().size(); i++) {
                        truckLengthList.add((TruckLengthOpt) ((Pair) result.getTruckLengths().get(i)).first);
                    }
                    // For a host caller, only the first length is returned, as its value, and only
                    // if it is a TruckLengthOptValue. An empty selection, or a first item of any
                    // other class, adds no length extra at all.
                    if (isFromHost) {
                        if (truckLengthList.size() > 0 && truckLengthList.get(0) instanceof TruckLengthOptValue)
                            intent.putExtra(EXTRA_TRUCK_LENGTH_FIRST_ITEM, ((TruckLengthOptValue) truckLengthList.get(0)).getValue());
                    } else {
                        intent.putParcelableArrayListExtra(EXTRA_TRUCK_LENGTH, truckLengthList);
                    }
                }

                // Picked types go back under the same EXTRA_TRUCK_TYPE key that carried them in,
                // so a caller can feed the result into its next launch.
                if (filterTruckType) {
                    ArrayList<Integer> truckTypeList = new ArrayList<>();
                    for (int i = 0; i < result.getTruckTypes().size(); i++) {
                        truckTypeList.add((Integer) ((Pair) result.getTruckTypes().get(i)).first);
                    }
                    intent.putExtra(EXTRA_TRUCK_TYPE, truckTypeList);
                }

                // Every other section is copied only when its flag is true. A hidden section
                // leaves its key missing, so the caller's getter falls back to its own default.
                if (filterLoadingTime) {
                    intent.putExtra(EXTRA_LOADING_TIME, result.getLoadingTime());
                }
                if (filterCargoWeight) {
                    intent.putExtra(EXTRA_CARGO_WEIGHT, result.getCargoWeight());
                }

                if (filterLcl) {
                    intent.putExtra(EXTRA_LCL, result.getLcl());
                }
                if (filterCargoTag) {
                    intent.putExtra(EXTRA_CARGO_TAG, result.getCargoTags());
                }
                if (filterCargoType) {
                    intent.putExtra(EXTRA_CARGO_TYPE, result.getCargoTypes());
                }

                // setResult must come before finish, or the caller would receive RESULT_CANCELED
                // instead.
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        // Hides the picker's bottom area; this screen gives the user cancel and confirm through
        // tv_cancle and tv_confirm.
        mTruckLengthAndTypePicker.setBottomVisible(false);
    }

    /**
     * Collects options straight into one explicit Intent for this activity. Each setter returns
     * the same Builder, so calls can be chained in any order, and a key set twice keeps its last
     * value.
     */
    public static class Builder {
        Intent intent;

        public Builder(Context context) {
            intent = new Intent(context, TruckLengthAndTypePickerDialog.class);
        }

        public Builder title(CharSequence title) {
            intent.putExtra(EXTRA_TITLE, title);
            return this;
        }

        public Builder withTruckLength(ArrayList<TruckLengthOpt> truckLengths) {
            intent.putExtra(EXTRA_TRUCK_LENGTH, truckLengths);
            return this;
        }

        /**
         * Wraps one length in a TruckLengthOptValue inside a one-element list, so the activity
         * reads it through the same list key as a full selection.
         */
        public Builder withTruckLength(float truckFirstLength) {
            ArrayList<TruckLengthOptValue> truckLengths = new ArrayList<>();
            truckLengths.add(new TruckLengthOptValue(truckFirstLength));
            intent.putExtra(EXTRA_TRUCK_LENGTH, truckLengths);
            return this;
        }

        public Builder withTruckType(ArrayList<Integer> truckType) {
            intent.putExtra(EXTRA_TRUCK_TYPE, truckType);
            return this;
        }

        /**
         * Puts a single type into a one-element list under the same key that the list overload
         * uses.
         */
        public Builder withTruckType(int truckType) {
            ArrayList<Integer> truckTypes = new ArrayList<>();
            truckTypes.add(truckType);
            intent.putExtra(EXTRA_TRUCK_TYPE, truckTypes);
            return this;
        }

        public Builder setTruckLengthRequired(boolean truckLengthRequired) {
            intent.putExtra(EXTRA_TRUCK_LENGTH_REQUIRED, truckLengthRequired);
            return this;
        }

        public Builder setTruckTypeRequired(boolean truckTypeRequired) {
            intent.putExtra(EXTRA_TRUCK_TYPE_REQUIRED, truckTypeRequired);
            return this;
        }

        /**
         * Pass -1 to leave the picker's own choice mode in place; if this is never called, the
         * activity uses 1.
         */
        public Builder setTruckLengthChoiceMode(int truckLengthChoiceMode) {
            intent.putExtra(EXTRA_TRUCK_LENGTH_CHOICE_MODE, truckLengthChoiceMode);
            return this;
        }

        public Builder setTruckTypeChoiceMode(int truckTypeChoiceMode) {
            intent.putExtra(EXTRA_TRUCK_TYPE_CHOICE_MODE, truckTypeChoiceMode);
            return this;
        }

        public Builder setMaxTruckLengthCount(int maxTruckLengthCount) {
            intent.putExtra(EXTRA_TRUCK_LENGTH_MAX_COUNT, maxTruckLengthCount);
            return this;
        }

        public Builder setMaxTruckTypeCount(int maxTruckTypeCount) {
            intent.putExtra(EXTRA_TRUCK_TYPE_MAX_COUNT, maxTruckTypeCount);
            return this;
        }

        public Builder setTruckLengthSupportRangeFilter(boolean truckLengthSupportRangeFilter) {
            intent.putExtra(EXTRA_TRUCK_LENGTH_SUPPORT_RANGE_FILTER, truckLengthSupportRangeFilter);
            return this;
        }

        public Builder showLcl(boolean filterLcl) {
            intent.putExtra(EXTRA_FILTER_LCL, filterLcl);
            return this;
        }

        public Builder setLcl(int lcl) {
            intent.putExtra(EXTRA_LCL, lcl);
            return this;
        }

        public Builder showCargoTag(boolean filterCargoTag) {
            intent.putExtra(EXTRA_FILTER_CARGO_TAG, filterCargoTag);
            return this;
        }

        public Builder setCargoTags(String cargoTags) {
            intent.putExtra(EXTRA_CARGO_TAG, cargoTags);
            return this;
        }

        public Builder setTruckLengthEditable(boolean isTruckLengthEditable) {
            intent.putExtra(EXTRA_TRUCK_LENGTH_EDITABLE, isTruckLengthEditable);
            return this;
        }

        public Builder showTruckLength(boolean show) {
            intent.putExtra(EXTRA_FILTER_TRUCK_LENGTH, show);
            return this;
        }

        public Builder showTruckType(boolean show) {
            intent.putExtra(EXTRA_FILTER_TRUCK_TYPE, show);
            return this;
        }

        public Builder showLoadingTime(boolean show) {
            intent.putExtra(EXTRA_FILTER_LOADING_TIME, show);
            return this;
        }

        public Builder withLoadingTime(String loadingTime) {
            intent.putExtra(EXTRA_LOADING_TIME, loadingTime);
            return this;
        }

        public Builder showCargoWeight(boolean show) {
            intent.putExtra(EXTRA_FILTER_CARGO_WEIGHT, show);
            return this;
        }

        public Builder withCargoWeight(String cargoWeight) {
            intent.putExtra(EXTRA_CARGO_WEIGHT, cargoWeight);
            return this;
        }

        public Builder showCargoType(boolean show) {
            intent.putExtra(EXTRA_FILTER_CARGO_TYPE, show);
            return this;
        }

        public Builder withCargoType(String cargoType) {
            intent.putExtra(EXTRA_CARGO_TYPE, cargoType);
            return this;
        }


        /**
         * Returns the Builder's own Intent rather than a copy, so any Builder call made after
         * build still changes it.
         */
        public Intent build() {
            return intent;
        }
    }
}
