/*
 * Wraps the view_picker_end_city layout in an object with typed fields for its root and its one
 * required DestinationCityPickView. Both inflate overloads end in bind. bind finds the picker by
 * ID or throws with the missing ID's resource name, and stores the root both privately and as
 * ldrlContainer. Each method pairs AppMethodBeat.i and AppMethodBeat.o with a single number on
 * every exit path.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.pickerview.DestinationCityPickView;
import com.lorvonix.biz.cargomatch.ui.filter.picker.base.ListenedDrawLinearLayout;

public final class ViewPickerEndCityBinding implements ViewBinding {

    @NonNull
    private final ListenedDrawLinearLayout rootView;

    @NonNull
    public final DestinationCityPickView dcpvDestination;

    @NonNull
    public final ListenedDrawLinearLayout ldrlContainer;

    private ViewPickerEndCityBinding(@NonNull ListenedDrawLinearLayout rootView,
            @NonNull DestinationCityPickView dcpvDestination,
            @NonNull ListenedDrawLinearLayout ldrlContainer) {
        this.rootView = rootView;
        this.dcpvDestination = dcpvDestination;
        this.ldrlContainer = ldrlContainer;
    }

    @Override
    @NonNull
    public ListenedDrawLinearLayout getRoot() {
        AppMethodBeat.i(228885);
        AppMethodBeat.o(228885);
        return rootView;
    }

    @NonNull
    public static ViewPickerEndCityBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228882);
        // A null parent and false give a detached tree whose root has no layout parameters from
        // any container.
        ViewPickerEndCityBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(228882);
        return binding;
    }

    @NonNull
    public static ViewPickerEndCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        AppMethodBeat.i(228883);
        // attachToRoot is false, so the layout's own root comes back; a parent only supplies
        // layout parameters. A true attachToParent with a null parent fails in addView.
        View root = inflater.inflate(R.layout.view_picker_end_city, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewPickerEndCityBinding binding = bind(root);
        AppMethodBeat.o(228883);
        return binding;
    }

    @NonNull
    public static ViewPickerEndCityBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228884);
        // Leaves the block with the ID of the first view that is missing.
        int id;
        missingId:
        {
            // This is the only ID lookup. If it fails, id still holds R.id.dcpv_destination and
            // the exception message names that resource.
            id = R.id.dcpv_destination;
            DestinationCityPickView dcpvDestination = rootView.findViewById(id);
            if (dcpvDestination == null) {
                break missingId;
            }

            // A root that is not a ListenedDrawLinearLayout throws ClassCastException here instead
            // of the missing-view exception.
            ListenedDrawLinearLayout ldrlContainer = (ListenedDrawLinearLayout) rootView;

            ViewPickerEndCityBinding binding = new ViewPickerEndCityBinding((ListenedDrawLinearLayout) rootView,
                    dcpvDestination, ldrlContainer);
            AppMethodBeat.o(228884);
            return binding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228884);
        throw e;
    }
}
