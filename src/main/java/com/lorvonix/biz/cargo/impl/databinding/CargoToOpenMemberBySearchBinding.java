/*
 * Inflates and wraps the cargo_to_open_member_by_search layout, a LinearLayout root holding three
 * TextViews bound as btnOpen, tvContent and tvTitle. The subscriber variant binds the same three
 * IDs with the same types and differs only in the layout resource it inflates. Both inflate
 * overloads end in bind, which finds each child once and builds the holder or throws naming the
 * first missing ID. Each public static method pairs AppMethodBeat.i with .o under one number,
 * calling o before returning or throwing.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class CargoToOpenMemberBySearchBinding implements ViewBinding {
    /**
     * Returned from getRoot as a LinearLayout, the type bind casts the given root to.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnOpen;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    /**
     * Reached only from bind, after all three lookups have returned non-null views.
     */
    private CargoToOpenMemberBySearchBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnOpen, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnOpen = btnOpen;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CargoToOpenMemberBySearchBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(226932);
        // Null parent, no attach: the root is returned unparented and its layout_* attributes have
        // no parent to resolve against.
        CargoToOpenMemberBySearchBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(226932);
        return binding;
    }

    @NonNull
    public static CargoToOpenMemberBySearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(226933);
        // Attach stays false here so inflate returns the layout root rather than parent; addView
        // then attaches it only when attachToParent is set.
        View root = inflater.inflate(R.layout.cargo_to_open_member_by_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        CargoToOpenMemberBySearchBinding binding = bind(root);
        AppMethodBeat.o(226933);
        return binding;
    }

    @NonNull
    public static CargoToOpenMemberBySearchBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(226934);
        // id holds the last looked-up view ID so a missing view can be reported by name.
        int id;
        // Lookups run btn_open, tv_content, tv_title, and each sets id first. A null jumps past
        // the block with id naming that child, and any later children are skipped.
        missingId: {
            id = R.id.btn_open;
            TextView btnOpen = rootView.findViewById(id);
            if (btnOpen == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // rootView must be a LinearLayout; any other root type throws ClassCastException here
            // even when all three children exist.
            CargoToOpenMemberBySearchBinding binding = new CargoToOpenMemberBySearchBinding((LinearLayout) rootView,
                    btnOpen, tvContent, tvTitle);
            AppMethodBeat.o(226934);
            return binding;
        }
        // Example: if btn_open is absent, the very first lookup fails, id holds R.id.btn_open, and
        // the message names that resource; tv_content and tv_title are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        AppMethodBeat.o(226934);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
