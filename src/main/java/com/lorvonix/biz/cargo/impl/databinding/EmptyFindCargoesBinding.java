/*
 * Wraps the empty_find_cargoes layout, whose root view is an XwEmptyLayout, in a ViewBinding
 * holder. inflate parses the layout and delegates to bind, which null-checks and casts the root
 * without looking up any children, so emptyLayout and getRoot refer to the same view.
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

public final class EmptyFindCargoesBinding implements ViewBinding {
    @NonNull
    private final XwEmptyLayout rootView;

    /**
     * The root itself, cast in bind, and identical to what getRoot returns.
     */
    @NonNull
    public final XwEmptyLayout emptyLayout;

    private EmptyFindCargoesBinding(@NonNull XwEmptyLayout rootView,
            @NonNull XwEmptyLayout emptyLayout) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
    }

    @Override
    @NonNull
    public XwEmptyLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyFindCargoesBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227263);
        // The no-parent form yields a detached root with no parent-derived layout params.
        EmptyFindCargoesBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(227263);
        return binding;
    }

    @NonNull
    public static EmptyFindCargoesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227264);
        // Attachment is done separately via addView, so passing true with a null parent fails at
        // that call.
        View root = inflater.inflate(R.layout.empty_find_cargoes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        EmptyFindCargoesBinding binding = bind(root);
        AppMethodBeat.o(227264);
        return binding;
    }

    @NonNull
    public static EmptyFindCargoesBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227265);
        // The trace pair is closed before the NullPointerException with message rootView is
        // thrown.
        if (rootView == null) {
            NullPointerException exception = new NullPointerException("rootView");
            AppMethodBeat.o(227265);
            throw exception;
        }

        // A root that is not an XwEmptyLayout throws ClassCastException at this cast.
        XwEmptyLayout emptyLayout = (XwEmptyLayout) rootView;

        EmptyFindCargoesBinding binding = new EmptyFindCargoesBinding((XwEmptyLayout) rootView, emptyLayout);
        AppMethodBeat.o(227265);
        return binding;
    }
}
