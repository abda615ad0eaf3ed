/*
 * Gives typed access to the view_priority_cargo_view layout: a RelativeLayout root with one
 * required TextView, tv_time. The inflate overloads build the view and call bind, which does one
 * lookup and then either returns the binding or throws NullPointerException naming the missing ID.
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

public final class ViewPriorityCargoViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvTime;

    private ViewPriorityCargoViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        AppMethodBeat.i(228913);
        RelativeLayout root = rootView;
        AppMethodBeat.o(228913);
        return root;
    }

    @NonNull
    public static ViewPriorityCargoViewBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228910);
        // Null parent and false: the root is returned detached, with no LayoutParams from a
        // parent.
        ViewPriorityCargoViewBinding viewPriorityCargoViewBinding = inflate(inflater, null, false);
        AppMethodBeat.o(228910);
        return viewPriorityCargoViewBinding;
    }

    @NonNull
    public static ViewPriorityCargoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        AppMethodBeat.i(228911);
        // Inflation never attaches; attaching is done by the addView below, which needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_priority_cargo_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewPriorityCargoViewBinding viewPriorityCargoViewBinding = bind(root);
        AppMethodBeat.o(228911);
        return viewPriorityCargoViewBinding;
    }

    @NonNull
    public static ViewPriorityCargoViewBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228912);
        // With a single required view, the check is written inline rather than with a labeled
        // block, but the failure message has the same form.
        int id = R.id.tv_time;
        TextView tvTime = rootView.findViewById(id);
        if (tvTime == null) {
            // getResourceName turns the ID into a name of the form package:id/tv_time for the
            // message.
            String missingId = rootView.getResources().getResourceName(id);
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: "
                    .concat(missingId));
            // The trace exit is marked before throwing so the i/o pair is balanced.
            AppMethodBeat.o(228912);
            throw nullPointerException;
        }
        ViewPriorityCargoViewBinding viewPriorityCargoViewBinding = new ViewPriorityCargoViewBinding(
                (RelativeLayout) rootView, tvTime);
        AppMethodBeat.o(228912);
        return viewPriorityCargoViewBinding;
    }
}
