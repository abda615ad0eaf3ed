/*
 * Holds only the root LinearLayout of the error_invalid_start layout and exposes no child views.
 * Both inflate methods end in bind, which null-checks and casts the root, and AppMethodBeat i/o
 * calls bracket each method.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ErrorInvalidStartBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Only the root is kept, since the layout's children are not exposed.
     */
    private ErrorInvalidStartBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ErrorInvalidStartBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227267);
        // With no parent, the root is neither attached nor given parent-derived layout params.
        ErrorInvalidStartBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(227267);
        return binding;
    }

    @NonNull
    public static ErrorInvalidStartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227268);
        // Attachment is done with addView below, so attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.error_invalid_start, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ErrorInvalidStartBinding binding = bind(root);
        AppMethodBeat.o(227268);
        return binding;
    }

    @NonNull
    public static ErrorInvalidStartBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227269);
        // The trace pair is closed before this NullPointerException with message rootView is
        // thrown.
        if (rootView == null) {
            NullPointerException exception = new NullPointerException("rootView");
            AppMethodBeat.o(227269);
            throw exception;
        }

        // A root of any other type than LinearLayout fails at this cast with ClassCastException.
        ErrorInvalidStartBinding binding = new ErrorInvalidStartBinding((LinearLayout) rootView);
        AppMethodBeat.o(227269);
        return binding;
    }
}
