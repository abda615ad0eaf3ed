/*
 * Binds a view inflated from layout_detail_component_short_distance_status, with a RelativeLayout
 * root, to its two TextView children desc and title, which bind finds by id. The inflate overloads
 * build the view and hand it to bind; the single-argument one inflates with no parent. A missing
 * child makes bind throw a NullPointerException naming that id, so any binding that is returned
 * holds non-null views. Matching AppMethodBeat.i and AppMethodBeat.o calls wrap each method,
 * including the throwing path.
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

public final class LayoutDetailComponentShortDistanceStatusBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView desc;

    @NonNull
    public final TextView title;

    private LayoutDetailComponentShortDistanceStatusBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView desc, @NonNull TextView title) {
        this.rootView = rootView;
        this.desc = desc;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        AppMethodBeat.i(228287);
        RelativeLayout relativeLayout = this.rootView;
        AppMethodBeat.o(228287);
        return relativeLayout;
    }

    @NonNull
    public static LayoutDetailComponentShortDistanceStatusBinding inflate(
            @NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228284);
        LayoutDetailComponentShortDistanceStatusBinding inflate = inflate(inflater, (ViewGroup) null, false);
        AppMethodBeat.o(228284);
        return inflate;
    }

    @NonNull
    public static LayoutDetailComponentShortDistanceStatusBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        AppMethodBeat.i(228285);
        LayoutDetailComponentShortDistanceStatusBinding bind;
        // Inflated unattached so that root is the layout's root view, which bind casts to
        // RelativeLayout; the manual addView attaches it when asked and needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_detail_component_short_distance_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        bind = bind(root);
        AppMethodBeat.o(228285);
        return bind;
    }

    @NonNull
    public static LayoutDetailComponentShortDistanceStatusBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228286);
        String missingId;
        // i is updated before each lookup, so when one fails the code after the nested ifs reports
        // exactly that id; for example, if desc is found but title is not, i is left at
        // R.id.title.
        int i = R.id.desc;
        TextView desc = (TextView) rootView.findViewById(i);
        if (desc != null) {
            i = R.id.title;
            TextView title = (TextView) rootView.findViewById(i);
            if (title != null) {
                LayoutDetailComponentShortDistanceStatusBinding relativeLayout = new LayoutDetailComponentShortDistanceStatusBinding((RelativeLayout) rootView, desc, title);
                AppMethodBeat.o(228286);
                return relativeLayout;
            }
        }
        // getResourceName turns the numeric id into its package:type/entry name for the exception
        // message.
        missingId = rootView.getResources().getResourceName(i);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228286);
        throw nullPointerException;
    }
}
