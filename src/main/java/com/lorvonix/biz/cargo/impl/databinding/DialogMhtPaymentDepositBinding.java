/*
 * Binds the dialog_mht_payment_deposit layout to typed view references. inflate(inflater) goes to
 * the three-argument inflate, which goes to bind, so bind is the one place where lookups run and
 * where a missing view is reported. The root must be a RelativeLayout, and that same object also
 * serves as talkSuccessTopLayout. Each method is wrapped in AppMethodBeat enter and exit calls
 * that share one number, and the exit call runs before each return or throw.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class DialogMhtPaymentDepositBinding implements ViewBinding {

    /**
     * The view this binding was built from; getRoot returns it, and it is the same object stored
     * in talkSuccessTopLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout talkSuccessTopLayout;

    @NonNull
    public final TextView tvContinueGo;

    @NonNull
    public final TextView tvDetail;

    @NonNull
    public final TextView tvPayGo;

    @NonNull
    public final TextView tvTitle;

    private DialogMhtPaymentDepositBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout talkSuccessTopLayout, @NonNull TextView tvContinueGo,
            @NonNull TextView tvDetail, @NonNull TextView tvPayGo,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.talkSuccessTopLayout = talkSuccessTopLayout;
        this.tvContinueGo = tvContinueGo;
        this.tvDetail = tvDetail;
        this.tvPayGo = tvPayGo;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        AppMethodBeat.i(227122);
        RelativeLayout root = rootView;
        AppMethodBeat.o(227122);
        return root;
    }

    @NonNull
    public static DialogMhtPaymentDepositBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227119);
        // With no parent, nothing is attached, and the root's XML layout attributes are not
        // resolved against any container.
        DialogMhtPaymentDepositBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(227119);
        return inflate;
    }

    @NonNull
    public static DialogMhtPaymentDepositBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        AppMethodBeat.i(227120);
        // Always inflates with attachToRoot false and attaches by hand below, so parent only
        // supplies layout parameters; attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_mht_payment_deposit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        DialogMhtPaymentDepositBinding bind = bind(root);
        AppMethodBeat.o(227120);
        return bind;
    }

    @NonNull
    public static DialogMhtPaymentDepositBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227121);
        // Each required child is looked up in turn; the first missing one breaks out
        // of the block with its id, which is then reported below.
        int id;
        missingId:
        {
            // No lookup is made here because the root itself is this view, so the cast throws
            // ClassCastException if the layout's root is not a RelativeLayout.
            RelativeLayout talkSuccessTopLayout = (RelativeLayout) rootView;

            id = R.id.tv_continue_go;
            TextView tvContinueGo = rootView.findViewById(id);
            if (tvContinueGo == null) {
                break missingId;
            }

            id = R.id.tv_detail;
            TextView tvDetail = rootView.findViewById(id);
            if (tvDetail == null) {
                break missingId;
            }

            id = R.id.tv_pay_go;
            TextView tvPayGo = rootView.findViewById(id);
            if (tvPayGo == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            DialogMhtPaymentDepositBinding dialogMhtPaymentDepositBinding = new DialogMhtPaymentDepositBinding(
                    (RelativeLayout) rootView, talkSuccessTopLayout, tvContinueGo, tvDetail,
                    tvPayGo, tvTitle);
            AppMethodBeat.o(227121);
            return dialogMhtPaymentDepositBinding;
        }
        // Turns the numeric id of the first missing view into its resource name for the message;
        // for example, with tv_detail and tv_title both absent, tv_detail is checked first and is
        // the one named.
        String missingId = rootView.getResources().getResourceName(id);
        AppMethodBeat.o(227121);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
