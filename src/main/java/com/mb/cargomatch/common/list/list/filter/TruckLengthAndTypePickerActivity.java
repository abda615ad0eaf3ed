/*
 * Hosts a picker screen for truck length, truck type and optional loading time, cargo weight,
 * cargo type, cargo tag and lcl filters, configured entirely through Intent extras written by the
 * nested Builder or the buildIntent helpers. onCreate copies every extra into fields, then
 * initView pushes them into the TruckLengthAndTypePicker view and registers a listener. When the
 * user picks, the same filter flags decide which values go into the result Intent. The listener
 * also sends the first picked type and length as an event to a React Native container when
 * IRNService is available, then returns RESULT_OK and finishes.
 */
package com.mb.cargomatch.common.list.list.filter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mb.cargomatch.R;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.mb.cargomatch.old.datasource.PluginCargoConfiguration;
import com.lorvonix.biz.host.api.cargo.TruckLengthOpt;
import com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.rnservice.IRNService;
import com.lorvonix.lib.rnservice.event.ReactNativeEvent;

import java.util.ArrayList;

import org.json.JSONObject;
import com.lorvonix.biz.cargomatch.common.list.list.filter.PickResult;

public class TruckLengthAndTypePickerActivity extends YmmCompatActivity {

    /**
     * These keys are shared by three places: Builder writes them, onCreate reads them, and onPick
     * reuses the truck and value keys to return picked values, so renaming one changes both the
     * input and the output contract.
     */
    public static final String EXTRA_TITLE = "extra_title";

    public static final String EXTRA_TRUCK_LENGTH = "extra_truck_length";

    public static final String EXTRA_TRUCK_TYPE = "extra_truck_type";

    public static final String EXTRA_TRUCK_LENGTH_REQUIRED = "extra_truck_length_required";

    public static final String EXTRA_TRUCK_TYPE_REQUIRED = "extra_truck_type_required";

    public static final String EXTRA_TRUCK_LENGTH_EDITABLE = "extra_truck_length_editable";

    public static final String EXTRA_TRUCK_LENGTH_CHOICE_MODE = "extra_truck_length_choice_mode";

    public static final String EXTRA_TRUCK_TYPE_CHOICE_MODE = "extra_truck_type_choice_mode";

    public static final String EXTRA_TRUCK_LENGTH_MAX_COUNT = "extra_truck_length_max_count";

    public static final String EXTRA_TRUCK_TYPE_MAX_COUNT = "extra_truck_type_max_count";

    /**
     * Written only into the result, and only when the launching Intent carried FROM_HOST as true;
     * it then replaces the full EXTRA_TRUCK_LENGTH list.
     */
    public static final String EXTRA_TRUCK_LENGTH_FIRST_ITEM = "extra_truck_length_first_item";

    /**
     * Each EXTRA_FILTER_* flag pairs with a value key; the flag is handed to the picker and also
     * gates whether onPick writes the matching value into the result.
     */
    public static final String EXTRA_FILTER_TRUCK_LENGTH = "extra_filter_truck_length";

    public static final String EXTRA_FILTER_TRUCK_TYPE = "extra_filter_truck_type";

    public static final String EXTRA_FILTER_LOADING_TIME = "extra_filter_loading_time";

    public static final String EXTRA_LOADING_TIME = "extra_loading_time";

    public static final String EXTRA_FILTER_CARGO_TYPE = "extra_filter_cargo_type";

    public static final String EXTRA_CARGO_TYPE = "extra_cargo_type";

    public static final String EXTRA_FILTER_CARGO_WEIGHT = "extra_filter_cargo_weight";

    public static final String EXTRA_CARGO_WEIGHT = "extra_cargo_weight";

    public static final String EXTRA_TRUCK_LENGTH_SUPPORT_RANGE_FILTER = "extra_truck_length_support_range_filter";

    public static final String EXTRA_FILTER_LCL = "extra_filter_lcl";

    public static final String EXTRA_LCL = "extra_lcl";

    public static final String EXTRA_FILTER_CARGO_TAG = "extra_filter_cargo_tag";

    public static final String EXTRA_CARGO_TAG = "extra_cargo_tag";

    public static final int REQUEST_CODE = 1000;

