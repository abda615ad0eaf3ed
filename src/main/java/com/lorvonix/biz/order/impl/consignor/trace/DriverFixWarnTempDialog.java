/*
 * Shows a bottom sheet where the user edits an order's warning temperature, checks it against the
 * order's minimum and maximum, and submits it to the server. getCurrentView binds the views and
 * hands off to initArguments, which fills them from the data given by setData and wires every
 * control. The minus and plus buttons step the field by one whole degree through subTemp and
 * addTemp. A text watcher shows a toast for each typed whole number out of range, and confirm runs
 * updateWarnTemperature. A successful request notifies the IUpdateTemp listener and then closes
 * the dialog.
 */
package com.lorvonix.biz.order.impl.consignor.trace;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.consignor.trace.interfaces.IUpdateTemp;
import com.lorvonix.biz.order.impl.consignor.trace.model.DriverTraceModel;
import com.lorvonix.biz.order.impl.consignor.trace.model.FixWarnTempData;
import com.lorvonix.biz.order.impl.consignor.trace.model.TemperatureUpdateRequest;
import com.lorvonix.biz.order.impl.consignor.trace.view.TraceBaseDialogFragment;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

/**
 * Bottom dialog for editing an order's warning temperature. setData must run before the view is
 * created, because initArguments reads mFixWarnTempData once; without it (as when the system
 * recreates the dialog) the dialog closes itself.
 */
public class DriverFixWarnTempDialog extends TraceBaseDialogFragment {
    private EditText mETFixTemp;
    private TextView mTVCancel, mTVFixWarnTitle, mTVConfirm;
    /**
     * Set only through setData, not taken from the fragment's host; every toast and the network
     * callback use it.
     */
    private Context mContext;
    private FixWarnTempData mFixWarnTempData;
    private static final String NAME = "DriverFixWarnTempDialog";

    private LinearLayout mLLWarmTip;
    private TextView mTVWarmTip, mTVSubTemp, mTVAddTemp, mTVCurrentWarnTemp;
    //输入无法解析时的默认值
    private double mDefaultTemp = 999.0;
    /**
     * Optional listener, told only after the server accepts a new value; it may be null, which is
     * checked before use.
     */
    private IUpdateTemp mUpdateTemp;

    @Override
    public boolean isCancel() {
        return false;
    }

    @Override
    public View getCurrentView(LayoutInflater inflater, ViewGroup container) {
        AppMethodBeat.i(205170);
        View view = inflater.inflate(R.layout.dialog_fix_warn_temp, container, false);
        mETFixTemp = view.findViewById(R.id.et_fix_temp);
        mTVCancel = view.findViewById(R.id.tv_cancel);
        mTVFixWarnTitle = view.findViewById(R.id.tv_fix_warn_title);
        mTVConfirm = view.findViewById(R.id.tv_confirm);
        mLLWarmTip = view.findViewById(R.id.ll_warm_tip);
        mTVWarmTip = view.findViewById(R.id.tv_warm_tip);
        mTVSubTemp = view.findViewById(R.id.tv_sub_temp);
        mTVAddTemp = view.findViewById(R.id.tv_add_temp);
        mTVCurrentWarnTemp = view.findViewById(R.id.tv_current_warn_temp);
        // initArguments must run after every findViewById above, since it reads and wires all of
        // these views.
        initArguments();
        AppMethodBeat.o(205170);
        return view;
    }

