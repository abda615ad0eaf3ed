package com.fentadex.ymm.widget_vehicle_plate;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputFilter;
import android.widget.EditText;

import java.util.Locale;

/**
 * Asks for a plate number in a dialog, starting from the given one, and hands the entered number
 * (upper case, without spaces) or the cancelling to the receiver.
 */
public class VehicleKeyboardHelper {
    private static final int MAX_PLATE_LENGTH = 8;
    private final IVehiclePlateDataReceiver mReceiver;

    public VehicleKeyboardHelper(IVehiclePlateDataReceiver receiver) {
        mReceiver = receiver;
    }

    public void input(Activity activity, String plateNumber) {
        final EditText editText = new EditText(activity);
        editText.setSingleLine();
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_PLATE_LENGTH)});
        editText.setText(plateNumber);
        new AlertDialog.Builder(activity)
                .setTitle("请输入车牌号")
                .setView(editText)
                .setPositiveButton("确定", (dialog, which) -> mReceiver.onCompleted(
                        editText.getText().toString().replace(" ", "").toUpperCase(Locale.ROOT)))
                .setNegativeButton("取消", (dialog, which) -> mReceiver.onCanceled())
                .setOnCancelListener(dialog -> mReceiver.onCanceled())
                .show();
    }
}
