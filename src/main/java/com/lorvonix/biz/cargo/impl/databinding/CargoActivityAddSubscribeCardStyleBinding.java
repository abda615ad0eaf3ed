/*
 * Binds the cargo_activity_add_subscribe_card_style layout to typed fields: a LinearLayout root
 * holding a content FrameLayout and a title bar. inflate creates the tree from that layout and
 * hands it to bind. bind can also wrap a tree the caller already has, and in both cases it either
 * finds both children or throws, so a returned binding never holds a null view.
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

public final class CargoActivityAddSubscribeCardStyleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final CargoCommonTitleBar title;

    private CargoActivityAddSubscribeCardStyleBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout contentLayout, @NonNull CargoCommonTitleBar title) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(226729);
        LinearLayout root = rootView;
        AppMethodBeat.o(226729);
        return root;
    }

    @NonNull
    public static CargoActivityAddSubscribeCardStyleBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(226726);
        // With a null parent and no attach, the returned root is left detached for the caller to
        // place.
        CargoActivityAddSubscribeCardStyleBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(226726);
        return binding;
    }

    @NonNull
    public static CargoActivityAddSubscribeCardStyleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(226727);
        // Attach is always false here because inflate with true would return the parent; attaching
        // separately lets bind receive the inflated root itself.
        View root = inflater.inflate(R.layout.cargo_activity_add_subscribe_card_style, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        CargoActivityAddSubscribeCardStyleBinding binding = bind(root);
        AppMethodBeat.o(226727);
        return binding;
    }

    @NonNull
    public static CargoActivityAddSubscribeCardStyleBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(226728);
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Views are looked up in a fixed order, content_layout then title; the first one absent
        // ends the block, and the error path reports that ID because id is only overwritten just
        // before each lookup.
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

            CargoActivityAddSubscribeCardStyleBinding binding = new CargoActivityAddSubscribeCardStyleBinding((LinearLayout) rootView,
                    contentLayout, title);
            AppMethodBeat.o(226728);
            return binding;
        }
        // getResourceName gives the readable resource name for the stored ID, which goes into the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(226728);
        throw e;
    }
}
