/*
 * Gives typed access to the views of the push_setting_uncheckable layout, which is a root
 * LinearLayout holding two TextViews. Both inflate overloads build the view tree and pass it to
 * bind. bind finds each child by ID and constructs the binding only when every child exists. A
 * missing child ends in a NullPointerException whose message carries that child's resource name.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class PushSettingUncheckableBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView button;

    @NonNull
    public final TextView text;

    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(228709);
        LinearLayout root = getRoot_2();
        AppMethodBeat.o(228709);
        return root;
    }

    private PushSettingUncheckableBinding(@NonNull LinearLayout rootView, @NonNull TextView button,
                                          @NonNull TextView text) {
        this.rootView = rootView;
        this.button = button;
        this.text = text;
    }

    @NonNull
    public LinearLayout getRoot_2() {
        return rootView;
    }

    @NonNull
    public static PushSettingUncheckableBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228706);
        PushSettingUncheckableBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(228706);
        return binding;
    }

    @NonNull
    public static PushSettingUncheckableBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        AppMethodBeat.i(228707);
        // The parent, when given, is passed only so the root gets layout params of the parent's
        // type, and attaching is left to the next step. If attachToParent is true, parent must not
        // be null, because addView is called on it directly.
        View root = inflater.inflate(R.layout.push_setting_uncheckable, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        PushSettingUncheckableBinding binding = bind(root);
        AppMethodBeat.o(228707);
        return binding;
    }

    @NonNull
    public static PushSettingUncheckableBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228708);
        int id;
        // id is updated before each lookup, so after a break it still names the view that failed:
        // with button found and text absent, the message names text.
        missingId:
        {
            id = R.id.button;
            TextView button = rootView.findViewById(id);
            if (button == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = rootView.findViewById(id);
            if (text == null) {
                break missingId;
            }

            PushSettingUncheckableBinding binding = new PushSettingUncheckableBinding((LinearLayout) rootView, button, text);
            AppMethodBeat.o(228708);
            return binding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The exit mark is logged before the throw, which keeps the AppMethodBeat entry and exit
        // calls balanced on the failure path as well.
        AppMethodBeat.o(228708);
        throw e;
    }
}
