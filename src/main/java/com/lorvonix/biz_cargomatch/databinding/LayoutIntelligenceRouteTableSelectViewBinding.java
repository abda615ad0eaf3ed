/*
 * Binds the layout_intelligence_route_table_select_view layout, whose RelativeLayout root holds a
 * RelativeLayout select_entrance and an ImageView select_icon. Either inflate overload ends in
 * bind, which finds select_entrance and then select_icon and returns them with the root in a
 * binding. If either is missing, bind throws a NullPointerException with the resource name of the
 * first one not found.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz_cargomatch.R;

public final class LayoutIntelligenceRouteTableSelectViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Looked up by R.id.select_entrance; the view must be a RelativeLayout or a subclass, since
     * the assignment in bind is an implicit cast that throws a ClassCastException for any other
     * type.
     */
    @NonNull
    public final RelativeLayout selectEntrance;

    @NonNull
    public final ImageView selectIcon;

    private LayoutIntelligenceRouteTableSelectViewBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout selectEntrance, @NonNull ImageView selectIcon) {
        this.rootView = rootView;
        this.selectEntrance = selectEntrance;
        this.selectIcon = selectIcon;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutIntelligenceRouteTableSelectViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflate(inflater, null, false); the caller must add getRoot() to a parent
        // itself for the view to appear on screen.
        AppMethodBeat.i(219025);
        LayoutIntelligenceRouteTableSelectViewBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(219025);
        return binding;
    }

    @NonNull
    public static LayoutIntelligenceRouteTableSelectViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(219026);
        View root = inflater.inflate(R.layout.layout_intelligence_route_table_select_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutIntelligenceRouteTableSelectViewBinding binding = bind(root);
        AppMethodBeat.o(219026);
        return binding;
    }

    @NonNull
    public static LayoutIntelligenceRouteTableSelectViewBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(219027);
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // The method ends in one of two ways: the return inside this block, or a break that falls
        // through to the exception below with id set to the failing lookup.
        missingId: {
            id = R.id.select_entrance;
            RelativeLayout selectEntrance = rootView.findViewById(id);
            if (selectEntrance == null) {
                break missingId;
            }

            id = R.id.select_icon;
            ImageView selectIcon = rootView.findViewById(id);
            if (selectIcon == null) {
                break missingId;
            }

            LayoutIntelligenceRouteTableSelectViewBinding binding = new LayoutIntelligenceRouteTableSelectViewBinding(
                    (RelativeLayout) rootView, selectEntrance, selectIcon);
            AppMethodBeat.o(219027);
            return binding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(219027);
        throw exception;
    }
}
