/*
 * Wraps a layout whose root is a LinearLayout and exposes no child views. Both inflate overloads
 * create the root without attaching it, optionally add it to a parent, and then pass it to bind,
 * which only null-checks and casts it. getRoot returns the same object through getRootView, which
 * exposes it as a LinearLayout.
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

public final class ViewExpressSubscribeAddBtnBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ViewExpressSubscribeAddBtnBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Delegates to getRootView, so both return the same LinearLayout.
        AppMethodBeat.i(228811);
        LinearLayout root = getRootView();
        AppMethodBeat.o(228811);
        return root;
    }

    @NonNull
    public static ViewExpressSubscribeAddBtnBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228808);
        // Delegates with no parent and no attaching, so the returned root is detached.
        ViewExpressSubscribeAddBtnBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(228808);
        return inflate;
    }

    @NonNull
    public static ViewExpressSubscribeAddBtnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228809);
        // Inflating with parent but attachToParent false lets parent supply layout params, while
        // the add is left to the explicit addView below.
        View root = inflater.inflate(R.layout.view_express_subscribe_add_btn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewExpressSubscribeAddBtnBinding bind = bind(root);
        AppMethodBeat.o(228809);
        return bind;
    }

    @NonNull
    public static ViewExpressSubscribeAddBtnBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228810);
        if (rootView == null) {
            NullPointerException e = new NullPointerException("rootView");
            AppMethodBeat.o(228810);
            throw e;
        }

        // The cast throws ClassCastException if rootView is not a LinearLayout.
        ViewExpressSubscribeAddBtnBinding binding = new ViewExpressSubscribeAddBtnBinding((LinearLayout) rootView);
        AppMethodBeat.o(228810);
        return binding;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }
}
