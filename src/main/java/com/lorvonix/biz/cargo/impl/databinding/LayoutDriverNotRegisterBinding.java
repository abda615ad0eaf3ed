/*
 * Binds the layout_driver_not_register layout to typed fields: a RelativeLayout root with an
 * action button row, a separator line, a driver container and two status texts. Callers inflate
 * through either inflate method, both of which reach bind, or call bind on a view they already
 * have. bind checks five ids in field order, stops at the first missing one, and reports it by
 * resource name in a NullPointerException. A binding is therefore built only when all five views
 * are present.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutDriverNotRegisterBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Container looked up as a LinearLayout; a different view type with this id makes the
     * assignment in bind throw ClassCastException.
     */
    @NonNull
    public final LinearLayout actionButtons;

    /**
     * Held as a plain View, so any view type with id line satisfies bind.
     */
    @NonNull
    public final View line;

    @NonNull
    public final LinearLayout llDriver;

    @NonNull
    public final TextView tvDriverStatus;

    @NonNull
    public final TextView tvDriverStatusHint;

    /**
     * Private, so only bind creates instances, after all five lookups have succeeded.
     */
    private LayoutDriverNotRegisterBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout actionButtons,
                                           @NonNull View line, @NonNull LinearLayout llDriver,
                                           @NonNull TextView tvDriverStatus, @NonNull TextView tvDriverStatusHint) {
        this.rootView = rootView;
        this.actionButtons = actionButtons;
        this.line = line;
        this.llDriver = llDriver;
        this.tvDriverStatus = tvDriverStatus;
        this.tvDriverStatusHint = tvDriverStatusHint;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        AppMethodBeat.i(228337);
        RelativeLayout root = rootView;
        AppMethodBeat.o(228337);
        return root;
    }

    @NonNull
    public static LayoutDriverNotRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228334);
        LayoutDriverNotRegisterBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(228334);
        return binding;
    }

    @NonNull
    public static LayoutDriverNotRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        AppMethodBeat.i(228335);
        // Inflates with parent for layout params but detached. The following addView attaches it
        // only on request and needs a non-null parent then.
        View root = inflater.inflate(R.layout.layout_driver_not_register, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutDriverNotRegisterBinding binding = bind(root);
        AppMethodBeat.o(228335);
        return binding;
    }

    @NonNull
    public static LayoutDriverNotRegisterBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228336);
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            // Checked first. A layout missing both action_buttons and ll_driver reports
            // action_buttons.
            id = R.id.action_buttons;
            LinearLayout actionButtons = rootView.findViewById(id);
            if (actionButtons == null) {
                break missingId;
            }

            id = R.id.line;
            // Accepts any view type, since the local is typed View.
            View line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            id = R.id.ll_driver;
            LinearLayout llDriver = rootView.findViewById(id);
            if (llDriver == null) {
                break missingId;
            }

            id = R.id.tv_driver_status;
            TextView tvDriverStatus = rootView.findViewById(id);
            if (tvDriverStatus == null) {
                break missingId;
            }

            // The last check. Reaching the constructor means all five lookups returned non-null
            // views.
            id = R.id.tv_driver_status_hint;
            TextView tvDriverStatusHint = rootView.findViewById(id);
            if (tvDriverStatusHint == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a RelativeLayout.
            LayoutDriverNotRegisterBinding binding = new LayoutDriverNotRegisterBinding((RelativeLayout) rootView,
                    actionButtons, line, llDriver, tvDriverStatus, tvDriverStatusHint);
            AppMethodBeat.o(228336);
            return binding;
        }
        // The message gives the full resource name; for example, a missing tv_driver_status_hint
        // ends in id/tv_driver_status_hint.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228336);
        throw exception;
    }
}
