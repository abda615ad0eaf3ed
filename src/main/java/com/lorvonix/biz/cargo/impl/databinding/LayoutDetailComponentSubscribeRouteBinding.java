/*
 * Binds a view inflated from layout_detail_component_subscribe_route, with a LinearLayout root, to
 * three TextViews: tvRoute, tvSubscribe and tvTitle. The call path always runs through bind: the
 * one-argument inflate calls the three-argument one with a null parent, and that overload inflates
 * the layout and passes its root to bind. bind finds each child by id and throws a
 * NullPointerException for the first one it cannot find, so a returned binding never holds a null
 * view. Each method is wrapped in AppMethodBeat.i and AppMethodBeat.o calls with matching ids, on
 * the failure path as well.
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

public final class LayoutDetailComponentSubscribeRouteBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvRoute;

    @NonNull
    public final TextView tvSubscribe;

    @NonNull
    public final TextView tvTitle;

    private LayoutDetailComponentSubscribeRouteBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvRoute, @NonNull TextView tvSubscribe, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvRoute = tvRoute;
        this.tvSubscribe = tvSubscribe;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(228295);
        LinearLayout linearLayout = this.rootView;
        AppMethodBeat.o(228295);
        return linearLayout;
    }

    @NonNull
    public static LayoutDetailComponentSubscribeRouteBinding inflate(
            @NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228292);
        LayoutDetailComponentSubscribeRouteBinding inflate = inflate(inflater, (ViewGroup) null, false);
        AppMethodBeat.o(228292);
        return inflate;
    }

    @NonNull
    public static LayoutDetailComponentSubscribeRouteBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        AppMethodBeat.i(228293);
        LayoutDetailComponentSubscribeRouteBinding bind;
        // attachToParent is not forwarded, so the result is always the inflated root; a true flag
        // with a null parent makes the addView call below throw NullPointerException.
        View root = inflater.inflate(R.layout.layout_detail_component_subscribe_route, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        bind = bind(root);
        AppMethodBeat.o(228293);
        return bind;
    }

    @NonNull
    public static LayoutDetailComponentSubscribeRouteBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228294);
        String missingId;
        // The checks are nested in the order tv_route, tv_subscribe, tv_title, and i tracks the id
        // currently being looked up so that the failure path can name it.
        int i = R.id.tv_route;
        TextView tvRoute = (TextView) rootView.findViewById(i);
        if (tvRoute != null) {
            i = R.id.tv_subscribe;
            TextView tvSubscribe = (TextView) rootView.findViewById(i);
            if (tvSubscribe != null) {
                i = R.id.tv_title;
                TextView tvTitle = (TextView) rootView.findViewById(i);
                if (tvTitle != null) {
                    // The root is cast, not looked up, so a root that is not a LinearLayout raises
                    // ClassCastException instead of the missing-view error.
                    LayoutDetailComponentSubscribeRouteBinding linearLayout = new LayoutDetailComponentSubscribeRouteBinding((LinearLayout) rootView, tvRoute, tvSubscribe, tvTitle);
                    AppMethodBeat.o(228294);
                    return linearLayout;
                }
            }
        }
        // For example, if tv_route and tv_subscribe are found but tv_title is not, i is still
        // R.id.tv_title and the message ends with that id's full resource name.
        missingId = rootView.getResources().getResourceName(i);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228294);
        throw nullPointerException;
    }
}
