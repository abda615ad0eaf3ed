/*
 * Hosts a TruckLengthAndTypePicker view, sets it up entirely from Intent extras, and hands the
 * user's choices back as result extras. Callers build the launch Intent with the nested Builder or
 * the two buildIntent shortcuts. Both write the same EXTRA_ keys that onCreate reads into fields,
 * and initView then pushes those fields into the picker. When the picker reports a pick, the
 * listener copies back only the sections whose show flag was on, sends the first truck type and
 * length to a React Native container as an event, then sets RESULT_OK and finishes. The EXTRA_
 * keys are the contract between launcher and activity on both the input and the result side.
 */
package com.lorvonix.biz.cargomatch.common.list.list.filter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.datasource.PluginCargoConfiguration;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.biz.host.api.cargo.TruckLengthOpt;
import com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.rnservice.IRNService;
import com.lorvonix.lib.rnservice.event.ReactNativeEvent;

import java.util.ArrayList;

import org.json.JSONObject;

public class TruckLengthAndTypePickerActivity extends YmmCompatActivity {

    // 配置标题
    public static final String EXTRA_TITLE = "extra_title";
    // 配置车长
    public static final String EXTRA_TRUCK_LENGTH = "extra_truck_length";
    // 配置车型
    public static final String EXTRA_TRUCK_TYPE = "extra_truck_type";
    // 来自宿主时返回的第一项车长的值
    public static final String EXTRA_TRUCK_LENGTH_FIRST_ITEM = "extra_truck_length_first_item";
    // 配置车长是否必选
    public static final String EXTRA_TRUCK_LENGTH_REQUIRED = "extra_truck_length_required";
    // 配置车型是否必选
    public static final String EXTRA_TRUCK_TYPE_REQUIRED = "extra_truck_type_required";
    // 配置车长选择模式，互斥还是非互斥
    public static final String EXTRA_TRUCK_LENGTH_CHOICE_MODE = "extra_truck_length_choice_mode";
    // 配置车型选择模式，互斥还是非互斥
    public static final String EXTRA_TRUCK_TYPE_CHOICE_MODE = "extra_truck_type_choice_mode";
    // 配置车长可选项最大数量
    public static final String EXTRA_TRUCK_LENGTH_MAX_COUNT = "extra_truck_length_max_count";
    // 配置车型可选项最大数量
    public static final String EXTRA_TRUCK_TYPE_MAX_COUNT = "extra_truck_type_max_count";
    // 是否开启车长范围过滤
    public static final String EXTRA_TRUCK_LENGTH_SUPPORT_RANGE_FILTER = "extra_truck_length_support_range_filter";

    // 装卸方式过滤项是否显示
    public static final String EXTRA_FILTER_LCL = "extra_filter_lcl";
    // 装卸方式
    public static final String EXTRA_LCL = "extra_lcl";
    // 是否发车标签项过滤
    public static final String EXTRA_FILTER_CARGO_TAG = "extra_filter_cargo_tag";
    // 发车标签
    public static final String EXTRA_CARGO_TAG = "extra_cargo_tag";
    // 是否开启车长选择框可编辑
    public static final String EXTRA_TRUCK_LENGTH_EDITABLE = "extra_truck_length_editable";
    //配置车长是否显示
    public static final String EXTRA_FILTER_TRUCK_LENGTH = "extra_filter_truck_length";
    //配置车型是否显示
    public static final String EXTRA_FILTER_TRUCK_TYPE = "extra_filter_truck_type";
    public static final String EXTRA_FILTER_LOADING_TIME = "extra_filter_loading_time";
    public static final String EXTRA_FILTER_CARGO_TYPE = "extra_filter_cargo_type";
    public static final String EXTRA_FILTER_CARGO_WEIGHT = "extra_filter_cargo_weight";

    public static final String EXTRA_LOADING_TIME = "extra_loading_time";
    public static final String EXTRA_CARGO_TYPE = "extra_cargo_type";
    public static final String EXTRA_CARGO_WEIGHT = "extra_cargo_weight";

    public static final int REQUEST_CODE = 1000;

    /**
     * Assigned only in initView, so every picker setter and the pick listener depend on onCreate
     * having run initView first.
     */
    private TruckLengthAndTypePicker mTruckLengthAndTypePicker;

    private ArrayList<TruckLengthOpt> truckLengths;
    private ArrayList<Integer> truckTypes;
    private String title;

