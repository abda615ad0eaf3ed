/*
 * Shows the agreement prompt as a dialog fragment and passes the user's choice to the caller. The
 * Builder puts the info in the arguments Bundle, while create hands the context, type and result
 * callback to the fragment as plain fields. When the fragment builds its view, initArguments binds
 * the embedded MYDAuthAgreementView and wraps the callback so the view's result is forwarded. The
 * type constants decide whether confirming calls the server or just reports the checkbox state.
 */
package com.lorvonix.biz.order.impl.common.push;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.view.OrderBaseDialogFragment;
import com.lorvonix.lib.log.statistics.Ymmlog;

public class MYDAuthAgreementDialog extends OrderBaseDialogFragment {

    private static final String NAME = "MYDAuthAgreementDialog";

    /**
     * TYPE_PUSH, and any value other than the two confirm types, makes the view send the server
     * request on confirm; the confirm types report the checkbox state directly.
     */
    public static final int TYPE_PUSH = 1;
    public static final int TYPE_CONFIRM_ARRIVE = 2;
    public static final int TYPE_CONFIRM_RECEIPT = 3;
    public static final String KEY_AUTH_AGREEMENT = "key_auth_agreement";

    private MYDAuthAgreeInfo mydAuthAgreeInfo;
    private Context mContext;
    private int mType;
    private MYDAuthAgreementView agreementView;
    private Builder.MYDConfirmProtocolCallback confirmProtocolCallback;

    /**
     * initArguments needs agreementView, so it is called only after the view is found in the
     * inflated layout.
     */
    @Override
    public View getCurrentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.activity_myd_auth_agreement_dialog, container, false);
        agreementView = view.findViewById(R.id.myd_authview);
        initArguments();
        return view;
    }

    @Override
    public boolean isCancel() {
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            Display display = getDialog().getWindow().getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
            Point point = new Point();
            display.getSize(point);
            // Same 88% width rule as the activity, e.g. 720 px wide gives 633 px.
            lp.width = (int) (point.x * 0.88);
            getDialog().getWindow().setAttributes(lp);
        }
    }

    @Override
    public boolean haveFrame() {
        return false;
    }

    /**
     * With no arguments this returns silently and leaves the view unbound. Missing context, as
     * after the system recreates the fragment, or missing info instead dismisses the dialog.
     */
    private void initArguments() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        if (mContext == null) {
            dismissAllowingStateLoss();
            return;
        }

        mydAuthAgreeInfo = bundle.getParcelable(KEY_AUTH_AGREEMENT);
        if (mydAuthAgreeInfo != null) {
            // The wrapper reads the field when the result arrives, so a callback set after binding
            // still receives it, and a null callback drops the result.
            agreementView.setConfirmProtocolCallback(new MYDAuthAgreementView.MYDConfirmProtocolCallback() {
                @Override
                public void onResult(boolean confirm) {
                    if (confirmProtocolCallback != null) {
                        confirmProtocolCallback.onResult(confirm);
                    }
                }
            });
            // Setting the dialog makes the view close this fragment when done instead of finishing
            // the host activity.
            agreementView.setDialog(this);
            agreementView.setmType(mType);
            agreementView.setmContext(mContext);
            agreementView.parseData(mydAuthAgreeInfo);
        } else {
            dismissAllowingStateLoss();
        }

    }

    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    public int getType() {
        return this.mType;
    }

    public void setConfirmProtocolCallback(Builder.MYDConfirmProtocolCallback confirmProtocolCallback) {
        this.confirmProtocolCallback = confirmProtocolCallback;
    }

    /**
     * Only setParams returns the Builder; setType and setConfirmProtocolCallback return void, so
     * they cannot be chained.
     */
    public static class Builder {

        private Bundle mmBundle;
        private int type;
        private MYDConfirmProtocolCallback confirmProtocolCallback;

        /**
         * Holds the last dialog built by show; create alone does not store its result here.
         */
        private MYDAuthAgreementDialog dialog;

        public Builder() {
            mmBundle = new Bundle();
        }

        /**
         * Passing null stores a null parcelable, which makes initArguments dismiss the dialog once
         * it builds its view.
         */
        public Builder setParams(MYDAuthAgreeInfo params) {
            mmBundle.putParcelable(KEY_AUTH_AGREEMENT, params);
            return this;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setConfirmProtocolCallback(MYDConfirmProtocolCallback confirmProtocolCallback) {
            this.confirmProtocolCallback = confirmProtocolCallback;
        }

        /**
         * If setType was never called the type is 0, which the view treats like push on confirm
         * but logs as dialogType 2.
         */
        public MYDAuthAgreementDialog create(Context context) {
            MYDAuthAgreementDialog dialog = new MYDAuthAgreementDialog();
            dialog.setContext(context);
            dialog.setArguments(mmBundle);
            dialog.setmType(type);
            dialog.setConfirmProtocolCallback(confirmProtocolCallback);
            return dialog;
        }

        /**
         * Displays only for a live Activity: null, a non-Activity context or a finishing activity
         * is logged and ignored, and each accepted call builds a new dialog.
         */
        public void show(Context context) {
            if (context == null) {
                Ymmlog.e(NAME, "show error : activity is null or activity isFinishing.");
                return;
            }
            if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
                Ymmlog.e(NAME, "show error : activity isFinishing.");
                return;
            }
            Activity activity = (Activity) context;
            // 判断getFragmentManager是否为null
            if (activity.getFragmentManager() == null) {
                Ymmlog.e(NAME, "show error : fragment manager is null ");
                return;
            }
            dialog = create(context);
            dialog.show(activity);
        }

        /**
         * Separate from MYDAuthAgreementView.MYDConfirmProtocolCallback; initArguments adapts the
         * view's interface to this one.
         */
        public interface MYDConfirmProtocolCallback {

            void onResult(boolean confirm);

        }
    }

    @Override
    public String getName() {
        return NAME;
    }
}
