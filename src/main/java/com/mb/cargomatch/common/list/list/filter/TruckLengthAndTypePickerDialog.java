/*
 * An activity that shows a truck length and type picker, configured from the extras of the Intent
 * that launched it, and hands the user's choice back as an activity result. Callers build the
 * launch Intent with the nested Builder or the two buildIntent helpers, which write extras under
 * the same keys that onCreate reads. onCreate copies every extra into a field, then initView
 * pushes those fields into the NewTruckLengthAndTypePicker view and registers an OnPickListener.
 * That listener is the only place that calls setResult: it packs each enabled section into a fresh
 * Intent and finishes with RESULT_OK.
 */
package com.mb.cargomatch.common.list.list.filter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mb.cargomatch.R;
import com.mb.cargomatch.old.datasource.PluginCargoConfiguration;
import com.lorvonix.biz.host.api.cargo.TruckLengthOpt;
import com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;

import java.util.ArrayList;
import com.lorvonix.biz.cargomatch.common.list.list.filter.PickResult;
import com.lorvonix.biz.cargomatch.common.list.list.filter.NewTruckLengthAndTypePicker;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLengthAndTypePicker;

public class TruckLengthAndTypePickerDialog extends YmmCompatActivity {

    public static final int REQUEST_CODE = 1000;

    public static final String EXTRA_TITLE = "extra_title";

    /**
     * Several of these keys work in both directions: EXTRA_TRUCK_LENGTH, EXTRA_TRUCK_TYPE,
     * EXTRA_LCL, EXTRA_CARGO_TAG, EXTRA_LOADING_TIME, EXTRA_CARGO_WEIGHT and EXTRA_CARGO_TYPE
     * carry the initial values in and the picked values back out.
     */
    public static final String EXTRA_TRUCK_LENGTH = "extra_truck_length";
    public static final String EXTRA_TRUCK_TYPE = "extra_truck_type";
    public static final String EXTRA_TRUCK_LENGTH_REQUIRED = "extra_truck_length_required";
    public static final String EXTRA_TRUCK_TYPE_REQUIRED = "extra_truck_type_required";
    /**
     * When absent, each choice mode defaults to 1 in onCreate. A value of -1 makes initView leave
     * the picker's own choice mode untouched.
     */
    public static final String EXTRA_TRUCK_LENGTH_CHOICE_MODE = "extra_truck_length_choice_mode";
    public static final String EXTRA_TRUCK_TYPE_CHOICE_MODE = "extra_truck_type_choice_mode";
    /**
     * Each max count defaults to 0, and only values above 0 are forwarded to the picker.
     */
    public static final String EXTRA_TRUCK_LENGTH_MAX_COUNT = "extra_truck_length_max_count";
    public static final String EXTRA_TRUCK_TYPE_MAX_COUNT = "extra_truck_type_max_count";
    public static final String EXTRA_TRUCK_LENGTH_SUPPORT_RANGE_FILTER = "extra_truck_length_support_range_filter";
    public static final String EXTRA_FILTER_LCL = "extra_filter_lcl";
    public static final String EXTRA_LCL = "extra_lcl";
    public static final String EXTRA_FILTER_CARGO_TAG = "extra_filter_cargo_tag";
    public static final String EXTRA_CARGO_TAG = "extra_cargo_tag";
    public static final String EXTRA_TRUCK_LENGTH_EDITABLE = "extra_truck_length_editable";
    /**
     * Each EXTRA_FILTER_* flag both switches the matching picker section on and decides whether
     * that section is written into the result Intent. Truck length and truck type default to on;
     * the other flags default to off.
     */
    public static final String EXTRA_FILTER_TRUCK_LENGTH = "extra_filter_truck_length";
    public static final String EXTRA_FILTER_TRUCK_TYPE = "extra_filter_truck_type";
    public static final String EXTRA_FILTER_LOADING_TIME = "extra_filter_loading_time";
    public static final String EXTRA_LOADING_TIME = "extra_loading_time";

    public static final String EXTRA_FILTER_CARGO_WEIGHT = "extra_filter_cargo_weight";
    public static final String EXTRA_CARGO_WEIGHT = "extra_cargo_weight";

    public static final String EXTRA_FILTER_CARGO_TYPE = "extra_filter_cargo_type";
    public static final String EXTRA_CARGO_TYPE = "extra_cargo_type";

    // 货车长度首选项
    public static final String EXTRA_TRUCK_LENGTH_FIRST_ITEM = "extra_truck_length_first_item";