    private String title;
    /**
     * Initial selections; null when the extra is absent, and initView then leaves the picker's own
     * default instead of passing an empty list.
     */
    private ArrayList<TruckLengthOpt> truckLengths;
    private ArrayList<Integer> truckTypes;
    private boolean isTruckLengthRequired;
    private boolean isTruckTypeRequired;
    /**
     * Both default to 1 when absent; a caller passing -1 makes initView skip setting the mode on
     * the picker at all.
     */
    private int truckLengthChoiceMode;
    private int truckTypeChoiceMode;
    /**
     * Default 0 means no limit is forwarded, because initView only passes counts greater than
     * zero.
     */
    private int maxTruckLengthCount;
    private int maxTruckTypeCount;
    private boolean truckLengthSupportRangeFilter;
    private boolean filterLcl;
    private int mLcl;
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
    private boolean filterCargoTag;

    private TruckLengthAndTypePicker mTruckLengthAndTypePicker;

    private CargoCommonTitleBar titleBar;
    /**
     * Read from the literal key FROM_HOST, which Builder has no setter for, so a caller must add
     * it to the Intent directly.
     */
    private boolean isFromHost = false;

    /**
     * Shortcut for a Builder with only the initial lengths and types; every other extra falls back
     * to the defaults read in onCreate.
     */
    public static Intent buildIntent(Context context, ArrayList<TruckLengthOpt> truckLength, ArrayList<Integer> truckType) {
        return new Builder(context)
                .withTruckLength(truckLength)
                .withTruckType(truckType)
                .build();
    }

    public static Intent buildIntent(Context context, ArrayList<TruckLengthOpt> truckLength, ArrayList<Integer> truckType, boolean isTruckLengthRequired, boolean isTruckTypeRequired) {
        return new Builder(context)
                .withTruckLength(truckLength)
                .withTruckType(truckType)
                .setTruckLengthRequired(isTruckLengthRequired)
                .setTruckTypeRequired(isTruckTypeRequired)
                .build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cargo_activity_truck_length_and_type_picker);

