/*
 * Shows a dialog that presents a company's account balance, withdrawal name and bank details from
 * a CompanyLogoutInfo, and reports the user's choice through Builder.OnCallback. Builder puts the
 * info into an argument Bundle, creates the dialog with a context and a callback, and shows it
 * only for an Activity that is not finishing. On inflation, getCurrentView finds the text views,
 * then initArguments fills them and wires both buttons; onStart later sets the window width. Each
 * button logs a tap, dismisses the dialog and then passes true (left button) or false (right
 * button) to the callback.
 */
package com.lorvonix.biz.order.impl.common.transferrouter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.mb.lib.network.response.IGsonBean;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.view.OrderBaseDialogFragment;
import com.lorvonix.biz.order.impl.consignor.enternotice.companyreceipt.CompanyLogoutInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.log.statistics.Ymmlog;

public class CompanyBalanceTipDialog extends OrderBaseDialogFragment {
    /**
     * Bundle key under which Builder.setParams stores the CompanyLogoutInfo and initArguments
     * reads it back.
     */
    public static final String KEY_COMPANY_BALANCE_PARAM = "KEY_COMPANY_BALANCE_PARAM";
    private static final String NAME = "CompanyBalanceTipDialog";
    private Context mContext;
    private TextView tvAccountBalance, tvWithdraw, tvBank, tvTitle, tvMessage, tvLeft, tvRight;
    /**
     * Stays null unless set through setOnCallback; when null, a button tap only logs and
     * dismisses.
     */
    Builder.OnCallback onCallback;

    @Override
    public View getCurrentView(LayoutInflater inflater, ViewGroup container) {
        // Each AppMethodBeat.i here is matched by AppMethodBeat.o on every return path, early
        // returns included.
        AppMethodBeat.i(203812);
        View rootView = inflater.inflate(R.layout.dialog_company_confirm_balance, container, false);
        tvTitle = rootView.findViewById(R.id.tv_title);
        tvMessage = rootView.findViewById(R.id.tv_dialog_msg);
        tvAccountBalance = rootView.findViewById(R.id.tv_account_balance);
        tvWithdraw = rootView.findViewById(R.id.tv_withdraw);
        tvBank = rootView.findViewById(R.id.tv_bank);
        tvLeft = rootView.findViewById(R.id.btn_cancel);
        tvRight = rootView.findViewById(R.id.btn_ok);
        // Has to run after every findViewById above, because it writes text and listeners onto
        // those views.
        initArguments();
        AppMethodBeat.o(203812);
        return rootView;
    }

    @Override
    public boolean haveFrame() {
        return false;
    }

    @Override
    public boolean isCancel() {
        return false;
    }

    @Override
    public void onStart() {
        AppMethodBeat.i(203813);
        super.onStart();
        // With no dialog or window yet there is nothing to resize, so the default width stays.
        if (getDialog() == null || getDialog().getWindow() == null) {
            AppMethodBeat.o(203813);
            return;
        }
        Display display = getDialog().getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        Point point = new Point();
        display.getSize(point);
        // Width is 88% of the display width, truncated: a 1080 px wide display gives 950.4, so 950
        // px.
        lp.width = (int) (point.x * 0.88);
        getDialog().getWindow().setAttributes(lp);
        AppMethodBeat.o(203813);
    }