    /**
     * Read with a default of 1; the value -1 means "leave the picker's own mode alone", and when
     * AppClientUtil.isHCBApp() is true any other value is forced to 1.
     */
    private int truckLengthChoiceMode;
    private int truckTypeChoiceMode;
    /**
     * Read with a default of 0; only values above 0 are forwarded to the picker, so 0 or a
     * negative count keeps the picker's own limit.
     */
    private int maxTruckLengthCount;
    private int maxTruckTypeCount;

    private boolean isTruckLengthRequired;
    private boolean isTruckTypeRequired;

    private boolean truckLengthSupportRangeFilter;

    // 过滤器
    private boolean filterTruckLength;
    /**
     * Each filter flag does two jobs: it shows or hides its section in the picker, and in onPick
     * it decides whether that section's value is written into the result Intent.
     */
    private boolean filterTruckType;
    private boolean filterLcl;
    private boolean filterCargoTag;
    private boolean filterLoadingTime;
    private boolean filterCargoType;
    private boolean filterCargoWeight;

    // 值
    private int mLcl;
    private String mCargoTags;
    private boolean isTruckLengthEditable;
    private String mLoadingTime;
    private String mCargoTypes;
    private String mCargoWeight;

    private CargoCommonTitleBar titleBar;
    /**
     * Read from the literal "FROM_HOST" extra, which the Builder never writes, so launchers must
     * set it directly; when true the truck length result shrinks to a single first-item value.
     */
    private boolean isFromHost = false;

    /**
     * 使用默认的编辑模式（互斥、属性独立）、不开启范围过滤
     */
    public static Intent buildIntent(Context context, ArrayList<TruckLengthOpt> truckLengths,
            ArrayList<Integer> truckTypes) {
        // Any extra not written here falls back to onCreate's defaults: choice mode 1, no max
        // count, nothing required, truck length and type shown and editable, all other sections
        // hidden.
        return new Builder(context)
                .withTruckLength(truckLengths)
                .withTruckType(truckTypes)
                .build();
    }

    /**
     * 使用默认的编辑模式（互斥、属性独立）、可设置车长和车型是否必选
     */
    public static Intent buildIntent(Context context, ArrayList<TruckLengthOpt> truckLengths,
            ArrayList<Integer> truckTypes, boolean isTruckLengthRequired, boolean isTruckTypeRequired) {
        // Same defaults as the shorter overload, except the two required flags are taken from the
        // caller.
        return new Builder(context)
                .withTruckLength(truckLengths)
                .withTruckType(truckTypes)
                .setTruckLengthRequired(isTruckLengthRequired)
                .setTruckTypeRequired(isTruckTypeRequired)
                .build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cargo_activity_truck_length_and_type_picker);

        // Every extra is read once here. A missing key takes the default given in each call, so a
        // bare Intent shows only the truck length and type sections.
        title = getIntent().getStringExtra(EXTRA_TITLE);
        // Null when the extra is absent; initView forwards the list only when it is non-empty.
        truckLengths = getIntent().getParcelableArrayListExtra(EXTRA_TRUCK_LENGTH);
        // The cast matches Builder.withTruckType, which stores an ArrayList<Integer> as a
        // Serializable extra; the result is null when absent.
        truckTypes = (ArrayList<Integer>) getIntent().getSerializableExtra(EXTRA_TRUCK_TYPE);

        isTruckLengthRequired = getIntent().getBooleanExtra(EXTRA_TRUCK_LENGTH_REQUIRED, false);
        isTruckTypeRequired = getIntent().getBooleanExtra(EXTRA_TRUCK_TYPE_REQUIRED, false);

        truckLengthChoiceMode = getIntent().getIntExtra(EXTRA_TRUCK_LENGTH_CHOICE_MODE, 1);
        truckTypeChoiceMode = getIntent().getIntExtra(EXTRA_TRUCK_TYPE_CHOICE_MODE, 1);
        maxTruckLengthCount = getIntent().getIntExtra(EXTRA_TRUCK_LENGTH_MAX_COUNT, 0);
        maxTruckTypeCount = getIntent().getIntExtra(EXTRA_TRUCK_TYPE_MAX_COUNT, 0);
        truckLengthSupportRangeFilter = getIntent().getBooleanExtra(EXTRA_TRUCK_LENGTH_SUPPORT_RANGE_FILTER, false);

