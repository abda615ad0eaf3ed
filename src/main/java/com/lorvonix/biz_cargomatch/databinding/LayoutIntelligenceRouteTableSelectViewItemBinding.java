/*
 * Binds the layout_intelligence_route_table_select_view_item layout, which has a LinearLayout root
 * and a TextView address. bind finds address by id and exposes the root twice: as the private
 * rootView returned by getRoot, and as the public rootContainer, which needs no lookup. If address
 * is absent, bind throws a NullPointerException naming that id.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz_cargomatch.R;

public final class LayoutIntelligenceRouteTableSelectViewItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView address;

    /**
     * Same object as rootView, so any change made through it, such as to its background, also
     * changes the view returned by getRoot.
     */
    @NonNull
    public final LinearLayout rootContainer;

    private LayoutIntelligenceRouteTableSelectViewItemBinding(@NonNull LinearLayout rootView, @NonNull TextView address,
            @NonNull LinearLayout rootContainer) {
        this.rootView = rootView;
        this.address = address;
        this.rootContainer = rootContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutIntelligenceRouteTableSelectViewItemBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(219029);
        LayoutIntelligenceRouteTableSelectViewItemBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(219029);
        return binding;
    }

    @NonNull
    public static LayoutIntelligenceRouteTableSelectViewItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(219030);
        View root = inflater.inflate(R.layout.layout_intelligence_route_table_select_view_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutIntelligenceRouteTableSelectViewItemBinding binding = bind(root);
        AppMethodBeat.o(219030);
        return binding;
    }

    @NonNull
    public static LayoutIntelligenceRouteTableSelectViewItemBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(219031);
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // address is the only id checked, so the error path below can only ever report address.
        missingId: {
            id = R.id.address;
            TextView address = rootView.findViewById(id);
            if (address == null) {
                break missingId;
            }

            // The root view itself serves as the root container.
            LinearLayout rootContainer = (LinearLayout) rootView;

            // Both casts need the root to be a LinearLayout; if it is not, the first cast above
            // throws a ClassCastException before any binding is built.
            LayoutIntelligenceRouteTableSelectViewItemBinding binding = new LayoutIntelligenceRouteTableSelectViewItemBinding(
                    (LinearLayout) rootView, address, rootContainer);
            AppMethodBeat.o(219031);
            return binding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(219031);
        throw exception;
    }
}
