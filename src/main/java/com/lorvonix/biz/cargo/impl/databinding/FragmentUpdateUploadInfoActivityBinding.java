/*
 * Binds the fragment_update_upload_info_activity layout, a LinearLayout root holding a FrameLayout
 * with the id container, to typed fields. The inflate methods inflate the layout and hand its root
 * to bind. bind looks up the single child and either builds the binding or throws a
 * NullPointerException that names the missing id.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class FragmentUpdateUploadInfoActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout container;

    private FragmentUpdateUploadInfoActivityBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(227384);
        // Same object as getRoot returns, kept in its concrete LinearLayout type for callers that
        // need it.
        LinearLayout root = getRoot_2();
        AppMethodBeat.o(227384);
        return root;
    }

    @NonNull
    public LinearLayout getRoot_2() {
        return rootView;
    }

    @NonNull
    public static FragmentUpdateUploadInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227381);
        FragmentUpdateUploadInfoActivityBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(227381);
        return inflate;
    }

    @NonNull
    public static FragmentUpdateUploadInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227382);
        // Inflating with a parent but without attaching keeps the returned view as the layout root
        // while letting parent produce its LayoutParams.
        View root = inflater.inflate(R.layout.fragment_update_upload_info_activity, parent, false);
        // addView is called on parent, so a true attachToParent requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        FragmentUpdateUploadInfoActivityBinding bind = bind(root);
        AppMethodBeat.o(227382);
        return bind;
    }

    @NonNull
    public static FragmentUpdateUploadInfoActivityBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227383);
        int id = R.id.container;
        FrameLayout frameLayout = rootView.findViewById(id);
        // With only one lookup, the failure check sits inline instead of after a chain of nested
        // checks, and id still holds R.id.container for the message.
        if (frameLayout == null) {
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            AppMethodBeat.o(227383);
            throw nullPointerException;
        }
        // Casting rootView to LinearLayout means a root of another class fails here with
        // ClassCastException.
        FragmentUpdateUploadInfoActivityBinding fragmentUpdateUploadInfoActivityBinding = new FragmentUpdateUploadInfoActivityBinding((LinearLayout) rootView, frameLayout);
        AppMethodBeat.o(227383);
        return fragmentUpdateUploadInfoActivityBinding;
    }
}
