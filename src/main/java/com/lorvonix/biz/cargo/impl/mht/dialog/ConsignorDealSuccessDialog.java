/*
 * Shows a centred assignment dialog that cannot be closed by touching outside it. The driver,
 * route and cargo text and the editable freight and deposit fields are filled from an
 * AssignWindowResponse, and the owner's choice goes to a DialogActionListener. onCreate sets the
 * content, sizes the window, finds the views, wires the two buttons and then fills the data.
 * initData must come after initView because it writes into the views initView looks up. On
 * confirm, the typed freight is checked against the response's limits, and the deposit is checked
 * only when depositRequired is 1. Page views and taps are logged under page "appoint" with the
 * cargo id.
 */
package com.lorvonix.biz.cargo.impl.mht.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.ymm.widget.dialog.BaseDialog;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.mht.model.AssignWindowResponse;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.DeviceUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.util.DensityUtil;

/**
 * 货主视角的指派弹窗
 */
public class ConsignorDealSuccessDialog extends BaseDialog implements View.OnClickListener {

    private Context mContext;
    private AssignWindowResponse assignWindowResponse;
    private TextView mDriverInfoTv;
    private TextView mCancelTv;
    private TextView mSureTv;
    private TextView mDestinationTv;
    private TextView mCargoInfoTv;
    private EditText mFreightRangeEt;
    private EditText mDepositRangeEt;
    private TextView mDepositReturnTv;
    private RelativeLayout mDepositLayout;
    private TextView tvFreightUnit;
    /**
     * Stays null until setActionListener is called; with no listener the cancel button does
     * nothing and confirm only validates.
     */
    private DialogActionListener actionListener;
    /**
     * Defaults to 0 until setCargoId is called.
     */
    private long mCargoId;

    /**
     * Each callback receives this dialog because neither the cancel button nor confirm dismisses
     * it here, so the caller decides when to close it.
     */
    public interface DialogActionListener {
        void onCancel(Dialog dialog);

        /**
         * @param freight 单位是分
         * @param deposit 单位是元
         */
        void onConfirm(Dialog dialog, int freight, int deposit);
    }

    public void setActionListener(DialogActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * A null response makes initData return early and leaves the fields as the layout defines
     * them.
     */
    public ConsignorDealSuccessDialog(Context context, AssignWindowResponse response) {
        super(context, R.style.NobackDialog);
        this.mContext = context;
        this.assignWindowResponse = response;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(229319);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_mht_consignor_deal_success);
        setCanceledOnTouchOutside(false);
        setDialogWidth();
        initView();
        initListener();
        initData();
        AppMethodBeat.o(229319);
    }