    private void initArguments() {
        AppMethodBeat.i(203814);
        Bundle bundle = getArguments();
        // The context comes from setContext, or else from the host Activity. Without arguments or
        // a context, the layout keeps its default texts and the buttons get no listeners.
        if (mContext == null) {
            mContext = getActivity();
        }
        if (bundle == null || mContext == null) {
            AppMethodBeat.o(203814);
            return;
        }
        tvTitle.setText("提示");
        CompanyLogoutInfo companyLogoutInfo = bundle.getParcelable(KEY_COMPANY_BALANCE_PARAM);
        tvMessage.setText(companyLogoutInfo.getErrorMsg());
        tvAccountBalance.setText(companyLogoutInfo.accountBalances);
        tvWithdraw.setText(companyLogoutInfo.companyName);
        // Bank number and card number share one view, on two lines.
        tvBank.setText(companyLogoutInfo.openBankNo + "\n" + companyLogoutInfo.withdrawBankCard);

        tvLeft.setVisibility(View.VISIBLE);
        tvLeft.setText("确认注销");
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(203806);
                YmmLogger.commonLog().page("enterprise_info").elementId("commit_close_account").tap().enqueue();
                // Dismissal happens before the callback, and allowing state loss lets it go
                // through even after the host has saved its state.
                CompanyBalanceTipDialog.this.dismissAllowingStateLoss();
                if (onCallback != null) {
                    // true marks the confirming left button; the right button passes false.
                    onCallback.commit(true);
                }
                AppMethodBeat.o(203806);
            }
        });
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("暂不注销");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(203807);
                YmmLogger.commonLog().page("enterprise_info").elementId("cancel_close_account").tap().enqueue();
                CompanyBalanceTipDialog.this.dismissAllowingStateLoss();
                if (onCallback != null) {
                    onCallback.commit(false);
                }
                AppMethodBeat.o(203807);
            }
        });
        AppMethodBeat.o(203814);
    }

    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

    public void setOnCallback(Builder.OnCallback onCallback) {
        this.onCallback = onCallback;
    }

    public static class Builder implements IGsonBean {

        private Bundle mmBundle;
        private CompanyBalanceTipDialog dialog;
        private Builder.OnCallback onCallback;

        public Builder() {
            AppMethodBeat.i(203808);
            mmBundle = new Bundle();
            AppMethodBeat.o(203808);
        }

        public Builder setParams(CompanyLogoutInfo params) {
            AppMethodBeat.i(203809);
            // Calling setParams again replaces the earlier info under the same key.
            mmBundle.putParcelable(KEY_COMPANY_BALANCE_PARAM, params);
            AppMethodBeat.o(203809);
            return this;
        }

        /**
         * Has to be called before create or show, because create hands the current callback to the
         * new dialog.
         */
        public void setOnCallback(OnCallback onCallback) {
            this.onCallback = onCallback;
        }

        /**
         * Every call builds a new dialog and gives it this builder's Bundle as arguments.
         */
        public CompanyBalanceTipDialog create(Context activity) {
            AppMethodBeat.i(203810);
            CompanyBalanceTipDialog dialog = new CompanyBalanceTipDialog();
            dialog.setContext(activity);
            dialog.setArguments(mmBundle);
            dialog.setOnCallback(onCallback);
            AppMethodBeat.o(203810);
            return dialog;
        }


        public interface OnCallback {
            void commit(boolean isConfirm);
        }

        public void show(Context activity) {
            AppMethodBeat.i(203811);
            if (activity == null) {
                Ymmlog.e(NAME, "show error : activity is null or activity isFinishing.");
                AppMethodBeat.o(203811);
                return;
            }
            // Only an Activity is accepted as host; any other Context is logged and nothing is
            // shown.
            if (activity instanceof Activity) {
                Activity activityImpl = ((Activity) activity);
                if (activityImpl.isFinishing()) {
                    Ymmlog.e(NAME, "show error : activity isFinishing.");
                    AppMethodBeat.o(203811);
                    return;
                }
                if (activityImpl.getFragmentManager() == null) {
                    Ymmlog.e(NAME, "show error : fragment manager is null ");
                    AppMethodBeat.o(203811);
                    return;
                }
                // The new dialog is kept in the builder's field, replacing any earlier one.
                dialog = create(activity);
                dialog.show(activityImpl);
            } else {
                Ymmlog.e(NAME, "show error : activity isFinishing.");
            }
            AppMethodBeat.o(203811);
        }
    }
}