    /**
     * Cancel and confirm views from this activity's own layout. They are bound in initView.
     */
    private TextView mTvCancle, mTvConfirm;
    private NewTruckLengthAndTypePicker mTruckLengthAndTypePicker;

    /**
     * Shorthand for a launch Intent that carries only the initial truck lengths and truck types.
     * Every other option keeps its onCreate default.
     */
    public static Intent buildIntent(Context context, ArrayList<TruckLengthOpt> lengthOpts,
                                     ArrayList<Integer> truckTypeOpts) {
        return new Builder(context)
                .withTruckLength(lengthOpts)
                .withTruckType(truckTypeOpts)
                .build();
    }

    /**
     * Same as the two-list form, plus the two required flags that initView forwards to the picker.
     */
    public static Intent buildIntent(Context context, ArrayList<TruckLengthOpt> truckLength,
                                     ArrayList<Integer> truckTypes,
                                     boolean truckLengthRequired,
                                     boolean truckTypeRequired) {
        return new Builder(context)
                .withTruckLength(truckLength)
                .withTruckType(truckTypes)
                .setTruckLengthRequired(truckLengthRequired)
                .setTruckTypeRequired(truckTypeRequired)
                .build();
    }

    /**
     * These fields mirror the launch extras. They are filled once in onCreate, then read by
     * initView and again later by the pick callback, which uses the filter flags and isFromHost.
     */
    private ArrayList<TruckLengthOpt> truckLengths;
    private ArrayList<Integer> truckTypes;
    private boolean isTruckLengthRequired, isTruckTypeRequired;
    private int truckLengthChoiceMode, maxTruckLengthCount;
    private int truckTypeChoiceMode, maxTruckTypeCount;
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

