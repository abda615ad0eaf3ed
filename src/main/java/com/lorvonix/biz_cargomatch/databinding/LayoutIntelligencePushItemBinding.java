/*
 * Binds the layout_intelligence_push_item layout: a RelativeLayout root holding TextViews
 * end_address, start_address and truck_info and an ImageView icon_arrow. inflate loads the layout
 * and hands its root to bind, which finds the four children in the order end_address, icon_arrow,
 * start_address, truck_info. A complete set yields a binding whose public fields hold them. The
 * first missing view ends the search with a NullPointerException that carries its resource name.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz_cargomatch.R;

public final class LayoutIntelligencePushItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView endAddress;

    @NonNull
    public final ImageView iconArrow;

    @NonNull
    public final TextView startAddress;

    @NonNull
    public final TextView truckInfo;

    private LayoutIntelligencePushItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView endAddress,
            @NonNull ImageView iconArrow, @NonNull TextView startAddress, @NonNull TextView truckInfo) {
        this.rootView = rootView;
        this.endAddress = endAddress;
        this.iconArrow = iconArrow;
        this.startAddress = startAddress;
        this.truckInfo = truckInfo;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutIntelligencePushItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Equal to inflate(inflater, null, false), so the result is detached and the XML layout
        // parameters of its root are not applied.
        AppMethodBeat.i(219013);
        LayoutIntelligencePushItemBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(219013);
        return binding;
    }

    @NonNull
    public static LayoutIntelligencePushItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        AppMethodBeat.i(219014);
        View root = inflater.inflate(R.layout.layout_intelligence_push_item, parent, false);
        // The root is added only after inflation; a true attachToParent with a null parent fails
        // here with a NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutIntelligencePushItemBinding binding = bind(root);
        AppMethodBeat.o(219014);
        return binding;
    }

    @NonNull
    public static LayoutIntelligencePushItemBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(219015);
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Lookups run in a fixed order and stop at the first null; if both start_address and
        // truck_info were absent, only start_address would be reported.
        missingId: {
            id = R.id.end_address;
            TextView endAddress = rootView.findViewById(id);
            if (endAddress == null) {
                break missingId;
            }

            id = R.id.icon_arrow;
            ImageView iconArrow = rootView.findViewById(id);
            if (iconArrow == null) {
                break missingId;
            }

            id = R.id.start_address;
            TextView startAddress = rootView.findViewById(id);
            if (startAddress == null) {
                break missingId;
            }

            id = R.id.truck_info;
            TextView truckInfo = rootView.findViewById(id);
            if (truckInfo == null) {
                break missingId;
            }

            LayoutIntelligencePushItemBinding binding = new LayoutIntelligencePushItemBinding((RelativeLayout) rootView,
                    endAddress, iconArrow, startAddress, truckInfo);
            AppMethodBeat.o(219015);
            return binding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The trace exit call is made before throwing, so the i and o calls stay paired on the
        // failure path too.
        AppMethodBeat.o(219015);
        throw exception;
    }
}
