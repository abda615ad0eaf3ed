/*
 * Shows a dialog with one money field plus close and confirm buttons, and reports the entered
 * amount in cents to a listener. getCurrentView inflates the layout and calls initArguments, which
 * wires both buttons and a text watcher. The watcher turns the text into cents and stores it in
 * mCurrentPrice through modifyPrice. Confirm hands that stored value to the FixMoneySuccess
 * listener, if one is set, before dismissing. onStart sizes the window once the dialog exists.
 */
package com.lorvonix.biz.order.impl.pay.ui;

import android.content.Context;
import android.graphics.Point;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.utils.DisplayUtils;
import com.lorvonix.biz.order.impl.common.view.OrderBaseDialogFragment;
import com.lorvonix.lib.util.StringUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class QrCodeEditMoneyDialog extends OrderBaseDialogFragment {
    private Context mContext;
    private EditText etTransMoney;
    private TextView tvLeft;
    private TextView tvRight;
    private FixMoneySuccess mFixSuccessListener;
    /**
     * Amount in cents from the last parse of the field. It starts at 0 and is what confirm
     * reports.
     */
    private long mCurrentPrice;

    private static final String NAME = "QrCodeEditMoneyDialog";

    public QrCodeEditMoneyDialog() {

    }
    @Override
    public View getCurrentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Each AppMethodBeat.i has a matching o with the same id, and early returns call o before
        // leaving.
        AppMethodBeat.i(207073);
        View view = layoutInflater.inflate(R.layout.dialog_qr_pay_money_edit, viewGroup, false);
        etTransMoney = view.findViewById(R.id.et_transfer_money);
        tvLeft = view.findViewById(R.id.btn_cancel);
        tvRight = view.findViewById(R.id.btn_ok);
        initArguments();
        AppMethodBeat.o(207073);
        return view;
    }

    @Override
    public boolean isCancel() {
        return false;
    }

    @Override
    public boolean haveFrame() {
        return false;
    }

    @Override
    public void onStart() {
        AppMethodBeat.i(207074);
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            Display display = getDialog().getWindow().getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
            Point size = new Point();
            display.getSize(size);
            // Width is 78% of the display width, truncated by the int cast; for example, a 1080 px
            // display gives 842 px.
            lp.width = (int) (size.x * 0.78d);
            getDialog().getWindow().setAttributes(lp);
        }
        AppMethodBeat.o(207074);
    }

    private void initArguments() {
        AppMethodBeat.i(207075);
        tvLeft.setVisibility(View.VISIBLE);
        tvLeft.setText("关闭");
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(207070);
                dismissAllowingStateLoss();
                AppMethodBeat.o(207070);
            }
        });

        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("确认");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(207071);
                if (null != mFixSuccessListener) {
                    // Reports whatever the watcher stored last; with an empty field or no edits
                    // this is 0.
                    mFixSuccessListener.fixMoney(mCurrentPrice);
                }
                dismissAllowingStateLoss();
                AppMethodBeat.o(207071);
            }
        });

        etTransMoney.requestFocus();
        etTransMoney.setSelection(etTransMoney.getText().length());
        etTransMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                AppMethodBeat.i(207072);
                // Reads the field's text rather than the callback argument. Deleting from the
                // editable below re-enters this watcher with the shorter text.
                Editable editable1 = etTransMoney.getText();
                if (editable1 == null) {
                    AppMethodBeat.o(207072);
                    return;
                }
                String temp = editable1.toString();
                if (TextUtils.isEmpty(temp)) {
                    modifyPrice(0, true);
                } else {
                    long price = 0;
                    int posDot = temp.indexOf(".");
                    // With no dot, or a dot as the first character, the whole text is parsed at
                    // once without limiting decimals.
                    if (posDot <= 0) {
                        if (!TextUtils.isEmpty(temp)) {
                            double priceReal = StringUtil.toDouble(temp, 0.0D);
                            // Rounded to whole cents. For example, 12.34 becomes 1234 cents.
                            price = Math.round(priceReal * 100);
                        }
                        modifyPrice(price, true);
                        AppMethodBeat.o(207072);
                        return;
                    }
                    // More than two digits after the dot removes the third decimal only. For
                    // example, "12.345" has posDot 2 and 3 decimals, so delete(5, 6) leaves
                    // "12.34", and the re-entered watcher stores 1234. This pass stores no price.
                    if (temp.length() - posDot - 1 > 2) {
                        editable.delete(posDot + 3, posDot + 4);
                    } else {
                        if (!TextUtils.isEmpty(temp)) {
                            double priceReal = StringUtil.toDouble(temp, 0.0D);
                            price = Math.round(priceReal * 100);
                        }
                        modifyPrice(price, true);
                    }
                }
                AppMethodBeat.o(207072);
            }
        });
        AppMethodBeat.o(207075);
    }

    /**
     * Always stores the price. Only when useCurrentText is false does it rewrite the field with
     * the formatted price and move the cursor to the end; every call shown passes true.
     */
    private void modifyPrice(long price, boolean useCurrentText) {
        AppMethodBeat.i(207076);
        mCurrentPrice = price;
        if (!useCurrentText) {
            String priceFormat = getFormatPrice(mCurrentPrice);
            etTransMoney.setText(priceFormat);
            if (!TextUtils.isEmpty(priceFormat)) {
                etTransMoney.setSelection(priceFormat.length());
            }
        }
        AppMethodBeat.o(207076);
    }

    private String getFormatPrice(long price) {
        AppMethodBeat.i(207077);
        // Turns cents into units with two decimals, HALF_UP, before formatting; for example, 1234
        // becomes 12.34.
        BigDecimal big100 = new BigDecimal(100);

        String result = DisplayUtils.getGroupingFormat(
                new BigDecimal(price).divide(big100, 2, RoundingMode.HALF_UP).doubleValue(),
                3,
                2,
                "¥",
                "");
        AppMethodBeat.o(207077);
        return result;
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    public void setMoneyFixSuccessListener(FixMoneySuccess fixSuccessListener) {
        this.mFixSuccessListener = fixSuccessListener;
    }

    /**
     * Receives the confirmed amount in cents.
     */
    public interface FixMoneySuccess {
        void fixMoney(long money);
    }

}
