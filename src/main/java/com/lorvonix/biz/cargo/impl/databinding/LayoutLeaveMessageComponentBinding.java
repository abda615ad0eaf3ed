package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

/**
 * <p>The type Layout leave message component binding.</p>
 */
public final class LayoutLeaveMessageComponentBinding implements ViewBinding {
    /**
     * Unlike the other bindings here, this root is a RelativeLayout, and no child views are bound
     * from it.
     */
    @NonNull
    private final RelativeLayout rootView;

    private LayoutLeaveMessageComponentBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        AppMethodBeat.i(228443);
        RelativeLayout root = rootView;
        AppMethodBeat.o(228443);
        return root;
    }

    /**
     * Inflate layout leave message component binding.
     *
     * @param inflater the inflater
     * @return the layout leave message component binding
     */
    @CheckResult
    @NonNull
    public static LayoutLeaveMessageComponentBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228440);
        LayoutLeaveMessageComponentBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(228440);
        return binding;
    }

    /**
     * Inflate layout leave message component binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent the attach to parent
     * @return the layout leave message component binding
     */
    @CheckResult
    @NonNull
    public static LayoutLeaveMessageComponentBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228441);
        // parent only supplies layout params. When attachToParent is true, parent must be non-null
        // or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.layout_leave_message_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutLeaveMessageComponentBinding binding = bind(root);
        AppMethodBeat.o(228441);
        return binding;
    }

    /**
     * Bind layout leave message component binding.
     *
     * @param rootView the root view
     * @return the layout leave message component binding
     */
    @CheckResult
    @NonNull
    public static LayoutLeaveMessageComponentBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228442);
        // @NonNull is not checked at runtime, so a null root is rejected here with a
        // NullPointerException whose message is "rootView".
        if (rootView == null) {
            NullPointerException exception = new NullPointerException("rootView");
            // The exit mark is closed before throwing so entry and exit stay paired.
            AppMethodBeat.o(228442);
            throw exception;
        }

        // A root that is not a RelativeLayout throws ClassCastException here.
        LayoutLeaveMessageComponentBinding binding = new LayoutLeaveMessageComponentBinding((RelativeLayout) rootView
        );
        AppMethodBeat.o(228442);
        return binding;
    }
}
