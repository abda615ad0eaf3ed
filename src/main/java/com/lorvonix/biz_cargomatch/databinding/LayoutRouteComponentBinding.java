/*
 * Binds the four named child views of the route component layout so callers reach them through
 * final fields instead of repeated lookups. Unlike the other bindings, inflate merges the layout
 * straight into the given parent and then binds against that parent, so the parent itself becomes
 * the root. bind looks up each child in a fixed order and throws on the first one that is absent.
 * Each public method brackets its work with paired AppMethodBeat.i and AppMethodBeat.o calls, and
 * every return and throw path closes its pair first.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz_cargomatch.R;

public final class LayoutRouteComponentBinding implements ViewBinding {
    public final RelativeLayout filterContainer;
    /**
     * Holds the view that bind was given; after inflate this is the parent ViewGroup, not a view
     * from the layout file.
     */
    private final View rootView;
    public final TextView tvAction;
    public final TextView tvRoute;
    public final TextView tvRouteName;

    private LayoutRouteComponentBinding(View rootView, RelativeLayout filterContainer, TextView tvAction, TextView tvRoute, TextView tvRouteName) {
        this.rootView = rootView;
        this.filterContainer = filterContainer;
        this.tvAction = tvAction;
        this.tvRoute = tvRoute;
        this.tvRouteName = tvRouteName;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

    public static LayoutRouteComponentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        AppMethodBeat.i(219037);
        // A parent is required because the layout is added directly into it; with null the method
        // throws before inflating anything.
        if (viewGroup == null) {
            NullPointerException nullPointerException = new NullPointerException("parent");
            AppMethodBeat.o(219037);
            throw nullPointerException;
        }
        // The two-argument inflate attaches the inflated content to viewGroup, so the return value
        // is ignored and bind searches the parent instead.
        layoutInflater.inflate(R.layout.layout_route_component, viewGroup);
        LayoutRouteComponentBinding bind = bind(viewGroup);
        AppMethodBeat.o(219037);
        return bind;
    }

    public static LayoutRouteComponentBinding bind(View view) {
        AppMethodBeat.i(219038);
        // viewId is reassigned before each lookup so that, when the chain stops, it still names
        // the view that was not found; if tv_action is missing, for example, the message reports
        // tv_action's resource name.
        int viewId = R.id.filter_container;
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(viewId);
        if (relativeLayout != null) {
            viewId = R.id.tv_action;
            TextView textView = (TextView) view.findViewById(viewId);
            if (textView != null) {
                viewId = R.id.tv_route;
                TextView textView2 = (TextView) view.findViewById(viewId);
                if (textView2 != null) {
                    viewId = R.id.tv_route_name;
                    TextView textView3 = (TextView) view.findViewById(viewId);
                    if (textView3 != null) {
                        LayoutRouteComponentBinding layoutRouteComponentBinding = new LayoutRouteComponentBinding(view, relativeLayout, textView, textView2, textView3);
                        AppMethodBeat.o(219038);
                        return layoutRouteComponentBinding;
                    }
                }
            }
        }
        // Reached only when some lookup returned null; AppMethodBeat.o runs before the throw so
        // the pair opened on entry stays balanced.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        AppMethodBeat.o(219038);
        throw nullPointerException;
    }
}
