/*
 * Inflates or binds the dialog_delete_cargo_insurance layout, a LinearLayout with two TextViews,
 * and exposes them as final fields. The inflate overloads feed the inflated tree to bind. bind
 * requires both views and otherwise throws a NullPointerException naming the missing id.
 * AppMethodBeat.i and o bracket each static method and getRoot.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

@SuppressWarnings("all")
final public class DialogDeleteCargoInsuranceBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final TextView tvCancel;

    public final TextView tvConfirm;

    private DialogDeleteCargoInsuranceBinding(
            final LinearLayout rootView,
            final TextView tvCancel,
            final TextView tvConfirm
    ) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }

    @Override
    public LinearLayout getRoot() {
       AppMethodBeat.i(227046);
        LinearLayout root = this.rootView;
       AppMethodBeat.o(227046);
        return root;
    }

    public static DialogDeleteCargoInsuranceBinding inflate(final LayoutInflater inflater) {
       AppMethodBeat.i(227043);
        DialogDeleteCargoInsuranceBinding binding = inflate(inflater, null, false);
       AppMethodBeat.o(227043);
        return binding;
    }

    /**
     * The root is inflated unattached and added with addView only when attachToParent is true.
     * parent must then be non-null.
     */
    public static DialogDeleteCargoInsuranceBinding inflate(final LayoutInflater inflat, final ViewGroup parent, final boolean attachToParent) {
       AppMethodBeat.i(227044);
        final View root = inflat.inflate(R.layout.dialog_delete_cargo_insurance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        DialogDeleteCargoInsuranceBinding binding = bind(root);
       AppMethodBeat.o(227044);
        return binding;
    }

    public static DialogDeleteCargoInsuranceBinding bind(final View rootView) {
       AppMethodBeat.i(227045);
        int id;
        // tvCancel is searched before tvConfirm. If both are missing, only tvCancel is named,
        // because the first break ends the search.
        missingId:
        {
            id = R.id.tvCancel;
            final TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            final TextView tvConfirm = rootView.findViewById(id);
            if (tvConfirm == null) {
                break missingId;
            }

            DialogDeleteCargoInsuranceBinding binding = new DialogDeleteCargoInsuranceBinding(
                    (LinearLayout) rootView, tvCancel,
                    tvConfirm);
           AppMethodBeat.o(227045);
            return binding;
        }
        // id still holds the id of the lookup that failed, and getResourceName turns it into the
        // text appended to the message.
        final String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
       AppMethodBeat.o(227045);
        throw e;
    }

}