    @Override
    public void onStart() {
        AppMethodBeat.i(205171);
        // super.onStart runs first so the dialog's window is in place before its attributes are
        // changed.
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            Display display = getDialog().getWindow().getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
            Point size = new Point();
            // display.getSize gives the display size in pixels, so the window is pinned to the
            // bottom and sized to the whole display; a 1080x2340 screen gives a 1080 by 2340
            // window.
            display.getSize(size);
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = size.x * 1;
            layoutParams.height = size.y * 1;
            getDialog().getWindow().setAttributes(layoutParams);
        }
        AppMethodBeat.o(205171);
    }

    private void initArguments() {
        AppMethodBeat.i(205172);
        // The page view is logged before the null check, so it is recorded even when the dialog
        // closes at once for lack of data.
        YmmLogger.commonLog()
                .page("modify_temperature")
                .elementId("pageview")
                .view()
                .enqueue();
        if (mFixWarnTempData == null) {
            dismissAllowingStateLoss();
            AppMethodBeat.o(205172);
            return;
        }
        mTVFixWarnTitle.setText(mFixWarnTempData.getWarnTemperatureTitle());
        mTVCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppMethodBeat.i(205160);
                YmmLogger.commonLog()
                        .page("modify_temperature")
                        .elementId("cancel")
                        .tap()
                        .enqueue();
                dismissAllowingStateLoss();
                AppMethodBeat.o(205160);
            }
        });
        mTVConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppMethodBeat.i(205161);
                YmmLogger.commonLog()
                        .page("modify_temperature")
                        .elementId("queding")
                        .tap()
                        .enqueue();
                updateWarnTemperature();
                AppMethodBeat.o(205161);
            }
        });
        // The tip row appears only when the tips text is non-empty; null and empty text both hide
        // it.
        if (!TextUtils.isEmpty(mFixWarnTempData.getWarnTemperaturePushTips())) {
            mLLWarmTip.setVisibility(View.VISIBLE);
            mTVWarmTip.setText(mFixWarnTempData.getWarnTemperaturePushTips());
        } else {
            mLLWarmTip.setVisibility(View.GONE);
        }
        mTVSubTemp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppMethodBeat.i(205162);
                YmmLogger.commonLog()
                        .page("modify_temperature")
                        .elementId("jianwendu")
                        .tap()
                        .enqueue();
                subTemp();
                AppMethodBeat.o(205162);
            }
        });
        mTVAddTemp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppMethodBeat.i(205163);
                YmmLogger.commonLog()
                        .page("modify_temperature")
                        .elementId("jiawendu")
                        .tap()
                        .enqueue();
                addTemp();
                AppMethodBeat.o(205163);
            }
        });
        // The current value is shown as a whole number truncated toward zero, so 5.8 becomes "5"
        // and -3.7 becomes "-3". With no warning temperature, doubleToInt returns 0: the label
        // below is hidden, but the input field still starts at "0".
        String oldTemp = "";
        try {
            oldTemp = String.valueOf(doubleToInt(mFixWarnTempData.getWarnTemperature()));
        } catch (Exception e) {
        }
        if (mFixWarnTempData.getWarnTemperature() != null) {
            mTVCurrentWarnTemp.setVisibility(View.VISIBLE);
            mTVCurrentWarnTemp.setText(String.format(getString(R.string.edit_warn_temp), oldTemp));
        } else {
            mTVCurrentWarnTemp.setVisibility(View.GONE);
        }
        mETFixTemp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppMethodBeat.i(205164);
                YmmLogger.commonLog()
                        .page("modify_temperature")
                        .elementId("dianjiwendu")
                        .tap()
                        .enqueue();
                AppMethodBeat.o(205164);
            }
        });
        // The field is filled before the watcher is added, so the initial value never raises a
        // range toast.
        mETFixTemp.setText(oldTemp);
        mETFixTemp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                AppMethodBeat.i(205165);
                if (editable == null) {
                    AppMethodBeat.o(205165);
                    return;
                }
                // Only whole numbers are checked. Text such as "", "-" or "3.5" makes parseInt
                // throw NumberFormatException, which is caught, so no toast appears while typing.
                // Both checks run on every edit, including the edits that addTemp and subTemp make
                // through setText.
                try {
                    String temp = editable.toString();
                    lowerTempAlert(Integer.parseInt(temp));
                    exceedTempAlert(Integer.parseInt(temp));
                } catch (Exception e) {
                }
                AppMethodBeat.o(205165);
            }
        });
        showEtSoftInput(mETFixTemp);
        AppMethodBeat.o(205172);
    }

    public void showEtSoftInput(final EditText etFixTemp) {
        AppMethodBeat.i(205173);
        if (etFixTemp == null) {
            AppMethodBeat.o(205173);
            return;
        }
        // Focus is taken at once, but the keyboard is requested 300 ms later through a Handler on
        // the calling thread's looper, after view creation has returned. The calling thread must
        // therefore have a looper, such as the main thread where getCurrentView runs.
        etFixTemp.setFocusable(true);
        etFixTemp.setFocusableInTouchMode(true);
        etFixTemp.requestFocus();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(205166);
                InputMethodManager inputMethodManager = (InputMethodManager) etFixTemp.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(etFixTemp, 0);
                AppMethodBeat.o(205166);
            }
        }, 300);
        AppMethodBeat.o(205173);
    }

    /**
     * Must be called before the dialog's view is created; the context is kept for toasts and for
     * the request callback.
     */
    public void setData(FixWarnTempData data, Context context, IUpdateTemp mUpdateTemp) {
        mFixWarnTempData = data;
        mContext = context;
        this.mUpdateTemp = mUpdateTemp;
    }

    public void updateWarnTemperature() {
        AppMethodBeat.i(205174);
        // Confirm accepts decimals, unlike the step buttons, because it parses with parseDouble.
        // The checks run in order: empty text, unparseable text, below the minimum, above the
        // maximum. The first failure shows a toast and stops. With a range of -20 to 10, "-25" and
        // "12.5" are refused, while "3.5" is sent as 3.5.
        Editable text = mETFixTemp.getText();
        if (text == null) {
            AppMethodBeat.o(205174);
            return;
        }
        String temp = text.toString();
        if (TextUtils.isEmpty(temp)) {
            ToastUtil.showToast(mContext, "请输入告警温度");
            AppMethodBeat.o(205174);
            return;
        }
        // warnTemp keeps mDefaultTemp only when parsing fails, and the next check treats that
        // value as invalid input.
        double warnTemp = mDefaultTemp;
        try {
            warnTemp = Double.parseDouble(temp);
        } catch (Exception e) {
        }
        if (warnTemp == mDefaultTemp) {
            ToastUtil.showToast(mContext, "请填写正确的告警温度");
            AppMethodBeat.o(205174);
            return;
        } else if (warnTemp < mFixWarnTempData.getMinWarnTemperature()) {
            // These messages use String.valueOf on the Double, so a minimum of -20 reads "-20.0",
            // whereas addTemp, subTemp and the typing alerts print the whole-number "-20".
            String alert = "";
            try {
                alert = String.valueOf(mFixWarnTempData.getMinWarnTemperature());
            } catch (Exception e) {
            }
            ToastUtil.showToast(mContext, "告警温度不能低于" + alert + "°C");
            AppMethodBeat.o(205174);
            return;
        } else if (warnTemp > mFixWarnTempData.getMaxWarnTemperature()) {
            String alert = "";
            try {
                alert = String.valueOf(mFixWarnTempData.getMaxWarnTemperature());
            } catch (Exception e) {
            }
            ToastUtil.showToast(mContext, "告警温度不得高于" + alert + "°C");
            AppMethodBeat.o(205174);
            return;
        }
        if (mFixWarnTempData == null) {
            AppMethodBeat.o(205174);
            return;
        }
        // The request carries the order id and the parsed value unchanged, decimals included.
        ServiceManager.getService(DriverTraceModel.DriverTraceModelService.class)
                .updateTemperature(
                        new TemperatureUpdateRequest(
                                mFixWarnTempData.getOrderId(),
                                warnTemp
                        )
                ).enqueue(this, new YmmBizCallback<BaseResponse>(mContext) {

                    @Override
                    public void onComplete(Call<BaseResponse> call) {

                    }

                    @Override
                    public void onBizSuccess(BaseResponse response) {
                        // Within this callback, only the success path calls
                        // dismissAllowingStateLoss, and the listener is told before the dialog
                        // closes.
                        AppMethodBeat.i(205167);
                        if (mUpdateTemp != null) {
                            mUpdateTemp.updateTempSuccess();
                        }
                        dismissAllowingStateLoss();
                        AppMethodBeat.o(205167);
                    }

                    @Override
                    public void onError(Call call, ErrorInfo error) {
                        AppMethodBeat.i(205168);
                        super.onError(call, error);
                        AppMethodBeat.o(205168);
                    }
                });
        AppMethodBeat.o(205174);
    }

    public void addTemp() {
        AppMethodBeat.i(205175);
        Editable text = mETFixTemp.getText();
        if (text == null) {
            AppMethodBeat.o(205175);
            return;
        }
        String temp = text.toString();
        if (TextUtils.isEmpty(temp)) {
            ToastUtil.showToast(mContext, "请输入告警温度");
            AppMethodBeat.o(205175);
            return;
        }
        // Only whole numbers are stepped: text like "3.5" throws inside the try, and the tap does
        // nothing. With a maximum of 10, "9" becomes "10", while "10" would give 11, so a toast
        // shows and the field is left as it was. The cursor is then moved to the end of the new
        // text.
        try {
            int newTemp = Integer.parseInt(temp) + 1;
            if (newTemp > mFixWarnTempData.getMaxWarnTemperature()) {
                String alert = "";
                try {
                    alert = String.valueOf(mFixWarnTempData.getMaxWarnTemperature().intValue());
                } catch (Exception e) {
                }
                ToastUtil.showToast(mContext, "告警温度不得高于" + alert + "°C");
            } else {
                temp = String.valueOf(newTemp);

                mETFixTemp.setText(temp);
                mETFixTemp.setSelection(temp.length());
            }
        } catch (Exception e) {
            AppMethodBeat.o(205175);
            return;
        }
        AppMethodBeat.o(205175);
    }

    public void subTemp() {
        AppMethodBeat.i(205176);
        Editable text = mETFixTemp.getText();
        if (text == null) {
            AppMethodBeat.o(205176);
            return;
        }
        String temp = text.toString();
        if (TextUtils.isEmpty(temp)) {
            ToastUtil.showToast(mContext, "请输入告警温度");
            AppMethodBeat.o(205176);
            return;
        }
        try {
            // Mirrors addTemp against the minimum: with a minimum of -20, "-19" becomes "-20",
            // while "-20" only shows a toast.
            int newTemp = Integer.parseInt(temp) - 1;
            if (newTemp < mFixWarnTempData.getMinWarnTemperature()) {
                String alert = "";
                try {
                    alert = String.valueOf(mFixWarnTempData.getMinWarnTemperature().intValue());
                } catch (Exception e) {
                }
                ToastUtil.showToast(mContext, "告警温度不能低于" + alert + "°C");
            } else {
                temp = String.valueOf(newTemp);
                mETFixTemp.setText(temp);
                mETFixTemp.setSelection(temp.length());
            }
        } catch (Exception e) {
            AppMethodBeat.o(205176);
            return;
        }
        AppMethodBeat.o(205176);
    }

    /**
     * Called from the text watcher for each whole number typed; it only warns and never changes
     * the field, so an out-of-range value stays until confirm refuses it.
     */
    public void exceedTempAlert(int temp) {
        AppMethodBeat.i(205177);
        if (mFixWarnTempData == null) {
            AppMethodBeat.o(205177);
            return;
        }
        if (temp > mFixWarnTempData.getMaxWarnTemperature()) {
            String alert = "";
            try {
                alert = String.valueOf(mFixWarnTempData.getMaxWarnTemperature().intValue());
            } catch (Exception e) {
            }
            ToastUtil.showToast(mContext, "告警温度不得高于" + alert + "°C");
        }
        AppMethodBeat.o(205177);
    }

    /**
     * Lower-bound counterpart of exceedTempAlert; a value equal to the minimum raises no toast.
     */
    public void lowerTempAlert(int temp) {
        AppMethodBeat.i(205178);
        if (temp < mFixWarnTempData.getMinWarnTemperature()) {
            String alert = "";
            try {
                alert = String.valueOf(mFixWarnTempData.getMinWarnTemperature().intValue());
            } catch (Exception e) {
            }
            ToastUtil.showToast(mContext, "告警温度不能低于" + alert + "°C");
        }
        AppMethodBeat.o(205178);
    }

    /**
     * Truncates toward zero, so 9.9 gives 9 and -0.5 gives 0. A null argument throws inside the
     * try and yields 0, and values beyond int range saturate at Integer.MIN_VALUE or
     * Integer.MAX_VALUE, as Double.intValue does.
     */
    public int doubleToInt(Double d) {
        AppMethodBeat.i(205179);
        int result = 0;
        try {
            result = d.intValue();
        } catch (Exception e) {
        }
        AppMethodBeat.o(205179);
        return result;
    }
}
