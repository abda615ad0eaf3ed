/*
 * Binds the layout_drive_lock_map_marker layout, with a RelativeLayout root, an icon text, a log
 * container and a city text, to typed fields. Both inflate methods end in bind, which looks up the
 * three ids in a fixed order and throws at the first one it cannot find. Here log_container is a
 * child found by id, not the root as in the log item binding.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutDriveLockMapMarkerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A TextView despite the icon name; bind assigns whatever view has id icon_log to it as a
     * TextView.
     */
    @NonNull
    public final TextView iconLog;

    @NonNull
    public final LinearLayout logContainer;

    @NonNull
    public final TextView textCity;

    private LayoutDriveLockMapMarkerBinding(@NonNull RelativeLayout rootView, @NonNull TextView iconLog,
                                            @NonNull LinearLayout logContainer, @NonNull TextView textCity) {
        this.rootView = rootView;
        this.iconLog = iconLog;
        this.logContainer = logContainer;
        this.textCity = textCity;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        AppMethodBeat.i(228333);
        RelativeLayout root = rootView;
        AppMethodBeat.o(228333);
        return root;
    }

    @NonNull
    public static LayoutDriveLockMapMarkerBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228330);
        LayoutDriveLockMapMarkerBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(228330);
        return binding;
    }

    @NonNull
    public static LayoutDriveLockMapMarkerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        AppMethodBeat.i(228331);
        // Uses parent only for layout params; attaching happens below, and attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_drive_lock_map_marker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutDriveLockMapMarkerBinding binding = bind(root);
        AppMethodBeat.o(228331);
        return binding;
    }

    @NonNull
    public static LayoutDriveLockMapMarkerBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228332);
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            // Order matters for error reporting. When both icon_log and text_city are missing, the
            // message names icon_log because it is checked first.
            id = R.id.icon_log;
            TextView iconLog = rootView.findViewById(id);
            if (iconLog == null) {
                break missingId;
            }

            // Looked up as a child here, unlike the log item binding, where the root itself serves
            // as the container.
            id = R.id.log_container;
            LinearLayout logContainer = rootView.findViewById(id);
            if (logContainer == null) {
                break missingId;
            }

            id = R.id.text_city;
            TextView textCity = rootView.findViewById(id);
            if (textCity == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a RelativeLayout, even when all three
            // children exist.
            LayoutDriveLockMapMarkerBinding binding = new LayoutDriveLockMapMarkerBinding((RelativeLayout) rootView,
                    iconLog, logContainer, textCity);
            AppMethodBeat.o(228332);
            return binding;
        }
        // The id left over from the failed step is turned into its full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // Closes the trace pair before the throw, so failure also leaves it balanced.
        AppMethodBeat.o(228332);
        throw exception;
    }
}
