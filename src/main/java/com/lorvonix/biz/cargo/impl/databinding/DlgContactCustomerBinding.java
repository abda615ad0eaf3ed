/*
 * Binds the dlg_contact_customer layout, holding its text input, close image, contact frame, four
 * text views and RelativeLayout root. The inflate overloads build the tree and call bind. bind
 * searches for seven children by ID, stopping at the first absent one, and reuses the root itself
 * for the container field. The resulting holder exposes the same root through both getRoot and
 * rlContainer. AppMethodBeat.i and AppMethodBeat.o bracket each public method with a shared
 * number.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class DlgContactCustomerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * An EditText, so callers can read or change the text the user typed.
     */
    @NonNull
    public final EditText etContent;

    @NonNull
    public final FrameLayout flContact;

    @NonNull
    public final ImageView imgClose;

    /**
     * Set from the root, not looked up, so it is the same object getRoot returns.
     */
    @NonNull
    public final RelativeLayout rlContainer;

    @NonNull
    public final TextView tvContact;

    @NonNull
    public final TextView tvSend;

    @NonNull
    public final TextView tvTipDesc;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private; bind creates instances only after every looked-up child is found.
     */
    private DlgContactCustomerBinding(@NonNull RelativeLayout rootView, @NonNull EditText etContent,
            @NonNull FrameLayout flContact, @NonNull ImageView imgClose, @NonNull RelativeLayout rlContainer,
            @NonNull TextView tvContact, @NonNull TextView tvSend, @NonNull TextView tvTipDesc,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.etContent = etContent;
        this.flContact = flContact;
        this.imgClose = imgClose;
        this.rlContainer = rlContainer;
        this.tvContact = tvContact;
        this.tvSend = tvSend;
        this.tvTipDesc = tvTipDesc;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        AppMethodBeat.i(227254);
        RelativeLayout root = rootView;
        AppMethodBeat.o(227254);
        return root;
    }

    @NonNull
    public static DlgContactCustomerBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227251);
        // Delegates with no parent and no attach, so the returned root is detached.
        DlgContactCustomerBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(227251);
        return binding;
    }

    @NonNull
    public static DlgContactCustomerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        AppMethodBeat.i(227252);
        // With attachToRoot false the inflater hands back the layout root, not parent. The root is
        // attached by addView only when attachToParent is true.
        View root = inflater.inflate(R.layout.dlg_contact_customer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        DlgContactCustomerBinding dlgContactCustomerBinding = bind(root);
        AppMethodBeat.o(227252);
        return dlgContactCustomerBinding;
    }

    @NonNull
    public static DlgContactCustomerBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227253);
        int id;
        // Each step sets id before its lookup, so a break leaves id naming the first absent view,
        // in the order et_content, fl_contact, img_close, tv_contact, tv_send, tv_tip_desc,
        // tv_title.
        missingId: {
            id = R.id.et_content;
            EditText etContent = rootView.findViewById(id);
            if (etContent == null) {
                break missingId;
            }

            id = R.id.fl_contact;
            FrameLayout flContact = rootView.findViewById(id);
            if (flContact == null) {
                break missingId;
            }

            id = R.id.img_close;
            ImageView imgClose = rootView.findViewById(id);
            if (imgClose == null) {
                break missingId;
            }

            // The root layout doubles as rl_container
            RelativeLayout rlContainer = (RelativeLayout) rootView;

            // rl_container is never searched for, so the missing-view message can never name it. A
            // root that is not a RelativeLayout fails at the cast above with ClassCastException,
            // after the first three lookups.
            id = R.id.tv_contact;
            TextView tvContact = rootView.findViewById(id);
            if (tvContact == null) {
                break missingId;
            }

            id = R.id.tv_send;
            TextView tvSend = rootView.findViewById(id);
            if (tvSend == null) {
                break missingId;
            }

            id = R.id.tv_tip_desc;
            TextView tvTipDesc = rootView.findViewById(id);
            if (tvTipDesc == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // rootView is passed twice in effect, as the root and as rlContainer, so both fields
            // hold one view.
            DlgContactCustomerBinding dlgContactCustomerBinding = new DlgContactCustomerBinding((RelativeLayout) rootView, etContent, flContact, imgClose, rlContainer, tvContact, tvSend, tvTipDesc, tvTitle);
            AppMethodBeat.o(227253);
            return dlgContactCustomerBinding;
        }
        // Converts the int ID to its resource name. If et_content and fl_contact exist but
        // img_close does not, the message names img_close.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // Closes the trace bracket before the throw so every exit is paired.
        AppMethodBeat.o(227253);
        throw e;
    }
}
