/*
 * Gives typed access to the virtual-number call guide overlay: a FrameLayout root holding a close
 * button and an image. Both inflate overloads end in bind, which looks up each required view under
 * the root and builds the instance through the private constructor, so an instance never holds a
 * null view. Each method calls AppMethodBeat.i on entry and AppMethodBeat.o, with the same method
 * id, before every return or throw so the trace stays paired.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

/**
 * 拨打虚拟号引导浮层
 */
public final class ActivityVirtualNumberCallGuiderBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button btnVirtualNubmerGuiderClose;

    @NonNull
    public final ImageView imgVirtualNumberGuider;

    /**
     * Private, so bind is the only way to build an instance and both views are already checked
     * non-null when they reach it.
     */
    private ActivityVirtualNumberCallGuiderBinding(@NonNull FrameLayout rootView,
            @NonNull Button btnVirtualNubmerGuiderClose,
            @NonNull ImageView imgVirtualNumberGuider) {
        this.rootView = rootView;
        this.btnVirtualNubmerGuiderClose = btnVirtualNubmerGuiderClose;
        this.imgVirtualNumberGuider = imgVirtualNumberGuider;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        AppMethodBeat.i(226667);
        FrameLayout root = rootView;
        AppMethodBeat.o(226667);
        return root;
    }

    @NonNull
    public static ActivityVirtualNumberCallGuiderBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(226664);
        // A null parent with attachToParent false gives a detached root that has no layout params
        // from any parent.
        ActivityVirtualNumberCallGuiderBinding root = inflate(inflater, null, false);
        AppMethodBeat.o(226664);
        return root;
    }

    @NonNull
    public static ActivityVirtualNumberCallGuiderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(226665);
        // attachToRoot is always false, so inflate returns the inflated layout and not the parent,
        // and bind runs on the right view. Attaching is done by hand below, so attachToParent true
        // needs a non-null parent or addView throws.
        View root = inflater.inflate(R.layout.activity_virtual_number_call_guider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ActivityVirtualNumberCallGuiderBinding bind = bind(root);
        AppMethodBeat.o(226665);
        return bind;
    }

    @NonNull
    public static ActivityVirtualNumberCallGuiderBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(226666);
        // Each missing required view breaks out with its id to the error below.
        int id;
        // id is set before each lookup, so after a break it holds the first view that was not
        // found, and later lookups never run.
        missingId: {
            id = R.id.btn_virtual_nubmer_guider_close;
            Button btnVirtualNubmerGuiderClose = rootView.findViewById(id);
            if (btnVirtualNubmerGuiderClose == null) {
                break missingId;
            }

            id = R.id.img_virtual_number_guider;
            ImageView imgVirtualNumberGuider = rootView.findViewById(id);
            if (imgVirtualNumberGuider == null) {
                break missingId;
            }

            // The cast needs the layout root to be a FrameLayout; any other root type throws
            // ClassCastException here.
            ActivityVirtualNumberCallGuiderBinding binding = new ActivityVirtualNumberCallGuiderBinding((FrameLayout)rootView, btnVirtualNubmerGuiderClose,
                    imgVirtualNumberGuider);
            AppMethodBeat.o(226666);
            return binding;
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(226666);
        throw e;
    }
}