    /**
     * 设置对话框的宽度
     */
    private void setDialogWidth() {
        AppMethodBeat.i(229320);
        WindowManager.LayoutParams lay = getWindow().getAttributes();
        getWindow().setGravity(Gravity.CENTER);
        // Leaves 40dp on each side. For example, a 1080px-wide screen at density 3 gives 1080 -
        // 240 = 840px.
        lay.width = DeviceUtils.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 80);
        AppMethodBeat.o(229320);
    }

    private LinearLayout llSecurityTransport;
    private TextView tvTips;
    private TextView tvSecurityTransport;

    private void initView() {
        AppMethodBeat.i(229321);
        mDriverInfoTv = (TextView) findViewById(R.id.tv_driver_info);
        mDestinationTv = (TextView) findViewById(R.id.tv_destination);
        mCargoInfoTv = (TextView) findViewById(R.id.tv_cargo_info);
        mFreightRangeEt = (EditText) findViewById(R.id.et_freight_range);
        tvFreightUnit = (TextView) findViewById(R.id.tv_freight_unit);
        mDepositRangeEt = (EditText) findViewById(R.id.et_deposit_range);
        mDepositReturnTv = (TextView) findViewById(R.id.tv_deposit_return);
        mCancelTv = (TextView) findViewById(R.id.tv_cancel);
        mSureTv = (TextView) findViewById(R.id.tv_sure);
        mDepositLayout = (RelativeLayout) findViewById(R.id.layout_deposit);
        tvTips = (TextView) findViewById(R.id.tv_tips);
        llSecurityTransport = (LinearLayout) findViewById(R.id.ll_security_transport);
        tvSecurityTransport = (TextView) findViewById(R.id.tv_security_transport);
        AppMethodBeat.o(229321);
    }

    private void initListener() {
        AppMethodBeat.i(229322);
        mCancelTv.setOnClickListener(this);
        mSureTv.setOnClickListener(this);
        AppMethodBeat.o(229322);
    }

    /**
     * Shared by the page-view log in initData and the tap logs in reportTapClick.
     */
    private static final String PAGE_NAME = "appoint";


    private void initData() {
        AppMethodBeat.i(229323);
        if (assignWindowResponse == null) {
            AppMethodBeat.o(229323);
            return;
        }
        // Server-supplied HTML in assignDriverDes wins; otherwise the template is filled with the
        // shortened driver name and the truck info.
        if (TextUtils.isEmpty(assignWindowResponse.assignDriverDes)) {
            mDriverInfoTv.setText(Html.fromHtml(mContext.getResources().getString(R.string.mht_consignor_deal_success_driver,
                    dealDriverName(assignWindowResponse.getDriverName()), assignWindowResponse.getTruckInfo())));
        } else {
            mDriverInfoTv.setText(Html.fromHtml(assignWindowResponse.assignDriverDes));
        }
        mDestinationTv.setText(mContext.getResources().getString(R.string.mht_consignor_deal_success_destination, assignWindowResponse.getCargoStartDesc(), assignWindowResponse.getCargoEndDesc()));
        mCargoInfoTv.setText(assignWindowResponse.getCargoInfo());
        // Prefills freight only when it is positive and puts the cursor after the last digit. For
        // example, 3500 becomes the text "3500" with the selection at 4.
        if (assignWindowResponse.getExpectFreight() > 0) {
            mFreightRangeEt.setText(String.valueOf(assignWindowResponse.getExpectFreight()));
            mFreightRangeEt.setSelection(String.valueOf(assignWindowResponse.getExpectFreight()).length());
        } else {
            mFreightRangeEt.setText("");
        }
        // The hint shows the inclusive freight limits that validateFreightRange enforces.
        mFreightRangeEt.setHint(mContext.getString(R.string.mht_consignor_deal_success_freight_deposit_hint, assignWindowResponse.getFreightMinLimit(), assignWindowResponse.getFreightMaxLimit()));

        // Falls back to 元 when the response gives no unit.
        if (TextUtils.isEmpty(assignWindowResponse.freightUnit)) {
            tvFreightUnit.setText("元");
        } else {
            tvFreightUnit.setText(assignWindowResponse.freightUnit);
        }

        if (assignWindowResponse.getDeposit() > 0) {
            mDepositRangeEt.setText(String.valueOf(assignWindowResponse.getDeposit()));
            mDepositRangeEt.setSelection(String.valueOf(assignWindowResponse.getDeposit()).length());
        } else {
            mDepositRangeEt.setText("");
        }
        // Both hint templates receive the deposit limits; depositRequired == 1 selects the same
        // template the freight hint uses.
        if (assignWindowResponse.depositRequired == 1) {
            mDepositRangeEt.setHint(mContext.getString(R.string.mht_consignor_deal_success_freight_deposit_hint, assignWindowResponse.getDepositMinLimit(), assignWindowResponse.getDepositMaxLimit()));
        } else {
            mDepositRangeEt.setHint(mContext.getString(R.string.consignor_deal_success_freight_deposit_hint, assignWindowResponse.getDepositMinLimit(), assignWindowResponse.getDepositMaxLimit()));
        }
        // Each optional text row below is hidden when its response text is empty and shown
        // otherwise.
        if (TextUtils.isEmpty(assignWindowResponse.depositRefundTxt)) {
            mDepositReturnTv.setVisibility(View.GONE);
        } else {
            mDepositReturnTv.setVisibility(View.VISIBLE);
            mDepositReturnTv.setText(assignWindowResponse.depositRefundTxt);
        }

        if (TextUtils.isEmpty(assignWindowResponse.depositRefundTips)) {
            tvTips.setVisibility(View.GONE);
        } else {
            tvTips.setVisibility(View.VISIBLE);
            tvTips.setText(RichTextUtil.rich(assignWindowResponse.depositRefundTips));
        }
        if (TextUtils.isEmpty(assignWindowResponse.tips)) {
            llSecurityTransport.setVisibility(View.GONE);
        } else {
            llSecurityTransport.setVisibility(View.VISIBLE);
            tvSecurityTransport.setText(RichTextUtil.rich(assignWindowResponse.tips));
        }
        // Logs the cargo id as it is when onCreate runs, so setCargoId has to be called before the
        // first show for this event to carry it.
        YmmLogger.commonLog().page(PAGE_NAME).elementPageView().view().param("cargo_id", mCargoId).enqueue();
        AppMethodBeat.o(229323);
    }

    /**
     * Keeps the first 3 UTF-16 chars and appends "..". For example, a 5-char name becomes 3 chars
     * plus "..", and names of 3 chars or fewer are returned unchanged.
     */
    private String dealDriverName(String name) {
        AppMethodBeat.i(229324);
        if (name.length() > 3) {
            name = name.substring(0, 3) + "..";
        }
        AppMethodBeat.o(229324);
        return name;
    }

    /**
     * Both bounds are inclusive. Empty or non-numeric text parses to 0, so it passes only when the
     * minimum is 0 or less. With limits 100 to 5000, "6000" fails.
     */
    private boolean validateFreightRange() {
        AppMethodBeat.i(229325);
        int freight = getFreight();

        boolean result = freight >= assignWindowResponse.getFreightMinLimit() && freight <= assignWindowResponse.getFreightMaxLimit();
        AppMethodBeat.o(229325);
        return result;
    }

    private boolean validateDepositRange() {
        AppMethodBeat.i(229326);
        int deposit = getDeposit();
        boolean result = deposit >= assignWindowResponse.getDepositMinLimit() && deposit <= assignWindowResponse.getDepositMaxLimit();
        AppMethodBeat.o(229326);
        return result;
    }

    /**
     * Empty text, non-digits or a value beyond int range throw NumberFormatException and yield 0.
     */
    private int getFreight() {
        AppMethodBeat.i(229327);
        int freight = 0;
        try {
            freight = Integer.parseInt(mFreightRangeEt.getText().toString());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(229327);
        return freight;
    }

    /**
     * Catches any Exception, with the same fallback to 0.
     */
    private int getDeposit() {
        AppMethodBeat.i(229328);
        int deposit = 0;
        try {
            deposit = Integer.parseInt(mDepositRangeEt.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(229328);
        return deposit;
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(229329);
        // Logs "close" before notifying the listener; the dialog itself stays open.
        if (v == mCancelTv && actionListener != null) {
            reportTapClick("close");

            actionListener.onCancel(this);
        }
        if (v == mSureTv) {
            // Freight is checked first; on failure a toast is shown and the dialog stays open for
            // correction.
            if (!validateFreightRange()) {
                ToastUtil.showToast(PluginCargoContextUtil.getApplication(), mContext.getResources().getString(R.string.mht_consignor_deal_success_freight_validate_toast));
                AppMethodBeat.o(229329);
                return;
            }
            // The deposit is validated only when required; otherwise any typed value, including 0
            // from empty text, is passed on.
            if (assignWindowResponse.depositRequired == 1 && !validateDepositRange()) {
                ToastUtil.showToast(PluginCargoContextUtil.getApplication(), mContext.getResources().getString(R.string.mht_consignor_deal_success_destination_validate_toast, assignWindowResponse.getDepositMinLimit(), assignWindowResponse.getDepositMaxLimit()));
                AppMethodBeat.o(229329);
                return;
            }
            if (actionListener != null) {
                reportTapClick("confirm");
                // Both fields are parsed again here. Freight is multiplied by 100 to convert the
                // entered yuan into 分, so 3500 becomes 350000; the deposit is passed as typed.
                actionListener.onConfirm(this, getFreight() * 100, getDeposit());
            }
        }
        AppMethodBeat.o(229329);
    }

    @Override
    public void onBackPressed() {
        AppMethodBeat.i(229330);
        // The base handling runs before the listener is told, so onCancel may arrive after the
        // dialog has already been cancelled.
        super.onBackPressed();
        if (actionListener != null) {
            actionListener.onCancel(this);
        }
        AppMethodBeat.o(229330);
    }

    /**
     * Tap logs read this at click time, but the page-view log reads it only once, during onCreate.
     */
    public void setCargoId(long cargoId) {
        mCargoId = cargoId;
    }


    /**
     * Builds and queues a tap event for the given element under PAGE_NAME with the current cargo
     * id.
     */
    private void reportTapClick(String elementId) {
        AppMethodBeat.i(229331);
        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .elementId(elementId)
                .tap()
                .param("cargo_id", mCargoId)
                .enqueue();
        AppMethodBeat.o(229331);
    }

}
