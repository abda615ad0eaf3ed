/*
 * Wraps the empty_cargoes layout, whose root is itself an XwEmptyLayout, in a ViewBinding holder.
 * Both inflate methods end in bind, which has no child lookups and only null-checks and casts the
 * root, so both fields hold the same view.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.XwEmptyLayout;

public final class EmptyCargoesBinding implements ViewBinding {
    @NonNull
    private final XwEmptyLayout rootView;

    /**
     * Not a child lookup: this is the root view, the same instance that getRoot returns.
     */
    @NonNull
    public final XwEmptyLayout emptyLayout;

    private EmptyCargoesBinding(@NonNull XwEmptyLayout rootView, @NonNull XwEmptyLayout emptyLayout) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
    }

    @Override
    @NonNull
    public XwEmptyLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyCargoesBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227259);
        EmptyCargoesBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(227259);
        return binding;
    }

    @NonNull
    public static EmptyCargoesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227260);
        // The parent supplies only layout params. The root is added with addView only when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.empty_cargoes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        EmptyCargoesBinding binding = bind(root);
        AppMethodBeat.o(227260);
        return binding;
    }

    @NonNull
    public static EmptyCargoesBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227261);
        // This explicit check throws a NullPointerException with message rootView, closing the
        // trace pair first.
        if (rootView == null) {
            NullPointerException exception = new NullPointerException("rootView");
            AppMethodBeat.o(227261);
            throw exception;
        }

        // A root of any other type fails here with ClassCastException.
        XwEmptyLayout emptyLayout = (XwEmptyLayout) rootView;

        EmptyCargoesBinding binding = new EmptyCargoesBinding((XwEmptyLayout) rootView, emptyLayout);
        AppMethodBeat.o(227261);
        return binding;
    }
}