    private String title;
    private boolean isFromHost = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_truck_lenght_type_picker);
        truckLengths = getIntent().getParcelableArrayListExtra(EXTRA_TRUCK_LENGTH);
        // This cast is unchecked and yields null when the extra is absent. initView skips null or
        // empty lists through CollectionUtil.isNotEmpty.
        truckTypes = (ArrayList<Integer>) getIntent().getSerializableExtra(EXTRA_TRUCK_TYPE);
        isTruckLengthRequired = getIntent().getBooleanExtra(EXTRA_TRUCK_LENGTH_REQUIRED, false);
        isTruckTypeRequired = getIntent().getBooleanExtra(EXTRA_TRUCK_TYPE_REQUIRED, false);
        truckLengthChoiceMode = getIntent().getIntExtra(EXTRA_TRUCK_LENGTH_CHOICE_MODE, 1);
        truckTypeChoiceMode = getIntent().getIntExtra(EXTRA_TRUCK_TYPE_CHOICE_MODE, 1);
        maxTruckLengthCount = getIntent().getIntExtra(EXTRA_TRUCK_LENGTH_MAX_COUNT, 0);
        maxTruckTypeCount = getIntent().getIntExtra(EXTRA_TRUCK_TYPE_MAX_COUNT, 0);
        truckLengthSupportRangeFilter = getIntent().getBooleanExtra(EXTRA_TRUCK_LENGTH_SUPPORT_RANGE_FILTER, false);
        filterLcl = getIntent().getBooleanExtra(EXTRA_FILTER_LCL, false);
        // The default is the key of the no-limit use style, unboxed from an Integer cast. It
        // applies whenever the caller never called setLcl.
        mLcl = getIntent().getIntExtra(EXTRA_LCL, (Integer) PluginCargoConfiguration.TRUCK_USE_STYLE_NO_LIMIT.key);
        filterCargoTag = getIntent().getBooleanExtra(EXTRA_FILTER_CARGO_TAG, false);
        mCargoTags = getIntent().getStringExtra(EXTRA_CARGO_TAG);
        // Editable defaults to true, so truck length stays editable unless the caller explicitly
        // passes false.
        isTruckLengthEditable = getIntent().getBooleanExtra(EXTRA_TRUCK_LENGTH_EDITABLE, true);
        filterTruckLength = getIntent().getBooleanExtra(EXTRA_FILTER_TRUCK_LENGTH, true);
        filterTruckType = getIntent().getBooleanExtra(EXTRA_FILTER_TRUCK_TYPE, true);
        filterLoadingTime = getIntent().getBooleanExtra(EXTRA_FILTER_LOADING_TIME, false);
        mLoadingTime = getIntent().getStringExtra(EXTRA_LOADING_TIME);
        filterCargoType = getIntent().getBooleanExtra(EXTRA_FILTER_CARGO_TYPE, false);
        mCargoTypes = getIntent().getStringExtra(EXTRA_CARGO_TYPE);
        filterCargoWeight = getIntent().getBooleanExtra(EXTRA_FILTER_CARGO_WEIGHT, false);
        mCargoWeight = getIntent().getStringExtra(EXTRA_CARGO_WEIGHT);
        // This literal key has no constant and no Builder setter. When it is true, the result
        // reports only the first picked length value instead of the whole length list.
        isFromHost = getIntent().getBooleanExtra("FROM_HOST", false);

        // Must run after all extras are read, because it copies the fields into the picker.
        initView();
    }

    private void initView() {
        // Cancel finishes without calling setResult, so the caller gets Android's default
        // RESULT_CANCELED with no data. The tap is still logged, because finish only schedules the
        // close.
        mTvCancle = findViewById(R.id.tv_cancle);
        mTvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                // The result Intent is not built here. setResult happens only in the
                // OnPickListener registered in initView.
                mTruckLengthAndTypePicker.returnResult();

                YmmLogger.commonLog()
                        .page("add_subscribe")
                        .elementId("ok_button")
                        .tap()
                        .enqueue();
            }
        });
        // The picker comes from the layout and is fully configured before any user interaction
        // reaches it.
        mTruckLengthAndTypePicker = findViewById(R.id.truckLengthAndTypePicker);
        mTruckLengthAndTypePicker.setPageName("add_subscribe");
        mTruckLengthAndTypePicker.setTruckLengthRequired(isTruckLengthRequired);
        mTruckLengthAndTypePicker.setTruckTypeRequired(isTruckTypeRequired);
        // On the HCB app, range filtering is forced off and any non -1 choice mode is forced to 1,
        // overriding whatever the caller passed.
        if (AppClientUtil.isHCBApp()) {
            truckLengthSupportRangeFilter = false;
        }
        mTruckLengthAndTypePicker.setTruckLengthSupportRangeFilter(truckLengthSupportRangeFilter);
        // The HCB override sits inside this branch. So a caller passing -1 still keeps the
        // picker's default choice mode, even on that app.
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
        // Null or empty initial lists are not passed on, so the picker keeps its own initial
        // selection.
        if (CollectionUtil.isNotEmpty(truckTypes)) {
            mTruckLengthAndTypePicker.setTruckType(truckTypes);
        }
        if (CollectionUtil.isNotEmpty(truckLengths)) {
            mTruckLengthAndTypePicker.setTruckLength(truckLengths);
        }
        // The remaining values are pushed unconditionally. The string extras may be null here when
        // the caller never set them.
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
        // Builds the result from the PickResult. Each section is added only when its filter flag
        // was on, so the caller must read only the keys it enabled.
        mTruckLengthAndTypePicker.setOnPickListener(new TruckLengthAndTypePicker.OnPickListener() {
            @Override
            public void onPick(PickResult pickResult) {
                Intent intent = new Intent();

                if (filterTruckLength) {
                    ArrayList<TruckLengthOpt> lengthOpts = new ArrayList<>();
                    // Each picked entry is a pair, and only its first element, the TruckLengthOpt,
                    // is kept.
                    for (int i = 0; i < pickResult.getTruckLengths().size(); i++) {
                        TruckLengthOpt lengthOpt = pickResult.getTruckLengths().get(i).first;
                        lengthOpts.add(lengthOpt);
                    }
                    // Host callers get just the first pick, and only if it is a
                    // TruckLengthOptValue. For example, picks [value 4.2, interval] give
                    // EXTRA_TRUCK_LENGTH_FIRST_ITEM = 4.2, while an interval first or an empty
                    // list adds no length extra at all.
                    if (isFromHost) {
                        if (lengthOpts.size() > 0 && lengthOpts.get(0) instanceof TruckLengthOptValue) {
                            intent.putExtra(EXTRA_TRUCK_LENGTH_FIRST_ITEM, ((TruckLengthOptValue) lengthOpts.get(0)).getValue());
                        }
                    } else {
                        // Non-host callers receive the full list as a parcelable ArrayList under
                        // the same key they used for input.
                        intent.putParcelableArrayListExtra(EXTRA_TRUCK_LENGTH, lengthOpts);
                    }
                }

                if (filterTruckType) {
                    ArrayList<Integer> truckTypes = new ArrayList<>();
                    for (int i = 0; i < pickResult.getTruckTypes().size(); i++) {
                        Integer truckType = pickResult.getTruckTypes().get(i).first;
                        truckTypes.add(truckType);
                    }
                    // Written as a Serializable ArrayList, matching how onCreate reads
                    // EXTRA_TRUCK_TYPE with getSerializableExtra.
                    intent.putExtra(EXTRA_TRUCK_TYPE, truckTypes);
                }

                if (filterLoadingTime) {
                    intent.putExtra(EXTRA_LOADING_TIME, pickResult.getLoadingTime());
                }

                if(filterCargoWeight){
                    intent.putExtra(EXTRA_CARGO_WEIGHT, pickResult.getCargoWeight());
                }

                if (filterLcl) {
                    intent.putExtra(EXTRA_LCL, pickResult.getLcl());
                }

                if (filterCargoTag) {
                    intent.putExtra(EXTRA_CARGO_TAG, pickResult.getCargoTags());
                }

                if(filterCargoType){
                    intent.putExtra(EXTRA_CARGO_TYPE, pickResult.getCargoTypes());
                }

                // RESULT_OK is set just before finish, so the caller receives this Intent in its
                // result callback.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mTruckLengthAndTypePicker.setBottomVisible(false);
    }

    /**
     * Collects extras into one Intent that targets this activity. build returns that same
     * instance, so calling more setters after build still changes it, and a repeated setter
     * overwrites the earlier value under its key.
     */
    public static class Builder {
        Intent intent;

        public Builder(Context context) {
            intent = new Intent(context, TruckLengthAndTypePickerDialog.class);
        }

        public Builder title(CharSequence text) {
            intent.putExtra(EXTRA_TITLE, text);
            return this;
        }

        public Builder withTruckLength(ArrayList<TruckLengthOpt> truckLengths) {
            intent.putExtra(EXTRA_TRUCK_LENGTH, truckLengths);
            return this;
        }

        /**
         * Wraps a single length into a one-element list of TruckLengthOptValue, stored under the
         * same key as the list form.
         */
        public Builder withTruckLength(float truckLength) {
            ArrayList<TruckLengthOpt> truckLengths = new ArrayList<>();
            truckLengths.add(new TruckLengthOptValue(truckLength));
            intent.putExtra(EXTRA_TRUCK_LENGTH, truckLengths);
            return this;
        }

        public Builder withTruckType(ArrayList<Integer> truckTypes) {
            intent.putExtra(EXTRA_TRUCK_TYPE, truckTypes);
            return this;
        }

        /**
         * Wraps a single type into a one-element list, so onCreate reads it the same way as the
         * list form.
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

        /**
         * The show* methods set the EXTRA_FILTER_* flags. Each flag controls both whether the
         * picker shows that section and whether the result carries its value.
         */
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

        /**
         * Passing false here overrides the true default that onCreate applies.
         */
        public Builder setTruckLengthEditable(boolean truckLengthEditable) {
            intent.putExtra(EXTRA_TRUCK_LENGTH_EDITABLE, truckLengthEditable);
            return this;
        }

        public Builder showTruckLength(boolean filterTruckLength) {
            intent.putExtra(EXTRA_FILTER_TRUCK_LENGTH, filterTruckLength);
            return this;
        }

        public Builder showTruckType(boolean filterTruckType) {
            intent.putExtra(EXTRA_FILTER_TRUCK_TYPE, filterTruckType);
            return this;
        }

        public Builder showLoadingTime(boolean filterLoadingTime) {
            intent.putExtra(EXTRA_FILTER_LOADING_TIME, filterLoadingTime);
            return this;
        }

        public Builder withLoadingTime(String loadingTime) {
            intent.putExtra(EXTRA_LOADING_TIME, loadingTime);
            return this;
        }

        public Builder showCargoWeight(boolean filterCargoWeight){
            intent.putExtra(EXTRA_FILTER_CARGO_WEIGHT, filterCargoWeight);
            return this;
        }

        public Builder withCargoWeight(String cargoWeight){
            intent.putExtra(EXTRA_CARGO_WEIGHT, cargoWeight);
            return this;
        }

        public Builder showCargoType(boolean filterCargoType){
            intent.putExtra(EXTRA_FILTER_CARGO_TYPE, filterCargoType);
            return this;
        }

        public Builder withCargoType(String cargoTypes){
            intent.putExtra(EXTRA_CARGO_TYPE, cargoTypes);
            return this;
        }

        public Intent build() {
            return intent;
        }
    }
}
