/*
 * Binds a layout whose root is itself a TextView, with no child views to look up. inflate builds
 * the tree and calls bind, which only null-checks and casts the root. getRoot hands back that same
 * TextView, bracketed by AppMethodBeat entry and exit calls like every other public method here.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ViewLineAddBtnBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private ViewLineAddBtnBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        AppMethodBeat.i(228849);
        TextView textView = rootView;
        AppMethodBeat.o(228849);
        return textView;
    }

    @NonNull
    public static ViewLineAddBtnBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228846);
        ViewLineAddBtnBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(228846);
        return inflate;
    }

    /**
     * The inflater is always told not to attach; when attachToParent is true, the root is added to
     * parent by hand, so parent must then be non-null.
     */
    @NonNull
    public static ViewLineAddBtnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        AppMethodBeat.i(228847);
        View root = inflater.inflate(R.layout.view_line_add_btn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewLineAddBtnBinding bind = bind(root);
        AppMethodBeat.o(228847);
        return bind;
    }

    @NonNull
    public static ViewLineAddBtnBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228848);
        // Unlike the bindings that look up children, the only check is on rootView itself. A null
        // throws a NullPointerException with the message rootView, after the exit trace call so
        // entry and exit stay paired.
        if (rootView == null) {
            NullPointerException nullPointerException = new NullPointerException("rootView");
            AppMethodBeat.o(228848);
            throw nullPointerException;
        }
        // A root that is not a TextView throws ClassCastException here instead.
        ViewLineAddBtnBinding viewLineAddBtnBinding = new ViewLineAddBtnBinding((TextView) rootView);
        AppMethodBeat.o(228848);
        return viewLineAddBtnBinding;
    }
}
