/*
 * Activity that fills three single-choice grids: lengths and types from the dynamic cargo config,
 * and use styles from the truck-use-style API. Each grid has a parallel value list at the same
 * index as its names. confirm reads the checked positions, maps them back to values and returns
 * them through setResult. Only a length and a type are required.
 */
package com.lorvonix.biz.cargo.impl.consignor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.lorvonix.biz.cargo.impl.databinding.CargoActivitySelectTruckPropertyBinding;
import com.lorvonix.biz.cargo.impl.datasource.PluginCargoConfiguration;
import com.lorvonix.biz.host.api.cargo.dynamic.ConfigOptionBean;
import com.lorvonix.biz.host.api.cargo.metadata.AttributeBean;
import com.lorvonix.lib.commonbusiness.ymmbase.util.Numbers;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.mb.cargomatch.old.CommonCargoActivity;
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * The truck picker that the host opens (HostCargoService.selectTruckProperty): one truck length,
 * one truck type and the use style (whole truck or LCL). Lengths are in decimetres, so 4.2 m is 42;
 * with a length limit, lengths over maxLength are not offered. The picks go back through setResult
 * under the same extras as the intent.
 */
public class SelectTruckPropertyActivity extends CommonCargoActivity {
    public static final String EXTRA_MAX_WEIGHT = "max_weight";
    public static final String EXTRA_MAX_LENGTH = "max_length";
    public static final String EXTRA_TRUCK_TYPE = "truck_type";
    public static final String EXTRA_TRUCK_LENGTH = "truck_length";
    public static final String EXTRA_HAS_LENGTH_LIMIT = "has_length_limit";
    public static final String EXTRA_TRUCK_USE_STYLE = "truck_use_style";

    /**
     * These lists line up index for index with the names shown in each grid. A length dropped by
     * the filter is left out of both the list and the grid.
     */
    private final List<Integer> mLengths = new ArrayList<>();
    private final List<Integer> mTypes = new ArrayList<>();
    private final List<Integer> mUseStyles = new ArrayList<>();
    private CargoActivitySelectTruckPropertyBinding mBinding;

    /**
     * maxLength and truckLength are in decimetres. If truckLength or truckType is not among the
     * offered values, that grid opens with nothing checked.
     */
    public static Intent buildIntent(Activity activity, double maxWeight, int maxLength, int truckType, int truckLength,
                                     boolean hasLengthLimit) {
        return new Intent(activity, SelectTruckPropertyActivity.class)
                .putExtra(EXTRA_MAX_WEIGHT, maxWeight)
                .putExtra(EXTRA_MAX_LENGTH, maxLength)
                .putExtra(EXTRA_TRUCK_TYPE, truckType)
                .putExtra(EXTRA_TRUCK_LENGTH, truckLength)
                .putExtra(EXTRA_HAS_LENGTH_LIMIT, hasLengthLimit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = CargoActivitySelectTruckPropertyBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.titleBar.setLeftBack(this);
        Intent intent = getIntent();
        int maxLength = intent.getIntExtra(EXTRA_MAX_LENGTH, 0);
        boolean hasLengthLimit = intent.getBooleanExtra(EXTRA_HAS_LENGTH_LIMIT, false);

        List<String> lengthNames = new ArrayList<>();
        for (ConfigOptionBean option : CargoDynamicConfigDataSource.getInstance().getCarLengthList()) {
            // The option value is parsed as metres, multiplied by ten and rounded, so "4.2"
            // becomes 42. Rounding keeps a product that lands just under a whole number from
            // losing a decimetre. A value that cannot be parsed becomes 0 and is skipped.
            int length = Math.round(Numbers.parseFloatSafely(option.getOptionValue(), 0f) * 10);
            // With a limit of 96, a length of 96 (9.6 m) is kept and 130 (13 m) is dropped. If the
            // limit flag is set but no max length is passed, the default of 0 leaves no lengths at
            // all.
            if (length > 0 && (!hasLengthLimit || length <= maxLength)) {
                mLengths.add(length);
                lengthNames.add(option.getOptionName() + "米");
            }
        }
        List<String> typeNames = new ArrayList<>();
        for (ConfigOptionBean option : CargoDynamicConfigDataSource.getInstance().getCarTypeList()) {
            // A type value that cannot be parsed is stored as -1 but still listed.
            mTypes.add(Numbers.parseIntegerSafely(option.getOptionValue(), -1));
            typeNames.add(option.getOptionName());
        }
        List<String> useStyleNames = new ArrayList<>();
        for (Object bean : PluginCargoConfiguration.truckUseStyleApi().attributeBeans()) {
            @SuppressWarnings("unchecked")
            AttributeBean<Integer, String> useStyle = (AttributeBean<Integer, String>) bean;
            mUseStyles.add(useStyle.key);
            useStyleNames.add(useStyle.val);
        }

        // indexOf gives -1 for a preset that was filtered out, or for the -1 default, and initGrid
        // then checks nothing.
        initGrid(mBinding.gridTruckLength, lengthNames, mLengths.indexOf(intent.getIntExtra(EXTRA_TRUCK_LENGTH, -1)));
        initGrid(mBinding.gridTruckType, typeNames, mTypes.indexOf(intent.getIntExtra(EXTRA_TRUCK_TYPE, -1)));
        // The first use style is always preselected.
        initGrid(mBinding.gridTruckUsingStyleChoice, useStyleNames, 0);
        if (hasLengthLimit) {
            // Decimetres are shown as metres: 96 prints "9.6" and 130 prints "13.0".
            mBinding.truckTipTxt.setText("车长不超过" + maxLength / 10f + "米");
        } else {
            mBinding.truckTipTxt.setVisibility(View.GONE);
        }
        mBinding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    /**
     * Single-choice mode lets getCheckedItemPosition return one position or INVALID_POSITION. A
     * negative checkedPosition leaves the grid unchecked.
     */
    private void initGrid(GridView grid, List<String> names, int checkedPosition) {
        grid.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        grid.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        if (checkedPosition >= 0) {
            grid.setItemChecked(checkedPosition, true);
        }
    }

    private void confirm() {
        int length = mBinding.gridTruckLength.getCheckedItemPosition();
        int type = mBinding.gridTruckType.getCheckedItemPosition();
        int useStyle = mBinding.gridTruckUsingStyleChoice.getCheckedItemPosition();
        // Length and type must be picked, and the toast keeps the page open. Use style is
        // optional.
        if (length == AbsListView.INVALID_POSITION) {
            ToastUtil.showToast(this, "请选择车长");
            return;
        }
        if (type == AbsListView.INVALID_POSITION) {
            ToastUtil.showToast(this, "请选择车型");
            return;
        }
        // The values returned are decimetres and type values, not grid positions.
        Intent data = new Intent()
                .putExtra(EXTRA_TRUCK_LENGTH, mLengths.get(length))
                .putExtra(EXTRA_TRUCK_TYPE, mTypes.get(type));
        // With no use style checked, the extra is left out and the caller gets whatever default it
        // reads.
        if (useStyle != AbsListView.INVALID_POSITION) {
            data.putExtra(EXTRA_TRUCK_USE_STYLE, mUseStyles.get(useStyle));
        }
        // This is the only place a result is set, so leaving by back gives the platform's default
        // RESULT_CANCELED.
        setResult(RESULT_OK, data);
        finish();
    }
}