        filterLcl = getIntent().getBooleanExtra(EXTRA_FILTER_LCL, false);
        // When the caller sets no lcl, the default is the key of TRUCK_USE_STYLE_NO_LIMIT, unboxed
        // from Integer to int.
        mLcl = getIntent().getIntExtra(EXTRA_LCL, (Integer) PluginCargoConfiguration.TRUCK_USE_STYLE_NO_LIMIT.key);
        filterCargoTag = getIntent().getBooleanExtra(EXTRA_FILTER_CARGO_TAG, false);
        mCargoTags = getIntent().getStringExtra(EXTRA_CARGO_TAG);
        // Truck length editability and the truck length and type show flags default to true,
        // unlike every other flag, which defaults to false.
        isTruckLengthEditable = getIntent().getBooleanExtra(EXTRA_TRUCK_LENGTH_EDITABLE, true);
        filterTruckLength = getIntent().getBooleanExtra(EXTRA_FILTER_TRUCK_LENGTH, true);
        filterTruckType = getIntent().getBooleanExtra(EXTRA_FILTER_TRUCK_TYPE, true);

        filterLoadingTime = getIntent().getBooleanExtra(EXTRA_FILTER_LOADING_TIME, false);
        mLoadingTime = getIntent().getStringExtra(EXTRA_LOADING_TIME);
        filterCargoType = getIntent().getBooleanExtra(EXTRA_FILTER_CARGO_TYPE, false);
        mCargoTypes = getIntent().getStringExtra(EXTRA_CARGO_TYPE);
        filterCargoWeight = getIntent().getBooleanExtra(EXTRA_FILTER_CARGO_WEIGHT, false);
        mCargoWeight = getIntent().getStringExtra(EXTRA_CARGO_WEIGHT);
        //是否来自宿主
        isFromHost = getIntent().getBooleanExtra("FROM_HOST", false);
        // Must come after all extras are read, because initView only copies the fields set above
        // into the picker.
        initView();
    }

    private void initView() {
        titleBar = findViewById(R.id.title);
        // A null or empty title falls back to the string resource, so the bar always shows some
        // title.
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        } else {
            titleBar.setTitle(getString(R.string.title_activity_truck_length_and_type));
        }
        titleBar.setLeftBack(this);

        mTruckLengthAndTypePicker = (TruckLengthAndTypePicker) findViewById(R.id.truckLengthAndTypePicker);
        mTruckLengthAndTypePicker.setPageName("add_subscribe");
        mTruckLengthAndTypePicker.setTruckLengthRequired(isTruckLengthRequired);
        mTruckLengthAndTypePicker.setTruckTypeRequired(isTruckTypeRequired);
        //车长车型不支持范围过滤
        if (AppClientUtil.isHCBApp()) {
            truckLengthSupportRangeFilter = false;
        }
        // By this point the range-filter flag is false whenever isHCBApp() is true, whatever the
        // caller passed.
        mTruckLengthAndTypePicker.setTruckLengthSupportRangeFilter(truckLengthSupportRangeFilter);
        // Example: a caller passing 2 on an HCB build gets mode 1, while one passing -1 gets no
        // setter call at all, even on an HCB build.
        if (truckLengthChoiceMode != -1) {
            //车长固定使用选择模式 1
            if (AppClientUtil.isHCBApp()) {
                truckLengthChoiceMode = 1;
            }
            mTruckLengthAndTypePicker.setTruckLengthChoiceMode(truckLengthChoiceMode);
        }
        if (maxTruckLengthCount > 0) {
            mTruckLengthAndTypePicker.setMaxTruckLengthCount(maxTruckLengthCount);
        }
        if (truckTypeChoiceMode != -1) {
            //车型固定使用选择模式 1
            if (AppClientUtil.isHCBApp()) {
                truckTypeChoiceMode = 1;
            }
            mTruckLengthAndTypePicker.setTruckTypeChoiceMode(truckTypeChoiceMode);
        }

        if (maxTruckTypeCount > 0) {
            mTruckLengthAndTypePicker.setMaxTruckTypeCount(maxTruckTypeCount);
        }

        // Null or empty lists are skipped, so the picker's setters never receive them.
        if (CollectionUtil.isNotEmpty(truckTypes)) {
            mTruckLengthAndTypePicker.setTruckType(truckTypes);
        }

        if (CollectionUtil.isNotEmpty(truckLengths)) {
            mTruckLengthAndTypePicker.setTruckLength(truckLengths);
        }

        // Each value is forwarded even when its section is hidden; visibility and value are set as
        // independent pairs.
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

        // The listener is the only exit that returns data. The back button set on the title bar
        // leaves without calling setResult here.
        mTruckLengthAndTypePicker.setOnPickListener(new TruckLengthAndTypePicker.OnPickListener() {

            @Override
            public void onPick(PickResult pickResult) {
                Intent data = new Intent();
                // Truck lengths go into the result only if the section was shown, mirroring the
                // input flag.
                if (filterTruckLength) {
                    // 限制车长
                    if (isFromHost) {
                        ArrayList<TruckLengthOpt> list = getTruckLengths(pickResult);
                        // Host callers get just the value of the first picked length, and only
                        // when it is a TruckLengthOptValue; an empty pick or another
                        // TruckLengthOpt subtype adds no extra at all.
                        if (list.size() > 0 && list.get(0) instanceof TruckLengthOptValue) {
                            data.putExtra(EXTRA_TRUCK_LENGTH_FIRST_ITEM, ((TruckLengthOptValue) list.get(0)).getValue());
                        }
                    } else {
                        // Other callers get the full list under the same key used for input, so
                        // the result can be passed straight back through Builder.withTruckLength
                        // on the next launch.
                        data.putParcelableArrayListExtra(EXTRA_TRUCK_LENGTH, getTruckLengths(pickResult));
                    }
                }
                // Only the integer type ids are returned; getTruckTypes drops the descriptions
                // paired with them.
                if (filterTruckType) {
                    // 限制车型
                    data.putExtra(EXTRA_TRUCK_TYPE, getTruckTypes(pickResult));
                }

                // Loading time and cargo weight are passed back as the raw strings the picker
                // produced.
                if (filterLoadingTime) {
                    String loadingTime = pickResult.getLoadingTime();
                    data.putExtra(EXTRA_LOADING_TIME, loadingTime);
                }

                if (filterCargoWeight) {
                    String cargoWeight = pickResult.getCargoWeight();
                    data.putExtra(EXTRA_CARGO_WEIGHT, cargoWeight);
                }

                // Lcl, cargo tags and cargo types are likewise copied straight from the pick
                // result when their sections were shown.
                if (filterLcl) {
                    data.putExtra(EXTRA_LCL, pickResult.getLcl());
                }

                if (filterCargoTag) {
                    data.putExtra(EXTRA_CARGO_TAG, pickResult.getCargoTags());
                }

                if (filterCargoType) {
                    data.putExtra(EXTRA_CARGO_TYPE, pickResult.getCargoTypes());
                }

                // The event is built regardless of the show flags. An empty pick list makes get(0)
                // throw, and a first length that is not a TruckLengthOptValue makes the cast
                // throw. The catch absorbs either, skipping only the event, so setResult and
                // finish still run.
                try {
                    IRNService service = ApiManager.getImpl(IRNService.class);
                    if (service != null) {
                        // The JSON payload has three string fields: the first type id, its
                        // description, and the value of the first length.
                        JSONObject jsonData = new JSONObject();
                        jsonData.put("trucktype", String.valueOf(pickResult.getTruckTypes().get(0).first));
                        jsonData.put("trucktypedesc", String.valueOf(pickResult.getTruckTypes().get(0).second));
                        jsonData.put("trucklength", String.valueOf(((TruckLengthOptValue) pickResult.getTruckLengths().get(0).first).getValue()));
                        // Delivered to the FRAGMENT container under module "cargomatch" with event
                        // name "trucktypeandlength".
                        service.sendEventToContainer(new ReactNativeEvent(ReactNativeEvent.Container.FRAGMENT, "cargomatch", "trucktypeandlength", jsonData.toString()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // setResult has to come before finish so the launching screen receives the data in
                // onActivityResult.
                setResult(RESULT_OK, data);
                finish();
            }
        });

    }

    /**
     * Keeps pick order and takes each pair's first element. Example: pairs (3,"a"), (5,"b") give
     * [3, 5]; an empty pick gives an empty list.
     */
    private ArrayList<Integer> getTruckTypes(PickResult pickResult) {
        ArrayList<Integer> truckTypes = new ArrayList<>();
        for (int i = 0; i < pickResult.getTruckTypes().size(); i++) {
            Pair<Integer, String> pickItem = pickResult.getTruckTypes().get(i);
            truckTypes.add(pickItem.first);
        }

        return truckTypes;
    }

    /**
     * Same pattern as getTruckTypes: returns each pair's TruckLengthOpt in order and discards the
     * display string.
     */
    private ArrayList<TruckLengthOpt> getTruckLengths(PickResult pickResult) {
        ArrayList<TruckLengthOpt> truckLengths = new ArrayList<>();
        for (int i = 0; i < pickResult.getTruckLengths().size(); i++) {
            Pair<TruckLengthOpt, String> pickItem = pickResult.getTruckLengths().get(i);
            truckLengths.add(pickItem.first);
        }

        return truckLengths;
    }

    /**
     * Fluent builder in which each method writes one extra and returns this for chaining; keys
     * left unset fall back to onCreate's defaults.
     */
    public static class Builder {

        /**
         * build returns this same instance rather than a copy, so builder calls made after build
         * still change the returned Intent.
         */
        Intent intent;

        public Builder(Context context) {
            intent = new Intent(context, TruckLengthAndTypePickerActivity.class);
        }

        public Builder title(CharSequence title) {
            intent.putExtra(EXTRA_TITLE, title);
            return this;
        }

        public Builder withTruckLength(ArrayList<TruckLengthOpt> truckLength) {
            intent.putExtra(EXTRA_TRUCK_LENGTH, truckLength);
            return this;
        }

        /**
         * Wraps a single value in a one-element list. Example: 9.6f becomes
         * [TruckLengthOptValue(9.6f)], stored under the same key as the list overload.
         */
        public Builder withTruckLength(float truckLength) {
            TruckLengthOptValue opt = new TruckLengthOptValue(truckLength);
            ArrayList<TruckLengthOpt> truckLengths = new ArrayList<>();
            truckLengths.add(opt);
            intent.putExtra(EXTRA_TRUCK_LENGTH, truckLengths);
            return this;
        }

        public Builder withTruckType(ArrayList<Integer> truckTypes) {
            intent.putExtra(EXTRA_TRUCK_TYPE, truckTypes);
            return this;
        }

        /**
         * Wraps a single type id in a one-element list, so onCreate reads it the same way as the
         * list overload.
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
         * Passing -1 makes initView skip the picker's mode setter; any other value is forwarded,
         * except that HCB builds force it to 1.
         */
        public Builder setTruckLengthChoiceMode(int truckLengthChoiceMode) {
            intent.putExtra(EXTRA_TRUCK_LENGTH_CHOICE_MODE, truckLengthChoiceMode);
            return this;
        }

        public Builder setTruckTypeChoiceMode(int truckTypeChoiceMode) {
            intent.putExtra(EXTRA_TRUCK_TYPE_CHOICE_MODE, truckTypeChoiceMode);
            return this;
        }

        /**
         * Only values above 0 reach the picker; 0 or less means no limit is forwarded.
         */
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
         * The show methods toggle both visibility and whether the value is returned; the paired
         * set or with methods supply the initial value.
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

        public Builder setTruckLengthEditable(boolean isTruckLengthEditable) {
            intent.putExtra(EXTRA_TRUCK_LENGTH_EDITABLE, isTruckLengthEditable);
            return this;
        }

        /**
         * Passing false hides the section and also removes truck lengths from the result,
         * including the host first-item extra.
         */
        public Builder showTruckLength(boolean show) {
            intent.putExtra(EXTRA_FILTER_TRUCK_LENGTH, show);
            return this;
        }

        public Builder showTruckType(boolean show) {
            intent.putExtra(EXTRA_FILTER_TRUCK_TYPE, show);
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

        public Builder showCargoWeight(boolean filterCargoWeight) {
            intent.putExtra(EXTRA_FILTER_CARGO_WEIGHT, filterCargoWeight);
            return this;
        }

        public Builder withCargoWeight(String cargoWeight) {
            intent.putExtra(EXTRA_CARGO_WEIGHT, cargoWeight);
            return this;
        }

        public Builder showCargoType(boolean filterCargoType) {
            intent.putExtra(EXTRA_FILTER_CARGO_TYPE, filterCargoType);
            return this;
        }

        public Builder withCargoType(String cargoType) {
            intent.putExtra(EXTRA_CARGO_TYPE, cargoType);
            return this;
        }

        /**
         * Returns the Intent that has been accumulating all along, with an explicit component
         * pointing at this activity.
         */
        public Intent build() {
            return intent;
        }
    }
}
