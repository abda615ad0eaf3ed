/*
 * Shows a popup form for the remaining weight and remaining volume of a truck and keeps the
 * entries as a WeighVolumeResult. Each field applies its filters in array order: first
 * PointLengthFilter(1), then FloatRangeInputFilter, which allows 0 to MAX_WEIGHT or 0 to
 * MAX_VOLUME. Confirm checks weight and then volume, and marks the first empty one with an error
 * background and message. When both are filled, it normalises each to one decimal, writes them
 * into the stored result, sends TYPE_CONFIRM and hides the popup. Typing text into a marked field
 * clears its error, and onShow refills both fields from the stored result.
 */
package com.mb.cargomatch.common.ui.filter.picker.sharetruck;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.contract.IPickerHelperView;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoVolumeResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoWeightResult;
import com.mb.cargomatch.common.ui.filter.data.result.WeighVolumeResult;
import com.lorvonix.biz.cargomatch.ui.filter.picker.base.BasePickerHelper;
import com.lorvonix.biz.cargomatch.ui.filter.picker.base.ListenedDrawLinearLayout;
import com.mb.cargomatch.common.utils.PointLengthFilter;

import java.text.DecimalFormat;
import java.util.HashMap;

public class WeightVolumePickerHelper extends BasePickerHelper implements View.OnClickListener
, IPickerHelperView<WeighVolumeResult> {

    /**
     * 弹框事件类型
     */
    public static final int TYPE_DIALOG_SHOWN = 1;
    public static final int TYPE_DIALOG_DISMISS = 2;
    public static final int TYPE_CONFIRM = 3;

    /**
     * Assigned in createContentView; onShow writes to both fields without a null check.
     */
    private EditText weightEt, volumeEt;
    /**
     * setSelectedData can replace this, and updateCurrentSelectData fills in any parts that are
     * missing.
     */
    private WeighVolumeResult mCurrentSelectedData;

    //listener
    private DataChangeListener mListener;

    /**
     * Upper bounds for the range filters, whose lower bound is 0; both ends are inclusive.
     */
    private static final float MAX_WEIGHT = 15;
    private static final float MAX_VOLUME = 55;

    public WeightVolumePickerHelper(Context context, String pageName) {
        super(context);
    }

    @Override
    protected ListenedDrawLinearLayout createContentView() {
        View contentView = LayoutInflater.from(mContext).inflate(
                R.layout.view_picker_weight_volume, null);
        TextView labelWeightTV = contentView.findViewById(R.id.weightTextLabel);
        labelWeightTV.setText(Html.fromHtml("<font color='#ff7000'>*</font>剩余可载重量"));
        final View weightEmptyText = contentView.findViewById(R.id.weightEmptyText);
        final View weightEtView = contentView.findViewById(R.id.weightEditView);
        weightEt = contentView.findViewById(R.id.weightEditText);
        // The range filter checks whatever text the point filter lets through, so an edit must
        // pass both filters to be kept.
        weightEt.setFilters(new InputFilter[]{new PointLengthFilter(1), new FloatRangeInputFilter(0, MAX_WEIGHT)});
        weightEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable editable) {
                String weightStr = editable.toString().trim();
                // Only a non-empty field clears the error state; emptying a field again does not
                // mark it, because errors are raised only on confirm.
                if (!TextUtils.isEmpty(weightStr)) {
                    weightEtView.setBackgroundResource(R.drawable.bg_share_truck_edittext_normal);
                    weightEmptyText.setVisibility(View.GONE);
                }
            }
        });

        final View volumeEmptyText = contentView.findViewById(R.id.volumeEmptyText);
        final View volumeEtView = contentView.findViewById(R.id.volumeEditView);
        TextView labelVolumeTv = contentView.findViewById(R.id.volumeTextLabel);
        labelVolumeTv.setText(Html.fromHtml("<font color='#ff7000'>*</font>剩余可载体积"));
        volumeEt = contentView.findViewById(R.id.volumeEditText);
        volumeEt.setFilters(new InputFilter[]{new PointLengthFilter(1), new FloatRangeInputFilter(0, MAX_VOLUME)});
        volumeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable editable) {
                String volume = editable.toString().trim();
                if (!TextUtils.isEmpty(volume)) {
                    volumeEtView.setBackgroundResource(R.drawable.bg_share_truck_edittext_normal);
                    volumeEmptyText.setVisibility(View.GONE);
                }
            }
        });

        View confirmBtn = contentView.findViewById(R.id.confirmBtn);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String weight = weightEt.getText().toString().trim();
                // Volume is checked only after weight is non-empty, so one tap shows at most one
                // error.
                if (TextUtils.isEmpty(weight)) {
                    weightEtView.setBackgroundResource(R.drawable.bg_share_truck_edittext_empty);
                    weightEmptyText.setVisibility(View.VISIBLE);
                } else {
                    String volume = volumeEt.getText().toString().trim();
                    if (TextUtils.isEmpty(volume)) {
                        volumeEtView.setBackgroundResource(R.drawable.bg_share_truck_edittext_empty);
                        volumeEmptyText.setVisibility(View.VISIBLE);
                    } else {
                        // Example: "12." becomes "12" after trimDot and "12.0" after format; "7.5"
                        // stays "7.5".
                        weight = format(trimDot(weight));
                        volume = format(trimDot(volume));
                        updateCurrentSelectData(weight, volume);
                        onListenerCalled(TYPE_CONFIRM, null);
                        hideView();
                    }
                }
            }
        });
        contentView.findViewById(R.id.view_outer).setOnClickListener(this);
        return (ListenedDrawLinearLayout) contentView;
    }

    private String trimDot(String num) {
        // Text such as "12." can be typed, because the range filter parses it as 12.0; this drops
        // the trailing point before formatting.
        if (num.endsWith(".")) {
            num = num.substring(0, num.length() - 1);
        }
        return num;
    }

    private String format(String num) {
        try {
            // A "0.0" pattern always shows one decimal, e.g. "5" gives "5.0"; if parsing fails,
            // the string is returned unchanged.
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            num = decimalFormat.format(Double.parseDouble(num));
        } catch (Exception e) {
        }
        return num;
    }

    private void updateCurrentSelectData(String weight, String volume) {
        // Missing parts are created, and other fields of an existing result are left as they were.
        if (mCurrentSelectedData == null) {
            mCurrentSelectedData = new WeighVolumeResult(new CargoWeightResult(), new CargoVolumeResult());
        }
        if (mCurrentSelectedData.cargoWeightResult == null) {
            mCurrentSelectedData.cargoWeightResult = new CargoWeightResult();
        }
        mCurrentSelectedData.cargoWeightResult.remainTruckWeight = weight;
        if (mCurrentSelectedData.cargoVolumeResult == null) {
            mCurrentSelectedData.cargoVolumeResult = new CargoVolumeResult();
        }
        mCurrentSelectedData.cargoVolumeResult.remainCargoVolume = volume;
    }

    @Override
    protected void onShow() {
        // SOFT_INPUT_ADJUST_NOTHING keeps the popup from resizing or panning when the keyboard
        // opens.
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        if (mCurrentSelectedData != null) {
            if (mCurrentSelectedData.cargoWeightResult != null) {
                // setText fires afterTextChanged, so a non-empty stored value also clears any
                // leftover error state.
                weightEt.setText(mCurrentSelectedData.cargoWeightResult.remainTruckWeight);
            }
            if (mCurrentSelectedData.cargoVolumeResult != null) {
                volumeEt.setText(mCurrentSelectedData.cargoVolumeResult.remainCargoVolume);
            }
        }
        onListenerCalled(TYPE_DIALOG_SHOWN, null);
    }

    @Override
    protected void onDismiss() {
        onListenerCalled(TYPE_DIALOG_DISMISS, null);
    }

    @Override
    public WeighVolumeResult getSelectedData() {
        return mCurrentSelectedData;
    }

    @Override
    public void setSelectedData(WeighVolumeResult data) {
        // Only stores the value; the fields show it at the next onShow.
        mCurrentSelectedData = data;
    }

    @Override
    public void setDataChangedListener(DataChangeListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_outer) {
            hideView();
        }
    }

    private void onListenerCalled(int type, HashMap<String, String> data) {
        if (mListener == null) {
            return;
        }

        mListener.OnDataChanged(type, data);
    }

    /**
     * Accepts an edit only if the resulting text parses as a float within the bounds; returning
     * null keeps the edit, and returning "" drops the inserted characters.
     */
    public static class FloatRangeInputFilter implements InputFilter {
        private final float min;
        private final float max;

        public FloatRangeInputFilter(float min, float max) {
            this.min = min;
            this.max = max;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // The candidate is the existing text with the edited range replaced by the new
                // characters. For example,
                // with a max of 15: "1" then "5" gives 15, which is kept; "12" then "3" gives 123,
                // which is dropped; "15." then "1" gives 15.1, which is dropped.
                String candidate = dest.subSequence(0, dstart).toString()
                        + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
                // Text that does not parse, such as "." or "-", throws here and is rejected;
                // deleting every character also fails to parse, but the deletion still goes
                // through, since "" is the same as the empty inserted text.
                float input = Float.parseFloat(candidate);
                if (isInRange(min, max, input))
                    return null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        private boolean isInRange(float a, float b, float c) {
            // The bounds can be given in either order, e.g. (0, 15) and (15, 0) both accept 0
            // through 15 inclusive.
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }
    }
}
