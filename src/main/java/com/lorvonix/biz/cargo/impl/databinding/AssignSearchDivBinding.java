/*
 * Binds a RelativeLayout-rooted driver search layout, exposing the root as driverAssignSearch
 * along with one required text child. inflate loads the layout and passes its root to bind. bind
 * throws NullPointerException naming tv_search_driver when that child is missing.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class AssignSearchDivBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout driverAssignSearch;

    @NonNull
    public final TextView tvSearchDriver;

    private AssignSearchDivBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout driverAssignSearch, @NonNull TextView tvSearchDriver) {
        this.rootView = rootView;
        this.driverAssignSearch = driverAssignSearch;
        this.tvSearchDriver = tvSearchDriver;
    }

    @NonNull
    public static AssignSearchDivBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(226710);
        // The root is cast before any lookup, so a root that is not a RelativeLayout fails with
        // ClassCastException before the missing-view check runs. The cast result is the same
        // object later stored as rootView.
        RelativeLayout driverAssignSearch = (RelativeLayout) rootView;
        TextView tvSearchDriver = rootView.findViewById(R.id.tv_search_driver);
        if (tvSearchDriver == null) {
            // The message carries the full resource name, in package:id/tv_search_driver form.
            String missingId = rootView.getResources().getResourceName(R.id.tv_search_driver);
            NullPointerException nPE = new NullPointerException("Missing required view with ID: ".concat(missingId));
            AppMethodBeat.o(226710);
            throw nPE;
        }

        AssignSearchDivBinding binding = new AssignSearchDivBinding((RelativeLayout) rootView,
                driverAssignSearch, tvSearchDriver);
        AppMethodBeat.o(226710);
        return binding;
    }

    @NonNull
    public static AssignSearchDivBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(226708);
        AssignSearchDivBinding assignSearchDivBinding = inflate(inflater, null, false);
        AppMethodBeat.o(226708);
        return assignSearchDivBinding;
    }

    /**
     * parent is used for layout params while inflating; the root joins parent only through the
     * explicit addView when attachToParent is true, and bind always receives the inflated root.
     */
    @NonNull
    public static AssignSearchDivBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(226709);
        View root = inflater.inflate(R.layout.assign_search_div, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        AssignSearchDivBinding bind = bind(root);
        AppMethodBeat.o(226709);
        return bind;
    }

    /**
     * This is the same object as driverAssignSearch, returned by getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        AppMethodBeat.i(226711);
        RelativeLayout relativeLayout = this.rootView;
        AppMethodBeat.o(226711);
        return relativeLayout;
    }
}
