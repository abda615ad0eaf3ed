/*
 * Holds typed references to the views of the cargo_activity_add_subscribe layout. Both inflate
 * overloads end in bind, which finds the content FrameLayout and the title bar by ID under the
 * given root. It passes them, with that root cast to LinearLayout, to the private constructor. The
 * fields are final, so each binding keeps the views found at bind time, and getRoot always returns
 * the same root.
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
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;

/**
 * 货源订阅
 */
public final class CargoActivityAddSubscribeBinding implements ViewBinding {
    /**
     * The view that bind received, cast to LinearLayout; callers reach it only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final CargoCommonTitleBar title;

    private CargoActivityAddSubscribeBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout contentLayout, @NonNull CargoCommonTitleBar title) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(226725);
        LinearLayout root = rootView;
        AppMethodBeat.o(226725);
        return root;
    }

    @NonNull
    public static CargoActivityAddSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(226722);
        CargoActivityAddSubscribeBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(226722);
        return binding;
    }

    @NonNull
    public static CargoActivityAddSubscribeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(226723);
        // Passing false makes inflate return the layout's own root rather than the parent, so root
        // is always the new tree; the attach step, when requested, is done by hand on the next
        // lines.
        View root = inflater.inflate(R.layout.cargo_activity_add_subscribe, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        CargoActivityAddSubscribeBinding binding = bind(root);
        AppMethodBeat.o(226723);
        return binding;
    }

    @NonNull
    public static CargoActivityAddSubscribeBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(226724);
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each failed lookup breaks to the shared error path below with id still set to the ID
        // just tried, so if content_layout is found but title is not, the message names title.
        missingId: {
            id = R.id.content_layout;
            FrameLayout contentLayout = rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.title;
            CargoCommonTitleBar title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // The cast runs only after both lookups succeed, so a root that is not a LinearLayout
            // throws ClassCastException instead of the missing-view error.
            CargoActivityAddSubscribeBinding binding = new CargoActivityAddSubscribeBinding((LinearLayout) rootView,
                    contentLayout, title);
            AppMethodBeat.o(226724);
            return binding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(226724);
        throw e;
    }
}