        this.title = getIntent().getStringExtra(EXTRA_TITLE);
        this.truckLengths = getIntent().getParcelableArrayListExtra(EXTRA_TRUCK_LENGTH);
        // Unchecked cast; the extra must have been stored as a serializable list of Integer, as
        // withTruckType does.
        this.truckTypes = (ArrayList<Integer>) getIntent().getSerializableExtra(EXTRA_TRUCK_TYPE);
        this.isTruckLengthRequired = getIntent().getBooleanExtra(EXTRA_TRUCK_LENGTH_REQUIRED, false);
        this.isTruckTypeRequired = getIntent().getBooleanExtra(EXTRA_TRUCK_TYPE_REQUIRED, false);
        this.truckLengthChoiceMode = getIntent().getIntExtra(EXTRA_TRUCK_LENGTH_CHOICE_MODE, 1);
        this.truckTypeChoiceMode = getIntent().getIntExtra(EXTRA_TRUCK_TYPE_CHOICE_MODE, 1);
        this.maxTruckLengthCount = getIntent().getIntExtra(EXTRA_TRUCK_LENGTH_MAX_COUNT, 0);
        this.maxTruckTypeCount = getIntent().getIntExtra(EXTRA_TRUCK_TYPE_MAX_COUNT, 0);
        this.truckLengthSupportRangeFilter = getIntent().getBooleanExtra(EXTRA_TRUCK_LENGTH_SUPPORT_RANGE_FILTER, false);
        // lcl
        this.filterLcl = getIntent().getBooleanExtra(EXTRA_FILTER_LCL, false);
        // Without an lcl extra the picker starts at the key of
        // PluginCargoConfiguration.TRUCK_USE_STYLE_NO_LIMIT, cast to Integer, so that key must
        // hold an Integer.
        this.mLcl = getIntent().getIntExtra(EXTRA_LCL, (Integer) PluginCargoConfiguration.TRUCK_USE_STYLE_NO_LIMIT.key);
        // cargotagtype
        this.filterCargoTag = getIntent().getBooleanExtra(EXTRA_FILTER_CARGO_TAG, false);
        this.mCargoTags = getIntent().getStringExtra(EXTRA_CARGO_TAG);
        // 车长默认可编辑
        this.isTruckLengthEditable = getIntent().getBooleanExtra(EXTRA_TRUCK_LENGTH_EDITABLE, true);
        // 车长、车型筛选默认开启
        this.filterTruckLength = getIntent().getBooleanExtra(EXTRA_FILTER_TRUCK_LENGTH, true);
        this.filterTruckType = getIntent().getBooleanExtra(EXTRA_FILTER_TRUCK_TYPE, true);
        this.filterLoadingTime = getIntent().getBooleanExtra(EXTRA_FILTER_LOADING_TIME, false);
        this.mLoadingTime = getIntent().getStringExtra(EXTRA_LOADING_TIME);
        this.filterCargoType = getIntent().getBooleanExtra(EXTRA_FILTER_CARGO_TYPE, false);
        this.mCargoTypes = getIntent().getStringExtra(EXTRA_CARGO_TYPE);
        this.filterCargoWeight = getIntent().getBooleanExtra(EXTRA_FILTER_CARGO_WEIGHT, false);
        this.mCargoWeight = getIntent().getStringExtra(EXTRA_CARGO_WEIGHT);
        isFromHost = getIntent().getBooleanExtra("FROM_HOST",false);
        // Called only after every field is read, because initView forwards the fields to the
        // picker and the listener reads them later.
        initView();
    }

    private void initView() {
        titleBar = (CargoCommonTitleBar) findViewById(R.id.title);
        // A null or empty title falls back to the string resource.
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        } else {
            titleBar.setTitle(getString(R.string.title_activity_truck_length_and_type));
        }
        titleBar.setLeftBack(this);

        mTruckLengthAndTypePicker = (TruckLengthAndTypePicker) findViewById(R.id.truckLengthAndTypePicker);
        // The picker gets a fixed page name whatever the caller is.
        mTruckLengthAndTypePicker.setPageName("add_subscribe");

        mTruckLengthAndTypePicker.setTruckLengthRequired(isTruckLengthRequired);
        mTruckLengthAndTypePicker.setTruckTypeRequired(isTruckTypeRequired);
        // When AppClientUtil.isHCBApp() returns true the caller's range-filter choice is
        // overridden to false before it reaches the picker.
        if (AppClientUtil.isHCBApp()) {
            truckLengthSupportRangeFilter = false;
        }
        mTruckLengthAndTypePicker.setTruckLengthSupportRangeFilter(truckLengthSupportRangeFilter);
        // A mode of -1 skips the call; any other value is forced to 1 under isHCBApp() and then
        // forwarded, so a caller's mode 2 still becomes 1 there.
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
        // Empty or null lists are not forwarded, so the picker keeps whatever selection it starts
        // with.
        if (CollectionUtil.isNotEmpty(truckTypes)) {
            mTruckLengthAndTypePicker.setTruckType(truckTypes);
        }
        if (CollectionUtil.isNotEmpty(truckLengths)) {
            mTruckLengthAndTypePicker.setTruckLength(truckLengths);
        }
        // These setters run unconditionally, so null strings from missing extras reach the picker
        // as null.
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
        // The picker calls this when the user confirms; it turns the PickResult into result
        // extras, which the caller reads in onActivityResult.
        mTruckLengthAndTypePicker.setOnPickListener(new TruckLengthAndTypePicker.OnPickListener() {
            @Override
            public void onPick(PickResult result) {
                Intent data = new Intent();
                // The result keeps only the first element of each length pair; the second element
                // is not returned.
                if (filterTruckLength) {
                    ArrayList<TruckLengthOpt> truckLengthOptArray = new ArrayList<>();
                    for (int i = 0; i < result.getTruckLengths().size(); i++) {
                        truckLengthOptArray.add(result.getTruckLengths().get(i).first);
                    }
                    // Host callers get only the first picked length's getValue(), and only when it
                    // is a TruckLengthOptValue; any other first element, or no pick, leaves the
                    // key out. Other callers get the whole list.
                    if(isFromHost) {
                        if (truckLengthOptArray.size() > 0) {
                            if (truckLengthOptArray.get(0) instanceof TruckLengthOptValue) {
                                data.putExtra(EXTRA_TRUCK_LENGTH_FIRST_ITEM, ((TruckLengthOptValue) truckLengthOptArray.get(0)).getValue());
                            }
                        }
                    }else {
                        data.putParcelableArrayListExtra(EXTRA_TRUCK_LENGTH, truckLengthOptArray);
                    }
                }
                // Types come back as a list of the first element of each pair, e.g. pairs (3,"a")
                // and (5,"b") give [3, 5].
                if (filterTruckType) {
                    ArrayList<Integer> truckTypeArray = new ArrayList<>();
                    for (int i = 0; i < result.getTruckTypes().size(); i++) {
                        truckTypeArray.add(result.getTruckTypes().get(i).first);
                    }
                    data.putExtra(EXTRA_TRUCK_TYPE, truckTypeArray);
                }
                // The remaining values are passed through as PickResult returns them, each only
                // when its filter flag was enabled at launch.
                if (filterLoadingTime) {
                    data.putExtra(EXTRA_LOADING_TIME, result.getLoadingTime());
                }
                if (filterCargoWeight) {
                    data.putExtra(EXTRA_CARGO_WEIGHT, result.getCargoWeight());
                }
                if (filterLcl) {
                    data.putExtra(EXTRA_LCL, result.getLcl());
                }
                if (filterCargoTag) {
                    data.putExtra(EXTRA_CARGO_TAG, result.getCargoTags());
                }
                if (filterCargoType) {
                    data.putExtra(EXTRA_CARGO_TYPE, result.getCargoTypes());
                }
                // Any exception thrown here, such as get(0) on an empty pick list or the cast to
                // TruckLengthOptValue failing, is caught and printed, so the result below is still
                // set and the screen still closes.
                try {
                    IRNService api = ApiManager.getImpl(IRNService.class);
                    if(api != null) {
                        JSONObject jsonObject = new JSONObject();
                        // Only the first picked type and length are sent, each converted with
                        // String.valueOf, so a null value becomes the text null.
                        jsonObject.put("trucktype", String.valueOf(result.getTruckTypes().get(0).first));
                        jsonObject.put("trucktypedesc", String.valueOf(result.getTruckTypes().get(0).second));
                        jsonObject.put("trucklength", String.valueOf(((TruckLengthOptValue) result.getTruckLengths().get(0).first).getValue()));

                        // The JSON is sent as a string under the cargomatch module name and the
                        // trucktypeandlength event name to the FRAGMENT container.
                        api.sendEventToContainer(new ReactNativeEvent(ReactNativeEvent.Container.FRAGMENT, "cargomatch"
                                , "trucktypeandlength", jsonObject.toString()));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The result is set even when no filter flag was enabled, in which case data
                // carries no extras.
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    /**
     * Collects extras on a single Intent aimed at this activity; each setter returns the Builder
     * so calls can be chained in any order, and a later call with the same key overwrites the
     * earlier value.
     */
    public static class Builder {
        /**
         * Created once in the constructor and handed out by build, so the Builder and the returned
         * Intent are the same object.
         */
        Intent intent;

        public Builder(Context context) {
            this.intent = new Intent(context, TruckLengthAndTypePickerActivity.class);
        }

        /**
         * onCreate reads this back with getStringExtra, so it should be given a String.
         */
        public Builder title(CharSequence title) {
            this.intent.putExtra(EXTRA_TITLE, title);
            return this;
        }

        public Builder withTruckLength(ArrayList<TruckLengthOpt> truckLength) {
            this.intent.putExtra(EXTRA_TRUCK_LENGTH, truckLength);
            return this;
        }

        /**
         * Wraps a single float in a one-element list of TruckLengthOptValue, the type onPick
         * checks for when returning the first item to host callers.
         */
        public Builder withTruckLength(float truckLength) {
            ArrayList<TruckLengthOpt> truckLengthArrayList = new ArrayList<TruckLengthOpt>();
            truckLengthArrayList.add(new TruckLengthOptValue(truckLength));
            this.intent.putExtra(EXTRA_TRUCK_LENGTH, truckLengthArrayList);
            return this;
        }

        public Builder withTruckType(ArrayList<Integer> truckType) {
            this.intent.putExtra(EXTRA_TRUCK_TYPE, truckType);
            return this;
        }

        /**
         * Wraps one type code in a list because onCreate always reads the extra as a list.
         */
        public Builder withTruckType(int truckType) {
            ArrayList<Integer> truckTypes = new ArrayList<>();
            truckTypes.add(truckType);
            this.intent.putExtra(EXTRA_TRUCK_TYPE, truckTypes);
            return this;
        }

        public Builder setTruckLengthRequired(boolean required) {
            this.intent.putExtra(EXTRA_TRUCK_LENGTH_REQUIRED, required);
            return this;
        }

        public Builder setTruckTypeRequired(boolean isTruckTypeRequired) {
            this.intent.putExtra(EXTRA_TRUCK_TYPE_REQUIRED, isTruckTypeRequired);
            return this;
        }

        public Builder setTruckLengthChoiceMode(int mode) {
            this.intent.putExtra(EXTRA_TRUCK_LENGTH_CHOICE_MODE, mode);
            return this;
        }

        public Builder setTruckTypeChoiceMode(int mode) {
            this.intent.putExtra(EXTRA_TRUCK_TYPE_CHOICE_MODE, mode);
            return this;
        }

        /**
         * Values of zero or below are ignored by initView.
         */
        public Builder setMaxTruckLengthCount(int count) {
            this.intent.putExtra(EXTRA_TRUCK_LENGTH_MAX_COUNT, count);
            return this;
        }

        public Builder setMaxTruckTypeCount(int count) {
            this.intent.putExtra(EXTRA_TRUCK_TYPE_MAX_COUNT, count);
            return this;
        }

        /**
         * Has no effect when isHCBApp() is true, since initView forces the flag to false.
         */
        public Builder setTruckLengthSupportRangeFilter(boolean isTruckLengthSupportRangeFilter) {
            this.intent.putExtra(EXTRA_TRUCK_LENGTH_SUPPORT_RANGE_FILTER, isTruckLengthSupportRangeFilter);
            return this;
        }

        // lcl
        public Builder showLcl(boolean filterLcl) {
            this.intent.putExtra(EXTRA_FILTER_LCL, filterLcl);
            return this;
        }

        /**
         * Only used when showLcl(true) is also set; otherwise the picker receives the value but
         * onPick does not return it.
         */
        public Builder setLcl(int lcl) {
            this.intent.putExtra(EXTRA_LCL, lcl);
            return this;
        }

        // cargotagtype
        public Builder showCargoTag(boolean filterCargoTag) {
            this.intent.putExtra(EXTRA_FILTER_CARGO_TAG, filterCargoTag);
            return this;
        }

        public Builder setCargoTags(String cargoTags) {
            this.intent.putExtra(EXTRA_CARGO_TAG, cargoTags);
            return this;
        }

        public Builder setTruckLengthEditable(boolean truckLengthEditable) {
            this.intent.putExtra(EXTRA_TRUCK_LENGTH_EDITABLE, truckLengthEditable);
            return this;
        }

        /**
         * Writes the filter flag, not the editable flag, so passing false hides length from the
         * result; setTruckLengthEditable is the separate editable switch.
         */
        public Builder showTruckLength(boolean truckLengthEditable) {
            this.intent.putExtra(EXTRA_FILTER_TRUCK_LENGTH, truckLengthEditable);
            return this;
        }

        /**
         * Passing false stops onPick from returning EXTRA_TRUCK_TYPE.
         */
        public Builder showTruckType(boolean truckTypeEditable) {
            this.intent.putExtra(EXTRA_FILTER_TRUCK_TYPE, truckTypeEditable);
            return this;
        }

        /**
         * Loading time, cargo weight and cargo type filters default to off, so each needs its show
         * call to appear in the result.
         */
        public Builder showLoadingTime(boolean filterLoadingTime) {
            this.intent.putExtra(EXTRA_FILTER_LOADING_TIME, filterLoadingTime);
            return this;
        }

        public Builder withLoadingTime(String loadingTime) {
            this.intent.putExtra(EXTRA_LOADING_TIME, loadingTime);
            return this;
        }

        public Builder showCargoWeight(boolean filterCargoWeight) {
            this.intent.putExtra(EXTRA_FILTER_CARGO_WEIGHT, filterCargoWeight);
            return this;
        }

        public Builder withCargoWeight(String cargoWeight) {
            this.intent.putExtra(EXTRA_CARGO_WEIGHT, cargoWeight);
            return this;
        }
        public Builder showCargoType(boolean filterCargoType) {
            this.intent.putExtra(EXTRA_FILTER_CARGO_TYPE, filterCargoType);
            return this;
        }

        public Builder withCargoType(String cargoTypes) {
            this.intent.putExtra(EXTRA_CARGO_TYPE, cargoTypes);
            return this;
        }
        /**
         * Returns the same Intent each time, so setter calls made after build still change an
         * Intent already returned.
         */
        public Intent build() {
            return intent;
        }
    }
}
